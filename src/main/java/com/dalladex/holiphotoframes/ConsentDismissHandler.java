package com.dalladex.holiphotoframes;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final int mode;

    public ConsentDismissHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // Mode is fixed at construction: 0 is the consent form, any other value the privacy
        // options form.
        if (this.mode != 0) {
            MainActivity.onPrivacyOptionsFormDismissed(formError);
        } else {
            MainActivity.onConsentFormDismissed(formError);
        }
    }
}
