/*
 * Fetches the current user and publishes it to userState as a PageState, showing a loading state
 * and then success or error.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.aiznsm.ToolAISMUserBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.PageState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

class ToolUserViewModel : BaseViewModel()  {
     val userState = MutableLiveData<PageState<ToolAISMUserBean>>()
    fun loadUser(){
        val state = userState.value
        // Loading is posted only when no data is held yet, so a reload keeps showing the earlier
        // user.
        if (state?.data ==null){
            userState.value = PageState.loading(null)

        }
        ApiClient.request(this)
            .fetchUser(
                CallbackPair(
                    success = {
                        userState.value = PageState.success(it)
                    },
                    failure = {
                        if (userState.value?.data == null){
                            userState.value= PageState.error("网络异常,请稍后～")
                        }
                    }
                )
            )
    }
}
