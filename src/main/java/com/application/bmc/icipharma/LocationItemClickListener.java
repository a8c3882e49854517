package com.application.bmc.icipharma;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import widget.DropdownItemView;

public final class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final DocLocationReset owner;

    public LocationItemClickListener(DocLocationReset docLoc) {
        super();
        owner = docLoc;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked row text must equal an entry in doctorNames exactly; if not, indexOf returns
        // -1 and get throws.
        String doctorName = ((DropdownItemView) view).getText().toString();
        String address = (String) owner.doctorAddresses.get(owner.doctorNames.indexOf(doctorName));
        // Null if no employee id has been stored.
        String empId = owner.prefs.getString("empid", null);
        View dialogView = LayoutInflater.from(owner).inflate(R.layout.custom_locreset_dialog, null);

        EditText note = (EditText) dialogView.findViewById(R.id.note);
        TextView docName = (TextView) dialogView.findViewById(R.id.docname);
        docName.setText("Doctor Name:  " + doctorName);
        TextView currentAddress = (TextView) dialogView.findViewById(R.id.curntadres);
        // Hidden, yet its text is still sent as the address by the Save listener.
        currentAddress.setText("Current Address:  " + "null,null");
        currentAddress.setVisibility(View.GONE);
        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(owner);
        AlertController.b_2 builder = dialogBuilder.a;
        builder.d = "Location Change Request";
        builder.o = dialogView;
        // The fourth argument is the docId parameter, so the looked-up address string is passed as
        // the doctor id.
        SaveLocationClickListener saveListener = new SaveLocationClickListener(this, note, empId, address, docName, currentAddress);
        builder.g = "Save";
        builder.h = saveListener;
        CancelLocationClickListener cancelListener = new CancelLocationClickListener();
        builder.i = "Cancel";
        builder.j = cancelListener;
        Dialog dialog = dialogBuilder.a();
        // Stops the dialog closing on an outside tap, so it closes only through Save or Cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
