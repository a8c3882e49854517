/*
 * Shows MultiCheck items in a RecyclerView as "code-name" rows with a checkbox and keeps each
 * item's selection in the list itself. Binding sets the checkbox from the item, then attaches a
 * fresh MultiCheckChangeListener that writes later toggles back to items. Reading items therefore
 * gives the current selection.
 */
package com.application.bmc.icipharma.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Models.MultiCheck;
import com.application.bmc.icipharma.R;

import java.util.ArrayList;
import java.util.List;

public final class MultiSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference rather than copied, so selections written by MultiCheckChangeListener are
     * visible to whoever passed the list in.
     */
    public final List<MultiCheck> items;
    public final int layoutId;

    public MultiSelectAdapter(ArrayList<MultiCheck> multiChecks) {
        this.items = multiChecks;
        this.layoutId = R.layout.layout_list_multiselect_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MultiSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiSelectViewHolder checkHolder = (MultiSelectViewHolder) holder;
        // The label joins doccode and docname with a hyphen; for example, code D1 and name X give
        // "D1-X".
        String nameString = items.get(position).getDoccode()+"-"+items.get(position).getDocname();
        checkHolder.nameText.setText(nameString);
        boolean isCheckedCurrent = items.get(position).isCheckSelection();
        // The state is set before the new listener is attached, so this programmatic change is not
        // reported by the listener created in this bind.
        checkHolder.checkBox.setChecked(isCheckedCurrent);
        checkHolder.checkBox.setOnCheckedChangeListener(new MultiCheckChangeListener(this, checkHolder));
        checkHolder.checkBox.setClickable(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class MultiSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;
        public final CheckBox checkBox;

        public MultiSelectViewHolder(View itemView) {
            super(itemView);
            LinearLayout linear = itemView.findViewById(R.id.linearlayout);
            nameText = itemView.findViewById(R.id.textView);
            checkBox = itemView.findViewById(R.id.checkBox);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.linearlayout) {
            }
        }
    }
}
