// Stand-in for Play's in-app updates (com.google.android.play.core); the Play Store is a host program not rebuilt here.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {

    private final int[] allowedUpdateTypes;

    /** allowedUpdateTypes is null when no update is available. */
    AppUpdateInfo(int[] allowedUpdateTypes) {
        this.allowedUpdateTypes = allowedUpdateTypes;
    }

    /**
     * Only two of the library's availability states can be returned here.
     */
    public int updateAvailability() {
        return allowedUpdateTypes == null ? UpdateAvailability.UPDATE_NOT_AVAILABLE
                : UpdateAvailability.UPDATE_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        if (allowedUpdateTypes != null) {
            for (int type : allowedUpdateTypes) {
                if (type == appUpdateType) {
                    return true;
                }
            }
        }
        return false;
    }
}
