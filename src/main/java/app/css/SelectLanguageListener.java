package app.css;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import lorritix.compiler_editor.CodeEdit;
import lorritix.compiler_editor.SettingsActivity;

/**
 * The button of the first-run dialog: marks the first run as done and opens the settings with
 * the language list ("first_t"). Leaving the settings starts a new editor, so this one closes.
 */
public class SelectLanguageListener implements View.OnClickListener {
    public final CodeEdit codeEdit;
    public final SharedPreferences.Editor dataEditor;

    public SelectLanguageListener(CodeEdit codeEdit, SharedPreferences.Editor dataEditor) {
        this.codeEdit = codeEdit;
        this.dataEditor = dataEditor;
    }

    @Override
    public void onClick(View view) {
        dataEditor.putBoolean("first_time", false).apply();
        Intent intent = new Intent(codeEdit, SettingsActivity.class);
        intent.putExtra("first_t", true);
        codeEdit.startActivity(intent);
        codeEdit.finish();
    }
}
