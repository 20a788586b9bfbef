/*
 * Binds the text error result layout: two LiveData strings from the view model fill the source and
 * result text views, and two buttons reach the fragment's ProxyClick. Setters and LiveData
 * observers OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock, re-registers both observers and writes the texts. The source view is
 * rewritten on every pass, but the result view only for certain bits, so its text is left alone
 * when only the other LiveData or the click handler changes.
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
 * Shows the view model's correctedText (the text sent) and sourceText (the corrected text, which the fragment then highlights); the buttons call the fragment's ProxyClick.
 */
public class ToolFragmentTextErrorResultBindingImpl extends ToolFragmentTextErrorResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The title bar is the only view with an id but no bound expression; it takes slot 5, after
    // the tagged views in slots 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvSource;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvCopy;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvClose;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  /**
   * Bits: 0x1 is the corrected text LiveData, 0x2 the source text LiveData, 0x4 the view model,
   * 0x8 the click handler and 0x10 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentTextErrorResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the binding array size: the tagged views 0 to 4 plus the title bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ToolFragmentTextErrorResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 2 observed LiveData slots. tvResult comes from array slot 2 and is held in the
    // base class because it is public.
    super(bindingComponent, root, 2
        , (com.hjq.bar.TitleBar) bindings[5]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSource = (android.widget.TextView) bindings[1];
    this.tvSource.setTag(null);
    this.tvResult.setTag(null);
    this.tvCopy = (com.hjq.shape.view.ShapeTextView) bindings[3];
    this.tvCopy.setTag(null);
    this.tvClose = (com.hjq.shape.view.ShapeTextView) bindings[4];
    this.tvClose.setTag(null);
    setRootTag(root);
    // Id 1 copies and id 2 exits, matching the cases in _internalCallbackOnClick.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    mCallback2 = new unnamed.ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with the invalidation bit alone, which both attaches the
      // listeners and rewrites tvResult.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BrKeys.brKeyThirtyOne == variableId) {
      // Any other id returns false, so the caller can tell that the layout has no such variable.
      setVm((com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setClick((com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    // Bits accumulate until the next pass, so setting both variables leads to a single binding.
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 2 && fieldId == BrKeys.brAll) {
      synchronized(this) {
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
      // Clearing under the lock keeps any change made during the pass for the next one.
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick click = mClick;
    androidx.lifecycle.LiveData<java.lang.String> originalLive = vm != null ? vm.getCorrectedText() : null;
    // Slot 0 follows getCorrectedText of the current view model and slot 1 follows getSourceText.
    // A null view model registers null in both slots and yields null strings.
    updateLiveDataRegistration(0, originalLive);
    java.lang.String original = originalLive != null ? originalLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> correctedLive = vm != null ? vm.getSourceText() : null;
    updateLiveDataRegistration(1, correctedLive);
    java.lang.String corrected = correctedLive != null ? correctedLive.getValue() : null;
    if ((dirtyFlags & 0x10L) != 0) {
      this.tvCopy.setOnClickListener(mCallback1);
      this.tvClose.setOnClickListener(mCallback2);
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, original);
    // 0x16 is 0x10 | 0x4 | 0x2, meaning an invalidation, a new view model or a source text change.
    // For example, a corrected text change alone sets 0x1; since 0x1 & 0x16 is 0, tvResult keeps
    // its current text.
    if ((dirtyFlags & 0x16L) != 0) {
      // Only a new corrected text replaces the result, so the fragment's highlighted copy stays.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, corrected);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick click = mClick;
    switch (sourceId) {
      case 1: {
        // While no ProxyClick is set, either button does nothing.
        if (click != null) click.copyToClipboard();
        break;
      }
      case 2: {
        if (click != null) click.exitPage();
        break;
      }
    }
  }
}
