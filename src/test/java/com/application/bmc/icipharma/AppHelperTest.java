/*
 * Robolectric tests of three AppHelper features: the daily log file, the logout confirmation, and
 * the bottom-sheet menu that opens screens. Each test drives the helper directly on a bare
 * Activity or AppCompatActivity. It then checks the effects: the file contents; the cleared
 * preferences and the started Login activity; or the dismissed menu and the shown
 * SettingsDialogFragment.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /** The report senders attach today's file in ICISFELogs, the one writeLog appends to. */
    @Test
    public void writeLogAppendsToTodaysReportFile() throws Exception {
        // Two calls should leave two lines. Because writeLog appends, the exact match below holds
        // only if today's file is empty when the test begins.
        AppHelper.writeLog("first");
        AppHelper.writeLog("second");
        // The path is rebuilt the same way writeLog builds it: the app context's external cache
        // directory, the ICISFELogs folder, and the date in ddMMyyyy form inside the name.
        File log = new File(MainApplication.appContext.getExternalCacheDir() + "/ICISFELogs",
                "Logs_" + new SimpleDateFormat("ddMMyyyy").format(new Date()) + ".log");
        assertEquals("first\nsecond\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
    }

    /** "Access denied": confirming ends the session and goes to Login. */
    @Test
    public void logoutConfirmationClearsSessionAndOpensLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two keys are seeded, so the empty check below proves that the whole preference file is
        // cleared, not just one entry.
        activity.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE).edit()
                .putString("empid", "7").putBoolean("isLoginChecked", true).commit();

        AppHelper.showLogoutConfirmation(activity);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the button's handler run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(activity.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE).getAll().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.application.bmc.icipharma.Login", next.getComponent().getClassName());
        // Besides starting Login, confirming finishes the calling activity.
        assertTrue(activity.isFinishing());
    }

    /** The bottom-sheet menu is the way to the screens nothing else opens: a tap opens its screen. */
    @Test
    public void bottomSheetMenuOpensTheChosenScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppHelper.showBottomSheetMenu(activity);
        BottomSheetDialog menu = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The menu's ListView is found by walking the dialog's decor view.
        ListView entries = findList(menu.getWindow().getDecorView());
        int settings = -1;
        for (int i = 0; i < entries.getCount(); i++) {
            // The entry is found by its label; settings stays -1 if no entry carries that text.
            if ("Auto Refresh Settings".equals(entries.getItemAtPosition(i))) {
                settings = i;
            }
        }

        entries.performItemClick(null, settings, settings);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(!menu.isShowing());
        // The dialog goes to the platform fragment manager, not the support one, under the tag
        // SettingsDialogFragment.
        assertTrue(activity.getFragmentManager().findFragmentByTag("SettingsDialogFragment") instanceof SettingsDialogFragment);
    }

    /**
     * A depth-first search that returns the first ListView in the tree, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
