package com.dalladex.holiphotoframes;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final int mode;

    public ConsentDismissHandler(int i) {
        this.mode = i;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // Mode is fixed at construction; only 0 reaches MainActivity$14, and any other value
        // reaches MainActivity$16.
        if (this.mode != 0) {
            MainActivity$16.onFormDismissed(formError);
        } else {
            MainActivity$14.onFormDismissed(formError);
        }
    }
}
