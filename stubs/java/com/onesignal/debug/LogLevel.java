// Stand-in for OneSignal push (com.onesignal), whose modules do not resolve here: it keeps what it is given.
package com.onesignal.debug;

public enum LogLevel {
    /**
     * Only VERBOSE, while OneSignal has more levels.
     */
    VERBOSE
}
