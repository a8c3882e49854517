/*
 * Shows PharmacyLog visits in a ListView with the attrow layout and lets callers narrow them by
 * pharmacy name and by planned or unplanned type. The constructor copies the incoming list into
 * allVisits. filter then clears the caller's list and refills it from that copy, so the caller's
 * list is changed in place. An empty result is drawn as one "No Data in Cache" row that sets
 * AppHelper.syncEnabled to false, while real rows set it to true.
 */
package com.application.bmc.icipharma.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.PharmacyLog;
import com.application.bmc.icipharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class VisitListAdapter extends BaseAdapter {

    public final List<PharmacyLog> visits;
    /**
     * Snapshot of the visits taken at construction; filter always rebuilds from it, so visits
     * added to the held list afterwards are dropped by the next filter call.
     */
    public final ArrayList<PharmacyLog> allVisits;
    public static LayoutInflater inflater = null;

    public VisitListAdapter(Activity mainActivity, List<PharmacyLog> visits) {
        this.visits = visits;
        allVisits = new ArrayList<>();
        allVisits.addAll(this.visits);
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Matching ignores case in the default locale: the query and each pharmacyName are lower-cased
     * and compared with contains. A visitType of "planned" keeps visits whose isPlanned is
     * anything but "no", "unplanned" keeps only those with "no", and any other value keeps all of
     * them. For example, the query "City" with "unplanned" keeps an unplanned "Main City Pharmacy"
     * and drops a planned one.
     */
    public void filter(String s, String visitType) {
        s = s.toLowerCase(Locale.getDefault());
        visits.clear();
        // An empty query skips the name test and applies only the type filter.
        if (s.length() == 0) {

            if (visitType.equals("planned")) {
                for (PharmacyLog allVisit : allVisits) {
                    if (!allVisit.isPlanned.equals("no")) {
                        visits.add(allVisit);
                    }
                }
            } else if (visitType.equals("unplanned")) {
                for (PharmacyLog allVisit : allVisits) {
                    if (allVisit.isPlanned.equals("no")) {
                        visits.add(allVisit);
                    }
                }
            } else
                visits.addAll(allVisits);
        } else {
            for (PharmacyLog allVisit : allVisits) {
                if (allVisit.pharmacyName.toLowerCase(Locale.getDefault()).contains(s)) {
                    if (visitType.equals("planned")) {
                        if (!allVisit.isPlanned.equals("no"))
                            visits.add(allVisit);
                    } else if (visitType.equals("unplanned")) {
                        if (allVisit.isPlanned.equals("no"))
                            visits.add(allVisit);
                    } else
                        visits.add(allVisit);
                }
            }
        }
        // Makes the ListView redraw from the refilled list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty result still reports one row so that the placeholder appears.
        return visits.size() <= 0 ? 1 : visits.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.attrow, null);

        TextView title = vi.findViewById(R.id.title);
        TextView artist = vi.findViewById(R.id.artist);
        TextView duration = vi.findViewById(R.id.duration);

        // This local shadows the field but refers to the same list that filter refills.
        List<PharmacyLog> visits = this.visits;
        if (visits.size() <= 0) {

            AppHelper.syncEnabled = false;

            title.setText("No Data in Cache");
            artist.setText("");
            duration.setText("");

        } else {

            AppHelper.syncEnabled = true;

            title.setText(visits.get(position).pharmacyName);
            artist.setText("Visit Date : " + visits.get(position).visitDate);
            duration.setText("Status : " + visits.get(position).status);
            // A status equal to "UnExecuted" is drawn dark red and any other status green.
            duration.setTextColor(visits.get(position).status.toString().equals("UnExecuted") ? Color.rgb(156, 26, 17) : Color.rgb(30, 156, 17));
        }

        return vi;
    }
}
