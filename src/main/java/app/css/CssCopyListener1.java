package app.css;

import android.view.View;

/**
 * Copy button of the CSS tab's first tool bar: puts the whole code on the clipboard.
 */
public class CssCopyListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssCopyListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.copy(fragment.requireActivity(), CssSource.editor);
    }
}
