/*
 * Robolectric tests that write a logged-in session into shared preferences, launch Splash against
 * a server started fresh for each test, and then check what landed in the app's SQLite store and
 * how many downloads the server recorded. startServer and stopServer bracket every test, and
 * session is always written before startSplash so the launch finds a user. The length of the
 * server's stored "downloads" list shows whether Splash fetched the master data again or reused
 * what it had already stored that day.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;

import com.application.bmc.icipharma.data.SqliteDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import server.StandInServer;

/** The master data download Splash makes for a logged-in user, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A session as LoginThread writes it, with "remember me". */
    static void session(String employeeId, String loginId, String levelId) {
        // commit writes synchronously, so the keys are in place before the activity launches;
        // apply could still be pending when Splash starts.
        AppRun.prefs().edit().putBoolean("isLoginChecked", true).putString("empid", employeeId)
                .putString("MobileNumber", loginId).putString("lvlId", levelId).putString("ismanager", "0").commit();
    }

    private Intent startSplash() throws Exception {
        // Splash does not return a result, so the intent it starts next shows where it routed the
        // user.
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
        return AppRun.nextStartedActivity();
    }

    @Test
    public void splashStoresTheRepsDataOncePerDay() throws Exception {
        session("101", "rep1", "RL6");
        // A valid rep session with no download problems routes to DayViewActivity.
        assertEquals(DayViewActivity.class.getName(), startSplash().getComponent().getClassName());
        SqliteDataStore store = new SqliteDataStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        ArrayList<String> doctors = new ArrayList<String>();
        // Each entry is a list whose index 1 holds the doctor's display name, which is compared in
        // order.
        for (Object doctor : store.getDoctorsOfEmployeeLists())
            doctors.add(((ArrayList<?>) doctor).get(1).toString());
        assertEquals("[Dr. Amina Khan, Dr. Bilal Ahmed]", doctors.toString());
        // Product 11 is expected to have three SKU rows.
        Cursor products = store.db.rawQuery("SELECT Name FROM ProductsSku WHERE ProdId = ? ORDER BY SkuId", new String[]{"11"});
        assertEquals(3, products.getCount());
        products.close();
        Cursor stock = store.db.rawQuery("SELECT ProductName FROM StockProducts", null);
        assertEquals(2, stock.getCount());
        stock.close();
        store.close();
        assertEquals(1, server.data.stored("downloads").size());

        // A second launch for the same user and day must reuse the stored data, so the count stays
        // at 1.
        startSplash();
        assertEquals(1, server.data.stored("downloads").size());
    }

    @Test
    public void aDoctorRecordWithNoClassesKeepsItsOtherLookups() throws Exception {
        // Blanking DoctorClasses on the first doctor must not stop both qualification rows being
        // written.
        server.data.employee("101").getAsJsonObject("masterData").getAsJsonArray("GetAllDoctorsWithotherDetailsWithEmployeeId")
                .get(0).getAsJsonObject().addProperty("DoctorClasses", "");
        session("101", "rep1", "RL6");
        startSplash();
        SqliteDataStore store = new SqliteDataStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        Cursor qualifications = store.db.rawQuery("SELECT * FROM DoctorQulification", null);
        assertEquals(2, qualifications.getCount());
        qualifications.close();
        store.close();
    }

    @Test
    public void aSectionThatFailsToStoreIsDownloadedAgainAtTheNextStart() throws Exception {
        // Dropping ProductName from the first stock product makes that section fail to store, so
        // each of the two launches downloads, giving 2.
        server.data.employee("101").getAsJsonObject("masterData").getAsJsonArray("GetAllStockProducts")
                .get(0).getAsJsonObject().remove("ProductName");
        session("101", "rep1", "RL6");
        startSplash();
        startSplash();
        assertEquals(2, server.data.stored("downloads").size());
    }

    @Test
    public void accessDeniedAsksToLogInAgain() throws Exception {
        // Employee 999 is unknown to the server, which denies access; Splash shows the "Session
        // Expired" dialog and records no download.
        session("999", "nobody", "RL6");
        startSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Session Expired", String.valueOf(shadowOf(dialog).getTitle()));
        assertTrue(server.data.stored("downloads").isEmpty());
    }
}
