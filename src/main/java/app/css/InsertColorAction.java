package app.css;

import android.view.View;

import lorritix.compiler_editor.CodeEdit;

/**
 * Insert Color button of CodeEdit's tool bar: opens the colour picker dialog.
 */
public class InsertColorAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public InsertColorAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        codeEdit.showColorPicker();
    }
}
