package app.css;

import android.view.View;

/**
 * Share button of the HTML tab's first tool bar: sends the code to Share_app.
 */
public class ShareClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public ShareClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(EditorTools.shareIntent(fragment.requireActivity(), HtmlEditorFragment.getEditorText()));
    }
}
