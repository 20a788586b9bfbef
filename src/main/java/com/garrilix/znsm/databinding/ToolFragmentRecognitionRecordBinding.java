/*
 * Exposes the recognition record screen's views and six binding variables: the fragment as proxy,
 * the view model, the title bar colour and text size, the list's side padding and the page state.
 * Getters return the last values handed to the setters. The concrete binding implements the
 * setters so that each one flags the change and schedules a rebind. That rebind styles the title
 * bar, pads the list and shows or hides the state line. The static inflate and bind overloads
 * reach the concrete binding through R.layout.tool_fragment_recognition_record, and the shorter
 * ones add DataBindingUtil's default component.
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
 * Binding for tool_fragment_recognition_record, the recognition records: the title bar with its manage button, the refreshable list and the empty / failed line.
 */
public abstract class ToolFragmentRecognitionRecordBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.bar.TitleBar TitleBar;

  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  /**
   * Its click toggles the view model's select mode, and does nothing while no view model is set.
   */
  @NonNull
  public final android.widget.TextView tvManage;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvState;

  @Bindable
  protected com.garrilix.znsm.ui.fragment.ToolRecognitionRecordFragment mProxy;

  /**
   * The manage button's listener reads this field at tap time, so replacing it needs no new
   * listener.
   */
  @Bindable
  protected com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel mVm;

  /**
   * A colour int. Null leaves the title bar's background as it was.
   */
  @Bindable
  protected java.lang.Integer mTitleColor;

  /**
   * A size in pixels, applied with COMPLEX_UNIT_PX. Null keeps the last size.
   */
  @Bindable
  protected java.lang.Float mTitleTextSize;

  /**
   * Pixels of left and right padding on the list. Applying it also sets the list's top and bottom
   * padding to 0.
   */
  @Bindable
  protected java.lang.Integer mSpacing;

  /**
   * Only its status and message are read. A null page state hides the state line.
   */
  @Bindable
  protected com.garrilix.common.network.PageState mPageState;

  protected ToolFragmentRecognitionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.bar.TitleBar TitleBar,
      android.widget.FrameLayout flTranslucent,
      android.widget.TextView tvManage,
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TitleBar = TitleBar;
    this.flTranslucent = flTranslucent;
    this.tvManage = tvManage;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvState = tvState;
  }

  public abstract void setProxy(@Nullable com.garrilix.znsm.ui.fragment.ToolRecognitionRecordFragment proxy);

  @Nullable
  public com.garrilix.znsm.ui.fragment.ToolRecognitionRecordFragment getProxy() {
    return mProxy;
  }

  public abstract void setVm(@Nullable com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel vm);

  @Nullable
  public com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel getVm() {
    return mVm;
  }

  public abstract void setTitleColor(@Nullable java.lang.Integer titleColor);

  @Nullable
  public java.lang.Integer getTitleColor() {
    return mTitleColor;
  }

  public abstract void setTitleTextSize(@Nullable java.lang.Float titleTextSize);

  @Nullable
  public java.lang.Float getTitleTextSize() {
    return mTitleTextSize;
  }

  public abstract void setSpacing(@Nullable java.lang.Integer spacing);

  @Nullable
  public java.lang.Integer getSpacing() {
    return mSpacing;
  }

  public abstract void setPageState(@Nullable com.garrilix.common.network.PageState pageState);

  @Nullable
  public com.garrilix.common.network.PageState getPageState() {
    return mPageState;
  }

  @NonNull
  public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. With attachToRoot true the tree joins root, but
    // the binding's root stays the inflated layout's own root.
    return ViewDataBinding.<ToolFragmentRecognitionRecordBinding>inflateInternal(inflater, R.layout.tool_fragment_recognition_record, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no layout params are derived for the root, so the caller must supply them
    // when attaching getRoot().
    return ViewDataBinding.<ToolFragmentRecognitionRecordBinding>inflateInternal(inflater, R.layout.tool_fragment_recognition_record, null, false, component);
  }

  public static ToolFragmentRecognitionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ToolFragmentRecognitionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, inflated with its binding tags. The cast assumes
    // the layout id resolves to this binding type.
    return (ToolFragmentRecognitionRecordBinding)bind(component, view, R.layout.tool_fragment_recognition_record);
  }
}
