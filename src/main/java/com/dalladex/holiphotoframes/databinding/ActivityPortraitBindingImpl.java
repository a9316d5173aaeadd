/*
 * Connects the inflated portrait-screen layout to its binding fields. A static table gives each
 * view id a slot number, and mapBindings walks the view tree to fill an Object array by those
 * slots. The private constructor then casts each slot to its widget type and hands it to the
 * parent constructor. The layout has no variables and no observed fields, so the dirty flag only
 * records that a rebind was requested, and executeBindings just clears it. Construction has to end
 * with invalidateAll, which sets the single dirty bit and asks for a rebind.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.holiphotoframes.R;

public class ActivityPortraitBindingImpl extends ActivityPortraitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves views only through the id table below.
        sIncludes = null;
        // Each id maps to a fixed slot in the bindings array. Slots run from 1 to 67 with no gaps,
        // and slot 0 is kept for the root view, which is why 68 is passed as the array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.main_relative, 2);
        sViewsWithIds.put(R.id.rootRelative, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.top, 5);
        sViewsWithIds.put(R.id.rel_addPoints, 6);
        sViewsWithIds.put(R.id.gainPoints, 7);
        sViewsWithIds.put(R.id.rel_rewardPoints, 8);
        sViewsWithIds.put(R.id.points, 9);
        sViewsWithIds.put(R.id.scrollView_stickers, 10);
        sViewsWithIds.put(R.id.scrollViewImages_portrait, 11);
        sViewsWithIds.put(R.id.effectsScroll, 12);
        // For example, R.id.Filter1 gets slot 13, so bindings[13] is the view later cast to
        // ImageButton. The twenty filter ids fill slots 13 through 32 in order.
        sViewsWithIds.put(R.id.Filter1, 13);
        sViewsWithIds.put(R.id.Filter2, 14);
        sViewsWithIds.put(R.id.Filter3, 15);
        sViewsWithIds.put(R.id.Filter4, 16);
        sViewsWithIds.put(R.id.Filter5, 17);
        sViewsWithIds.put(R.id.Filter6, 18);
        sViewsWithIds.put(R.id.Filter7, 19);
        sViewsWithIds.put(R.id.Filter8, 20);
        sViewsWithIds.put(R.id.Filter9, 21);
        sViewsWithIds.put(R.id.Filter10, 22);
        sViewsWithIds.put(R.id.Filter11, 23);
        sViewsWithIds.put(R.id.Filter12, 24);
        sViewsWithIds.put(R.id.Filter13, 25);
        sViewsWithIds.put(R.id.Filter14, 26);
        sViewsWithIds.put(R.id.Filter15, 27);
        sViewsWithIds.put(R.id.Filter16, 28);
        sViewsWithIds.put(R.id.Filter17, 29);
        sViewsWithIds.put(R.id.Filter18, 30);
        sViewsWithIds.put(R.id.Filter19, 31);
        sViewsWithIds.put(R.id.Filter20, 32);
        sViewsWithIds.put(R.id.buttonlayout, 33);
        sViewsWithIds.put(R.id.rel_frame, 34);
        sViewsWithIds.put(R.id.selectsuitbutton, 35);
        sViewsWithIds.put(R.id.frames_text, 36);
        sViewsWithIds.put(R.id.rel_flip, 37);
        sViewsWithIds.put(R.id.flipview, 38);
        sViewsWithIds.put(R.id.flip_text, 39);
        sViewsWithIds.put(R.id.rel_effects, 40);
        sViewsWithIds.put(R.id.Photo, 41);
        sViewsWithIds.put(R.id.effects_text, 42);
        sViewsWithIds.put(R.id.rel_sticker, 43);
        sViewsWithIds.put(R.id.sticker, 44);
        sViewsWithIds.put(R.id.sticker_text, 45);
        sViewsWithIds.put(R.id.rel_save, 46);
        sViewsWithIds.put(R.id.shareimagebutton, 47);
        sViewsWithIds.put(R.id.save_text, 48);
        sViewsWithIds.put(R.id.rel_ad_Dialog, 49);
        sViewsWithIds.put(R.id.but_watchlater, 50);
        sViewsWithIds.put(R.id.but_watchnow, 51);
        sViewsWithIds.put(R.id.coins_layout, 52);
        sViewsWithIds.put(R.id.coins_invisibility, 53);
        sViewsWithIds.put(R.id.main_text, 54);
        sViewsWithIds.put(R.id.center_text, 55);
        sViewsWithIds.put(R.id.sub_text, 56);
        sViewsWithIds.put(R.id.total_points, 57);
        sViewsWithIds.put(R.id.result, 58);
        sViewsWithIds.put(R.id.exit_layout, 59);
        sViewsWithIds.put(R.id.adLayout2, 60);
        sViewsWithIds.put(R.id.fl_adplaceholder2, 61);
        sViewsWithIds.put(R.id.native_ad_container2, 62);
        sViewsWithIds.put(R.id.info, 63);
        sViewsWithIds.put(R.id.yes, 64);
        sViewsWithIds.put(R.id.no, 65);
        sViewsWithIds.put(R.id.rel_lottie_ad, 66);
        sViewsWithIds.put(R.id.animation_view_ad, 67);
    }
    /**
     * The root RelativeLayout from slot 0 is kept here because no parent field receives it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 68 must be greater than the highest slot number in sViewsWithIds. Otherwise
        // storing the view for slot 67 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    private ActivityPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // and its cast must agree with that view's type in the layout. A mismatch throws
        // ClassCastException here, while the screen is being built. This call passes root first
        // and bindingComponent last.
        super(root
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[65]
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[64]
            , (android.widget.FrameLayout) bindings[61]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[57]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[67]
            , bindingComponent
            );
        // Slot 0 always holds the root itself, so the cast to RelativeLayout depends on the
        // layout's root being that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has located it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so a later lookup
        // from that view finds this instance instead of creating a second one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must come after all fields are set. It replaces the all-ones initial flags with one bit
        // and schedules a rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, because no variables or observed fields need bits of
                // their own.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request does not run while this
        // object's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a
        // concurrent clear is not half seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variable id and stores nothing, since the layout declares no
        // variables to receive it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to write into views, so clearing the flags is the whole
            // pass. Afterward hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
