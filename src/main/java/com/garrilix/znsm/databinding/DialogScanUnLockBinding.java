/*
 * Exposes the close icon, title and confirm label of dialog_scan_un_lock through typed fields
 * filled once by the concrete subclass. Callers get an instance from an inflate overload or from
 * bind on an existing tree. Every path reaches ViewDataBinding with R.layout.dialog_scan_un_lock.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

/**
 * Abstract binding for dialog_scan_un_lock: the close button, the tool's title and the
 * watch-a-video button. topTv is nullable, as a view only some variants of the layout have.
 */
public abstract class DialogScanUnLockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView ensureTv;

  /**
   * A caller that sets a title on it has to check for null first.
   */
  @Nullable
  public final TextView topTv;

  /**
   * Parameters come in the field order closeIv, ensureTv, topTv, which differs from the slot order
   * in the subclass.
   */
  protected DialogScanUnLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView ensureTv, TextView topTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.ensureTv = ensureTv;
    this.topTv = topTv;
  }

  @NonNull
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogScanUnLockBinding>inflateInternal(inflater, R.layout.dialog_scan_un_lock, root, attachToRoot, component);
  }

  @NonNull
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogScanUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, not attached, so the root's layout_ attributes are not applied yet.
    return ViewDataBinding.<DialogScanUnLockBinding>inflateInternal(inflater, R.layout.dialog_scan_un_lock, null, false, component);
  }

  public static DialogScanUnLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogScanUnLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless view is the root of a dialog_scan_un_lock tree.
    return (DialogScanUnLockBinding)bind(component, view, R.layout.dialog_scan_un_lock);
  }
}
