/*
 * Holds final references to six views of fragment_red_envelop_rain, an avatar image and five text
 * views, for page code that fills them directly, since the layout declares no bound variables.
 * inflate and bind both use the default binding component, and the concrete subclass supplies the
 * looked-up views to the protected constructor in its parameter order.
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
 * Abstract binding for fragment_red_envelop_rain: the red-envelope rain page: the user, the yuan collected and missing, the rounds left, join / start
 */
public abstract class FragmentRedEnvelopRainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvDiff;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRounds;

  protected FragmentRedEnvelopRainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar,
      android.widget.TextView tvAction,
      android.widget.TextView tvDiff,
      android.widget.TextView tvMoney,
      android.widget.TextView tvName,
      android.widget.TextView tvRounds) {
    // The subclass passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvAction = tvAction;
    this.tvDiff = tvDiff;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRounds = tvRounds;
  }

  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false still lets the inflater apply that parent's layout
    // params to the root.
    return ViewDataBinding.<FragmentRedEnvelopRainBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentRedEnvelopRainBinding bind(@NonNull View view) {
    // For a view that already holds this layout; nothing is inflated.
    return (FragmentRedEnvelopRainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_red_envelop_rain);
  }
}
