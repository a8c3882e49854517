/*
 * Yes-button handler of the doctor confirmation. It takes the doctor at the tapped position from
 * the fragment's current adapter and replaces ManagersExecutionActivity's five parallel doctor
 * lists with a placeholder followed by that one doctor. It then rebinds the activity's doctor
 * spinner, shows the address field and closes both the confirmation and the hierarchy dialog.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.application.bmc.icipharma.Adapters.DoctorListAdapter;
import com.application.bmc.icipharma.Models.BmDocData;

import java.util.ArrayList;

public final class HierarchyDoctorConfirmListener implements DialogInterface.OnClickListener 
{
	public final HierarchyItemClickListener itemListener;
	public final int position;
	
	public HierarchyDoctorConfirmListener(final HierarchyItemClickListener itemListener, final int position)
	{
		this.itemListener=itemListener;
		this.position=position;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) 
	{
		// The fragment must be hosted by ManagersExecutionActivity, or this cast throws
		// ClassCastException.
		final ManagersExecutionActivity parentActivity=(ManagersExecutionActivity)this.itemListener.fragment.getActivity();
		final HierarchyDialogFragment fragment=this.itemListener.fragment;
        final DoctorListAdapter doctorAdapter=fragment.hierarchyAdapter;
        // With no adapter set, nothing changes and both dialogs stay open.
        if(doctorAdapter!=null)
        {
            // position is the list row tapped in HierarchyItemClickListener and indexes the
            // adapter's doctors directly.
            final BmDocData docData=doctorAdapter.doctors.get(this.position);
            // Fill the activity's doctor spinner with the selected doctor only
            parentActivity.doctorNames=new ArrayList<>();
            parentActivity.doctorCodes=new ArrayList<>();
            parentActivity.doctorAddresses=new ArrayList<>();
            parentActivity.doctorIds=new ArrayList<>();
            parentActivity.doctorKols=new ArrayList<>();
            parentActivity.doctorNames.add(0, "Select Doctor");
            parentActivity.doctorCodes.add(0, "Select Doctor");
            parentActivity.doctorAddresses.add(0, "Select Doctor");
            parentActivity.doctorIds.add(0, "Select Doctor");
            parentActivity.doctorKols.add(0, "Select Doctor");
            // Index 1 of every list is the chosen doctor. The shown name joins code, name and KOL
            // with hyphens, so code D12, name X and KOL Y give D12-X-Y.
            parentActivity.doctorNames.add(docData.getDocCode()+"-"+docData.getDoctorName()+"-"+docData.getKOL());
            parentActivity.doctorCodes.add(docData.getDocCode());
            parentActivity.doctorAddresses.add(docData.getDoctorAddress());
            parentActivity.doctorIds.add(docData.getDoctorID());
            parentActivity.doctorKols.add(docData.getKOL());
            ArrayAdapter<String> dataAdapter=new ArrayAdapter<>(parentActivity,android.R.layout.simple_dropdown_item_1line,parentActivity.doctorNames);
            parentActivity.doctorSpinner.setPrompt("Select Doctor");
            parentActivity.doctorSpinner.setAdapter(dataAdapter);
            parentActivity.doctorSpinner.setOnItemSelectedListener(new DoctorSelectedListener(parentActivity));
            parentActivity.addressEditText.setVisibility(View.VISIBLE);
            // Close both dialogs
            dialog.dismiss();
            fragment.getDialog().dismiss();
        }
	}
}
