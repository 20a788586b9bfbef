/*
 * Declares the binding surface for the SMDR main screen. It exposes public references to the main
 * image and the top and bottom scan lists, and declares setters for a ToolSMDRMainViewModel and a
 * ToolSMDRMainFragment.ProxyClick that subclasses implement. The static inflate and bind methods
 * create instances for R.layout.tool_fragment_smdr_main through ViewDataBinding.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeView;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.ToolSMDRMainFragment;
import com.garrilix.smdr.viewmodel.ToolSMDRMainViewModel;

public abstract class ToolFragmentSmdrMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMain;

  @NonNull
  public final RecyclerView rvBottomScan;

  @NonNull
  public final RecyclerView rvTopScan;

  /**
   * Takes five views from the subclass's mapped slots; once the base class has the local field
   * count, ivMain, rvBottomScan and rvTopScan are stored as public fields.
   */
  protected ToolFragmentSmdrMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMain, RecyclerView rvBottomScan, RecyclerView rvTopScan,
      ShapeView shapeView6, TextView textView24) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMain = ivMain;
    this.rvBottomScan = rvBottomScan;
    this.rvTopScan = rvTopScan;
  }

  public abstract void setViewModel(@Nullable ToolSMDRMainViewModel vm);

  public abstract void setClickHandler(@Nullable ToolSMDRMainFragment.ProxyClick click);

  @NonNull
  public static ToolFragmentSmdrMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSmdrMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root; with attachToRoot false, the parent only lends layout parameters.
    return ViewDataBinding.<ToolFragmentSmdrMainBinding>inflateInternal(inflater, R.layout.tool_fragment_smdr_main, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentSmdrMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSmdrMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and never attaches the result.
    return ViewDataBinding.<ToolFragmentSmdrMainBinding>inflateInternal(inflater, R.layout.tool_fragment_smdr_main, null, false, component);
  }

  public static ToolFragmentSmdrMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSmdrMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ToolFragmentSmdrMainBinding)bind(component, view, R.layout.tool_fragment_smdr_main);
  }
}
