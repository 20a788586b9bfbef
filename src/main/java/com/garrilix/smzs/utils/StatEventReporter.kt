/*
 * Sends analytics events for tool screens. Each public method turns a tool type code into an event
 * prefix and, when the code is known, reports "<prefix>-<action>" through AnalyticsAgent with the
 * app context. Codes without a prefix send nothing.
 */
package com.garrilix.smzs.utils

import com.garrilix.common.app.AppConstants
import unnamed.AnalyticsAgent

object StatEventReporter {

    fun reportResultShow(type : Int){
        val key = getEventName(type)
        // For example, type 102 sends "ewmsb-result-show", while type 103 is not listed, maps to
        // "" and is dropped here.
        if(key.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "${key}-result-show")
    }

    fun reportCameraShow(type : Int){
        val key = getEventName(type)
        if(key.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "${key}-camera-show")
    }

    fun reportEditShow(type : Int){
        val key = getEventName(type)
        if(key.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "${key}-edit-show")
    }

    fun reportCameraClick(type : Int){
        val key = getEventName(type)
        if(key.isNotEmpty())
            // The same pattern as the show events, with "-camera-click" as the action suffix.
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "${key}-camera-click")

    }

    fun reportIdentifyClick(type : Int){
        val key = getEventName(type)
        if(key.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "${key}-identify-click")

    }


    // 工具类型对应的事件前缀，未知类型返回空串
    private fun getEventName(type : Int):String{
        // Every listed code has a distinct prefix, so events from different tools never share a
        // name.
        return when(type){
            101->"tywzsb"
            102->"ewmsb"
            206->"clsxsb"
            207->"cxsb"
            601->"pzstk"

            104->"cpsb"
            105->"dbsb"
            106->"zwsb"
            107->"dwsb"
            108->"wwsb"

            109->"znss"
            110->"dztsb"
            111->"sxwzsb"
            112->"gssb"
            113->"hbsb"
            114->"hjsb"

            201->"sdz"
            202->"szq"
            203->"sgj"

            else -> ""
        }
    }
}
