package app.css;

import android.view.View;

/**
 * Import button of the CSS tab's first tool bar: opens the file picker; D reads the picked file
 * (request code 12).
 */
public class CssImportListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssImportListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(EditorTools.importIntent(), 12);
    }
}
