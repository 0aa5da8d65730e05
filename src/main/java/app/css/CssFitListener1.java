package app.css;

import android.view.View;

/**
 * Fit to Screen button of the CSS tab's first tool bar: switches word wrap on or off and keeps the
 * choice.
 */
public class CssFitListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssFitListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.wrapMode = EditorTools.toggleWrap(fragment.requireActivity(), fragment.editorConfig, CssSource.editor);
    }
}
