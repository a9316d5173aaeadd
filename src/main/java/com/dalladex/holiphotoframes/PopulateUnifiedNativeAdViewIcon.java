package com.dalladex.holiphotoframes;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** As PopulateUnifiedNativeAdView, and shows the button that opens the ad panel. */
public class PopulateUnifiedNativeAdViewIcon extends PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdViewIcon(NativeAd nativeAd, NativeAdView adView, ImageButton adButton) {
        super(nativeAd, adView);
        adButton.setVisibility(View.VISIBLE);
    }
}
