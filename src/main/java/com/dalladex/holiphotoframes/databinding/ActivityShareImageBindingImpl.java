/*
 * Fills the share-image binding's fields from an inflated tree. A static table assigns each id a
 * slot, mapBindings fills a 16-entry array from the root, and the private constructor casts each
 * slot in the parent's parameter order. Here slot 0, the root, is handed on as the shareimagelay
 * field rather than kept privately. With no variables, the dirty flag only records that a rebind
 * is pending.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.holiphotoframes.R;

public class ActivityShareImageBindingImpl extends ActivityShareImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 15, and slot 0 is the root. For example, R.id.facebook is slot 5 and
        // becomes the facebook ImageButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_saved, 1);
        sViewsWithIds.put(R.id.headerlayout, 2);
        sViewsWithIds.put(R.id.banner_ad_adapting, 3);
        sViewsWithIds.put(R.id.buttonlayout, 4);
        sViewsWithIds.put(R.id.facebook, 5);
        sViewsWithIds.put(R.id.instagram, 6);
        sViewsWithIds.put(R.id.rel_setwallpaper, 7);
        sViewsWithIds.put(R.id.wallpaper, 8);
        sViewsWithIds.put(R.id.multiple, 9);
        sViewsWithIds.put(R.id.adLayout, 10);
        sViewsWithIds.put(R.id.ad_layout1, 11);
        sViewsWithIds.put(R.id.card_view, 12);
        sViewsWithIds.put(R.id.fl_adplaceholder, 13);
        sViewsWithIds.put(R.id.rel_lottie_ad, 14);
        sViewsWithIds.put(R.id.animation_view_ad, 15);
    }

    public ActivityShareImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the 15 mapped ids plus the root slot; any new id needs a slot below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityShareImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed as the shareimagelay RelativeLayout. The banner in slot
        // 3 is cast to the ads library's AdView, so the layout must declare that type.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[8]
            );
        // The root is reached through the parent field shareimagelay, since this class keeps no
        // separate root field.
        this.shareimagelay.setTag(null);
        // Attaches this binding to the root under the dataBinding key, so later lookups from that
        // view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ends construction by setting the single dirty bit and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 stands for a full rebind; no other bits exist for this layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing to copy into views; clearing the flags marks the bindings as current.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects are registered, so changes never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
