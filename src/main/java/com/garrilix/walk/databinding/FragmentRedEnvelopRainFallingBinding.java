/*
 * Gives the falling-rain screen typed access to eight views of fragment_red_envelop_rain_falling,
 * including two custom view types, ClickResultView and RedPacketFallingView, and a FrameLayout
 * with the flStatusBar id. No variables are declared, so the screen's code drives these views
 * itself. inflate and bind use the default binding component, and the concrete subclass passes the
 * looked-up views to the protected constructor in parameter order.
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
 * Abstract binding for fragment_red_envelop_rain_falling: the red-envelope rain: the count-in, the falling packets, the seconds left, the tapped packets' results, close
 */
public abstract class FragmentRedEnvelopRainFallingBinding extends ViewDataBinding {
  /**
   * Inflating the layout constructs this custom class, so it must keep the context-and-attributes
   * constructor the inflater calls.
   */
  @NonNull
  public final com.garrilix.jxjb.redenveloprain.view.ClickResultView clickResultView;

  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.LinearLayout groupRain;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivNumber;

  /**
   * The field type must match the class named in the layout, or the subclass's cast fails with a
   * ClassCastException at inflation.
   */
  @NonNull
  public final com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView redPacketView;

  @NonNull
  public final android.widget.TextView tvCountDownTips;

  @NonNull
  public final android.widget.TextView tvTime;

  protected FragmentRedEnvelopRainFallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.garrilix.jxjb.redenveloprain.view.ClickResultView clickResultView,
      android.widget.FrameLayout flStatusBar,
      android.widget.LinearLayout groupRain,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivNumber,
      com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView redPacketView,
      android.widget.TextView tvCountDownTips,
      android.widget.TextView tvTime) {
    // The subclass passes 0 local fields because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clickResultView = clickResultView;
    this.flStatusBar = flStatusBar;
    this.groupRain = groupRain;
    this.ivClose = ivClose;
    this.ivNumber = ivNumber;
    this.redPacketView = redPacketView;
    this.tvCountDownTips = tvCountDownTips;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false still lets the inflater apply that parent's layout
    // params to the root.
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view) {
    // For a view that already holds this layout; nothing is inflated.
    return (FragmentRedEnvelopRainFallingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_red_envelop_rain_falling);
  }
}
