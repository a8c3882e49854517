/*
 * Binds a list of Att records to ListView rows built from the attrow layout, with each row showing
 * the record's type, its st time and its status. When the list is empty the adapter still reports
 * one row, which shows a "No Data in Cache" placeholder. Every row it binds also writes
 * AppHelper.syncEnabled: false for the placeholder and true for real data.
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
import com.application.bmc.icipharma.Models.Att;
import com.application.bmc.icipharma.R;

import java.util.List;

public final class AttendanceAdapter extends BaseAdapter {

    public final List<Att> attendances;
    /**
     * Static, so all instances share one inflater, and each new adapter replaces the one set by
     * the previous construction.
     */
    public static LayoutInflater inflater = null;

    public AttendanceAdapter(Activity mainActivity, List<Att> attendances) {
        this.attendances = attendances;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list still reports a count of 1 so that getView draws the placeholder row; for
        // example, 0 records give 1 row and 3 records give 3.
        return attendances.size() <= 0 ? 1 : attendances.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Att stored at that position.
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
        // Reuses the recycled row when the ListView passes one; the child views are looked up
        // again below in either case.
        if (convertView == null)
            vi = inflater.inflate(R.layout.attrow, null);

        TextView title = vi.findViewById(R.id.title);
        TextView artist = vi.findViewById(R.id.artist);
        TextView duration = vi.findViewById(R.id.duration);

        if (attendances.size() <= 0) {

            AppHelper.syncEnabled = false;

            title.setText("No Data in Cache");
            artist.setText("");
            duration.setText("");

        } else {

            AppHelper.syncEnabled = true;

            title.setText(attendances.get(position).type);
            artist.setText("DateTime : " + attendances.get(position).st);
            duration.setText("Status : " + attendances.get(position).status);
            // The status text is dark red when it reads exactly "UnExecuted" and green for any
            // other value.
            duration.setTextColor(attendances.get(position).status.toString().equals("UnExecuted") ? Color.rgb(156, 26, 17) : Color.rgb(30, 156, 17));
        }

        return vi;
    }
}
