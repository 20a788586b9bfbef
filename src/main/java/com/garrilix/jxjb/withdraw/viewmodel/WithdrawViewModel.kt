/*
 * Holds the withdraw page's state as LiveData, which server callbacks, EventBus events and the
 * WeChat bind callback fill in while the page observes it. init must run first: it keeps a weak
 * reference to the activity, creates the WeChat helper and registers on EventBus, and onCleared
 * undoes the registration. A reward video started through sendEvent reports back later as a
 * WithdrawEvent, and the event's code picks the server call to make. Most server failures, the
 * withdrawal answer and several marker strings all land in payResult, so its observer must tell
 * them apart by type.
 */
package com.garrilix.jxjb.withdraw.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.walk.R
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiRequest
import unnamed.CallbackPair
import unnamed.UserManager
import unnamed.WechatBindCallback
import unnamed.WechatHelper

/**
 * The withdraw page's state and server calls: the user (balance, bindings, amount rules) and the
 * extra-reward task, the videos that unlock, count or reward (their WithdrawEvent comes back by
 * position), binding WeChat or Alipay, the captcha and phone checks, and the withdrawal itself.
 */
open class WithdrawViewModel : BaseViewModel(), WechatBindCallback {

    /**
     * Set only by a successful loadUserInfo, including each reload after videos or withdrawals.
     */
    private val userInfo = MutableLiveData<WithdrawUserInfo?>()
    /**
     * REQUEST_TASK_VIDEO reads its withdrawId and writes the new dayVideo into it.
     */
    private val selectedRule = MutableLiveData<WithdrawNoteRuleBean?>()
    /**
     * The extra-reward rule list; progressText reads only its first element.
     */
    private val ewjl = MutableLiveData<List<WithdrawNoteRuleBean>>()
    /**
     * Gets a WechatBean when binding succeeds and the failure message String when it fails, so
     * observers check the type.
     */
    private val result = MutableLiveData<Any?>()
    /**
     * 200 on success, -1 when the Alipay auth step fails, otherwise the server's failure code.
     */
    private val alipayBind = MutableLiveData<Any>()
    private val payResult = MutableLiveData<Any>()
    /**
     * The phone check's token and access code, or an empty list when either came back empty.
     */
    private val permission = MutableLiveData<List<String>>()
    private val verifyHandler = MutableLiveData<Any>()
    /**
     * Gets the rule while the user has watched fewer videos than the rule needs.
     */
    private val task = MutableLiveData<Any>()
    private val showPayType = MutableLiveData<Boolean>()
    private val payType = MutableLiveData("1")
    /**
     * Gets the gold answer after a coin video, or Unit when the answer is null.
     */
    private val gold = MutableLiveData<Any>()
    /**
     * Gets the rule once dayVideo has reached needVideo.
     */
    private val submit = MutableLiveData<Any>()
    private val extraBtn = MutableLiveData(false)
    private var refresh = true
    /**
     * Held weakly so this view model does not keep the activity alive; bindAccount and
     * progressText return early once the reference is gone.
     */
    private var host: WeakReference<Activity>? = null
    /**
     * Null until init runs, and until then the WeChat bind calls do nothing.
     */
    private var wechatHelper: WechatHelper? = null

    /**
     * A getter, so ApiClient.request(this) is evaluated again on every use.
     */
    private val api get() = ApiClient.request(this)

    fun userInfoLive(): LiveData<WithdrawUserInfo?> = userInfo

    /**
     * Returns the MutableLiveData itself, so the page can write the selected rule.
     */
    fun selectedRuleLive() = selectedRule

    fun ewjlLive() = ewjl

    fun resultLive(): LiveData<Any?> = result

    fun alipayBindLive(): LiveData<Any> = alipayBind

    fun payResultLive(): LiveData<Any> = payResult

    fun permissionLive() = permission

    fun verifyHandlerLive(): LiveData<Any> = verifyHandler

    fun taskLive(): LiveData<Any> = task

    fun showPayTypeLive() = showPayType

    /** The payState sent with a withdrawal: "1" first, "2" once the server asked to pay (prepay). */
    fun payTypeLive() = payType

    fun goldLive(): LiveData<Any> = gold

    fun submitLive(): LiveData<Any> = submit

    /** True while the next REQUEST_EXTRA_COMPLETE video pays the extra reward (not gold). */
    fun extraBtnLive() = extraBtn

    /** Whether the next user info picks the default rule. */
    fun needRefresh() = refresh

    fun setNeedRefresh(value: Boolean) {
        refresh = value
    }

