/*
 * Lists saved new doctors in a RecyclerView, showing each row's name, morning practice address and
 * a coloured execution status. Each row's view holder handles its own taps. It casts the stored
 * listener to SavedNewDoctors.DoctorItemClickHandler and reads the doctor from that activity's
 * doctorsList rather than from this adapter's list, so both lists must share positions. An
 * unexecuted doctor gets a confirmation dialog whose Yes button passes the position to
 * DoctorAddConfirmListener, and any other doctor gets an Already Executed toast.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Models.NewDoctorJson;

import java.util.List;

public final class SavedDoctorListAdapter extends RecyclerView.Adapter {
    /**
     * Has no methods, and the view holder casts whatever is stored here to
     * SavedNewDoctors.DoctorItemClickHandler.
     */
    public interface OnDoctorClickListener {
    }

    public final int layoutId;
    public final List<NewDoctorJson> doctorList;
    /**
     * While this is null, row taps do nothing.
     */
    public OnDoctorClickListener itemListener;

    public final class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView cityView;
        public final TextView statusView;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.doc_name_value);
            cityView = (TextView) itemView.findViewById(R.id.doc_city);
            TextView phoneView = (TextView) itemView.findViewById(R.id.doc_phone);
            statusView = (TextView) itemView.findViewById(R.id.duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnDoctorClickListener listener = itemListener;
            if (listener != null) {
                int position = getAdapterPosition();
                SavedNewDoctors.DoctorItemClickHandler handler = (SavedNewDoctors.DoctorItemClickHandler) listener;
                SavedNewDoctors activity = handler.activity;
                // Only the exact string UnExecuted opens the dialog, and any other value,
                // including Executed, shows the toast.
                if (!activity.doctorsList.get(position).getIsExecuted().equals("UnExecuted")) {
                    Toast.makeText(activity.getBaseContext(), "Already Executed", Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.doctorsList.get(position).getDoctorName());
                    builder.setMessage("Are you sure you want to add this doctor now ?");
                    builder.setPositiveButton("Yes", new DoctorAddConfirmListener(handler, position));
                    builder.setNegativeButton("No", new CancelClickListener());
                    Dialog dialog = builder.create();
                    // Touching outside does not close the dialog, so the user must answer Yes or
                    // No.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        }
    }

    /**
     * The row layout is always saved_new_doc_list_item, and the list is kept by reference rather
     * than copied.
     */
    public SavedDoctorListAdapter(List<NewDoctorJson> items) {
        doctorList = items;
        layoutId = R.layout.saved_new_doc_list_item;
    }

    @Override
    public int getItemCount() {
        return doctorList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new DoctorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DoctorViewHolder doctorHolder = (DoctorViewHolder) holder;
        List<NewDoctorJson> items = doctorList;
        if (items.size() > 0) {
            doctorHolder.nameView.setText(items.get(position).getDoctorName());

            String morningAddressPractice = items.get(position).getMorningAddressPractice();
            doctorHolder.cityView.setText(morningAddressPractice);

            // Green is used only for the exact string Executed, and any other stored value is
            // shown in red with the label UnExecuted.
            boolean executed = items.get(position).getIsExecuted().equals("Executed");
            TextView statusView = doctorHolder.statusView;
            if (executed) {
                statusView.setText("Executed");
                statusView.setTextColor(Color.rgb(30, 156, 17));
            } else {
                statusView.setText("UnExecuted");
                statusView.setTextColor(Color.rgb(156, 26, 17));
            }
        } else {
            doctorHolder.nameView.setText("No Data in Cache");
        }
    }
}
