/*
 * Drives the messaging service directly with hand-built data messages and inspects what it leaves
 * behind. That means the notifications in the shadow NotificationManager, the intent each one
 * opens, and the unread count and flag in SaveData. Each test creates the service through
 * Robolectric so it has a context, then calls onMessageReceived synchronously. The last test
 * checks the token service's log line.
 */
package com.norvivel.online.money.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.norvivel.online.money.daily.activities.NewsActivity;
import com.norvivel.online.money.daily.services.SaveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

public class FirebaseServicesTest extends AppTest {

    /**
     * Builds a data-only message; a null type is stored as a null map value, which is how the
     * no-type test sends none.
     */
    private static RemoteMessage message(String title, String body, String type) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        data.put("type", type);
        return new RemoteMessage(data);
    }

    /**
     * Shadow of the system NotificationManager, used to list every notification posted so far.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Returns the Intent wrapped in the notification's PendingIntent, that is, the screen a tap
     * would open.
     */
    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * A "text" message with title and body posts one notification that opens the news screen. A
     * message with an empty data map posts nothing but still raises the unread count from 1 to 2.
     */
    @Test
    public void textMessagePostsANotificationAndEveryMessageRaisesTheUnreadCount() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Hello", "Coins are waiting", "text"));
        List<Notification> posted = notifications().getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Hello", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Coins are waiting", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NewsActivity.class.getName(), opened(posted.get(0)).getComponent().getClassName());
        assertEquals(1, SaveData.getNotificationCount(service));
        assertTrue(SaveData.getIsNotification(service));
        service.onMessageReceived(new RemoteMessage(new HashMap<>()));
        assertEquals(1, notifications().getAllNotifications().size());
        assertEquals(2, SaveData.getNotificationCount(service));
    }

    /**
     * With no type the service still posts a text notification carrying the body.
     */
    @Test
    public void messageWithoutTypeGetsATextNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Hello", "Coins are waiting", null));
        assertEquals("Coins are waiting", notifications().getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * After a text notification, the image message is posted under mNotificationId as a second
     * notification rather than replacing the first. It carries a large icon and also opens the
     * news screen; two messages give a count of 2.
     */
    @Test
    public void imageMessageGetsItsOwnNotificationOpeningTheNews() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("First", "first", "text"));
        service.onMessageReceived(message("Offer", "news.png", "image"));
        List<Notification> posted = notifications().getAllNotifications();
        assertEquals(2, posted.size());
        Notification image = notifications().getNotification(MyFirebaseMessagingService.mNotificationId);
        assertEquals("Offer", image.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(image.getLargeIcon());
        assertEquals(NewsActivity.class.getName(), opened(image).getComponent().getClassName());
        assertEquals(2, SaveData.getNotificationCount(service));
    }

    /**
     * Only the newest entry under the tag is checked, since the shadow log keeps earlier entries.
     */
    @Test
    public void tokenRefreshLogsThatATokenExists() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyRefreshedToken");
        assertEquals("Token refreshed", logs.get(logs.size() - 1).msg);
    }
}
