/*
 * Holds typed, non-null references to the nineteen views of the activity_greetings_grid layout and
 * the static helpers that produce them. inflate builds the tree from
 * R.layout.activity_greetings_grid, and bind attaches to a tree that already exists. The
 * parameterless-component overloads pass DataBindingUtil's default component to the deprecated
 * overloads, and those reach ViewDataBinding. The views arrive once through the constructor and
 * are kept in final fields.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.holiphotoframes.R;

/**
 * Abstract, so callers obtain instances through bind or inflate rather than by construction.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityGreetingsGridBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adLayout2;

    /**
     * LottieAnimationView is the Lottie library view that plays Lottie animations.
     */
    @NonNull
    public final LottieAnimationView animationViewAd;

    @NonNull
    public final LinearLayout bannerAd;

    @NonNull
    public final RelativeLayout exitLayout;

    @NonNull
    public final FrameLayout flAdplaceholder2;

    @NonNull
    public final TextView funnymessages;

    @NonNull
    public final RelativeLayout greetinggridactlay;

    @NonNull
    public final TextView hindimessages;

    @NonNull
    public final TextView holimessages;

    @NonNull
    public final TextView holistatus;

    @NonNull
    public final RelativeLayout holiwishesLay;

    /**
     * A RecyclerView, which shows its content only after an adapter and layout manager are set on
     * it.
     */
    @NonNull
    public final RecyclerView imgScrollview;

    @NonNull
    public final TextView imgText;

    @NonNull
    public final TextView info;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final LinearLayout nativeAdContainer2;

    @NonNull
    public final Button no;

    @NonNull
    public final RelativeLayout relLottieAd;

    @NonNull
    public final Button yes;

    /**
     * The parameters are in alphabetical order by field name, from adLayout2 to yes. A subclass
     * must pass the views in exactly that order, since many share a type and a swap would not be
     * caught at compile time.
     */
    public ActivityGreetingsGridBinding(Object _bindingComponent, View _root,
        LinearLayout adLayout2, LottieAnimationView animationViewAd, LinearLayout bannerAd,
        RelativeLayout exitLayout, FrameLayout flAdplaceholder2, TextView funnymessages,
        RelativeLayout greetinggridactlay, TextView hindimessages, TextView holimessages,
        TextView holistatus, RelativeLayout holiwishesLay, RecyclerView imgScrollview,
        TextView imgText, TextView info, LinearLayout linear, LinearLayout nativeAdContainer2,
        Button no, RelativeLayout relLottieAd, Button yes) {
        // The 0 declares no observable fields for ViewDataBinding to track.
        super(_bindingComponent, _root, 0);
        this.adLayout2 = adLayout2;
        this.animationViewAd = animationViewAd;
        this.bannerAd = bannerAd;
        this.exitLayout = exitLayout;
        this.flAdplaceholder2 = flAdplaceholder2;
        this.funnymessages = funnymessages;
        this.greetinggridactlay = greetinggridactlay;
        this.hindimessages = hindimessages;
        this.holimessages = holimessages;
        this.holistatus = holistatus;
        this.holiwishesLay = holiwishesLay;
        this.imgScrollview = imgScrollview;
        this.imgText = imgText;
        this.info = info;
        this.linear = linear;
        this.nativeAdContainer2 = nativeAdContainer2;
        this.no = no;
        this.relLottieAd = relLottieAd;
        this.yes = yes;
    }

    /**
     * Wraps a tree that is already inflated from activity_greetings_grid, using the default
     * component.
     */
    public static ActivityGreetingsGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new tree with no parent and the default component.
     */
    @NonNull
    public static ActivityGreetingsGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding for view as layout activity_greetings_grid through ViewDataBinding and
     * casts it to this type.
     */
    @Deprecated
    public static ActivityGreetingsGridBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGreetingsGridBinding) bind(component, view, R.layout.activity_greetings_grid);
    }

    /**
     * root supplies layout params and is the parent only when attachToRoot is true. Passing null
     * is allowed.
     */
    @NonNull
    public static ActivityGreetingsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGreetingsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths use the same fixed layout id, and only parent, attachment and
        // component vary.
        return ViewDataBinding.<ActivityGreetingsGridBinding>inflateInternal(inflater, R.layout.activity_greetings_grid, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGreetingsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false for attachment, so the new root is not added to any
        // container.
        return ViewDataBinding.<ActivityGreetingsGridBinding>inflateInternal(inflater, R.layout.activity_greetings_grid, null, false, component);
    }
}
