/*
 * Replaces one match in the CSS tab's editor, using the find and replace texts from the dialog's
 * fields. The CSS fragment's own case, whole-word and regex fields are read on each click, not
 * captured at construction.
 */
package app.css;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Replace button of the CSS tab's find dialog: replaces the first match.
 */
public class ReplaceListener implements View.OnClickListener {
    public CssSource fragment;
    public EditText findInput;
    public EditText replaceInput;
    public AlertDialog dialog;

    public ReplaceListener(CssSource fragment, EditText findInput, EditText replaceInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.findInput = findInput;
        this.replaceInput = replaceInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flags go in the order case, whole words, regex. The false after them limits the call
        // to the first match.
        EditorTools.replace(fragment.requireActivity(), CssSource.editor, findInput, replaceInput, fragment.caseChecked, fragment.wholeWordsChecked, fragment.regexChecked, false, dialog);
    }
}
