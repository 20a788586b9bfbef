/*
 * Exposes the picture edit screen's two crop views, previous and next buttons and page indicator
 * as public final fields, and keeps a controller as a bindable property. setController is
 * abstract, with its body supplied by the concrete binding; getController returns the last value
 * set, or null before that. Static inflate overloads create the fragment_feed_scan_picture_edit
 * layout and bind overloads wrap an existing one, each reaching ViewDataBinding by layout id. When
 * no component is given, they use DataBindingUtil.getDefaultComponent().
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
 * Abstract binding for fragment_feed_scan_picture_edit: editing the crops of a card scan: front and back crop views, paging, rotate and done
 */
public abstract class FragmentFeedScanPictureEditBinding extends ViewDataBinding {
  @NonNull
  public final com.garrilix.smzs.ui.view.FeedScanUCropView uCropView;

  @NonNull
  public final com.garrilix.smzs.ui.view.FeedScanUCropView uCropViewBack;

  @NonNull
  public final android.widget.ImageView prevButton;

  @NonNull
  public final android.widget.TextView pageIndicator;

  @NonNull
  public final android.widget.ImageView nextButton;

  /**
   * Protected so the concrete binding can write it from setController; getController reads it and
   * returns null until a controller is set.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller mController;

  /**
   * uCropView and uCropViewBack share one type, so swapping the arguments still compiles but
   * exchanges the two fields.
   */
  protected FragmentFeedScanPictureEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.garrilix.smzs.ui.view.FeedScanUCropView uCropView,
      com.garrilix.smzs.ui.view.FeedScanUCropView uCropViewBack,
      android.widget.ImageView prevButton,
      android.widget.TextView pageIndicator,
      android.widget.ImageView nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uCropView = uCropView;
    this.uCropViewBack = uCropViewBack;
    this.prevButton = prevButton;
    this.pageIndicator = pageIndicator;
    this.nextButton = nextButton;
  }

  /**
   * Only declared here; the concrete binding decides what setting the controller triggers.
   */
  public abstract void setController(@Nullable com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller getController() {
    return mController;
  }

  @NonNull
  public static FragmentFeedScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentFeedScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedScanPictureEditBinding>inflateInternal(inflater, R.layout.fragment_feed_scan_picture_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedScanPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentFeedScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached root that has no parent layout parameters.
    return ViewDataBinding.<FragmentFeedScanPictureEditBinding>inflateInternal(inflater, R.layout.fragment_feed_scan_picture_edit, null, false, component);
  }

  public static FragmentFeedScanPictureEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentFeedScanPictureEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts it, so view must be the root of
    // fragment_feed_scan_picture_edit.
    return (FragmentFeedScanPictureEditBinding)bind(component, view, R.layout.fragment_feed_scan_picture_edit);
  }
}
