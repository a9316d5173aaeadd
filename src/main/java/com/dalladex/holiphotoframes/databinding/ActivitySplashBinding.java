/*
 * Declares the typed handle for the splash screen, holding its animation, card, container and text
 * views as public final fields set once through the constructor. The inflate overloads inflate
 * R.layout.activity_splash and return its binding, and bind wraps a tree that is already inflated.
 * Overloads without a component argument use DataBindingUtil's default component and delegate to
 * the deprecated ones.
 */
package com.dalladex.holiphotoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.holiphotoframes.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView imageView;

  @NonNull
  public final RelativeLayout splashScreen;

  @NonNull
  public final TextView t;

  public ActivitySplashBinding(Object _bindingComponent, View _root,
      LottieAnimationView animationView, CardView imageView, RelativeLayout splashScreen,
      TextView t) {
    // 0 means no observed local fields, so no change listeners are kept for this layout.
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
    this.imageView = imageView;
    this.splashScreen = splashScreen;
    this.t = t;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The working overload: it inflates activity_splash through inflateInternal and casts the
    // result to this binding type.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null with no attachment.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the splash layout id so the binding created for the view matches activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
