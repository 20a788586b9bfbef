/*
 * Declares the views of item_ai_painting and its one bindable variable, aiDrawResult, together
 * with the inflate and bind factories for that layout. A caller gets a binding from inflate or
 * bind and then sets the variable through setAiDrawResult or setVariable. The concrete subclass
 * stores the value in mAiDrawResult and fills the views from it on its next pass. getAiDrawResult
 * returns whatever was last set, which is null before any set.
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
 * Binding for item_ai_painting, one painting of the history: its picture, its prompt and, while it is being generated, a label.
 */
public abstract class ItemAiPaintingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvWord;

  /**
   * Held here so that the getter works for any subclass. Only the subclass's setAiDrawResult
   * writes it, and that setter also marks the binding dirty.
   */
  @Bindable
  protected com.garrilix.common.model.scan.AiDrawResultBean mAiDrawResult;

  protected ItemAiPaintingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPic,
      android.widget.TextView tvStatus,
      android.widget.TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvStatus = tvStatus;
    this.tvWord = tvWord;
  }

  /**
   * Abstract so that the generated subclass can record the change in its dirty flags and schedule
   * a rebind along with storing the value.
   */
  public abstract void setAiDrawResult(@Nullable com.garrilix.common.model.scan.AiDrawResultBean aiDrawResult);

  @Nullable
  public com.garrilix.common.model.scan.AiDrawResultBean getAiDrawResult() {
    return mAiDrawResult;
  }

  @NonNull
  public static ItemAiPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAiPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.item_ai_painting, so the returned object is the
    // subclass built for that layout.
    return ViewDataBinding.<ItemAiPaintingBinding>inflateInternal(inflater, R.layout.item_ai_painting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemAiPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root is neither attached nor given a parent's layout
    // params.
    return ViewDataBinding.<ItemAiPaintingBinding>inflateInternal(inflater, R.layout.item_ai_painting, null, false, component);
  }

  public static ItemAiPaintingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemAiPaintingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from item_ai_painting rather than inflating a new
    // one.
    return (ItemAiPaintingBinding)bind(component, view, R.layout.item_ai_painting);
  }
}
