package app.css;

import android.view.View;

/**
 * Insert Color button of the JS tab's first tool bar: opens the colour picker dialog.
 */
public class InsertColorButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public InsertColorButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JsSource.showColorPicker(fragment);
    }
}
