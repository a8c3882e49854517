package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;
import com.application.bmc.icipharma.Models.NewDoctorJson;
import com.application.bmc.icipharma.data.SqliteDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.StandInServer;

/** J11: new doctors and care-customer calls saved on the device are sent from their saved lists. */
@RunWith(RobolectricTestRunner.class)
public class SavedListsJobTest {
    private StandInServer server;
    private SqliteDataStore store;
    private final String today = new SimpleDateFormat("M/d/yyyy").format(new Date());

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        server.data.tokens.put("token-201", "201");
        AppRun.prefs().edit().putString("empid", "201").putString("bearerToken", "token-201").commit();
        store = new SqliteDataStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewDoctorSavedOfflineIsSentFromSavedNewDoctorsAndAHeldPmdcIsRefused() throws Exception {
        saveDoctor("12345-P", "Dr. Nida Aziz");
        saveDoctor("12345-P", "Dr. Nida Aziz again");
        SavedNewDoctors activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SavedNewDoctors.class));

        tapAndConfirm(activity.recyclerView, 0);
        AppRun.waitUntil(() -> "Executed".equals(activity.doctorsList.get(0).getIsExecuted()));
        tapAndConfirm(activity.recyclerView, 1);
        AppRun.waitUntil(() -> "Doctor against this PMDC # already exist".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.data.stored("newDoctors").size());
        assertEquals("Dr. Nida Aziz", server.data.stored("newDoctors").get(0).get("DoctorName").getAsString());
        assertEquals("UnExecuted", activity.doctorsList.get(1).getIsExecuted());
    }

    @Test
    public void aCareCustomerCallSavedOfflineIsSentFromSavedCareCustomer() throws Exception {
        CareCustomerJsonToSend care = new CareCustomerJsonToSend();
        care.setDate(today);
        care.setDocDetail("[{\"DoctorId\":\"1001\"}]");
        care.setProduct1("11");
        care.setEmployeeId("201");
        care.setFileDataJson("Dr. Amina Khan-Cardiostat");
        care.setCareCustomerImageJson("[]");
        care.setIsExecuted("UnExecuted");
        store.openDatabase();
        store.insertCareCustomer(care);
        store.close();
        SavedCareCustomer activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SavedCareCustomer.class));

        tapAndConfirm(activity.recyclerView, 0);
        AppRun.waitUntil(() -> "Executed".equals(((CareCustomerJsonToSend) activity.customers.get(0)).getIsExecuted()));

        assertEquals(1, server.data.stored("careCustomers").size());
        assertEquals("Dr. Amina Khan-Cardiostat", server.data.stored("careCustomers").get(0).get("fileDataJson").getAsString());
    }

    private void saveDoctor(String pmdc, String name) {
        NewDoctorJson doctor = new NewDoctorJson();
        doctor.setPMDC(pmdc);
        doctor.setDoctorName(name);
        doctor.setEmployeeId("201");
        doctor.setMorningAddressPractice("5 Mall Road");
        doctor.setIsExecuted("UnExecuted");
        store.openDatabase();
        store.insertNewDoctor(doctor);
        store.close();
    }

    private static void tapAndConfirm(RecyclerView list, int position) throws InterruptedException {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
