// Stand-in for Google's consent SDK, UMP (com.google.android.ump), not served here: this device needs no consent form and may request ads.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        /**
         * The flag is dropped, unlike UMP.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
