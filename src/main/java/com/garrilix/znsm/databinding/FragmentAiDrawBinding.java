/*
 * Gives typed, final fields for the views of fragment_ai_draw, including three FlowTagLayout
 * groups from the app's own widget package, so a fragment can reach them without lookups. The
 * inflate overloads build the tree from R.layout.fragment_ai_draw, attached to a parent or
 * detached, and bind wraps a tree already built. All of them go through ViewDataBinding and return
 * the concrete subclass for that layout. No variables are declared, so text and selections are
 * read and written on the views themselves.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

/**
 * Binding for fragment_ai_draw, the AI painting page: the prompt input and its counter, the keyword, style and size tags, the rules link and the start button.
 */
public abstract class FragmentAiDrawBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.ImageView backBg;

  @NonNull
  public final android.widget.TextView ruleTv;

  /**
   * The prompt text lives only in this widget; the binding holds no mirror of it.
   */
  @NonNull
  public final android.widget.EditText contentEdt;

  /**
   * A plain TextView; nothing in this binding updates it from contentEdt.
   */
  @NonNull
  public final android.widget.TextView wordNumberTv;

  /**
   * The three tag groups share one type, so only their field names tell them apart.
   */
  @NonNull
  public final com.garrilix.znsm.widget.flowlayout.FlowTagLayout recommendFlowTag;

  @NonNull
  public final com.garrilix.znsm.widget.flowlayout.FlowTagLayout styleFlowTag;

  @NonNull
  public final com.garrilix.znsm.widget.flowlayout.FlowTagLayout sizeFlowTag;

  /**
   * The start area is a LinearLayout, distinct from the startTv label.
   */
  @NonNull
  public final android.widget.LinearLayout ensureView;

  @NonNull
  public final android.widget.TextView startTv;

  /**
   * The three FlowTagLayout parameters sit side by side and share a type. The subclass must pass
   * them in recommend, style, size order, or the fields will point at the wrong groups with no
   * compile error.
   */
  protected FragmentAiDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flTranslucent,
      android.widget.ImageView backBg,
      android.widget.TextView ruleTv,
      android.widget.EditText contentEdt,
      android.widget.TextView wordNumberTv,
      com.garrilix.znsm.widget.flowlayout.FlowTagLayout recommendFlowTag,
      com.garrilix.znsm.widget.flowlayout.FlowTagLayout styleFlowTag,
      com.garrilix.znsm.widget.flowlayout.FlowTagLayout sizeFlowTag,
      android.widget.LinearLayout ensureView,
      android.widget.TextView startTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.backBg = backBg;
    this.ruleTv = ruleTv;
    this.contentEdt = contentEdt;
    this.wordNumberTv = wordNumberTv;
    this.recommendFlowTag = recommendFlowTag;
    this.styleFlowTag = styleFlowTag;
    this.sizeFlowTag = sizeFlowTag;
    this.ensureView = ensureView;
    this.startTv = startTv;
  }

  @NonNull
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The container passed as root gives layout parameters even when attachToRoot is false.
    return ViewDataBinding.<FragmentAiDrawBinding>inflateInternal(inflater, R.layout.fragment_ai_draw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentAiDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so layout_ attributes on the root are ignored until it is added.
    return ViewDataBinding.<FragmentAiDrawBinding>inflateInternal(inflater, R.layout.fragment_ai_draw, null, false, component);
  }

  public static FragmentAiDrawBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentAiDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless view is the root of a fragment_ai_draw tree.
    return (FragmentAiDrawBinding)bind(component, view, R.layout.fragment_ai_draw);
  }
}
