// Stand-in for Play Core's AppUpdateInfo, with the UpdateAvailability and AppUpdateType values it
// is read with (same numbers as the real ones).
package d.e.a.d.a.a;

public class a_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private final String packageName;
    private final int updateAvailability;

    public a_2(String packageName, int updateAvailability) {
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
        return updateAvailability == UPDATE_AVAILABLE
                && (updateType == FLEXIBLE || updateType == IMMEDIATE);
    }
}
