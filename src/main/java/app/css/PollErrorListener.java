/*
 * Handles a failed poll request by logging the error, closing the progress dialog and showing a
 * long toast, so the run ends without a result sheet.
 */
package app.css;

import android.widget.Toast;

import app.net.Response;
import app.net.VolleyError;

import lorritix.compiler_editor.CodeEdit;

/**
 * A failed server 3 poll ends the run with a message.
 */
public class PollErrorListener implements Response.ErrorListener {
    public final CodeEdit codeEdit;

    public PollErrorListener(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        codeEdit.progressDialog.dismiss();
        Toast.makeText(codeEdit, "Error Occured, Please try later", Toast.LENGTH_LONG).show();
    }
}
