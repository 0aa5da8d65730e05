package app.css;

import android.view.View;

import lorritix.compiler_editor.CodeEdit;

/**
 * Copy button of CodeEdit's tool bar: puts the whole code on the clipboard.
 */
public class CopyAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public CopyAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        EditorTools.copy(codeEdit, CodeEdit.editor);
    }
}
