package app.css;

import android.content.DialogInterface;

/**
 * Cancel button of the CSS tab's colour dialog.
 */
public class CancelColorListener2 implements DialogInterface.OnClickListener {
    public CssSource fragment;

    public CancelColorListener2(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
