package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.PageState
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair
import unnamed.WechatBindCallback
import unnamed.WechatHelper

/**
 * The quiz wallet's server calls: the balance with the level withdrawals, a withdrawal (checked,
 * then paid), binding WeChat, the captcha and phone checks, free energy and joining the challenge.
 */
class UserWalletViewModel : BaseViewModel(), WechatBindCallback {

    private val api get() = ApiClient.request(this)

    private val wallet = MutableLiveData<PageState<AnswerWithdrawBean.Result>?>()
    private val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()
    private val status = MutableLiveData<String?>()
    private val freeEnergy = MutableLiveData<TakeLivesBean.Result?>()
    private val bindWx = MutableLiveData<Boolean>()
    private val phoneVerify = MutableLiveData<Boolean>()
    private val yiDunVerify = MutableLiveData<YiDunVerifyBean.Result>()
    private val yiDunError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    fun walletData(): LiveData<PageState<AnswerWithdrawBean.Result>?> = wallet
    fun withdrawResultData(): LiveData<WithdrawResultBean.Result?> = withdrawResult
    /** "1" once the user joined the challenge. */
    fun withdrawStatus(): LiveData<String?> = status
    fun freeEnergyResult(): LiveData<TakeLivesBean.Result?> = freeEnergy
    fun bindWxResult(): LiveData<Boolean> = bindWx
    fun phoneVerifyResult(): LiveData<Boolean> = phoneVerify
    fun yiDunVerifyResult(): LiveData<YiDunVerifyBean.Result> = yiDunVerify
    fun yiDunVerifyError(): LiveData<YiDunVerifyErrorBean.Result?> = yiDunError

    fun refreshWallet() = api.answerWallet(CallbackPair({ wallet.value = PageState.success(it) }, { wallet.value = PageState.error(it.errMsg) }))

    /** Checks ([type] "1") or pays ("2") the level withdrawal [withdrawId] to [payType]; a refusal is shown and comes as null. */
    fun submitWithdraw(type: String, withdrawId: String, payType: String) = api.levelWithdraw(type, withdrawId, payType,
        CallbackPair({ withdrawResult.value = it }, { fail: RequestFailModel -> ToastUtils2.show(fail.errMsg); withdrawResult.value = null }))

    /** Asks WeChat for a sign-in code to bind; it comes back to the page as a BindWXEvent ([bindWxCode]). */
    fun bindWxLogin(activity: Activity) = WechatHelper(activity, this).startBind(AdActionCodes.WX_BIND.toString())

    fun bindWxCode(code: String) = WechatHelper(null, this).bindWechat(code)

    override fun onBindWxSuccess(wechatBean: WechatBean?) {
        bindWx.value = true
    }

    override fun onBindWxFailed(msg: String?) {
        bindWx.value = false
    }

    fun verifyCaptcha(validate: String, captchaId: String) = api.verifyCaptcha(validate, CallbackPair({
        yiDunVerify.value = YiDunVerifyBean.Result().apply { result = true }
    }, { yiDunError.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out_text = it.errMsg } }))

    /** A captcha that handed back nothing: the user may try again. */
    fun resetCaptcha() {
        yiDunError.value = YiDunVerifyErrorBean.Result().apply { captcha_verify_out_text = "验证失败，请重试" }
    }

    /** The SIM's [iccid] and [imsi] checked by the server as this phone's number. */
    fun submitPhoneInfo(iccid: String, imsi: String) =
        api.verifyPhone(iccid, imsi, CallbackPair({ phoneVerify.value = true }, { phoneVerify.value = false }))

    fun requestFreeEnergy() = api.takeLives(CallbackPair({ freeEnergy.value = it }, { ToastUtils2.show(it.errMsg); freeEnergy.value = null }))

    /** Joins the challenge (its sign-up). */
    fun joinLimitedActivity() = api.winSignUp(CallbackPair({ status.value = "1" }, { ToastUtils2.show(it.errMsg) }))
}
