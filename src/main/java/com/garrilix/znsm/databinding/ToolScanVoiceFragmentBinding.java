/*
 * Declares the binding type for the voice-scan fragment layout. It exposes fourteen views as
 * public fields and holds a view model and a click proxy that subclasses set through setViewModel
 * and setProxyClick. The constructor receives the views already cast by the caller and copies the
 * ones it keeps into final fields. Static inflate overloads without a component supply
 * DataBindingUtil's default and end in ViewDataBinding.inflateInternal with the
 * tool_scan_voice_fragment id. The bind overloads go through ViewDataBinding.bind with the same id
 * and cast the result to this type.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment;
import com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel;
import com.garrilix.znsm.widget.PressedView;

public abstract class ToolScanVoiceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout shapeRootLayout;

  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutSecond;

  @NonNull
  public final AppCompatImageView imageViewStart;

  @NonNull
  public final AppCompatImageView imageViewEnd;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayoutSecond;

  @NonNull
  public final PressedView pressedView;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final ShapeTextView shapeTextView;

  /**
   * Bindable holders for the view model and the click proxy. Neither is assigned in this class, so
   * both start as null, and the abstract setters are where a subclass stores them.
   */
  @Bindable
  protected ToolScanVoiceViewModel mViewModel;

  @Bindable
  protected ToolScanVoiceFragment.ProxyClick mProxyClick;

  /**
   * Takes nineteen views but stores fourteen, because appCompatImageView and textView2 to
   * textView5 have no field here. Arguments are matched only by position, so swapping two
   * parameters of the same type, such as frameLayout and frameLayoutSecond, would still compile
   * but assign the wrong views to the fields.
   */
  protected ToolScanVoiceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView, ConstraintLayout rootLayout,
      ShapeConstraintLayout shapeRootLayout, ShapeEditText editText, FrameLayout frameLayout,
      FrameLayout frameLayoutSecond, AppCompatImageView imageViewStart,
      AppCompatImageView imageViewEnd, LinearLayoutCompat linearLayout,
      ShapeLinearLayout shapeLinearLayout, ShapeLinearLayout shapeLinearLayoutSecond,
      PressedView pressedView, ShapeConstraintLayout textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textViewFirst, TextView textViewSecond,
      ShapeTextView shapeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.shapeRootLayout = shapeRootLayout;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.frameLayoutSecond = frameLayoutSecond;
    this.imageViewStart = imageViewStart;
    this.imageViewEnd = imageViewEnd;
    this.linearLayout = linearLayout;
    this.shapeLinearLayout = shapeLinearLayout;
    this.shapeLinearLayoutSecond = shapeLinearLayoutSecond;
    this.pressedView = pressedView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.shapeTextView = shapeTextView;
  }

  public abstract void setViewModel(@Nullable ToolScanVoiceViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolScanVoiceFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolScanVoiceFragmentBinding>inflateInternal(inflater, R.layout.tool_scan_voice_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root without adding it to any ViewGroup,
    // so no parent layout params are applied to it.
    return ViewDataBinding.<ToolScanVoiceFragmentBinding>inflateInternal(inflater, R.layout.tool_scan_voice_fragment, null, false, component);
  }

  /**
   * Shorthand that fills in DataBindingUtil's default component before binding a view that has
   * already been inflated.
   */
  public static ToolScanVoiceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolScanVoiceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolScanVoiceFragmentBinding)bind(component, view, R.layout.tool_scan_voice_fragment);
  }
}
