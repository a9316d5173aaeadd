/*
 * Reads the image URI and category from the intent, loads a banner and a native ad only when
 * stored consent is true, and wires four buttons. The Facebook, Instagram and chooser buttons all
 * send the intent built by shareIntent; the two named apps pin it to a package and turn a missing
 * app into a toast. The wallpaper button decodes the same URI through the content resolver. Native
 * ad handling matches MainActivity: a new ad destroys the old one, and onDestroy destroys the last
 * and nulls binding.
 */
package com.dalladex.holiphotoframes;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalladex.holiphotoframes.databinding.ActivityShareImageBinding;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shares the image an editor or the greetings saved ("imageToShare-uri", content:// or file://,
 * png or gif) to Facebook, Instagram or any app, or sets it as the wallpaper.
 */
public class ShareImage extends AppCompatActivity {
    public ActivityShareImageBinding binding;
    public Uri imageUri;
    public String category;
    public NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_image);
        // This URI is parsed once, and every share and the wallpaper action use it.
        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        category = getIntent().getStringExtra("category");

        SharedPreferences sharedPreferences_consent = AdmobConsent.sharedPreferences_consent;
        if (sharedPreferences_consent != null) {
            if (sharedPreferences_consent.getBoolean("consent", false)) {
                // The banner is requested together with the native ad, and only under stored
                // consent.
                binding.bannerAdAdapting.loadAd(new AdRequest.Builder().build());
                AdmobNativeAddLoad();
            }
        } else {
            new AdmobConsent(this);
        }

        binding.facebook.setOnClickListener(v -> shareTo("com.facebook.katana", "Facebook"));
        binding.instagram.setOnClickListener(v -> shareTo("com.instagram.android", "Instagram"));
        // The chooser lists every app that accepts ACTION_SEND for the chosen MIME type.
        binding.multiple.setOnClickListener(v -> startActivity(Intent.createChooser(shareIntent(), "Share image")));
        binding.wallpaper.setOnClickListener(v -> setWallpaper());
    }

    public Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only the exact value "gif" gives image/gif; any other category, null included, gives
        // image/png.
        intent.setType("gif".equals(category) ? "image/gif" : "image/png");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void shareTo(String appPackage, String appName) {
        Intent intent = shareIntent();
        intent.setPackage(appPackage);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void setWallpaper() {
        // try-with-resources closes the stream even when decoding or setBitmap fails.
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; raising IOException sends that
            // case to the same failure toast as other errors.
            if (bitmap == null) {
                throw new IOException("not an image: " + imageUri);
            }
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    public void AdmobNativeAddLoad() {
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.sharescreen_nativead))
                .forNativeAd(newNativeAd -> {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = newNativeAd;
                    // A null binding means onDestroy has already run; the ad is kept but not
                    // shown.
                    if (binding != null) {
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                        new PopulateUnifiedNativeAdView(nativeAd, adView);
                        binding.flAdplaceholder.removeAllViews();
                        binding.flAdplaceholder.addView(adView);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // The last delivered ad is released here before binding is dropped.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        binding = null;
        super.onDestroy();
    }
}
