package com.application.bmc.icipharma;

import android.view.View;
import android.widget.AdapterView;

/**
 * The doctor spinner's listener once a doctor is picked through the hierarchy: it loads that
 * doctor's products and samples with the doctor's own KOL flag.
 */
public final class DoctorSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ManagersExecutionActivity activity;

    public DoctorSelectedListener(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder row. doctorIds, doctorAddresses and doctorKols are read by
        // spinner position, so they must hold the same number of items, in the same order, as the
        // spinner.
        if (position != 0) {
            activity.selectedDoctorId = (String) activity.doctorIds.get(position);
            // The territory is the "hrchy" preference that LoginThread stores from the session's
            // Hierarchy.
            activity.territoryEditText.setText(activity.prefs.getString("hrchy", ""));
            activity.addressEditText.setText((CharSequence) activity.doctorAddresses.get(position));
            activity.loadProducts((String) activity.doctorKols.get(position));
        } else {
            activity.selectedDoctorId = "";
            activity.territoryEditText.setText("");
            activity.addressEditText.setText("");
            // With no doctor chosen, products still load, using the fixed KOL value "1".
            activity.loadProducts("1");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
