/*
 * Declares the typed handle for the share-image screen: one public final field for each view with
 * an id, set once by the constructor from views a subclass has found in the tree. The static
 * inflate overloads inflate R.layout.activity_share_image and return its binding, while bind wraps
 * a tree that is already inflated. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that do the work.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.holiphotoframes.R;
import com.google.android.gms.ads.AdView;

public abstract class ActivityShareImageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayout1;

  @NonNull
  public final LottieAnimationView animationViewAd;

  @NonNull
  public final AdView bannerAdAdapting;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton facebook;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final RelativeLayout headerlayout;

  @NonNull
  public final TextView imageSaved;

  @NonNull
  public final ImageButton instagram;

  @NonNull
  public final ImageButton multiple;

  @NonNull
  public final RelativeLayout relLottieAd;

  @NonNull
  public final RelativeLayout relSetwallpaper;

  @NonNull
  public final RelativeLayout shareimagelay;

  @NonNull
  public final ImageButton wallpaper;

  public ActivityShareImageBinding(Object _bindingComponent, View _root,
      RelativeLayout adLayout, RelativeLayout adLayout1, LottieAnimationView animationViewAd,
      AdView bannerAdAdapting, LinearLayout buttonlayout, CardView cardView, ImageButton facebook,
      FrameLayout flAdplaceholder, RelativeLayout headerlayout, TextView imageSaved,
      ImageButton instagram, ImageButton multiple, RelativeLayout relLottieAd,
      RelativeLayout relSetwallpaper, RelativeLayout shareimagelay, ImageButton wallpaper) {
    // The 0 tells the base class this layout has no observed local fields. Because of that, no
    // change listeners are set up for these views.
    super(_bindingComponent, _root, 0);
    // Each field is final and assigned only here, so a subclass must supply every view at
    // construction time; later reassignment is impossible.
    this.adLayout = adLayout;
    this.adLayout1 = adLayout1;
    this.animationViewAd = animationViewAd;
    this.bannerAdAdapting = bannerAdAdapting;
    this.buttonlayout = buttonlayout;
    this.cardView = cardView;
    this.facebook = facebook;
    this.flAdplaceholder = flAdplaceholder;
    this.headerlayout = headerlayout;
    this.imageSaved = imageSaved;
    this.instagram = instagram;
    this.multiple = multiple;
    this.relLottieAd = relLottieAd;
    this.relSetwallpaper = relSetwallpaper;
    this.shareimagelay = shareimagelay;
    this.wallpaper = wallpaper;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Under LayoutInflater rules, attachToRoot true adds the inflated tree to root. With false,
    // root is only used to produce layout parameters for the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new tree is not placed inside any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding made for it, cast to this
    // type. This overload is where the three-argument inflate ends up.
    return ViewDataBinding.<ActivityShareImageBinding>inflateInternal(inflater, R.layout.activity_share_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as above with the parent fixed to null and attachToRoot to false. The
    // one-argument inflate routes here.
    return ViewDataBinding.<ActivityShareImageBinding>inflateInternal(inflater, R.layout.activity_share_image, null, false, component);
  }

  public static ActivityShareImageBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_share_image, for example by
    // setContentView, rather than inflating a new copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create for the view. The cast
    // relies on that being a binding of this type.
    return (ActivityShareImageBinding)bind(component, view, R.layout.activity_share_image);
  }
}
