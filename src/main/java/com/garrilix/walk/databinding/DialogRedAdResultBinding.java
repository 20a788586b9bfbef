/*
 * Exposes the reward ad dialog's six views as final public fields and provides static ways to
 * inflate its layout or bind an existing view. Both use the default binding component. The
 * constructor only stores the views in the order the subclass passes them.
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
 * Abstract binding for dialog_red_ad_result: the red-envelope rain round's reward ad dialog: its art, the video button, the countdown, skip and close
 */
public abstract class DialogRedAdResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cancelView;

  @NonNull
  public final android.widget.ImageView centerImage;

  @NonNull
  public final android.widget.TextView countDownTv;

  @NonNull
  public final android.widget.TextView skipView;

  @NonNull
  public final android.widget.TextView startAdTv;

  @NonNull
  public final android.widget.ImageView topImage;

  protected DialogRedAdResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView cancelView,
      android.widget.ImageView centerImage,
      android.widget.TextView countDownTv,
      android.widget.TextView skipView,
      android.widget.TextView startAdTv,
      android.widget.ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.centerImage = centerImage;
    this.countDownTv = countDownTv;
    this.skipView = skipView;
    this.startAdTv = startAdTv;
    this.topImage = topImage;
  }

  @NonNull
  public static DialogRedAdResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. A null root leaves the layout root without
    // parent layout params.
    return ViewDataBinding.<DialogRedAdResultBinding>inflateInternal(inflater, R.layout.dialog_red_ad_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedAdResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places binding.getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static DialogRedAdResultBinding bind(@NonNull View view) {
    // The cast assumes view is the root of a dialog_red_ad_result layout.
    return (DialogRedAdResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_red_ad_result);
  }
}
