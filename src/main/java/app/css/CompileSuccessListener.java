/*
 * Turns a successful server 1 reply into the result sheet: the JSON body must hold all four string
 * keys, then the task's progress dialog closes and showResult fills CodeEdit's views. A body that
 * is not JSON or lacks a key ends in the same toast the error listener shows.
 */
package app.css;

import android.widget.Toast;

import app.net.Response;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import lorritix.compiler_editor.CodeEdit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server 1 answer {"result", "errors", "warnings", "stats"} into the result sheet.
 */
public class CompileSuccessListener implements Response.Listener<String> {
    public final CodeEdit.Server1Task task;

    public CompileSuccessListener(CodeEdit.Server1Task task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        CodeEdit codeEdit = (CodeEdit) CodeEdit.editor.getContext();
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            String errors = json.getString("errors");
            String warnings = json.getString("warnings");
            String stats = json.getString("stats");
            task.progressDialog.dismiss();
            showResult(codeEdit, this, result, errors, warnings, stats);
        } catch (JSONException e) {
            e.printStackTrace();
            task.progressDialog.dismiss();
            Toast.makeText(codeEdit, "Error Occured, Please try later", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes a result into CodeEdit's sheet, as the other servers' listeners do: only when the
     * sheet was not already expanded, with ads for users without a purchase and the rating
     * counters for everyone.
     */
    public static void showResult(CodeEdit codeEdit, Response.Listener owner, String output, String errors, String warnings, String status) {
        // A sheet that is already expanded keeps its text, so a second answer is dropped and no
        // ads or rating prompts run.
        if (codeEdit.resultSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }
        codeEdit.resultSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Empty fields read as zero counts, e.g. errors "" shows "0 errors".
        codeEdit.errorText.setText(errors.isEmpty() ? "0 errors" : errors);
        codeEdit.warningText.setText(warnings.isEmpty() ? "0 warnings" : warnings);
        codeEdit.statusText.setText(status);
        codeEdit.resultText.setText(output + " ");
        // The lock area gets a new listener tied to the owner on every shown result.
        codeEdit.lockLayout.setOnClickListener(new LockerClickListener(owner));
        // Ad steps run only when all three purchase flags equal "FALSE" exactly; any other text
        // skips them.
        if (codeEdit.monthlyPurchased.equals("FALSE") && codeEdit.onetimePurchased.equals("FALSE") && codeEdit.yearlyPurchased.equals("FALSE")) {
            codeEdit.incrementInterCount();
            codeEdit.maybeShowInterstitial();
            codeEdit.loadNativeAd();
        }
        codeEdit.askRatingIfDue();
        codeEdit.showRatingCard();
    }
}
