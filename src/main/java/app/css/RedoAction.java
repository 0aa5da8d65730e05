package app.css;

import android.view.View;

import lorritix.compiler_editor.CodeEdit;

/**
 * Redo button of CodeEdit's tool bar: repeats the last undone edit when there is one.
 */
public class RedoAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public RedoAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        EditorTools.redo(CodeEdit.editor);
    }
}
