package app.css;

import android.view.View;

/**
 * Redo button of the JS tab's first tool bar: repeats the last undone edit when there is one.
 */
public class RedoButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public RedoButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.redo(JsSource.codeEditor);
    }
}
