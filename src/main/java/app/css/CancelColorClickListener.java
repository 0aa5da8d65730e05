package app.css;

import android.content.DialogInterface;

/**
 * Cancel button of the JS tab's colour dialog.
 */
public class CancelColorClickListener implements DialogInterface.OnClickListener {
    public JsSource fragment;

    public CancelColorClickListener(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
