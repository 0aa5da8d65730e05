package app.css;

import android.view.View;

/**
 * Insert Color button of the HTML tab's first tool bar: opens the colour picker dialog.
 */
public class InsertColorClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public InsertColorClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HtmlEditorFragment.showColorPickerDialog(fragment);
    }
}
