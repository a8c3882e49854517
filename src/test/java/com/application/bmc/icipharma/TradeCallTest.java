/*
 * Exercises TradeActivity as a rep whose product list on the server gains two entries, 13 and 14,
 * before CallsTest.repWithMasterDataAndFix sets up the master data. fillCall picks every customer
 * in the multi-select dialog and one product per spinner; addPhoto writes a JPEG to the file
 * createImageFile returns and feeds the camera result back. Tests then submit, confirm, and check
 * the server's "careCustomers" store, the local SqliteDataStore and SavedCareCustomer. Others
 * check the refusal of an eleventh photo and of a call with no customer or no photo.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Adapters.MultiSelectAdapter;
import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;
import com.application.bmc.icipharma.Models.MultiCheck;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

/** A rep records a care-customer (trade) call with photos (TradeActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeCallTest {
    /**
     * A fresh server per test; its "careCustomers" store is where uploaded calls land.
     */
    StandInServer server;

    @Before
    public void logInAsRepWithFourProducts() throws Exception {
        server = AppRun.startServer();
        // Each product goes in as JSON with Data "id-name", KOL "0" and empty SkuData and DoctorID
        // arrays; adding them before repWithMasterDataAndFix puts them in the master data it sets
        // up.
        for (String product : new String[] {"13-Gastrocare", "14-Dermacream"})
            server.data.employee("101").getAsJsonObject("masterData").getAsJsonArray("GetAllProductByEmployeeAndDoctorID")
                    .add(JsonParser.parseString("{\"Data\":\"" + product + "\",\"KOL\":\"0\",\"SkuData\":[],\"DoctorID\":[]}"));
        CallsTest.repWithMasterDataAndFix(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Both stored customers picked, the four products chosen. */
    private TradeActivity fillCall() throws Exception {
        TradeActivity activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), TradeActivity.class));
        AppRun.setLocationFix(31.5204, 74.3587);
        activity.customerText.performClick();
        // The customer picker is an androidx AlertDialog, so it is fetched through ShadowDialog;
        // ShadowAlertDialog tracks only android.app dialogs.
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        MultiSelectAdapter customers = (MultiSelectAdapter) ((RecyclerView) picker.findViewById(R.id.list_multiselect)).getAdapter();
        // Sets the check on each adapter model directly; the positive button then reads the
        // checked ones.
        for (MultiCheck customer : customers.items)
            customer.setCheckSelection(true);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Positions 1 to 4 give each spinner a different product.
        activity.product1Spinner.setSelection(1);
        activity.product2Spinner.setSelection(2);
        activity.product3Spinner.setSelection(3);
        activity.product4Spinner.setSelection(4);
        // Idles the main looper so work posted by the selections runs before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The camera's picture, in the FileProvider target createImageFile made for it. */
    private static void addPhoto(TradeActivity activity) throws Exception {
        activity.photoFile = activity.createImageFile();
        try (FileOutputStream out = new FileOutputStream(activity.photoFile)) {
            // A 64 by 48 bitmap compressed at quality 90 gives a real JPEG in the target file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Called with RESULT_OK and no data Intent, so the picture can only come from photoFile.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
    }

    @Test
    public void aCallWithTwoCustomersAndAPhotoIsUploadedAndStoredExecuted() throws Exception {
        TradeActivity activity = fillCall();
        addPhoto(activity);
        activity.submitButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The upload completes asynchronously, so this waits for both the server row and the
        // activity finishing.
        AppRun.waitUntil(() -> server.data.stored("careCustomers").size() == 1 && activity.isFinishing());

        JsonObject call = server.data.stored("careCustomers").get(0);
        // docDetail holds a JSON array as a string; its 2 entries are the two picked customers.
        assertEquals(2, JsonParser.parseString(call.get("docDetail").getAsString()).getAsJsonArray().size());
        // The image JSON names the photo file that addPhoto wrote.
        assertTrue(call.get("careCustomerImageJson").getAsString().contains(activity.photoFile.getName()));
        SqliteDataStore store = new SqliteDataStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        CareCustomerJsonToSend saved = (CareCustomerJsonToSend) store.getCareCustomers().get(0);
        store.close();
        assertEquals("Executed", saved.getIsExecuted());
        // The photo file remains on disk after the upload.
        assertTrue(new File(activity.photoFile.getPath()).exists());
    }

    @Test
    public void aCallSavedOfflineIsSentFromSavedCareCustomer() throws Exception {
        TradeActivity activity = fillCall();
        addPhoto(activity);
        // With the connection off, submitting keeps the call only in the local store.
        AppRun.setConnected(false);
        activity.submitButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.setLocationFix(31.5204, 74.3587);
        AppRun.waitUntil(activity::isFinishing);
        // Reconnects only after the activity has finished, so nothing can have been uploaded yet,
        // which the next line checks.
        AppRun.setConnected(true);
        assertTrue(server.data.stored("careCustomers").isEmpty());

        SavedCareCustomer saved = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SavedCareCustomer.class));
        // Measuring and laying out the RecyclerView makes it bind the first row so its view holder
        // can be clicked.
        saved.recyclerView.measure(0, 0);
        saved.recyclerView.layout(0, 0, 480, 800);
        saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Executed".equals(((CareCustomerJsonToSend) saved.customers.get(0)).getIsExecuted()));
        // The Latitude sent from the saved call is the fix set in fillCall, "31.5204".
        assertEquals("31.5204", server.data.stored("careCustomers").get(0).get("Latitude").getAsString());
    }

    @Test
    public void aPhotoPastTheTenthIsRefused() throws Exception {
        TradeActivity activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), TradeActivity.class));
        // Ten photos are added directly, so the next press of the upload button is the eleventh
        // attempt.
        for (int photo = 0; photo < 10; photo++)
            addPhoto(activity);
        activity.findViewById(R.id.uploadImages).performClick();
        // The refusal is a toast shown on the click itself, read without waiting.
        assertEquals("You Can't Add more Images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallWithoutACustomerOrAPhotoIsRefused() throws Exception {
        TradeActivity empty = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), TradeActivity.class));
        // A bare activity, with no call filled in, is refused first for having no customer.
        empty.submitButton.performClick();
        assertEquals("Select Doctor to proceed call", ShadowToast.getTextOfLatestToast());

        TradeActivity activity = fillCall();
        // This call has customers and products but no photo.
        activity.submitButton.performClick();

        assertEquals("Provide image as it is mandatory in care customer", ShadowToast.getTextOfLatestToast());
        assertTrue(server.data.stored("careCustomers").isEmpty());
    }
}
