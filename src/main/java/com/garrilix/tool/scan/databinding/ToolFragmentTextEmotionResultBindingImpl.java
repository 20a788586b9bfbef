/*
 * Connects the text emotion result layout to its view model and click handler through a bit set of
 * dirty flags. Setters and LiveData observers OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, re-registers the three LiveData
 * observers and writes their current values into the three text views. Click listeners are
 * attached only on a pass that follows invalidateAll, and each click is routed by its callback id
 * through _internalCallbackOnClick to whatever ProxyClick setClick last stored.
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
 * Shows the view model's scanText, emotionText and statusText (the reply); the buttons call the fragment's ProxyClick.
 */
public class ToolFragmentTextEmotionResultBindingImpl extends ToolFragmentTextEmotionResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views that have ids but no bound expressions get array slots 6 and 7, after the tagged views
    // in slots 0 to 5; the constructor reads the title bar and the emotion image from those two
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 6);
    sViewsWithIds.put(R.id.ivEmotion, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvText;
  @NonNull
  private final android.widget.TextView tvEmotion;
  @NonNull
  private final android.widget.TextView tvReply;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvCopy;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvClose;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  /**
   * Bits: 0x1, 0x2 and 0x4 are the scan, emotion and status LiveData slots, 0x8 is the view model,
   * 0x10 the click handler and 0x20 a full invalidation. Starting at -1 marks every bit dirty
   * until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentTextEmotionResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the size of the array mapBindings fills: the tagged views 0 to 5 plus the two id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ToolFragmentTextEmotionResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed LiveData slots, which is the range onFieldChange accepts (0 to
    // 2).
    super(bindingComponent, root, 3
        , (com.hjq.bar.TitleBar) bindings[6]
        , (android.widget.ImageView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each mapped view's layout tag is cleared once the view has been located.
    this.mboundView0.setTag(null);
    this.tvText = (android.widget.TextView) bindings[1];
    this.tvText.setTag(null);
    this.tvEmotion = (android.widget.TextView) bindings[2];
    this.tvEmotion.setTag(null);
    this.tvReply = (android.widget.TextView) bindings[3];
    this.tvReply.setTag(null);
    this.tvCopy = (com.hjq.shape.view.ShapeTextView) bindings[4];
    this.tvCopy.setTag(null);
    this.tvClose = (com.hjq.shape.view.ShapeTextView) bindings[5];
    this.tvClose.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on, for copy and
    // close.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    mCallback2 = new unnamed.ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any earlier bits are replaced by the single invalidation
      // bit, which executeBindings uses as its cue to attach the listeners.
      mDirtyFlags = 0x20L;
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
    // An unknown id returns false and changes nothing; a value of the wrong type for a known id
    // fails at the cast.
    if (BrKeys.brKeyThirtyOne == variableId) {
      setVm((com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setClick((com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    // Several setter calls before the next pass only accumulate bits, so they are applied together
    // in one executeBindings.
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 3 && fieldId == BrKeys.brAll) {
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
      // Reading and clearing under the lock means a change that arrives during the pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick click = mClick;
    androidx.lifecycle.LiveData<java.lang.String> textLive = vm != null ? vm.getScanText() : null;
    // Re-registering on every pass moves the observer when the view model, and so its LiveData, is
    // replaced. With a null view model the slot is given null and the text becomes null.
    updateLiveDataRegistration(0, textLive);
    java.lang.String text = textLive != null ? textLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> emotionLive = vm != null ? vm.getEmotionText() : null;
    updateLiveDataRegistration(1, emotionLive);
    java.lang.String emotion = emotionLive != null ? emotionLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> replyLive = vm != null ? vm.getStatusText() : null;
    updateLiveDataRegistration(2, replyLive);
    java.lang.String reply = replyLive != null ? replyLive.getValue() : null;
    // Only the invalidation bit attaches listeners. The callbacks read mClick at click time, so
    // setClick does not need to reattach them.
    if ((dirtyFlags & 0x20L) != 0) {
      this.tvCopy.setOnClickListener(mCallback1);
      this.tvClose.setOnClickListener(mCallback2);
    }
    // All three texts are written on every pass, whatever bit was dirty. For example, a change to
    // the emotion text alone sets 0x2 and still rewrites all three.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, text);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmotion, emotion);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReply, reply);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment.ProxyClick click = mClick;
    switch (sourceId) {
      case 1: {
        // While no ProxyClick is set, a click does nothing.
        if (click != null) click.toCopy();
        break;
      }
      case 2: {
        if (click != null) click.closePage();
        break;
      }
    }
  }
}
