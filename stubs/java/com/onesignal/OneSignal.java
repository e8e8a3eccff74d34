// Stand-in for OneSignal push (com.onesignal), whose modules do not resolve here: it keeps what it is given.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.LogLevel;

public class OneSignal {

    public static class Debug {
        private LogLevel logLevel;

        public LogLevel getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }
    }

    private static final Debug debug = new Debug();
    /** The app id given to initWithContext, null before. */
    public static String appId;

    public static Debug getDebug() {
        return debug;
    }

    public static void initWithContext(Context context, String appId) {
        // Only stores the id, while OneSignal's init also starts the SDK.
        OneSignal.appId = appId;
    }
}
