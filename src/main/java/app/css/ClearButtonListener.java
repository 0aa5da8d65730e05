package app.css;

import android.view.View;

/**
 * Clear button of the JS tab's first tool bar: empties the editor.
 */
public class ClearButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public ClearButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JsSource.codeEditor.setTextContent("");
    }
}
