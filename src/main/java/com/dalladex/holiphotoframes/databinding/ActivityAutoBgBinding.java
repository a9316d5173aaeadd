/*
 * Holds a typed, final reference to each view of the activity_auto_bg layout and provides static
 * entry points that either inflate that layout or attach to an already inflated view. The short
 * overloads fill in DataBindingUtil's default component and pass through to the overloads that
 * take an explicit component. Those call ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_auto_bg and cast the result to this type. Callers then reach views through the
 * public fields instead of looking them up by id.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.holiphotoframes.R;

/**
 * Each view field is final and marked non-null, so a subclass must supply every view once, through
 * the constructor, and no reference changes afterwards.
 */
public abstract class ActivityAutoBgBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLayout2;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LottieAnimationView animationViewAd;
    @NonNull
    public final RelativeLayout autoBgLay;
    @NonNull
    public final ImageButton backbutton;
    @NonNull
    public final TextView backbuttonText;
    @NonNull
    public final ImageButton backgroundimages;
    @NonNull
    public final TextView backgroundimagesText;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final LinearLayout buttonlayout;
    @NonNull
    public final ImageButton eraseimage;
    @NonNull
    public final TextView eraseimageText;
    @NonNull
    public final RelativeLayout exitLayout;
    @NonNull
    public final FrameLayout flAdplaceholder2;
    @NonNull
    public final ImageButton flip;
    @NonNull
    public final TextView flipText;
    @NonNull
    public final RelativeLayout headerlayout;
    @NonNull
    public final TextView info;
    @NonNull
    public final LinearLayout nativeAdContainer2;
    @NonNull
    public final Button no;
    @NonNull
    public final ImageView originalImage;
    @NonNull
    public final RelativeLayout relEffectsDailog;
    @NonNull
    public final RelativeLayout relLottieAd;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final RecyclerView scrollViewImagesFrames;
    @NonNull
    public final ImageButton shareimagebutton;
    @NonNull
    public final ImageButton stickers;
    @NonNull
    public final RecyclerView stickersRecyclerviews;
    @NonNull
    public final TextView stickersText;
    @NonNull
    public final TextView text;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final Button yes;

    /**
     * Parameters come in alphabetical field order, not layout order. Many neighbours share a type,
     * such as backbutton and backgroundimages (both ImageButton), so putting arguments in the
     * wrong order compiles and silently swaps views.
     */
    public ActivityAutoBgBinding(Object _bindingComponent, View _root, LinearLayout adLayout2, LottieAnimationView animationView, LottieAnimationView animationViewAd, RelativeLayout autoBgLay, ImageButton backbutton, TextView backbuttonText, ImageButton backgroundimages, TextView backgroundimagesText, ImageView bottomImage, LinearLayout buttonlayout, ImageButton eraseimage, TextView eraseimageText, RelativeLayout exitLayout, FrameLayout flAdplaceholder2, ImageButton flip, TextView flipText, RelativeLayout headerlayout, TextView info, LinearLayout nativeAdContainer2, Button no, ImageView originalImage, RelativeLayout relEffectsDailog, RelativeLayout relLottieAd, RelativeLayout rootLayout, TextView saveText, RecyclerView scrollViewImagesFrames, ImageButton shareimagebutton, ImageButton stickers, RecyclerView stickersRecyclerviews, TextView stickersText, TextView text, ImageView topImage, Button yes) {
        // The third argument is the count of observable local fields. Passing 0 means no field is
        // watched for changes, which fits the subclass's onFieldChange always returning false.
        super(_bindingComponent, _root, 0);
        this.adLayout2 = adLayout2;
        this.animationView = animationView;
        this.animationViewAd = animationViewAd;
        this.autoBgLay = autoBgLay;
        this.backbutton = backbutton;
        this.backbuttonText = backbuttonText;
        this.backgroundimages = backgroundimages;
        this.backgroundimagesText = backgroundimagesText;
        this.bottomImage = bottomImage;
        this.buttonlayout = buttonlayout;
        this.eraseimage = eraseimage;
        this.eraseimageText = eraseimageText;
        this.exitLayout = exitLayout;
        this.flAdplaceholder2 = flAdplaceholder2;
        this.flip = flip;
        this.flipText = flipText;
        this.headerlayout = headerlayout;
        this.info = info;
        this.nativeAdContainer2 = nativeAdContainer2;
        this.no = no;
        this.originalImage = originalImage;
        this.relEffectsDailog = relEffectsDailog;
        this.relLottieAd = relLottieAd;
        this.rootLayout = rootLayout;
        this.saveText = saveText;
        this.scrollViewImagesFrames = scrollViewImagesFrames;
        this.shareimagebutton = shareimagebutton;
        this.stickers = stickers;
        this.stickersRecyclerviews = stickersRecyclerviews;
        this.stickersText = stickersText;
        this.text = text;
        this.topImage = topImage;
        this.yes = yes;
    }

    /**
     * Attaches to a view that has already been inflated, by passing DataBindingUtil's default
     * component to the two-argument bind below.
     */
    public static ActivityAutoBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAutoBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component on to the two-argument inflate, which gives a root that is
        // not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAutoBgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for R.layout.activity_auto_bg being an
        // ActivityAutoBgBinding. The layout id ties the lookup to this one layout.
        return (ActivityAutoBgBinding) ViewDataBinding.bind(component, view, R.layout.activity_auto_bg);
    }

    @NonNull
    public static ActivityAutoBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAutoBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, the inflater uses root only to build
        // the layout params of the inflated view and leaves it unattached.
        return (ActivityAutoBgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auto_bg, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAutoBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view is returned detached and has
        // no parent from which to build layout params. The caller must add it to a hierarchy
        // itself, for example through setContentView.
        return (ActivityAutoBgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auto_bg, null, false, component);
    }
}
