/*
 * Binds the views of the image eraser layout to typed fields. A static id table tells mapBindings
 * which inflated view goes into which slot of a 46-element array, and the private constructor
 * casts each slot to its widget type and hands it to the superclass. The layout has no variables
 * or observed fields, so setVariable and onFieldChange do no work and executeBindings only clears
 * the dirty flag. The constructor ends by marking the binding dirty and requesting a rebind, and
 * hasPendingBindings reports true until that rebind runs.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.holiphotoframes.R;

/**
 * Concrete binding for activity_image_eraser. Dirty tracking uses one value: invalidateAll sets it
 * to 1 and executeBindings() resets it to 0.
 */
public class ActivityImageEraserBindingImpl extends ActivityImageEraserBinding  {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the bindings array, using slots 1 to 45.
        // Slot 0 is left out of the table and holds the view passed as rootRelative12, so the
        // array needs 46 entries, the count passed to mapBindings. Adding a view means adding an
        // id here, raising that count and adding a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.brush_offset_layout, 3);
        sViewsWithIds.put(R.id.offset_layout, 4);
        sViewsWithIds.put(R.id.seek_offset_text, 5);
        sViewsWithIds.put(R.id.seek_offset, 6);
        sViewsWithIds.put(R.id.brush_layout, 7);
        sViewsWithIds.put(R.id.seek_brush_text, 8);
        sViewsWithIds.put(R.id.seek_brush, 9);
        sViewsWithIds.put(R.id.threshold_layout, 10);
        sViewsWithIds.put(R.id.seek_threshold_text, 11);
        sViewsWithIds.put(R.id.seek_threshold, 12);
        sViewsWithIds.put(R.id.smoothness_layout, 13);
        sViewsWithIds.put(R.id.seek_smooth_text, 14);
        sViewsWithIds.put(R.id.seek_smoothness, 15);
        sViewsWithIds.put(R.id.ad_layout, 16);
        sViewsWithIds.put(R.id.fl_adplaceholder, 17);
        sViewsWithIds.put(R.id.close_ad, 18);
        sViewsWithIds.put(R.id.bottom_layout, 19);
        sViewsWithIds.put(R.id.auto_eraser, 20);
        sViewsWithIds.put(R.id.auto_erase_text, 21);
        sViewsWithIds.put(R.id.eraser, 22);
        sViewsWithIds.put(R.id.eraser_text, 23);
        sViewsWithIds.put(R.id.repair, 24);
        sViewsWithIds.put(R.id.repair_text, 25);
        sViewsWithIds.put(R.id.zoom, 26);
        sViewsWithIds.put(R.id.zoom_text, 27);
        sViewsWithIds.put(R.id.bg_color, 28);
        sViewsWithIds.put(R.id.bg_color_text, 29);
        sViewsWithIds.put(R.id.header_layout, 30);
        sViewsWithIds.put(R.id.ad, 31);
        sViewsWithIds.put(R.id.ad_text, 32);
        sViewsWithIds.put(R.id.undo, 33);
        sViewsWithIds.put(R.id.undo_text, 34);
        sViewsWithIds.put(R.id.redo, 35);
        sViewsWithIds.put(R.id.redo_text, 36);
        sViewsWithIds.put(R.id.done_eraser, 37);
        sViewsWithIds.put(R.id.done_eraser_text, 38);
        sViewsWithIds.put(R.id.exit_layout, 39);
        sViewsWithIds.put(R.id.at1, 40);
        sViewsWithIds.put(R.id.banner_adView1, 41);
        sViewsWithIds.put(R.id.info, 42);
        sViewsWithIds.put(R.id.options_exit, 43);
        sViewsWithIds.put(R.id.yes, 44);
        sViewsWithIds.put(R.id.no, 45);
    }
    /**
     * Starts as -1 (all bits set), so the binding already counts as pending before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityImageEraserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the filled array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityImageEraserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor's parameter order exactly. Each
        // cast throws ClassCastException if the layout's widget type for that slot differs; for
        // example, bindings[41] must be an AdView.
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageButton) bindings[20]
            , (com.google.android.gms.ads.AdView) bindings[41]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[45]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.Button) bindings[44]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the plain tag of the view in slot 0. The keyed tag set on root on the next line
        // is stored separately from the plain tag and is not affected.
        this.rootRelative12.setTag(null);
        // tag the root view with this binding
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, after every field and the root tag are set, because it goes on to call
        // requestRebind().
        invalidateAll();
    }

    /**
     * With no bound expressions there is nothing to write into the views, so a rebind only marks
     * the binding clean.
     */
    @Override
    protected final void executeBindings() {
        // Locks the same monitor as hasPendingBindings and invalidateAll, so a read of the flag
        // cannot interleave with a write from another thread.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. This holds from construction until
            // executeBindings() resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is 0, after executeBindings and before the next
        // invalidateAll.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released, so the rebind request is never made while the monitor
        // is held.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled but stores nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty or
        // triggers a rebind.
        return false;
    }
}
