/*
 * RecyclerView adapter that shows care-customer records as rows of saved_new_doc_list_item, each
 * with a name, city, date and an Executed or UnExecuted status. A row tap goes through the
 * listener, which the view holder casts to SavedCareCustomer.AdapterItemListener to reach the
 * owning activity. An unexecuted record opens a Yes/No confirmation, and the Yes handler gets the
 * row position; an executed record only shows a toast. The tap reads the record from the
 * activity's customers list, not from this adapter's list, so both lists must keep the same order.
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

import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;

import java.util.List;

public final class CareCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CareCustomerJsonToSend> customers;
    public final int itemLayout;
    /**
     * Set from outside. While it is null, row taps do nothing; any value other than a
     * SavedCareCustomer.AdapterItemListener makes the cast in onClick throw.
     */
    public CareCustomerClickListener listener;

    public interface CareCustomerClickListener {
    }

    public final class CareCustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;
        public final TextView cityText;
        public final TextView phoneText;
        public final TextView statusText;

        @Override
        public void onClick(View v) {
            if (CareCustomerAdapter.this.listener != null) {
                int pos = getAdapterPosition();
                SavedCareCustomer.AdapterItemListener listenerObj = (SavedCareCustomer.AdapterItemListener) CareCustomerAdapter.this.listener;
                SavedCareCustomer activity = listenerObj.activity;
                CareCustomerJsonToSend item = (CareCustomerJsonToSend) activity.customers.get(pos);
                // Only a record marked exactly "UnExecuted" can be executed; any other value,
                // "Executed" included, gets the toast.
                if (item.getIsExecuted().equals("UnExecuted")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(item.getEmployeeId());
                    builder.setMessage("Are you sure you want to execute care customer ?");
                    // The Yes handler gets the listener and the tapped position, so it acts on
                    // that same record.
                    builder.setPositiveButton("Yes", new SavedCareCustomer.AdapterItemListener.ExecuteDialogClickListener(listenerObj, pos));
                    builder.setNegativeButton("No", new CancelClickListener());
                    Dialog dialog = builder.create();
                    // A touch outside the dialog does not close it; the user has to pick Yes or
                    // No.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    Toast.makeText(activity.getBaseContext(), "Already Executed", Toast.LENGTH_LONG).show();
                }
            }
        }

        public CareCustomerViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.doc_name_value);
            this.cityText = itemView.findViewById(R.id.doc_city);
            this.phoneText = itemView.findViewById(R.id.doc_phone);
            // The status is written into the view with id duration.
            this.statusText = itemView.findViewById(R.id.duration);
            itemView.setOnClickListener(this);
        }
    }

    public CareCustomerAdapter(List<CareCustomerJsonToSend> data) {
        this.customers = data;
        this.itemLayout = R.layout.saved_new_doc_list_item;
    }

    @Override
    public final int getItemCount() {
        return this.customers.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayout, parent, false);
        return new CareCustomerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder base, int position) {
        CareCustomerViewHolder holder = (CareCustomerViewHolder) base;
        int size = this.customers.size();
        TextView name = holder.nameText;
        // If the list is empty, a placeholder is shown in the name view and the method returns
        // before any index is read.
        if (size <= 0) {
            name.setText("No Data in Cache");
            return;
        }
        CareCustomerJsonToSend item = this.customers.get(position);
        // The file data is split on "-": the first part is the name, the second the city; "A-B"
        // gives name A, city B. Text without a dash leaves the city empty.
        if (item.getFileDataJson() != null) {
            String[] fields = item.getFileDataJson().split("-");
            name.setText(fields[0]);
            String field1 = fields.length > 1 ? fields[1] : "";
            holder.cityText.setText(field1);
        }
        // The record's date is shown in the phone view.
        holder.phoneText.setText(item.getDate());

        TextView statusText = holder.statusText;
        // Only exactly "Executed" shows green; every other value is shown as UnExecuted in red.
        if (item.getIsExecuted().equals("Executed")) {
            statusText.setText("Executed");
            int color = Color.rgb(30, 156, 17);
            statusText.setTextColor(color);
        } else {
            statusText.setText("UnExecuted");
            int color = Color.rgb(156, 26, 17);
            statusText.setTextColor(color);
        }
    }
}
