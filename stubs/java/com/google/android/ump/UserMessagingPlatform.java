/*
 * Stand-in for Google's User Messaging Platform (not served by any registry here), written for
 * this project with only the members the app calls: consent comes back as obtained and every
 * form dismisses with no error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    /** No form is needed once consent is obtained: the listener hears a dismissal with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation.MAIN.post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation.MAIN.post(() -> listener.onConsentFormDismissed(null));
    }
}
