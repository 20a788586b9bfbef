/*
 * Gives code typed access to the idiom quiz layout. A subclass built through inflate or bind finds
 * each view and hands it to the constructor, which stores it once in a final public field. The
 * page and the view model reach the layout as two bindable variables, set through abstract setters
 * that the subclass implements along with rebinding. The expected order is inflate or bind first,
 * then setClick and setVm. The getters only return what those setters stored, so they yield null
 * until then.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Abstract binding for fragment_answer_idiom_thousand: the idiom quiz: the challenge's header (energy, countdown, withdraw progress, sign-in), the withdraw levels (levelRv), the red packet progress, the idiom grid (idiomRv) and its keys (answerLLy), the fast pass, ad pass and lottery buttons, the load-failed view, with the page (click) and its view model (vm) as variables.
 */
public abstract class FragmentAnswerIdiomThousandBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLay;

  @NonNull
  public final android.view.View flTranslucent;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView levelRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idiomRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView answerLLy;

  @NonNull
  public final android.widget.LinearLayout loadFailView;

  @NonNull
  public final android.widget.TextView adPassBtn;

  @NonNull
  public final android.widget.TextView adPassNumTv;

  @NonNull
  public final android.widget.ImageView answerSignIv;

  @NonNull
  public final android.widget.TextView fastPassBtn;

  @NonNull
  public final android.widget.TextView lotteryBtn;

  @NonNull
  public final android.widget.TextView lotteryNumTv;

  @NonNull
  public final android.widget.TextView luckPacketTipIv;

  @NonNull
  public final android.widget.ImageView luckyPackIv;

  @NonNull
  public final android.widget.ProgressBar levelProgress;

  @NonNull
  public final android.widget.ProgressBar partTimeProgress;

  @NonNull
  public final android.widget.ProgressBar txProgress;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavTimeAcceleration;

  /**
   * Holds the page whose methods the buttons call. It is written only through setClick, so it
   * stays null until that runs.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment mClick;

  /**
   * Holds the view model whose observable texts and switches fill the screen. It is null until
   * setVm runs.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel mVm;

  /**
   * Stores views that the subclass has already looked up. The int count sizes the base class's
   * table of observed fields, so it must cover every slot index the subclass registers.
   */
  protected FragmentAnswerIdiomThousandBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout rootLay, android.view.View flTranslucent, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView levelRv, androidx.recyclerview.widget.RecyclerView idiomRv, androidx.recyclerview.widget.RecyclerView answerLLy, android.widget.LinearLayout loadFailView, android.widget.TextView adPassBtn, android.widget.TextView adPassNumTv, android.widget.ImageView answerSignIv, android.widget.TextView fastPassBtn, android.widget.TextView lotteryBtn, android.widget.TextView lotteryNumTv, android.widget.TextView luckPacketTipIv, android.widget.ImageView luckyPackIv, android.widget.ProgressBar levelProgress, android.widget.ProgressBar partTimeProgress, android.widget.ProgressBar txProgress, com.airbnb.lottie.LottieAnimationView lavTimeAcceleration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLay = rootLay;
    this.flTranslucent = flTranslucent;
    this.refreshLayout = refreshLayout;
    this.levelRv = levelRv;
    this.idiomRv = idiomRv;
    this.answerLLy = answerLLy;
    this.loadFailView = loadFailView;
    this.adPassBtn = adPassBtn;
    this.adPassNumTv = adPassNumTv;
    this.answerSignIv = answerSignIv;
    this.fastPassBtn = fastPassBtn;
    this.lotteryBtn = lotteryBtn;
    this.lotteryNumTv = lotteryNumTv;
    this.luckPacketTipIv = luckPacketTipIv;
    this.luckyPackIv = luckyPackIv;
    this.levelProgress = levelProgress;
    this.partTimeProgress = partTimeProgress;
    this.txProgress = txProgress;
    this.lavTimeAcceleration = lavTimeAcceleration;
  }

  /**
   * The implementation must also mark the binding dirty and schedule a rebind; otherwise the click
   * listeners keep pointing at the old page.
   */
  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment click);

  /**
   * Returns the stored page without side effects, so the result is null until setClick has run.
   */
  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment getClick() {
    return mClick;
  }

  /**
   * Has the same contract as setClick. A null vm leaves the screen's texts as they were, because
   * the subclass ends its pass early.
   */
  public abstract void setVm(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel vm);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAnswerIdiomThousandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAnswerIdiomThousandBinding>inflateInternal(inflater, R.layout.fragment_answer_idiom_thousand, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerIdiomThousandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view that was already inflated. The cast holds only for a view inflated from
   * fragment_answer_idiom_thousand.
   */
  public static FragmentAnswerIdiomThousandBinding bind(@NonNull View view) {
    return (FragmentAnswerIdiomThousandBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_answer_idiom_thousand);
  }
}
