/*
 * Shows doctor names in a ListView, one layout_doctor_list row per BmDocData, with a single "No
 * Data in Cache" row when the list is empty. Binding a row also sets AppHelper.loginEnabled: false
 * for the placeholder and true once a real doctor name is drawn, so the flag follows whichever row
 * was bound last.
 */
package com.application.bmc.icipharma.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.Models.BmDocData;
import com.application.bmc.icipharma.R;

import java.util.ArrayList;
import java.util.List;

public final class DoctorListAdapter extends BaseAdapter {

    public final List<BmDocData> doctors;
    public static LayoutInflater inflater = null;

    public DoctorListAdapter(Activity mainActivity, ArrayList<BmDocData> doctors) {
        this.doctors = doctors;
        List<BmDocData> arraylist = new ArrayList<>();
        arraylist.addAll(this.doctors);
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list reports one row so that the placeholder is displayed.
        return doctors.size() <= 0 ? 1 : doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        if(convertView == null)
            vi = inflater.inflate(R.layout.layout_doctor_list, null);

        TextView title = vi.findViewById(R.id.title);
        String doctorName;

        // The list size, not the position, decides the placeholder; with an empty list, position 0
        // is the only row the ListView asks for.
        if (doctors.size() <= 0)
        {
            AppHelper.loginEnabled = false;
            doctorName = "No Data in Cache";
        }
        else
        {
            AppHelper.loginEnabled = true;
            doctorName = doctors.get(position).getDoctorName();
        }
        title.setText(doctorName);
        return vi;
    }
}
