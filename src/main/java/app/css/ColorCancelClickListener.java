/*
 * Closes the HTML tab's colour dialog by cancelling it, so no colour goes into the editor and the
 * dialog's cancel handling runs.
 */
package app.css;

import android.content.DialogInterface;

/**
 * Cancel button of the HTML tab's colour dialog.
 */
public class ColorCancelClickListener implements DialogInterface.OnClickListener {
    public HtmlEditorFragment fragment;

    public ColorCancelClickListener(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
