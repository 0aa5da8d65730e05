package app.css;

import android.view.View;

/**
 * Paste button of the JS tab's first tool bar: inserts the clipboard text at the cursor.
 */
public class PasteButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public PasteButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.paste(fragment.requireActivity(), JsSource.codeEditor);
    }
}
