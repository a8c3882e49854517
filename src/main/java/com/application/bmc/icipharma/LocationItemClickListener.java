/*
 * Handles taps on two different lists, chosen by the constructor. With a DocLocationReset it opens
 * a location change dialog for the tapped doctor. With a listofcachedlocationhistory it asks
 * whether to send the tapped cached request. Exactly one of owner and activity is non-null, and
 * onItemClick checks activity first.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

public final class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final DocLocationReset owner;

    public final listofcachedlocationhistory activity;

    public LocationItemClickListener(DocLocationReset docLoc) {
        super();
        owner = docLoc;
        activity = null;
    }

    public LocationItemClickListener(listofcachedlocationhistory activity) {
        owner = null;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity != null) {
            confirmSend(position);
            return;
        }
        // The tapped row's text is looked up in doctorNames to find the doctorAddresses entry at
        // the same index; with duplicate texts the first match wins.
        String doctorName = ((TextView) view).getText().toString();
        String address = (String) owner.doctorAddresses.get(owner.doctorNames.indexOf(doctorName));
        String empId = owner.prefs.getString("empid", null);
        View dialogView = LayoutInflater.from(owner).inflate(R.layout.custom_locreset_dialog, null);

        EditText note = (EditText) dialogView.findViewById(R.id.note);
        TextView docName = (TextView) dialogView.findViewById(R.id.docname);
        // SaveLocationClickListener reads these views back, so the request stores the labels with
        // their prefixes, e.g. "Doctor Name:  A- B".
        docName.setText("Doctor Name:  " + doctorName);
        TextView currentAddress = (TextView) dialogView.findViewById(R.id.curntadres);
        // The view is hidden but still passed on, so the stored address text is always this fixed
        // string.
        currentAddress.setText("Current Address:  " + "null,null");
        currentAddress.setVisibility(View.GONE);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(owner);
        dialogBuilder.setTitle("Location Change Request");
        dialogBuilder.setView(dialogView);
        // The value from doctorAddresses is passed in the docId slot.
        SaveLocationClickListener saveListener = new SaveLocationClickListener(this, note, empId, address, docName, currentAddress);
        dialogBuilder.setPositiveButton("Save", saveListener);
        CancelLocationClickListener cancelListener = new CancelLocationClickListener();
        dialogBuilder.setNegativeButton("Cancel", cancelListener);
        Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Does nothing unless AppHelper.syncEnabled is set; the position is stored on the activity
     * before the Yes listener can run.
     */
    private void confirmSend(int position) {
        if (AppHelper.syncEnabled) {
            listofcachedlocationhistory activity = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.locations.get(position).doctorname);
            activity.selectedPosition = position;
            builder.setMessage("Are you sure you want to Send this now ?");
            builder.setPositiveButton("Yes", new LocationSendConfirmListener(this));
            builder.setNegativeButton("No", new LocationSendCancelListener());
            AlertDialog alert = builder.create();
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        }
    }
}