    fun init(activity: Activity) {
        host = WeakReference(activity)
        wechatHelper = WechatHelper(activity, this)
        // The guard makes a second init harmless, since EventBus throws when a subscriber that is
        // already registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /** The page's first load; the user and the rules come from [loadUserInfo] and [loadWithdrawRules], and the videos load when shown. */
    fun loadData(context: Context) {}

    fun loadUserInfo(uid: String, type: String, refreshType: String) {
        // A failure goes to payResult, as with the other server calls.
        api.withdrawUserInfo(type, refreshType, CallbackPair({ userInfo.value = it }, { payResult.value = it }))
    }

    /** The extra-reward task (额外奖励) of the rules of [type]. */
    fun loadWithdrawRules(type: String) {
        // A null list becomes empty, so observers always get a list.
        api.withdrawRules(type, CallbackPair({ ewjl.value = it.orEmpty() }, { payResult.value = it }))
    }

    /** The rule of [info] that is [selected] (else its first), marked selected. */
    fun refreshNoteRule(selected: WithdrawNoteRuleBean?, info: WithdrawUserInfo?): WithdrawNoteRuleBean? {
        // Without info or its rule list there is nothing to select, so null is returned.
        val rules = info?.withdrawNoteRules ?: return null
        // Matches by withdrawId: if selected has id 7, rule 7 is picked. If no rule shares that
        // id, the first rule is taken, and an empty list gives null.
        val rule = rules.firstOrNull { it.withdrawId == selected?.withdrawId } ?: rules.firstOrNull()
        // Only the chosen rule is flagged; the other rules keep their isSelect values unchanged.
        rule?.isSelect = true
        return rule
    }

    fun progressText(): String {
        // Returns empty text until the extra-reward list has a first element and while the
        // activity is still around.
        val extra = ewjl.value?.firstOrNull() ?: return ""
        val context = host?.get() ?: return ""
        // Missing counts become 0: needNum 5, money 0.3 and finishNum null give the format
        // arguments 5, "0.3" and 0.
        return context.getString(R.string.withdraw_extra_progress, extra.needNum ?: 0, extra.money.toString(), extra.finishNum ?: 0)
    }

    /** Plays a reward video for [code]; its WithdrawEvent comes back to [onWithdrawEvent]. */
    fun sendEvent(activity: Activity, code: Int) {
        RewardAdPresenter.getInstance(activity).apply {
            loadAd(code, null, null)
            showAd(VIDEO_CALL_TYPE, activity)
        }
    }

    /** The sign video of the random amount (ad [adId]). */
    fun playSignVideo(activity: Activity, adId: String?) = sendEvent(activity, AdActionCodes.WITHDRAW)

    /**
     * MAIN thread mode lets each branch set LiveData values directly, which setValue needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawEvent(event: WithdrawEvent) {
        // Failure handler shared by every branch, so all of their server errors go to payResult.
        val failed = { fail: RequestFailModel -> payResult.value = fail }
        when (event.code) {
            // Copies the server's dayVideo into the selected rule before the user reload, so the
            // page's count updates at once.
            AdActionCodes.REQUEST_TASK_VIDEO -> api.withdrawTaskVideo(selectedRule.value?.withdrawId.toString(), CallbackPair({ rule ->
                selectedRule.value?.dayVideo = rule?.dayVideo
                reloadUser("task")
                // With dayVideo 2 and needVideo 3, task gets the rule and the task dialog can show
                // again. With 3 of 3, submit gets the rule. A null rule compares 0 with 0 and
                // posts Unit to submit, so the !! is never reached with null.
                if ((rule?.dayVideo ?: 0) < (rule?.needVideo ?: 0)) task.value = rule!! else submit.value = rule ?: Unit
            }, failed))
            // On success, payResult gets the marker string "random".
            AdActionCodes.REQUEST_RANDOM_UNLOCK -> api.unlockRandom(CallbackPair({ payResult.value = "random" }, failed))
            // On success, payResult gets the marker string "sign".
            AdActionCodes.WITHDRAW -> api.signRandom(CallbackPair({ payResult.value = "sign" }, failed))
            // Reloads the extra-reward list with type "1", so progressText shows the new count.
            AdActionCodes.REQUEST_EXTRA_VIDEO -> api.withdrawExtraVideo(CallbackPair({ loadWithdrawRules("1") }, failed))
            // The same completion code serves two purposes: while extraBtn is true it is cleared,
            // the pay-type choice is shown and no server call is made.
            AdActionCodes.REQUEST_EXTRA_COMPLETE -> if (extraBtn.value == true) {
                extraBtn.value = false
                showPayType.value = true
            } else {
                // Otherwise the video pays gold; a null answer still posts Unit, so the observer
                // fires, and the user is reloaded.
                api.withdrawGold(CallbackPair({
                    gold.value = it ?: Unit
                    reloadUser("gold")
                }, failed))
            }
        }
    }

    fun submitWithdraw(money: String, withdrawId: String, type: String, payState: String, payType: String) {
        // A null answer is posted as an empty WithdrawResult, so the observer always gets a result
        // object.
        api.submitWithdraw(money, withdrawId, type, payState, payType, CallbackPair({ answer ->
            payResult.value = answer ?: WithdrawResult()
            // When prepay is "1" the server wants payment first, so the user and rules are not
            // reloaded yet. Any other answer, null included, reloads both.
            if (answer?.prepay != "1") {
                reloadUser("userInfo")
                loadWithdrawRules("1")
            }
        }, { payResult.value = it }))
    }

    /** The captcha of [rule]; a passed one comes back as a YiDunVerifyBean in payResultLive. */
    fun verifyBigCaptcha(activity: Activity, rule: WithdrawNoteRuleBean?) {
        // The captcha id carries the rule's withdrawId; rule 12 gives "withdraw-12".
        Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId("withdraw-${rule?.withdrawId}").listener(object : CaptchaListener {
            override fun onValidate(result: String, validate: String, msg: String) {
                // An empty validate sends nothing. A non-empty one goes to the server, and a null
                // answer is wrapped as YiDunVerifyBean(validate).
                if (validate.isNotEmpty()) api.verifyCaptcha(validate, CallbackPair({ payResult.value = it ?: YiDunVerifyBean(validate) }, { payResult.value = it }))
            }

            // Ready, close and error are not handled, so a closed or failed captcha posts nothing.
            override fun onReady() {}

            override fun onClose(closeType: Captcha.CloseType) {}

            override fun onError(code: Int, msg: String) {}
        }).build(activity)).validate()
    }

