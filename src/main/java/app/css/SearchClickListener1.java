package app.css;

import android.view.View;

/**
 * Search button of the HTML tab's first tool bar: opens the find and replace dialog.
 */
public class SearchClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public SearchClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HtmlEditorFragment.showFindReplaceDialog(fragment);
    }
}
