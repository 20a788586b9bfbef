/*
 * Implements the idiom quiz binding. The constructor looks up each view by id and then
 * invalidates, so the first pass binds everything. Setters and LiveData changes OR bits into one
 * dirty mask under the object lock, and executeBindings takes and clears that mask before it
 * works. The click bit rewires nine click listeners. The view model part re-reads all twelve
 * LiveData values on every pass and registers each under its own slot, 0 to 11, so any later value
 * change comes back through onFieldChange and starts another pass.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

/**
 * Binds fragment_answer_idiom_thousand: the buttons call the page (click); the view model's texts and switches (vm, observed LiveData, one local field each) fill the header, the fast pass, the bonus-time and red packet bars. Dirty bits: 0x1 click, 0x2 vm, from 0x10000 the LiveData.
 */
public class FragmentAnswerIdiomThousandBindingImpl extends FragmentAnswerIdiomThousandBinding {

  /**
   * Starts with all bits set, so the first pass treats every variable as changed before any setter
   * has run.
   */
  private long mDirtyFlags = -1L;

  public FragmentAnswerIdiomThousandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 12 as the local field count because executeBindings registers LiveData slots 0
    // through 11.
    super(bindingComponent, root, 12
        , (android.widget.FrameLayout) root.findViewById(R.id.rootLay)
        , (android.view.View) root.findViewById(R.id.flTranslucent)
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)
        , (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.levelRv)
        , (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.idiomRv)
        , (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.answerLLy)
        , (android.widget.LinearLayout) root.findViewById(R.id.loadFailView)
        , (android.widget.TextView) root.findViewById(R.id.adPassBtn)
        , (android.widget.TextView) root.findViewById(R.id.adPassNumTv)
        , (android.widget.ImageView) root.findViewById(R.id.answerSignIv)
        , (android.widget.TextView) root.findViewById(R.id.fastPassBtn)
        , (android.widget.TextView) root.findViewById(R.id.lotteryBtn)
        , (android.widget.TextView) root.findViewById(R.id.lotteryNumTv)
        , (android.widget.TextView) root.findViewById(R.id.luckPacketTipIv)
        , (android.widget.ImageView) root.findViewById(R.id.luckyPackIv)
        , (android.widget.ProgressBar) root.findViewById(R.id.levelProgress)
        , (android.widget.ProgressBar) root.findViewById(R.id.partTimeProgress)
        , (android.widget.ProgressBar) root.findViewById(R.id.txProgress)
        , (com.airbnb.lottie.LottieAnimationView) root.findViewById(R.id.lavTimeAcceleration));
    // Tags the root view, so a later bind on the same view finds this binding instead of building
    // a new one.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting every bit, including the LiveData bits, makes the next pass reinstall the
      // listeners as well as re-read the view model.
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true while any setter or field change has not yet been applied by a pass.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Routes a generic variable set to the typed setter. A value of the wrong type throws
    // ClassCastException. Unknown ids return false.
    if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment) variable);
      return true;
    }
    if (BR.vm == variableId) {
      setVm((com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment click) {
    this.mClick = click;
    synchronized (this) {
      // Sets bit 0x1, which tells the next pass to reinstall the click listeners.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding's own click property before the rebind is scheduled.
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel vm) {
    this.mVm = vm;
    synchronized (this) {
      // Sets bit 0x2. The pass re-reads the view model whenever it is non-null, whatever this bit
      // says.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the binding pass.
    synchronized (this) {
      // Field index i maps to bit 1 << (16 + i). Field 0, the lives text, sets 0x10000, and field
      // 11, the level progress switch, sets 0x8000000, so these bits never overlap 0x1 or 0x2.
      mDirtyFlags |= 1L << (16 + localFieldId);
    }
    // Returns true to report the change as handled, so a rebind is requested.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copies and clears the mask under the lock, so a change that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Rebuilds listeners only when the page has changed. Some target views, such as ivBack and
    // tvLoadAgain, are not held in fields and are looked up here by id.
    if ((dirtyFlags & 0x1L) != 0) {
      onClick(R.id.ivBack, () -> mClick.finishAndBack());
      onClick(R.id.answerSignIv, () -> mClick.onClickSign());
      onClick(R.id.fastPassBtn, () -> mClick.onClickFastPass());
      onClick(R.id.adPassBtn, () -> mClick.onClickAdPass());
      onClick(R.id.lotteryBtn, () -> mClick.onClickLottery());
      onClick(R.id.tvHowAnswer, () -> mClick.onClickHowAnswer());
      onClick(R.id.tvLoadAgain, () -> mClick.onClickLoadAgain());
      onClick(R.id.tvAgainAnswer, () -> mClick.onClickAgainAnswer());
      onClick(R.id.luckyPackIv, () -> mClick.clickLuckPacket());
    }
    com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel vm = mVm;
    // Without a view model the pass ends here, and texts and visibilities keep whatever the last
    // pass set.
    if (vm == null) return;
    // Gives each call its own slot, so a registration replaces only the LiveData previously
    // watched in that same slot.
    text(R.id.tvLives, vm.getLivesText(), 0);
    text(R.id.tvTxDes, vm.getTxDesText(), 1);
    text(R.id.tvCountDown, vm.getCountDownText(), 2);
    text(R.id.tvAdPassCd, vm.getAdPassCdText(), 3);
    text(R.id.tvLotteryCd, vm.getLotteryCdText(), 4);
    text(R.id.lotteryNumTv, vm.getLotteryCountText(), 5);
    text(R.id.tvLiveRecover, vm.getLiveRecoverText(), 6);
    // Uses the same view that gets the recover text above, and shows or hides it by a separate
    // switch.
    show(R.id.tvLiveRecover, vm.getLiveRecovering(), 7);
    text(R.id.tvFastPassNum, vm.getFastPassNum(), 8);
    show(R.id.flFastPass, vm.getFastPassVisible(), 9);
    show(R.id.llPartTime, vm.getShowPartTime(), 10);
    show(R.id.llLevelProgress, vm.getShowLevelProgress(), 11);
  }

  private void onClick(int id, Runnable action) {
    // The listener reads mClick at tap time. After setClick(null), taps do nothing; otherwise the
    // action runs against the page current at that moment.
    getRoot().findViewById(id).setOnClickListener(v -> { if (mClick != null) action.run(); });
  }

  private void text(int id, androidx.lifecycle.LiveData<String> live, int field) {
    // Registering a different LiveData in the same slot drops the old observer. The text shown is
    // the LiveData's current value, which may be null.
    updateLiveDataRegistration(field, live);
    ((android.widget.TextView) getRoot().findViewById(id)).setText(live.getValue());
  }

  private void show(int id, androidx.lifecycle.LiveData<Boolean> live, int field) {
    updateLiveDataRegistration(field, live);
    // Only an explicit TRUE shows the view. Both false and a null value hide it with GONE, which
    // also frees its layout space.
    getRoot().findViewById(id).setVisibility(Boolean.TRUE.equals(live.getValue()) ? View.VISIBLE : View.GONE);
  }
}
