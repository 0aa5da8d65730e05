package app.editor.model;

import android.graphics.Typeface;

/**
 * The settings of an editor view. Apply changes with setEditorConfig.
 */
public class EditorConfig {
    /** Text size in sp; 0 or less keeps the view's size. */
    public float fontSize;
    /** Typeface of the text; null means monospace. */
    public Typeface fontType;
    /** Wraps long lines; when off the text scrolls horizontally. */
    public boolean wordWrap;
    /** Shows word suggestions while typing. */
    public boolean codeCompletion;
    public boolean pinchZoom;
    public boolean highlightCurrentLine;
    public boolean highlightDelimiters;
    /** Shows the soft keyboard when the editor gets focus. */
    public boolean softKeyboard;
    /** A new line copies the indentation of the current one. */
    public boolean autoIndent;
    /** Typing an opening bracket adds its closer. */
    public boolean autoCloseBrackets;
    /** Typing a quote adds the closing quote. */
    public boolean autoCloseQuotes;
    /** Indents with four spaces rather than a tab after "{". */
    public boolean insertSpaces;
    public int tabWidth;
    /** Texts with more lines than this get no syntax colours. */
    public int highlightLineLimit;

    public EditorConfig() {
        this(14f, Typeface.MONOSPACE,
                true, true, true, true,
                true, true, true, true, true,
                true, 4, 8191);
    }

    public EditorConfig(float fontSize, Typeface fontType,
                        boolean wordWrap, boolean codeCompletion, boolean pinchZoom,
                        boolean highlightCurrentLine, boolean highlightDelimiters,
                        boolean softKeyboard, boolean autoIndent, boolean autoCloseBrackets,
                        boolean autoCloseQuotes, boolean insertSpaces, int tabWidth,
                        int highlightLineLimit) {
        this.fontSize = fontSize;
        this.fontType = fontType;
        this.wordWrap = wordWrap;
        this.codeCompletion = codeCompletion;
        this.pinchZoom = pinchZoom;
        this.highlightCurrentLine = highlightCurrentLine;
        this.highlightDelimiters = highlightDelimiters;
        this.softKeyboard = softKeyboard;
        this.autoIndent = autoIndent;
        this.autoCloseBrackets = autoCloseBrackets;
        this.autoCloseQuotes = autoCloseQuotes;
        this.insertSpaces = insertSpaces;
        this.tabWidth = tabWidth;
        this.highlightLineLimit = highlightLineLimit;
    }
}
