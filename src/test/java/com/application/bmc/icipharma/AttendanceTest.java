/*
 * Robolectric tests of the attendance screen execwindow1: a send now, a save for later that is
 * then sent from listofcachedatt, a save without location permission, and the refusals for a
 * missing date or type. Setup reuses CallsTest.repWithMasterDataAndFix, so each test starts as rep
 * 101 with refreshed master data and a location fix. The send helper enters today's date and a
 * type before pressing Send. Outcomes are checked on the server's stored attendance and on the
 * status of the newest attendance log in SqliteDataStore.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.application.bmc.icipharma.Models.Att;
import com.application.bmc.icipharma.data.SqliteDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/** A rep's attendance (execwindow1) sent now or saved for later and sent from listofcachedatt. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    StandInServer server;

    @Before
    public void logInAsRep() throws Exception {
        server = AppRun.startServer();
        CallsTest.repWithMasterDataAndFix(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The attendance screen with today picked and the given type chosen, then Send pressed. */
    private execwindow1 send(int type) throws Exception {
        execwindow1 window = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), execwindow1.class));
        AppRun.setLocationFix(31.5204, 74.3587);
        // Opening the date picker and accepting its default enters today's date; idle runs the
        // callback that fills the field.
        window.cal.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 means no type, which is why send(0) triggers the type refusal.
        window.typeSpinner.setSelection(type);
        window.sendButton.performClick();
        return window;
    }

    /**
     * The last attendance log is the newest; getAttLogs returns a raw list, hence the cast to Att.
     */
    private String statusOfLastAttendance() {
        SqliteDataStore store = new SqliteDataStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        ArrayList logs = store.getAttLogs();
        store.close();
        return ((Att) logs.get(logs.size() - 1)).status;
    }

    @Test
    public void attendanceSentNowIsStoredExecuted() throws Exception {
        send(1);
        // The positive answer sends now, after which the day view is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(DayViewActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        // The ID posted matches the position chosen in send: 1 here, 2 in the saved-for-later
        // test.
        assertEquals("1", server.data.stored("attendance").get(0).get("ID").getAsString());
        assertEquals("Executed", statusOfLastAttendance());
    }

    @Test
    public void attendanceSavedForLaterIsSentFromTheCachedList() throws Exception {
        send(2);
        // The negative answer saves for later; fixForSavedLater then feeds a position to the
        // listener the save registers, after which the day view starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        CallsTest.fixForSavedLater();
        assertEquals(DayViewActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        assertEquals("UnExecuted", statusOfLastAttendance());

        listofcachedatt cached = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), listofcachedatt.class));
        // Clicking the first cached row asks whether to send it; the toast marks the server's
        // acceptance.
        cached.listView.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.data.stored("attendance").get(0).get("ID").getAsString());
        assertEquals("Executed", statusOfLastAttendance());
    }

    @Test
    public void attendanceSavedForLaterWithoutALocationPermissionLeavesNoDialogWaiting() throws Exception {
        send(2);
        // Denied after the screen has opened but before the save, so only the save path finds the
        // permission missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A ProgressDialog still showing here would be a screen waiting for a position it can
        // never get.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void attendanceWithoutADateOrATypeIsRefused() throws Exception {
        execwindow1 window = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), execwindow1.class));
        // A type without a date is refused first; send(0) then supplies a date but no type.
        window.typeSpinner.setSelection(1);
        window.sendButton.performClick();
        assertEquals("Please Select Date First", ShadowToast.getTextOfLatestToast());
        send(0);
        assertEquals("Provide Attendance Type", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the server.
        assertEquals(0, server.data.stored("attendance").size());
    }
}
