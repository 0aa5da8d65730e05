// Stand-in for Play Core's AppUpdateInfo.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {

    private final String packageName;
    private final int updateAvailability;

    public AppUpdateInfo(String packageName, int updateAvailability) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** An update of either type is allowed exactly when one is available. */
    public boolean isUpdateTypeAllowed(int updateType) {
        // In Play Core, an available update alone does not make this true: the store must also
        // have offered a flow of that type.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                && (updateType == AppUpdateType.FLEXIBLE || updateType == AppUpdateType.IMMEDIATE);
    }
}
