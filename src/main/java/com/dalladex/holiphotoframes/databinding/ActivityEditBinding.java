/*
 * Declares typed references to the views of the activity_edit layout, plus the static factories
 * that create a binding for it. Each public field is a final handle to one view, filled once by
 * the constructor that a concrete subclass calls with views it has already looked up. The inflate
 * overloads inflate the layout, while the bind overloads attach to a root that is already
 * inflated. All factories go through ViewDataBinding, which builds the binding registered for
 * R.layout.activity_edit, and they cast the result to this type.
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

import com.dalladex.holiphotoframes.R;

/**
 * Holds views only; executeBindings and the other abstract members of ViewDataBinding are left for
 * a concrete subclass to supply.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
    /**
     * Fields are declared in lexical order of their names, with uppercase names first and Filter10
     * before Filter2, and the constructor takes its parameters in that same order.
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
    @NonNull
    public final ImageButton backgrondButton;
    @NonNull
    public final ImageView backgroundImg;
    @NonNull
    public final RecyclerView backgrounds;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView centerText;
    @NonNull
    public final ImageButton coinsInvisibility;
    @NonNull
    public final RelativeLayout coinsLayout;
    @NonNull
    public final RelativeLayout editActLay;
    @NonNull
    public final HorizontalScrollView effectsScroll;
    @NonNull
    public final TextView effectsText;
    @NonNull
    public final RelativeLayout exitLayout;
    @NonNull
    public final FrameLayout flAdplaceholder2;
    @NonNull
    public final ImageButton flip;
    @NonNull
    public final TextView flipText;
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
    public final RelativeLayout relAddPoints;
    @NonNull
    public final RelativeLayout relEffects;
    @NonNull
    public final RelativeLayout relRewardPoints;
    @NonNull
    public final Button result;
    @NonNull
    public final RelativeLayout rootRelative;
    @NonNull
    public final ImageButton save;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final ImageButton sticker;
    @NonNull
    public final RecyclerView stickerScroll;
    @NonNull
    public final TextView stickerText;
    @NonNull
    public final TextView subText;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final TextView totalPoints;
    @NonNull
    public final Button yes;

  /**
   * Many parameters share a type, so the compiler cannot catch arguments given in the wrong order:
   * swapping the second and twelfth arguments would silently exchange Filter10 and Filter2. Each
   * parameter is stored as given, with no null check.
   */
  public ActivityEditBinding(Object _bindingComponent, View _root,
      ImageButton Filter1, ImageButton Filter10, ImageButton Filter11, ImageButton Filter12,
      ImageButton Filter13, ImageButton Filter14, ImageButton Filter15, ImageButton Filter16,
      ImageButton Filter17, ImageButton Filter18, ImageButton Filter19, ImageButton Filter2,
      ImageButton Filter20, ImageButton Filter3, ImageButton Filter4, ImageButton Filter5,
      ImageButton Filter6, ImageButton Filter7, ImageButton Filter8, ImageButton Filter9,
      ImageButton Photo, LinearLayout adLayout2, ImageButton backgrondButton,
      ImageView backgroundImg, RecyclerView backgrounds, LinearLayout buttonLayout,
      TextView centerText, ImageButton coinsInvisibility, RelativeLayout coinsLayout,
      RelativeLayout editActLay, HorizontalScrollView effectsScroll, TextView effectsText,
      RelativeLayout exitLayout, FrameLayout flAdplaceholder2, ImageButton flip, TextView flipText,
      TextView framesText, Button gainPoints, TextView info, TextView mainText,
      LinearLayout nativeAdContainer2, Button no, TextView points, RelativeLayout relAddPoints,
      RelativeLayout relEffects, RelativeLayout relRewardPoints, Button result,
      RelativeLayout rootRelative, ImageButton save, TextView saveText, ImageButton sticker,
      RecyclerView stickerScroll, TextView stickerText, TextView subText, ImageView topImage,
      TextView totalPoints, Button yes) {
    // The final 0 is the number of observable local fields, so no field listeners are set up for
    // this binding.
    super(_bindingComponent, _root, 0);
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
    this.backgrondButton = backgrondButton;
    this.backgroundImg = backgroundImg;
    this.backgrounds = backgrounds;
    this.buttonLayout = buttonLayout;
    this.centerText = centerText;
    this.coinsInvisibility = coinsInvisibility;
    this.coinsLayout = coinsLayout;
    this.editActLay = editActLay;
    this.effectsScroll = effectsScroll;
    this.effectsText = effectsText;
    this.exitLayout = exitLayout;
    this.flAdplaceholder2 = flAdplaceholder2;
    this.flip = flip;
    this.flipText = flipText;
    this.framesText = framesText;
    this.gainPoints = gainPoints;
    this.info = info;
    this.mainText = mainText;
    this.nativeAdContainer2 = nativeAdContainer2;
    this.no = no;
    this.points = points;
    this.relAddPoints = relAddPoints;
    this.relEffects = relEffects;
    this.relRewardPoints = relRewardPoints;
    this.result = result;
    this.rootRelative = rootRelative;
    this.save = save;
    this.saveText = saveText;
    this.sticker = sticker;
    this.stickerScroll = stickerScroll;
    this.stickerText = stickerText;
    this.subText = subText;
    this.topImage = topImage;
    this.totalPoints = totalPoints;
    this.yes = yes;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which DataBindingUtil holds as null unless setDefaultComponent
    // has been called. With attachToRoot false, root only supplies layout parameters for the
    // inflated view, and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_edit and builds the binding that the library maps
    // to that layout id; the cast holds because that binding extends this class.
    return (ActivityEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with a null parent and attachToRoot false.
    return (ActivityEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit, null, false, component);
  }

  /**
   * Meant for a view tree that was already inflated from activity_edit, for example through
   * setContentView; view must be the root of that tree.
   */
  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class for R.layout.activity_edit and maps it onto
    // the existing views without inflating anything new.
    return (ActivityEditBinding)ViewDataBinding.bind(component, view, R.layout.activity_edit);
  }
}
