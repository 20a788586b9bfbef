/*
 * Gives the home fragment typed access to six views of fragment_home, including a ConstraintLayout
 * Group alongside the free-use image and countdown text. No variables are declared, so callers set
 * data on these fields directly. Construction goes through the inflate and bind overloads, which
 * all end in inflateInternal or the base bind, and the concrete subclass passes the looked-up
 * views to the protected constructor in parameter order.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for fragment_home: the tool list, the free-use entry (icon, countdown, their group) and the sign-in and Alipay entries.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView alipayEntry;

  /**
   * A ConstraintLayout Group applies its own visibility to each view it references, so those views
   * should be shown or hidden through the Group rather than one by one.
   */
  @NonNull
  public final Group groupFreeUse;

  @NonNull
  public final ImageView ivFreeUse;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView signInEntry;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Parameters follow the subclass's slot order 1 to 6; the two must change together.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alipayEntry,
      Group groupFreeUse,
      ImageView ivFreeUse,
      RecyclerView recycler,
      TextView signInEntry,
      TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayEntry = alipayEntry;
    this.groupFreeUse = groupFreeUse;
    this.ivFreeUse = ivFreeUse;
    this.recycler = recycler;
    this.signInEntry = signInEntry;
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false still lets the inflater apply that parent's layout
    // params to the root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: no container layout params are applied and the returned root is detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_home view using the default component; nothing is
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
