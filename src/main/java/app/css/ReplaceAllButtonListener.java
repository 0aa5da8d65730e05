/*
 * Runs a replace-all over the JS tab's editor, using the find and replace texts from the dialog's
 * two fields. The case, whole-word and regex flags are read from the fragment on each click, not
 * captured when the listener is built.
 */
package app.css;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Replace All button of the JS tab's find dialog: replaces every match.
 */
public class ReplaceAllButtonListener implements View.OnClickListener {
    public JsSource fragment;
    public EditText findInput;
    public EditText replaceInput;
    public AlertDialog dialog;

    public ReplaceAllButtonListener(JsSource fragment, EditText findInput, EditText replaceInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.findInput = findInput;
        this.replaceInput = replaceInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flags go in the order case, whole words, regex. The true after them selects
        // replacing all matches.
        EditorTools.replace(fragment.requireActivity(), JsSource.codeEditor, findInput, replaceInput, fragment.caseSensitive, fragment.wholeWordsOnly, fragment.regexEnabled, true, dialog);
    }
}
