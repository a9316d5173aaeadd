/*
 * Holds typed references to the views of the activity_choose_option layout and offers static
 * factories that either inflate that layout or wrap a view tree already built from it. Each public
 * final field is filled once by the constructor, so callers read views through fields instead of
 * looking them up by id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_choose_option.
 * ActivityChooseOptionBindingImpl, a subclass, decides which view object lands in each field.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.dalladex.holiphotoframes.R;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract so that a layout-specific subclass finds the views and hands them to the constructor;
 * this class only stores them and carries the factories.
 */
public abstract class ActivityChooseOptionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout CropActivity;

  @NonNull
  public final CropImageView CropImageView;

  @NonNull
  public final LinearLayout HeaderLayout;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final AdView bannerAdAdapting;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout buttonLayout1;

  @NonNull
  public final ImageButton camera;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout chooseActLay;

  @NonNull
  public final Button done;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final Button freeSize;

  @NonNull
  public final ImageButton gallery;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final GifImageView gifGreeting;

  @NonNull
  public final TextView gifGreetingText;

  @NonNull
  public final ImageButton greeting;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final ImageButton holiwishes;

  @NonNull
  public final TextView holiwishesText;

  @NonNull
  public final Button rotate;

  @NonNull
  public final Button square;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textCom;

  /**
   * Views arrive in the order the field names sort, capitals first (CropActivity, CropImageView,
   * HeaderLayout, then adLayout and so on), and each is stored in the field of the same name. Many
   * arguments share a type, so passing two in the wrong order still compiles but fills the wrong
   * fields. The 0 given to ViewDataBinding is the count of observed local fields, so no field
   * listeners are registered.
   */
  public ActivityChooseOptionBinding(Object _bindingComponent, View _root,
      RelativeLayout CropActivity, CropImageView CropImageView, LinearLayout HeaderLayout,
      RelativeLayout adLayout, AdView bannerAdAdapting, LinearLayout buttonLayout,
      LinearLayout buttonLayout1, ImageButton camera, TextView cameraText, CardView cardView,
      RelativeLayout chooseActLay, Button done, FrameLayout flAdplaceholder, Button freeSize,
      ImageButton gallery, TextView galleryText, GifImageView gifGreeting, TextView gifGreetingText,
      ImageButton greeting, TextView greetingText, ImageButton holiwishes, TextView holiwishesText,
      Button rotate, Button square, TextView text2, TextView textCom) {
    super(_bindingComponent, _root, 0);
    this.CropActivity = CropActivity;
    this.CropImageView = CropImageView;
    this.HeaderLayout = HeaderLayout;
    this.adLayout = adLayout;
    this.bannerAdAdapting = bannerAdAdapting;
    this.buttonLayout = buttonLayout;
    this.buttonLayout1 = buttonLayout1;
    this.camera = camera;
    this.cameraText = cameraText;
    this.cardView = cardView;
    this.chooseActLay = chooseActLay;
    this.done = done;
    this.flAdplaceholder = flAdplaceholder;
    this.freeSize = freeSize;
    this.gallery = gallery;
    this.galleryText = galleryText;
    this.gifGreeting = gifGreeting;
    this.gifGreetingText = gifGreetingText;
    this.greeting = greeting;
    this.greetingText = greetingText;
    this.holiwishes = holiwishes;
    this.holiwishesText = holiwishesText;
    this.rotate = rotate;
    this.square = square;
    this.text2 = text2;
    this.textCom = textCom;
  }

  /**
   * Goes through the component-only overload below, so the view is inflated with no parent: root
   * is null and attachToRoot is false.
   */
  @NonNull
  public static ActivityChooseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout parameters for the inflated view; with attachToRoot true the view is
   * also added to root.
   */
  @NonNull
  public static ActivityChooseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with the same layout resource, so
    // the layout id is named only in these calls and in bind.
    return ViewDataBinding.<ActivityChooseOptionBinding>inflateInternal(inflater, R.layout.activity_choose_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseOptionBinding>inflateInternal(inflater, R.layout.activity_choose_option, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_choose_option, for example one set as the
   * activity's content; the default component is added here.
   */
  public static ActivityChooseOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the result is cast to this
    // type.
    return (ActivityChooseOptionBinding)bind(component, view, R.layout.activity_choose_option);
  }
}
