/*
 * Tests SqliteDataStore under Robolectric by writing rows through its public methods and reading
 * them back. Call logs wait in the pending list until they are marked executed. Pharmacy logs keep
 * every field and can be updated by id. Sample stock and a doctor's sample history read back as
 * "q~" strings. Imported manager-team doctors are listed.
 */
package com.application.bmc.icipharma.data;

import static org.junit.Assert.assertEquals;

import com.application.bmc.icipharma.MainApplication;
import com.application.bmc.icipharma.Models.BmDocData;
import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.PharmacyLog;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SqliteDataStoreTest {

    private SqliteDataStore store;

    @Before
    public void openStore() {
        // The store is the one the application holds in a static field, and openDatabase runs
        // before every test so the inserts and queries below have an open database.
        store = MainApplication.dataStore;
        store.openDatabase();
    }

    /** A saved call waits in CallLogs for the sync service until it is marked sent. */
    @Test
    public void unsentCallIsHandedToSyncUntilMarkedExecuted() {
        // The last argument is the status, and inserting it as UnExecuted is what puts the call
        // among the pending ones read next.
        store.insertCallLog(new Calls("T1", "[{\"docDetail\":\"12-Dr A\",\"employeeId\":\"7\",\"activity\":\"1\"}]",
                "Dr A", "10:00:00", "10:20:00", "UnExecuted"));

        // The list is a raw ArrayList, so its elements are cast to CallJsonToSend.
        ArrayList pending = store.getUnexecutedCallsToSend();
        assertEquals(1, pending.size());
        CallJsonToSend call = (CallJsonToSend) pending.get(0);
        // The doctor detail inside the JSON payload, "12-Dr A", comes back unchanged.
        assertEquals("12-Dr A", call.getDocDetail());
        assertEquals("5", call.getActivity());

        // Marking the call by the entry id the store assigned takes it off the pending list, so
        // the second read returns zero calls.
        store.markCallLogExecuted(call.getEntryid());
        assertEquals(0, store.getUnexecutedCallsToSend().size());
    }

    /** A cached pharmacy visit reads back field for field, and sending updates its status. */
    @Test
    public void pharmacyLogRoundTrip() {
        // The id passed is 0, and the id the store keeps is read back later from log.id for the
        // update.
        store.insertPharmacyLog(new PharmacyLog(0, "7", "12", "3", "City Pharmacy", "40", "[]", "01/02/2024",
                "no", "31.5", "74.3", "UnExecuted", "P", "PP", "PT"));

        PharmacyLog log = (PharmacyLog) store.getPharmacyLogs().get(0);
        // Joining the fourteen string fields with "|" in constructor order checks every one in a
        // single assertion.
        assertEquals("7|12|3|City Pharmacy|40|[]|01/02/2024|no|31.5|74.3|UnExecuted|P|PP|PT",
                String.join("|", log.empId, log.doctorId, log.pharmacyId, log.pharmacyName, log.pharmacyPotencial,
                        log.productsData, log.visitDate, log.isPlanned, log.lat, log.lng, log.status,
                        log.products, log.potentialsOfProducts, log.potentials));

        log.status = "Executed";
        // The update is keyed by the row id as a string, so it must use the log read back rather
        // than the one inserted with id 0.
        store.updatePharmacyLog(log, String.valueOf(log.id));
        assertEquals("Executed", ((PharmacyLog) store.getPharmacyLogs().get(0)).status);
    }

    /** The sample checks of a call read stock and what a doctor already got this month as "q~". */
    @Test
    public void sampleStockAndDoctorHistory() {
        // Of the two quantities inserted, the second (8) is the one getSgQuantities returns, as
        // "8~".
        store.insertSgInventory(5, "Sku A", 2, 2024, 20, 8, "S");
        assertEquals("8~", store.getSgQuantities(5, "Sku A", 2, 2024));
        // The quantity is replaced rather than adjusted: 8 becomes 6.
        store.updateSgQuantity(5, "Sku A", 2, 2024, 6);
        assertEquals("6~", store.getSgQuantities(5, "Sku A", 2, 2024));

        // With no history row for the doctor, the lookup gives an empty string rather than "0~".
        assertEquals("", store.getDoctorSgQuantities(12, "Dr A", 5, "Sku A", 2, 2024));
        store.insertZeroDoctorSgHistory(12, "Dr A", 5, "Sku A", 2, 2024);
        // The arguments come in a different order from the getter: doctor id, SKU id, month, year
        // and quantity first, then the doctor and SKU names. Starting from the zero row, this call
        // makes the quantity 2.
        store.updateDoctorSgQuantity(12, 5, 2, 2024, 2, "Dr A", "Sku A");
        assertEquals("2~", store.getDoctorSgQuantities(12, "Dr A", 5, "Sku A", 2, 2024));
    }

    /** A manager's territory download is kept and listed for the doctor picker. */
    @Test
    public void bmTeamDoctorsAreStoredAndListed() throws Exception {
        // The JSON uses the download's field names, and only the code, name, id and brick are
        // checked below.
        store.importBmTeamDoctors(new JSONArray("[{\"DoctorCode\":\"12\",\"FirstName\":\"Dr A\",\"DoctorId\":\"99\","
                + "\"DoctorBrick\":\"Mall Road\",\"KOL\":\"0\",\"Level3LevelId\":\"3\",\"Division\":\"D\","
                + "\"Level4LevelId\":\"4\",\"Region\":\"R\",\"Level5LevelId\":\"5\",\"Zone\":\"Z\","
                + "\"Level6LevelId\":\"6\",\"Territory\":\"T\",\"MYCRMEMPLOYEEID\":\"7\"}]"));

        BmDocData doctor = store.getBmTeamDoctors().get(0);
        // DoctorCode, FirstName, DoctorId and DoctorBrick come back as the code, name, id and
        // address.
        assertEquals("12 Dr A 99 Mall Road", doctor.getDocCode() + " " + doctor.getDoctorName() + " "
                + doctor.getDoctorID() + " " + doctor.getDoctorAddress());
    }
}
