/*
 * Sets up the home screen full screen with no title bar, requests a native ad only when stored
 * consent allows it, and wires every button either to ChooseOption with a category extra or to an
 * ACTION_VIEW link taken from string resources. The current native ad is kept in nativeAd, so each
 * newly loaded ad destroys the one before it and onDestroy destroys the last one. onDestroy also
 * nulls binding, which makes a late ad callback skip all view work. The two static form callbacks
 * log the form error and then save consent through AdmobConsent.
 */
package com.dalladex.holiphotoframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.dalladex.holiphotoframes.databinding.ActivityMainBinding;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The home screen: the five feature buttons, the navigation drawer with the privacy policy and
 * privacy options, and the cards of the maker's other apps.
 */
public class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;
    public NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Ads load only once consent is stored as true; the first visit starts the consent flow.
        SharedPreferences sharedPreferences_consent = AdmobConsent.sharedPreferences_consent;
        // When the shared preferences reference is null, control goes to the AdmobConsent
        // constructor instead, and no ad is requested on this pass.
        if (sharedPreferences_consent != null) {
            // Because the default is false, a missing key counts as no consent.
            if (sharedPreferences_consent.getBoolean("consent", false)) {
                AdmobNativeAddLoad();
            }
        } else {
            new AdmobConsent(this);
        }

        binding.navigationButton.setOnClickListener(v -> binding.myDrawerLayout.openDrawer(GravityCompat.START));
        binding.privacypolicy.setOnClickListener(v -> openLink(getString(R.string.privacy_policy_link)));
        // Mode 1 pairs with onPrivacyOptionsFormDismissed, and mode 0 pairs with the first consent
        // form.
        binding.privacyconsent.setOnClickListener(v ->
                UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentDismissHandler(1)));

        // The category string is the only extra ChooseOption receives from here, and these five
        // values are the set this screen sends.
        binding.frames.setOnClickListener(v -> openCategory("frames"));
        binding.backgrounds.setOnClickListener(v -> openCategory("backgrounds"));
        binding.greetings.setOnClickListener(v -> openCategory("greetings"));
        binding.profile.setOnClickListener(v -> openCategory("profile"));
        binding.portrait.setOnClickListener(v -> openCategory("portrait"));

        binding.smarty.setOnClickListener(v -> openLink(getString(R.string.smarty_link)));
        binding.blendme.setOnClickListener(v -> openLink(getString(R.string.blendme_link)));
        binding.gridstyle.setOnClickListener(v -> openLink(getString(R.string.gridstyle_link)));
        binding.blurfoto.setOnClickListener(v -> openLink(getString(R.string.blurfoto_link)));
        binding.boom.setOnClickListener(v -> openLink(getString(R.string.boom_link)));
        binding.wallpapersad.setOnClickListener(v -> openLink(getString(R.string.wallpapers_link)));
    }

    public void openCategory(String category) {
        Intent intent = new Intent(MainActivity.this, ChooseOption.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }

    /**
     * Uri.parse does no validation, so the string resource alone decides what opens, through
     * whichever app handles ACTION_VIEW for it.
     */
    public void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** The consent form (ConsentDismissHandler mode 0) has closed. */
    public static void onConsentFormDismissed(FormError formError) {
        AdmobConsent.logFormError(formError);
        // Nothing here branches on formError, so saveConsent runs after a clean close and after a
        // failed form alike.
        AdmobConsent.saveConsent();
    }

    /** The privacy options form (ConsentDismissHandler mode 1) has closed. */
    public static void onPrivacyOptionsFormDismissed(FormError formError) {
        AdmobConsent.logFormError(formError);
        AdmobConsent.saveConsent();
    }

    public void AdmobNativeAddLoad() {
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.firstscreen_nativead))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd newNativeAd) {
                        // Destroying the previous ad first means at most one loaded ad is held per
                        // activity.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = newNativeAd;
                        // A null binding means onDestroy has already run, so the new ad is still
                        // stored in nativeAd but no view is built.
                        if (binding != null) {
                            FrameLayout frameLayout = binding.flAdplaceholder;
                            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                            new PopulateUnifiedNativeAdView(nativeAd, adView);
                            // Clearing the placeholder keeps a second ad from stacking under the
                            // first.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                            // The ad area becomes visible only after an ad has filled it, so it
                            // stays hidden when consent is false or no ad loads.
                            binding.adLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed here because nothing else releases the last one the loader
        // delivered.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        binding = null;
        super.onDestroy();
    }
}
