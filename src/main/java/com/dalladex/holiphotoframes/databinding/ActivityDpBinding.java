/*
 * Holds typed references to the views of the activity_dp layout, with static factories that
 * inflate that layout or wrap a view tree already built from it. The overloads without a component
 * add DataBindingUtil.getDefaultComponent(), and the deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_dp. The
 * constructor stores each view once in a public final field of the same name. Callers then reach
 * buttons, texts, containers, two RecyclerViews and a LottieAnimationView directly. The binding
 * sets no listeners, adapters or values on any of them.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
 * Abstract so that a subclass for this layout locates the views and passes them to the
 * constructor; this class only stores them and provides the factories.
 */
public abstract class ActivityDpBinding extends ViewDataBinding {
  /**
   * Filter1 to Filter20 are declared in text order, so Filter10 to Filter19 fall between Filter1
   * and Filter2. The constructor takes them in that same order.
   */
  @NonNull
  public final ImageButton Filter1;

  @NonNull
  public final ImageButton Filter10;

  @NonNull
  public final ImageButton Filter11;

  @NonNull
  public final ImageButton Filter12;

  @NonNull
  public final ImageButton Filter13;

  @NonNull
  public final ImageButton Filter14;

  @NonNull
  public final ImageButton Filter15;

  @NonNull
  public final ImageButton Filter16;

  @NonNull
  public final ImageButton Filter17;

  @NonNull
  public final ImageButton Filter18;

  @NonNull
  public final ImageButton Filter19;

  @NonNull
  public final ImageButton Filter2;

  @NonNull
  public final ImageButton Filter20;

  @NonNull
  public final ImageButton Filter3;

  @NonNull
  public final ImageButton Filter4;

  @NonNull
  public final ImageButton Filter5;

  @NonNull
  public final ImageButton Filter6;

  @NonNull
  public final ImageButton Filter7;

  @NonNull
  public final ImageButton Filter8;

  @NonNull
  public final ImageButton Filter9;

  @NonNull
  public final ImageButton Photo;

  @NonNull
  public final LinearLayout adLayout2;

  /**
   * A Lottie animation view, held like any other view; the binding does not start or load an
   * animation.
   */
  @NonNull
  public final LottieAnimationView animationViewAd;

  @NonNull
  public final ImageView bottom;

  @NonNull
  public final Button butWatchlater;

  @NonNull
  public final Button butWatchnow;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageButton coinsInvisibility;

  @NonNull
  public final RelativeLayout coinsLayout;

  @NonNull
  public final RelativeLayout dpactLay;

  /**
   * The scroll container is kept as its own field, separate from the ImageButtons it may hold, so
   * callers can scroll or hide it directly.
   */
  @NonNull
  public final HorizontalScrollView effectsScroll;

  @NonNull
  public final TextView effectsText;

  @NonNull
  public final RelativeLayout exitLayout;

  @NonNull
  public final FrameLayout flAdplaceholder2;

  @NonNull
  public final TextView flipText;

  @NonNull
  public final ImageButton flipview;

  @NonNull
  public final TextView framesText;

  @NonNull
  public final Button gainPoints;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final LinearLayout nativeAdContainer2;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView points;

  @NonNull
  public final RelativeLayout relAdDialog;

  @NonNull
  public final RelativeLayout relAddPoints;

  @NonNull
  public final RelativeLayout relEffects;

  @NonNull
  public final RelativeLayout relFlip;

  @NonNull
  public final RelativeLayout relFrame;

  @NonNull
  public final RelativeLayout relLottieAd;

  @NonNull
  public final RelativeLayout relRewardPoints;

  @NonNull
  public final RelativeLayout relSave;

  @NonNull
  public final RelativeLayout relSticker;

  @NonNull
  public final Button result;

  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final TextView saveText;

  /**
   * This field and scrollViewStickers are bare RecyclerViews: the binding sets no adapter or
   * layout manager on them.
   */
  @NonNull
  public final RecyclerView scrollViewImagesFrames;

  @NonNull
  public final RecyclerView scrollViewStickers;

  @NonNull
  public final ImageButton selectsuitbutton;

  @NonNull
  public final ImageButton shareimagebutton;

  @NonNull
  public final ImageButton sticker;

  @NonNull
  public final TextView stickerText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView top;

  @NonNull
  public final TextView totalPoints;

  @NonNull
  public final Button yes;

