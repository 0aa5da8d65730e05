package app.css;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Find button of the CSS tab's find dialog: highlights the matches and shows the next/previous bar.
 */
public class FindListener implements View.OnClickListener {
    public CssSource fragment;
    public EditText findInput;
    public AlertDialog dialog;

    public FindListener(CssSource fragment, EditText findInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.findInput = findInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.find(fragment.requireActivity(), CssSource.editor, findInput, fragment.caseChecked, fragment.wholeWordsChecked, fragment.regexChecked, fragment.nextPrevLayout, dialog);
    }
}
