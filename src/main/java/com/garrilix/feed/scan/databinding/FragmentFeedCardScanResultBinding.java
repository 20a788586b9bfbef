/*
 * Exposes the card scan result screen's back icon, content container, two picture views and
 * save-record text as public final fields, and keeps the click handler that the screen's clickable
 * views call. setClickHandler is abstract, so the concrete binding stores the handler and
 * schedules its own rebind; getClickHandler returns the stored value, which is null until set. The
 * static inflate and bind overloads all reach ViewDataBinding by layout id, and those without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.feed.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.scan.R;

/**
 * Abstract binding for fragment_feed_card_scan_result: the card scan result: the cropped card pages, edit, album, save to records and continue
 */
public abstract class FragmentFeedCardScanResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.ImageView ivPicture1;

  @NonNull
  public final android.widget.ImageView ivPicture2;

  @NonNull
  public final android.widget.TextView tvSaveRecord;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler mClickHandler;

  /**
   * The concrete binding passes tvSaveRecord from slot 3, among its click targets, and the other
   * four views from slots 5 to 8.
   */
  protected FragmentFeedCardScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout layoutContent,
      android.widget.ImageView ivPicture1,
      android.widget.ImageView ivPicture2,
      android.widget.TextView tvSaveRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutContent = layoutContent;
    this.ivPicture1 = ivPicture1;
    this.ivPicture2 = ivPicture2;
    this.tvSaveRecord = tvSaveRecord;
  }

  /**
   * Passing null does not detach listeners; later clicks simply find no handler and do nothing.
   */
  public abstract void setClickHandler(@Nullable com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler clickHandler);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler getClickHandler() {
    // Returns the last handler set, or null if setClickHandler was never called.
    return mClickHandler;
  }

  @NonNull
  public static FragmentFeedCardScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; with true, the view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentFeedCardScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedCardScanResultBinding>inflateInternal(inflater, R.layout.fragment_feed_card_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedCardScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentFeedCardScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and false, so the result is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentFeedCardScanResultBinding>inflateInternal(inflater, R.layout.fragment_feed_card_scan_result, null, false, component);
  }

  public static FragmentFeedCardScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentFeedCardScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of fragment_feed_card_scan_result.
    return (FragmentFeedCardScanResultBinding)bind(component, view, R.layout.fragment_feed_card_scan_result);
  }
}
