/*
 * Stand-in for the AdMob SDK (not served by any registry here), written for this project with
 * only the members the app calls. Loads succeed with an empty ad; nothing is fetched or shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The SDK calls back on the main thread, after the call that asked. */
public final class AdsMainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdsMainThread() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
