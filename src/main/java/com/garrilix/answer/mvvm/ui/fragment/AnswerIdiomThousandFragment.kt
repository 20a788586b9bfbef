/*
 * Runs a timed idiom puzzle screen. It asks the view model for a question, puts the idiom grids
 * and a shuffled set of character keys into two adapters, and lets the player fill the selected
 * space by tapping a key, by a fast pass or by an ad-based pass. Each fill is copied back into the
 * nested idiom list so the completion check can walk it. A finished puzzle is reported through the
 * view model, and the result decides whether a withdrawal dialog, a random red packet or a plain
 * reload comes next. One one-second CountDownTimer updates the remaining time, the cooldowns and
 * life recovery by changing fields of the current question bean in place. Flags such as
 * isDialogShowing, isGuideShow and isFinish are shared by the timer, the dialogs, the guides and
 * the back handler, and ad rewards come back as EventBus ContinueEvents.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.PassTxTaskDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCGInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.DateUtils2
import unnamed.DimensionUtils
import com.garrilix.common.utils.FlyAnimUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdPassGuideComponent
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.TimeFormatter
import unnamed.FastPassGuideComponent
import unnamed.KeyGuideComponent
import unnamed.LotteryGuideComponent
import unnamed.SignGuideComponent
import unnamed.SoundPlayer
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils
import unnamed.dp
import unnamed.dpToPxF

class AnswerIdiomThousandFragment : BaseVmDbFragment<AnswerIdiomThousandViewModel, FragmentAnswerIdiomThousandBinding>() {
    private val answerLevelAdapter: AnswerLevelAdapter by lazy { AnswerLevelAdapter() }

    /**
     * Created once by startCountDown, which returns early while this is non-null; onDestroy
     * cancels it and sets it back to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Built on first use by showWithdrawDialog and reused afterwards; its close listener is set
     * again before each show and triggers a reload.
     */
    private var txTaskDialog: PassTxTaskDialogFragment? = null
    /**
     * Built once together with its listener. The listener reads redPackType and redPackQuestionNum
     * when the user taps, so showRandomRedPack sets both before it shows the dialog.
     */
    private var redPackDialog: RandomRedPackDialogFragment? = null
    private var guideDialog: IdiomGuideDialogFragment? = null
    /**
     * Registered in initView; whenever the lottery screen returns, the question is reloaded,
     * whatever the result code.
     */
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null

    private val answerIdiomAdapter: AnswerIdiomAdapter by lazy { AnswerIdiomAdapter() }

    private val answerIdiomKeyAdapter: AnswerIdiomKeyAdapter by lazy { AnswerIdiomKeyAdapter() }

    /**
     * Counts red-packet closes since the last open. The first close shows an interstitial; the
     * second shows a full-screen ad and resets the count to 0. Opening a packet also resets it.
     */
    private var redPackCount = 0

    /**
     * Edge flag for the ad-pass cooldown. It is true while the cooldown counts down, so only the
     * first tick after the cooldown ends re-enables the button and clears the text; later ticks
     * leave the button alone.
     */
    private var adSkipReady = true

    /**
     * Same edge flag as adSkipReady, used for the lottery button cooldown.
     */
    private var cjAdReady = true

    /**
     * Created lazily by playScaleAnim and reused for every later pulse.
     */
    private var scaleAnim: ScaleAnimation? = null

    private var backCallback: OnBackPressedCallback? = null

    /**
     * The question last delivered by the view model. The timer decrements its time and count
     * fields in place, so each reload replaces all countdown state with fresh server values.
     */
    private var questionBean: QuestionIdiomBean? = null

    /**
     * The isAd value of the pending red packet; 1 makes onOpen play a reward ad before the packet
     * is requested.
     */
    private var redPackType = -1

    /**
     * Question number of the red packet waiting to be requested; -1 means none is pending.
     * submitPendingGrid sends it once and then resets it.
     */
    private var redPackQuestionNum = -1

    /**
     * Key beans shared with the key adapter through setList. isHide marks a key whose character
     * currently sits in a filled space.
     */
    private var keyList: MutableList<AnswerKeyBean> = ArrayList()

    private var selectKeyBean: AnswerKeyBean? = null

    /**
     * Idioms of the current question, each with its own grids. syncGridIdiom writes fills into
     * these, and checkIdiomComplete reads them.
     */
    private var idiomChars: List<IdiomCharsBean>? = null

    /**
     * Flat list of the grids of every idiom, in idiom order, as shown by the grid adapter.
     * Selection and filling work on this list.
     */
    private var gridList: MutableList<IdiomCharsBean.GridsBean> = ArrayList()

    /**
     * Guard that drops key taps while the coroutine of an earlier tap is still filling a space;
     * showKeyView sets it back to true.
     */
    private var isClickKey = true

    /**
     * True while the timer sees partTime above zero. While it is set, the sign button is hidden,
     * red-packet and withdrawal dialogs are suppressed, fast pass works with no lives, and the
     * back key offers the retain dialog.
     */
    private var isDialogShowing = false

    /**
     * True while a fast-pass request is in flight; both the success and the failure observers
     * clear it.
     */
    private var isFastPass = false

    /**
     * Reset to 0 by checkIdiomComplete and read by updateProgress as the numerator of the idiom
     * fraction.
     */
    private var finishedIdiomCount = 0

    /**
     * Set to true only when an ad pass reports the answer, so the answer-result observer shows the
     * progress toast. A normal completion clears it before reporting.
     */
    private var isAnimComplete = false

    /**
     * Allows one guide overlay at a time. Each guide sets it and clears it on dismiss, and every
     * guide entry point returns early while it is set.
     */
    private var isGuideShow = false

    /** The right character of the selected space (what a fast pass fills in and the key guide points at). */
    private val answerStr get() = gridList.firstOrNull { it.isSelect }?.word.orEmpty()

    /**
     * While true, the back callback intercepts the back key; exitPage clears it so the next back
     * press reaches the activity.
     */
    private var isFinish = true

    /**
     * Makes showFinishAndBack fire only once when remainingTime reaches zero, not on every later
     * tick.
     */
    private var isTimeUp = false

    /**
     * Set by showLuckyPackAnim and never cleared here, so the lucky-pack animation runs at most
     * once per fragment instance.
     */
    private var isLuckAnim = false

    /**
     * Stays true while a life is recovering, and while acceleration time is still left after
     * recovery ends. Once it turns false, the timer stops touching the recovery views until the
     * next recovery starts.
     */
    private var recoverLifeState = true

    /**
     * Set while next_live_time is counting down. checkRecoverAnim clears it and fetches user info
     * exactly once after the countdown ends.
     */
    private var needRefreshUserInfo = false

    /**
     * Adapter positions of the completed grids, collected by checkIdiomComplete and used by
     * completeAnim to find the views to animate.
     */
    private var animIdList: MutableList<Int> = ArrayList()

    /**
     * Also used as the fragment-manager tag for the guide and red-packet dialogs.
     */
    private val TAG = "AnswerIdiomThousandFragment"

    override fun layoutId(): Int {
        return R.layout.fragment_answer_idiom_thousand
    }

    override fun initData() {
        reloadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // While isFinish is true, back either offers the retain dialog (during the part-time
        // phase) or asks the server for the answer-back data. Otherwise the callback disables
        // itself and dispatches back again, so the activity handles it normally.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFinish) {
                    if (isDialogShowing) {
                        showPdRetainDialog()
                    } else {
                        mViewModel.getAnswerBack()
                    }
                } else {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        backCallback = callback

        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val activity = activity
        if (activity != null) {
            StatusBarUtils.setTransparent(activity)
            // Pads the top bar by the status-bar height, because the status bar has just been made
            // transparent and would otherwise overlap it.
            ViewPaddingUtils.setPaddingTop(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))
        }

        // Passes the fragment to the binding as its click handler, together with the view model
        // whose LiveData fields hold the texts and visibility flags.
        mDatabind.setClick(this)
        mDatabind.setVm(mViewModel)
        // registerForActivityResult must be called before the fragment reaches STARTED, which is
        // why the launcher is registered here and not in onClickLottery.
        lotteryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            reloadData()
        }

        mDatabind.refreshLayout.setOnRefreshListener { reloadData() }

        mDatabind.levelRv.adapter = answerLevelAdapter

        mDatabind.idiomRv.adapter = answerIdiomAdapter
        mDatabind.answerLLy.adapter = answerIdiomKeyAdapter
        initIdiomAdapter()

        // Re-enables the back callback in case an earlier exitPage disabled it.
        backCallback?.isEnabled = true
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initIdiomAdapter() {
        answerIdiomAdapter.apply {
            setOnItemClickListener { adapter, v, position ->
                SoundPlayer.playClick()
                val data = data[position]
                // Only open spaces that are not complete react. Tapping an empty space just moves
                // the selection; tapping a filled one also clears its character and frees the
                // matching key.
                if (!data.isComplete && data.isSpace) {
                    if (TextUtils.isEmpty(data.idiom)) {
                        selectGrid(data.id)
                        adapter.notifyDataSetChanged()
                    } else {
                        selectGrid(data.id)
                        data.setIdiom("")
                        adapter.notifyDataSetChanged()
                        syncGridIdiom(data)
                        if (keyList.isNotEmpty()) {
                            lifecycleScope.launch {
                                // 按已填入的格子刷新按键的隐藏状态
                                withContext(Dispatchers.IO) {
                                    keyList.forEach { key ->
                                        key.isHide = gridList.any { it.isSpace && it.idiom == key.keyStr }
                                    }
                                }
                                answerIdiomKeyAdapter.setList(keyList)
                            }
                        }
                    }
                }
            }
        }

        answerIdiomKeyAdapter.apply {
            setOnItemClickListener { _, _, position ->
                SoundPlayer.playClick()
                selectKeyBean = data[position]
                // Ignored when there are no grids, while an earlier tap is still being handled, or
                // when the tapped key is already hidden.
                if (gridList.isNotEmpty() && isClickKey) {
                    val bean = selectKeyBean
                    if (bean != null && !bean.isHide) {
                        isClickKey = false
                        lifecycleScope.launch {
                            // 把按键文字填入选中的格子
                            val grid = gridList.firstOrNull { it.isSelect }
                            if (grid != null) {
                                grid.setIdiom(bean.keyStr)
                                syncGridIdiom(grid)
                                // The key is hidden right away for feedback, and upKeyAdapter then
                                // recomputes every key from the grids, so both views agree with
                                // gridList.
                                bean.isHide = true
                                notifyItemChanged(position)
                                upKeyAdapter()
                                answerIdiomAdapter.notifyDataSetChanged()
                                // Every fill runs the completion check, which reports the answer
                                // once all spaces are complete.
                                checkIdiomComplete()
                            }
                            isClickKey = true
                        }
                    }
                }
            }
        }
    }


    override fun createObserver() {
        // Observers are bound to the fragment as lifecycle owner, so replies that arrive while it
        // is stopped are delivered when it starts again.
        mViewModel.finishData.observe(this) {
            exitPage()
        }
        mViewModel.answerBackData.observe(this) {
            // The server decides whether to show the back dialog: only is_show == 1 opens it, and
            // any other value, or null data, leaves the page.
            if (it != null && it.outres.is_show == 1) {
                showAnswerBackDialog(it.outres)
            } else {
                exitPage()
            }
        }

        mViewModel.questionData.observe(this) {
            // A successful load hides the failure view and ends the pull-to-refresh before the new
            // question is bound.
            mDatabind.loadFailView.visibility = View.GONE
            mDatabind.refreshLayout.finishRefresh()
            bindQuestion(it)
        }
        mViewModel.questionFailData.observe(this) {
            mDatabind.refreshLayout.finishRefresh()
            showLoadingView()
        }
        mViewModel.addLiveData.observe(this) {
            ToastUtils2.show("增加能量值成功!")
            lifecycleScope.launch {
                reloadData()
            }
            // The interstitial is gated by DateUtils2.hasShownToday(7), and the current date is
            // then stored under KEY_CP_AD_LIFE.
            if (!DateUtils2.hasShownToday(7)) {
                showInterFullAd()
                SpUtils.putString("KEY_CP_AD_LIFE", DateUtils2.getCurrentDate())
            }
        }
        mViewModel.addLiveFailData.observe(this) {
            ToastUtils2.show(it.errMsg)
        }

        mViewModel.redPackageData.observe(this) {
            // The second argument, false, is not read by showRedPack, which just opens the
            // cash-packet dialog.
            showRedPack(it, false)
        }
        mViewModel.redPackageFailData.observe(this) {
            ToastUtils2.show(it.errMsg)
        }
        mViewModel.userInfoData.observe(this) {
            updateLives(it)
        }
        mViewModel.answerResultData.observe(this) {
            // The daily task is fetched after every answer, so onDailyTaskResult can announce a
            // finished withdrawal task.
            mViewModel.getDailyTask()
            if (isAnimComplete) {
                val bean = questionBean
                if (bean != null && bean.cgInfo != null && bean.questions != null) {
                    val adReward = bean.cgInfo.adReward
                    // The remaining count is distanceGk minus question_num. For example,
                    // distanceGk 30 and question_num 12 show 18 more levels before cashMoney is
                    // paid.
                    showToast(
                        "恭喜闯关进度+${adReward?.gqNum}\n再过${bean.cgInfo.distanceGk - bean.questions.question_num}关即得${bean.cgInfo.cashMoney}元"
                    )
                }
            }
            handleAnswerResult(it)
        }
        mViewModel.fastPassData.observe(this) {
            onFastPassSuccess()
        }
        mViewModel.fastPassFailData.observe(this) { str ->
            isFastPass = false
            ToastUtils2.show(str.errMsg)
        }
        mViewModel.signInInfoData.observe(this) {
            if (!isInvalid() && it != null){
                // No dialog when the sign-in is already finished for the day; null data is ignored
                // too.
                if (it.signed_finish==true){
                    return@observe
                }
                showSignDialog(it.daily_gold)
            }
        }
        mViewModel.signInResultData.observe(this) {
            onSignInSuccess(it)
        }
        mViewModel.dailyTaskData.observe(this) {
            onDailyTaskResult(it)
        }
    }

    private fun handleAnswerResult(bean: AnswerResultBean) {
        if (isInvalid()) {
            return
        }
        // Finishing the whole run wins over every dialog and leaves the page.
        if (bean.isFinishCg) {  //是否完成1000闯关
            showFinishAndBack()
            return
        }
        var isShowDialog = false
        //判断是否弹出提现任务弹窗
        if (bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0) {
            if (!isDialogShowing) {
                val indexTxLevelShow = SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
                if (indexTxLevelShow != bean.withdraw_rate_end) {
                    SpUtils.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.withdraw_rate_end)
                    showWithdrawDialog()
                    isShowDialog = true
                }
            }
        }
        //判断是否弹出闯关随机红包
        if (bean.level_rate_start == bean.level_rate_end && !bean.isQuestion_red_record && bean.level_rate_end > 0 && !isDialogShowing) {
            val questions = questionBean?.questions
            if (questions != null) {
                val questionNum = questions.question_num
                val indexLuckDialogShow = SpUtils.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                if (indexLuckDialogShow != questionNum) {
                    SpUtils.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum + 1)
                    showRandomRedPack(questionNum, bean.level_video_switch)
                    isShowDialog = true
                }
            }

        }
        // When a dialog opened, its close path reloads the question; otherwise the next question
        // is loaded right away.
        if (!isShowDialog) {
            reloadData()
        }
    }

    private fun showFinishAndBack() {
        // Publishes completion on the app-wide view model before leaving, so other screens can
        // react.
        appViewModel.answerFinishData.value = true
        finishAndBack()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignDialog(list: List<AnswerSignInBean.Result.Daily_gold>) {
        val activity = activity ?: return
        val popupBuilder = DialogUtils.builder(requireActivity())
        // The dialog spans the screen width minus 40dp. Picking a reward day sends type and day to
        // signIn, whose reply lands in onSignInSuccess.
        popupBuilder.popupWidth(DimensionUtils.getScreenWidth(context) - 40.dp)
        val bottomPopupView = AnswerQYSignInDialog(activity, list) { type, day ->
            mViewModel.signIn(type, day)

            AnalyticsAgent.getInstance().onEvent(
                activity,
                "signpopup_getting_click"
            )

        }
        popupBuilder.asCustom(bottomPopupView)
        bottomPopupView.show()
    }

    /**
     * 提现任务完成提示
     */
    private fun onDailyTaskResult(result: DailyTaskResultBean.Result?) {
        if (isInvalid() || result == null) {
            return
        }
        val cgrwtx = result.cgrwtx
        val finishNum = cgrwtx?.finish_num ?: 0
        // A toast is shown only when finish_num is above 0, equals need_num and the task has not
        // been withdrawn. For example, 3 of 3 with is_tx false shows it, while 2 of 3 does not.
        if (finishNum > 0 && finishNum == (cgrwtx?.need_num ?: 0)) {
            if (cgrwtx != null && !cgrwtx.is_tx) {
                ToastUtils2.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false)
            }
        }

    }

    /**
     * 签到返回结果
     */
    private fun onSignInSuccess(result: SignInResultBean.Result?) {
        // A null result is treated as a failed sign-in; a success reloads the question so the
        // header shows the new energy.
        if (isInvalid() || result == null) {
            ToastUtils2.show("签到失败！")
            return
        }
        reloadData()
        showToast("恭喜获得能量+${result.gold}")
    }

    private fun showIdiomView(bean: QuestionsBean) {

        idiomChars = bean.idiom
        // With no idioms it returns early and leaves the previous gridList and adapter untouched.
        if (idiomChars.isNullOrEmpty()){
            return
        }
        lifecycleScope.launch {
            // The flat list is rebuilt on the IO dispatcher and handed to the adapter only after
            // the switch back to the main thread.
            withContext(Dispatchers.IO){
                gridList.clear()
                idiomChars?.forEach { item ->
                    gridList.addAll(item.grids)
                }
            }
            answerIdiomAdapter.setList(gridList)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(bean: QuestionsBean) {
        val answerList = bean.answer_str
        if (answerList.isNullOrEmpty()) {
            return
        }
        // A new question re-opens key input, in case an earlier tap left the guard set.
        isClickKey = true
        keyList.clear()

        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                // One key per answer character, all visible, then shuffled so the key order does
                // not give away the answer order.
                answerList.forEach {
                    keyList.add(AnswerKeyBean().apply {
                        isHide = false
                        keyStr = it
                    })
                }
                keyList.shuffle()
            }

            // Posted to the key list view, so the adapter update and the guide's lookup of the key
            // child views run in a later main-thread pass.
            mDatabind.answerLLy.post {
                answerIdiomKeyAdapter.setList(keyList)
                showKeyGuide()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFastPass() {
        val cgInfo = questionBean?.cgInfo ?: return
        // No fast passes left hides the button. The analytics event fires only when the button
        // turns from hidden to shown, and the guide follows after 500 ms.
        if (cgInfo.fastNum <= 0) {
            mViewModel.fastPassVisible.value = false
        } else {
            if (mViewModel.fastPassVisible.value == false) {
                //快速通过次数由0到有
                if (activity != null) {
                    AnalyticsAgent.getInstance()
                        .onEvent(
                            activity!!,
                            "1000answer_quicklypass_show"
                        )
                }
            }
            mViewModel.fastPassVisible.value = true
            mViewModel.fastPassNum.value = cgInfo.fastNum.toString()
            lifecycleScope.launch {
                delay(500)
                showFastPassGuide()
            }
        }
    }

    private fun onFastPassSuccess() {
        if (isInvalid()) {
            return
        }
        val cgInfo = questionBean?.cgInfo
        if (cgInfo != null) {
            // The local count is decremented right away, so the button and number update without
            // waiting for a reload.
            cgInfo.fastNum = cgInfo.fastNum - 1
            showFastPass()
        }
        isFastPass = false
        // The answer fills the selected space, so nothing happens without a selected space or once
        // the keys are gone.
        if (keyList.isNotEmpty() && answerStr.isNotEmpty()) {
            lifecycleScope.launch {
                // 把答案填入选中的格子
                val grid = gridList.firstOrNull { it.isSelect }
                if (grid != null) {
                    grid.setIdiom(answerStr)
                    syncGridIdiom(grid)
                    answerIdiomAdapter.notifyDataSetChanged()
                    checkIdiomComplete()
                }
            }
        }
    }

    private fun exitPage() {
        // isFinish is cleared and the callback disabled before finish, so nothing intercepts back
        // while the activity closes.
        isFinish = false
        backCallback?.isEnabled = false
        activity?.finish()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerBackDialog(bean: AnswerBackBean.Outres) {
        val activity = activity ?: return
        val popupBuilder = DialogUtils.builder(requireActivity())
        popupBuilder.popupWidth(DimensionUtils.getScreenWidth(context) - 40.dp)
        // Each action key from the dialog goes to the same handler as the matching button on the
        // page; "txw" requests a withdrawal for the date in the dialog's tip.
        val listener: (String) -> Unit = {
            when (it) {
                "finish" -> {
                    exitPage()
                }

                "ksp" -> {
                    onClickAdPass()
                }

                "qcj" -> {
                    onClickLottery()
                }

                "qqd" -> {
                    onClickSign()
                }

                "txw" -> {
                    requestWithdraw(bean.tip_obj.date)
                }
            }
        }
        val bottomPopupView = AnswerBackDialog(activity, bean, listener)
        popupBuilder.asCustom(bottomPopupView)
        bottomPopupView.show()
    }

    private fun showWithdrawDialog() {
        if (isInvalid() || isDialogShowing) {
            return
        }
        // Debounced for one second under its own key, so two results arriving close together open
        // only one dialog.
        if (!ClickUtils.isValidClick("showWithdrawPack", 1000)) {
            return
        }
        if (txTaskDialog == null) {
            txTaskDialog = PassTxTaskDialogFragment.newInstance()
        }
        val dialog = txTaskDialog ?: return
        dialog.setOnCloseListener {
            reloadData()
        }
        if (!dialog.isShowing()) {
            dialog.showDialog(childFragmentManager, "TxTaskDialog", true)
        }
    }

    private fun upKeyAdapter() {
        // Keys are recomputed with the same rule as a grid tap: hidden while any space holds their
        // character.
        if (keyList.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                keyList.forEach { key ->
                    key.isHide = gridList.any { it.isSpace && it.idiom == key.keyStr }
                }
            }
            answerIdiomKeyAdapter.setList(keyList)
        }
    }

    /**
     * Copies the fill into every grid of every idiom that has the same id, so the completion check
     * sees it.
     */
    private fun syncGridIdiom(bean: IdiomCharsBean.GridsBean) {
        if (idiomChars.isNullOrEmpty()){
            return
        }
        idiomChars!!.forEach { idiomBean ->
            idiomBean.grids.forEach { grid ->
                if (grid.id == bean.id) {
                    grid.setIdiom(bean.idiom)
                }
            }
        }
    }

    private fun selectGrid(id: Int) {
        gridList.forEach {

            // Every grid gets its show-animation flag, and only the grid whose id matches is
            // marked selected.
            it.setShowAnim(
                true
            )
            it.setSelect(it.id == id)
        }
    }

    private fun updateLevelList() {
        val cgInfo = questionBean?.cgInfo ?: return
        val list = cgInfo.gkList ?: return
        // An empty level list hides the level strip; a null one leaves it as it was.
        if (list.isNotEmpty()) {
            mDatabind.levelRv.visibility = View.VISIBLE
            answerLevelAdapter.setList(list)
        } else {
            mDatabind.levelRv.visibility = View.GONE
        }
    }

    private fun showLoadingView() {
        mDatabind.loadFailView.visibility = View.VISIBLE
    }

    private fun updateHeader() {
        mViewModel.livesText.value = (questionBean?.live?.lives ?: 0).toString()
        // Zero or missing lives start the guide chain with the sign guide; each guide already seen
        // passes on to the next.
        if ((questionBean?.live?.lives ?: 0) <= 0) {
            showPageGuide1()
        }
        mDatabind.adPassNumTv.text = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum.toString()
        val cgInfo = questionBean?.cgInfo
        if (cgInfo != null) {
            if (isDialogShowing) {
                mDatabind.answerSignIv.gone()
            } else {
                val sign = cgInfo.isSign
                // isSign -1 hides the sign button, 0 shows the unsigned icon, and any other value
                // shows the signed icon.
                if (sign == -1) {
                    mDatabind.answerSignIv.gone()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                } else if (sign == 0) {
                    mDatabind.answerSignIv.visible()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                } else {
                    mDatabind.answerSignIv.visible()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
                }
            }
        }
        updateLevelList()
        val info = questionBean?.cgInfo
        if (info != null) {
            mViewModel.txDesText.value = getString(R.string.answer_tx_des, info.distanceGk, info.cashMoney)
            // The bar's maximum is the levels done plus the levels still to go. For example, cgNum
            // 40 and distanceGk 10 show 40 of 50, and distanceGk 0 ends the run.
            mDatabind.txProgress.max = info.distanceGk + info.cgNum
            mDatabind.txProgress.progress = info.cgNum
            if (info.distanceGk == 0) {
                showFinishAndBack()
            }
        }
        showFastPass()
    }

    private fun bindQuestion(bean: QuestionIdiomBean?) {
        // A reply without questions cannot be shown, so the page is left.
        if (bean?.questions == null) {
            ToastUtils2.showLong("获取题目失败！")
            finishAndBack()
            return
        }
        // Stored first, because every helper below reads questionBean and not its argument.
        questionBean = bean
        updateHeader()
        showIdiomView(bean.questions)
        showKeyView(bean.questions)
        updateLevelProgress()
        checkWithdrawDialog()
        // The timer is started once; later binds only swap the bean it reads.
        startCountDown()
    }

    private fun startCountDown() {
        if (countDownTimer != null) {
            return
        }
        // 每秒刷新闯关倒计时、按钮冷却和体力恢复
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isInvalid()) {
                    return
                }
                val bean = questionBean ?: return
                val cgInfo = bean.cgInfo
                if (cgInfo != null) {
                    // The remaining time is shown and then decremented. The first tick that finds
                    // zero or less ends the run, and isTimeUp keeps that from repeating.
                    if (cgInfo.remainingTime > 0) {
                        isTimeUp = false
                        mViewModel.countDownText.value = "倒计时:${TimeFormatter.formatSeconds(cgInfo.remainingTime)}"
                        cgInfo.remainingTime = cgInfo.remainingTime - 1
                    } else if (!isTimeUp) {
                        isTimeUp = true
                        showFinishAndBack()
                    }
                    // A positive partTime starts the part-time phase: the part-time bar replaces
                    // the level bar and back handling is forced on. The tick that finds zero hands
                    // back through resetDialogState.
                    if (cgInfo.partTime > 0) {
                        isDialogShowing = true
                        backCallback?.isEnabled = true
                        mViewModel.showPartTime.value = true
                        mViewModel.showLevelProgress.value = false
                        mDatabind.partTimeProgress.max = cgInfo.partTimeMax
                        mDatabind.partTimeProgress.progress = cgInfo.partTime
                        cgInfo.partTime = cgInfo.partTime - 1
                    } else {
                        resetDialogState()
                    }
                    val reward = cgInfo.adReward
                    if (reward != null) {
                        // While ad passes remain and the cooldown runs, the button stays disabled
                        // and shows the time left. The first tick after the cooldown enables it
                        // only if passes remain.
                        if (reward.cgLookSkipDayNum > 0 && reward.cgLookSkipCd > 0) {
                            adSkipReady = true
                            mDatabind.adPassBtn.isEnabled = false
                            mViewModel.adPassCdText.value = TimeFormatter.formatSeconds(reward.cgLookSkipCd)
                            reward.cgLookSkipCd = reward.cgLookSkipCd - 1
                        } else if (adSkipReady) {
                            adSkipReady = false
                            mDatabind.adPassBtn.isEnabled = reward.cgLookSkipDayNum > 0
                            mViewModel.adPassCdText.value = ""
                        }
                    }
                    // The lottery button follows the same cooldown pattern as the ad-pass button,
                    // keyed on the remaining draws.
                    if (cgInfo.cj_surplus_count > 0 && cgInfo.cj_cd_time > 0) {
                        cjAdReady = true
                        mDatabind.lotteryBtn.isEnabled = false
                        mViewModel.lotteryCdText.value = TimeFormatter.formatSeconds(cgInfo.cj_cd_time)
                        cgInfo.cj_cd_time = cgInfo.cj_cd_time - 1
                    } else if (cjAdReady) {
                        cjAdReady = false
                        mDatabind.lotteryBtn.isEnabled = cgInfo.cj_surplus_count > 0
                        mViewModel.lotteryCdText.value = ""
                    }
                    if (cgInfo.cj_surplus_count > 0) {
                        // Counts from 1 to 19 show the number left, 20 or more show a fixed label,
                        // and 0 shows that the draws are used up.
                        if (cgInfo.cj_surplus_count < 20) {
                            mViewModel.lotteryCountText.value = "剩余${cgInfo.cj_surplus_count}次"
                        } else {
                            mViewModel.lotteryCountText.value = "能量拿不停"
                        }
                    } else {
                        mViewModel.lotteryCountText.value = "次数已用完"
                    }
                }
                val live = bean.live
                val info = bean.cgInfo
                if (live == null || info == null) {
                    return
                }
                if (live.next_live_time > 0) {
                    recoverLifeState = true
                    needRefreshUserInfo = true
                    if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                        mDatabind.lavTimeAcceleration.cancelAnimation()
                        mDatabind.lavTimeAcceleration.gone()
                    }
                    mViewModel.liveRecovering.value = true
                    // Acceleration runs the recovery clock two seconds per tick and shows a label
                    // whenever sjjsb_time is a multiple of 8. For example, next_live_time 30 and
                    // sjjsb_time 16 show the label, then 28 with 15 left.
                    if (info.sjjsb_time > 0) {
                        if (info.sjjsb_time % 8 == 0) {
                            mViewModel.liveRecoverText.value = "加速中"
                        } else {
                            mViewModel.liveRecoverText.value = TimeFormatter.formatSeconds(live.next_live_time)
                        }
                        live.next_live_time = live.next_live_time - 2
                        info.sjjsb_time = info.sjjsb_time - 1
                    } else {
                        mViewModel.liveRecoverText.value = TimeFormatter.formatSeconds(live.next_live_time)
                        live.next_live_time = live.next_live_time - 1
                    }
                } else {
                    // The first tick after recovery ends plays the acceleration animation while
                    // acceleration time remains; once it runs out, the animation stops and later
                    // ticks skip this block.
                    if (recoverLifeState) {
                        if (info.sjjsb_time > 0) {
                            recoverLifeState = true
                            if (!mDatabind.lavTimeAcceleration.isAnimating) {
                                mDatabind.lavTimeAcceleration.playAnimation()
                                mDatabind.lavTimeAcceleration.visible()
                            }
                            info.sjjsb_time = info.sjjsb_time - 1
                        } else {
                            if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                                mDatabind.lavTimeAcceleration.cancelAnimation()
                                mDatabind.lavTimeAcceleration.gone()
                            }
                            recoverLifeState = false
                        }
                        mViewModel.liveRecovering.value = false
                        checkRecoverAnim()
                    }
                }
            }

            override fun onFinish() {

            }
        }.start()
    }

    private fun resetDialogState() {
        // Acts only on the change out of the part-time phase, so ticks with no part time left do
        // not keep overwriting the bar visibility.
        if (isDialogShowing) {
            isDialogShowing = false
            mViewModel.showPartTime.value = false
            mViewModel.showLevelProgress.value = true
        }
    }

    private fun checkRecoverAnim() {
        if (needRefreshUserInfo) {
            needRefreshUserInfo = false
            mViewModel.getUserInfo()
        }
    }

    private fun submitPendingGrid() {
        // Requests the packet for the stored question number and clears it, so a second call does
        // nothing. The reply opens the cash-packet dialog, whose close reloads.
        if (redPackQuestionNum != -1) {
            mViewModel.getRedPackage(redPackQuestionNum.toString())
            redPackQuestionNum = -1
        }
    }

    private fun updateLevelProgress() {
        val bean = questionBean ?: return
        // Negative values, or both values zero, hide the level bar. A zero or negative end with a
        // non-negative start returns before anything is touched.
        if (bean.level_rate_start < 0 || bean.level_rate_end < 0) {
            mViewModel.showLevelProgress.value = false
            return
        }
        if (bean.level_rate_start == 0 && bean.level_rate_end == 0) {
            mViewModel.showLevelProgress.value = false
            return
        }
        if (bean.level_rate_end <= 0) {
            return
        }
        if (!isDialogShowing) {
            mViewModel.showLevelProgress.value = true
        }
        // Scaled by 100 so updateProgress can add a fraction of an idiom. For example, start 2 and
        // end 5 set 200 of 500.
        mDatabind.levelProgress.max = bean.level_rate_end * 100
        mDatabind.levelProgress.progress = bean.level_rate_start * 100
        //闯关进度达成时弹出随机红包
        if (bean.level_rate_start == bean.level_rate_end
            && !bean.isQuestion_red_record
        ) {
            val questions = bean.questions ?: return
            val indexLuckDialogShow =
                SpUtils.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
            if (indexLuckDialogShow != questions.question_num) {
                SpUtils.putInt(
                    "KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX",
                    questions.question_num
                )
                showRandomRedPack(questions.question_num, bean.level_video_switch)
            }
        }
    }

    private fun showPageGuide1() {
        if (isGuideShow) {
            return
        }
        // Already seen, or the fragment is no longer usable, moves on to the ad-pass guide. The
        // flag is saved before showing, so the guide appears at most once.
        if (isInvalid() || SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_1", false)
        ) {
            showPageGuide2()
            return
        }
        isGuideShow = true
        SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.answerSignIv)
            .setAlpha(180)
            .setHighTargetCorner(10.dpToPxF().toInt())
            .setHighTargetPaddingLeft(9.dpToPxF().toInt())
            .setHighTargetPaddingRight(9.dpToPxF().toInt())
            .setHighTargetPaddingTop(5.dpToPxF().toInt())
            .setHighTargetPaddingBottom(5.dpToPxF().toInt())
            .setAutoDismiss(true)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    isGuideShow = false
                }

                override fun onShown() {
                }

                override fun ʑ() {}

                override fun ಊ() {}
            })
        val component = SignGuideComponent()
        builder.addComponent(component)
        builder.createGuide().show(activity)
    }

    private fun showPageGuide2() {
        if (isGuideShow) {
            return
        }
        if (!isInvalid() && !SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_2", false)) {
            val cgLookSkipDayNum = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
            // The ad-pass guide is shown only while ad passes remain today; otherwise the chain
            // goes on to the lottery guide.
            if (cgLookSkipDayNum > 0) {
                isGuideShow = true
                SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
                val builder = GuideBuilder()
                builder.setTargetView(mDatabind.adPassBtn)
                    .setAlpha(180)
                    .setHighTargetCorner(10.dpToPxF().toInt())
                    .setHighTargetPaddingLeft(9.dpToPxF().toInt())
                    .setHighTargetPaddingRight(9.dpToPxF().toInt())
                    .setHighTargetPaddingTop(3.dpToPxF().toInt())
                    .setHighTargetPaddingBottom(3.dpToPxF().toInt())
                    .setAutoDismiss(true)
                    .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onDismiss() {
                            isGuideShow = false
                            mDatabind.adPassNumTv.visibility = View.VISIBLE
                        }

                        override fun onShown() {
                            // The count text under the button is hidden while the highlight covers
                            // the button and shown again on dismiss.
                            mDatabind.adPassNumTv.visibility = View.INVISIBLE
                        }

                        override fun ʑ() {}

                        override fun ಊ() {}
                    })
                val component = AdPassGuideComponent()
                builder.addComponent(component)
                builder.createGuide().show(activity)
                return
            }
        }
        showPageGuide3()
    }

    private fun showPageGuide3() {
        if (isGuideShow || isInvalid()) {
            return
        }
        // The lottery guide ends the chain; once it has been seen, nothing else follows.
        if (SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_3", false)
        ) {

            return
        }

        isGuideShow = true
        SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.lotteryBtn)
            .setAlpha(180)
            .setHighTargetCorner(10.dpToPxF().toInt())
            .setHighTargetPaddingLeft(8.dpToPxF().toInt())
            .setHighTargetPaddingRight(8.dpToPxF().toInt())
            .setHighTargetPaddingTop(3.dpToPxF().toInt())
            .setHighTargetPaddingBottom(3.dpToPxF().toInt())
            .setAutoDismiss(true)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onDismiss() {
                    isGuideShow = false
                    mDatabind.lotteryNumTv.visibility = View.VISIBLE
                }

                override fun onShown() {
                    mDatabind.lotteryNumTv.visibility = View.INVISIBLE
                }

                override fun ʑ() {}

                override fun ಊ() {}
            })
        val component = LotteryGuideComponent()
        builder.addComponent(component)
        builder.createGuide().show(activity)
    }

    private fun checkWithdrawDialog() {
        val bean = questionBean ?: return
        // Uses the same persisted index as handleAnswerResult, so each withdrawal level opens the
        // dialog only once across binds and results.
        if (bean.withdraw_rate_start == bean.withdraw_rate_end
            && bean.withdraw_rate_end > 0
        ) {
            val indexTxLevelShow = SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            if (indexTxLevelShow != bean.withdraw_rate_end) {
                SpUtils.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.withdraw_rate_end)
                showWithdrawDialog()
            }
        }
    }

    fun onClickAdPass() {
        val cgLookSkipDayNum = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
        // Without ad passes left a toast is shown. Otherwise a reward ad with AD_PASS plays, with
        // a 5-second debounce, and onContinueEvent reports the answer as passed.
        if (cgLookSkipDayNum <= 0) {
            ToastUtils2.showCenter("今日机会已用完")
            return
        }
        if (ClickUtils.isValidClick("clickAdPass", 5000)) {
            showRewardAd(AdActionCodes.AD_PASS)
            AnalyticsAgent.getInstance().onEvent(activity,
                "1000answer_adbutton_click")
        }
    }

    fun onClickLoadAgain() {
        if (ClickUtils.isValidClick("clickLoadAgain", 1000)) {
            reloadData()
        }
    }

    fun onClickLottery() {
        val surplusCount = questionBean?.cgInfo?.cj_surplus_count ?: 0
        // With no draws left a toast is shown; otherwise the lottery screen opens through the
        // launcher, whose return reloads the question.
        if (surplusCount <= 0) {
            ToastUtils2.showCenter("今日抽奖次数已用完")
            return
        }

        lotteryLauncher?.launch(BaseReplaceFragmentActivity.createIntent(AnswerLotteryFragment(), activity))

        AnalyticsAgent.getInstance().onEvent(activity,
            "1000answer_lotterybutton_click")
    }

    fun onClickSign() {
        if (!ClickUtils.isValidClick("showSignDialog", 1000)) {
            return
        }
        // Only asks for sign-in info; the signInInfoData observer decides whether the dialog
        // opens.
        mViewModel.getSignInInfo()

        AnalyticsAgent.getInstance().onEvent(
            activity,
            "1000answer_signbutton_click"
        )
    }

    fun onClickFastPass() {
        // Counts the fillable spaces; a question with none cannot be fast-passed.
        var gridCount = 0
        for (gridsBean in gridList) {
            if (gridsBean.isSpace) {
                gridCount++
            }
        }
        //请求中或没有可填的格子
        if (isFastPass || gridCount <=0) {
            return
        }

        val live = questionBean?.live
        if (live != null) {
            // Zero lives blocks the fast pass except during the part-time phase. If live is null
            // no request is sent, but the analytics event below still fires.
            if (live.lives <= 0 && !isDialogShowing) {
                isFastPass = false
                ToastUtils2.showCenter("能量值不足!")
            } else {
                isFastPass = true
                mViewModel.fastPass()
            }
        }

        AnalyticsAgent.getInstance().onEvent(activity, "1000answer_quicklypass_click")
    }

    fun onClickHowAnswer() {
        if (ClickUtils.isValidClick("clickHowAnswer", 1000)) {
            // Created once and shown again under TAG on each debounced tap.
            if (guideDialog == null) {
                guideDialog = IdiomGuideDialogFragment.newInstance()
            }
            val dialog = guideDialog ?: return
            dialog.show(childFragmentManager, TAG)
        }
    }

    fun onClickAgainAnswer() {
        if (ClickUtils.isValidClick("clickAgainAnswer", 1000)) {
            reloadData()
        }
    }

    fun finishAndBack() {
        // Goes through the back dispatcher, so while isFinish is still true the back callback
        // intercepts it and shows the answer-back request or the retain dialog instead of closing
        // at once.
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clickLuckPacket() {
        val view = mDatabind.luckPacketTipIv
        // Tapping toggles the tip. A shown tip hides itself after 1.5 s unless the fragment is no
        // longer usable by then.
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(1500)
                if (!isInvalid()) {
                    view.visibility = View.GONE
                }
            }
        }
    }

    private fun reportAnswer(isTrue: Int) {
        val bean = questionBean ?: return
        val questions = bean.questions ?: return
        // Sends the question id, number and the flag as strings. The flag is 0 when the player
        // filled every space and 1 for an ad pass; the reply goes to answerResultData.
        mViewModel.submitAnswer(
            questions.id.toString(),
            questions.question_num.toString(),
            isTrue.toString()
        )
    }

    private fun requestWithdraw(date: String) {
        mViewModel.withdraw(date)
    }

    private fun showToast(msg: String) {
        // Inflates a custom toast layout and puts the message into its text view.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.view_toast_tips, null)
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.text = msg
        ToastUtils2.showCustomView(activity, view)
    }

    private fun reloadData() {
        mViewModel.getQuestionData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCashPacketDialog(bean: RedPackageBean) {
        val activity = activity ?: return
        val popupBuilder = DialogUtils.builder(requireActivity())
        popupBuilder.popupWidth(DimensionUtils.getScreenWidth(context) - 40.dp)
        val bottomPopupView = AnswerCashPacketDialog(activity, bean) {
            reloadData()
        }
        popupBuilder.asCustom(bottomPopupView)
        bottomPopupView.show()
    }

    private fun showRewardAd(type: Int) {
        // Loads an ad of the given type and shows it with the value 5000 and the activity. The
        // handling for each type code that follows is in onContinueEvent.
        val presenter = RewardAdPresenter.getInstance(activity)
        if (presenter != null) {
            presenter.loadAd(type,"","")
            presenter.setCallback(null)
            presenter.showAd(5000,activity)
        }
    }


    /**
     * 插屏广告
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterFullAd() {
        val aLaContext = activity ?: return
        val presenter = InterFullSinglePresenter.getInstance(aLaContext)
        // Shows the interstitial with placement value 1004; nothing happens once the fragment is
        // detached.
        presenter.showAd(1004,aLaContext)
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        val aLaContext = activity ?: return
        val presenter = FullScreenPresenter.getInstance(aLaContext)
        presenter.showAd(1015,null,aLaContext)
    }

    private fun showRedPack(bean: RedPackageBean, isContinue: Boolean) {
        if (isInvalid()) {
            return
        }
        showRedPackage(bean)
    }

    /**
     * 随机红包弹窗
     */
    private fun showRandomRedPack(questionNum: Int, isAd: Int) {
        //questionNum:题号 isAd:是否激励广告触发
        if (isInvalid()) {
            return
        }
        if (isDialogShowing) {
            return
        }
        // The pending number and type are stored before the dialog opens, because its listener
        // reads them when the user taps.
        redPackQuestionNum = questionNum
        redPackType = isAd
        if (redPackDialog == null) {
            redPackDialog = RandomRedPackDialogFragment.newInstance()
            redPackDialog?.setListener(object : RandomRedPackDialogFragment.OnRedPackListener {
                override fun onClose() {
                    redPackQuestionNum = -1
                    reloadData()
                    AnalyticsAgent.getInstance().onEvent(activity,
                        "1000answer_closeredbag_click")
                    redPackCount++
                    if (redPackCount == 1) {
                        showInterFullAd()
                    } else {
                        showFullScreenAd()
                        redPackCount = 0
                    }
                }

                override fun onOpen() {
                    redPackCount = 0
                    // With isAd 1 a reward ad plays first, and its reward event requests the
                    // packet; otherwise the packet is requested at once.
                    if (redPackType == 1) {//激励广告
                        showRewardAd(AdActionCodes.RED_PACK_REWARD)
                    } else {
                        submitPendingGrid()
                    }
                    AnalyticsAgent.getInstance().onEvent(activity,
                        "1000answer_openredbag_click")
                }
            })
        }
        val dialog = redPackDialog
        // Not shown again while already showing. The last argument tells the dialog whether the
        // packet needs an ad.
        if (dialog != null && !dialog.isShowing()) {
            dialog.showDialog(childFragmentManager, TAG, "闯关红包", isAd == 1)
        }
    }

    private fun showRedPackage(bean: RedPackageBean) {
        if (isInvalid()) {
            return
        }
        showCashPacketDialog(bean)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog(){
        val builder = XPopup.Builder(context)
        builder.dismissOnTouchOutside(false)
        builder.hasShadowBg(false)
        // Confirming leaves the page after clearing the part-time flag; the second callback does
        // nothing.
        val dialog = AnswerLotteryPdRetainDialog(context!!, 1, {
            isDialogShowing = false
            exitPage()
        }, {
        })
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showLuckyPackAnim() {

        if (isLuckAnim) {
            return
        }
        isLuckAnim = true
        lifecycleScope.launch {
            // The level start is captured before the delays. The pulse and sound come after 750 ms
            // and the progress update 100 ms later.
            val lastProgress = questionBean?.level_rate_start ?: 0
            delay(750)
            if (!isInvalid()) {
                AppLogger.d("AnswerIdiomView", "---showLuckyPackAnim---")
                playScaleAnim(mDatabind.luckyPackIv)
                SoundPlayer.playReward()
            }
            delay(100)
            updateProgress(lastProgress)
        }
    }

    private fun updateLives(bean: AnswerUserInfoBean?) {
        if (bean == null) {
            return
        }
        val liveBean = questionBean ?: return
        val live = liveBean.live ?: return

        val oldLives = live.lives
        // Copies the server's lives and next recovery time into the bound question, so the header
        // and timer use them at once.
        live.lives = bean.live.lives
        live.next_live_time = bean.live.next_live_time
        updateHeader()
        // When the life count did not change, the key visibility is refreshed as well.
        if (oldLives - bean.live.lives == 0) {
            upKeyAdapter()
        }
    }

    private fun updateProgress(lastProgress: Int) {
        if (isInvalid()) {
            return
        }
        val list = idiomChars
        if (!list.isNullOrEmpty()) {
            // Adds the finished fraction to the level start. For example, start 2 with 1 of 4
            // idioms done gives (2 + 0.25) × 100 = 225.
            val result = finishedIdiomCount.toFloat() / list.size
            mDatabind.levelProgress.progress = ((lastProgress + result) * 100).toInt()
        }
    }

    private fun completeAnim() {
        if (animIdList.isEmpty() || isInvalid()) {
            return
        }
        // Skipped while the level bar is hidden, since the flight targets the lucky-pack icon on
        // that bar.
        if (mViewModel.showLevelProgress.value == false) {
            return
        }
        lifecycleScope.launch {
            // Iterates a snapshot, so a new completion check that clears animIdList cannot disturb
            // the loop. Items are 80 ms apart, and positions without a view on screen are skipped.
            val copyList: MutableList<Int> = CopyOnWriteArrayList(animIdList)
            copyList.forEach { index ->
                try {
                    val itemView = mDatabind.idiomRv.findViewHolderForAdapterPosition(index) as BaseViewHolder?
                    if (itemView != null) {
                        FlyAnimUtils.startFlyAnim(
                            itemView.getView<ImageView>(R.id.animIv),
                            mDatabind.luckyPackIv,
                            activity,
                            mDatabind.rootLay,
                            1
                        )
                        showLuckyPackAnim()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(80)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so reward events reach the fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled before unregistering, because its ticks keep changing views and
        // the bean.
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        SoundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsAgent.getInstance().onPageEnd(
            null,
            "cganswerpage_view")
    }

    override fun onResume() {
        super.onResume()
        SoundPlayer.resume()
        AnalyticsAgent.getInstance().onPageStart(
            null,
            "cganswerpage_view")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        lifecycleScope.launch {
            // The counters are reset before the scan, so each check describes only the current
            // grid state.
            finishedIdiomCount = 0
            animIdList.clear()

            withContext(Dispatchers.IO) {
                gridList.forEachIndexed { index, grid ->
                    if (grid.isComplete) {
                        animIdList.add(index)
                    }
                }
            }

            // 异步检查成语是否完成
            val one = async(Dispatchers.IO) {
                // An answer counts as complete only when every space of every idiom holds its right
                // character; a wrong one keeps the question open. An empty or null idiom list never
                // counts as complete.
                if (idiomChars.isNullOrEmpty()) return@async false
                idiomChars?.all { bean ->
                    bean.grids.all { grid -> !grid.isSpace || grid.isComplete }
                } ?: false
            }.await()

            // Returns quietly while any space is wrong or empty. When all are complete, it reports
            // after 500 ms unless the fragment is no longer usable.
            if (!one) {
                return@launch
            }
            delay(500)
            if (!isInvalid()) {
                isAnimComplete = false
                reportAnswer(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isInvalid()) {
            return
        }

        if (event != null) {
           // An ad pass marks the answer as passed by ad, so the result observer shows the
           // progress toast, and then reports it.
           if (event.type==5000) {
                val action = event.code
                if (action == AdActionCodes.ENERGY_REWARD) {
                    //加能量
                    mViewModel.addLive()

                } else if (action == AdActionCodes.RED_PACK_REWARD) {
                    //红包激励广告
                    submitPendingGrid()
                } else if (action == AdActionCodes.AD_PASS) {
                    isAnimComplete = true
                    reportAnswer(1)
                }
            }
        }
    }

    fun showKeyGuide() {
        //答案按键引导
        if (!DateUtils2.hasShownToday(52)) {
            showTxLevelDialog()
            return
        }
        if (SpUtils.getBoolean("KEY_ANSWER_GUIDE_2", false) || isInvalid()) {
            return
        }
        if (mDatabind.answerLLy.childCount > 0) {
            var view: View? = null
            var tvBtn: TextView? = null
            // Looks for the key whose text matches the selected space's answer. If that key is in
            // the first slot, it is swapped with the third key (or the second when only two exist)
            // and the guide points at the new slot.
            for (i in 0 until mDatabind.answerLLy.childCount) {
                if (i < mDatabind.answerLLy.childCount) {
                    val childAt = mDatabind.answerLLy.getChildAt(i)
                    val textView = childAt.findViewById<TextView>(R.id.idiomKeyTv)
                    if (textView != null && TextUtils.equals(
                            answerStr,
                            textView.text
                        )
                    ) {
                        view = childAt
                        tvBtn = textView
                        if (i == 0 && mDatabind.answerLLy.childCount > 2) {
                            Collections.swap(keyList, 0, 2)
                            answerIdiomKeyAdapter.setList(keyList)

                            view = mDatabind.answerLLy.getChildAt(2)
                            tvBtn = view.findViewById(R.id.idiomKeyTv)
                            break
                        }

                        if (i == 0 && mDatabind.answerLLy.childCount > 1) {
                            Collections.swap(keyList, 0, 1)
                            answerIdiomKeyAdapter.setList(keyList)
                            view = mDatabind.answerLLy.getChildAt(1)
                            tvBtn = view.findViewById(R.id.idiomKeyTv)
                            break
                        }
                    }
                }
            }
            if (isGuideShow) {
                return
            }
            // Without a matching key view, no guide is shown and the flag stays unsaved, so a
            // later call can try again.
            if (null == view || null == tvBtn) {
                //没有找到答案文字
                return
            }
            isGuideShow = true
            val finalView: View = view
            val builder = GuideBuilder().setTargetView(tvBtn)
                .setAlpha(180)
                .setHighTargetCorner(10f.dp)
                .setOnVisibilityChangedListener(
                    object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onDismiss() {
                            isGuideShow = false
                            SpUtils.putBoolean("KEY_ANSWER_GUIDE_2", true)
                            // Dismissing saves the flag and clicks the highlighted key, so the
                            // guide's target really fills the space.
                            finalView.performClick()
                        }

                        override fun onShown() {
                        }

                        override fun ʑ() {}

                        override fun ಊ() {}
                    }
                )
            val component = KeyGuideComponent()
            builder.addComponent(component)
            builder.createGuide().show(activity)
        }
    }

    private fun showFastPassGuide() {
        //快速通关引导（弹窗）
        if (isGuideShow) {
            return
        }
        if (isInvalid()) {
            return
        }
        // Shown once per install of the flag. Dismissing clicks the fast-pass button, so finishing
        // the guide performs a fast pass.
        if (!SpUtils.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)
        ) {
            isGuideShow = true
            SpUtils.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
            val builder = GuideBuilder()
            builder.setTargetView(mDatabind.fastPassBtn)
                .setAlpha(180)
                .setHighTargetCorner(15.dpToPxF().toInt())
                .setHighTargetPaddingLeft(12.dpToPxF().toInt())
                .setHighTargetPaddingRight(9.dpToPxF().toInt())
                .setHighTargetPaddingTop(8.dpToPxF().toInt())
                .setHighTargetPaddingBottom(8.dpToPxF().toInt())
                .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onDismiss() {
                        mDatabind.fastPassBtn.performClick()
                        isGuideShow = false
                    }

                    override fun onShown() {
                    }

                    override fun ʑ() {}

                    override fun ಊ() {}
                })
            val component = FastPassGuideComponent()
            builder.addComponent(component)
            builder.createGuide().show(activity)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showTxLevelDialog() {
        // Today's date is written before any early return, so it is recorded even when no dialog
        // opens.
        SpUtils.putString(
            "KEY_SHOW_ANSWER_LEVEL",
            DateUtils2.getCurrentDate()
        )
        val bean = questionBean ?: return
        val cgInfo = bean.cgInfo ?: return
        val gkList = cgInfo.gkList ?: return
        var txLevelList: MutableList<IdiomCGInfoBean.IdiomLevel> = ArrayList()
        // Takes the first level that has a withdrawal message and sets its current level to the
        // number of the first level whose gkStatus is 2. Without either, nothing is shown.
        gkList.forEach {
            if (!it.withdraMsg.isNullOrEmpty()) {
                txLevelList.add(it)
            }
        }
        var list: MutableList<IdiomCGInfoBean.IdiomLevel> = ArrayList()
        gkList.forEach {
            if (it.gkStatus == 2) {
                list.add(it)
            }
        }
        if (txLevelList.isEmpty() || list.isEmpty()) {
            return
        }
        txLevelList[0].currentGk = list[0].gkNum
        val activity = activity ?: return
        val popupBuilder = DialogUtils.builder(requireActivity())
        popupBuilder.popupWidth(DimensionUtils.getScreenWidth(activity))
        val bottomPopupView = AnswerTxLevelDialog(activity, txLevelList[0]) {
            showKeyGuide()
        }
        popupBuilder.asCustom(bottomPopupView)
        bottomPopupView.show()
    }

    fun playScaleAnim(view: View) {
        if (scaleAnim == null) {
            // Scales from 1 to 1.1 around the view centre. CycleInterpolator(1) grows and shrinks
            // back within each 200 ms run, and repeatCount 3 gives four pulses, 800 ms in all.
            scaleAnim = ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnim?.let {
            it.interpolator = CycleInterpolator(1f)
            it.repeatCount = 3
            it.duration = 200
            view.startAnimation(it)
        }
    }

}
