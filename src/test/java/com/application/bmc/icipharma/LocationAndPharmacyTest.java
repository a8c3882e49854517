/*
 * Robolectric tests of two rep actions against StandInServer, each set up by CallsTest with master
 * data and a fix. In the first, a doctor's location change request is sent from DocLocationReset,
 * and a second request for the same doctor is refused. In the second, a pharmacy visit saved while
 * offline is found in listofcachedpharmacy by search and sent from there, and its local log is
 * marked. Both tests check what the server stored as well as which screens were started.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.application.bmc.icipharma.data.SqliteDataStore;

import androidx.appcompat.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/** A doctor's location change request (DocLocationReset) and a pharmacy visit (Pharmacy, listofcachedpharmacy). */
@RunWith(RobolectricTestRunner.class)
public class LocationAndPharmacyTest {
    StandInServer server;
    /**
     * The Robolectric application, used to build intents and to open the SQLite store.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logInAsRep() throws Exception {
        server = AppRun.startServer();
        CallsTest.repWithMasterDataAndFix(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the first doctor, writes a note and saves the request. */
    private void requestLocationChange(String note) throws Exception {
        DocLocationReset screen = AppRun.launch(new Intent(app, DocLocationReset.class));
        // setLocationFix also idles the looper, so the fix is delivered before the row is tapped.
        AppRun.setLocationFix(31.5204, 74.3587);
        // Row 0 is doctor 501, as the stored request shows; tapping it opens an appcompat
        // AlertDialog with a note field.
        screen.listView.performItemClick(screen.listView.getAdapter().getView(0, null, screen.listView), 0, 0);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note)).setText(note);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void locationRequestIsSentAndASecondForTheSameDoctorRefused() throws Exception {
        requestLocationChange("Moved clinic");
        // An accepted request sends the rep back to the day view.
        assertEquals(DayViewActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        assertEquals("501", server.data.stored("locationRequests").get(0).get("docId").getAsString());
        assertEquals("Moved clinic", server.data.stored("locationRequests").get(0).get("Note").getAsString());

        requestLocationChange("Again");
        // The refusal arrives as a toast after a server round trip, so the test waits for its
        // text; the stored count stays at one.
        AppRun.waitUntil(() -> "Location history already exists against the doctor".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.data.stored("locationRequests").size());
    }

    @Test
    public void pharmacyVisitSavedOfflineIsResentFromItsList() throws Exception {
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        // A visit left UnExecuted is stored first, so the list screen holds two visits and the
        // search has to pick one.
        store.insertPharmacyLog(new PharmacyLog(0, "101", "501", "2", "Care Pharmacy", "30", "", "12/1/2026", "no",
                "31.5204", "74.3587", "UnExecuted", "", "", ""));
        store.close();
        DayViewActivity dayView = AppRun.launch(new Intent(app, DayViewActivity.class));
        // The day view has two plan rows; row 0 with choice item 1 opens the pharmacy visit
        // screen.
        AppRun.waitUntil(() -> dayView.adapter != null && dayView.adapter.getCount() == 2);
        dayView.adapter.getView(0, null, dayView.listView).findViewById(R.id.ec).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Pharmacy visit = AppRun.launch(AppRun.nextStartedActivity());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are set DISCONNECTED, so NetworkChecker finds nothing in the
        // CONNECTED state and the visit is kept locally.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        // Spinner position 1 is the pharmacy that the later search finds by "City".
        visit.pharmacySpinner.setSelection(1);
        visit.potentialEdit.setText("50");
        visit.saveButton.performClick();
        assertEquals(DayViewActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());

        // Searched, the visit to City Pharmacy is the only row shown, and the one tapped is sent.
        listofcachedpharmacy cached = AppRun.launch(new Intent(app, listofcachedpharmacy.class));
        // setQuery without submitting filters on the text change alone; only one visit matches.
        searchView(cached.getWindow().getDecorView()).setQuery("City", false);
        assertEquals(1, cached.adapter.visits.size());
        // Tapping the filtered row asks for confirmation, titled with that pharmacy, and
        // confirming sends the visit.
        cached.listView.performItemClick(null, 0, 0);
        assertEquals("City Pharmacy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one visit reaches the server, with the potential typed earlier, so the
        // pre-inserted visit was not sent.
        assertEquals(1, server.data.stored("pharmacyVisits").size());
        assertEquals("50", server.data.stored("pharmacyVisits").get(0).get("PharmacyPotencial").getAsString());
        store.openDatabase();
        ArrayList<PharmacyLog> logs = store.getPharmacyLogs();
        store.close();
        // The pre-inserted log stays UnExecuted and the resent one is Executed; the indexes take
        // the logs in insertion order.
        assertEquals("UnExecuted", logs.get(0).status);
        assertEquals("Executed", logs.get(1).status);
    }

    /**
     * A depth-first search for the first SearchView. The loop's instanceof test ends it at once
     * for views that are not groups, giving null.
     */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView)
            return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }
}
