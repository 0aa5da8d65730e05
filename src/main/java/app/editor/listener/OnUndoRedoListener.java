package app.editor.listener;

/**
 * Told whenever the undo or redo history of an editor changes, so buttons can follow
 * canUndo()/canRedo().
 */
public interface OnUndoRedoListener {
    void onUndoRedoChanged();
}
