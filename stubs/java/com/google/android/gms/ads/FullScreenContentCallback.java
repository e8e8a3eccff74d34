// Stand-in for Google AdMob (com.google.android.gms.ads), an ad service not served here: only the members the app calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
