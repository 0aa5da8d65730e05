package app.css;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Find button of the HTML tab's find dialog: highlights the matches and shows the next/previous
 * bar.
 */
public class FindClickListener implements View.OnClickListener {
    public HtmlEditorFragment fragment;
    public EditText findInput;
    public AlertDialog dialog;

    public FindClickListener(HtmlEditorFragment fragment, EditText findInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.findInput = findInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.find(fragment.requireActivity(), HtmlEditorFragment.editor, findInput, fragment.caseSensitive, fragment.wholeWordsOnly, fragment.regexEnabled, fragment.nextPrevLayout, dialog);
    }
}
