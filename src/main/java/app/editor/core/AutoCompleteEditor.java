/*
 * Automatically closes quotes and brackets and carries indentation over to a new line while the
 * user types. handleTextChanged looks at the single string just inserted and, if the matching
 * EditorConfig flag is on, works out the text that should replace it and where the cursor should
 * end up. It queues that edit with post as a ReplaceAndRecordRunnable and lets the superclass
 * handle the original change straight away. The runnable sets applyingChange while it edits, so
 * the change its own edit causes goes straight to the superclass and is not completed a second
 * time.
 */
package app.editor.core;

import android.content.Context;
import android.util.AttributeSet;

import app.editor.text.Lines;
import app.util.StringHelper;

import lorritix.compiler_editor.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class AutoCompleteEditor extends CodeEditText {
    /**
     * Set to true by ReplaceAndRecordRunnable only while it applies a queued edit, so the text
     * change that edit causes is passed through without being auto-completed again.
     */
    public boolean applyingChange;

    /**
     * Holds the text inserted by the change being handled, and is reset to "" before
     * handleTextChanged returns on every path.
     */
    public String lastInserted;

    /**
     * <p>Creates the editor with the auto-complete text view style</p>
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public AutoCompleteEditor(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.autoCompleteTextViewStyle);
        lastInserted = "";
    }

    public AutoCompleteEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastInserted = "";
    }

    @Override
    public void handleTextChanged(CharSequence s, int start, int before, int count) {
        // The inserted text is s[start, start + count), so typing one character gives that single
        // character.
        lastInserted = String.valueOf(s != null ? s.subSequence(start, start + count) : null);

        // Changes made while text changes are ignored, or by this editor's own queued edit, skip
        // all auto-completion.
        if (ignoreTextChanges || applyingChange) {
            super.handleTextChanged(s, start, before, count);
            lastInserted = "";
            return;
        }

        // openChar goes before the typed text, closeChar after it; replacement takes its place
        String openChar = null;
        String closeChar = null;
        String replacement = null;
        Integer cursorPosition = null;

        // For a newline, closeChar collects the indentation and any extra lines that go after the
        // typed "\n".
        if (Intrinsics.areEqual(lastInserted, "\n") && getEditorConfig().autoIndent) {
            // copy the indentation of the current line
            int lineNum = getLines().lineOf(start);
            Lines lines = getLines();
            // A line index outside the known lines falls back to a Line built with 0, so
            // indentation is then read from there.
            Lines.Line lineDetail = lineNum > -1 && lineNum < lines.getLineCount()
                    ? lines.lineStarts.get(lineNum) : new Lines.Line(0);
            int lineStart = lineDetail.start;
            int lineEnd = lineStart;
            // Copies the characters at the line start that StringHelper.isIndentChar accepts,
            // stopping at a newline or the end of text.
            while (lineEnd < getText().length()) {
                char c = getText().charAt(lineEnd);
                if (!StringHelper.isIndentChar(c) || c == '\n') break;
                lineEnd++;
            }
            String existingIndentation = getText().subSequence(lineStart, lineEnd).toString();

            StringBuilder builder = new StringBuilder(
                    existingIndentation
            );

            // The cursor goes after the inserted newline (start + 1) plus the copied indentation.
            // For example, at start = 20 with a four-character indent, the cursor lands at 25.
            cursorPosition = builder.length() + start + 1;
            // A '{' just before the newline adds one extra level: four spaces when insertSpaces is
            // set, otherwise a tab. In the example above the cursor moves to 20 + 8 + 1 = 29.
            if ((start > 0 && getText().charAt(start - 1) == '{')) {
                String openBracketIndent = getEditorConfig().insertSpaces ? StringHelper.repeat(" ", 4) : "\t";
                builder.append(openBracketIndent);
                cursorPosition = builder.length() + start + 1;
            }
            // start + 1 is the first character after the new "\n". If it is '}', the brace is
            // pushed to its own line at the old indentation, and the cursor stays on the indented
            // line in between.
            if (start + 1 < getText().length() && getText().charAt(start + 1) == '}') {
                // If the character after the new line is "}", add a newline and
                // maintain the indentation of the previous line
                builder.append("\n");
                builder.append(existingIndentation);
            }

            closeChar = builder.toString();
        } else if (Intrinsics.areEqual(lastInserted, "\"") && getEditorConfig().autoCloseQuotes) {
            // A quote typed as the last character of the text always gets a closing quote, with
            // the cursor placed between the two.
            if (start + 1 >= getText().length()) {
                closeChar = "\"";
                cursorPosition = start + 1;
            } else if (getText().charAt(start + 1) == '"' && start > 0 && getText().charAt(start - 1) != '\\') {
                // a closing quote already follows: drop the typed one
                replacement = "";
                // Replacing the typed quote with "" and moving the cursor to start + 1 steps over
                // the quote that was already there.
                cursorPosition = start + 1;
            } else if (getText().charAt(start + 1) != '"' || start <= 0 || getText().charAt(start - 1) != '\\') {
                closeChar = "\"";
                cursorPosition = start + 1;
            }
        } else if (Intrinsics.areEqual(lastInserted, "'") && getEditorConfig().autoCloseQuotes) {
            if (start + 1 >= getText().length()) {
                closeChar = "'";
                cursorPosition = start + 1;
            } else if (start + 1 >= getText().length()) {
                closeChar = "'";
                cursorPosition = start + 1;
            } else if (getText().charAt(start + 1) == '\'' && start > 0 && getText().charAt(start - 1) != '\\') {
                replacement = "";
                cursorPosition = start + 1;
            } else if (getText().charAt(start + 1) != '\'' || start <= 0 || getText().charAt(start - 1) != '\\') {
                closeChar = "'";
                cursorPosition = start + 1;
            }
        } else if (Intrinsics.areEqual(lastInserted, "{") && getEditorConfig().autoCloseBrackets) {
            closeChar = "}";
            cursorPosition = start + 1;
        } else if (Intrinsics.areEqual(lastInserted, "}") && getEditorConfig().autoCloseBrackets) {
            // Typing a closing brace right before an existing '}' removes the typed one, so the
            // cursor steps over the existing brace instead of doubling it. ')' and ']' below work
            // the same way.
            if (start + 1 < getText().length() && getText().charAt(start + 1) == '}') {
                replacement = "";
                cursorPosition = start + 1;
            }
        } else if (Intrinsics.areEqual(lastInserted, "(") && getEditorConfig().autoCloseBrackets) {
            closeChar = ")";
            cursorPosition = start + 1;
        } else if (Intrinsics.areEqual(lastInserted, ")") && getEditorConfig().autoCloseBrackets) {
            if (start + 1 < getText().length() && getText().charAt(start + 1) == ')') {
                replacement = "";
                cursorPosition = start + 1;
            }
        } else if (Intrinsics.areEqual(lastInserted, "[") && getEditorConfig().autoCloseBrackets) {
            closeChar = "]";
            cursorPosition = start + 1;
        } else if (Intrinsics.areEqual(lastInserted, "]") && getEditorConfig().autoCloseBrackets) {
            if (start + 1 < getText().length() && getText().charAt(start + 1) == ']') {
                replacement = "";
                cursorPosition = start + 1;
            }
        }

        String selectionText;
        // Only a replacement (dropping the typed character) or an added open or close string leads
        // to a queued edit. Every other change takes the normal path.
        if (openChar == null && closeChar == null) {
            if (replacement == null) {
                super.handleTextChanged(s, start, before, count);
                lastInserted = "";
                return;
            }
            selectionText = replacement;
        } else {
            if (openChar == null) openChar = "";
            if (closeChar == null) closeChar = "";

            if (Intrinsics.areEqual(openChar, "") && Intrinsics.areEqual(closeChar, "")) {
                super.handleTextChanged(s, start, before, count);
                lastInserted = "";
                return;
            }
            // The typed text is kept and wrapped. For example, typing '(' gives "()" with the
            // cursor at start + 1, between the parentheses.
            selectionText = openChar + lastInserted + closeChar;
        }

        int finalCursorPosition;
        if (cursorPosition != null) {
            finalCursorPosition = cursorPosition;
        } else {
            // Used only if no branch chose a cursor position: the cursor then goes to the end of
            // the inserted text.
            finalCursorPosition = start + selectionText.length();
        }

        // The edit replaces the count inserted characters at start, and it is queued so it runs
        // after this callback instead of changing the text from inside it.
        post(new ReplaceAndRecordRunnable(
                this,
                start, count, selectionText, finalCursorPosition
        ));

        super.handleTextChanged(s, start, before, count);
        lastInserted = "";
    }
}
