/*
 * Exercises the new-doctor form as a rep whose master data CallsTest.repWithMasterDataAndFix sets
 * up before each test. fillForm launches the activity, sets a location fix and fills every
 * required field; each test then presses send, confirms the dialog, and checks the server's
 * "newDoctors" store, the local SqliteDataStore or the toast shown. The paths covered are an
 * online upload marked Executed, an offline save sent later from SavedNewDoctors, a PMDC number
 * the server already holds, and a PMDC number whose format is refused before sending.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.application.bmc.icipharma.Models.NewDoctorJson;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/** A rep adds a new doctor (NewDoctorActivtiy), the form filled from the stored lookups. */
@RunWith(RobolectricTestRunner.class)
public class NewDoctorTest {
    /**
     * A fresh server per test; its "newDoctors" store is where uploaded doctors land.
     */
    StandInServer server;

    @Before
    public void logInAsRepWithMasterData() throws Exception {
        server = AppRun.startServer();
        CallsTest.repWithMasterDataAndFix(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Every required field, with market potential and loyalty "> 30" (class A). */
    private NewDoctorActivtiy fillForm(String pmdc) throws Exception {
        NewDoctorActivtiy activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), NewDoctorActivtiy.class));
        AppRun.setLocationFix(31.5204, 74.3587);
        activity.pmdcField.setText(pmdc);
        activity.nameField.setText("Dr. Nida Aziz");
        // Selects position 1 in each of these twelve spinners.
        for (Spinner spinner : new Spinner[] {activity.genderSpinner, activity.specialitySpinner, activity.qualificationSpinner,
                activity.titleSpinner, activity.doctorTypeSpinner, activity.dispensingSpinner, activity.avgPatientsSpinner,
                activity.placeOfCallingSpinner, activity.timeOfCallingSpinner, activity.brand1Spinner, activity.brand2Spinner,
                activity.frequencySpinner})
            spinner.setSelection(1);
        // These two choices are what classificationField is derived from; the first test reads "A"
        // from it.
        activity.marketPotentialSpinner.setSelection(5);
        activity.loyaltySpinner.setSelection(5);
        activity.dayOfCallingItems.get(0).setSelected(true);
        activity.address1Field.setText("5 Mall Road");
        activity.pharmacy1Field.setText("City Pharmacy");
        // Idles the main looper so work posted by the selections runs before a test reads derived
        // fields such as classificationField.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aValidDoctorIsUploadedAndStoredExecuted() throws Exception {
        NewDoctorActivtiy activity = fillForm("12345-P");
        assertEquals("A", activity.classificationField.getText().toString());
        activity.phoneNumberField.setText("3004512378");
        assertEquals("+92-300-4512378", activity.phoneNumberField.getText().toString());
        activity.sendButton.performClick();
        // Send opens a confirmation dialog; only its positive button starts the upload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The upload completes asynchronously, so this waits for both the server row and the
        // activity finishing.
        AppRun.waitUntil(() -> server.data.stored("newDoctors").size() == 1 && activity.isFinishing());

        assertEquals("12345-P", server.data.stored("newDoctors").get(0).get("PMDC").getAsString());
        // "101" is the employee id of the rep logged in during setup.
        assertEquals("101", server.data.stored("newDoctors").get(0).get("EmployeeId").getAsString());
        assertEquals("3004512378", server.data.stored("newDoctors").get(0).get("CellNumber").getAsString());
        // Opens the app's database directly to read the local copy of the doctor, which a
        // successful upload marks Executed.
        SqliteDataStore store = new SqliteDataStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        ArrayList<NewDoctorJson> saved = store.getNewDoctors();
        store.close();
        assertEquals("Executed", saved.get(0).getIsExecuted());
    }

    @Test
    public void aDoctorSavedOfflineIsSentFromSavedNewDoctors() throws Exception {
        NewDoctorActivtiy activity = fillForm("23456-Q");
        activity.pharmacy2Field.setText("Care Pharmacy");
        // With the connection off, sending takes the offline path and keeps the doctor only in the
        // local store.
        AppRun.setConnected(false);
        activity.sendButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.setLocationFix(31.5204, 74.3587);
        AppRun.waitUntil(activity::isFinishing);
        // Reconnects only after the activity has finished, so nothing can have been uploaded yet,
        // which the next line checks.
        AppRun.setConnected(true);
        assertTrue(server.data.stored("newDoctors").isEmpty());

        SavedNewDoctors saved = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SavedNewDoctors.class));
        assertEquals("UnExecuted", saved.doctorsList.get(0).getIsExecuted());
        // Measuring and laying out the RecyclerView makes it bind the first row; without a size
        // findViewHolderForAdapterPosition returns null.
        saved.recyclerView.measure(0, 0);
        saved.recyclerView.layout(0, 0, 480, 800);
        // Tapping the saved row opens a confirmation dialog, and its positive button sends that
        // doctor.
        saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits on the list's in-memory model turning Executed once the upload succeeds.
        AppRun.waitUntil(() -> "Executed".equals(saved.doctorsList.get(0).getIsExecuted()));
        // The whole form, as the online path builds it.
        JsonObject sent = server.data.stored("newDoctors").get(0);
        assertEquals("23456-Q", sent.get("PMDC").getAsString());
        assertEquals("Care Pharmacy", sent.get("NearbyPharmacy2").getAsString());
        assertEquals("Dr. Nida Aziz", sent.get("docNameWithoutSpaces").getAsString());
        // PreferredDay carries the id of the day item selected in fillForm, as a string.
        assertEquals(String.valueOf(activity.dayOfCallingItems.get(0).getId()), sent.get("PreferredDay").getAsString());
        assertEquals("-1", sent.get("IMSBrick").getAsString());
    }

    @Test
    public void aDoctorWhosePmdcNumberTheServerHoldsIsRefused() throws Exception {
        NewDoctorJson held = new NewDoctorJson();
        held.setPMDC("34567-R");
        held.setEmployeeId("101");
        // Seeds the server with a doctor of the same PMDC number for employee 101, serialised from
        // a NewDoctorJson through Gson, so the store holds one row before the form is sent.
        server.data.store("newDoctors", com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(held)).getAsJsonObject());
        NewDoctorActivtiy activity = fillForm("34567-R");
        activity.sendButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Doctor against this PMDC # already exist".equals(ShadowToast.getTextOfLatestToast()));

        // Still one row: the duplicate wasn't added, and the activity stays open.
        assertEquals(1, server.data.stored("newDoctors").size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aBadPmdcNumberIsRefusedBeforeSending() throws Exception {
        NewDoctorActivtiy activity = fillForm("12345-67");
        // The format check runs on the click itself, so the toast is read without waiting.
        activity.sendButton.performClick();

        assertEquals("Provide a Valid PMDC Number #######-#######", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.stored("newDoctors").isEmpty());
    }
}