  /**
   * Unlike ActivityChooseOptionBinding, the root comes first and the binding component last. The
   * views in between are grouped by type: Button, FrameLayout, HorizontalScrollView, ImageButton,
   * ImageView, LinearLayout, RelativeLayout, TextView, then RecyclerView and LottieAnimationView.
   * Within each group they are sorted by name as text. Several groups hold dozens of the same
   * type, so a swapped argument compiles and puts the wrong view in a field; the order must match
   * whatever subclass calls this constructor.
   */
  public ActivityDpBinding(View _root,
      Button butWatchlater, Button butWatchnow, Button gainPoints, Button no, Button result,
      Button yes, FrameLayout flAdplaceholder2, HorizontalScrollView effectsScroll,
      ImageButton Filter1, ImageButton Filter10, ImageButton Filter11, ImageButton Filter12,
      ImageButton Filter13, ImageButton Filter14, ImageButton Filter15, ImageButton Filter16,
      ImageButton Filter17, ImageButton Filter18, ImageButton Filter19, ImageButton Filter2,
      ImageButton Filter20, ImageButton Filter3, ImageButton Filter4, ImageButton Filter5,
      ImageButton Filter6, ImageButton Filter7, ImageButton Filter8, ImageButton Filter9,
      ImageButton Photo, ImageButton coinsInvisibility, ImageButton flipview,
      ImageButton selectsuitbutton, ImageButton shareimagebutton, ImageButton sticker,
      ImageView bottom, ImageView top, LinearLayout adLayout2, LinearLayout buttonlayout,
      LinearLayout nativeAdContainer2, RelativeLayout coinsLayout, RelativeLayout dpactLay,
      RelativeLayout exitLayout, RelativeLayout relAdDialog, RelativeLayout relAddPoints,
      RelativeLayout relEffects, RelativeLayout relFlip, RelativeLayout relFrame,
      RelativeLayout relLottieAd, RelativeLayout relRewardPoints, RelativeLayout relSave,
      RelativeLayout relSticker, RelativeLayout rootRelative, TextView centerText,
      TextView effectsText, TextView flipText, TextView framesText, TextView info,
      TextView mainText, TextView points, TextView saveText, TextView stickerText,
      TextView subText, TextView text, TextView totalPoints, RecyclerView scrollViewImagesFrames,
      RecyclerView scrollViewStickers, LottieAnimationView animationViewAd,
      Object _bindingComponent) {
    // The 0 tells ViewDataBinding there are no observed local fields, so no change listeners are
    // set up for this binding.
    super(_bindingComponent, _root, 0);
    // Each assignment copies one constructor argument into the field of the same name; after this
    // the fields never change, being final.
    this.Filter1 = Filter1;
    this.Filter10 = Filter10;
    this.Filter11 = Filter11;
    this.Filter12 = Filter12;
    this.Filter13 = Filter13;
    this.Filter14 = Filter14;
    this.Filter15 = Filter15;
    this.Filter16 = Filter16;
    this.Filter17 = Filter17;
    this.Filter18 = Filter18;
    this.Filter19 = Filter19;
    this.Filter2 = Filter2;
    this.Filter20 = Filter20;
    this.Filter3 = Filter3;
    this.Filter4 = Filter4;
    this.Filter5 = Filter5;
    this.Filter6 = Filter6;
    this.Filter7 = Filter7;
    this.Filter8 = Filter8;
    this.Filter9 = Filter9;
    this.Photo = Photo;
    this.adLayout2 = adLayout2;
    this.animationViewAd = animationViewAd;
    this.bottom = bottom;
    this.butWatchlater = butWatchlater;
    this.butWatchnow = butWatchnow;
    this.buttonlayout = buttonlayout;
    this.centerText = centerText;
    this.coinsInvisibility = coinsInvisibility;
    this.coinsLayout = coinsLayout;
    this.dpactLay = dpactLay;
    this.effectsScroll = effectsScroll;
    this.effectsText = effectsText;
    this.exitLayout = exitLayout;
    this.flAdplaceholder2 = flAdplaceholder2;
    this.flipText = flipText;
    this.flipview = flipview;
    this.framesText = framesText;
    this.gainPoints = gainPoints;
    this.info = info;
    this.mainText = mainText;
    this.nativeAdContainer2 = nativeAdContainer2;
    this.no = no;
    this.points = points;
    this.relAdDialog = relAdDialog;
    this.relAddPoints = relAddPoints;
    this.relEffects = relEffects;
    this.relFlip = relFlip;
    this.relFrame = relFrame;
    this.relLottieAd = relLottieAd;
    this.relRewardPoints = relRewardPoints;
    this.relSave = relSave;
    this.relSticker = relSticker;
    this.result = result;
    this.rootRelative = rootRelative;
    this.saveText = saveText;
    this.scrollViewImagesFrames = scrollViewImagesFrames;
    this.scrollViewStickers = scrollViewStickers;
    this.selectsuitbutton = selectsuitbutton;
    this.shareimagebutton = shareimagebutton;
    this.sticker = sticker;
    this.stickerText = stickerText;
    this.subText = subText;
    this.text = text;
    this.top = top;
    this.totalPoints = totalPoints;
    this.yes = yes;
  }

  /**
   * Goes through the component-only overload, so the layout is inflated with no parent: root is
   * null and attachToRoot is false.
   */
  @NonNull
  public static ActivityDpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; attachToRoot true also adds the inflated tree to root.
   */
  @NonNull
  public static ActivityDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the layout id is fixed to R.layout.activity_dp, the same id used
    // by the other inflate overload and by bind.
    return ViewDataBinding.<ActivityDpBinding>inflateInternal(inflater, R.layout.activity_dp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityDpBinding>inflateInternal(inflater, R.layout.activity_dp, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_dp; the default component is filled in here.
   */
  public static ActivityDpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDpBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for R.layout.activity_dp, and the result is cast
    // to this type.
    return (ActivityDpBinding)bind(component, view, R.layout.activity_dp);
  }
}
