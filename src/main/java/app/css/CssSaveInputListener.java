package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Save button of the CSS tab's save-to-file dialog: writes the code to Documents as a .css file and
 * remembers the name under "saved_input_CSS" while the box is ticked.
 */
public class CssSaveInputListener implements View.OnClickListener {
    public CssSource fragment;
    public EditText input;
    public SharedPreferences settings;
    public AlertDialog dialog;

    public CssSaveInputListener(CssSource fragment, EditText input, SharedPreferences settings, AlertDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.saveInput(fragment.requireActivity(), CssSource.getEditorText(), input, settings, "CSS", fragment.saveInputChecked, ".css", dialog);
    }
}
