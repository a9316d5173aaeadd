/*
 * Turns an inflated layout's root view into its generated binding object. getDataBinder compares
 * the requested layout id with the root view's tag, and when both name the same layout it builds
 * that layout's binding implementation with the given component and view. The array overload, the
 * tag-to-layout lookup and the id-to-name lookup return null or 0 for every input.
 */
package androidx.databinding;

import android.view.View;

import com.dalladex.holiphotoframes.R;
import com.dalladex.holiphotoframes.databinding.ActivityAutoBgBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityChooseOptionBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityDpBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityEditBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityGreetingsBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityGreetingsGridBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityImageEraserBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityMainBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityPortraitBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivityShareImageBindingImpl;
import com.dalladex.holiphotoframes.databinding.ActivitySplashBindingImpl;

/**
 * The mapper that DataBindingUtil creates: maps each of the app's 11 binding layouts to its
 * binding class. A layout's root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is the only check that the view really is the root of the layout asked for, so a
        // view without one is refused before any layout is tried.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each branch needs both the layout id and the tag to match. For example, layoutId
        // R.layout.activity_main with tag "layout/activity_main_0" yields ActivityMainBindingImpl,
        // while the same id with "layout/activity_dp_0" matches no branch. String.equals is false
        // for a tag that is not a String, so such a tag also falls through.
        if (layoutId == R.layout.activity_auto_bg && "layout/activity_auto_bg_0".equals(tag)) {
            return new ActivityAutoBgBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_choose_option && "layout/activity_choose_option_0".equals(tag)) {
            return new ActivityChooseOptionBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_dp && "layout/activity_dp_0".equals(tag)) {
            return new ActivityDpBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_edit && "layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_greetings && "layout/activity_greetings_0".equals(tag)) {
            return new ActivityGreetingsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_greetings_grid && "layout/activity_greetings_grid_0".equals(tag)) {
            return new ActivityGreetingsGridBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_image_eraser && "layout/activity_image_eraser_0".equals(tag)) {
            return new ActivityImageEraserBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_portrait && "layout/activity_portrait_0".equals(tag)) {
            return new ActivityPortraitBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_share_image && "layout/activity_share_image_0".equals(tag)) {
            return new ActivityShareImageBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_splash && "layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
        }
        // Reached for an id outside the eleven layouts, or for a known id whose root tag names
        // another layout or has another suffix. The message carries both values to show which one
        // disagreed.
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
