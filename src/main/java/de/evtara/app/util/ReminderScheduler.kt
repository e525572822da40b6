package de.evtara.app.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

/**
 * Plant die Trink-Erinnerung als wiederholten, ungenauen Alarm, der ReminderReceiver auslöst.
 * The PendingIntent is always the same, so a new schedule replaces the earlier one.
 */
class ReminderScheduler(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun schedule(minutes: Int) {
        val intervalMs = minutes * 60_000L
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + intervalMs,
            intervalMs,
            reminderIntent()
        )
    }

    fun cancel() {
        alarmManager.cancel(reminderIntent())
    }

    private fun reminderIntent(): PendingIntent = PendingIntent.getBroadcast(
        context, 0, Intent(context, ReminderReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
