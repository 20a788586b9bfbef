/*
 * Requests weather for a longitude/latitude string and an area code through ApiClient and exposes
 * the result as LiveData. A non-null result posts its rs list and city name, a null result posts
 * nothing, and a failed request shows an error toast.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

class FeedWeatherResultViewModel : BaseViewModel() {

    val rsListLiveData = MutableLiveData<List<ToolWeatherResultModel.Result.Rs>>()
    val cityNameLiveData = MutableLiveData<String>()
    val temperatureLiveData = MutableLiveData<String>()
    val weatherLiveData = MutableLiveData<String>()
    val adCodeLiveData = MutableLiveData<String>()

    fun requestWeatherResult(lonLat: String, adCode: String) {
        ApiClient.request(this)
            .requestWeather(lonLat, adCode, CallbackPair({ data ->
                data?.apply {
                    rsListLiveData.value = rsList
                    cityNameLiveData.value = cityName
                }
            }, { error ->
                ToastUtils2.show("获取结果错误")
            }))
    }
}
