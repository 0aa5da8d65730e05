package app.css;

import android.view.View;

/**
 * Lock button of the HTML tab's first tool bar: switches read mode on or off for the editor and
 * both lock buttons.
 */
public class LockClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public LockClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.readMode = EditorTools.toggleReadMode(fragment.requireActivity(), HtmlEditorFragment.editor, fragment.lockButton1, fragment.lockButton2);
    }
}
