/*
 * Sends the clear-user request and publishes its result through clearUserResult for the settings
 * screen to observe.
 */
package com.garrilix.smdr.viewmodel

import androidx.lifecycle.MutableLiveData

import java.util.Objects

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import com.garrilix.common.network.ApiClient
import unnamed.ResponseCallback

class UserMeSettingModel : BaseViewModel() {
    private val clearUserResult: MutableLiveData<Objects> = MutableLiveData()

    fun getClearUserResult(): MutableLiveData<Objects> {
        return clearUserResult
    }

    fun requestClearUser() {
        ApiClient.request(this).requestClearUser(ResponseCallback<Objects> { result ->
            result?.let {
                clearUserResult.value = result
            }
            // This assignment runs whatever the result is, so observers are notified even when the
            // result is null.
            clearUserResult.value = result
        })
    }
}
