/*
 * Declares the abstract binding for the food-result layout. It keeps the view references that the
 * concrete subclass passes in and two @Bindable variables that the subclass sets through the
 * abstract setters. It also offers static factories that inflate or bind
 * tool_fragment_food_result. The non-deprecated factories add DataBindingUtil's default component
 * and delegate to the deprecated overloads, which call ViewDataBinding's inflateInternal or bind
 * with that layout id.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentFoodResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Child binding of an included title bar, exposed so callers can reach its views.
   */
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final ShapeTextView primaryShapeText;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final ShapeTextView shapeTextViewAlt;

  /**
   * Set through the subclass's setViewModel; it is protected so the concrete binding can read it
   * while binding.
   */
  @Bindable
  protected ToolScanResultViewModel viewModel;

  @Bindable
  protected ToolFoodResultFragment.ProxyClick proxyClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected ToolFragmentFoodResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TitleBarWhiteBinding titleBar, AppCompatImageView backImageView,
      ShapeTextView primaryShapeText, TextView primaryTextView, TextView secondaryTextView,
      TextView shapeTextViewAlt, ShapeConstraintLayout toolBarLayout,
      ShapeTextView shapeTextViewAlt1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
    this.backImageView = backImageView;
    this.primaryShapeText = primaryShapeText;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.shapeTextViewAlt = shapeTextViewAlt1;
  }

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolFoodResultFragment.ProxyClick proxyClick);

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the result is detached and its root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from tool_fragment_food_result, so the view must come from that
   * layout.
   */
  @NonNull
  public static ToolFragmentFoodResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed, and the generic type argument fixes the type of the returned
    // binding.
    return ViewDataBinding.<ToolFragmentFoodResultBinding>inflateInternal(inflater, R.layout.tool_fragment_food_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentFoodResultBinding>inflateInternal(inflater, R.layout.tool_fragment_food_result, null, false, component);
  }

  @Deprecated
  public static ToolFragmentFoodResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentFoodResultBinding)bind(component, view, R.layout.tool_fragment_food_result);
  }
}
