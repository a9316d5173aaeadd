/*
 * Stand-in for the AdMob SDK (not served by any registry here), written for this project with
 * only the members the app calls. Loads succeed with an empty ad; nothing is fetched or shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsMainThread;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Loads an empty interstitial; show runs the shown and dismissed callbacks. */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        AdsMainThread.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // The callbacks run after show returns, as the SDK's do.
        AdsMainThread.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
