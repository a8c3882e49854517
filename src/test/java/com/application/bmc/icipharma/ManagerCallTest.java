/*
 * Robolectric tests of ManagersExecutionActivity for manager 201: a KOL call sent now, a sample
 * cleared before confirming, a date before the predays window, a doctor picked through the
 * hierarchy dialog, and calls saved for later. Setup shifts the default time zone, edits the
 * sample stock, registers a token and refreshes master data from the day view before enabling
 * location; stopServer resets the time zone. Every test sends through fillTimesAndSend. Results
 * are checked on the server's managerCalls, the local stock and the manager call logs.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.location.LocationManager;
import android.os.Looper;

import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import server.StandInServer;

/** A manager records a doctor call (ManagersExecutionActivity), from the KOL list or the team hierarchy. */
@RunWith(RobolectricTestRunner.class)
public class ManagerCallTest {
    StandInServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logInAsManagerWithMasterData() throws Exception {
        // An afternoon hour, on the same day as in UTC, tells the stamped times' 24-hour clock from a 12-hour one.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 14 minus the UTC hour, floored at 0: at 09 UTC the zone becomes GMT+5 and
        // local time 14:00; from 14 UTC on it is GMT+0 and already afternoon.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + Math.max(0, 14 - utcHour)));
        server = AppRun.startServer();
        // 30 samples of Cardiostat 10mg left to the manager this month.
        JsonObject stock = server.data.employee("201").getAsJsonObject("masterData").getAsJsonArray("getSampleQty").get(0).getAsJsonObject();
        stock.addProperty("currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        stock.addProperty("balance", "10");
        // token-201 maps to employee 201; the preferences below carry the same token.
        server.data.tokens.put("token-201", "201");
        // RL5 with ismanager 1 is the manager profile.
        AppRun.prefs().edit().putBoolean("isLoginChecked", true).putString("empid", "201").putString("MobileNumber", "manager1")
                .putString("lvlId", "RL5").putString("ismanager", "1").putString("bearerToken", "token-201").commit();
        DayViewActivity dayView = AppRun.launch(new Intent(app, DayViewActivity.class));
        dayView.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        // The refresh ends once predays is saved and the progress dialog has closed.
        AppRun.waitUntil(() -> AppRun.prefs().contains("predays") && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @After
    public void stopServer() {
        server.stop();
        // setDefault(null) restores the JVM's own zone, which setup changed for every test.
        TimeZone.setDefault(null);
    }

    private ManagersExecutionActivity openCallScreen() throws Exception {
        ManagersExecutionActivity activity = AppRun.launch(new Intent(app, ManagersExecutionActivity.class));
        // Set after launch; the cached-list test checks this latitude in the posted call.
        AppRun.setLocationFix(31.5497, 74.3436);
        return activity;
    }

    /** Times 8:15 to 8:30, then Send. */
    private void fillTimesAndSend(ManagersExecutionActivity activity) {
        // Positions 2 and 3 are 8:15 and 8:30; idling after each lets the spinners' listeners run
        // before the next step.
        activity.startTimeSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.endTimeSpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        activity.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dr. Kamran Sheikh, a KOL, given two samples of Cardiostat 10mg, then Send. */
    private ManagersExecutionActivity sendAKolCallWithTwoSamples() throws Exception {
        ManagersExecutionActivity activity = openCallScreen();
        // Doctor position 1 is the KOL 3001; product and sample position 1 pick product 11 and
        // sample 111.
        activity.doctorSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.productSpinner1.setSelection(1);
        activity.sampleSpinner1.setSelection(1);
        activity.sampleQty1EditText.setText("2");
        fillTimesAndSend(activity);
        return activity;
    }

    @Test
    public void aKolDoctorsCallSentNowIsStoredAndLowersTheStock() throws Exception {
        ManagersExecutionActivity activity = sendAKolCallWithTwoSamples();
        AlertDialog execute = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Execute Call", String.valueOf(shadowOf(execute).getTitle()));
        execute.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The send runs asynchronously, so the test waits until the server holds the call and the
        // screen is finishing.
        AppRun.waitUntil(() -> server.data.stored("managerCalls").size() == 1 && activity.isFinishing());

        JsonObject call = server.data.stored("managerCalls").get(0);
        assertEquals("3001-Dr. Kamran Sheikh-0-701", call.get("docDetail").getAsString());
        assertEquals("111", call.get("sample1").getAsString());
        assertEquals("2", call.get("sampleQty1").getAsString());
        // Parsed with a 24-hour pattern and required within ten minutes of now; in the afternoon
        // zone a 12-hour stamp, such as 02:05 for 14:05, is twelve hours off and fails.
        Date executed = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(call.get("executionDateTime").getAsString());
        assertTrue(Math.abs(executed.getTime() - System.currentTimeMillis()) < 10 * 60 * 1000);
        // 30 less the 2 samples given leaves 28.
        assertEquals("28", cardiostatStock());
    }

    /**
     * Calendar months are 0-based, hence the +1; only the stock before the ~ separator is
     * returned.
     */
    private String cardiostatStock() {
        Calendar today = Calendar.getInstance();
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        String stock = store.getSgQuantities(111, "Cardiostat 10mg", today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
        store.close();
        return stock.split("~")[0];
    }

    @Test
    public void aSampleClearedAfterAnUnconfirmedSendIsNotWrittenOff() throws Exception {
        ManagersExecutionActivity activity = sendAKolCallWithTwoSamples();
        // Cancel dismisses the Execute Call question without sending.
        ShadowAlertDialog.getLatestAlertDialog().cancel();

        // Sample and quantity are cleared before the second Send, so the 2 from the unconfirmed
        // attempt must not be subtracted.
        activity.sampleSpinner1.setSelection(0);
        activity.sampleQty1EditText.setText("");
        activity.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> server.data.stored("managerCalls").size() == 1 && activity.isFinishing());
        // Still 30, since the confirmed call gave no samples.
        assertEquals("30", cardiostatStock());
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        ArrayList<?> calls = store.getCallLogsBm();
        store.close();
        // The first manager call log is the confirmed send, marked Executed.
        assertEquals("Executed", ((Calls) calls.get(0))._issend);
    }

    @Test
    public void aDateBeforeThePredaysWindowIsRefused() throws Exception {
        ManagersExecutionActivity activity = openCallScreen();
        activity.doctorSpinner.setSelection(1);
        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        // Three days back, typed straight into the date field in M/d/yyyy.
        activity.dateEditText.setText(new SimpleDateFormat("M/d/yyyy").format(threeDaysAgo.getTime()));
        fillTimesAndSend(activity);

        assertEquals("Due to Date Unable to Process this call", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.stored("managerCalls").isEmpty());
    }

    @Test
    public void aHierarchyPickDownloadsThatTerritorysDoctors() throws Exception {
        ManagersExecutionActivity activity = openCallScreen();
        // radioGroupType is static on the activity; checking radioHierarchy opens
        // HierarchyDialogFragment under the tag dialog in the framework FragmentManager.
        ManagersExecutionActivity.radioGroupType.check(R.id.radioHierarchy);
        shadowOf(Looper.getMainLooper()).idle();
        HierarchyDialogFragment hierarchy = (HierarchyDialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
        // Each spinner's choice loads the next level, so each selection is idled before the next;
        // the territory choice downloads its doctors asynchronously.
        hierarchy.doctorSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        hierarchy.regionSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        hierarchy.subRegionSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        hierarchy.territorySpinner.setSelection(1);
        // Done once the doctor list is set and the progress dialog has closed.
        AppRun.waitUntil(() -> hierarchy.territoryDoctorList != null && !hierarchy.progressDialog.isShowing());

        assertEquals(2, hierarchy.territoryDoctorList.size());
        assertEquals("Dr. Amina Khan", hierarchy.territoryDoctorList.get(0).getDoctorName());
        // The picked doctor becomes the call screen's only doctor.
        hierarchy.hierarchyAdapter.getView(0, null, hierarchy.hierarchyList);
        hierarchy.hierarchyList.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the pick, spinner item 1 is the chosen doctor 1001; the posted docDetail then ends
        // in 501.
        assertEquals("1001-Dr. Amina Khan-0", activity.doctorSpinner.getItemAtPosition(1).toString());
        activity.doctorSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.productSpinner1.setSelection(1);
        fillTimesAndSend(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> server.data.stored("managerCalls").size() == 1);
        assertEquals("1001-Dr. Amina Khan-0-501", server.data.stored("managerCalls").get(0).get("docDetail").getAsString());
        // productSpinner1 position 1 posts product id 11.
        assertEquals("11", server.data.stored("managerCalls").get(0).get("product1").getAsString());
    }

    @Test
    public void aCallSavedForLaterWithoutALocationPermissionLeavesNoDialogWaiting() throws Exception {
        ManagersExecutionActivity activity = openCallScreen();
        activity.doctorSpinner.setSelection(1);
        fillTimesAndSend(activity);
        // Denied after the question appears, so only the save path lacks the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A ProgressDialog still showing here would be a screen waiting for a position it can
        // never get.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void aCallSavedForLaterIsSentFromTheCachedList() throws Exception {
        ManagersExecutionActivity activity = openCallScreen();
        activity.doctorSpinner.setSelection(1);
        fillTimesAndSend(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save waits for a position; once this fix arrives the screen finishes with nothing
        // posted.
        AppRun.setLocationFix(31.5497, 74.3436);
        AppRun.waitUntil(activity::isFinishing);
        assertTrue(server.data.stored("managerCalls").isEmpty());

        ListCacheCallsManagersActivity cached = AppRun.launch(new Intent(app, ListCacheCallsManagersActivity.class));
        assertEquals("UnExecuted", cached.calls.get(0)._issend);
        // The rep's Planned/Unplanned filter of the reused layout is not offered.
        assertEquals(View.GONE, cached.findViewById(R.id.group).getVisibility());
        // Sending the first cached call posts it with the latitude saved earlier, 31.5497.
        cached.listView.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Executed".equals(cached.calls.get(0)._issend));
        JsonObject call = server.data.stored("managerCalls").get(0);
        assertEquals("3001-Dr. Kamran Sheikh-0-701", call.get("docDetail").getAsString());
        assertEquals("31.5497", call.get("lati").getAsString());
    }
}
