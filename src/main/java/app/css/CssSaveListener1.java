package app.css;

import android.view.View;

/**
 * Save button of the CSS tab's first tool bar: keeps the code under "css_code" in "Data".
 */
public class CssSaveListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssSaveListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorTools.saveCode(fragment.requireActivity(), "css_code", CssSource.getEditorText());
    }
}
