/*
 * Exposes the face-swap screen's views as public fields and holds its two binding variables, the
 * view model and the actions object. Their setters are left to the concrete binding, so each
 * change marks a dirty bit and schedules a rebind. The static inflate and bind overloads all reach
 * ViewDataBinding with R.layout.tool_face_swapper_fragment, and the shorter ones supply
 * DataBindingUtil's default component. Until both variables are set, the message text stays empty
 * and a tap on the confirm button does nothing.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

/**
 * Binding for tool_face_swapper_fragment, the face-swap templates: the template banner, the chosen template's title and the confirm button.
 */
public abstract class ToolFaceSwapperFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final com.stx.xhb.androidx.XBanner banner;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final com.hjq.shape.view.ShapeTextView btnConfirm;

  /**
   * Read by the binding pass each time it runs. getViewModel returns the last value handed to
   * setViewModel, or null before that.
   */
  @Bindable
  protected com.garrilix.znsm.viewmodel.ToolFaceSwapperViewModel mViewModel;

  /**
   * The confirm button's listener reads this field when tapped, so replacing it takes effect at
   * once without registering a new listener.
   */
  @Bindable
  protected com.garrilix.znsm.ui.fragment.ToolFaceSwapperFragment.FaceSwapperActions mClick;

  protected ToolFaceSwapperFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flTranslucent,
      com.hjq.bar.TitleBar titleBar,
      com.stx.xhb.androidx.XBanner banner,
      android.widget.TextView tvMessage,
      com.hjq.shape.view.ShapeTextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.banner = banner;
    this.tvMessage = tvMessage;
    this.btnConfirm = btnConfirm;
  }

  /**
   * Setting a new model makes the binding observe that model's message LiveData in place of the
   * previous model's.
   */
  public abstract void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolFaceSwapperViewModel viewModel);

  @Nullable
  public com.garrilix.znsm.viewmodel.ToolFaceSwapperViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.znsm.ui.fragment.ToolFaceSwapperFragment.FaceSwapperActions click);

  @Nullable
  public com.garrilix.znsm.ui.fragment.ToolFaceSwapperFragment.FaceSwapperActions getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFaceSwapperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ToolFaceSwapperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. With attachToRoot true the tree is added to
    // root, but the binding's root is still the inflated layout's own root.
    return ViewDataBinding.<ToolFaceSwapperFragmentBinding>inflateInternal(inflater, R.layout.tool_face_swapper_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFaceSwapperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ToolFaceSwapperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params are derived for the root, so the caller must supply them
    // when adding getRoot() to a container.
    return ViewDataBinding.<ToolFaceSwapperFragmentBinding>inflateInternal(inflater, R.layout.tool_face_swapper_fragment, null, false, component);
  }

  public static ToolFaceSwapperFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ToolFaceSwapperFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, inflated with its binding tags. The cast assumes
    // the layout id resolves to this binding type.
    return (ToolFaceSwapperFragmentBinding)bind(component, view, R.layout.tool_face_swapper_fragment);
  }
}
