package app.css;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import lorritix.compiler_editor.CodeEdit;
import lorritix.compiler_editor.R;

/**
 * Save to File button of CodeEdit's tool bar. Opens the same file name dialog as the Html_Play
 * tabs; the name is kept as typed (".txt" when it has no extension) and remembered under
 * "saved_input_prog" while "issavedchecked_prog" is ticked.
 */
public class SaveAction implements View.OnClickListener {
    public CodeEdit codeEdit;

    public SaveAction(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = EditorTools.openDialog(codeEdit, R.layout.dailog_input_args_save);
        View view = dialog.getWindow().getDecorView();
        final EditText input = view.findViewById(R.id.txtInputs_);
        Button saveButton = view.findViewById(R.id.btnsave);

        codeEdit.requestStoragePermissions();

        final CheckBox saveInput = view.findViewById(R.id.save_input);
        final SharedPreferences settings = codeEdit.getSharedPreferences("Data", Context.MODE_PRIVATE);
        String savedInput = settings.getString("saved_input_prog", "");
        // Checked by default; the last name comes back only while the box stays checked.
        codeEdit.saveInputChecked = settings.getBoolean("issavedchecked_prog", true);
        saveInput.setChecked(codeEdit.saveInputChecked);
        if (codeEdit.saveInputChecked && !savedInput.equals(""))
            input.setText(savedInput);

        saveInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEdit.saveInputChecked = saveInput.isChecked();
                EditorTools.putBoolean(settings, "issavedchecked_prog", codeEdit.saveInputChecked);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorTools.saveInput(codeEdit, codeEdit.getCode(), input, settings, "prog", codeEdit.saveInputChecked, null, dialog);
            }
        });
    }
}
