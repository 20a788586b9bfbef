package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/** The weather at a place for the Tool weather result page: its values and the one shown large. */
class ToolWeatherResultViewModel : BaseViewModel() {

    private val results = MutableLiveData<List<ToolWeatherResultModel.Result.Rs>>()
    private val title = MutableLiveData<String>()
    private val value = MutableLiveData<String>()
    private val unit = MutableLiveData<String>()
    private val desc = MutableLiveData<String>()

    /** The weather values of the place. */
    fun resultsData(): MutableLiveData<List<ToolWeatherResultModel.Result.Rs>> = results

    /** The place's name. */
    fun titleData(): MutableLiveData<String> = title

    /** The selected value's reading. */
    fun valueData(): MutableLiveData<String> = value

    /** The selected value's unit. */
    fun unitData(): MutableLiveData<String> = unit

    /** What the selected value is, e.g. the felt temperature. */
    fun descData(): MutableLiveData<String> = desc

    /** Asks the server for the weather at [lonLat] ("lon,lat") in the district [adCode]. */
    fun loadWeather(lonLat: String, adCode: String) {
        ApiClient.request(this).requestWeather(lonLat, adCode, CallbackPair({ data ->
            if (data?.rsList.isNullOrEmpty()) {
                ToastUtils2.show("获取结果错误")
                return@CallbackPair
            }
            title.value = data?.cityName
            results.value = data?.rsList
        }, {
            ToastUtils2.show("获取结果错误")
        }))
    }
}
