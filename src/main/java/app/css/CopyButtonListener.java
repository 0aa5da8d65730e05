package app.css;

import android.view.View;

/**
 * Copy button of the JS tab's first tool bar: puts the whole code on the clipboard.
 */
public class CopyButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public CopyButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.copy(fragment.requireActivity(), JsSource.codeEditor);
    }
}
