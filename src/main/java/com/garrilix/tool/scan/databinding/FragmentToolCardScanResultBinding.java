/*
 * Typed binding for the fragment_tool_card_scan_result layout. It exposes eight views as public
 * final fields and holds a bindable ResultClickHandler that the subclass sends clicks to. The
 * overloads of bind and inflate without a component fill in DataBindingUtil's default component.
 * They then defer to the overloads that pass the layout id to ViewDataBinding. setController is
 * left abstract.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment;
import com.garrilix.tool.scan.R;

public abstract class FragmentToolCardScanResultBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeTextView tvOpen;

  @NonNull
  public final ShapeImageView ivIconLarge;

  @NonNull
  public final ShapeImageView ivIconBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvSetting;

  @NonNull
  public final ShapeConstraintLayout bottomLayout;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Read by the subclass when a click arrives. If it is null, the click calls nothing.
   */
  @Bindable
  protected ToolCardScanResultFragment.ResultClickHandler mController;

  /**
   * Twelve view arguments arrive. bottomCl, topLay, tvSettingLabel and tvTitleLabel are not
   * stored; the other eight fill the public fields.
   */
  protected FragmentToolCardScanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ConstraintLayout bottomCl, ShapeTextView tvOpen,
      ShapeImageView ivIconLarge, ShapeImageView ivIconBack, TextView tvTitle, ShapeTextView tvSetting,
      ShapeConstraintLayout shapeSclBg, TextView tvSubtitle, ConstraintLayout topLay,
      TextView tvSettingLabel, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvOpen = tvOpen;
    this.ivIconLarge = ivIconLarge;
    this.ivIconBack = ivIconBack;
    this.tvTitle = tvTitle;
    this.tvSetting = tvSetting;
    // bottomLayout takes the shapeSclBg argument; no parameter is named bottomLayout.
    this.bottomLayout = shapeSclBg;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Implementations register the handler under BrKeys.brClick, not under a controller
   * key.
   */
  public abstract void setController(
      @Nullable ToolCardScanResultFragment.ResultClickHandler controller);

  public static FragmentToolCardScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolCardScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view tree against the fragment_tool_card_scan_result layout id and casts the
    // result to this type.
    return (FragmentToolCardScanResultBinding)bind(component, view, R.layout.fragment_tool_card_scan_result);
  }

  @NonNull
  public static FragmentToolCardScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolCardScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the deprecated overload to inflate under root, attaching only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolCardScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentToolCardScanResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_card_scan_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolCardScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root comes back detached for the caller to place.
    return (FragmentToolCardScanResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_card_scan_result, null, false, component);
  }
}
