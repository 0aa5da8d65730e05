package app.css;

import android.content.DialogInterface;

/**
 * Cancel button of the CSS tab's colour dialog.
 */
public class CssColorCancelListener implements DialogInterface.OnClickListener {
    public CssSource fragment;

    public CssColorCancelListener(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
