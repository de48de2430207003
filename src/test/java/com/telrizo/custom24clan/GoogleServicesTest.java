/*
 * Checks the app's hooks into Google services without a device. A data message handed straight to
 * the messaging service must post a notification on the app's channel that opens MainActivity. A
 * completed review request passed to the app's review listener must start the Play Core review
 * activity. The update manager is only checked to exist after a normal start.
 */
package com.telrizo.custom24clan;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.messaging.RemoteMessage;
import com.telrizo.custom24clan.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.play.ReviewFlowListener;
import app.play.ReviewHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages, the review request and the in-app update check.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {
    @Test
    public void pushMessageShowsNotificationThatOpensMainActivity() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The message data carries the notification's title and body under the keys title and
        // message.
        Bundle message = new Bundle();
        message.putString("title", "Server news");
        message.putString("message", "New servers are up");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification; if none was posted, get(0) throws and the test
        // fails.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.channel_id), notification.getChannelId());
        assertEquals("Server news", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New servers are up", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent, and its saved intent shows which activity a tap
        // would open.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void reviewAndUpdateRunFromMainActivity() {
        ActivityController<MainActivity> controller = AppHost.start();
        MainActivity activity = controller.get();
        assertNotNull(activity.updateManager.getAppUpdateManager());

        // A granted review request launches the review flow.
        Task<ReviewInfo> granted = new FakeReviewManager(activity).requestReviewFlow();
        // FakeReviewManager's request completes successfully, so the listener receives a
        // successful task and the helper starts the review flow from the activity.
        granted.addOnCompleteListener(new ReviewFlowListener(new ReviewHelper(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), launched.getComponent().getClassName());

        // Takes the activity down to destroyed so it does not stay alive into later tests.
        controller.pause().stop().destroy();
    }
}
