/*
 * Robolectric tests of a rep's planned doctor call on execwindow: sent now, refused as a
 * duplicate, saved for later and sent from listofcachedcalls, or sent by the BmcServiceMain sync
 * service. The static helpers repWithMasterDataAndFix and fixForSavedLater set up rep 101 and feed
 * the save's location listener, and AttendanceTest reuses them. A test opens the first planned
 * call from the day view, presses Send, confirms the map position and answers the Execute Call
 * question. Results are checked on the server's stored calls, the newest CallLogs row and the
 * sample stock; call logs are marked off the main thread, so checks on them poll.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.RadioGroup;

import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.Service.BmcServiceMain;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import helpers.LocationCollector;
import server.StandInServer;

/** A rep's planned doctor call (execwindow) sent now or saved for later, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    StandInServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logInAsRepWithMasterData() throws Exception {
        server = AppRun.startServer();
        // 30 samples of Cardiostat 10mg issued this month.
        JsonObject stock = server.data.employee("101").getAsJsonObject("masterData").getAsJsonArray("getSampleQty").get(0).getAsJsonObject();
        stock.addProperty("currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        stock.addProperty("balance", "10");
        repWithMasterDataAndFix(server);
    }

    /** The rep 101 logged in, the master data refreshed from the day view, location on with a fix. */
    static void repWithMasterDataAndFix(StandInServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Maps test-token to employee 101, so requests carrying that bearer token are attributed
        // to this rep.
        server.data.tokens.put("test-token", "101");
        // RL6 with ismanager 0 is the rep profile; the bearer token stored here must match the one
        // registered above.
        AppRun.prefs().edit().putBoolean("isLoginChecked", true).putString("empid", "101").putString("MobileNumber", "rep1")
                .putString("lvlId", "RL6").putString("ismanager", "0").putString("bearerToken", "test-token").commit();
        DayViewActivity dayView = AppRun.launch(new Intent(app, DayViewActivity.class));
        // The refresh item downloads master data; the wait ends once predays is saved and the
        // progress dialog has closed.
        dayView.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        AppRun.waitUntil(() -> AppRun.prefs().contains("predays") && !ShadowDialog.getLatestDialog().isShowing());
        // Location is granted and the network provider enabled only after the refresh, before any
        // call is opened.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AppRun.setLocationFix(31.5204, 74.3587);
    }

    /** A fix for the location listener a "save for later" registers, once it listens. */
    static void fixForSavedLater() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A fix set before the save registers its LocationCollector would reach no listener, so
        // this waits for the listener first.
        AppRun.waitUntil(() -> shadowOf(manager).getLocationUpdateListeners().stream().anyMatch(l -> l instanceof LocationCollector));
        AppRun.setLocationFix(31.5204, 74.3587);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The day view's first planned call opened as a doctor visit. */
    private execwindow openPlannedCall() throws Exception {
        DayViewActivity dayView = AppRun.launch(new Intent(app, DayViewActivity.class));
        // Two rows in the day view; the first is the planned call for doctor 1001 with plan id
        // 9001.
        AppRun.waitUntil(() -> dayView.adapter != null && dayView.adapter.getCount() == 2);
        // getView builds the row outside any layout so its ec button can be clicked; item 0 of the
        // dialog that follows opens the doctor visit.
        dayView.adapter.getView(0, null, dayView.listView).findViewById(R.id.ec).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The visit screen was only requested as an intent; launch starts it, and the fix is set
        // once it runs.
        execwindow window = AppRun.launch(AppRun.nextStartedActivity());
        AppRun.setLocationFix(31.5204, 74.3587);
        return window;
    }

    /** Send, confirm the position on the map, then answer the "Execute Call" question. */
    private void send(execwindow window, int button) throws Exception {
        window.sendButton.performClick();
        // Send shows the map under the tag FullScreenDialog; the map loads asynchronously, so yes
        // is pressed only once googleMap is set.
        AppRun.waitUntil(() -> window.getSupportFragmentManager().findFragmentByTag("FullScreenDialog") != null);
        MapFragment map = (MapFragment) window.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        AppRun.waitUntil(() -> map.googleMap != null);
        map.yesButton.performClick();
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Execute Call".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // BUTTON_POSITIVE sends now and BUTTON_NEGATIVE saves for later; idle runs the work the
        // answer posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] callLog(SqliteDataStore store) {
        // The last row is the newest call log; column 1, issend, holds Executed or UnExecuted.
        Cursor row = store.db.rawQuery("SELECT parameter, issend FROM CallLogs", null);
        row.moveToLast();
        String[] values = {row.getString(0), row.getString(1)};
        row.close();
        return values;
    }

    /** The sends mark the stored call log after the server's reply, off the main thread. */
    private void waitUntilLastCallLogIsExecuted() throws InterruptedException {
        // Opens the database on each poll and closes it before returning, so no connection stays
        // open between polls.
        SqliteDataStore store = new SqliteDataStore(app);
        AppRun.waitUntil(() -> {
            store.openDatabase();
            String status = callLog(store)[1];
            store.close();
            return status.equals("Executed");
        });
    }

    @Test
    public void callSentNowIsStoredExecutedAndLowersTheSampleStock() throws Exception {
        execwindow window = openPlannedCall();
        // Sample position 1 is product 111, given 2 units.
        window.sample1Spinner.setSelection(1);
        window.sample1QtyEdit.setText("2");
        send(window, AlertDialog.BUTTON_POSITIVE);
        assertEquals(DayViewActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());

        JsonObject call = server.data.stored("calls").get(0);
        assertEquals("1001-Dr. Amina Khan", call.get("docDetail").getAsString());
        // isPlanned carries the plan id 9001 rather than a yes or no.
        assertEquals("9001", call.get("isPlanned").getAsString());
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        assertEquals("Executed", callLog(store)[1]);
        // The date field is split on slashes and parts 0 and 2 are passed as month and year. The
        // stock of 30 less the 2 given leaves 28, returned before the ~ separator.
        String[] date = window.dateEdit.getText().toString().split("/");
        assertEquals("28~", store.getSgQuantities(111, "Cardiostat 10mg", Integer.parseInt(date[0]), Integer.parseInt(date[2])));
        store.close();
    }

    @Test
    public void theSameDoctorTwiceOnOneDayIsRefused() throws Exception {
        // The first send succeeds; nextStartedActivity consumes its day-view intent so the next
        // launch is not confused with it.
        send(openPlannedCall(), AlertDialog.BUTTON_POSITIVE);
        AppRun.nextStartedActivity();
        execwindow again = openPlannedCall();
        // The duplicate check fires on Send itself, before the map appears, so only one call
        // reaches the server.
        again.sendButton.performClick();
        assertEquals("Call with Selected Doctor Has been done for today", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.stored("calls").size());
    }

    @Test
    public void theCallScreenStopsListeningForPositionsOnceDestroyed() throws Exception {
        // setup then destroy must leave no receiver registered for Updatedetailadmins.
        Robolectric.buildActivity(execwindow.class).setup().destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("Updatedetailadmins")));
    }

    @Test
    public void callSavedForLaterIsSentFromTheCachedList() throws Exception {
        SqliteDataStore unplanned = new SqliteDataStore(app);
        unplanned.openDatabase();
        // An unplanned call log inserted directly, so the cached list holds one of each kind for
        // the radio filter to split.
        unplanned.insertCallLog(new Calls("101", "[{\"isPlanned\":\"No\"}]", "1002-Dr. Bilal Ahmed", "10:00", "10:15", "UnExecuted"));
        unplanned.close();
        send(openPlannedCall(), AlertDialog.BUTTON_NEGATIVE);
        fixForSavedLater();
        assertEquals(DayViewActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        // Saving for later posts nothing to the server.
        assertTrue(server.data.stored("calls").isEmpty());

        listofcachedcalls cached = AppRun.launch(new Intent(app, listofcachedcalls.class));
        RadioGroup filter = cached.findViewById(R.id.group);
        // Checking a radio button refilters cached.calls at once, with no wait needed.
        filter.check(R.id.unplanned);
        assertEquals(1, cached.calls.size());
        assertEquals("1002-Dr. Bilal Ahmed", cached.calls.get(0)._Docname);
        filter.check(R.id.planned);
        assertEquals(1, cached.calls.size());
        cached.listView.performItemClick(null, 0, 0);
        // The positive answer sends the one planned cached call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Executed".equals(cached.calls.get(0)._issend));
        assertEquals("1001-Dr. Amina Khan", server.data.stored("calls").get(0).get("docDetail").getAsString());
        // The list row is marked before the stored row is written.
        waitUntilLastCallLogIsExecuted();
    }

    @Test
    public void callSavedForLaterIsSentByTheSyncService() throws Exception {
        send(openPlannedCall(), AlertDialog.BUTTON_NEGATIVE);
        fixForSavedLater();
        AppRun.nextStartedActivity();
        // Marks the user as logged in for the sync service.
        AppRun.prefs().edit().putBoolean("isUserLoginChecked", true).commit();

        // Starts the service with start id 1; idling the main looper for ten minutes of virtual
        // time lets its scheduled sync run.
        Robolectric.buildService(BmcServiceMain.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AppRun.waitUntil(() -> server.data.stored("calls").size() == 1);
        waitUntilLastCallLogIsExecuted();
        assertEquals("1001-Dr. Amina Khan", server.data.stored("calls").get(0).get("docDetail").getAsString());
        // The plan row is marked too: the day view offers no Submit for it.
        DayViewActivity dayView = AppRun.launch(new Intent(app, DayViewActivity.class));
        AppRun.waitUntil(() -> dayView.adapter != null && dayView.adapter.getCount() == 2);
        // A disabled ec button means the plan row was marked done by the service's send.
        assertFalse(dayView.adapter.getView(0, null, dayView.listView).findViewById(R.id.ec).isEnabled());
    }
}
