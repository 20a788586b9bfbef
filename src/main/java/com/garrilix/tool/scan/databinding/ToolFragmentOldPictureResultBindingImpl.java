/*
 * Binds the old photo result screen, which shows a left button, a right button and a continue
 * button, to a ToolScanResultViewModel, the owning fragment and its ProxyClick. Setters and the
 * one observed LiveData (recordInfo) set bits in mDirtyFlags under the object lock and schedule a
 * rebind. executeBindings renews the LiveData observer, sets the right button's text from it and
 * runs the included title bar's pass. It attaches the click listeners only on a full invalidate.
 * Clicks return through _internalCallbackOnClick by source ID.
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
 * Shows the repaired and the original photo side by side and the record button's text (recordInfo); the buttons call the fragment's ProxyClick.
 */
public class ToolFragmentOldPictureResultBindingImpl extends ToolFragmentOldPictureResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine binding slots; unlike the other result screens, the title bar include sits under slot
    // 1, the ConstraintLayout, and takes slot 5.
    sIncludes = new IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] {"title_bar_white"}, new int[] {5}, new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    // Slots 6 to 8 hold views that have an id but no expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flTranslucent, 6);
    sViewsWithIds.put(R.id.imageParallelView, 7);
    sViewsWithIds.put(R.id.image, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvContinue;
  /**
   * Set under variable id brKeyTwentySix and marked by dirty bit 0x4.
   */
  @Nullable
  private com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment mFragment;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  /**
   * Bit 0x1 is the recordInfo LiveData, 0x2 the view model, 0x4 the fragment, 0x8 the ProxyClick
   * and 0x10 the full invalidate.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentOldPictureResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ToolFragmentOldPictureResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only one LiveData is observed, so onFieldChange accepts local field 0 alone.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (com.garrilix.smzs.ui.view.ImageParallelView) bindings[7]
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (com.hjq.shape.view.ShapeTextView) bindings[2]
        , (com.hjq.shape.view.ShapeTextView) bindings[3]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.tvContinue = (com.hjq.shape.view.ShapeTextView) bindings[4];
    this.tvContinue.setTag(null);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // ID 1 is the left button, which calls onSaveAlbumClick; 2 the right button, onSaveClick; 3
    // tvContinue, onContinueClick.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    mCallback2 = new unnamed.ClickCallback(this, 2);
    mCallback3 = new unnamed.ClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x10 is left set, which is the bit that attaches the click listeners in the next
      // pass.
      mDirtyFlags = 0x10L;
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
    // A pending pass in the included title bar also counts as pending here.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title bar gets the same owner so it can observe its own LiveData.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BrKeys.brKeyThirtyOne == variableId) {
      setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
    }
    else if (BrKeys.brKeyTwentySix == variableId) {
      setFragment((com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setProxyClick((com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment.ProxyClick) variable);
    }
    else {
      // Returns false for ids this layout does not declare.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment fragment) {
    this.mFragment = fragment;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BrKeys.brKeyTwentySix);
    super.requestRebind();
  }

  @Override
  public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment.ProxyClick proxyClick) {
    this.proxyClick = proxyClick;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BrKeys.brAll) {
      synchronized(this) {
        // With one observed field, only localFieldId 0 gets through and sets 0x1; any other id
        // returns false.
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
      // The flags are copied and cleared under the lock, so a change made during the pass
      // schedules another.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
    com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment fragment = this.mFragment;
    com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment.ProxyClick proxyClick = this.proxyClick;
    androidx.lifecycle.LiveData<java.lang.String> recordInfoLive = viewModel != null ? viewModel.getRecordInfo() : null;
    // Swaps the observer onto the current view model's recordInfo; with a null view model it only
    // unregisters, and the text below becomes null.
    updateLiveDataRegistration(0, recordInfoLive);
    java.lang.String recordInfo = recordInfoLive != null ? recordInfoLive.getValue() : null;
    // Listeners read proxyClick when clicked, so they are attached once per full invalidate rather
    // than on each setter.
    if ((dirtyFlags & 0x10L) != 0) {
      this.leftButton.setOnClickListener(mCallback1);
      this.rightButton.setOnClickListener(mCallback2);
      this.tvContinue.setOnClickListener(mCallback3);
    }
    // The right button's text is written on every pass, whichever bit was dirty; a null recordInfo
    // clears it.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, recordInfo);
    executeBindingsOn(titleBar);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
    com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment fragment = this.mFragment;
    com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment.ProxyClick proxyClick = this.proxyClick;
    // Each case checks for null, so clicks before setProxyClick do nothing.
    switch (sourceId) {
      case 1: {
        if (proxyClick != null) proxyClick.onSaveAlbumClick();
        break;
      }
      case 2: {
        if (proxyClick != null) proxyClick.onSaveClick();
        break;
      }
      case 3: {
        if (proxyClick != null) proxyClick.onContinueClick();
        break;
      }
    }
  }
}
