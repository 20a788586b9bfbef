/*
 * Typed handle to the smart-measure page layout. It exposes the content area, the included default
 * page, the header image, the scroll view, the tool list and a divider as public fields. It also
 * holds three @Bindable values set through abstract setters: the page's view model, a PageState
 * passed to setScanConfig and a LoadState passed to setPageState. The static inflate and bind
 * methods create or wrap views of R.layout.tool_fragment_intelligence_measure, using
 * DataBindingUtil's default component when none is passed.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.LoadState;
import com.garrilix.common.network.PageState;
import com.garrilix.smdr.R;
import com.garrilix.smdr.viewmodel.ToolIntelligenceMeasureViewModel;
import com.hjq.shape.layout.ShapeRecyclerView;

/**
 * Abstract binding for R.layout.tool_fragment_intelligence_measure: the header picture, the list of
 * measure tools and the default page shown while loading or on error.
 */
public abstract class ToolFragmentIntelligenceMeasureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final View vLineOne;

  @Bindable
  protected ToolIntelligenceMeasureViewModel mViewModel;

  @Bindable
  protected PageState mScanConfig;

  @Bindable
  protected LoadState mPageState;

  protected ToolFragmentIntelligenceMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, LayoutDefaultPageBinding defaultPage, AppCompatImageView backImage,
      NestedScrollView scrollView, ShapeRecyclerView recyclerView, View vLineOne) {
    // localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.defaultPage = defaultPage;
    this.backImage = backImage;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.vLineOne = vLineOne;
  }

  public abstract void setViewModel(@Nullable ToolIntelligenceMeasureViewModel viewModel);

  public abstract void setScanConfig(@Nullable PageState scanConfig);

  public abstract void setPageState(@Nullable LoadState pageState);

  @NonNull
  public static ToolFragmentIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent supplies only layout parameters.
    return ViewDataBinding.<ToolFragmentIntelligenceMeasureBinding>inflateInternal(inflater, R.layout.tool_fragment_intelligence_measure, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so parent layout parameters are not applied.
    return ViewDataBinding.<ToolFragmentIntelligenceMeasureBinding>inflateInternal(inflater, R.layout.tool_fragment_intelligence_measure, null, false, component);
  }

  public static ToolFragmentIntelligenceMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentIntelligenceMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it to this type.
    return (ToolFragmentIntelligenceMeasureBinding)bind(component, view, R.layout.tool_fragment_intelligence_measure);
  }
}
