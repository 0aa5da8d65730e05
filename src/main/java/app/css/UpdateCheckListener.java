package app.css;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import d.e.a.d.a.a.a_2;
import d.e.a.d.a.a.b_2;
import d.e.a.d.a.i.OnSuccessListener;

/**
 * Answers CodeEdit's and Html_Play's update check: when an update is available and may be
 * installed at once, the immediate update flow starts with request code 89, which their
 * onActivityResult checks.
 */
public class UpdateCheckListener implements OnSuccessListener<a_2> {
    public final Activity activity;
    public final b_2 manager;

    public UpdateCheckListener(Activity activity, b_2 manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onSuccess(a_2 info) {
        if (info.updateAvailability() == a_2.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(a_2.IMMEDIATE)) {
            try {
                manager.startUpdateFlowForResult(info, a_2.IMMEDIATE, activity, 89);
            } catch (IntentSender.SendIntentException e) {
                Log.e("update flow", "" + e.getMessage());
            }
        }
    }
}
