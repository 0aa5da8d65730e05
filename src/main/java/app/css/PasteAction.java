package app.css;

import android.view.View;

import lorritix.compiler_editor.CodeEdit;

/**
 * Paste button of CodeEdit's tool bar: inserts the clipboard text at the cursor.
 */
public class PasteAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public PasteAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        EditorTools.paste(codeEdit, CodeEdit.editor);
    }
}
