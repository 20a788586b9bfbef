/*
 * Concrete binding for the welfare screen. The constructor maps ten view slots, including the two
 * included layouts, wires five click listeners that forward to the controller, and invalidates
 * all. Setters and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, registers the view model's three LiveData values as observed fields
 * 0 to 2, and updates only the views whose own bit, or the invalidate-all bit 0x80, is set. Each
 * pass ends by running both included bindings; invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to both.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.PageState;
import com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment;
import com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

import unnamed.ImageLoader2;

/**
 * Binds fragment_take_welfare: the view model's uid ("ID：…"), user picture and banner picture
 * (observed LiveData); the page state and the fragment (its retry) into the default page; the
 * settings, login, withdraw records, scan records and banner call the controller.
 * Dirty bits: 0x1 uid, 0x2 bannerImg, 0x4 userHead, 0x8 pageState, 0x10 fragment, 0x20 viewModel,
 * 0x40 controller, 0x80 invalidate all.
 */
public class FragmentTakeWelfareBindingImpl extends FragmentTakeWelfareBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots. Slot 0, the root, contains the two includes, which take slots 1 and 2.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"layout_welfare_top", "layout_default_page"}, new int[] {1, 2},
        new int[] {R.layout.layout_welfare_top, com.garrilix.common.R.layout.layout_default_page});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivHead, 3);
    sViewsWithIds.put(R.id.tvLogin, 4);
    sViewsWithIds.put(R.id.tvUid, 5);
    sViewsWithIds.put(R.id.tvWithdrawRecord, 6);
    sViewsWithIds.put(R.id.tvScanRecord, 7);
    sViewsWithIds.put(R.id.ivBanner, 8);
    sViewsWithIds.put(R.id.rvWelfare, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Replaced with 0x80 by the constructor's invalidateAll, so the first pass refreshes every view.
   */
  private long mDirtyFlags = -1L;

  public FragmentTakeWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentTakeWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, for the uid, banner and head LiveData observed in executeBindings.
    super(bindingComponent, root, 3
        , (LayoutWelfareTopBinding) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (LayoutDefaultPageBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the included bindings children of this one, so a rebind either of them requests is
    // routed through this binding.
    setContainedBinding(this.includeTop);
    setContainedBinding(this.layoutDefaultPage);
    setRootTag(root);
    // Set once here rather than in executeBindings: each lambda reads mController when clicked, so
    // a controller set or replaced later takes effect without rewiring.
    includeTop.tvSetting.setOnClickListener(v -> { if (mController != null) mController.onSettingClick(); });
    tvLogin.setOnClickListener(v -> { if (mController != null) mController.onLoginClick(); });
    tvWithdrawRecord.setOnClickListener(v -> { if (mController != null) mController.onWithdrawRecordClick(); });
    tvScanRecord.setOnClickListener(v -> { if (mController != null) mController.onScanRecordClick(); });
    ivBanner.setOnClickListener(v -> { if (mController != null) mController.onBannerClick(); });
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x80L;
    }
    // Invalidates the included bindings too, so the first pass or a full refresh redraws them as
    // well.
    includeTop.invalidateAll();
    layoutDefaultPage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // Pending if this binding or either include still has work to do.
    return includeTop.hasPendingBindings() || layoutDefaultPage.hasPendingBindings();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwards the owner so both included bindings share this screen's lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    includeTop.setLifecycleOwner(lifecycleOwner);
    layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Routes each known variable id to its setter; an id this layout does not declare returns
    // false.
    if (BR.pageState == variableId) {
      setPageState((PageState) variable);
    } else if (BR.fragment == variableId) {
      setFragment((TakeWelfareFragment) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((TakeWelfareViewModel) variable);
    } else if (BR.controller == variableId) {
      setController((TakeWelfareFragment.Controller) variable);
    } else {
      return false;
    }
    return true;
  }

  /**
   * Shared by the four setters: sets the value's bit under the lock, notifies property observers
   * with its id, then schedules a rebind.
   */
  private void changed(long flag, int brId) {
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(brId);
    super.requestRebind();
  }

  @Override
  public void setPageState(@Nullable PageState pageState) {
    this.mPageState = pageState;
    changed(0x8L, BR.pageState);
  }

  @Override
  public void setFragment(@Nullable TakeWelfareFragment fragment) {
    this.mFragment = fragment;
    changed(0x10L, BR.fragment);
  }

  @Override
  public void setViewModel(@Nullable TakeWelfareViewModel viewModel) {
    this.mViewModel = viewModel;
    changed(0x20L, BR.viewModel);
  }

  @Override
  public void setController(@Nullable TakeWelfareFragment.Controller controller) {
    this.mController = controller;
    changed(0x40L, BR.controller);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // LiveData changes arrive with BR._all for fields 0 to 2, and field n sets bit 1 << n. For
    // example, a new banner URL on field 1 sets 0x2.
    if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags under the lock means changes that arrive during this pass
      // set fresh bits and lead to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TakeWelfareViewModel viewModel = mViewModel;
    // With no view model all three are null, which drops any earlier LiveData registration at that
    // field id.
    LiveData<String> uid = viewModel != null ? viewModel.getUid() : null;
    LiveData<String> bannerImg = viewModel != null ? viewModel.getBannerImg() : null;
    LiveData<String> userHead = viewModel != null ? viewModel.getUserHead() : null;
    // Registering on every pass follows a replaced view model: the new LiveData take over the same
    // field ids as the old ones.
    updateLiveDataRegistration(0, uid);
    updateLiveDataRegistration(1, bannerImg);
    updateLiveDataRegistration(2, userHead);
    // The mask 0xa1 covers invalidate all, viewModel or uid. For example, when the uid LiveData
    // changes, field 0 sets 0x1, 0x1 & 0xa1 is nonzero and the text is rebuilt; a null value
    // clears the text instead of formatting it.
    if ((dirtyFlags & 0xa1L) != 0) {
      String id = uid != null ? uid.getValue() : null;
      tvUid.setText(id == null ? null : getRoot().getContext().getString(R.string.welfare_uid, id));
    }
    // The mask 0xa2 covers invalidate all, viewModel and bannerImg. A null LiveData or a null URL
    // skips the load and leaves the current image in place.
    if ((dirtyFlags & 0xa2L) != 0 && bannerImg != null && bannerImg.getValue() != null) {
      ImageLoader2.loadImage(getRoot().getContext(), bannerImg.getValue(), ivBanner, 8, null);
    }
    // Same rule for the head picture, with mask 0xa4, where bit 0x4 is userHead.
    if ((dirtyFlags & 0xa4L) != 0 && userHead != null && userHead.getValue() != null) {
      ImageLoader2.loadImage(getRoot().getContext(), userHead.getValue(), ivHead, 24, null);
    }
    // Page state (0x88) and fragment (0x90) go to the default page only when their own bit or 0x80
    // is set.
    if ((dirtyFlags & 0x88L) != 0) {
      layoutDefaultPage.setResource(mPageState);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      layoutDefaultPage.setCallback(mFragment);
    }
    // Runs after this binding's own updates, so the includes see the values just passed to them.
    executeBindingsOn(includeTop);
    executeBindingsOn(layoutDefaultPage);
  }
}
