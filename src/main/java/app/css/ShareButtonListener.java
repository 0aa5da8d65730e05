package app.css;

import android.view.View;

/**
 * Share button of the JS tab's first tool bar: sends the code to Share_app.
 */
public class ShareButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public ShareButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(EditorTools.shareIntent(fragment.requireActivity(), JsSource.getEditorText()));
    }
}
