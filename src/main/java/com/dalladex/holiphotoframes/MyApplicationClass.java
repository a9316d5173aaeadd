package com.dalladex.holiphotoframes;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The app's Application. Its static fields are shared by the screens: the preloaded interstitial,
 * whether an ad is on screen, and the editor's current category, size and frame.
 */
public class MyApplicationClass extends Application {
    public static boolean isadopen = false;
    public static InterstitialAd interstitialAd_admob;
    public static String cat;
    public static int width;
    public static int height;
    public static Bitmap frameImg;
    public static boolean remove = false;
}
