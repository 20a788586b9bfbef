/*
 * Declares the animal result layout's typed views and its two bindable variables: a
 * ToolScanResultViewModel named vm and the fragment's ActionHandler named click. It also provides
 * the inflate and bind factories for that layout. The getters return the stored fields as they
 * are. The abstract setters are left to the implementing class, which records the value, sets a
 * dirty bit and requests a rebind. titleBarLayout is a nested binding rather than a view, so its
 * updates follow this binding's passes.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Abstract binding for R.layout.tool_fragment_animal_result: the plant or animal result with its photo, name, confidence, encyclopedia link and the save and continue buttons.
 */
public abstract class ToolFragmentAnimalResultBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFood;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * A binding for the included title bar, not a view. The Impl forwards invalidation, pending
   * checks, the lifecycle owner and binding passes to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBarLayout;

  /**
   * Written by setVm, which also sets the vm dirty bit and requests a rebind. A direct write would
   * skip both.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolScanResultViewModel mVm;

  /**
   * Written by setClick. The Impl reads it again on every click, so a newer handler takes effect
   * without a rebind.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler mClick;

  /**
   * The Impl passes 4 as the local field count, one for each LiveData it observes.
   */
  protected ToolFragmentAnimalResultBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivFood, android.widget.FrameLayout adContainer, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFood = ivFood;
    this.adContainer = adContainer;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * The Impl stores vm, sets bit 0x10, notifies brKeyThirtyOne listeners and requests a rebind.
   */
  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolScanResultViewModel getVm() {
    // Null until setVm is called.
    return mVm;
  }

  /**
   * The Impl stores click, sets bit 0x20, notifies brClick listeners and requests a rebind.
   */
  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler getClick() {
    // Null until setClick is called, and clicks then reach no handler.
    return mClick;
  }

  @NonNull
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both the inflated layout and the binding class the library builds.
    return ViewDataBinding.<ToolFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.tool_fragment_animal_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view detached, with a null parent and no parent layout parameters.
    return ViewDataBinding.<ToolFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.tool_fragment_animal_result, null, false, component);
  }

  public static ToolFragmentAnimalResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentAnimalResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only for a view inflated from tool_fragment_animal_result, because the
    // class is chosen by this layout id.
    return (ToolFragmentAnimalResultBinding)bind(component, view, R.layout.tool_fragment_animal_result);
  }
}
