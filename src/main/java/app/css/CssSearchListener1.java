package app.css;

import android.view.View;

/**
 * Search button of the CSS tab's first tool bar: opens the find and replace dialog.
 */
public class CssSearchListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssSearchListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CssSource.showFindReplaceDialog(fragment);
    }
}
