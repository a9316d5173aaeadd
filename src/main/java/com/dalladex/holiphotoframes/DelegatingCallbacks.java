package com.dalladex.holiphotoframes;

import com.example.selfiesegmentation.util.SegmentHelper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Each method only forwards its argument to one static helper, so one instance can be registered
 * as either of these two listener types.
 */
public final class DelegatingCallbacks implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        OnFailureListener {

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AdmobConsent.logFormError(formError);
    }

    @Override
    public void onFailure(Exception exception) {
        SegmentHelper.logProcessingFailure(exception);
    }
}
