/*
 * Exposes seven views of fragment_red_envelop_rain_sign to page code: two ImageViews, two
 * LinearLayouts and three TextViews. The layout declares no variables, so whoever holds the
 * binding writes to these fields directly. Every inflate and bind path uses the default binding
 * component, and the concrete subclass passes the looked-up views to the protected constructor in
 * parameter order.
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
 * Abstract binding for fragment_red_envelop_rain_sign: the red-envelope rain's sign page: what was got (with a payout way) or what is missing, and 去抢红包
 */
public abstract class FragmentRedEnvelopRainSignBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatarIv;

  @NonNull
  public final android.widget.LinearLayout avatarLayout;

  @NonNull
  public final android.widget.TextView ensureTv;

  @NonNull
  public final android.widget.TextView moneyTv;

  @NonNull
  public final android.widget.TextView remainTv;

  @NonNull
  public final android.widget.ImageView resultAvatarIv;

  @NonNull
  public final android.widget.LinearLayout resultLayout;

  /**
   * Parameters follow the subclass's slot order 1 to 7; the two must change together.
   */
  protected FragmentRedEnvelopRainSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView avatarIv,
      android.widget.LinearLayout avatarLayout,
      android.widget.TextView ensureTv,
      android.widget.TextView moneyTv,
      android.widget.TextView remainTv,
      android.widget.ImageView resultAvatarIv,
      android.widget.LinearLayout resultLayout) {
    // The subclass passes 0 local fields because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.ensureTv = ensureTv;
    this.moneyTv = moneyTv;
    this.remainTv = remainTv;
    this.resultAvatarIv = resultAvatarIv;
    this.resultLayout = resultLayout;
  }

  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false still lets the inflater apply that parent's layout
    // params to the root.
    return ViewDataBinding.<FragmentRedEnvelopRainSignBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_sign, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedEnvelopRainSignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view) {
    // For a view that already holds this layout; nothing is inflated.
    return (FragmentRedEnvelopRainSignBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_red_envelop_rain_sign);
  }
}
