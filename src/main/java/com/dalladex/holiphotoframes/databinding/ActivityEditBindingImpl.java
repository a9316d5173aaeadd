/*
 * Connects the views of the edit screen layout to one binding object and runs a data binding cycle
 * that has nothing to bind. The public constructor walks the inflated view tree once with
 * mapBindings, using the static id table to put each id-bearing view into a fixed array slot. The
 * private constructor then casts those slots into the ActivityEditBinding constructor, tags the
 * root with this binding and calls invalidateAll. That call sets the only dirty bit and requests a
 * rebind, and the rebind's executeBindings just clears the flags.
 */
package com.dalladex.holiphotoframes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.holiphotoframes.R;

public class ActivityEditBindingImpl extends ActivityEditBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 through 56 are used and
        // slot 0 holds the root, so the array size passed to mapBindings is 57. For example
        // R.id.save maps to 5, so bindings[5] is the view cast to ImageButton below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootRelative, 1);
        sViewsWithIds.put(R.id.top_image, 2);
        sViewsWithIds.put(R.id.background_img, 3);
        sViewsWithIds.put(R.id.button_layout, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.save_text, 6);
        sViewsWithIds.put(R.id.sticker, 7);
        sViewsWithIds.put(R.id.sticker_text, 8);
        sViewsWithIds.put(R.id.flip, 9);
        sViewsWithIds.put(R.id.flip_text, 10);
        sViewsWithIds.put(R.id.rel_effects, 11);
        sViewsWithIds.put(R.id.Photo, 12);
        sViewsWithIds.put(R.id.effects_text, 13);
        sViewsWithIds.put(R.id.backgrond_button, 14);
        sViewsWithIds.put(R.id.frames_text, 15);
        sViewsWithIds.put(R.id.sticker_scroll, 16);
        sViewsWithIds.put(R.id.effectsScroll, 17);
        sViewsWithIds.put(R.id.Filter1, 18);
        sViewsWithIds.put(R.id.Filter2, 19);
        sViewsWithIds.put(R.id.Filter3, 20);
        sViewsWithIds.put(R.id.Filter4, 21);
        sViewsWithIds.put(R.id.Filter5, 22);
        sViewsWithIds.put(R.id.Filter6, 23);
        sViewsWithIds.put(R.id.Filter7, 24);
        sViewsWithIds.put(R.id.Filter8, 25);
        sViewsWithIds.put(R.id.Filter9, 26);
        sViewsWithIds.put(R.id.Filter10, 27);
        sViewsWithIds.put(R.id.Filter11, 28);
        sViewsWithIds.put(R.id.Filter12, 29);
        sViewsWithIds.put(R.id.Filter13, 30);
        sViewsWithIds.put(R.id.Filter14, 31);
        sViewsWithIds.put(R.id.Filter15, 32);
        sViewsWithIds.put(R.id.Filter16, 33);
        sViewsWithIds.put(R.id.Filter17, 34);
        sViewsWithIds.put(R.id.Filter18, 35);
        sViewsWithIds.put(R.id.Filter19, 36);
        sViewsWithIds.put(R.id.Filter20, 37);
        sViewsWithIds.put(R.id.backgrounds, 38);
        sViewsWithIds.put(R.id.rel_addPoints, 39);
        sViewsWithIds.put(R.id.gainPoints, 40);
        sViewsWithIds.put(R.id.rel_rewardPoints, 41);
        sViewsWithIds.put(R.id.points, 42);
        sViewsWithIds.put(R.id.coins_layout, 43);
        sViewsWithIds.put(R.id.coins_invisibility, 44);
        sViewsWithIds.put(R.id.main_text, 45);
        sViewsWithIds.put(R.id.center_text, 46);
        sViewsWithIds.put(R.id.sub_text, 47);
        sViewsWithIds.put(R.id.total_points, 48);
        sViewsWithIds.put(R.id.result, 49);
        sViewsWithIds.put(R.id.exit_layout, 50);
        sViewsWithIds.put(R.id.adLayout2, 51);
        sViewsWithIds.put(R.id.fl_adplaceholder2, 52);
        sViewsWithIds.put(R.id.native_ad_container2, 53);
        sViewsWithIds.put(R.id.info, 54);
        sViewsWithIds.put(R.id.yes, 55);
        sViewsWithIds.put(R.id.no, 56);
    }

    /**
     * mapBindings scans root and its descendants once and returns a 57-element array for the
     * private constructor to unpack.
     */
    public ActivityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parameter order of the ActivityEditBinding constructor, not slot order.
     * The first three arguments are slots 18, 27 and 28, which the table gives to Filter1,
     * Filter10 and Filter11. A cast that does not match the real view type throws
     * ClassCastException when the binding is created.
     */
    private ActivityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[40]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.Button) bindings[56]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.Button) bindings[49]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[48]
            , (android.widget.Button) bindings[55]
            );
        // Resets the plain tag on editActLay to null before the root takes its binding tag.
        this.editActLay.setTag(null);
        // Stores this binding under the dataBinding key on the root, which is where
        // ViewDataBinding looks to find the binding from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones starting flags with the single bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets bit 0x1, the only flag in the mapping below, under the lock and then asks the base
     * class to schedule a rebind. Setting the flag first means the pass that requestRebind
     * triggers sees pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the constructor or an invalidateAll call until executeBindings resets the
     * flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true for every variableId, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no expressions to apply, a rebind only clears the dirty flags under the lock, after
     * which hasPendingBindings returns false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Always returns false, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
