package app.css;

import android.view.View;

/**
 * Share button of the CSS tab's first tool bar: sends the code to Share_app.
 */
public class CssShareListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssShareListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(EditorTools.shareIntent(fragment.requireActivity(), CssSource.getEditorText()));
    }
}
