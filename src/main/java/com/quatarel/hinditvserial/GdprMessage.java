/*
 * Runs the consent flow and starts the mobile ads SDK once ads may be requested. SetGdprMessage
 * asks for a consent info update, shows the consent form if required, and initializes ads when
 * canRequestAds is true afterwards. It also checks canRequestAds straight away, so consent from an
 * earlier session lets ads start without waiting. An atomic flag makes MobileAds.initialize run at
 * most once per instance.
 */
package com.quatarel.hinditvserial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class GdprMessage {
    String GDPR_DEBUG_TAG="";
    /**
     * getAndSet reads and sets in one step, so if the early check at the end of SetGdprMessage
     * initializes ads, the later form callback returns without initializing again.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    Activity activity;

    public GdprMessage(Activity activity) {
        this.activity = activity;
    }

    public void SetGdprMessage(){
        // Users are not tagged as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            loadAndShowError -> {
                                // Consent gathering failed.
                                if (loadAndShowError != null) {
                                    // A form error is only logged; the canRequestAds check below
                                    // still runs, so an earlier consent can still start ads.
                                    Log.w(GDPR_DEBUG_TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    InitializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(GDPR_DEBUG_TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

// Check if you can initialize the Google Mobile Ads SDK in parallel
// while checking for new consent information. Consent obtained in
// the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            InitializeMobileAdsSdk();
        }
    }

    private void InitializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(activity);
    }
}
