package app.css;

import android.view.View;

/**
 * Copy button of the HTML tab's first tool bar: puts the whole code on the clipboard.
 */
public class CopyClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public CopyClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.copy(fragment.requireActivity(), HtmlEditorFragment.editor);
    }
}
