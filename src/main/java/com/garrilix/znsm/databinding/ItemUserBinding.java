/*
 * Declares item_user's one bindable variable, a ToolAISMUserBean.MineItem, along with the inflate
 * and bind factories for that layout. It exposes no view fields, so callers reach the views only
 * through getRoot. The generated subclass stores the item set through setMineItem or setVariable
 * and writes its text into the layout on the next pass.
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

import com.garrilix.common.bean.aiznsm.ToolAISMUserBean;
import com.garrilix.znsm.R;

/**
 * Abstract binding for item_user, one entry of the user-centre menu: its text comes from the
 * mineItem variable.
 */
public abstract class ItemUserBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setMineItem, which also marks the binding dirty and requests a
   * rebind.
   */
  @Bindable
  protected ToolAISMUserBean.MineItem mMineItem;

  /**
   * Takes no view arguments because the class exposes no views. The subclass keeps its own
   * references to the views it updates.
   */
  protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMineItem(@Nullable ToolAISMUserBean.MineItem mineItem);

  @Nullable
  public ToolAISMUserBean.MineItem getMineItem() {
    return mMineItem;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.item_user, so the result is that layout's
    // generated subclass.
    return ViewDataBinding.<ItemUserBinding>inflateInternal(inflater, R.layout.item_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller adds the returned root to its container.
    return ViewDataBinding.<ItemUserBinding>inflateInternal(inflater, R.layout.item_user, null, false, component);
  }

  public static ItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for a view already inflated from item_user rather than inflating a new
    // one.
    return (ItemUserBinding)bind(component, view, R.layout.item_user);
  }
}
