/*
 * Shows SettingsDialogFragment in a plain host Activity before each test and drives its views
 * directly. The switch test checks that toggling writes "ON" or "OFF" to prefs and starts or stops
 * BmcServiceMain. The interval test checks that a value under ten minutes is refused and leaves
 * prefs untouched, while a valid one is saved in milliseconds.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.application.bmc.icipharma.Service.BmcServiceMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The auto-refresh settings: the switch starts and stops the sync service; the interval's floor. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Shown fresh before each test so its views exist when a test touches them.
     */
    SettingsDialogFragment settings;

    @Before
    public void showSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        settings = new SettingsDialogFragment();
        settings.show(host.getFragmentManager(), "settings");
        // Commits the show transaction now so the fragment's views are created before the tests
        // read them; the idle then runs posted work.
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchStartsAndStopsTheSyncService() {
        // Each change records one service start or stop, read in order by getNextStartedService
        // and getNextStoppedService.
        settings.autoRefreshSwitch.setChecked(true);
        assertEquals("ON", AppRun.prefs().getString("autoRefreshToggle", null));
        assertEquals(BmcServiceMain.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        settings.autoRefreshSwitch.setChecked(false);
        assertEquals("OFF", AppRun.prefs().getString("autoRefreshToggle", null));
        assertEquals(BmcServiceMain.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anIntervalUnderTenMinutesIsRefused() {
        settings.intervalField.setText("5");
        settings.rootView.findViewById(R.id.setting_Save).performClick();
        // Save asks for confirmation, and the interval is checked only after its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not allowed less than 10 minutes", ShadowToast.getTextOfLatestToast());
        // The refused value leaves the key unset.
        assertNull(AppRun.prefs().getString("autoRefreshTimeInterval", null));

        settings.intervalField.setText("15");
        settings.rootView.findViewById(R.id.setting_Save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 15 minutes times 60 times 1000 gives the 900000 milliseconds stored as a string.
        assertEquals("900000", AppRun.prefs().getString("autoRefreshTimeInterval", null));
    }
}
