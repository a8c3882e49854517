/*
 * Handles the Save button of the location change dialog. It checks network connectivity, then
 * either sends one request through DocLocationReset.SaveLocationTask marked Executed, or stores it
 * in the local database marked UnExecuted and shows a toast. The request combines the dialog's
 * note, labels and ids with the last coordinates and time held by the activity, which are null if
 * no fix has arrived yet.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.application.bmc.icipharma.Models.LocationReq;
import com.application.bmc.icipharma.data.SqliteDataStore;
import androidx.core.content.ContextCompat;

public final class SaveLocationClickListener implements DialogInterface.OnClickListener {
    public final LocationItemClickListener itemListener;
    public final EditText noteInput;
    public final String empId;
    public final String docId;
    public final TextView doctorNameView;
    public final TextView addressView;

    public SaveLocationClickListener(LocationItemClickListener itemClickListener, EditText noteInput, String empId, String docId, TextView doctorNameView, TextView addressView) {
        super();
        itemListener = itemClickListener;
        this.noteInput = noteInput;
        this.empId = empId;
        this.docId = docId;
        this.doctorNameView = doctorNameView;
        this.addressView = addressView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String note = this.noteInput.getText().toString();

        DocLocationReset owner = this.itemListener.owner;
        // Refreshes the flag from NetworkChecker on every click; the branch below reads it.
        owner.locationEnabled = owner.locationHelper.isConnected();
        owner = this.itemListener.owner;
        if (owner.locationEnabled) {
            // Blocks only when both the fine and the coarse permission are missing; with either
            // one granted the request is sent.
            if (ContextCompat.checkSelfPermission(owner, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(owner, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                owner.showPermissionDialog();
                return;
            }

            // owner.new is required because SaveLocationTask is an inner class bound to the
            // activity.
            DocLocationReset.SaveLocationTask task = owner.new SaveLocationTask(owner);
            LocationReq[] requests = new LocationReq[1];
            requests[0] = new LocationReq(this.empId, this.docId, this.doctorNameView.getText().toString(), this.addressView.getText().toString(), owner.dateTime, owner.latitude, owner.longitude, note, "Executed");
            task.execute(requests);
        } else {
            // The offline path makes no permission check and no server call, and writes the row
            // between open and close.
            owner.database.openDatabase();
            SqliteDataStore database = owner.database;
            LocationReq location = new LocationReq(this.empId, this.docId, this.doctorNameView.getText().toString(), this.addressView.getText().toString(), owner.dateTime, owner.latitude, owner.longitude, note, "UnExecuted");
            database.insertLocationRequest(location);
            owner.database.close();
            Toast.makeText(owner, "This Saved in your Local Database", Toast.LENGTH_SHORT).show();
        }
    }
}
