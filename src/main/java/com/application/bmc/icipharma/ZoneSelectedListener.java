/*
 * Loads the zones of a chosen region into the sub-region spinner and empties the doctor list. When
 * the region prompt is chosen, it instead resets the lower spinners and may restore the
 * region-wide doctor list. It installs TerritorySelectedListener on the zone spinner, so zone
 * choices are handled only after this has filled subRegionIds.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.application.bmc.icipharma.Adapters.DoctorListAdapter;
import com.application.bmc.icipharma.Models.BmHeirarchyData;
import com.application.bmc.icipharma.Models.BmTeamAllData;

import java.util.ArrayList;

public final class ZoneSelectedListener implements AdapterView.OnItemSelectedListener {
    public final HierarchyDialogFragment fragment;

    public ZoneSelectedListener(HierarchyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        HierarchyDialogFragment dialogFragment = fragment;
        if (position != 0) {
            // regionIds must hold numeric text at the chosen position, and index 0 is skipped as
            // the prompt.
            int region = Integer.parseInt((String) dialogFragment.regionIds.get(position));
            dialogFragment.subRegionIds = new ArrayList<>();
            dialogFragment.subRegionNames = new ArrayList<>();
            // The prompt at index 0 keeps each spinner position equal to its list index.
            dialogFragment.subRegionIds.add(0, "Select Zone");
            dialogFragment.subRegionNames.add(0, "Select Zone");
            dialogFragment.dataManager.openDatabase();
            ArrayList heirarchyList = dialogFragment.dataManager.loadTeamHierarchy(4, region);
            dialogFragment.dataManager.close();
            for (int i = 0; i < heirarchyList.size(); i++) {
                ArrayList<BmHeirarchyData> bmHeirarchyDataArrayList = ((BmTeamAllData) heirarchyList.get(i)).getBmHeirarchyDataArrayList();
                // For each team entry, subRegionDoctorList is replaced with a new empty list and
                // the doctor adapter is rebuilt over it, so after the loop no doctors are shown.
                // If the query returns nothing, the previous adapter stays in place.
                dialogFragment.subRegionDoctorList = new ArrayList<>();
                for (int j = 0; j < bmHeirarchyDataArrayList.size(); j++) {
                    dialogFragment.subRegionIds.add(bmHeirarchyDataArrayList.get(j).getLevelId());
                    dialogFragment.subRegionNames.add(bmHeirarchyDataArrayList.get(j).getLevelName());
                }
                dialogFragment.hierarchyAdapter = new DoctorListAdapter(dialogFragment.getActivity(), dialogFragment.subRegionDoctorList);
                dialogFragment.hierarchyList.setAdapter(dialogFragment.hierarchyAdapter);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(dialogFragment.getActivity(),
                    android.R.layout.simple_dropdown_item_1line, dialogFragment.subRegionNames);
            dialogFragment.subRegionSpinner.setPrompt("Select Zone");
            dialogFragment.subRegionSpinner.setAdapter(adapter);
            // Zone selections then flow to TerritorySelectedListener, which fills the territory
            // spinner.
            dialogFragment.subRegionSpinner.setOnItemSelectedListener(new TerritorySelectedListener(dialogFragment));
        } else {
            // Both lower spinners go back to their prompts.
            dialogFragment.subRegionSpinner.setSelection(0);
            dialogFragment.territorySpinner.setSelection(0);
            // When isRegionLoaded is false, it just becomes true. When it is true and the region
            // spinner is at 0, regionDoctorList is shown and the method returns with the flag
            // unchanged. In the remaining case, the doctor list is cleared and the flag is reset
            // to false.
            if (dialogFragment.isRegionLoaded) {
                if (dialogFragment.regionSpinner.getSelectedItemPosition() == 0) {
                    dialogFragment.hierarchyAdapter = new DoctorListAdapter(dialogFragment.getActivity(), dialogFragment.regionDoctorList);
                    dialogFragment.hierarchyList.setAdapter(dialogFragment.hierarchyAdapter);
                    return;
                } else {
                    dialogFragment.hierarchyAdapter.doctors.clear();
                    dialogFragment.hierarchyAdapter.notifyDataSetChanged();
                }
                dialogFragment.isRegionLoaded = false;
            } else {
                dialogFragment.isRegionLoaded = true;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
