package app.css;

import android.view.View;

/**
 * Save button of the JS tab's first tool bar: keeps the code under "js_code" in "Data".
 */
public class SaveButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public SaveButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.saveCode(fragment.requireActivity(), "js_code", JsSource.getEditorText());
    }
}
