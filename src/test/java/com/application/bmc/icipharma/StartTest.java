package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;


/**
 * The start: the launcher, Splash, runs its progress and, with no session, arrives at Login.
 * Also the README's start command: with -Dstart.png=FILE it prints the screen reached and draws it;
 * with -Dstart.login=ID/PASSWORD too, it then logs in there against the stand-in server, with a
 * location fix set, and shows the screen the login arrives at (or Login's refusal).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void freshInstallStartsAtSplashAndArrivesAtLogin() throws Exception {
        Activity screen = AppRun.start();
        assertEquals(Login.class, screen.getClass());
        assertTrue(AppRun.describe(screen).contains("[Login ID]"));
        String png = System.getProperty("start.png");
        // Without the property, only the assertions run.
        if (png == null)
            return;
        String login = System.getProperty("start.login");
        if (login != null)
            screen = logIn((Login) screen, login.split("/", 2));
        System.out.println(AppRun.describe(screen));
        AppRun.writePng(screen, new File(png));
        System.out.println("Picture: " + png);
    }

    /** Logs in on Login and follows Splash to the screen of the user's role. */
    private static Activity logIn(Login login, String[] user) throws Exception {
        AppRun.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // Login asked for them when it started (a request intent); with them granted it listens for fixes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Called directly so Login starts listening for fixes before the fix is set.
        login.onConnected(null);
        AppRun.setLocationFix(31.52, 74.35);
        login.loginIdField.setText(user[0]);
        login.passwordField.setText(user[1]);
        login.loginButton.performClick();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] started = new Intent[1];
        // Ends on either outcome: a started screen, or the "Login Failed" dialog.
        AppRun.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (ShadowAlertDialog.getLatestAlertDialog() != null
                && "Login Failed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        if (started[0] == null) {
            System.out.println("Dialog: Login Failed: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            return login;
        }
        Activity screen = AppRun.launch(started[0]);
        // When the login returns to Splash, the screen Splash starts next is followed.
        if (screen instanceof Splash)
            screen = AppRun.launch(AppRun.nextStartedActivity());
        // Three seconds of idling lets the screen's background work settle before it is described
        // and drawn.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return screen;
    }
}
