/*
 * Adds or removes the sign-in reminder event in the device calendar and reports the outcome
 * through two EventBus events. Both paths first check the two calendar permissions; if either is
 * missing, the call requests them and returns without posting anything. The inserted event's id is
 * kept in SpUtils under one key: remove reads it to delete the event, and isReminderSet reads it
 * to answer.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.SignCalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import unnamed.SpUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the device's calendar: a daily event at 9:00 with an alert. Adding
 * or removing it first asks for the calendar permission (with the caller's request code; the user
 * taps again once granted), then posts CalendarRemindEvent and SignCalendarRemindEvent with the
 * result.
 */
class CalendarRemindUtils {

    fun setCalendarRemind(requestCode: Int, activity: Activity?, enable: Boolean) {
        activity ?: return
        // Only this branch skips the events. A later grant does not resume the call, so it has to
        // be made again.
        if (PERMISSIONS.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            return
        }
        // Any exception thrown by the calendar provider counts as a failure, so done becomes
        // false.
        val done = runCatching { if (enable) add(activity) else remove(activity) }.getOrDefault(false)
        EventBus.getDefault().post(CalendarRemindEvent(done))
        EventBus.getDefault().post(SignCalendarRemindEvent(done))
    }

    private fun add(context: Context): Boolean {
        val resolver = context.contentResolver
        // Takes the first calendar the provider lists; if there is none, the method returns false
        // and writes nothing.
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        val start = Calendar.getInstance().apply {
            // The event starts tomorrow at 9:00:00 local time. For example, a call on the 5th at
            // 20:00 starts the event on the 6th at 9:00. Milliseconds are left as they were at the
            // call.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, "签到领现金")
            put(CalendarContract.Events.DTSTART, start)
            // A recurring event takes DURATION instead of DTEND; PT10M means ten minutes.
            put(CalendarContract.Events.DURATION, "PT10M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // If the event insert fails, the method returns false before the reminder row or the saved
        // id are written.
        val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.let { ContentUris.parseId(it) } ?: return false
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            // With zero minutes, the alert fires at the event's start.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        })
        // Only the latest id is kept, so a second add replaces the stored one.
        SpUtils.putLong(KEY_EVENT_ID, eventId)
        return true
    }

    private fun remove(context: Context): Boolean {
        val eventId = SpUtils.getLong(KEY_EVENT_ID, 0)
        // An id of 0 means nothing was saved, so no delete is tried.
        if (eventId > 0) {
            context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null)
        }
        // The id is cleared even when the delete matched no row, so isReminderSet becomes false
        // after any remove.
        SpUtils.putLong(KEY_EVENT_ID, 0)
        return true
    }

    companion object {
        private const val KEY_EVENT_ID = "sign_remind_event_id"
        /**
         * add needs both permissions: it queries the calendars and inserts the event and reminder.
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /** Whether the reminder is in the calendar. */
        @JvmStatic
        fun isReminderSet(context: Context?): Boolean = SpUtils.getLong(KEY_EVENT_ID, 0) > 0
    }
}
