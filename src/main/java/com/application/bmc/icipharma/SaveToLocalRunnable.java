/*
 * Stores the holder's pharmacy entry in the local SQLite store and tells the user it was saved
 * locally. It then updates the screen's items and clicks the save button.
 */
package com.application.bmc.icipharma;

import com.application.bmc.icipharma.data.SqliteDataStore;

public final class SaveToLocalRunnable implements Runnable {

    public final Pharmacy.PharmacyProgressHolder saveTask;

    public SaveToLocalRunnable(Pharmacy.PharmacyProgressHolder task) {
        this.saveTask = task;
    }

    public final void run() {
        SqliteDataStore dbHandler = new SqliteDataStore(saveTask.outer);
        // openDatabase must come before insertPharmacyLog, and close releases the handle before
        // the UI steps run.
        dbHandler.openDatabase();
        dbHandler.insertPharmacyLog(saveTask.entry);
        dbHandler.close();
        saveTask.outer.showMessage("This Saved in your Local Database");
        Pharmacy.updateItems(saveTask.outer, saveTask.items);
        saveTask.saveButton.performClick();
    }
}
