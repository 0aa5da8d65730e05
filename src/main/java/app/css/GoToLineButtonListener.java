package app.css;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Go button of the JS tab's go-to-line dialog; lineCount is the count taken when the dialog opened.
 */
public class GoToLineButtonListener implements View.OnClickListener {
    public JsSource fragment;
    public EditText input;
    public int lineCount;
    public AlertDialog dialog;

    public GoToLineButtonListener(JsSource fragment, EditText input, int lineCount, AlertDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.lineCount = lineCount;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditorTools.goToLine(fragment.requireActivity(), JsSource.codeEditor, input, lineCount, dialog);
    }
}
