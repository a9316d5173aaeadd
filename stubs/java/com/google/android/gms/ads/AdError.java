/*
 * Stand-in for the AdMob SDK (not served by any registry here), written for this project with
 * only the members the app calls. Loads succeed with an empty ad; nothing is fetched or shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
