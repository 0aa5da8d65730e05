package app.css;

import android.view.View;

import lorritix.compiler_editor.CodeEdit;

/**
 * Undo button of CodeEdit's tool bar: takes back the last edit when there is one.
 */
public class UndoAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public UndoAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        EditorTools.undo(CodeEdit.editor);
    }
}
