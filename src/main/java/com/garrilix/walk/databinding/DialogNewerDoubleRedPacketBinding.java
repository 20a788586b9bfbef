/*
 * Declares the newer double red packet dialog's five public views, two bindable values, and the
 * static inflate and bind entry points for its layout. The values are a reward count and an
 * actions object. mRewardCount and mActions hold whatever was last passed to the abstract setters.
 * The getters read those fields directly, so they return a new value even before the rebind it
 * triggers has run. The non-deprecated inflate and bind overloads supply the default component and
 * forward to the deprecated ones.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jxjb.ui.dialog.NewerDoubleRedPacketDialog;
import com.garrilix.walk.R;

/**
 * Abstract binding for dialog_newer_double_red_packet: the amount, the "take again" line, the
 * countdown, the take button and the bottom ad slot; variables rewardCount (shown) and actions
 * (the take and close taps).
 */
public abstract class DialogNewerDoubleRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final TextView rewardTv;

  protected DialogNewerDoubleRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView countdownTv,
      TextView moneyTv,
      TextView openBtn,
      TextView rewardTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.countdownTv = countdownTv;
    this.moneyTv = moneyTv;
    this.openBtn = openBtn;
    this.rewardTv = rewardTv;
  }

  /**
   * Null until setRewardCount is called. In the subclass, null also hides the count view.
   */
  @Nullable
  protected Integer mRewardCount;

  /**
   * Null until set. While null, the take button and the close view have no click listeners.
   */
  @Nullable
  protected NewerDoubleRedPacketDialog.RedPacketActions mActions;

  /**
   * An implementation has to store the value in mRewardCount and schedule a rebind. getRewardCount
   * only reads the field.
   */
  public abstract void setRewardCount(@Nullable Integer rewardCount);

  @Nullable
  public Integer getRewardCount() {
    return mRewardCount;
  }

  public abstract void setActions(@Nullable NewerDoubleRedPacketDialog.RedPacketActions actions);

  @Nullable
  public NewerDoubleRedPacketDialog.RedPacketActions getActions() {
    return mActions;
  }

  @NonNull
  public static DialogNewerDoubleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, as every non-deprecated overload here does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogNewerDoubleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerDoubleRedPacketBinding>inflateInternal(inflater, R.layout.dialog_newer_double_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewerDoubleRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches binding.getRoot() itself, and the layout root's params are
    // dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogNewerDoubleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewerDoubleRedPacketBinding>inflateInternal(inflater, R.layout.dialog_newer_double_red_packet, null, false, component);
  }

  public static DialogNewerDoubleRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogNewerDoubleRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_newer_double_red_packet layout.
    return (DialogNewerDoubleRedPacketBinding)bind(component, view, R.layout.dialog_newer_double_red_packet);
  }
}
