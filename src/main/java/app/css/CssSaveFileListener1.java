package app.css;

import android.view.View;

/**
 * Save to File button of the CSS tab's first tool bar: opens the dialog that asks for the file
 * name.
 */
public class CssSaveFileListener1 implements View.OnClickListener {
    public CssSource fragment;

    public CssSaveFileListener1(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CssSource.showSaveInputDialog(fragment);
    }
}
