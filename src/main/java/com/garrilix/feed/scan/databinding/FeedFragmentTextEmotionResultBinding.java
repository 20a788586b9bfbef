/*
 * Declares the emotion result layout's two id-found views and its vm and click variables. It also
 * provides factory methods that inflate or bind feed_fragment_text_emotion_result. The subclass
 * supplies the views through the protected constructor and implements the setters. The getters
 * hand back whatever the setters last stored.
 */
package com.garrilix.feed.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.scan.R;

/**
 * Abstract binding for feed_fragment_text_emotion_result: the emotion result: the text, the emotion picture and label, and a suggested reply
 */
public abstract class FeedFragmentTextEmotionResultBinding extends ViewDataBinding {
  /**
   * Reached by id rather than a binding tag; no binding expression sets anything on it or on
   * ivEmotion.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.ImageView ivEmotion;

  /**
   * Written by the subclass's setVm, which also marks it dirty; read by getVm.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedTextEmotionResultViewModel mVm;

  /**
   * Written by setClick; the subclass reads it on each button tap rather than at bind time.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of LiveData slots the subclass watches, three for this layout.
   */
  protected FeedFragmentTextEmotionResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.bar.TitleBar titleBar,
      android.widget.ImageView ivEmotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivEmotion = ivEmotion;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating the views at
   * once.
   */
  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedTextEmotionResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedTextEmotionResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentTextEmotionResultBinding>inflateInternal(inflater, R.layout.feed_fragment_text_emotion_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentTextEmotionResultBinding>inflateInternal(inflater, R.layout.feed_fragment_text_emotion_result, null, false, component);
  }

  public static FeedFragmentTextEmotionResultBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of building new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentTextEmotionResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view.
    return (FeedFragmentTextEmotionResultBinding)bind(component, view, R.layout.feed_fragment_text_emotion_result);
  }
}
