/*
 * Robolectric tests of HomeActivity for a level RL4 user: its single Notifications tab, the title,
 * the refresh menu item and the logout. Setup logs in employee 301 through MasterDataTest.session
 * and builds the activity offline so the tab's history download does not run, then reconnects for
 * the menu actions. The second test starts with all four permissions denied, reports them granted
 * through onRequestPermissionsResult and then logs out.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;

import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/** HomeActivity, the screen of the other levels: its tab, and its menu's data refresh and logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    StandInServer server;
    HomeActivity home;

    @Before
    public void logInAsFieldManager() throws Exception {
        server = AppRun.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // Session as employee 301 on mobile flm1 at level RL4; the username set next is what the
        // title shows.
        MasterDataTest.session("301", "flm1", "RL4");
        AppRun.prefs().edit().putString("username", "Hina Iqbal").commit();
        // Offline while the notifications tab loads, so that its history download does not run:
        // these tests are about the screen and its logout, which goes online.
        AppRun.setConnected(false);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.setConnected(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheNotificationsTabRefreshesDataAndLogsOut() throws Exception {
        // Exactly one tab, with its icon in the tab's custom view.
        assertEquals(1, home.tabLayout.getTabCount());
        TabLayout.Tab tab = home.tabLayout.getTabAt(0);
        assertEquals("Notifications", String.valueOf(tab.getText()));
        assertNotNull(((ImageView) tab.getCustomView().findViewById(android.R.id.icon)).getDrawable());
        assertEquals("Hina Iqbal", HomeActivity.titleView.getText().toString());

        // Refresh downloads employee 301's data; the server records the request and the doctors
        // reach the local store.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        AppRun.waitUntil(() -> "Data Refreshed !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("301", server.data.stored("downloads").get(0).get("employeeId").getAsString());
        SqliteDataStore store = new SqliteDataStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        assertEquals("Dr. Omar Farooq", ((ArrayList<?>) store.getDoctorsOfEmployeeLists().get(0)).get(1));
        store.close();

        // action_settings is the logout item; confirming clears empid, posts a logout and starts
        // Login.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        assertFalse(AppRun.prefs().contains("empid"));
        assertEquals("301", server.data.stored("logouts").get(0).get("employeeId").getAsString());
    }

    @Test
    public void aFirstLaunchIsSetUpOnceThePermissionsAreGrantedAndCanLogOut() throws Exception {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        // All four denied so the first launch has to request them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        AppRun.setConnected(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // new int[4] holds four zeros, each equal to PERMISSION_GRANTED, so request code 20 is
        // answered with all four granted.
        controller.get().onRequestPermissionsResult(20, permissions, new int[4]);
        shadowOf(Looper.getMainLooper()).idle();
        // Reconnected after the set-up so only the logout goes online.
        AppRun.setConnected(true);
        // The system's permission prompt, which the first launch started; the logout's screen comes after it.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
    }
}
