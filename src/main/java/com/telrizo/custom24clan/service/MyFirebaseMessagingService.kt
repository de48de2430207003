/*
 * Turns each incoming push message into a system notification that opens MainActivity when tapped.
 * onMessageReceived takes the title and text from the message's notification payload when there is
 * one. Otherwise it reads them from the "title" and "message" data keys, then hands them to
 * showNotification. showNotification registers the channel on Android O and later, builds the
 * notification and posts it. Any exception on this path is only logged, and onNewToken only logs
 * the new registration token.
 */
package com.telrizo.custom24clan.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrizo.custom24clan.MainActivity
import com.telrizo.custom24clan.R

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val logTag = "FirebaseMessagingService"
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        try {
            // The notification payload wins when present, and the data map is read only without
            // it.
            if(remoteMessage.notification != null){
                showNotification(
                    remoteMessage.notification?.title,
                    remoteMessage.notification?.body
                );
            }
            else {
                // A missing key yields null here rather than throwing.
                showNotification(
                    remoteMessage.data.getOrDefault("title", null),
                    remoteMessage.data.getOrDefault("message", null)
                )
            }
        }
        catch (ex :Exception){
            Log.d(logTag,"error: "+ ex.localizedMessage)
        }

    }

    fun showNotification(title: String?, message: String?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // CLEAR_TOP closes activities above an existing MainActivity in the task instead of
        // stacking a new one, and FLAG_IMMUTABLE is mandatory for PendingIntents on Android 12 and
        // later.
        val pendingIntent = PendingIntent.getActivity(this, 0,
            intent, PendingIntent.FLAG_IMMUTABLE);
        val channelId = getString(R.string.channel_id);
        val channelName = getString(R.string.channel_name);
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager;
        // Channels exist only from Android O, and creating an already existing channel id does
        // nothing, so it is safe to repeat this for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.enableLights(true)
            channel.lightColor = Color.GREEN
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)

        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * The token is only logged here and is not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
        Log.d(logTag, token)
    }
}
