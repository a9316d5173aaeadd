/*
 * Fills the splash binding's fields from an inflated tree. Four ids map to slots 1 through 4,
 * mapBindings fills a five-entry array, and the private constructor casts each slot for the parent
 * constructor. The root in slot 0 is kept privately. With no variables, the single dirty bit only
 * tracks a pending rebind.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.holiphotoframes.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root, so the four ids use 1 to 4. For example,
        // R.id.animation_view is slot 4 and becomes the LottieAnimationView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.splash_screen, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.t, 3);
        sViewsWithIds.put(R.id.animation_view, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 means four mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, not slot order; bindings[4] comes first
        // because animationView is the first parameter.
        super(bindingComponent, root
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root RelativeLayout from slot 0, kept because no parent field holds it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so lookups from that view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must be last: it sets the flag to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means executeBindings has not run since the last invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing it, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass has nothing to write, so clearing the flags completes it.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
