/*
 * Drives the Login activity under Robolectric against a server that AppRun starts before each test
 * and stops after it. Every test goes through logIn, which builds Login, sets a location fix,
 * fills both fields and clicks the button. The assertions then read what reached the server's data
 * and the app's shared preferences. One test follows a successful login to the screen Splash picks
 * for the role; the other two check a refusal from the server and one made before anything is
 * sent.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Logging in on Login against the stand-in server (LoginThread), with a location fix set. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A fresh server per test; its data holds the users, the issued tokens and the stored login
     * records that the assertions read.
     */
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        // Grants location, phone-state and camera permissions before logIn builds the activity, so
        // Login runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void logIn(String loginId, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The fix is set after the activity is set up and before the click that sends the login.
        AppRun.setLocationFix(31.52, 74.35);
        login.loginIdField.setText(loginId);
        login.passwordField.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void eachRoleLogsInAndSplashRoutesToItsScreen() throws Exception {
        String[][] users = {{"rep1", "rep1pass", "DayViewActivity"}, {"manager1", "manager1pass", "ManagersExecutionActivity"},
                {"flm1", "flm1pass", "HomeActivity"}};
        for (String[] user : users) {
            // Clears preferences so the previous row's empid, lvlId or token can't carry into this
            // login or into Splash's routing.
            AppRun.prefs().edit().clear().commit();
            logIn(user[0], user[1]);
            Intent splash = AppRun.nextStartedActivity();
            assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
            SharedPreferences prefs = AppRun.prefs();
            assertEquals(user[0], prefs.getString("MobileNumber", null));
            // The employee and level ids must come from the server's user record, since the form
            // only supplies the login id and password.
            assertEquals(server.data.user(user[0]).get("employeeId").getAsString(), prefs.getString("empid", null));
            assertEquals(server.data.user(user[0]).get("levelId").getAsString(), prefs.getString("lvlId", null));
            // The bearer token kept in prefs must be one the server issued.
            assertTrue(server.data.tokens.containsKey(prefs.getString("bearerToken", null)));
            // Index 0 is the first login stored in this test, so later rows re-check rep1's
            // recorded app version.
            assertEquals("1.0", server.data.stored("logins").get(0).get("appVersion").getAsString());
            // Launching the Splash intent runs its routing, and its next started activity is the
            // role's screen.
            AppRun.launch(splash);
            assertEquals("com.application.bmc.icipharma." + user[2], AppRun.nextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        logIn("rep1", "wrong");
        // The login finishes asynchronously, so this waits for a dialog titled "Login Failed"
        // instead of asserting right after the click.
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Login Failed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid UserId or Password", shadowOf(dialog).getMessage().toString());
        // A refused login writes no employee id to prefs.
        assertFalse(AppRun.prefs().contains("empid"));
    }

    @Test
    public void emptyLoginIdIsRefusedBeforeAnythingIsSent() throws Exception {
        logIn("", "rep1pass");
        // The expected toast text includes its leading and trailing spaces.
        assertEquals(" Enter your Login ID ", ShadowToast.getTextOfLatestToast());
        // An empty logins store shows the empty id was caught before any request reached the
        // server.
        assertTrue(server.data.stored("logins").isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
