/*
 * Declares typed, non-null handles to the views of the activity_portrait layout, along with static
 * ways to create or obtain that binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_portrait, using DataBindingUtil's default
 * component when the caller passes none, while bind wraps a view that is already inflated. A
 * concrete subclass supplies the views through the constructor, which stores each one in a final
 * field so callers can reach widgets without findViewById. Fields are listed by name, but the
 * constructor takes them grouped by widget type, so the two orders differ.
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
 * The class is abstract because ViewDataBinding's rebinding methods must come from a subclass.
 * This type fixes only the field set and the factory methods.
 */
public abstract class ActivityPortraitBinding extends ViewDataBinding {
  /**
   * The twenty Filter buttons are sorted as text, so Filter10 through Filter19 sit between Filter1
   * and Filter2, and Filter20 sits between Filter2 and Filter3. Within the ImageButton group, the
   * constructor parameters use the same sequence.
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
   * This is the only field whose type comes from the Lottie library, so that class must be
   * available when the layout is inflated.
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
  public final RelativeLayout mainRelative;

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
   * Both RecyclerView fields are passed near the end of the constructor, after every TextView,
   * rather than where their names fall alphabetically.
   */
  @NonNull
  public final RecyclerView scrollViewImagesPortrait;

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
   * Parameters are grouped by widget type (Button, FrameLayout, HorizontalScrollView, ImageButton,
   * ImageView, LinearLayout, RelativeLayout, TextView, RecyclerView, LottieAnimationView) and
   * ordered by name within each group. A subclass must pass views in exactly this order, because
   * many neighbouring parameters share a type, so a swap compiles but wires the wrong view. The
   * binding component comes last here but first in the super call.
   */
  public ActivityPortraitBinding(View _root,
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
      LinearLayout nativeAdContainer2, RelativeLayout coinsLayout, RelativeLayout exitLayout,
      RelativeLayout mainRelative, RelativeLayout relAdDialog, RelativeLayout relAddPoints,
      RelativeLayout relEffects, RelativeLayout relFlip, RelativeLayout relFrame,
      RelativeLayout relLottieAd, RelativeLayout relRewardPoints, RelativeLayout relSave,
      RelativeLayout relSticker, RelativeLayout rootRelative, TextView centerText,
      TextView effectsText, TextView flipText, TextView framesText, TextView info, TextView mainText,
      TextView points, TextView saveText, TextView stickerText, TextView subText, TextView text,
      TextView totalPoints, RecyclerView scrollViewImagesPortrait, RecyclerView scrollViewStickers,
      LottieAnimationView animationViewAd, Object _bindingComponent) {
    // The third argument is the number of observable local fields this binding tracks, so zero
    // means no listener slots are set up.
    super(_bindingComponent, _root, 0);
    // Assignments follow field order rather than parameter order. Each parameter is copied
    // unchanged into the field of the same name.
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
    this.effectsScroll = effectsScroll;
    this.effectsText = effectsText;
    this.exitLayout = exitLayout;
    this.flAdplaceholder2 = flAdplaceholder2;
    this.flipText = flipText;
    this.flipview = flipview;
    this.framesText = framesText;
    this.gainPoints = gainPoints;
    this.info = info;
    this.mainRelative = mainRelative;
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
    this.scrollViewImagesPortrait = scrollViewImagesPortrait;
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
   * Passes the component registered with DataBindingUtil as the default, with no parent and no
   * attachment.
   */
  @NonNull
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When a root is given but
   * attachToRoot is false, root only supplies layout parameters for the top view.
   */
  @NonNull
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload accepts an explicit component. The non-deprecated overload with a parent
   * delegates here with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPortraitBinding>inflateInternal(inflater, R.layout.activity_portrait, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view's XML layout parameters are not resolved against any
   * container, and the result is left unattached.
   */
  @Deprecated
  @NonNull
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPortraitBinding>inflateInternal(inflater, R.layout.activity_portrait, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_portrait, using the default component.
   */
  public static ActivityPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the library builds the binding class for activity_portrait, then casts
   * the result to this type.
   */
  @Deprecated
  public static ActivityPortraitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPortraitBinding)bind(component, view, R.layout.activity_portrait);
  }
}
