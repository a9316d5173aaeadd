/*
 * Stand-in for Google's User Messaging Platform (not served by any registry here), written for
 * this project with only the members the app calls: consent comes back as obtained and every
 * form dismisses with no error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final int CONSENT_STATUS_UNKNOWN = 0;
    public static final int CONSENT_STATUS_OBTAINED = 3;

    static final ConsentInformation INSTANCE = new ConsentInformation();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int consentStatus = CONSENT_STATUS_UNKNOWN;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** The update always succeeds, on the main thread, with consent obtained. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        MAIN.post(() -> {
            consentStatus = CONSENT_STATUS_OBTAINED;
            success.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == CONSENT_STATUS_OBTAINED;
    }
}
