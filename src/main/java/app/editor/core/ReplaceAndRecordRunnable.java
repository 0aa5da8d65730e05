/*
 * Applies one queued auto-complete edit to an AutoCompleteEditor. It replaces removedLength
 * characters at start with replacement, records the new text on the undo stack, moves the cursor
 * and tells the undo/redo listener. applyingChange is true for the whole run, so the editor passes
 * the text change this edit causes straight through.
 */
package app.editor.core;

import app.editor.listener.OnUndoRedoListener;
import app.editor.model.UndoEdit;

import kotlin.jvm.internal.Intrinsics;

public final class ReplaceAndRecordRunnable implements Runnable {
    public final String replacement;
    public final int start;
    public final int removedLength;
    public final int cursorPosition;
    public final AutoCompleteEditor editor;

    public ReplaceAndRecordRunnable(AutoCompleteEditor editor, int start, int removedLength,
                                    String replacement, int cursorPosition) {
        this.editor = editor;
        this.start = start;
        this.removedLength = removedLength;
        this.replacement = replacement;
        this.cursorPosition = cursorPosition;
    }

    @Override
    public final void run() {
        this.editor.applyingChange = true;

        // For example, start = 5, removedLength = 1 and replacement "()" turns the typed "(" at
        // offset 5 into "()".
        this.editor.getText().replace(this.start, this.start + this.removedLength, this.replacement);

        this.editor.getUndoStack().beginEdit();

        UndoEdit edit = this.editor.getUndoStack().beginEdit();
        // An empty replacement only deletes a typed character, so nothing is appended to an edit
        // or added to the undo stack.
        if (!Intrinsics.areEqual(this.replacement, "")) {
            edit.append(this.replacement);
            this.editor.getUndoStack().addEdit(edit);
        }

        // The cursor is set after the replace, so cursorPosition is an offset in the new text.
        this.editor.setSelection(this.cursorPosition);

        OnUndoRedoListener onUndoRedoChangedListener = this.editor.getOnUndoRedoChangedListener();
        if (onUndoRedoChangedListener != null) {
            onUndoRedoChangedListener.onUndoRedoChanged();
        }

        this.editor.applyingChange = false;
    }
}
