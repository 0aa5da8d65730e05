package app.css;

import android.view.View;

/**
 * Clear button of the CSS tab's first tool bar: empties the editor.
 */
public class CssClearListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssClearListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CssSource.editor.setTextContent("");
    }
}
