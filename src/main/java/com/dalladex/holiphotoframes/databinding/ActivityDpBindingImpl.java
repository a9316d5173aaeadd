/*
 * Wires the views of a layout into a data binding object that holds direct references to them and
 * evaluates no expressions. A static table maps each view id to a slot in the array that
 * mapBindings fills from the view tree. The private constructor casts those slots and hands them
 * to the superclass. Rebinding is driven by mDirtyFlags: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero, all
 * under the instance lock.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.holiphotoframes.R;

/**
 * Binds no variables or expressions: setVariable ignores its arguments and executeBindings only
 * clears the dirty flags.
 */
public class ActivityDpBindingImpl extends ActivityDpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layout is pulled in through an include tag, so no included sub-layout gets a binding
        // of its own during mapping.
        sIncludes = null;
        // Slot numbers run from 1 to 66, and slot 0 is kept for the root view, which is why
        // mapBindings is asked for 67 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put sends the view with that resource id into that index of the bindings array; the
        // view with R.id.yes, for example, lands in bindings[63] and is passed below as the sixth
        // Button argument.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.rootRelative, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.top, 4);
        sViewsWithIds.put(R.id.scrollView_stickers, 5);
        sViewsWithIds.put(R.id.scrollViewImages_frames, 6);
        sViewsWithIds.put(R.id.effectsScroll, 7);
        sViewsWithIds.put(R.id.Filter1, 8);
        sViewsWithIds.put(R.id.Filter2, 9);
        sViewsWithIds.put(R.id.Filter3, 10);
        sViewsWithIds.put(R.id.Filter4, 11);
        sViewsWithIds.put(R.id.Filter5, 12);
        sViewsWithIds.put(R.id.Filter6, 13);
        sViewsWithIds.put(R.id.Filter7, 14);
        sViewsWithIds.put(R.id.Filter8, 15);
        sViewsWithIds.put(R.id.Filter9, 16);
        sViewsWithIds.put(R.id.Filter10, 17);
        sViewsWithIds.put(R.id.Filter11, 18);
        sViewsWithIds.put(R.id.Filter12, 19);
        sViewsWithIds.put(R.id.Filter13, 20);
        sViewsWithIds.put(R.id.Filter14, 21);
        sViewsWithIds.put(R.id.Filter15, 22);
        sViewsWithIds.put(R.id.Filter16, 23);
        sViewsWithIds.put(R.id.Filter17, 24);
        sViewsWithIds.put(R.id.Filter18, 25);
        sViewsWithIds.put(R.id.Filter19, 26);
        sViewsWithIds.put(R.id.Filter20, 27);
        sViewsWithIds.put(R.id.buttonlayout, 28);
        sViewsWithIds.put(R.id.rel_frame, 29);
        sViewsWithIds.put(R.id.selectsuitbutton, 30);
        sViewsWithIds.put(R.id.frames_text, 31);
        sViewsWithIds.put(R.id.rel_flip, 32);
        sViewsWithIds.put(R.id.flipview, 33);
        sViewsWithIds.put(R.id.flip_text, 34);
        sViewsWithIds.put(R.id.rel_effects, 35);
        sViewsWithIds.put(R.id.Photo, 36);
        sViewsWithIds.put(R.id.effects_text, 37);
        sViewsWithIds.put(R.id.rel_sticker, 38);
        sViewsWithIds.put(R.id.sticker, 39);
        sViewsWithIds.put(R.id.sticker_text, 40);
        sViewsWithIds.put(R.id.rel_save, 41);
        sViewsWithIds.put(R.id.shareimagebutton, 42);
        sViewsWithIds.put(R.id.save_text, 43);
        sViewsWithIds.put(R.id.rel_ad_Dialog, 44);
        sViewsWithIds.put(R.id.but_watchlater, 45);
        sViewsWithIds.put(R.id.but_watchnow, 46);
        sViewsWithIds.put(R.id.rel_addPoints, 47);
        sViewsWithIds.put(R.id.gainPoints, 48);
        sViewsWithIds.put(R.id.rel_rewardPoints, 49);
        sViewsWithIds.put(R.id.points, 50);
        sViewsWithIds.put(R.id.coins_layout, 51);
        sViewsWithIds.put(R.id.coins_invisibility, 52);
        sViewsWithIds.put(R.id.main_text, 53);
        sViewsWithIds.put(R.id.center_text, 54);
        sViewsWithIds.put(R.id.sub_text, 55);
        sViewsWithIds.put(R.id.total_points, 56);
        sViewsWithIds.put(R.id.result, 57);
        sViewsWithIds.put(R.id.exit_layout, 58);
        sViewsWithIds.put(R.id.adLayout2, 59);
        sViewsWithIds.put(R.id.fl_adplaceholder2, 60);
        sViewsWithIds.put(R.id.native_ad_container2, 61);
        sViewsWithIds.put(R.id.info, 62);
        sViewsWithIds.put(R.id.yes, 63);
        sViewsWithIds.put(R.id.no, 64);
        sViewsWithIds.put(R.id.rel_lottie_ad, 65);
        sViewsWithIds.put(R.id.animation_view_ad, 66);
    }

    /**
     * mapBindings walks the view tree under root once and returns an Object array of 67 entries
     * indexed by the table above; a slot whose view it does not find stays null.
     */
    public ActivityDpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not slot order: Filter1's
     * slot 8 is followed by slot 17, which the table gives to Filter10, and only then by slot 9
     * for Filter2. Every slot is cast, so a view of another type in a slot fails here with
     * ClassCastException.
     */
    private ActivityDpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[64]
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[63]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[56]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[66]
            , bindingComponent
            );
        // dpactLay is assigned by the superclass constructor from these arguments; its tag is
        // cleared only after mapBindings has finished reading view tags.
        this.dpactLay.setTag(null);
        // Storing this binding under the dataBinding key lets the data binding library find it
        // again from the root view, for instance through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty so that the first scheduled rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; this replaces the all-ones starting
                // value on the constructor's call.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it now, so
        // several invalidations in a row are handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under. Returns true
        // from invalidateAll until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored or read anywhere in
        // this class.
        boolean variableSet = true;
            return variableSet;
    }

    // Executes the pending bindings; there are none, so only the dirty flags are cleared
    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change notification never leads to a rebind.
        return false;
    }

    /**
     * Field initializers run after the superclass constructor returns, so this all-ones value
     * exists only until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
