/*
 * Binds a car scan result screen to a ToolScanResultViewModel and the fragment's ProxyClick, both
 * set through their setters or setVariable. Each setter, a full invalidate and every LiveData
 * change sets a bit in mDirtyFlags under the object lock and schedules a rebind. executeBindings
 * then reads the six LiveData values, renews their observers and writes every text and the link
 * visibility. It attaches the three click listeners only when a full invalidate is pending, and
 * finishes by running the included title bar's pass. Clicks come back through
 * _internalCallbackOnClick by source ID, and the ProxyClick is read at click time.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.BrKeys;
import com.garrilix.tool.scan.R;

/**
 * Shows the car model from the view model: name (imageUrl), confidence (detailText), year (tipText) and colour (ownerName); the encyclopedia link shows when deleteResult is true. The buttons call the fragment's ProxyClick.
 */
public class ToolFragmentCarScanResultBindingImpl extends ToolFragmentCarScanResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the 12 binding slots; the title bar include sits under slot 0, the root
    // LinearLayout, and takes slot 8, so mapBindings builds its binding and the constructor hands
    // it to super as bindings[8].
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"title_bar_white"}, new int[] {8}, new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    // These views carry an id but no expressions, so mapBindings fills slots 9 to 11 by id lookup
    // instead of by binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivFood, 9);
    sViewsWithIds.put(R.id.shapeConstraintLayout4, 10);
    sViewsWithIds.put(R.id.fl_ad_container, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.hjq.shape.layout.ShapeConstraintLayout constraintLayout4;
  @NonNull
  private final android.widget.TextView titleText;
  @NonNull
  private final android.widget.TextView tvYear;
  @NonNull
  private final android.widget.TextView tvColor;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvBaike;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  /**
   * Bits 0x1 to 0x20 are the six observed LiveData fields, 0x40 the view model, 0x80 the
   * ProxyClick and 0x100 the full invalidate; the -1 start is replaced when the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentCarScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ToolFragmentCarScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the count of observed LiveData fields, which is also the upper bound onFieldChange
    // checks localFieldId against.
    super(bindingComponent, root, 6
        , (android.widget.FrameLayout) bindings[11]
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10]
        , (com.hjq.shape.view.ShapeTextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.hjq.shape.view.ShapeTextView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find this view, so the tag is free for other
    // use.
    this.mboundView0.setTag(null);
    this.constraintLayout4 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10];
    this.titleText = (android.widget.TextView) bindings[1];
    this.titleText.setTag(null);
    this.infoText.setTag(null);
    this.tvYear = (android.widget.TextView) bindings[3];
    this.tvYear.setTag(null);
    this.tvColor = (android.widget.TextView) bindings[4];
    this.tvColor.setTag(null);
    this.tvBaike = (com.hjq.shape.view.ShapeTextView) bindings[5];
    this.tvBaike.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // Each callback carries the source ID (1, 2 or 3) that _internalCallbackOnClick switches on;
    // they must exist before the first binding pass attaches them.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    mCallback2 = new unnamed.ClickCallback(this, 2);
    mCallback3 = new unnamed.ClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, leaving only 0x100; that bit attaches the listeners, and all
      // texts still refresh because executeBindings writes them on every pass.
      mDirtyFlags = 0x100L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending pass in the nested title bar also counts, so callers waiting for this binding also
    // wait for the title.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding can observe its own LiveData with the same owner.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BrKeys.brKeyThirtyOne == variableId) {
      setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setProxyClick((com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment.ProxyClick) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // The view model bit marks the pass dirty; the LiveData themselves are swapped in
      // executeBindings.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    super.requestRebind();
  }

  @Override
  public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment.ProxyClick proxyClick) {
    this.proxyClick = proxyClick;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 6 && fieldId == BrKeys.brAll) {
      synchronized(this) {
        // Example: a change on the colour LiveData (local field 3) ORs in 1 << 3 = 0x8.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a flag set while the pass runs
      // survives and triggers the next pass.
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
    com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment.ProxyClick proxyClick = this.proxyClick;
    androidx.lifecycle.LiveData<java.lang.String> carNameLive = viewModel != null ? viewModel.getImageUrl() : null;
    // Binds local field 0 to this LiveData and drops any observer on the previous one; with no
    // view model it passes null and only unregisters. Values are observed only after
    // setLifecycleOwner has been given an owner.
    updateLiveDataRegistration(0, carNameLive);
    java.lang.String carName = carNameLive != null ? carNameLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> scoreLive = viewModel != null ? viewModel.getDetailText() : null;
    updateLiveDataRegistration(1, scoreLive);
    java.lang.String score = scoreLive != null ? scoreLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> yearLive = viewModel != null ? viewModel.getTipText() : null;
    updateLiveDataRegistration(2, yearLive);
    java.lang.String year = yearLive != null ? yearLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> colorLive = viewModel != null ? viewModel.getOwnerName() : null;
    updateLiveDataRegistration(3, colorLive);
    java.lang.String color = colorLive != null ? colorLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> recordInfoLive = viewModel != null ? viewModel.getRecordInfo() : null;
    updateLiveDataRegistration(4, recordInfoLive);
    java.lang.String recordInfo = recordInfoLive != null ? recordInfoLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Boolean> hasLinkLive = viewModel != null ? viewModel.getDeleteResult() : null;
    updateLiveDataRegistration(5, hasLinkLive);
    java.lang.Boolean hasLink = hasLinkLive != null ? hasLinkLive.getValue() : null;
    // Listeners read proxyClick at click time, so swapping the ProxyClick needs no reattach and
    // only a full invalidate sets them.
    if ((dirtyFlags & 0x100L) != 0) {
      this.tvBaike.setOnClickListener(mCallback1);
      this.primaryButton.setOnClickListener(mCallback2);
      this.secondaryButton.setOnClickListener(mCallback3);
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, carName);
    // The prefix is added only to a non-null value, so a null clears the view instead of showing
    // the prefix joined to the text "null"; a score of "92" shows the prefix followed by 92.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, score == null ? null : "可信度 " + score);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYear, year == null ? null : "年份：" + year);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvColor, color == null ? null : "颜色：" + color);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, recordInfo);
    // safeUnbox turns a null Boolean into false, so the link stays GONE until the LiveData holds
    // true.
    this.tvBaike.setVisibility(safeUnbox(hasLink) ? View.VISIBLE : View.GONE);
    // The nested title bar binds after this layout's views, within the same pass.
    executeBindingsOn(titleBar);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
    com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment.ProxyClick proxyClick = this.proxyClick;
    // A null ProxyClick makes any click a no-op; ID 1 is tvBaike, 2 the primary button and 3 the
    // secondary button.
    switch (sourceId) {
      case 1: {
        if (proxyClick != null) proxyClick.onBaikeClick();
        break;
      }
      case 2: {
        if (proxyClick != null) proxyClick.onSaveClick();
        break;
      }
      case 3: {
        if (proxyClick != null) proxyClick.onBackClick();
        break;
      }
    }
  }
}
