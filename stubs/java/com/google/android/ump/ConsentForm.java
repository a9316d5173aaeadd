/*
 * Stand-in for Google's User Messaging Platform (not served by any registry here), written for
 * this project with only the members the app calls: consent comes back as obtained and every
 * form dismisses with no error.
 */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
