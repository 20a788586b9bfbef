package com.garrilix.jxjb.redenveloprain.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel
import unnamed.CallbackPair
import unnamed.SpUtils

/**
 * The red-envelope rain page: the user's part in the rain (loaded when the page is first shown and
 * after each rain) and joining it. Binding the payout account (WeChat or Alipay) is the withdraw
 * page's ([WithdrawViewModel.bindAccount]).
 */
class RedEnvelopRainViewModel : WithdrawViewModel() {

    /** The user as the page was entered (once a load with first = true). */
    val firstEnterLiveData = MutableLiveData<FirstEnterInfoBean>()

    /** The user as last loaded. */
    val redInfoLiveData = MutableLiveData<FirstEnterInfoBean>()

    /** A sign-up's answer: a RedSignInfoBean, or the RequestFailModel of a refused one (401: no payout account bound). */
    val signInLiveData = MutableLiveData<Any>()

    /** How the last sign-up was asked: 0 from the page, 1 right after binding a payout account. */
    var signType = 0
        private set

    fun loadInfo(first: Boolean) {
        ApiClient.request(this).redRainHome(CallbackPair({ info ->
            redInfoLiveData.value = info
            if (first) firstEnterLiveData.value = info
        }, { ToastUtils2.show(it.errMsg) }))
    }

    /** Joins the rain, paid out the way last bound for it (red_sign_withdraw_type; 0: either). */
    fun signIn(type: Int) {
        signType = type
        val payType = SpUtils.getInt("red_sign_withdraw_type", 0).toString()
        ApiClient.request(this).redRainSignIn(payType, CallbackPair({ signInLiveData.value = it ?: Unit }, { signInLiveData.value = it }))
    }
}
