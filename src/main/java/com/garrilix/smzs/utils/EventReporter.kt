/*
 * Sends analytics events named after a scan type code. Each report method maps the code to a
 * prefix and appends a fixed suffix for the screen or action. It then sends the event through the
 * shared analytics agent with the application context. Codes with no mapping send nothing.
 */
package com.garrilix.smzs.utils

import com.garrilix.common.app.AppConstants
import unnamed.AnalyticsAgent

object EventReporter {
    fun reportResult(type: Int) {
        val eventName = getEventName(type)
        if (eventName.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "$eventName-result-show")
    }

    fun reportCameraShow(type: Int) {
        val eventName = getEventName(type)
        if (eventName.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "$eventName-camera-show")
    }

    fun reportEditShow(type: Int) {
        val eventName = getEventName(type)
        if (eventName.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "$eventName-edit-show")
    }

    fun reportCameraClick(type: Int) {
        val eventName = getEventName(type)
        if (eventName.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "$eventName-camera-click")
    }

    fun reportIdentifyClick(type: Int) {
        val eventName = getEventName(type)
        if (eventName.isNotEmpty())
            AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "$eventName-identify-click")
    }

    /**
     * Known codes are 101 to 113 except 103, plus 201 to 203, 206 and 207. Any other code returns
     * the empty string, which callers treat as "do not report". Example: reportCameraClick(102)
     * sends "ewmsb-camera-click".
     */
    private fun getEventName(type: Int) =
        when (type) {
            101 -> "tywzsb"
            102 -> "ewmsb"
            206 -> "clsxsb"
            207 -> "cxsb"
            104 -> "cpsb"
            105 -> "dbsb"
            106 -> "zwsb"
            107 -> "dwsb"
            108 -> "wwsb"
            109 -> "znss"
            110 -> "dztsb"
            111 -> "sxwzsb"
            112 -> "gssb"
            113 -> "hbsb"
            201 -> "sdz"
            202 -> "szq"
            203 -> "sgj"
            else -> ""
        }
}
