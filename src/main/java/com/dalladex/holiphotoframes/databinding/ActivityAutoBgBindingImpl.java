/*
 * Concrete binding for activity_auto_bg. A static table gives each id'd view a slot, mapBindings
 * fills a 33-entry array with those views plus the root, and the private constructor casts each
 * slot and passes it to the parent. The layout declares no variables or observed fields, so the
 * only state is a dirty-flag word: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.dalladex.holiphotoframes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.holiphotoframes.R;

public class ActivityAutoBgBindingImpl extends ActivityAutoBgBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 1 through 32. Slot 0 is not listed because mapBindings puts the
     * root view there, and the constructor reads it as autoBgLay.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every access after construction happens inside synchronized(this). The constructor writes it
     * without the lock before any other thread can see the instance.
     */
    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is ever used, because no variables exist whose changes would need
            // separate bits.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted even though nothing is stored, since the layout
        // declares no variables.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerlayout, 1);
        sViewsWithIds.put(R.id.backbutton, 2);
        sViewsWithIds.put(R.id.backbutton_text, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.shareimagebutton, 5);
        sViewsWithIds.put(R.id.save_text, 6);
        sViewsWithIds.put(R.id.rootLayout, 7);
        sViewsWithIds.put(R.id.bottomImage, 8);
        sViewsWithIds.put(R.id.originalImage, 9);
        sViewsWithIds.put(R.id.topImage, 10);
        sViewsWithIds.put(R.id.scrollViewImages_frames, 11);
        sViewsWithIds.put(R.id.stickers_recyclerviews, 12);
        sViewsWithIds.put(R.id.buttonlayout, 13);
        sViewsWithIds.put(R.id.backgroundimages, 14);
        sViewsWithIds.put(R.id.backgroundimages_text, 15);
        sViewsWithIds.put(R.id.stickers, 16);
        sViewsWithIds.put(R.id.stickers_text, 17);
        sViewsWithIds.put(R.id.flip, 18);
        sViewsWithIds.put(R.id.flip_text, 19);
        sViewsWithIds.put(R.id.eraseimage, 20);
        sViewsWithIds.put(R.id.eraseimage_text, 21);
        sViewsWithIds.put(R.id.exit_layout, 22);
        sViewsWithIds.put(R.id.adLayout2, 23);
        sViewsWithIds.put(R.id.fl_adplaceholder2, 24);
        sViewsWithIds.put(R.id.native_ad_container2, 25);
        sViewsWithIds.put(R.id.info, 26);
        sViewsWithIds.put(R.id.yes, 27);
        sViewsWithIds.put(R.id.no, 28);
        sViewsWithIds.put(R.id.rel_effectsDailog, 29);
        sViewsWithIds.put(R.id.animation_view, 30);
        sViewsWithIds.put(R.id.rel_lottie_ad, 31);
        sViewsWithIds.put(R.id.animation_view_ad, 32);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because no expressions are bound to views.
            // After this, hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    public ActivityAutoBgBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 33 is the 32 id'd entries in sViewsWithIds plus the root at index 0.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    private ActivityAutoBgBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Each index comes from sViewsWithIds. For example, R.id.adLayout2 maps to 23, so
        // views[23] is cast to LinearLayout for adLayout2. Changing either the table or these
        // indexes alone would hand a view to the wrong field or cause a ClassCastException.
        super(dataBindingComponent, view, (LinearLayout) views[23], (LottieAnimationView) views[30], (LottieAnimationView) views[32], (RelativeLayout) views[0], (ImageButton) views[2], (TextView) views[3], (ImageButton) views[14], (TextView) views[15], (ImageView) views[8], (LinearLayout) views[13], (ImageButton) views[20], (TextView) views[21], (RelativeLayout) views[22], (FrameLayout) views[24], (ImageButton) views[18], (TextView) views[19], (RelativeLayout) views[1], (TextView) views[26], (LinearLayout) views[25], (Button) views[28], (ImageView) views[9], (RelativeLayout) views[29], (RelativeLayout) views[31], (RelativeLayout) views[7], (TextView) views[6], (RecyclerView) views[11], (ImageButton) views[5], (ImageButton) views[16], (RecyclerView) views[12], (TextView) views[17], (TextView) views[4], (ImageView) views[10], (Button) views[27]);
        // -1 marks all bits dirty for a moment. invalidateAll then replaces this with 1 and
        // requests the first rebind.
        this.mDirtyFlags = -1L;
        this.autoBgLay.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag, so a later bind on
        // the same root can find this instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, either the 1 set by invalidateAll or the -1 set during
            // construction, counts as pending.
            return this.mDirtyFlags != 0;
        }
    }
}
