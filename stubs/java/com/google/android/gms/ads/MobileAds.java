// Stand-in for Google AdMob (com.google.android.gms.ads), an ad service not served here: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** How many times the SDK was initialized in this process. */
    public static int initializations;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializations++;
        if (listener != null) {
            // The listener is called at once on the caller's thread, whereas the SDK reports
            // completion later.
            listener.onInitializationComplete(new InitializationStatus() {});
        }
    }
}
