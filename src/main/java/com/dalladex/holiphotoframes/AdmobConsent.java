package com.dalladex.holiphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs the consent flow for an activity and keeps the answer as boolean "consent" in
 * sharedPreferences_consent, which every screen reads before loading ads. The store stays null
 * until the first AdmobConsent is made.
 */
public class AdmobConsent {
    private static final String TAG = "AdmobConsent";
    public static SharedPreferences sharedPreferences_consent;
    private static ConsentInformation consentInformation;

    public AdmobConsent(Activity activity) {
        sharedPreferences_consent = activity.getSharedPreferences("consent", Context.MODE_PRIVATE);
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissHandler(0)),
                new DelegatingCallbacks());
    }

    /** Stores whether ads may be requested, after a consent or privacy options form closes. */
    static void saveConsent() {
        if (sharedPreferences_consent != null && consentInformation != null) {
            sharedPreferences_consent.edit().putBoolean("consent", consentInformation.canRequestAds()).apply();
        }
    }

    public static void logFormError(FormError formError) {
        if (formError != null) {
            Log.w(TAG, formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
