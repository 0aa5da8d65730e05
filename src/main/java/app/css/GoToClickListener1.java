package app.css;

import android.view.View;

/**
 * Go to Line button of the HTML tab's first tool bar: opens the line number dialog.
 */
public class GoToClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public GoToClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HtmlEditorFragment.showGoToLineDialog(fragment);
    }
}
