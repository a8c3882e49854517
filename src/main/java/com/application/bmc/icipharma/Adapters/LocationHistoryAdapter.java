/*
 * Lists location history entries (LocationReq) in a ListView using the locationhistoryrow layout,
 * with the doctor name, date, address and status on each row. An empty list is shown as one "No
 * Data in Cache" row. Each bind sets the shared AppHelper.syncEnabled flag to false for that
 * placeholder and to true for real rows.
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
import com.application.bmc.icipharma.Models.LocationReq;
import com.application.bmc.icipharma.R;

import java.util.List;

public final class LocationHistoryAdapter extends BaseAdapter {

    public final List<LocationReq> locations;
    /**
     * Shared across all instances; the inflater from the most recently constructed adapter
     * replaces it.
     */
    public static LayoutInflater inflater = null;

    public LocationHistoryAdapter(Activity mainActivity, List<LocationReq> trails) {
        this.locations = trails;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A minimum count of 1 keeps the placeholder row visible when the list is empty.
        return locations.size() <= 0 ? 1 : locations.size();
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
            vi = inflater.inflate(R.layout.locationhistoryrow, null);

        TextView title = vi.findViewById(R.id.title);
        TextView artist = vi.findViewById(R.id.artist);
        TextView type = vi.findViewById(R.id.type);
        TextView duration = vi.findViewById(R.id.duration);

        // Local alias of the held list; reads go straight to the caller's list, so its contents at
        // bind time decide what is drawn.
        List<LocationReq> songs = locations;
        if (songs.size() <= 0) {

            AppHelper.syncEnabled = false;

            title.setText("No Data in Cache");
            artist.setText("");
            duration.setText("");
            type.setText("");

        } else {

            AppHelper.syncEnabled = true;

            title.setText(songs.get(position).doctorname);
            artist.setText("DateTime : " + songs.get(position).date);
            type.setText("Address : " + songs.get(position).address);
            duration.setText("Status : " + songs.get(position).Status);
            // A status equal to "UnExecuted" is drawn dark red and any other status green; a null
            // Status throws at the toString call.
            duration.setTextColor(songs.get(position).Status.toString().equals("UnExecuted") ? Color.rgb(156, 26, 17) : Color.rgb(30, 156, 17));
        }

        return vi;
    }
}
