/*
 * Declares the views of item_recognition_record and two bindable variables, the
 * ToolRecognitionRecordViewModel and one RecordItemBean, plus the inflate and bind factories for
 * that layout. Callers inflate or bind, then set the variables through the abstract setters or
 * setVariable. The generated subclass stores them in mViewModel and mRecordItem and refreshes the
 * views on its next pass. The getters return whatever was last set, which is null before any set.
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
 * Binding for item_recognition_record, one recognition record: its picture, title and date, and the delete button while the list is in select mode.
 */
public abstract class ItemRecognitionRecordBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.shape.view.ShapeImageView sivPic;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.TextView dateTextView;

  /**
   * In the subclass, its visibility follows the view model's select mode, not the record item.
   */
  @NonNull
  public final com.hjq.shape.view.ShapeTextView stvDelete;

  /**
   * Written only through setViewModel in the subclass, which also marks dirty bit 0x1. Assigning
   * the field alone triggers no rebind.
   */
  @Bindable
  protected com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel mViewModel;

  /**
   * Written through setRecordItem in the subclass, which marks dirty bit 0x2.
   */
  @Bindable
  protected com.garrilix.common.bean.aiznsm.RecognitionRecordBean.RecordItemBean mRecordItem;

  protected ItemRecognitionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.shape.view.ShapeImageView sivPic,
      android.widget.TextView titleTextView,
      android.widget.TextView dateTextView,
      com.hjq.shape.view.ShapeTextView stvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sivPic = sivPic;
    this.titleTextView = titleTextView;
    this.dateTextView = dateTextView;
    this.stvDelete = stvDelete;
  }

  /**
   * Abstract so that the generated subclass can set its dirty bit and request a rebind along with
   * storing the value.
   */
  public abstract void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel viewModel);

  @Nullable
  public com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, the implementation must mark the binding dirty, or the row will not
   * refresh.
   */
  public abstract void setRecordItem(@Nullable com.garrilix.common.bean.aiznsm.RecognitionRecordBean.RecordItemBean recordItem);

  @Nullable
  public com.garrilix.common.bean.aiznsm.RecognitionRecordBean.RecordItemBean getRecordItem() {
    return mRecordItem;
  }

  @NonNull
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.item_recognition_record, so the result is that
    // layout's generated subclass.
    return ViewDataBinding.<ItemRecognitionRecordBinding>inflateInternal(inflater, R.layout.item_recognition_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root to a container itself.
    return ViewDataBinding.<ItemRecognitionRecordBinding>inflateInternal(inflater, R.layout.item_recognition_record, null, false, component);
  }

  public static ItemRecognitionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemRecognitionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_recognition_record instead of creating one.
    return (ItemRecognitionRecordBinding)bind(component, view, R.layout.item_recognition_record);
  }
}
