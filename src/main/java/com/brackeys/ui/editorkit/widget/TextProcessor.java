package com.brackeys.ui.editorkit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.editor.core.AutoCompleteEditor;
import app.editor.lines.LineOutOfBoundsException;
import app.editor.suggest.SuggestionAdapter;
import app.editor.text.Lines;

/**
 * The code editor view of the app's layouts: syntax colours, undo/redo, suggestions,
 * auto-indent and auto-close, find and replace, go to line.
 */
public class TextProcessor extends AutoCompleteEditor {
    /** The pattern of the current search, or null when no search is active. */
    private Pattern findPattern;

    /** Marks a find result. */
    private static final class FindSpan extends BackgroundColorSpan {
        FindSpan(int color) {
            super(color);
        }
    }

    public TextProcessor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isApplyingChange() {
        return applyingChange;
    }

    @Override
    public void onEditorConfigChanged() {
        applyConfig();
    }

    /** Replaces the whole text; the undo and redo histories and the find results are cleared. */
    public void setTextContent(CharSequence text) {
        clearFindResults();
        // coloured before it is shown, which is much faster than colouring the shown text
        SpannableStringBuilder content = new SpannableStringBuilder(text);
        highlight(content);
        ignoreTextChanges = true;
        setText(content, false);
        ignoreTextChanges = false;
        undoStack.clear();
        redoStack.clear();
        notifyUndoRedoChanged();
    }

    public void setLanguage(d.b.a.b.a.Language language) {
        this.language = language;
        highlight();
    }

    public void setColorScheme(d.b.a.a.e.ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
        applyColorScheme();
        highlight();
        if (findPattern != null) {
            search();
        }
    }

    public void setUndoStack(d.b.a.a.h.UndoStack undoStack) {
        this.undoStack = undoStack;
        notifyUndoRedoChanged();
    }

    public void setRedoStack(d.b.a.a.h.UndoStack redoStack) {
        this.redoStack = redoStack;
        notifyUndoRedoChanged();
    }

    /**
     * Uses the adapter for suggestions (while config.codeCompletion is on); it offers the
     * language's words and the words of the text.
     */
    public void setSuggestionAdapter(SuggestionAdapter adapter) {
        suggestionAdapter = adapter;
        adapter.suggestionProvider = suggestionProvider;
        setAdapter(getEditorConfig().codeCompletion ? adapter : null);
    }

    /** Inserts text at the cursor, replacing the selection, like typing it. */
    public void insert(String text) {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        if (selectionStart < 0 || selectionEnd < 0) {
            selectionStart = selectionEnd = getText().length();
        }
        int start = Math.min(selectionStart, selectionEnd);
        getText().replace(start, Math.max(selectionStart, selectionEnd), text);
        setSelection(start + text.length());
    }

    /**
     * Highlights every match of the query, selects the first one and returns the number of
     * matches. An empty query or an invalid regex finds nothing.
     *
     * @param matchCase letter case must match
     * @param wordsOnly matches may not touch letters, digits or '_' on either side
     * @param regex     the query is a regular expression, not literal text
     */
    public int find(String query, boolean matchCase, boolean wordsOnly, boolean regex) {
        clearFindResults();
        if (query == null || query.isEmpty()) {
            return 0;
        }
        String expression = regex ? query : Pattern.quote(query);
        if (wordsOnly) {
            expression = "(?<!\\w)(?:" + expression + ")(?!\\w)";
        }
        try {
            findPattern = Pattern.compile(expression,
                    matchCase ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        } catch (PatternSyntaxException e) {
            return 0;
        }
        List<int[]> matches = search();
        if (!matches.isEmpty()) {
            select(matches.get(0));
        }
        return matches.size();
    }

    /** Selects the next match after the cursor, wrapping to the first. */
    public void findNext() {
        List<int[]> matches = search();
        if (matches.isEmpty()) {
            return;
        }
        int cursor = getSelectionStart();
        for (int[] match : matches) {
            if (match[0] > cursor) {
                select(match);
                return;
            }
        }
        select(matches.get(0));
    }

    /** Selects the previous match before the cursor, wrapping to the last. */
    public void findPrevious() {
        List<int[]> matches = search();
        if (matches.isEmpty()) {
            return;
        }
        int cursor = getSelectionStart();
        for (int i = matches.size() - 1; i >= 0; i--) {
            if (matches.get(i)[0] < cursor) {
                select(matches.get(i));
                return;
            }
        }
        select(matches.get(matches.size() - 1));
    }

    /** Ends the search and removes the match highlights. */
    public void clearFindResults() {
        findPattern = null;
        Editable text = getText();
        for (FindSpan span : text.getSpans(0, text.length(), FindSpan.class)) {
            text.removeSpan(span);
        }
    }

    /**
     * Replaces the selected match (one undo step) and selects the next match; when no match is
     * selected it only selects the next one.
     */
    public void replaceFindResult(String replacement) {
        List<int[]> matches = search();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        for (int[] match : matches) {
            if (match[0] == start && match[1] == end) {
                replaceRange(start, end, replacement);
                setSelection(start + replacement.length());
                matches = search();
                for (int[] next : matches) {
                    if (next[0] >= start + replacement.length()) {
                        select(next);
                        return;
                    }
                }
                if (!matches.isEmpty()) {
                    select(matches.get(0));
                }
                return;
            }
        }
        findNext();
    }

    /** Replaces every match as one undo step and returns how many were replaced. */
    public int replaceAllFindResults(String replacement) {
        List<int[]> matches = search();
        if (matches.isEmpty()) {
            return 0;
        }
        int from = matches.get(0)[0];
        int to = matches.get(matches.size() - 1)[1];
        Editable text = getText();
        StringBuilder builder = new StringBuilder();
        int pos = from;
        for (int[] match : matches) {
            builder.append(text, pos, match[0]).append(replacement);
            pos = match[1];
        }
        replaceRange(from, to, builder.toString());
        setSelection(from + builder.length());
        search();
        return matches.size();
    }

    /**
     * Puts the cursor at the start of a line.
     *
     * @param lineIndex 0-based line index
     * @throws LineOutOfBoundsException when the text has no such line
     */
    public void gotoLine(int lineIndex) {
        Lines.Line line = getLines().getLine(lineIndex);
        setSelection(line.start);
        bringPointIntoView(line.start);
    }

    /** Finds the current pattern's non-empty matches and highlights them. */
    private List<int[]> search() {
        List<int[]> matches = new ArrayList<>();
        Pattern pattern = findPattern;
        clearFindResults();
        if (pattern == null) {
            return matches;
        }
        findPattern = pattern;
        Editable text = getText();
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            if (matcher.end() > matcher.start()) {
                matches.add(new int[]{matcher.start(), matcher.end()});
                text.setSpan(new FindSpan(colorScheme.findResultColor), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return matches;
    }

    private void select(int[] match) {
        setSelection(match[0], match[1]);
        bringPointIntoView(match[0]);
    }
}
