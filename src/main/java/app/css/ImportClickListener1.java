package app.css;

import android.view.View;

/**
 * Import button of the HTML tab's first tool bar: opens the file picker; D reads the picked file
 * (request code 12). The resume after the picker skips its reload, so the imported text stays.
 */
public class ImportClickListener1 implements View.OnClickListener {
    public HtmlEditorFragment fragment;

    public ImportClickListener1(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HtmlEditorFragment.skipReload = 1;
        fragment.startActivityForResult(EditorTools.importIntent(), 12);
    }
}
