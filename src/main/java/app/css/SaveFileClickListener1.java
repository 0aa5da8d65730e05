package app.css;

import android.view.View;

/**
 * Save to File button of the HTML tab's first tool bar: opens the dialog that asks for the file
 * name.
 */
public class SaveFileClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public SaveFileClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HtmlEditorFragment.showSaveInputDialog(fragment);
    }
}
