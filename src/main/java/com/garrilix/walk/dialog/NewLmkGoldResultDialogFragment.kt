/*
 * Shows a red-packet reward result dialog whose button and click handling switch among three
 * cases. The withdraw case applies when user_money is at least 0.01, the plain close case when did
 * is empty, and the double-reward case, which requests a rewarded video, when did is set.
 * setGoldData must run before initView, which reads the stored bean, did, hongbao and money to
 * pick the title, button art and amounts. onClick, reportClick and initView each repeat the same
 * threshold and did checks, so changing one case means changing all three. Every path that closes
 * the dialog goes through dismissAndRefresh, which posts a home refresh carrying the stored index.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.AdActionCodes
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.RewardResultListener
import unnamed.RunnableTask
import unnamed.TaskUtils

class NewLmkGoldResultDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var goldBean: GoldBean? = null
    private var resultListener: RewardResultListener? = null
    /**
     * Position sent back to the home screen in RefreshHomeEvent; it stays 0 if setGoldData was
     * never called.
     */
    private var index = 0
    private var taskId: String? = null
    private var hongbao: String? = null
    private var money: String? = null

    companion object {
        fun newInstance(): NewLmkGoldResultDialogFragment {
            val args = Bundle()
            val fragment = NewLmkGoldResultDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_hong_bao_gold
    }

    private fun reportPopupShow(){
        // An empty did selects the double-reward popup label, and a non-empty did selects the
        // first-reward label.
        if (TextUtils.isEmpty(did)) {
            AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-show","红包翻倍奖励弹窗")
        }else{
            AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-show","红包首次奖励弹窗")
        }
    }

    private fun dismissAndRefresh() {
        super.dismissSelf(true)
        EventBus.getDefault().post(RefreshHomeEvent(true, index))
    }

    /**
     * Picks one analytics label for each case. The close icon's label depends only on did. For the
     * button, the label is a withdraw label when user_money is at least 0.01, and otherwise a
     * label chosen by did that matches the action onClick took.
     */
    private fun reportClick(isClose: Boolean) {
        if (isClose) {
            if (TextUtils.isEmpty(did)) {
                AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-click","翻倍奖励-关闭")
            }else{
                AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-click","首次奖励-关闭")
            }
        }else{
            // A null bean or null user_money counts as 0.0 and takes the lower branch, while
            // exactly 0.01 takes the withdraw branch.
            if ((goldBean?.user_money?:0.0) >= 0.01){
                if (TextUtils.isEmpty(did)) {
                    AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-click","翻倍奖励-立即提现")
                }else{
                    AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-click","首次奖励-立即提现")
                }
            }else{
                if (TextUtils.isEmpty(did)) {
                    AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-click","翻倍奖励-关闭")
                }else{
                    AnalyticsAgent.onEvent(AppConstants.appContext,"redpacket-click","redpacket-popup-click","首次奖励-翻倍")
                }
            }
        }
    }

    private fun requestRewardVideo(){
        val param = RewardVideoParam()
        // Sends a fixed type code with the gold ad position and the stored did, then hands the
        // param to the requestRewardVideo(param) overload.
        param.type = 23001
        param.taskId = taskId
        param.position = AdActionCodes.GOLD_POSITION
        param.did = did
        requestRewardVideo(param)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                dismissAndRefresh()
                // The close event goes out only when a module type was set through setGoldData.
                if (!TextUtils.isEmpty(module_type)){
                    EventBus.getDefault().post(GoldCloseEvent(module_type,true))
                }
                reportClick(true)
            }
        }
        // A second when on the same id; a given view matches at most one of the two blocks.
        when (v.id) {
            R.id.doubleBtnIv -> {
                if ((goldBean?.user_money?:0.0) >= 0.01){
                    // In the withdraw case the listener is called with argument 1 and the dialog
                    // closes without any video request.
                    if (resultListener != null) resultListener?.onDoubleReward(1)
                    dismissAndRefresh()

                }else if (TextUtils.isEmpty(did)) {
                    dismissAndRefresh()
                    if (!TextUtils.isEmpty(module_type)){
                        EventBus.getDefault().post(GoldCloseEvent(module_type,true))
                    }
                } else {
                    // The video is requested before the dialog is dismissed.
                    requestRewardVideo()
                    AnalyticsAgent.getInstance().onEvent(mContext, "count_click_lmk_hb_double")
                    dismissAndRefresh()
                }
                // Runs after the branch, so the label reflects the same user_money and did values
                // that chose the action.
                reportClick(false)
            }
        }
    }
    fun setGoldData(bean: GoldBean, index: Int, type:String?) {
        // Turns a literal "null" did into an empty string, so the TextUtils.isEmpty checks treat
        // it as absent.
        val drawId = if ("null" == bean.did) "" else bean.did
        this.hongbao = java.lang.String.valueOf(bean.hongbao)
        this.money = java.lang.String.valueOf(bean.money)
        this.did = drawId
        this.index = index
        this.goldBean = bean
        this.module_type = type
    }

    override fun initView(view: View) {
        val dialog = dialog
        dialog?.let { dia ->
            dia.window?.let { win ->
                win.setDimAmount(0.85f)
            }
        }
        pageName = "ShowGoldDialogFragment"
        val goldTv = view.findViewById<TextView>(R.id.goldTv)
        val doubleBtnLay = view.findViewById<View>(R.id.doubleBtnLay)
        val doubleButton = view.findViewById<View>(R.id.doubleBtnIv)
        val doubleRewardTv = view.findViewById<TextView>(R.id.doubleRewardTv)
        val userGoldTv = view.findViewById<TextView>(R.id.userGoldTv)
        val titleHintTv = view.findViewById<TextView>(R.id.titleHintTv)
        closeIv = view.findViewById(R.id.closeIv)
        val userMoneyTv =
            view.findViewById<View>(R.id.userMoneyTv) as TextView
        closeIv.setOnClickListener(this)
        doubleButton.setOnClickListener(this)
        // With user_money 0.05 the title shows the withdraw text and the double-reward text is
        // hidden. isLastOne swaps in the tomorrow button and leaves it unanimated.
        if ((goldBean?.user_money?:0.0) >= 0.01){
            titleHintTv.text = "恭喜提现"
            if (goldBean?.isLastOne == true){
                doubleButton.setBackgroundResource(R.mipmap.hbpop_tomorrow_tx_btn)
                doubleRewardTv.visibility = View.INVISIBLE
            }else{
                doubleBtnLay.animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_double_btn_anim)
                doubleButton.setBackgroundResource(R.mipmap.hbpop_tx_btn)
                doubleRewardTv.visibility = View.INVISIBLE
            }
        }else{
            // Shows tx_tips when present, otherwise the fixed minimum-withdraw hint.
            if (TextUtils.isEmpty(goldBean?.tx_tips)){
                titleHintTv.text = "最低可提现0.01元"
            }else{
                titleHintTv.text = "${goldBean?.tx_tips}"
            }
            if (TextUtils.isEmpty(did)) {
                doubleBtnLay.clearAnimation()
                doubleButton.setBackgroundResource(R.mipmap.hbpop_default_btn)
                doubleRewardTv.visibility = View.INVISIBLE
            } else {
                doubleBtnLay.animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_double_btn_anim)
                doubleButton.setBackgroundResource(R.mipmap.hbpop_double_btn)
                doubleRewardTv.visibility = View.VISIBLE
                doubleRewardTv.text = goldBean?.fanbei_text
            }
        }
        // A non-empty money string shows the hongbao value in the dialog_money template; otherwise
        // the literal 1 is shown.
        if (!TextUtils.isEmpty(money)) {
            val hf = "" + hongbao
            goldTv.text = Html.fromHtml(
                getString(
                    R.string.dialog_money,
                    hf
                ), Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            goldTv.text = Html.fromHtml(
                getString(
                    R.string.dialog_money,
                    "1"
                ), Html.FROM_HTML_MODE_COMPACT
            )
        }
        // Empty when no bean was set, otherwise the user_hongbao value as text.
        val userGold = if (goldBean == null) "" else goldBean?.user_hongbao.toString() +
                ""
        userGoldTv.text = userGold
        userMoneyTv.text =
            getString(R.string.dialog_user_money, if (goldBean == null) "" else goldBean?.user_money.toString() + "")
        // Posts GoldUpdateEvent through TaskUtils 300 ms after the view is built, not during
        // initView itself.
        TaskUtils.postDelayed(object : RunnableTask() {

            override fun run() {
                EventBus.getDefault().post(GoldUpdateEvent())
            }
        }, 300)
        // Popup-show analytics fire once each time the view is created.
        reportPopupShow()
    }

    fun setResultListener(listener: RewardResultListener) {
        this.resultListener = listener
    }

}
