package app.css;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Find button of the JS tab's find dialog: highlights the matches and shows the next/previous bar.
 */
public class FindButtonListener implements View.OnClickListener {
    public JsSource fragment;
    public EditText findInput;
    public AlertDialog dialog;

    public FindButtonListener(JsSource fragment, EditText findInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.findInput = findInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.find(fragment.requireActivity(), JsSource.codeEditor, findInput, fragment.caseSensitive, fragment.wholeWordsOnly, fragment.regexEnabled, fragment.nextPrevLayout, dialog);
    }
}
