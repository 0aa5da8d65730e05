package app.css;

import android.view.View;

/**
 * Lock button of the CSS tab's first tool bar: switches read mode on or off for the editor and both
 * lock buttons.
 */
public class CssLockListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssLockListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.readMode = EditorTools.toggleReadMode(fragment.requireActivity(), CssSource.editor, fragment.lockButton1, fragment.lockButton2);
    }
}
