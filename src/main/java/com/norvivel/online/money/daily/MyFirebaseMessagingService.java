/*
 * Turns incoming data messages into system notifications and keeps an unread count.
 * onMessageReceived takes the title, body and type from the data map and passes them to
 * SendNotification. SendNotification chooses an image, video or plain text layout, creates the
 * channel on Android O and later, plays the default notification sound, vibrates and posts with an
 * id that grows with each message. Every received message, with or without data, sets the
 * notification flag and raises the stored count. GetChannel is a separate helper that creates a
 * channel with a different id.
 */
package com.norvivel.online.money.daily;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.norvivel.online.money.daily.activities.NewsActivity;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id read by the builder and by the channel. It is empty until the first data message
     * sets it, and a message without data leaves it unchanged.
     */
    public static String CHANNEL_ID = "";
    /**
     * One notification id shared by the whole process. It is incremented before each post, so
     * consecutive notifications get ids 2, 3 and so on and do not replace each other. It starts
     * again from 1 when the process restarts.
     */
    public static int mNotificationId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A message whose data map is empty posts nothing here, but the counters below still
        // update.
        if (remoteMessage.getData().size() != 0) {

            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("body");
            String type = remoteMessage.getData().get("type");
            // Must be set before SendNotification, because both the builder and the Android O
            // channel read it.
            CHANNEL_ID = "my_channel_01";
            SendNotification(message, title, type);
        }

        SaveData.setIsNotification(this, true);
        // Reads the stored count, adds one and writes it back, so 4 becomes 5.
        SaveData.setNotificationCount(this, SaveData.getNotificationCount(this) + 1);
    }

    /**
     * SEND NOTIFICATION
     *
     * @param message message
     * @param title   Title
     * @param type     TYPE
     */
    private void SendNotification(String message, String title, String type) {

        Bitmap bitmap;
        mNotificationId++;
        NotificationUtils.isAppIsInBackground(getApplicationContext());
        NotificationManager mNotifyMgr;
        // getSystemService(Class) exists only from API 23, so older versions use the string-key
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNotifyMgr = getSystemService(NotificationManager.class);
        } else {
            mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A message without a "type" key gets the text layout.
        if (type != null && type.contains("image")){

            URL imageUrl;
            try {
                // For image messages the body is a path appended to GetServices.URL. The picture
                // is downloaded synchronously; onMessageReceived runs on a worker thread, so this
                // does not block the main thread.
                imageUrl = new URL(GetServices.URL + message);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                imageUrl = null;
            }
            // try-with-resources closes the stream. On IOException, bitmap is set to null.
            try (InputStream stream = imageUrl.openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }

            Intent in = new Intent(this, NewsActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The notification id as request code gives each one-shot intent its own identity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, mNotificationId, in, PendingIntent.FLAG_ONE_SHOT);

            // The same bitmap serves as the large icon and as the expanded big picture.
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // From Android O, a notification is only shown through a channel. Creating a channel
            // whose id already exists only updates its name and description, so repeating this on
            // every message keeps a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                String description = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);
                mNotifyMgr.createNotificationChannel(mChannel);
            }
            try {
                // Sound and a 700 ms vibration are started directly, alongside the notification.
                // If getRingtone or the vibrator lookup fails, the catch lets the post below still
                // happen.
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), sound);
                r.play();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(700);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Uses the id incremented at the top, so each image notification appears beside the
            // earlier ones.
            mNotifyMgr.notify(mNotificationId, mBuilder.build());

        } else if (type != null && type.contains("video")){

            URL thumbnailUrl;
            try {
                // For video messages the body is a YouTube video id, and both the thumbnail
                // address and the watch link are built from it.
                thumbnailUrl = new URL("http://img.youtube.com/vi/" + message + "/mqdefault.jpg");
            } catch (MalformedURLException e) {
                e.printStackTrace();
                thumbnailUrl = null;
            }
            try (InputStream stream = thumbnailUrl.openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }

            String url = "https://www.youtube.com/watch?v=" + message;
            // ACTION_VIEW on the watch URL lets the system choose an app or browser to open it.
            Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            PendingIntent pendingIntent = PendingIntent.getActivity(this, mNotificationId, videoIntent, PendingIntent.FLAG_ONE_SHOT);

            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                String description = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);
                mNotifyMgr.createNotificationChannel(mChannel);
            }
            try {
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), sound);
                r.play();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(700);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mNotifyMgr.notify(mNotificationId, mBuilder.build());

        } else {

            // Text layout: nothing is downloaded, and the message is shown as the content text.
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            Intent in = new Intent(this, NewsActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every text notification share one
            // PendingIntent, updated on each post. Tapping any of them opens NewsActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                String description = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);
                mNotifyMgr.createNotificationChannel(mChannel);
            }
            try {
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), sound);
                r.play();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(700);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mNotifyMgr.notify(mNotificationId, mBuilder.build());
        }
    }

    /**
     * Creates a channel with the fixed id "notify_0001" instead of CHANNEL_ID. SendNotification
     * does not call it.
     */
    public void GetChannel(NotificationManager mNotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(new NotificationChannel("notify_0001", name + "", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
