/*
 * Ok handler of the doctor picker. It collects the adapter items whose check flag is set into the
 * activity's selectedCustomers, then shows their names, comma-joined, in the customer text, or
 * "Select Customers" when nothing is checked.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;

import com.application.bmc.icipharma.Adapters.MultiSelectAdapter;
import com.application.bmc.icipharma.Models.MultiCheck;

import java.util.ArrayList;

public final class DoctorSelectOkListener implements DialogInterface.OnClickListener {
	public final MultiSelectAdapter adapter;
	public final DoctorPickerClickListener picker;

	public DoctorSelectOkListener(DoctorPickerClickListener p, MultiSelectAdapter s) {
		picker = p;
		adapter = s;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TradeActivity activity = picker.activity;
		adapter.notifyDataSetChanged();
		ArrayList checkedCustomers = new ArrayList();
		// The collected list replaces the previous selection outright; it is not merged with it.
		for (int i = 0; i < adapter.items.size(); ++i) {
			if (adapter.items.get(i).isCheckSelection() == true)
				checkedCustomers.add(adapter.items.get(i));
		}

		activity.selectedCustomers = checkedCustomers;
		activity.selectedCustomerNames = "";
		// Names are joined with commas and no trailing comma, so A, B and C give "A,B,C".
		for (int i = 0; i < activity.selectedCustomers.size(); ++i) {

			if (i == activity.selectedCustomers.size() - 1) {

				activity.selectedCustomerNames = activity.selectedCustomerNames
						+ ((MultiCheck) activity.selectedCustomers.get(i))
						.getDocname();
			}

			else {

				activity.selectedCustomerNames = activity.selectedCustomerNames
						+ ((MultiCheck) activity.selectedCustomers.get(i))
						.getDocname() + ",";
			}
		}
		// This placeholder must stay identical to the string TradeActivity's submit check compares
		// against.
		if (activity.selectedCustomers.size() == 0) {
			activity.customerText.setText("Select Customers");
		} else {

			activity.customerText.setText(activity.selectedCustomerNames);
		}
		dialog.dismiss();
	}
}
