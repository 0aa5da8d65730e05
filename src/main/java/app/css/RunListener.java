package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import lorritix.compiler_editor.CodeEdit;

/**
 * The Run button of the input dialog. It keeps the input when "save input" is checked and
 * starts the run on the server that was active when the dialog opened: server 1 goes to the
 * compile server, or to server 4 while the remote default says "4"; servers 2 and 3 go to theirs.
 */
public class RunListener implements View.OnClickListener {
    public final CodeEdit codeEdit;
    public final AlertDialog dialog;
    public final EditText inputText;
    public final SharedPreferences dataPrefs;
    public final int server;
    public final int languageNumber;

    public RunListener(CodeEdit codeEdit, AlertDialog dialog, EditText inputText, SharedPreferences dataPrefs, int server, int languageNumber) {
        this.codeEdit = codeEdit;
        this.dialog = dialog;
        this.inputText = inputText;
        this.dataPrefs = dataPrefs;
        this.server = server;
        this.languageNumber = languageNumber;
    }

    @Override
    public void onClick(View view) {
        String input = inputText.getText().toString();
        if (codeEdit.saveInputChecked) {
            dataPrefs.edit().putString("saved_input", input).apply();
        }
        dialog.dismiss();
        if (server == 1) {
            if ("4".equals(codeEdit.defaultServer)) {
                codeEdit.new Server4Task(input, languageNumber).execute();
            } else {
                codeEdit.new Server1Task(input, languageNumber).execute();
            }
        } else if (server == 2) {
            codeEdit.new Server2Task(input).execute();
        } else {
            codeEdit.new Server3Task(input).execute();
        }
    }
}
