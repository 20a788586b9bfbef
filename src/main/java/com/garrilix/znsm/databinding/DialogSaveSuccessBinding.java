/*
 * Gives typed access to the close icon, the OK label and the ad FrameLayout of
 * dialog_save_success. The inflate overloads build the tree from R.layout.dialog_save_success, and
 * the bind overloads wrap a tree already built. Both go through ViewDataBinding and return the
 * concrete subclass chosen for that layout. The three view fields are final and set in the
 * constructor, so each keeps one view for the binding's life.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

/**
 * Binding for dialog_save_success, the saved-to-album popup: close, OK and the bottom ad slot.
 */
public abstract class DialogSaveSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.TextView ensureTv;

  /**
   * Content placed in this slot lives inside the dialog's root, below the buttons in the layout.
   */
  @NonNull
  public final android.widget.FrameLayout ttAdContainer;

  /**
   * The order backIv, ensureTv, ttAdContainer must match the casts in the subclass constructor.
   */
  protected DialogSaveSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backIv,
      android.widget.TextView ensureTv,
      android.widget.FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.ensureTv = ensureTv;
    this.ttAdContainer = ttAdContainer;
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root also becomes the tree's parent.
    return ViewDataBinding.<DialogSaveSuccessBinding>inflateInternal(inflater, R.layout.dialog_save_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached inflate: with no parent, the root's layout_ attributes wait until the view is
    // added.
    return ViewDataBinding.<DialogSaveSuccessBinding>inflateInternal(inflater, R.layout.dialog_save_success, null, false, component);
  }

  public static DialogSaveSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogSaveSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_save_success tree for the lookup and the cast to succeed.
    return (DialogSaveSuccessBinding)bind(component, view, R.layout.dialog_save_success);
  }
}
