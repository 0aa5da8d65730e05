package app.editor.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.MultiAutoCompleteTextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import app.editor.listener.OnUndoRedoListener;
import app.editor.model.EditorConfig;
import app.editor.model.UndoEdit;
import app.editor.suggest.SuggestionAdapter;
import app.editor.text.Lines;
import app.language.provider.SuggestionProvider;

/**
 * The editing core: keeps the {@link Lines} of the text, records edits in the undo stack,
 * colours the text with the language's rules and the colour scheme, draws line numbers in a
 * gutter, and applies the editor config (font, wrap, keyboard, completion).
 */
public abstract class CodeEditText extends EditorBase {
    /** While set, text changes are neither recorded nor auto-completed. */
    public boolean ignoreTextChanges;

    protected final Lines lines = new Lines();
    protected d.b.a.a.h.UndoStack undoStack = new d.b.a.a.h.UndoStack();
    protected d.b.a.a.h.UndoStack redoStack = new d.b.a.a.h.UndoStack();
    protected OnUndoRedoListener onUndoRedoChangedListener;

    protected d.b.a.b.a.Language language;
    protected d.b.a.a.e.ColorScheme colorScheme = d.b.a.a.g.EditorTheme.VISUAL_STUDIO;
    protected SuggestionAdapter suggestionAdapter;
    protected final SuggestionProvider suggestionProvider = new SuggestionProvider();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable highlightRunnable = this::highlight;
    private final Paint gutterPaint = new Paint();
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int basePaddingLeft;
    private int gutterWidth;
    private String removedText = "";

    /** Syntax colour spans, told apart from other foreground spans. */
    private static final class SyntaxSpan extends ForegroundColorSpan {
        SyntaxSpan(int color) {
            super(color);
        }
    }

