package app.css;

import android.view.View;

/**
 * Import button of the HTML tab's first tool bar: opens the file picker; D reads the picked file
 * (request code 12).
 */
public class ImportClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public ImportClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(EditorTools.importIntent(), 12);
    }
}
