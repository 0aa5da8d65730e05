package app.css;

import android.view.View;

/**
 * Fit to Screen button of the JS tab's first tool bar: switches word wrap on or off and keeps the
 * choice.
 */
public class FitButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public FitButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.wrapMode = EditorTools.toggleWrap(fragment.requireActivity(), fragment.editorConfig, JsSource.codeEditor);
    }
}
