/*
 * Declares the binding surface for the scan-record screen. It exposes public references to the
 * title bar, the translucent frame, two recycler views, the refresh layout and the included
 * default-page binding, plus five bindable values meant for that default page. Subclasses supply
 * the setters, and the static inflate and bind methods create instances for
 * R.layout.tool_fragment_scan_record.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.PageState;
import com.garrilix.common.network.LoadState;
import com.garrilix.smdr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentScanRecordBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar TitleBar;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final RecyclerView rvScanRecord;

  @NonNull
  public final RecyclerView rvScanTypeList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The bindable values are held here for the subclass, whose setters mark each one dirty and
   * schedule a rebind.
   */
  @Bindable
  protected Float mEmptySpacingImgToText;

  @Bindable
  protected Integer mEmptyMsgColor;

  @Bindable
  protected Float mEmptyMsgSize;

  @Bindable
  protected LoadState mCallback;

  @Bindable
  protected PageState mResource;

  /**
   * Passes the local field count to the base class unchanged and stores the views as given; the
   * subclass takes them from its mapped binding array.
   */
  protected ToolFragmentScanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar TitleBar, FrameLayout flTranslucent, LayoutDefaultPageBinding layoutDefaultPage,
      RecyclerView rvScanRecord, RecyclerView rvScanTypeList, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TitleBar = TitleBar;
    this.flTranslucent = flTranslucent;
    this.layoutDefaultPage = layoutDefaultPage;
    this.rvScanRecord = rvScanRecord;
    this.rvScanTypeList = rvScanTypeList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public abstract void setEmptySpacingImgToText(@Nullable Float mEmptySpacingImgToText);

  public abstract void setEmptyMsgColor(@Nullable Integer mEmptyMsgColor);

  public abstract void setEmptyMsgSize(@Nullable Float mEmptyMsgSize);

  public abstract void setCallback(@Nullable LoadState mCallback);

  public abstract void setResource(@Nullable PageState mResource);

  @NonNull
  public static ToolFragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the scan-record layout; when attachToRoot is false, root only supplies layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.<ToolFragmentScanRecordBinding>inflateInternal(inflater, R.layout.tool_fragment_scan_record, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above but with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view gets no layout
    // parameters from a container.
    return ViewDataBinding.<ToolFragmentScanRecordBinding>inflateInternal(inflater, R.layout.tool_fragment_scan_record, null, false, component);
  }

  public static ToolFragmentScanRecordBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentScanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from tool_fragment_scan_record.
    return (ToolFragmentScanRecordBinding)bind(component, view, R.layout.tool_fragment_scan_record);
  }
}
