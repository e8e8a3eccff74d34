// Stand-in for Play's in-app updates (com.google.android.play.core); the Play Store is a host program not rebuilt here.
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
