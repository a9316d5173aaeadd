/*
 * Registers the headline, body and call-to-action views of an ad_app_install layout on the
 * NativeAdView, copies the ad's three texts into them, and attaches the ad last. The constructor
 * does all the work, and the object keeps no state.
 */
package com.dalladex.holiphotoframes;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Fills an inflated ad_app_install view from a native ad and sets the ad on it. */
public class PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        show((TextView) adView.getHeadlineView(), nativeAd.getHeadline());
        show((TextView) adView.getBodyView(), nativeAd.getBody());
        show((Button) adView.getCallToActionView(), nativeAd.getCallToAction());
        // The ad is attached only after its asset views are registered, so the SDK can find them
        // when it binds.
        adView.setNativeAd(nativeAd);
    }

    private static void show(TextView view, String text) {
        if (text == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a missing text does not
            // shift the layout.
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