    /** Completion tokens are runs of letters, digits, '_' and '$'; picked words go in as they are. */
    private static final class WordTokenizer implements MultiAutoCompleteTextView.Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int start = cursor;
            while (start > 0 && isIdentifierChar(text.charAt(start - 1))) {
                start--;
            }
            return start;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int end = cursor;
            while (end < text.length() && isIdentifierChar(text.charAt(end))) {
                end++;
            }
            return end;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text;
        }
    }

    private static boolean isIdentifierChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$';
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        basePaddingLeft = getPaddingLeft();
        setGravity(Gravity.TOP | Gravity.START);
        setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        setTokenizer(new WordTokenizer());
        lines.set(getText());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                removedText = s.subSequence(start, start + count).toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lines.replace(s, start, before, count);
                handleTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGutter();
                handler.removeCallbacks(highlightRunnable);
                handler.post(highlightRunnable);
            }
        });
        applyColorScheme();
        updateGutter();
    }

    /**
     * Called for every text change after the lines are updated; records it as an undo edit
     * (clearing the redo history) unless changes are ignored or an auto-completion is applied.
     */
    public void handleTextChanged(CharSequence s, int start, int before, int count) {
        if (ignoreTextChanges || isApplyingChange()) {
            return;
        }
        undoStack.record(start, removedText, s.subSequence(start, start + count).toString());
        redoStack.clear();
        notifyUndoRedoChanged();
    }

    /** Whether the current change is an auto-completion that records its own undo edit. */
    protected abstract boolean isApplyingChange();

    public Lines getLines() {
        return lines;
    }

    public d.b.a.a.h.UndoStack getUndoStack() {
        return undoStack;
    }

    public d.b.a.a.h.UndoStack getRedoStack() {
        return redoStack;
    }

    public OnUndoRedoListener getOnUndoRedoChangedListener() {
        return onUndoRedoChangedListener;
    }

    public void setOnUndoRedoChangedListener(OnUndoRedoListener listener) {
        onUndoRedoChangedListener = listener;
    }

    protected void notifyUndoRedoChanged() {
        if (onUndoRedoChangedListener != null) {
            onUndoRedoChangedListener.onUndoRedoChanged();
        }
    }

    public boolean canUndo() {
        return undoStack.size() > 0;
    }

    public boolean canRedo() {
        return redoStack.size() > 0;
    }

    /** Takes back the last edit and puts it on the redo stack. */
    public void undo() {
        UndoEdit edit = undoStack.pop();
        if (edit != null && apply(edit, edit.after, edit.before)) {
            redoStack.push(edit);
        }
        notifyUndoRedoChanged();
    }

    /** Makes the last undone edit again and puts it back on the undo stack. */
    public void redo() {
        UndoEdit edit = redoStack.pop();
        if (edit != null && apply(edit, edit.before, edit.after)) {
            undoStack.push(edit);
        }
        notifyUndoRedoChanged();
    }

    /**
     * Replaces expected by replacement at the edit's start. If the text there is not what the
     * history expects, the history no longer fits the text: both stacks are cleared and the
     * text is left alone.
     */
    private boolean apply(UndoEdit edit, String expected, String replacement) {
        Editable text = getText();
        int end = edit.start + expected.length();
        if (edit.start < 0 || end > text.length()
                || !text.subSequence(edit.start, end).toString().equals(expected)) {
            undoStack.clear();
            redoStack.clear();
            return false;
        }
        ignoreTextChanges = true;
        text.replace(edit.start, end, replacement);
        ignoreTextChanges = false;
        setSelection(edit.start + replacement.length());
        return true;
    }

    /** Replaces a range as one undo step, without auto-completion. */
    protected void replaceRange(int start, int end, String replacement) {
        Editable text = getText();
        String removed = text.subSequence(start, end).toString();
        ignoreTextChanges = true;
        text.replace(start, end, replacement);
        ignoreTextChanges = false;
        undoStack.push(new UndoEdit(start, removed, replacement));
        redoStack.clear();
        notifyUndoRedoChanged();
    }

    /** Applies font, wrap, soft keyboard and completion from the editor config. */
    protected void applyConfig() {
        EditorConfig config = getEditorConfig();
        if (config.fontSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize);
        }
        setTypeface(config.fontType != null ? config.fontType : Typeface.MONOSPACE);
        setHorizontallyScrolling(!config.wordWrap);
        setShowSoftInputOnFocus(config.softKeyboard);
        setAdapter(config.codeCompletion ? suggestionAdapter : null);
        updateGutter();
        highlight();
    }

    /** Applies the colour scheme's text, background, selection and gutter colours. */
    protected void applyColorScheme() {
        setTextColor(colorScheme.textColor);
        setBackgroundColor(colorScheme.backgroundColor);
        setHighlightColor(colorScheme.selectionColor);
        gutterPaint.setColor(colorScheme.gutterColor);
        numberPaint.setColor(colorScheme.gutterTextColor);
        invalidate();
    }

    /** Colours the whole text now (and refreshes the suggested words). */
    protected void highlight() {
        highlight(getText());
    }

    /**
     * Colours the text with the language's rules. Spans that already match a token are kept,
     * so after an edit only the tokens around it are touched. Tokens in the plain text colour
     * get no span.
     */
    protected void highlight(Spannable text) {
        handler.removeCallbacks(highlightRunnable);
        String content = text.toString();
        suggestionProvider.update(language != null ? language.getSuggestions()
                : Collections.emptyList(), content);
        Map<Long, SyntaxSpan> existing = new HashMap<>();
        for (SyntaxSpan span : text.getSpans(0, text.length(), SyntaxSpan.class)) {
            SyntaxSpan twin = existing.put(range(text.getSpanStart(span), text.getSpanEnd(span)), span);
            if (twin != null) {
                text.removeSpan(twin);
            }
        }
        int lineCount = 1;
        for (int i = content.indexOf('\n'); i >= 0; i = content.indexOf('\n', i + 1)) {
            lineCount++;
        }
        if (language != null && lineCount <= getEditorConfig().highlightLineLimit) {
            List<d.b.a.b.a.Language.Rule> rules = language.getRules();
            Matcher[] matchers = new Matcher[rules.size()];
            boolean[] found = new boolean[rules.size()];
            for (int i = 0; i < matchers.length; i++) {
                matchers[i] = rules.get(i).pattern.matcher(content);
                found[i] = matchers[i].find();
            }
            int pos = 0;
            while (true) {
                // the match starting first wins; on a tie, the earlier rule
                int best = -1;
                for (int i = 0; i < matchers.length; i++) {
                    if (found[i] && matchers[i].start() < pos) {
                        found[i] = matchers[i].find(pos);
                    }
                    if (found[i] && (best < 0 || matchers[i].start() < matchers[best].start())) {
                        best = i;
                    }
                }
                if (best < 0) {
                    break;
                }
                int start = matchers[best].start();
                int end = matchers[best].end();
                if (end == start) {
                    found[best] = start < content.length() && matchers[best].find(start + 1);
                    continue;
                }
                pos = end;
                int color = colorOf(rules.get(best).kind);
                if (color == colorScheme.textColor) {
                    continue;
                }
                SyntaxSpan span = existing.remove(range(start, end));
                if (span != null && span.getForegroundColor() == color) {
                    continue;
                }
                if (span != null) {
                    text.removeSpan(span);
                }
                text.setSpan(new SyntaxSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (SyntaxSpan span : existing.values()) {
            text.removeSpan(span);
        }
    }

    private static long range(int start, int end) {
        return ((long) start << 32) | end;
    }

    private int colorOf(int kind) {
        switch (kind) {
            case d.b.a.b.a.Language.KEYWORD:
                return colorScheme.keywordColor;
            case d.b.a.b.a.Language.TYPE:
                return colorScheme.typeColor;
            case d.b.a.b.a.Language.NUMBER:
                return colorScheme.numberColor;
            case d.b.a.b.a.Language.STRING:
                return colorScheme.stringColor;
            case d.b.a.b.a.Language.COMMENT:
                return colorScheme.commentColor;
            case d.b.a.b.a.Language.TAG:
                return colorScheme.tagColor;
            case d.b.a.b.a.Language.ATTRIBUTE:
                return colorScheme.attributeColor;
            default:
                return colorScheme.operatorColor;
        }
    }

    /** Sizes the gutter for the line count; the text starts right of it. */
    private void updateGutter() {
        numberPaint.setTextSize(getTextSize());
        numberPaint.setTypeface(getTypeface());
        int digits = Math.max(2, String.valueOf(lines.getLineCount()).length());
        int width = (int) Math.ceil(numberPaint.measureText("0") * (digits + 2));
        if (width != gutterWidth) {
            gutterWidth = width;
            setPadding(basePaddingLeft + width, getPaddingTop(), getPaddingRight(),
                    getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int left = getScrollX();
        int top = getExtendedPaddingTop();
        canvas.drawRect(left, getScrollY(), left + gutterWidth, getScrollY() + getHeight(),
                gutterPaint);
        numberPaint.setTextAlign(Paint.Align.RIGHT);
        float right = left + gutterWidth - numberPaint.measureText("0");
        CharSequence text = getText();
        int first = layout.getLineForVertical(Math.max(0, getScrollY() - top));
        int last = layout.getLineForVertical(getScrollY() + getHeight() - top);
        for (int i = first; i <= last; i++) {
            int start = layout.getLineStart(i);
            // only the first visual line of a text line gets its number
            if (start == 0 || text.charAt(start - 1) == '\n') {
                canvas.drawText(String.valueOf(lines.lineOf(start) + 1), right,
                        top + layout.getLineBaseline(i), numberPaint);
            }
        }
    }

    /** Opens the suggestion list just below the cursor. */
    @Override
    public void showDropDown() {
        Layout layout = getLayout();
        int cursor = getSelectionStart();
        if (layout != null && cursor >= 0) {
            int line = layout.getLineForOffset(cursor);
            setDropDownHorizontalOffset((int) layout.getPrimaryHorizontal(cursor)
                    + getTotalPaddingLeft() - getScrollX());
            setDropDownVerticalOffset(layout.getLineBottom(line) + getExtendedPaddingTop()
                    - getScrollY() - getHeight());
        }
        super.showDropDown();
    }
}
