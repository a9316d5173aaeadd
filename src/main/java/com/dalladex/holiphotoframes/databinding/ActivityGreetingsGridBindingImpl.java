/*
 * Builds the grid greetings binding from an inflated view tree. A static table gives eighteen view
 * ids the slots 1 to 18, and mapBindings returns a 19-element array with the root in slot 0. The
 * private constructor casts the slots into ActivityGreetingsGridBinding's alphabetical parameter
 * order, then tags the root and calls invalidateAll. The layout has no variables, so the rebind
 * that follows only clears the dirty flag.
 */
package com.dalladex.holiphotoframes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.holiphotoframes.R;

public class ActivityGreetingsGridBindingImpl extends ActivityGreetingsGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example R.id.adLayout2 gets slot 11, and bindings[11], cast to LinearLayout, is the
        // first argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear, 1);
        sViewsWithIds.put(R.id.img_text, 2);
        sViewsWithIds.put(R.id.img_scrollview, 3);
        sViewsWithIds.put(R.id.holiwishesLay, 4);
        sViewsWithIds.put(R.id.holistatus, 5);
        sViewsWithIds.put(R.id.holimessages, 6);
        sViewsWithIds.put(R.id.hindimessages, 7);
        sViewsWithIds.put(R.id.funnymessages, 8);
        sViewsWithIds.put(R.id.bannerAd, 9);
        sViewsWithIds.put(R.id.exit_layout, 10);
        sViewsWithIds.put(R.id.adLayout2, 11);
        sViewsWithIds.put(R.id.fl_adplaceholder2, 12);
        sViewsWithIds.put(R.id.native_ad_container2, 13);
        sViewsWithIds.put(R.id.info, 14);
        sViewsWithIds.put(R.id.yes, 15);
        sViewsWithIds.put(R.id.no, 16);
        sViewsWithIds.put(R.id.rel_lottie_ad, 17);
        sViewsWithIds.put(R.id.animation_view_ad, 18);
    }

    public ActivityGreetingsGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, which belongs to animation_view_ad.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGreetingsGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as the seventh argument, greetinggridactlay, so that field is the root
        // view. The last argument is slot 15, the view with id yes.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.Button) bindings[15]
            );
        // Resets the plain tag on the root layout before the binding is stored on root under the
        // dataBinding key.
        this.greetinggridactlay.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the single dirty bit and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the instance lock, the same one that hasPendingBindings and
        // executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the all-ones value the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId without storing the argument.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Clears all flags, and nothing else happens during a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change requests a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
