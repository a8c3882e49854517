/*
 * Robolectric tests that drive NotificationFragment against the local server from
 * AppRun.startServer, which serves employee 301's history and records what the app posts. Each
 * test gets a fresh server and a database seeded in startServer with one acknowledgement option,
 * and stopServer shuts the server down afterwards. The main flow opens a row, picks the option,
 * types a note and confirms through acknowledgeRow. It then checks the local Notifications table
 * through ackStatus and the server's stored acknowledgements. Other tests cover the
 * location-permission rationale, a non-English default locale and repeated starts of HomeActivity
 * showing its notifications tab.
 */
package app.acknowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.application.bmc.icipharma.AppRun;
import com.application.bmc.icipharma.HomeActivity;
import com.application.bmc.icipharma.Models.AcknowlegementDetails;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import server.StandInServer;

/** The notifications tab loads the FLM's history from the stand-in server and acknowledges a joint visit. */
@RunWith(RobolectricTestRunner.class)
public class AcknowledgeJobTest {
    /**
     * Started fresh for each test and stopped in stopServer, so posts stored by one test never
     * show up in another.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        app = RuntimeEnvironment.getApplication();
        // The fragment works for the employee id in the shared preferences, so it must be set
        // before any fragment is created; 301 is the employee whose history yields the three items
        // the tests wait for.
        AppRun.prefs().edit().putString("empid", "301").commit();
        // Granted up front so the fragment goes straight to loading; the rationale test revokes
        // both again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Seeds the single option with PK_ID 1 that the acknowledge dialog lists; acknowledgeRow
        // picks item 0, which is why the server receives option "1" rather than the label
        // "Agreed".
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        AcknowlegementDetails option = new AcknowlegementDetails();
        option.setPK_ID("1");
        option.setJointVisitAcknowledgementOption("Agreed");
        store.insertAcknowledgement(option);
        // Closed before any fragment opens the same database itself.
        store.close();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void acknowledgingAJointVisitMarksItsRowAndTheServerKeepsIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationFragment fragment = new NotificationFragment();
        // commitNow attaches the fragment synchronously, so its view and loading start before
        // waitUntil begins polling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The history arrives asynchronously; exactly three items means the download has finished
        // and been listed.
        AppRun.waitUntil(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);
        // Set after loading, this fix is what each acknowledgement reports; the loop at the end
        // checks both posts carry 31.52 and 74.35.
        AppRun.setLocationFix(31.52, 74.35);

        // Newest first: the broadcast of 12/12, then the joint visits 9002 and 9001.
        acknowledgeRow(fragment, 1, "Visit went well");
        // Position 1 held 9002; once acknowledged it leaves the list, so 3 items become 2.
        AppRun.waitUntil(() -> fragment.adapter.getItemCount() == 2);

        // accStatus "1" marks an acknowledged row and "0" a pending one; 9001 is still untouched.
        assertEquals("1", ackStatus("9002"));
        assertEquals("0", ackStatus("9001"));
        // get(0) is the first post received, so it must be the 9002 acknowledgement.
        JsonObject stored = server.data.stored("acknowledgements").get(0);
        assertEquals("9002", stored.get("SalesCallId").getAsString());
        assertEquals("1", stored.get("JVAcknowlegementDetailOptions").getAsString());
        assertEquals("Visit went well", stored.get("AckRemarks").getAsString());

        // Only the unacknowledged rows are shown now: the broadcast, then 9001.
        acknowledgeRow(fragment, 1, "Second visit");
        // The broadcast stays at position 0, so position 1 is now 9001; acknowledging it leaves 1
        // item.
        AppRun.waitUntil(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("1", ackStatus("9001"));
        assertEquals("9001", server.data.stored("acknowledgements").get(1).get("SalesCallId").getAsString());
        // Both posts were made after the same fix, so each carries identical coordinates, compared
        // as strings.
        for (JsonObject acknowledgement : server.data.stored("acknowledgements")) {
            assertEquals("31.52", acknowledgement.get("Latitude").getAsString());
            assertEquals("74.35", acknowledgement.get("Longitude").getAsString());
        }
    }

    @Test
    public void aLocationDeniedBeforeIsAskedForAgainAfterSayingWhy() throws Exception {
        // Revoking the grants from startServer and flagging the rationale makes the fragment
        // explain itself before asking again.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NotificationFragment()).commitNow();
        // The dialog appears asynchronously, so the test polls for one with the rationale title
        // instead of taking the latest dialog at once.
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Permission Should be Granted".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click so the permission request reaches the activity's
        // shadow.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first requested permission is checked, the fine location one.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theHistoryIsListedOnAPhoneInAnotherLanguage() throws Exception {
        Locale locale = Locale.getDefault();
        // With a Spanish default locale the history must still list all three items.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            NotificationFragment fragment = new NotificationFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            AppRun.waitUntil(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);
        } finally {
            // Restored in finally because the default locale is JVM-wide; without this a failed
            // wait would leave later tests running in Spanish.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void homeActivityOpensItsNotificationsTabOnlineAtEachStart() throws Exception {
        // A logged-in user at level RL4 is what makes HomeActivity open with the notifications
        // tab.
        AppRun.prefs().edit().putBoolean("isLoginChecked", true).putString("MobileNumber", "flm1").putString("lvlId", "RL4").commit();
        // These two are granted so start-up prompts do not hold the screen; location is already
        // granted in startServer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // Ten starts in a row check that each start loads the history again, not only the first.
        for (int start = 0; start < 10; start++) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            AppRun.waitUntil(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
            // The first fragment must be the NotificationFragment, or this cast throws
            // ClassCastException.
            NotificationFragment fragment = (NotificationFragment) home.getSupportFragmentManager().getFragments().get(0);
            AppRun.waitUntil(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);
            home.finish();
        }
    }

    /**
     * Opens the row at the given position, picks the first option and confirms with the note. A
     * RecyclerView creates no view holders until measured and laid out, so without the 480x800
     * layout findViewHolderForAdapterPosition would return null.
     */
    private static void acknowledgeRow(NotificationFragment fragment, int position, String note) {
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 480, 800);
        fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearlayout).performClick();
        // The row click shows a list dialog of acknowledgement options; index 0 is the option
        // seeded in startServer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) fragment.ackDialog.findViewById(R.id.note)).setText(note);
        // ackDialog is the fragment's note dialog; its positive button sends the acknowledgement.
        fragment.ackDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads accStatus for one sales call straight from the Notifications table on a connection of
     * its own. Precondition: the row exists, since on an empty cursor getString throws.
     */
    private String ackStatus(String salesCallId) {
        SqliteDataStore store = new SqliteDataStore(app);
        store.openDatabase();
        Cursor cursor = store.db.query("Notifications", new String[]{"accStatus"}, "salescallid=?", new String[]{salesCallId}, null, null, null);
        cursor.moveToFirst();
        String status = cursor.getString(0);
        cursor.close();
        store.close();
        return status;
    }
}
