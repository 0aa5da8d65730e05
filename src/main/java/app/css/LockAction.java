package app.css;

import android.view.View;

import lorritix.compiler_editor.CodeEdit;

/**
 * Lock button of CodeEdit's tool bar: switches read mode on or off.
 */
public class LockAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public LockAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        codeEdit.readModeValue = EditorTools.toggleReadMode(codeEdit, CodeEdit.editor, codeEdit.lockButton);
    }
}
