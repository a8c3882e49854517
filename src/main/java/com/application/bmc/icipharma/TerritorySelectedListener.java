/*
 * Loads the territories of a chosen zone into the territory spinner, or resets the doctor list
 * when the zone prompt is chosen. It fills three parallel lists on HierarchyDialogFragment from
 * dataManager and hands territory selection on to SpinnerItemSelectListener. ZoneSelectedListener
 * installs it after filling subRegionIds, whose index 0 holds the prompt.
 */
package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.application.bmc.icipharma.Adapters.DoctorListAdapter;
import com.application.bmc.icipharma.Models.BmHeirarchyData;
import com.application.bmc.icipharma.Models.BmTeamAllData;

import java.util.ArrayList;

public final class TerritorySelectedListener implements AdapterView.OnItemSelectedListener {
    public final HierarchyDialogFragment fragment;

    public TerritorySelectedListener(HierarchyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        HierarchyDialogFragment dialogFragment = fragment;
        if (position != 0) {
            // Spinner position p maps to subRegionIds[p], and that entry must be numeric text or
            // parseInt throws NumberFormatException.
            int subRegion = Integer.parseInt((String) dialogFragment.subRegionIds.get(position));
            dialogFragment.territoryIds = new ArrayList<>();
            dialogFragment.territoryNames = new ArrayList<>();
            dialogFragment.doctorNames = new ArrayList<>();
            // Index 0 of all three lists holds the prompt, so spinner position p stays aligned
            // with entry p of each list; for example, the first loaded territory sits at position
            // 1.
            dialogFragment.territoryIds.add(0, "Select Territory");
            dialogFragment.territoryNames.add(0, "Select Territory");
            dialogFragment.doctorNames.add(0, "Select Territory");
            dialogFragment.dataManager.openDatabase();
            // The store is opened only around this query.
            ArrayList heirarchyList = dialogFragment.dataManager.loadTeamHierarchy(5, subRegion);
            dialogFragment.dataManager.close();
            for (int i = 0; i < heirarchyList.size(); i++) {
                ArrayList<BmHeirarchyData> bmHeirarchyDataArrayList = ((BmTeamAllData) heirarchyList.get(i)).getBmHeirarchyDataArrayList();
                for (int j = 0; j < bmHeirarchyDataArrayList.size(); j++) {
                    dialogFragment.territoryIds.add(bmHeirarchyDataArrayList.get(j).getLevelId());
                    dialogFragment.territoryNames.add(bmHeirarchyDataArrayList.get(j).getLevelName());
                    // doctorNames receives each entry's employee id, not a name.
                    dialogFragment.doctorNames.add(bmHeirarchyDataArrayList.get(j).getEmployeeId());
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(dialogFragment.getActivity(),
                    android.R.layout.simple_dropdown_item_1line, dialogFragment.territoryNames);
            dialogFragment.territorySpinner.setPrompt("Select Territory");
            dialogFragment.territorySpinner.setAdapter(adapter);
            // A new listener is attached each time the territory list is rebuilt.
            dialogFragment.territorySpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(dialogFragment));
        } else {
            // The territory spinner returns to its prompt before the doctor list is handled.
            dialogFragment.territorySpinner.setSelection(0);
            // isSubRegionLoaded alternates across prompt selections. When it is false, it is only
            // set true. When it is true and the zone spinner reports a non-zero position, the
            // current doctor list is emptied and the flag goes back to false.
            if (dialogFragment.isSubRegionLoaded) {
                if (dialogFragment.subRegionSpinner.getSelectedItemPosition() == 0) {
                    // With the zone spinner at 0, the region-wide doctor list is shown again and
                    // the flag stays true.
                    dialogFragment.hierarchyAdapter = new DoctorListAdapter(dialogFragment.getActivity(), dialogFragment.regionDoctorList);
                    dialogFragment.hierarchyList.setAdapter(dialogFragment.hierarchyAdapter);
                    return;
                } else {
                    dialogFragment.hierarchyAdapter.doctors.clear();
                    dialogFragment.hierarchyAdapter.notifyDataSetChanged();
                }
                dialogFragment.isSubRegionLoaded = false;
            } else {
                dialogFragment.isSubRegionLoaded = true;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
