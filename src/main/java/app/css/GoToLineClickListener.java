package app.css;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Go button of the HTML tab's go-to-line dialog; lineCount is the count taken when the dialog
 * opened.
 */
public class GoToLineClickListener implements View.OnClickListener {
    public HtmlEditorFragment fragment;
    public EditText input;
    public int lineCount;
    public AlertDialog dialog;

    public GoToLineClickListener(HtmlEditorFragment fragment, EditText input, int lineCount, AlertDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.lineCount = lineCount;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.goToLine(fragment.requireActivity(), HtmlEditorFragment.editor, input, lineCount, dialog);
    }
}
