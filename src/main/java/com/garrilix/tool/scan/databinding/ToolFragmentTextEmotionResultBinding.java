/*
 * Holds the text emotion result layout's title bar view and emotion image, plus two bindable
 * variables, the view model mVm and the click handler mClick. Static inflate and bind entry points
 * resolve to R.layout.tool_fragment_text_emotion_result. A concrete subclass implements setVm and
 * setClick.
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
 * Abstract binding for R.layout.tool_fragment_text_emotion_result: the checked dialogue, the emotion face and label, a suggested reply and the copy and done buttons.
 */
public abstract class ToolFragmentTextEmotionResultBinding extends ViewDataBinding {
  /**
   * A plain view, not an included binding, so there is no nested binding to invalidate or rebind.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.ImageView ivEmotion;

  /**
   * Read back through getVm; written by the subclass's setVm.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel mVm;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick mClick;

  /**
   * The two views come from the mapped binding array and are stored as given.
   */
  protected ToolFragmentTextEmotionResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar, android.widget.ImageView ivEmotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivEmotion = ivEmotion;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel getVm() {
    // Returns the stored reference, null until setVm has been called.
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; the overloads that take a component are deprecated.
   */
  @NonNull
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentTextEmotionResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentTextEmotionResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion_result, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  public static ToolFragmentTextEmotionResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentTextEmotionResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentTextEmotionResultBinding)bind(component, view, R.layout.tool_fragment_text_emotion_result);
  }
}
