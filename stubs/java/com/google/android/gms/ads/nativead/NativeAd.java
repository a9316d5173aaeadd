/*
 * Stand-in for the AdMob SDK (not served by any registry here), written for this project with
 * only the members the app calls. Loads succeed with an empty ad; nothing is fetched or shown.
 */
package com.google.android.gms.ads.nativead;

/** An empty native ad: no headline, body, call to action or icon. */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }
}
