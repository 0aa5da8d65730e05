package app.css;

import android.view.View;

/**
 * Save button of the HTML tab's first tool bar: keeps the code under "html_code" in "Data".
 */
public class SaveClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public SaveClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.saveCode(fragment.requireActivity(), "html_code", HtmlEditorFragment.getEditorText());
    }
}
