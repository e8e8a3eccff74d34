// Stand-in for Play's in-app updates (com.google.android.play.core); the Play Store is a host program not rebuilt here.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    /**
     * The context is ignored here, while Play's factory uses it to reach the Play Store.
     */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
