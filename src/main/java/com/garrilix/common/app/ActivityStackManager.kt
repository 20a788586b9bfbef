package com.garrilix.common.app

import android.app.Activity

/**
 * Keeps the app's live activities, in the order they were created.
 */
class ActivityStackManager private constructor() {

    private val activities = mutableListOf<Activity>()

    fun pushActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every live activity; each leaves the stack when it is destroyed. */
    fun finishAllActivities() {
        activities.toList().forEach { it.finish() }
    }

    companion object {
        private val instance = ActivityStackManager()

        @JvmStatic
        fun getInstance(): ActivityStackManager = instance

        /** The live activities, oldest first. */
        @JvmStatic
        fun getActivities(): List<Activity> = instance.activities.toList()
    }
}
