// Stand-in for Google's consent SDK, UMP (com.google.android.ump), not served here: this device needs no consent form and may request ads.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** The consent information is always up to date here. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // Always succeeds at once, while UMP fetches the status and may fail.
        successListener.onConsentInfoUpdateSuccess();
    }

    /**
     * Fixed true, unlike UMP.
     */
    public boolean canRequestAds() {
        return true;
    }
}
