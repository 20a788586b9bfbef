package com.garrilix.jxjb.redenveloprain.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/** The sign-up page: what the joined user has collected, paid out the chosen way. */
class RedEnvelopRainSignViewModel : BaseViewModel() {

    val redSignInfo = MutableLiveData<RedSignInfoBean?>()

    /** Sets the payout way ("1" WeChat, "2" Alipay) of the user's rain; answers what they have collected. */
    fun setPayType(payType: String) {
        ApiClient.request(this).redRainSignIn(payType, CallbackPair({ redSignInfo.value = it }, { ToastUtils2.show(it.errMsg) }))
    }
}
