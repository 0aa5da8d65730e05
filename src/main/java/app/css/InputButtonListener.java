package app.css;

import android.content.Intent;
import android.view.View;

import lorritix.compiler_editor.CodeEdit;
import lorritix.compiler_editor.SettingsActivity;

/**
 * The language button of the input dialog: saves the code and opens the settings with the
 * current server's language list ("change_lang").
 */
public class InputButtonListener implements View.OnClickListener {
    public final CodeEdit codeEdit;

    public InputButtonListener(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View view) {
        String code = codeEdit.getCode();
        codeEdit.getSharedPreferences("Data", CodeEdit.MODE_PRIVATE).edit()
                .putString("code", code).putString("code_2", code).putString("code_3", code).apply();
        Intent intent = new Intent(codeEdit, SettingsActivity.class);
        intent.putExtra("change_lang", true);
        codeEdit.startActivity(intent);
    }
}