    /** The one-click phone check; without the phone-state permission it is asked for (request 1000) first. */
    fun verifyPhone(activity: Activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 1000)
            // Returns right after asking; once permission is granted, the check has to be started
            // again.
            return
        }
        // A missing token or access code posts an empty list rather than a partial pair.
        YiDunHelper.getInstance().getPhoneToken { token, accessCode ->
            permission.value = if (token.isNotEmpty() && accessCode.isNotEmpty()) listOf(token, accessCode) else emptyList()
        }
    }

    fun verifyOneClickLogin(token: String, accessCode: String) {
        // Success posts true; failures go to payResult.
        api.verifyPhone(token, accessCode, CallbackPair({ verifyHandler.value = true }, { payResult.value = it }))
    }

    fun verifyPhoneManually(activity: Activity) {
        ToastUtils2.show(activity.getString(R.string.withdraw_phone_failed))
    }

    /** Binds WeChat ([type] 1) or Alipay for withdrawals; the results come in resultLive / alipayBindLive. */
    fun bindAccount(type: Int) {
        // Nothing happens once the activity is gone, for WeChat as well as Alipay.
        val activity = host?.get() ?: return
        if (type == 1) {
            // The WeChat bind finishes later: the bind code arrives as a BindWXEvent tagged with
            // this WX_BIND position.
            wechatHelper?.startBind(AdActionCodes.WX_BIND.toString())
            return
        }
        // Alipay binding takes three steps: fetch an auth string from the server, run the Alipay
        // auth with it, then send the returned app id and auth code to bind. Each step's failure
        // is reported through alipayBind.
        api.requestAlipayAuth(CallbackPair<AlipayAuthBean.Result>({ auth ->
            AliAuthHelper.startAuth(activity, auth?.auth_str.orEmpty(), { event ->
                api.bindAlipay(UserManager.getInstance().getUserId(), event.appId, event.authCode,
                    object : ApiRequest.RequestCallback<BaseRequestModel> {
                        override fun onSuccess(data: BaseRequestModel?, code: Int, msg: String?) {
                            alipayBind.value = 200
                        }

                        override fun onFailed(isFromCache: Boolean, code: Int, msg: String?) {
                            alipayBind.value = code
                        }
                    })
            }, { alipayBind.value = -1 })
        }, { alipayBind.value = it.code }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent) {
        // Only events carrying this bind position and a non-empty code are used; all others are
        // ignored.
        if (event.position == AdActionCodes.WX_BIND.toString() && !event.code.isNullOrEmpty()) wechatHelper?.bindWechat(event.code)
    }

    override fun onBindWxSuccess(wechatBean: WechatBean?) {
        // result holds a WechatBean here and a String on failure.
        result.value = wechatBean
    }

    override fun onBindWxFailed(msg: String?) {
        result.value = msg
    }

    /**
     * Every reload sends type "1" and the signed-in user's id; only the refresh type differs.
     */
    private fun reloadUser(refreshType: String) = loadUserInfo(UserManager.getInstance().getUserId(), "1", refreshType)

    override fun onCleared() {
        // Matches the registration in init, so a cleared model stops receiving events.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    private companion object {
        /** RewardAdPresenter's call type whose reward posts a WithdrawEvent. */
        const val VIDEO_CALL_TYPE = 1014
    }
}
