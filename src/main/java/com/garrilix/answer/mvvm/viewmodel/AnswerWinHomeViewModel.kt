/*
 * Runs the challenge home's server calls. Each answer is posted to a private MutableLiveData, and
 * the page reads it only through a matching read-only LiveData getter. Most failures show a toast,
 * post false or null, or do both, so observers still hear of a refusal. Captcha checks split
 * across two streams: a pass goes to yiDunVerify, while a server refusal or onCaptchaVerifyFailed
 * goes to yiDunError with its text. bindPhone first asks YiDunHelper for a phone token and only
 * sends verifyPhone once the token comes back.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.PageState
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/**
 * The challenge home's server calls: the home and its withdrawals, the sign-up, free energy, how the
 * challenge ended, the level withdrawals with their phone check and captcha, and the prize.
 */
class AnswerWinHomeViewModel : BaseViewModel() {

    /**
     * A getter, so ApiClient.request(this) runs again for each call.
     */
    private val api get() = ApiClient.request(this)
    /**
     * A shared failure handler that only shows the message; a call that passes it leaves its
     * LiveData unchanged on failure.
     */
    private val toast = { fail: RequestFailModel -> ToastUtils2.show(fail.errMsg) }

    /**
     * Holds null until the first load, then a success or error PageState.
     */
    private val home = MutableLiveData<PageState<AnswerWinHomeBean>?>()
    private val withdrawList = MutableLiveData<WithdrawInfoBean?>()
    private val bmStatus = MutableLiveData<String?>()
    private val takeLives = MutableLiveData<TakeLivesBean.Result?>()
    private val answerQy = MutableLiveData<AnswerQYResultBean.Result?>()
    private val bindPhone = MutableLiveData<Boolean>()
    private val alipayAuth = MutableLiveData<AlipayAuthBean.Result?>()
    private val phoneVerify = MutableLiveData<Boolean>()
    private val yiDunVerify = MutableLiveData<YiDunVerifyBean.Result?>()
    private val yiDunError = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    private val withdraw = MutableLiveData<WithdrawResultBean.Result?>()
    private val applyWithdraw = MutableLiveData<Boolean>()
    private val finalPass = MutableLiveData<Boolean>()

    /**
     * These getters hand out the fields as LiveData, so only this view model can post to them.
     */
    fun homeResult(): LiveData<PageState<AnswerWinHomeBean>?> = home
    fun withdrawListResult(): LiveData<WithdrawInfoBean?> = withdrawList
    /** "1" once signed up. */
    fun bmStatusResult(): LiveData<String?> = bmStatus
    fun takeLivesResult(): LiveData<TakeLivesBean.Result?> = takeLives
    fun answerQyResult(): LiveData<AnswerQYResultBean.Result?> = answerQy
    fun bindPhoneResult(): LiveData<Boolean> = bindPhone
    fun alipayAuthResult(): LiveData<AlipayAuthBean.Result?> = alipayAuth
    fun phoneVerifyResult(): LiveData<Boolean> = phoneVerify
    fun yiDunVerifyResult(): LiveData<YiDunVerifyBean.Result?> = yiDunVerify
    fun yiDunErrorResult(): LiveData<YiDunVerifyErrorBean.Result?> = yiDunError
    fun withdrawResult(): LiveData<WithdrawResultBean.Result?> = withdraw
    fun applyWithdrawResult(): LiveData<Boolean> = applyWithdraw
    fun finalPassResult(): LiveData<Boolean> = finalPass

    /**
     * Even a null answer is wrapped as success; a failure becomes an error state that carries the
     * message.
     */
    fun loadHomeData() = api.winHome(CallbackPair({ home.value = PageState.success(it) }, { home.value = PageState.error(it.errMsg) }))

    /**
     * A failed rolling list is ignored, so the last list stays on screen.
     */
    fun loadRollingData() = api.winRolling(CallbackPair({ withdrawList.value = it }, {}))

    /**
     * Success posts "1" whatever the answer holds; a failure shows a toast and then posts null.
     */
    fun signUp() = api.winSignUp(CallbackPair({ bmStatus.value = "1" }, { toast(it); bmStatus.value = null }))

    /**
     * After the toast, null is posted so observers of takeLivesResult also see the refusal.
     */
    fun takeLives() = api.takeLives(CallbackPair({ takeLives.value = it }, { toast(it); takeLives.value = null }))

    /** How the last challenge ended (shown by the home as its result dialogs). */
    fun loadTaskList() = api.winResult(CallbackPair({ answerQy.value = it }, {}))

    /** Checks ([type] "1") or pays ("2") the level withdrawal [withdrawId] to [way]; a refusal is shown. */
    fun applyWithdraw(type: String, withdrawId: String, way: String) =
        api.levelWithdraw(type, withdrawId, way, CallbackPair({ withdraw.value = it }, toast))

    /**
     * A pass and a failure go to different streams: a pass posts a new Result with result set to
     * true, and a failure posts the server's message as the error text.
     */
    fun verifyCaptcha(validate: String, captchaId: String) = api.verifyCaptcha(validate, CallbackPair({
        yiDunVerify.value = YiDunVerifyBean.Result().apply { result = true }
    }, { yiDunError.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out_text = it.errMsg } }))

    /**
     * Posts a fixed retry text to the same stream a server refusal uses, so the page handles both
     * the same way.
     */
    fun onCaptchaVerifyFailed() {
        yiDunError.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out_text = "验证失败，请重试" }
    }

    /** The one-click phone check's [token] and [openId] checked by the server. */
    fun submitYiDunToken(token: String, openId: String) =
        api.verifyPhone(token, openId, CallbackPair({ phoneVerify.value = true }, { phoneVerify.value = false }))

    /** Binds this phone (the one-click check) before a withdrawal. */
    fun bindPhone() = YiDunHelper.getInstance().getPhoneToken { token, code ->
        api.verifyPhone(token, code, CallbackPair({ bindPhone.value = true }, { toast(it); bindPhone.value = false }))
    }

    /**
     * Posts true when the server accepts the final-level failure and false when it refuses.
     */
    fun confirmFinalPassFail() = api.winFinalFail(CallbackPair({ finalPass.value = true }, { finalPass.value = false }))

    /** The authorisation to bind Alipay with. */
    fun requestAlipayAuth() = api.requestAlipayAuth(CallbackPair({ alipayAuth.value = it }, toast))

    /** Withdraws the challenge's prize to [way] (1 WeChat, 2 Alipay). */
    fun applyPrize(way: Int) = api.winPrize(way.toString(), CallbackPair({ applyWithdraw.value = true }, { toast(it); applyWithdraw.value = false }))
}
