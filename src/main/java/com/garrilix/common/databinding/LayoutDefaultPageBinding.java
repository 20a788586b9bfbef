/*
 * Declares the four views and six setters of the default state page; LayoutDefaultPageBindingImpl
 * implements them. The subclass finds the views in the inflated layout and passes them to the
 * constructor. Callers then set the page state, the click targets and the optional look of the
 * message, and the subclass redraws the page from those values.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.AiPaintingClickHandler;
import com.garrilix.common.network.LoadState;
import com.garrilix.common.network.PageState;

/**
 * Abstract binding for layout_default_page: the loading, empty and error page of a list.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSubMsg;

  @NonNull
  public final TextView tvAction;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivState, TextView tvMsg, TextView tvSubMsg, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.tvMsg = tvMsg;
    this.tvSubMsg = tvSubMsg;
    this.tvAction = tvAction;
  }

  /**
   * The state drives everything the page shows; the implementing class draws a null state as
   * loading.
   */
  public abstract void setResource(@Nullable PageState resource);

  public abstract void setCallback(@Nullable LoadState callback);

  public abstract void setClickHandler(@Nullable AiPaintingClickHandler clickHandler);

  public abstract void setEmptyMsgColor(@Nullable Integer color);

  public abstract void setEmptyMsgSize(@Nullable Float size);

  public abstract void setEmptySpacingImgToText(@Nullable Float spacing);
}
