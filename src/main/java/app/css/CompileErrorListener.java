/*
 * Reports a failed server 1 request: the stack trace is logged, the task's progress dialog closes
 * and a retry toast shows, plus a second toast when no network is found.
 */
package app.css;

import android.widget.Toast;

import app.net.Response;
import app.net.VolleyError;

import lorritix.compiler_editor.CodeEdit;

/**
 * A failed server 1 request: closes the task's progress dialog and says so.
 */
public class CompileErrorListener implements Response.ErrorListener {
    public final CodeEdit.Server1Task task;

    public CompileErrorListener(CodeEdit.Server1Task task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        // The cast requires that the shared editor was created with CodeEdit as its context.
        CodeEdit codeEdit = (CodeEdit) CodeEdit.editor.getContext();
        task.progressDialog.dismiss();
        Toast.makeText(codeEdit, "Error Occured, Please try later", Toast.LENGTH_LONG).show();
        if (!b.s.a_2.isNetworkConnected(codeEdit.getApplicationContext()))
            Toast.makeText(codeEdit, "Please Turn ON WiFi or Internet", Toast.LENGTH_LONG).show();
    }
}
