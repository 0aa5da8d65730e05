package app.css;

import android.view.View;

/**
 * Insert Color button of the CSS tab's first tool bar: opens the colour picker dialog.
 */
public class CssInsertColorListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssInsertColorListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CssSource.showColorPickerDialog(fragment);
    }
}
