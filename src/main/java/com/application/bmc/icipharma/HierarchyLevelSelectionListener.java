/*
 * Selection listener of the hierarchy dialog's division spinner. Choosing a real entry loads that
 * entry's child levels into the region spinner and installs ZoneSelectedListener on it. Choosing
 * the placeholder resets the lower spinners and, after the first time, clears the shown doctors.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.application.bmc.icipharma.Adapters.DoctorListAdapter;
import com.application.bmc.icipharma.Models.BmHeirarchyData;
import com.application.bmc.icipharma.Models.BmTeamAllData;

import java.util.ArrayList;

public final class HierarchyLevelSelectionListener implements AdapterView.OnItemSelectedListener {

	public final HierarchyDialogFragment hierarchyFragment;

	public HierarchyLevelSelectionListener(final HierarchyDialogFragment fragment)
	{
        this.hierarchyFragment=fragment;
	}
	
	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) 
	{
		// Position 0 is the placeholder added ahead of the loaded levels.
		boolean isDefaultSelected=position==0;
		final HierarchyDialogFragment dialogFragment=this.hierarchyFragment;
		if(isDefaultSelected==false)
		{
			// The id at the same position as the chosen name is parsed as an int, and a
			// non-numeric string throws NumberFormatException. For example, position 2 picks the
			// second loaded level, since index 0 is the placeholder.
			int region=Integer.parseInt((String)dialogFragment.levelIds.get(position));
	    	// The region lists are rebuilt on every choice, so a new division replaces earlier
	    	// regions instead of adding to them.
	    	dialogFragment.regionIds=new ArrayList();
	    	dialogFragment.regionNames=new ArrayList();
	    	dialogFragment.regionIds.add(0, "Select Region");
	    	dialogFragment.regionNames.add(0, "Select Region");
	    	dialogFragment.dataManager.openDatabase();
			ArrayList<BmTeamAllData> hierarchyData=dialogFragment.dataManager.loadTeamHierarchy(3, region);
			dialogFragment.dataManager.close();
			for(int i=0;i<hierarchyData.size();i++)
        	{
				BmTeamAllData bm=hierarchyData.get(i);
				ArrayList<BmHeirarchyData> bml=bm.getBmHeirarchyDataArrayList();
				// As in the fragment, each record gets a new empty doctor list and adapter, and
				// the last one stays on the list.
				dialogFragment.regionDoctorList=new ArrayList<>();
				for(int k=0;k<bml.size();k++)
				{
					dialogFragment.regionIds.add(bml.get(k).getLevelId());
					dialogFragment.regionNames.add(bml.get(k).getLevelName());
				}
				dialogFragment.hierarchyAdapter=new DoctorListAdapter(dialogFragment.getActivity(), dialogFragment.regionDoctorList);
				dialogFragment.hierarchyList.setAdapter(dialogFragment.hierarchyAdapter);
        	} // for
	        										        				        			
	        ArrayAdapter<String> dataAdapter=new ArrayAdapter<>(dialogFragment.getActivity(),android.R.layout.simple_dropdown_item_1line,dialogFragment.regionNames);				        
	        dialogFragment.regionSpinner.setPrompt("Select Region");
	        dialogFragment.regionSpinner.setAdapter(dataAdapter);				        
	        dialogFragment.regionSpinner.setOnItemSelectedListener(new ZoneSelectedListener(this.hierarchyFragment));
		}
		else
		{
			dialogFragment.regionSpinner.setSelection(0);
			dialogFragment.subRegionSpinner.setSelection(0);
			dialogFragment.territorySpinner.setSelection(0);
			// The first placeholder selection only sets the flag. Later ones clear the shown
			// doctors and return early while the doctor spinner still sits on its placeholder,
			// which leaves the flag set.
			if(dialogFragment.isInitialSelection)
        	{
				dialogFragment.hierarchyAdapter.doctors.clear();
				dialogFragment.hierarchyAdapter.notifyDataSetChanged();  
				isDefaultSelected=dialogFragment.doctorSpinner.getSelectedItemPosition()==0;
				if(isDefaultSelected)
				{
					return;
				}
	        	dialogFragment.isInitialSelection=false;
        	}
			else
			{
				// Remember that the default entry has been selected once
				dialogFragment.isInitialSelection=true;
			}
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		// no action required here
	}
}
