package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Save button of the JS tab's save-to-file dialog: writes the code to Documents as a .js file and
 * remembers the name under "saved_input_JS" while the box is ticked.
 */
public class SaveInputButtonListener implements View.OnClickListener {
    public JsSource fragment;
    public EditText input;
    public SharedPreferences settings;
    public AlertDialog dialog;

    public SaveInputButtonListener(JsSource fragment, EditText input, SharedPreferences settings, AlertDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.saveInput(fragment.requireActivity(), JsSource.getEditorText(), input, settings, "JS", fragment.saveInputChecked, ".js", dialog);
    }
}
