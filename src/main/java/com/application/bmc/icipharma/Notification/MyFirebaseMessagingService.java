/*
 * Handles each incoming data message in two steps. First it stores the message's title, body,
 * codes and employee ID as a row in the local Notifications table. Then, if the message's
 * employeeid matches the empid saved in preferences, it posts a system notification whose tap
 * target depends on the notification code. Nothing is stored or shown unless an empid value is
 * saved in that same preferences file. Fields are read only from the data map, so any missing key
 * becomes null.
 */
package com.application.bmc.icipharma.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.DownloadQuiz;
import com.application.bmc.icipharma.HomeActivity;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Reassigned on every message and used only within onMessageReceived.
     */
    public SharedPreferences prefs;
    public String receivedDate;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("StartingAndroid", "ABC: " + remoteMessage.toString());
        Log.e("StartingAndroid", "From: " + remoteMessage.getFrom());
        Log.e("StartingAndroid", "Notification Message Body: " + remoteMessage.getData().getOrDefault("body", null));
        Log.d("StartingAndroid", "Notification Message Body: " + remoteMessage.getData().getOrDefault("body", null));

        // The pattern uses a 12-hour clock with an AM/PM marker, in the default locale and time
        // zone, so the Date column holds this text rather than a timestamp.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        Calendar c = Calendar.getInstance();
        receivedDate = df.format(c.getTime());

        SqliteDataStore.DatabaseOpenHelper databaseOpenHelper = new SqliteDataStore.DatabaseOpenHelper(getApplicationContext());
        prefs = getApplicationContext().getSharedPreferences(
                AppHelper.preferencesName, Context.MODE_PRIVATE);
        // Only a non-null empid lets the message through; with none, the message is neither stored
        // nor shown.
        if(prefs.getString("empid", null)!=null) {

            SQLiteDatabase sqLiteDatabase = databaseOpenHelper.getWritableDatabase();
            String Title = remoteMessage.getData().getOrDefault("title", null);
            String Description = remoteMessage.getData().getOrDefault("body", null);
            String notificationCode = remoteMessage.getData().getOrDefault("notificationcode", null);
            String salescallId = remoteMessage.getData().getOrDefault("salescallid", null);
            String ackRequired = remoteMessage.getData().getOrDefault("ackrequired", null);
            String ackStatus = remoteMessage.getData().getOrDefault("ackstatus", null);
            String employeeId = remoteMessage.getData().getOrDefault("employeeid", null);

            ContentValues values = new ContentValues();
            values.put("Title", Title);
            values.put("Description", Description);
            values.put("Date", receivedDate);
            values.put("Type", notificationCode);
            values.put("salescallid", salescallId);
            values.put("accRequest", ackRequired);
            values.put("accStatus", ackStatus);
            // notificationID is stored as the constant 0, not the random ID later given to the
            // system notification.
            values.put("notificationID", "0");
            values.put("employeeid", employeeId);
            long newRowId = sqLiteDatabase.insert("Notifications", null, values);

            // The helper is closed right after the insert because the notification steps below do
            // not use the database.
            databaseOpenHelper.close();
            int min = 1000;
            int max = 9999;
            Random r = new Random();
            // nextInt(8999) yields 0 to 8998, so IDs fall between 1000 and 9998. If two messages
            // draw the same ID, the later notify replaces the earlier notification.
            int notificationId = r.nextInt(max - min) + min;

            // When employeeid is absent, comparing the stored empid with null gives false, so the
            // row is saved but no notification appears.
            if(prefs.getString("empid","").equals(remoteMessage.getData().getOrDefault("employeeid", null))) {
                String title = remoteMessage.getData().getOrDefault("title", null);
                String message = remoteMessage.getData().getOrDefault("body", null);

                PendingIntent pendingIntent;

                String branchlevel;
                String notification_type = remoteMessage.getData().getOrDefault("notificationcode", null);
                Intent resultIntent = null;
                // A missing notificationcode is treated like any non-Quiz code.
                if ("Quiz".equals(notification_type)) {
                    // For Quiz messages only lvlId RL6 gets a target; any other level leaves
                    // resultIntent null, so the notification has no tap action.
                    branchlevel = prefs.getString("lvlId", "");
                    if (branchlevel.equals("RL6")) {
                        resultIntent = new Intent(this, DownloadQuiz.class);
                    }

                } else {
                    resultIntent = new Intent(this, HomeActivity.class);
                }

                // Every notification here uses request code 0, so FLAG_UPDATE_CURRENT makes each
                // new one refresh the same PendingIntent, and FLAG_ONE_SHOT lets it fire only
                // once.
                pendingIntent = resultIntent == null ? null : PendingIntent.getActivity(this, 0,
                        resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                Uri notificationsound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
                mBuilder.setSmallIcon(R.drawable.icilogo);
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(message);
                mBuilder.setAutoCancel(true);
                mBuilder.setSound(notificationsound);
                mBuilder.setContentIntent(pendingIntent);
                String CHANNEL_ID = "my_channel_01";
                mBuilder.setChannelId(CHANNEL_ID);

                // DEFAULT_ALL turns on every default (sound, vibration, lights), which overrides the
                // explicit sound set above, and also sets Notification.FLAG_SHOW_LIGHTS.
                mBuilder.setDefaults(Notification.DEFAULT_ALL);

                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from API 26. Creating my_channel_01 again on later messages
                // is allowed and does not reset an importance the user has changed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    String Channel_name = "my_channel_01";
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, Channel_name, importance);
                    mNotifyMgr.createNotificationChannel(mChannel);
                }
                mNotifyMgr.notify(notificationId, mBuilder.build());
            }
        }
    }
}
