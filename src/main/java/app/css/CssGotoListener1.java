package app.css;

import android.view.View;

/**
 * Go to Line button of the CSS tab's first tool bar: opens the line number dialog.
 */
public class CssGotoListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssGotoListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CssSource.showGotoLineDialog(fragment);
    }
}
