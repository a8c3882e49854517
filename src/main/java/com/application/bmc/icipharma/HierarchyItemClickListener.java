/*
 * Handles taps on the hierarchy dialog's doctor list by asking for confirmation. The tapped
 * position is handed to HierarchyDoctorConfirmListener for the Yes button.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

public final class HierarchyItemClickListener implements AdapterView.OnItemClickListener 
{
    public final HierarchyDialogFragment fragment;

    public HierarchyItemClickListener(final HierarchyDialogFragment fragment)
	{
		this.fragment=fragment;
	}

	/**
	 * When any list item is clicked
	 */

	@Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) 
    {
    	final boolean isLoginRequired=AppHelper.loginEnabled;
   	
    	// The confirmation, and therefore any doctor choice, happens only while
    	// AppHelper.loginEnabled is true; otherwise a tap does nothing.
    	if(isLoginRequired) 
		{
			final AlertDialog.Builder builder=new AlertDialog.Builder(this.fragment.getActivity());
			builder.setTitle("Select Doctor");
			builder.setMessage("Are you sure you want to select this doctor ? ");
			builder.setPositiveButton("Yes", new HierarchyDoctorConfirmListener(this, position));
			builder.setNegativeButton("No", new HierarchyCancelListener());
			builder.show();
		}
		
    }
}
