package com.application.bmc.icipharma;

import com.application.bmc.icipharma.Adapters.DoctorListAdapter;

/**
 * Shows the doctors of the selected territory in the hierarchy list.
 */
public final class TerritoryAdapterRefreshRunnable implements Runnable {
    public final AdapterUpdateTask adapterTask;

    public TerritoryAdapterRefreshRunnable(AdapterUpdateTask adapterTask) {
        this.adapterTask = adapterTask;
    }

    @Override
    public final void run() {
        SpinnerItemSelectListener selectListener = adapterTask.selectListener;
        HierarchyDialogFragment fragment = selectListener.fragment;
        // A new adapter is built over territoryDoctorList, so that list must already be filled before
        // this runs.
        fragment.hierarchyAdapter = new DoctorListAdapter(selectListener.fragment.getActivity(),
                fragment.territoryDoctorList);
        selectListener.fragment.hierarchyList.setAdapter(selectListener.fragment.hierarchyAdapter);
    }
}
