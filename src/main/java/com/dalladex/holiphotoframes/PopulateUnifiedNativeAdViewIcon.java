package com.dalladex.holiphotoframes;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** As PopulateUnifiedNativeAdView, and shows the button that opens the ad panel, with its word. */
public class PopulateUnifiedNativeAdViewIcon extends PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdViewIcon(NativeAd nativeAd, NativeAdView adView, ImageButton adButton) {
        super(nativeAd, adView);
        ((View) adButton.getParent()).setVisibility(View.VISIBLE);
    }
}
