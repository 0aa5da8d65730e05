package app.css;

import android.view.View;

/**
 * Lock button of the JS tab's first tool bar: switches read mode on or off for the editor and both
 * lock buttons.
 */
public class LockButtonListener implements View.OnClickListener {
    public JsSource fragment;

    public LockButtonListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.readMode = EditorTools.toggleReadMode(fragment.requireActivity(), JsSource.codeEditor, fragment.lock1Button, fragment.lock2Button);
    }
}
