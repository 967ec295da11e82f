/*
 * Opens the calendar app's insert screen pre-filled from CalendarParams and reports PRESENTED or
 * ERROR to the weakly held delegate. Missing params, a missing begin time, end time or title, a
 * missing application context, or any exception thrown while building or launching the intent all
 * report ERROR. Whatever happens, the finally block reports logActionDidFinish exactly once.
 */
package com.obleno.interactivead.action

import android.content.Intent
import android.provider.CalendarContract
import android.text.TextUtils
import com.ad.core.AdSDK
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.CalendarParams
import java.lang.ref.WeakReference

class CalendarAction(override val actionTypeData: ActionTypeData) : InteractiveAction {
    override var listener: WeakReference<ActionDelegate>? = null

    /**
     * Reports only ERROR; the finish report is left to start's finally block, so this must only be
     * called from within start.
     */
    fun notifyError() {
        listener?.get()?.actionTrackEventDefault(this, ActionEvent.ERROR)
    }

    override fun start() {
        try {
            val calendarParams = actionTypeData.params as? CalendarParams
            // The returns inside this inline run leave start itself, and the finally block still
            // runs. The outer elvis fires only when applicationContext is null, because the
            // block's last expression always yields Unit.
            AdSDK.applicationContext?.run {
                if (calendarParams == null) {
                    notifyError()
                    return
                }
                // Begin time, end time and title are required; description, location,
                // availability, all-day and mail may be null and are passed as they are.
                if (calendarParams.beginTime == null || calendarParams.endTime == null || calendarParams.title == null) {
                    notifyError()
                    return
                }
                val intent = Intent(Intent.ACTION_INSERT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarParams.beginTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarParams.endTime)
                    .putExtra(CalendarContract.Events.TITLE, calendarParams.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, calendarParams.description)
                    .putExtra(CalendarContract.Events.ALL_DAY, calendarParams.allDay)
                    .putExtra(
                        CalendarContract.Events.AVAILABILITY,
                        calendarParams.availability
                    )
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, calendarParams.eventLocation)
                    .putExtra(Intent.EXTRA_EMAIL, calendarParams.mail)

                // Builds the recurrence rule from its optional parts: rFreq WEEKLY with rCount 4
                // gives "FREQ=WEEKLY;COUNT=4", rFreq alone gives "FREQ=WEEKLY;", and rCount alone
                // gives "COUNT=4".
                val rruleBuilder = StringBuilder()
                calendarParams.rFreq?.run { rruleBuilder.append("FREQ=$this;") }
                calendarParams.rCount?.run { rruleBuilder.append("COUNT=$this") }
                val recur = rruleBuilder.toString()
                // With neither part set the string is empty, and no RRULE extra is added.
                if (!TextUtils.isEmpty(recur)) {
                    intent.putExtra(CalendarContract.Events.RRULE, recur)
                }
                startActivity(intent)
                listener?.get()?.actionTrackEventDefault(this@CalendarAction, ActionEvent.PRESENTED)
                    ?: notifyError()
            } ?: notifyError()
        } catch (e: Exception) {
            notifyError()
        } finally {
            listener?.get()?.logActionDidFinish(this)
        }
    }
}
