/*
 * Holds the AI painting screen's views and the state a binding pass reads: scale, count, progress,
 * load state, page state and the click handler. Each has a getter here and an abstract setter in
 * the concrete binding. The title bar is styled outside that pass, because setBgColor,
 * setCornerRadius and setTitleSize act on the view as soon as they are called. Colour and corner
 * are kept in fields because one GradientDrawable carries both, so each call rebuilds the
 * background from the latest pair. The static inflate and bind methods reach the concrete binding
 * through R.layout.tool_fragment_ai_painting.
 */
package com.garrilix.znsm.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.AiPaintingClickHandler;
import com.garrilix.common.network.LoadState;
import com.garrilix.common.network.PageState;
import com.garrilix.znsm.R;
import com.garrilix.znsm.viewmodel.ToolAIPaintingViewModel;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for tool_fragment_ai_painting, the list of the user's AI paintings: the title bar, the
 * refreshable list, and the default page (loading, empty, failed) whose variables it forwards.
 * The title bar's colour, corner and title size are set directly.
 */
public abstract class ToolFragmentAiPaintingBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar TitleBar;

  @NonNull
  public final FrameLayout flTranslucent;

  /**
   * A nested binding for the included layout. Its views are reached through its own fields and
   * getRoot(), not directly from this class.
   */
  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvStateTip;

  @Bindable
  protected Float mScale;

  @Bindable
  protected AiPaintingClickHandler mClickHandler;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected Float mProgress;

  @Bindable
  protected LoadState mLoadState;

  @Bindable
  protected PageState mPageState;

  /** The title bar's fill colour and corner radius, kept until both are known. */
  private Integer titleBarColor;
  /**
   * Defaults to 0, so a colour set without any radius gives square corners.
   */
  private int titleBarCorner;

  protected ToolFragmentAiPaintingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar TitleBar, FrameLayout flTranslucent, LayoutDefaultPageBinding layoutDefaultPage,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, AppCompatTextView tvStateTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TitleBar = TitleBar;
    this.flTranslucent = flTranslucent;
    this.layoutDefaultPage = layoutDefaultPage;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvStateTip = tvStateTip;
  }

  public abstract void setScale(@Nullable Float scale);

  @Nullable
  public Float getScale() {
    return mScale;
  }

  public abstract void setClickHandler(@Nullable AiPaintingClickHandler clickHandler);

  @Nullable
  public AiPaintingClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setViewModel(@Nullable ToolAIPaintingViewModel viewModel);

  public abstract void setProgress(@Nullable Float progress);

  @Nullable
  public Float getProgress() {
    return mProgress;
  }

  public abstract void setLoadState(@Nullable LoadState loadState);

  @Nullable
  public LoadState getLoadState() {
    return mLoadState;
  }

  public abstract void setPageState(@Nullable PageState pageState);

  @Nullable
  public PageState getPageState() {
    return mPageState;
  }

  /** Fills the title bar with [color] (a colour int; null leaves it as it is). */
  public void setBgColor(@Nullable Integer color) {
    // A null colour is stored as well. It leaves the current background in place and stops later
    // setCornerRadius calls from having an effect until a colour is set again.
    titleBarColor = color;
    applyTitleBarBackground();
  }

  /** Rounds the title bar's corners by [radius] px. */
  public void setCornerRadius(int radius) {
    // Example: setCornerRadius(24) before any colour only stores 24. A later
    // setBgColor(0xFF3F51B5) then builds one drawable with that colour and 24 px corners.
    titleBarCorner = radius;
    applyTitleBarBackground();
  }

  /** The title's text size in px. */
  public void setTitleSize(float size) {
    // COMPLEX_UNIT_PX treats size as raw pixels, so 16f means 16 px at any density; a dp value
    // must be converted by the caller first.
    TitleBar.setTitleSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  private void applyTitleBarBackground() {
    // Without a colour there is nothing to draw, so the current background is kept, whether it
    // came from the layout or an earlier call.
    if (titleBarColor == null) return;
    // A fresh drawable on each call replaces the whole background, so nothing else set on the
    // title bar's background survives.
    GradientDrawable background = new GradientDrawable();
    background.setColor(titleBarColor);
    // The int is widened to the float that GradientDrawable takes, and the same radius applies to
    // all four corners.
    background.setCornerRadius(titleBarCorner);
    TitleBar.setBackground(background);
  }

  @NonNull
  public static ToolFragmentAiPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ToolFragmentAiPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. attachToRoot decides whether the tree is added
    // to root, but the binding's root is always the inflated layout's own root.
    return ViewDataBinding.<ToolFragmentAiPaintingBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_painting, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentAiPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ToolFragmentAiPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means no layout params are derived for the root, so the caller must supply them
    // when attaching getRoot().
    return ViewDataBinding.<ToolFragmentAiPaintingBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_painting, null, false, component);
  }

  public static ToolFragmentAiPaintingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ToolFragmentAiPaintingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, inflated with its binding tags. The cast assumes
    // the layout id resolves to this binding type.
    return (ToolFragmentAiPaintingBinding)bind(component, view, R.layout.tool_fragment_ai_painting);
  }
}
