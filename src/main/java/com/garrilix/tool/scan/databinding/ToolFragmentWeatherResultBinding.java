/*
 * Declares the public surface of the weather-result binding: three views reachable by id, the vm
 * and click variables, and static factories for R.layout.tool_fragment_weather_result. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind with this layout id, so the binding that comes back is the subclass
 * registered for that layout. setVm and setClick are abstract; the subclass stores the value and
 * schedules a rebind.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Abstract binding for R.layout.tool_fragment_weather_result: the selected weather value large with its unit and description, the grid of all values and the ad slot.
 */
public abstract class ToolFragmentWeatherResultBinding extends ViewDataBinding {
  /**
   * The binding never writes to rvResult, so the fragment must give it its adapter and data.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResult;

  /**
   * An empty container that this binding leaves for other code to fill.
   */
  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * The binding of the included title bar layout; the subclass forwards invalidation, lifecycle
   * owner and binding passes to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  /**
   * Written by setVm and read by the subclass's executeBindings on each pass.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel mVm;

  /**
   * Read by the click callback when the user taps, so it may be null until the fragment sets it.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.ClickProxy mClick;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; it is passed
   * straight through to ViewDataBinding.
   */
  protected ToolFragmentWeatherResultBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvResult, android.widget.FrameLayout adContainer, com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvResult = rvResult;
    this.adContainer = adContainer;
    this.includeTitle = includeTitle;
  }

  /**
   * getVm only returns the stored field, so an implementation must assign mVm for the getter to
   * see the value.
   */
  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.ClickProxy click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged to inflateInternal together with this
    // layout's id.
    return ViewDataBinding.<ToolFragmentWeatherResultBinding>inflateInternal(inflater, R.layout.tool_fragment_weather_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root view.
    return ViewDataBinding.<ToolFragmentWeatherResultBinding>inflateInternal(inflater, R.layout.tool_fragment_weather_result, null, false, component);
  }

  public static ToolFragmentWeatherResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentWeatherResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for an already inflated view of this layout; the cast relies
    // on that layout mapping to this type.
    return (ToolFragmentWeatherResultBinding)bind(component, view, R.layout.tool_fragment_weather_result);
  }
}
