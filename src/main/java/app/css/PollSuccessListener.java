/*
 * Handles each poll answer for one run id, either posting the next poll or finishing the run. The
 * loop goes on until the status is no longer "running" or the answer cannot be read as JSON.
 */
package app.css;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.net.Response;

import lorritix.compiler_editor.CodeEdit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server 3 poll answer {"status", "stdout", "stderr", "build_stderr", "time"}. While
 * the status is "running" it polls again a second later; otherwise the result goes to the sheet.
 */
public class PollSuccessListener implements Response.Listener<String> {
    public final CodeEdit codeEdit;
    public final String id;

    public PollSuccessListener(CodeEdit codeEdit, String id) {
        this.codeEdit = codeEdit;
        this.id = id;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("status").equals("running")) {
                // While the run is still going, a new poll for the same id is posted on the main
                // thread one second later. The progress dialog stays open, and the return skips
                // the result handling.
                new Handler(Looper.getMainLooper()).postDelayed(() -> CodeEdit.startPolling(codeEdit, id), 1000);
                return;
            }
            // Build errors come before run errors. optString gives "" for a missing key, so with
            // neither key present errors is empty.
            String errors = (json.optString("build_stderr") + json.optString("stderr")).trim();
            codeEdit.progressDialog.dismiss();
            CompileSuccessListener.showResult(codeEdit, this, json.optString("stdout"), errors, "",
                    "Time ( Sec ) : " + json.optString("time"));
        } catch (JSONException e) {
            // Malformed JSON, or a missing "status" key, ends up here.
            e.printStackTrace();
            codeEdit.progressDialog.dismiss();
            Toast.makeText(codeEdit, "Error Occured", Toast.LENGTH_LONG).show();
        }
    }
}
