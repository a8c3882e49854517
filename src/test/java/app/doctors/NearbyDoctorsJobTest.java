/*
 * Robolectric tests of DoctorListFragment. Setup imports the rep's doctors from StandInServer's
 * data file into the SQLite store, saves a last fix in preferences and starts a plain
 * AppCompatActivity to host the fragment. One test checks the nearby-first order, a row's dial and
 * map buttons, and the close button. The other sets a new distance through SettingsDialogFragment
 * and checks the reloaded list. The helpers lay out the recycler so that rows exist, and collect
 * the row names in list order.
 */
package app.doctors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.AppRun;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The rep's stored doctors, those within the set distance of the last fix first; dial one; map one. */
@RunWith(RobolectricTestRunner.class)
public class NearbyDoctorsJobTest {
    private AppCompatActivity activity;

    @Before
    public void storeDoctorsAndFix() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The rep's doctors as the master-data download stores them: Dr. Amina Khan (Mall Road) and
        // Dr. Bilal Ahmed (Canal View), about 1.8 km apart; the last fix is some 120 m from Dr. Bilal.
        String doctors = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StandInServer.DEFAULT_DATA_FILE)), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("employees").getAsJsonObject("101").getAsJsonObject("masterData")
                .getAsJsonArray("GetAllDoctors").toString();
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        store.importDoctorsOfEmployee(new JSONArray(doctors));
        store.close();
        // commit() writes synchronously, so the coordinates are stored before any fragment reads
        // them.
        AppRun.prefs().edit().putString("currentLati", "31.5110").putString("currentLongi", "74.3450").commit();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void doctorsWithinTheDistanceComeFirstAndOneIsDialedAndMapped() {
        DoctorListFragment list = showList();
        // Only the doctor about 120 m from the fix is nearby under the default distance, so he
        // leads here. The second test shows the other order once both doctors are in range.
        assertEquals("[Dr. Bilal Ahmed, Dr. Amina Khan]", names(list).toString());

        // Row 1 is the farther doctor; the dialer button starts an ACTION_DIAL intent with that
        // number and does not place the call.
        row(list, 1).findViewById(R.id.dialer).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03001234567", dial.getDataString());

        row(list, 1).findViewById(R.id.location).performClick();
        // Runs the pending fragment transaction so the map dialog is attached and can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DoctorMapFragment map = (DoctorMapFragment) activity.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        // The marker sits on the doctor's stored coordinates and is titled with the address, not
        // the name.
        assertEquals(new LatLng(31.5204, 74.3587), map.map.getMarkers().get(0).getPosition());
        assertEquals("12 Mall Road", map.map.getMarkers().get(0).getTitle());

        // The list was shown with addToBackStack, so closing pops it, and isAdded turns false once
        // the looper has run.
        list.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, list.isAdded());
    }

    @Test
    public void aNewDistanceReloadsTheListInItsOrder() {
        DoctorListFragment list = showList();
        // The distance button opens SettingsDialogFragment in the platform fragment manager under
        // "distancedialog".
        list.distanceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsDialogFragment settings = (SettingsDialogFragment) activity.getFragmentManager().findFragmentByTag("distancedialog");
        // 2000 m covers both doctors: from the coordinates, the farther one is roughly 1.0 km
        // north and 1.3 km east of the fix, about 1.7 km away.
        settings.distanceInput.setText("2000");
        settings.rootView.findViewById(R.id.setting_Save).performClick();
        // Saving asks for confirmation in an AlertDialog, and its positive button starts the
        // reload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The reload adds a new DoctorListFragment instead of refreshing the old one, so the loop
        // picks the instance that is not the original.
        DoctorListFragment reloaded = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DoctorListFragment && fragment != list) {
                reloaded = (DoctorListFragment) fragment;
            }
        }
        // With both doctors in range, the nearer doctor no longer comes first.
        assertEquals("[Dr. Amina Khan, Dr. Bilal Ahmed]", names(reloaded).toString());
    }

    private DoctorListFragment showList() {
        DoctorListFragment list = new DoctorListFragment();
        // As the bottom-sheet menu opens it: on the back stack, which its close button pops.
        list.show(activity.getSupportFragmentManager().beginTransaction().addToBackStack("DoctorListFragment"), "DoctorListFragment");
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View row(DoctorListFragment list, int position) {
        RecyclerView recycler = list.recyclerView;
        // Without an explicit measure and layout at a fixed 480 by 800 size, the recycler binds no
        // rows, and findViewHolderForAdapterPosition would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(DoctorListFragment list) {
        List<String> names = new ArrayList<>();
        // Names are read from the fragment's doctorRows field, in its order.
        for (DoctorItem item : list.doctorRows) {
            names.add(item.doctorName);
        }
        return names;
    }
}
