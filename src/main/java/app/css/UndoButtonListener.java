package app.css;

import android.view.View;

/**
 * Undo button of the JS tab's first tool bar: takes back the last edit when there is one.
 */
public class UndoButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public UndoButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.undo(JsSource.codeEditor);
    }
}
