// Stand-in for Play's in-app updates (com.google.android.play.core); the Play Store is a host program not rebuilt here.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    /**
     * The update types that the store allows for an update it has: null, no update, unless a
     * test's own call sets it.
     */
    public static int[] availableUpdateTypes;

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availableUpdateTypes));
    }

    /** Opens the store's page of the app for a result with the given request code. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                            Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // The update type is ignored and the result is always true, whereas the library starts
        // Play's own flow through an intent sender and can return false.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
