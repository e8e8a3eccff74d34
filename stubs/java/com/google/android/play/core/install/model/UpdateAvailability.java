// Stand-in for Play's in-app updates (com.google.android.play.core); the Play Store is a host program not rebuilt here.
package com.google.android.play.core.install.model;

public class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    /**
     * Play's class also has UNKNOWN and an in-progress value.
     */
    public static final int UPDATE_AVAILABLE = 2;
}
