package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import lorritix.compiler_editor.CodeEdit;

/**
 * The "save input" box of the input dialog; its state is kept under "issavedchecked".
 */
public class SaveInputListener implements View.OnClickListener {
    public final CodeEdit codeEdit;
    public final SharedPreferences dataPrefs;

    public SaveInputListener(CodeEdit codeEdit, SharedPreferences dataPrefs) {
        this.codeEdit = codeEdit;
        this.dataPrefs = dataPrefs;
    }

    @Override
    public void onClick(View view) {
        codeEdit.saveInputChecked = ((CheckBox) view).isChecked();
        dataPrefs.edit().putBoolean("issavedchecked", codeEdit.saveInputChecked).apply();
    }
}
