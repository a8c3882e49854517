/*
 * Feeds data messages to MyFirebaseMessagingService by starting it with an Intent whose extras
 * carry the message fields, then reads posted notifications from the shadow NotificationManager
 * and stored rows from the Notifications table. Setup logs in as employee "101" at level "RL6" by
 * writing prefs only. receive delivers one message, target recovers the Intent a posted
 * notification opens, and storedRow reads the row kept for a sales call id. The last test starts
 * the instance-ID service to check that the token reaches prefs.
 */
package com.application.bmc.icipharma.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.application.bmc.icipharma.AppRun;
import com.application.bmc.icipharma.DownloadQuiz;
import com.application.bmc.icipharma.HomeActivity;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** A data message for the logged-in employee is kept in Notifications and posted; the token is kept in prefs. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private Application app;
    /**
     * Captured once in setup; it lists every notification posted during the test.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void logInAsRep() {
        app = RuntimeEnvironment.getApplication();
        // The tests compare each message's employeeid, and the quiz's level, against these two
        // prefs.
        AppRun.prefs().edit().putString("empid", "101").putString("lvlId", "RL6").commit();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void messageForTheEmployeeIsStoredAndOpensHomeOrTheQuizDownload() {
        // Both are for employee 101: the "JV" code is expected to open HomeActivity and the "Quiz"
        // code DownloadQuiz.
        receive("Joint visit", "9001", "JV", "101");
        receive("New quiz", "0", "Quiz", "101");

        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(2, posted.size());
        assertEquals(HomeActivity.class.getName(), target(posted, "Joint visit").getComponent().getClassName());
        assertEquals(DownloadQuiz.class.getName(), target(posted, "New quiz").getComponent().getClassName());
        // The message's ackrequired "1" and ackstatus "0" appear as accRequest and accStatus, and
        // employeeid as the last field.
        assertEquals("Joint visit|JV|1|0|0|101", storedRow("9001"));
    }

    @Test
    public void quizMessageBelowTheRepsLevelOrMessageWithNoCodeIsPosted() {
        // Lowering the level to RL4 makes the quiz message the case below the rep's level.
        AppRun.prefs().edit().putString("lvlId", "RL4").commit();
        receive("New quiz", "0", "Quiz", "101");
        receive("Notice", "9004", null, "101");

        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification notification : posted)
            assertEquals("Notice".equals(notification.extras.getString(Notification.EXTRA_TITLE)), notification.contentIntent != null);
        assertEquals(HomeActivity.class.getName(), target(posted, "Notice").getComponent().getClassName());
    }

    @Test
    public void messageForAnotherEmployeeOrWithNoOneLoggedInIsNotPosted() {
        receive("Joint visit", "9002", "JV", "202");
        // Removing empid means no one is logged in when the second message arrives.
        AppRun.prefs().edit().remove("empid").commit();
        receive("Joint visit", "9003", "JV", "101");

        assertEquals(0, notifications.size());
        // The code keeps another employee's message under that employee's id (that employee's list alone
        // shows it); with no one logged in it keeps nothing.
        assertEquals("Joint visit|JV|1|0|0|202", storedRow("9002"));
        assertNull(storedRow("9003"));
    }

    @Test
    public void refreshedTokenIsKeptInPrefs() {
        // Asking for the token queues a start of the refresh service, which the next line reads.
        String token = FirebaseInstanceId.getInstance().getToken();
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseInstanceIDService.class.getName(), refresh.getComponent().getClassName());
        // Robolectric records started services without running them, so the recorded Intent is
        // used to build and start the service here.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);

        assertEquals(token, AppRun.prefs().getString("firebaseToken", null));
    }

    /** The Firebase stand-in's delivery: the message's data as the extras of an Intent started at the service. */
    private void receive(String title, String salesCallId, String code, String employeeId) {
        // MESSAGING_EVENT is the action the messaging service is started with; a null code leaves
        // the notificationcode extra null.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra("title", title).putExtra("body", title + " details")
                .putExtra("notificationcode", code).putExtra("salescallid", salesCallId)
                .putExtra("ackrequired", "1").putExtra("ackstatus", "0").putExtra("employeeid", employeeId);
        // create and startCommand run the service's handling synchronously, so its results can be
        // read as soon as this returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private Intent target(List<Notification> posted, String title) {
        for (Notification notification : posted) {
            // Matches by the title extra and returns the Intent saved in that notification's
            // PendingIntent; with no match it fails the test.
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE)))
                return shadowOf(notification.contentIntent).getSavedIntent();
        }
        throw new AssertionError("no notification " + title);
    }

    /** The stored row's Title|Type|accRequest|accStatus|notificationID|employeeid, or null if none. */
    private String storedRow(String salesCallId) {
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        // Date is fetched only to be checked against a pattern: two digits, two digits and four
        // digits split by slashes, then hh:mm:ss and AM or PM.
        Cursor cursor = store.db.query("Notifications", new String[]{"Title", "Type", "accRequest", "accStatus", "notificationID", "employeeid", "Date"},
                "salescallid=?", new String[]{salesCallId}, null, null, null);
        String row = null;
        // Only the first matching row is read; with none the method returns null.
        if (cursor.moveToFirst()) {
            row = cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3)
                    + "|" + cursor.getString(4) + "|" + cursor.getString(5);
            assertTrue(cursor.getString(6).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));
        }
        cursor.close();
        store.close();
        return row;
    }
}
