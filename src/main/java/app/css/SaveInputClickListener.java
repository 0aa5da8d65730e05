package app.css;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Save button of the HTML tab's save-to-file dialog: writes the code to Documents as a .html file
 * and remembers the name under "saved_input_HTML" while the box is ticked.
 */
public class SaveInputClickListener implements View.OnClickListener {
    public HtmlEditorFragment fragment;
    public EditText input;
    public SharedPreferences settings;
    public AlertDialog dialog;

    public SaveInputClickListener(HtmlEditorFragment fragment, EditText input, SharedPreferences settings, AlertDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.saveInput(fragment.requireActivity(), HtmlEditorFragment.getEditorText(), input, settings, "HTML", fragment.saveInputChecked, ".html", dialog);
    }
}
