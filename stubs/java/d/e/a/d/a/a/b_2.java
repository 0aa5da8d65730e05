// Stand-in for Play Core's AppUpdateManager: there is no store here, so the info always says no
// update is available, and an update flow is never started.
package d.e.a.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import d.e.a.d.a.i.r;

public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** The app update info task (getAppUpdateInfo). */
    public r<a_2> a() {
        return new r<>(new a_2(context.getPackageName(), a_2.UPDATE_NOT_AVAILABLE));
    }

    /**
     * Starts the update flow when the info allows the type; answers whether it was started. With
     * no store to update from, nothing can be started, so this answers false.
     */
    public boolean startUpdateFlowForResult(a_2 info, int updateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
