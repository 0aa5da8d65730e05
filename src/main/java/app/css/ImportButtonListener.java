package app.css;

import android.view.View;

/**
 * Import button of the JS tab's first tool bar: opens the file picker; D reads the picked file
 * (request code 12).
 */
public class ImportButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public ImportButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(EditorTools.importIntent(), 12);
    }
}
