package com.dalladex.holiphotoframes;

import android.text.Editable;

import com.example.selfiesegmentation.util.SegmentHelper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Each method only forwards its argument to one static helper, so one instance can be registered
 * as any of these four listener types.
 */
public final class DelegatingCallbacks implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        OnFailureListener, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter {

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AdmobConsent.logFormError(formError);
    }

    @Override
    public void onFailure(Exception exception) {
        SegmentHelper.logProcessingFailure(exception);
    }

    @Override
    public CornerSize apply(CornerSize size) {
        return MaskableFrameLayout.b(size);
    }

    /**
     * The result is returned unchanged, so the counter follows whatever TextInputLayout.b yields.
     */
    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }
}
