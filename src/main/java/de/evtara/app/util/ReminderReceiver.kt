/*
 * Posts a reminder notification each time its broadcast arrives. On Android 8 and later it creates
 * the channel first. A tap on the notification opens MainActivity.
 */
package de.evtara.app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

import de.evtara.app.R
import de.evtara.app.ui.MainActivity

/**
 * Zeigt die Trink-Erinnerung, wenn der Alarm von ReminderScheduler auslöst. A tap opens the
 * main screen.
 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every broadcast; creating a channel whose id already exists does not add a
            // second channel.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Erinnerungen", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // FLAG_IMMUTABLE is set because newer Android versions require a mutability flag on every
        // PendingIntent.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_water_drop)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("Zeit für ein Glas Wasser! 💧")
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "evtara_reminders"
        /**
         * A single fixed id, so each reminder replaces the previous one instead of stacking.
         */
        private const val NOTIFICATION_ID = 1
    }
}
