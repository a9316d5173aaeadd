/*
 * Concrete binding for activity_choose_option that finds its views in one pass and tracks whether
 * a rebind is pending. A static table maps 25 view ids to slots 1 to 25 of a bindings array.
 * mapBindings fills that array from the root, slot 0 holding the root itself, and the private
 * constructor casts each slot into the superclass field it belongs to. The class stores no
 * variables and writes nothing to views, so the dirty-flag cycle only reports pending state:
 * invalidateAll sets the flag, requestRebind schedules executeBindings, and executeBindings clears
 * it. mDirtyFlags starts with every bit set, so bindings count as pending even before
 * invalidateAll runs.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.holiphotoframes.R;

public class ActivityChooseOptionBindingImpl extends ActivityChooseOptionBinding  {

    /**
     * Null because the layout has no include slots for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the indexes cast in the private constructor. For example
        // R.id.CropImageView maps to 25, and bindings[25] is cast to CropImageView. Slot 0 is
        // absent from the table because the root occupies it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text2, 1);
        sViewsWithIds.put(R.id.banner_ad_adapting, 2);
        sViewsWithIds.put(R.id.buttonLayout, 3);
        sViewsWithIds.put(R.id.camera, 4);
        sViewsWithIds.put(R.id.gallery_text, 5);
        sViewsWithIds.put(R.id.gallery, 6);
        sViewsWithIds.put(R.id.camera_text, 7);
        sViewsWithIds.put(R.id.buttonLayout1, 8);
        sViewsWithIds.put(R.id.greeting, 9);
        sViewsWithIds.put(R.id.greeting_text, 10);
        sViewsWithIds.put(R.id.holiwishes, 11);
        sViewsWithIds.put(R.id.holiwishes_text, 12);
        sViewsWithIds.put(R.id.gif_greeting, 13);
        sViewsWithIds.put(R.id.gif_greeting_text, 14);
        sViewsWithIds.put(R.id.text_com, 15);
        sViewsWithIds.put(R.id.adLayout, 16);
        sViewsWithIds.put(R.id.cardView, 17);
        sViewsWithIds.put(R.id.fl_adplaceholder, 18);
        sViewsWithIds.put(R.id.Crop_Activity, 19);
        sViewsWithIds.put(R.id.Header_Layout, 20);
        sViewsWithIds.put(R.id.free_size, 21);
        sViewsWithIds.put(R.id.square, 22);
        sViewsWithIds.put(R.id.rotate, 23);
        sViewsWithIds.put(R.id.done, 24);
        sViewsWithIds.put(R.id.CropImageView, 25);
    }

    public ActivityChooseOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array: 25 mapped ids plus slot 0 for the root. Mapping
        // another id needs both a larger count and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the static table. chooseActLay receives bindings[0], the root view,
     * and text2 receives bindings[1] because R.id.text2 maps to 1.
     */
    private ActivityChooseOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[19]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[24]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (pl.droidsonroids.gif.GifImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the root's tag before setRootTag stores this binding on the root, so a later
        // lookup from the root view finds this binding.
        this.chooseActLay.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write; requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing anything, because this
        // binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, no field change is tracked; returning false requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since no view value depends on a variable;
        // afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
