/*
 * Holds LiveData for app update info, the "me" page config and Alipay authorization results, and
 * fills each one from its own ApiClient request. Each request method calls ApiClient.request(this)
 * and writes the callback result into the matching field. requestUserConfig chains into
 * requestMePageConfig on success. requestMePageConfig first hands the server user id to
 * UserManager and then publishes the config, so observers see it only after onServerUser has run.
 */
package com.garrilix.smdr.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.smdr.ToolMeFragmentResult
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.network.ApiClient

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ApiRequest
import unnamed.CallbackPair
import unnamed.ResponseCallback
import unnamed.UserManager

class ToolUseModel: BaseViewModel() {

    private val updateInfo = MutableLiveData<UpdateInfoBean>()
    private val mePageConfig = MutableLiveData<ToolMeFragmentResult>()

    private val checkState: MutableLiveData<Boolean> = MutableLiveData()
    private val authResult: MutableLiveData<Boolean> = MutableLiveData()
    private val alipayAuthResult: MutableLiveData<AlipayAuthBean.Result> = MutableLiveData()

    /**
     * Each getter returns the MutableLiveData instance itself, so callers can observe it and can
     * also write to it.
     */
    fun getUpdateInfo(): MutableLiveData<UpdateInfoBean> {
        return updateInfo
    }

    fun getCheckState(): MutableLiveData<Boolean> {
        return checkState
    }

    fun getMePageConfig(): MutableLiveData<ToolMeFragmentResult> {
        return mePageConfig
    }

    fun getAuthResult(): MutableLiveData<Boolean> {
        return authResult
    }

    fun getAlipayAuthResult(): MutableLiveData<AlipayAuthBean.Result> {
        return alipayAuthResult
    }

    fun requestNewVersion(version: String) {
        // Whatever result the callback receives is stored as it arrives, unlike
        // requestMePageConfig, which skips null results.
        ApiClient.request(this).requestNewVersion(version, true, ResponseCallback<UpdateInfoBean> { result ->
            updateInfo.value = result
        })
    }

    fun requestMePageConfig() {
        ApiClient.request(this).requestMePageConfig(ResponseCallback<ToolMeFragmentResult> { result ->
               result?.let{
                   it.user_id?.let { id -> UserManager.getInstance().onServerUser(id) }
                   mePageConfig.value = it
               }
        })
    }

    fun requestAlipayAuth() {
        // Only the success lambda writes; the failure lambda is empty, so a failed request leaves
        // alipayAuthResult unchanged.
        ApiClient.request(this).requestAlipayAuth(CallbackPair({ result ->
            alipayAuthResult.value = result
        }, {

        }))
    }

    fun authorizeAlipay(user_id: String, alipay_open_id: String, auth_code: String) {
        ApiClient.request(this).bindAlipay(user_id, alipay_open_id, auth_code, object :
            ApiRequest.RequestCallback<BaseRequestModel> {
            override fun onFailed(flag: Boolean, code: Int, msg: String?) {
                // A failed request always publishes false, so observers can tell it apart from the
                // initial unset state.
                authResult.value = false
            }

            override fun onSuccess(result: BaseRequestModel?, code: Int, msg: String?) {
                // A success callback still yields false unless the code is exactly 200; for
                // example, code 401 arriving in onSuccess publishes false.
                authResult.value = code == 200
            }
        })
    }


    //重新请求配置
    fun requestUserConfig() {
        // On success the "me" page config is fetched again so mePageConfig reflects the updated
        // user config; on failure only a toast shows errMsg and no LiveData changes.
        ApiClient.request(this).requestUserConfig(object :
            ApiRequest.RequestCallback<Any> {
            override fun onFailed(flag: Boolean, code: Int, errMsg: String) {
                ToastUtils2.show(errMsg, true)
            }

            override fun onSuccess(result: Any?, code: Int, msg: String) {
                requestMePageConfig()
            }
        })
    }
}
