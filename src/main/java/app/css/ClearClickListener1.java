package app.css;

import android.view.View;

/**
 * Clear button of the HTML tab's first tool bar: empties the editor.
 */
public class ClearClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public ClearClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HtmlEditorFragment.editor.setTextContent("");
    }
}
