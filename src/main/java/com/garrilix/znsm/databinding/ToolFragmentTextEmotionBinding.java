/*
 * Abstract data-binding class for the tool_fragment_text_emotion layout. It exposes fourteen views
 * as public final fields, including a nested binding for the title bar, and declares two bindable
 * variables, a ProxyClick handler and a view model, which a subclass applies through the abstract
 * setters. Inflation and binding go through static factories that end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment;
import com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel;

public abstract class ToolFragmentTextEmotionBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding rather than a view; the title bar's own views are reached through it.
   */
  @NonNull
  public final ToolTitleBarBinding titleBar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView sendButton;

  @NonNull
  public final ShapeTextView saveButton;

  @NonNull
  public final TextView emotionTitle;

  @NonNull
  public final TextView emotionHint;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeTextView confirmButton;

  /**
   * Stored by the implementing class when setProxyClick is called.
   */
  @Bindable
  protected ToolTextEmotionFragment.ProxyClick mProxyClick;

  @Bindable
  protected ToolTextEmotionViewModel mViewModel;

  /**
   * Views arrive already resolved from the inflated layout; _localFieldCount tells the base class
   * how many observable fields the subclass will register.
   */
  protected ToolFragmentTextEmotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, FrameLayout frameLayout, ToolTitleBarBinding titleBar,
      AppCompatImageView imageView, LinearLayoutCompat linearLayout,
      ShapeLinearLayout shapeLinearLayout, NestedScrollView nestedScrollView,
      RecyclerView recyclerView, ShapeConstraintLayout main, ShapeTextView sendButton,
      ShapeTextView saveButton, TextView textView5, TextView emotionTitle, TextView emotionHint,
      TextView countText, ShapeTextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.shapeLinearLayout = shapeLinearLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.saveButton = saveButton;
    this.emotionTitle = emotionTitle;
    this.emotionHint = emotionHint;
    this.countText = countText;
    this.confirmButton = confirmButton;
  }

  public abstract void setProxyClick(@Nullable ToolTextEmotionFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable ToolTextEmotionViewModel viewModel);

  @NonNull
  public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, as do the other overloads that take no component
    // argument.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the layout is added to root; with a null root it stays detached.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ToolFragmentTextEmotionBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null root, so no parent supplies layout params.
    return androidx.databinding.ViewDataBinding.<ToolFragmentTextEmotionBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion, null, false, component);
  }

  public static ToolFragmentTextEmotionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentTextEmotionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view as the root of tool_fragment_text_emotion and casts the result to this
    // type.
    return (ToolFragmentTextEmotionBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.tool_fragment_text_emotion);
  }
}
