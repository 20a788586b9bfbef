/*
 * Declares typed view references for the dialog_red_ad_withdraw_result layout and the static entry
 * points that produce them. Callers either inflate the layout, which routes through
 * ViewDataBinding.inflateInternal with the default binding component, or wrap an already inflated
 * view through bind. In both cases the concrete subclass looks up the views and hands them to the
 * protected constructor, which stores them in final fields for the dialog code to drive directly.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for dialog_red_ad_withdraw_result: the red-envelope rain round's withdrawal ad dialog: the animated video button, the countdown, skip and close
 */
public abstract class DialogRedAdWithdrawResultBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animation;

  @NonNull
  public final android.widget.ImageView cancelView;

  @NonNull
  public final android.widget.TextView countDownTv;

  @NonNull
  public final android.widget.TextView skipView;

  /**
   * The views arrive in the same order as the subclass casts them from its lookup array, so
   * reordering parameters here means reordering those casts too.
   */
  protected DialogRedAdWithdrawResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animation,
      android.widget.ImageView cancelView,
      android.widget.TextView countDownTv,
      android.widget.TextView skipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.cancelView = cancelView;
    this.countDownTv = countDownTv;
    this.skipView = skipView;
  }

  /**
   * Passing a parent with attachToRoot false still lets the inflater apply that parent's layout
   * params to the inflated root.
   */
  @NonNull
  public static DialogRedAdWithdrawResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogRedAdWithdrawResultBinding>inflateInternal(inflater, R.layout.dialog_red_ad_withdraw_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shorthand with no parent and no attachment, so the caller must add the binding's root view to
   * a container itself.
   */
  @NonNull
  public static DialogRedAdWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view that already holds this layout; nothing is inflated.
   */
  public static DialogRedAdWithdrawResultBinding bind(@NonNull View view) {
    return (DialogRedAdWithdrawResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_red_ad_withdraw_result);
  }
}
