/*
 * Opens a multi-select dialog of the employee's doctors when the customer text is tapped. Doctors
 * are loaded fresh from the database on each tap, the activity's earlier selection is ticked again
 * by matching doctor ids, and the list is shown through a MultiSelectAdapter. The Ok button passes
 * that adapter to DoctorSelectOkListener, which writes the choice back to the activity.
 */
package com.application.bmc.icipharma;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Adapters.MultiSelectAdapter;
import com.application.bmc.icipharma.Models.MultiCheck;

import java.util.ArrayList;

public final class DoctorPickerClickListener implements View.OnClickListener {

	public final TradeActivity activity;

	public DoctorPickerClickListener(TradeActivity p) {
		activity = p;
	}

	@Override
	public void onClick(View v) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_multi_check, null);
		int position = 0;

		if (activity.doctorSpinner != null)
			position = activity.doctorSpinner.getSelectedItemPosition();

		// The shared store is opened only for this query and closed right after it.
		activity.database.openDatabase();

		ArrayList doctors = activity.database.getDoctorsOfEmployee();
		activity.database.close();
		// Ticks every freshly loaded doctor whose id matches a previous entry that was still
		// checked. Each selected entry is compared with every loaded doctor, and entries no longer
		// in the list are dropped silently.
		if (activity.selectedCustomers != null) {
			for (int i = 0; i < activity.selectedCustomers.size(); ++i) {
				for (int j = 0; j < doctors.size(); ++j) {
					if (((MultiCheck) activity.selectedCustomers.get(i)).getDocId()
							.contentEquals(((MultiCheck) doctors.get(j)).getDocId())) {
						if (((MultiCheck) activity.selectedCustomers.get(i)).isCheckSelection() == true)
							((MultiCheck) doctors.get(j)).setCheckSelection(true);
					}
				}
			}
		}

		RecyclerView recyclerView
				= view.findViewById(R.id.list_multiselect);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		// The adapter wraps the same MultiCheck objects that were ticked above, so their check
		// states start out as restored.
		MultiSelectAdapter adapter = new MultiSelectAdapter(doctors);
		recyclerView.setAdapter(adapter);

		// Build an AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Select Customers");
		builder.setView(view);

		DoctorSelectOkListener d = new DoctorSelectOkListener(this, adapter);
// Set a positive button and its click listener on alert dialog
		builder.setPositiveButton("Ok", d);

		builder.create();
// Display the alert dialog on app interface
		builder.create().show();


	}
}
