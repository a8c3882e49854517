/*
 * Robolectric tests of DayViewActivity against StandInServer. Setup starts the server, registers a
 * bearer token for employee 101, stores a session, launches the screen and waits until the plan
 * has loaded. One test opens a planned doctor visit from a row. The other logs out and checks both
 * the local and the server side.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/** The rep's day view: the day's plan from the stand-in server, a row's visit, logging out. */
@RunWith(RobolectricTestRunner.class)
public class DayViewTest {
    StandInServer server;
    DayViewActivity dayView;

    @Before
    public void logInAsRep() throws Exception {
        server = AppRun.startServer();
        String token = "test-token";
        // The server maps the token to the employee, and HttpConnectionService sends it from the
        // bearerToken preference set below.
        server.data.tokens.put(token, "101");
        MasterDataTest.session("101", "rep1", "RL6");
        AppRun.prefs().edit().putString("bearerToken", token).putString("username", "Ali Raza").commit();
        dayView = Robolectric.buildActivity(DayViewActivity.class).setup().get();
        // The plan comes from an HTTP call, so waitUntil keeps running the main looper in real
        // time until the adapter exists and is attached.
        AppRun.waitUntil(() -> dayView.adapter != null && dayView.listView.getAdapter() != null);
    }

    @After
    public void stopServer() {
        server.stop();
        // The visit screen that would take the planner flag is not opened here, and a new process
        // starts with it false; left set, the next call screen opened as a planned call.
        AppHelper.debugEnabled = false;
    }

    private View row(int position) {
        // Builds a fresh row view with nothing to recycle, so each call shows the current item.
        return dayView.adapter.getView(position, null, dayView.listView);
    }

    @Test
    public void listsTheDaysPlanAndOpensADoctorVisit() throws Exception {
        assertEquals(2, dayView.adapter.getCount());
        assertEquals("Dr. Amina Khan", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Dr. Bilal Ahmed", ((TextView) row(1).findViewById(R.id.name)).getText().toString());

        // The ec button asks what to do with the row. Item 0 is the doctor visit; the pharmacy
        // test picks item 1.
        row(1).findViewById(R.id.ec).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        Intent visit = AppRun.nextStartedActivity();
        assertEquals(execwindow.class.getName(), visit.getComponent().getClassName());
        // docode, docid and plannerid are those of the second plan row.
        assertEquals("1002", visit.getStringExtra("docode"));
        assertEquals("502", visit.getStringExtra("docid"));
        assertEquals("9002", visit.getStringExtra("plannerid"));
        // Opening a planned row sets the static debugEnabled flag.
        assertTrue(AppHelper.debugEnabled);
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        // Calls the menu handler directly, with a fake item carrying the logout id.
        dayView.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Login.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        assertFalse(AppRun.prefs().contains("empid"));
        // The server recorded the logout for employee 101, and the session was also removed
        // locally.
        assertEquals("101", server.data.stored("logouts").get(0).get("employeeId").getAsString());
    }
}
