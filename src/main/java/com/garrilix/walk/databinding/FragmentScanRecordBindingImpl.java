/*
 * Concrete binding for the scan record screen. The constructor maps the layout's views into an
 * array of slots, hands them to the parent's fields and marks everything dirty. The only variable,
 * state, is stored and announced to property observers, but executeBindings writes nothing to the
 * views; it only clears the dirty flags. Setting state therefore never changes what this binding
 * shows.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.common.network.PageState;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

/**
 * Binds fragment_scan_record: the views by id; the page state is kept (the fragment shows the
 * list or the empty layout itself). Dirty bits: 0x1 state, 0x2 invalidate all.
 */
public class FragmentScanRecordBindingImpl extends FragmentScanRecordBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root LinearLayout and slots
   * 1 to 6 are the views listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.manageButton, 3);
    sViewsWithIds.put(R.id.emptyLayout, 4);
    sViewsWithIds.put(R.id.refreshLayout, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * binding pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentScanRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentScanRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.garrilix.common.widget.PullRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the layout placed on the root view; setRootTag then stores this binding on
    // the root so a later bind() call can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, and again after each setState
      // until the next pass.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only state belongs to this layout; any other id returns false so the caller knows the value
    // was not consumed.
    if (BR.state == variableId) {
      setState((PageState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setState(@Nullable PageState state) {
    this.mState = state;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
    // Schedules a pass which, with nothing bound to views, only clears the flags.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
