/*
 * Builds the greetings screen binding from an inflated view tree. The id table assigns slots 1 to
 * 12, and mapBindings returns a 13-element array with the root in slot 0. The private constructor
 * passes every slot to ActivityGreetingsBinding in that class's alphabetical parameter order. The
 * layout has no variables, so the dirty-flag cycle started by invalidateAll ends in an
 * executeBindings that only clears the flag.
 */
package com.dalladex.holiphotoframes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.holiphotoframes.R;

public class ActivityGreetingsBindingImpl extends ActivityGreetingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example R.id.back gets slot 7, and bindings[7] becomes the first argument, cast to
        // ImageButton, for the back field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.bannerAd, 2);
        sViewsWithIds.put(R.id.rel, 3);
        sViewsWithIds.put(R.id.greeting, 4);
        sViewsWithIds.put(R.id.gifImageview, 5);
        sViewsWithIds.put(R.id.linear, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.back_text, 8);
        sViewsWithIds.put(R.id.share, 9);
        sViewsWithIds.put(R.id.share_text, 10);
        sViewsWithIds.put(R.id.holiwisheslayout, 11);
        sViewsWithIds.put(R.id.statusrecyclerview, 12);
    }

    public ActivityGreetingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 must be one more than the highest slot in the table, so slot 12 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGreetingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the sixth argument, greetingActLay, so that field refers to the root
        // view.
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Resets the plain tag on the root layout, then stores this binding under the dataBinding
        // key on root.
        this.greetingActLay.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the single dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under the instance lock, the same lock that hasPendingBindings and
        // executeBindings use.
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

    /**
     * Returns true for any variableId and keeps nothing, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // A rebind only resets the flags to 0, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no field change ever requests a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
