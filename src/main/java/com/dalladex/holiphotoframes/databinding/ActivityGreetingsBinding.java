/*
 * Holds typed, non-null references to the views of the activity_greetings layout and offers static
 * ways to get them. bind wraps a view tree that is already inflated, while inflate creates the
 * tree from R.layout.activity_greetings. The short overloads pass DataBindingUtil's default
 * component to the deprecated overloads, and those call into ViewDataBinding. A subclass hands the
 * views to the constructor, which stores each one in a final field.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.holiphotoframes.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so callers get instances only from bind or inflate, typed as this class.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityGreetingsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton back;

    @NonNull
    public final TextView backText;

    @NonNull
    public final LinearLayout bannerAd;

    /**
     * GifImageView comes from the pl.droidsonroids gif library and can show animated GIF images.
     */
    @NonNull
    public final GifImageView gifImageview;

    @NonNull
    public final ImageView greeting;

    @NonNull
    public final RelativeLayout greetingActLay;

    @NonNull
    public final RelativeLayout holiwisheslayout;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final RelativeLayout rel;

    @NonNull
    public final ImageButton share;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final RecyclerView statusrecyclerview;

    @NonNull
    public final TextView text;

    /**
     * Each view is kept in the final field of the same name. The parameters are in alphabetical
     * order by field name, and callers must pass the views in that order.
     */
    public ActivityGreetingsBinding(Object _bindingComponent, View _root, ImageButton back,
        TextView backText, LinearLayout bannerAd, GifImageView gifImageview, ImageView greeting,
        RelativeLayout greetingActLay, RelativeLayout holiwisheslayout, LinearLayout linear,
        RelativeLayout rel, ImageButton share, TextView shareText, RecyclerView statusrecyclerview,
        TextView text) {
        // The last argument, 0, tells ViewDataBinding that this layout has no observable fields to
        // watch.
        super(_bindingComponent, _root, 0);
        this.back = back;
        this.backText = backText;
        this.bannerAd = bannerAd;
        this.gifImageview = gifImageview;
        this.greeting = greeting;
        this.greetingActLay = greetingActLay;
        this.holiwisheslayout = holiwisheslayout;
        this.linear = linear;
        this.rel = rel;
        this.share = share;
        this.shareText = shareText;
        this.statusrecyclerview = statusrecyclerview;
        this.text = text;
    }

    /**
     * Binds a view that is already inflated from activity_greetings, using the default component.
     */
    public static ActivityGreetingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up or creates the binding for view as layout activity_greetings through
     * ViewDataBinding and casts it to this type.
     */
    @Deprecated
    public static ActivityGreetingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGreetingsBinding) bind(component, view, R.layout.activity_greetings);
    }

    /**
     * root is the parent whose layout params the new tree gets, and the tree is added to it only
     * when attachToRoot is true. A null root is allowed.
     */
    @NonNull
    public static ActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the fixed activity_greetings layout id, so the caller only controls the parent,
        // attachment and component.
        return ViewDataBinding.<ActivityGreetingsBinding>inflateInternal(inflater, R.layout.activity_greetings, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root has no layout params
        // from a container.
        return ViewDataBinding.<ActivityGreetingsBinding>inflateInternal(inflater, R.layout.activity_greetings, null, false, component);
    }
}
