package app.css;

import android.view.View;

/**
 * Save to File button of the JS tab's first tool bar: opens the dialog that asks for the file name.
 */
public class SaveFileButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public SaveFileButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JsSource.showSaveInputDialog(fragment);
    }
}
