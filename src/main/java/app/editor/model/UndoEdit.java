package app.editor.model;

/**
 * One step of the undo history: at {@code start}, the text {@code before} was replaced by the
 * text {@code after}. Undo puts {@code before} back, redo puts {@code after} back.
 */
public final class UndoEdit {
    public int start;
    public String before;
    public String after;

    public UndoEdit(int start, String before, String after) {
        this.start = start;
        this.before = before;
        this.after = after;
    }

    /** Adds text to the end of the inserted text. */
    public void append(String text) {
        after = after + text;
    }
}
