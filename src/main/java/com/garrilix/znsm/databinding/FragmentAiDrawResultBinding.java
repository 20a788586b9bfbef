/*
 * Declares the typed view references for fragment_ai_draw_result, plus the factory methods that
 * produce a binding for it, and holds no bound data. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_ai_draw_result, and the shorter overloads
 * fill in DataBindingUtil's default component. bind wraps a view that is already inflated instead
 * of creating one. The concrete subclass passes the views to the constructor in field order, so
 * the parameter order here must match the casts there.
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
 * Binding for fragment_ai_draw_result, a finished painting: the picture and its prompt, save and try-again buttons, or the single save button when opened from the history.
 */
public abstract class FragmentAiDrawResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView imageIv;

  @NonNull
  public final android.widget.TextView tvWord;

  /**
   * A ConstraintLayout Group, so one visibility change on it shows or hides all the views it
   * references at once.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gpDefaultBottomBtn;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.LinearLayout againBtn;

  @NonNull
  public final android.widget.TextView tvAgain;

  @NonNull
  public final android.widget.TextView dctvDetailBottomBtn;

  protected FragmentAiDrawResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flTranslucent,
      android.widget.ImageView ivBack,
      android.widget.ImageView imageIv,
      android.widget.TextView tvWord,
      androidx.constraintlayout.widget.Group gpDefaultBottomBtn,
      android.widget.TextView tvSave,
      android.widget.LinearLayout againBtn,
      android.widget.TextView tvAgain,
      android.widget.TextView dctvDetailBottomBtn) {
    // _localFieldCount is the number of observable fields this binding tracks. The generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivBack = ivBack;
    this.imageIv = imageIv;
    this.tvWord = tvWord;
    this.gpDefaultBottomBtn = gpDefaultBottomBtn;
    this.tvSave = tvSave;
    this.againBtn = againBtn;
    this.tvAgain = tvAgain;
    this.dctvDetailBottomBtn = dctvDetailBottomBtn;
  }

  @NonNull
  public static FragmentAiDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which the deprecated four-argument overload
    // then passes on to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentAiDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning as in LayoutInflater: with a parent and true,
    // the inflated layout is added to that parent.
    return ViewDataBinding.<FragmentAiDrawResultBinding>inflateInternal(inflater, R.layout.fragment_ai_draw_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FragmentAiDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is not attached and gets no layout params
    // from a container, so the caller must add it.
    return ViewDataBinding.<FragmentAiDrawResultBinding>inflateInternal(inflater, R.layout.fragment_ai_draw_result, null, false, component);
  }

  public static FragmentAiDrawResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentAiDrawResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this creates no views. It returns the binding for a view that already holds
    // this layout, cast to this type.
    return (FragmentAiDrawResultBinding)bind(component, view, R.layout.fragment_ai_draw_result);
  }
}
