package com.garrilix.smdr.viewmodel

import androidx.lifecycle.MutableLiveData

import java.util.Objects

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ApiRequest
import unnamed.ResponseCallback

class UserMeSettingModel : BaseViewModel() {
    private val clearUserResult: MutableLiveData<Objects> = MutableLiveData()

    fun getClearUserResult(): MutableLiveData<Objects> {
        return clearUserResult
    }

    /**
     * The last assignment runs even for a null result, so observers of clearUserResult must handle
     * null.
     */
    fun requestClearUser() {
        ApiRequest().requestClearUser(ResponseCallback<Objects> { result ->
            result?.let {
                clearUserResult.value = result
            }
            clearUserResult.value = result
        })
    }
}
