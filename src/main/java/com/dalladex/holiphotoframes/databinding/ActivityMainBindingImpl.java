/*
 * Binds the main screen's view tree to typed fields by looking up fifty view ids plus the root. A
 * static table maps each view id to a slot in a 51-entry array. The public constructor has the
 * data binding library fill that array from the root view. The private constructor then casts each
 * slot to its widget type and hands the views to the superclass in that class's parameter order.
 * The layout declares no variables or observable fields, so the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings has nothing to evaluate beyond clearing that
 * flag.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.holiphotoframes.R;

/**
 * Beyond the inherited view fields, the only state is the dirty-flag word, which every access
 * guards with this instance's monitor.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are array slots. Slot 0 is left for the root, so the ids
     * occupy slots 1 through 50 and the array must hold 51 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The private constructor reads each slot back by index. Adding a view therefore needs a
        // new unused slot number, a larger array size in the public constructor, and a matching
        // cast in the superclass call.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, navigation_button goes to slot 1, which the private constructor casts to
        // ImageButton and passes right after the DrawerLayout from slot 0.
        sViewsWithIds.put(R.id.navigation_button, 1);
        sViewsWithIds.put(R.id.appname, 2);
        sViewsWithIds.put(R.id.privacyconsent, 3);
        sViewsWithIds.put(R.id.privacypolicy, 4);
        sViewsWithIds.put(R.id.adLayout, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.fl_adplaceholder, 7);
        sViewsWithIds.put(R.id.frames, 8);
        sViewsWithIds.put(R.id.frames_text, 9);
        sViewsWithIds.put(R.id.backgrounds, 10);
        sViewsWithIds.put(R.id.backgrounds_text, 11);
        sViewsWithIds.put(R.id.greetings, 12);
        sViewsWithIds.put(R.id.greetings_text, 13);
        sViewsWithIds.put(R.id.profile, 14);
        sViewsWithIds.put(R.id.profile_text, 15);
        sViewsWithIds.put(R.id.portrait, 16);
        sViewsWithIds.put(R.id.portrait_text, 17);
        sViewsWithIds.put(R.id.wallpapersad, 18);
        sViewsWithIds.put(R.id.wallpapersad_text, 19);
        sViewsWithIds.put(R.id.layout_shape, 20);
        sViewsWithIds.put(R.id.bg_imag, 21);
        sViewsWithIds.put(R.id.appicon, 22);
        sViewsWithIds.put(R.id.Smarty_t1, 23);
        sViewsWithIds.put(R.id.Smarty_t2, 24);
        sViewsWithIds.put(R.id.smarty, 25);
        sViewsWithIds.put(R.id.layout_shape1, 26);
        sViewsWithIds.put(R.id.bg_imag1, 27);
        sViewsWithIds.put(R.id.appicon1, 28);
        sViewsWithIds.put(R.id.blendme_t1, 29);
        sViewsWithIds.put(R.id.blendme_t2, 30);
        sViewsWithIds.put(R.id.blendme, 31);
        sViewsWithIds.put(R.id.layout_shape2, 32);
        sViewsWithIds.put(R.id.bg_imag2, 33);
        sViewsWithIds.put(R.id.appicon2, 34);
        sViewsWithIds.put(R.id.gridstyle_t1, 35);
        sViewsWithIds.put(R.id.gridstyle_t2, 36);
        sViewsWithIds.put(R.id.gridstyle, 37);
        sViewsWithIds.put(R.id.layout_shape3, 38);
        sViewsWithIds.put(R.id.bg_imag3, 39);
        sViewsWithIds.put(R.id.appicon3, 40);
        sViewsWithIds.put(R.id.bgremover_t1, 41);
        sViewsWithIds.put(R.id.bgremover_t2, 42);
        sViewsWithIds.put(R.id.blurfoto, 43);
        sViewsWithIds.put(R.id.layout_shape4, 44);
        sViewsWithIds.put(R.id.bg_imag4, 45);
        sViewsWithIds.put(R.id.appicon4, 46);
        sViewsWithIds.put(R.id.boom_t1, 47);
        sViewsWithIds.put(R.id.boom_t2, 48);
        sViewsWithIds.put(R.id.boom, 49);
        sViewsWithIds.put(R.id.navigation_view, 50);
    }

    /**
     * Walks the view tree under root via mapBindings, which puts the root at slot 0 and each view
     * whose id appears in sViewsWithIds at its mapped slot, then delegates with that array.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Casts are chosen by slot, not by id, so the argument order must match ActivityMainBinding's
     * constructor exactly. For example, slot 23 (Smarty_t1) is the first view argument and slot 5
     * (adLayout) is the third. A view of a different type in the layout fails here with a
     * ClassCastException.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[46]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[44]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[50]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the drawer's plain view tag. The drawer is bindings[0], the same view as root.
        this.myDrawerLayout.setTag(null);
        // Stores this binding under the library's dataBinding tag key, so the binding can later be
        // retrieved from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit while holding the lock, then calls requestRebind after the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags. It reads under the
     * same lock that writes them.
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
     * The layout has no variables, so any id is accepted without storing anything, and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are tracked, so change notifications never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only resets the flags to zero. After that,
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
