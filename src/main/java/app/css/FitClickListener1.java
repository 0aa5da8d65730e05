package app.css;

import android.view.View;

/**
 * Fit to Screen button of the HTML tab's first tool bar: switches word wrap on or off and keeps the
 * choice.
 */
public class FitClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public FitClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.wrapMode = EditorTools.toggleWrap(fragment.requireActivity(), fragment.config, HtmlEditorFragment.editor);
    }
}
