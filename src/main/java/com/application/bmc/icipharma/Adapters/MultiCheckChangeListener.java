/*
 * Writes a checkbox's new checked state into the matching MultiCheck in MultiSelectAdapter.items,
 * keeping the list in step with what the user ticks.
 */
package com.application.bmc.icipharma.Adapters;

import android.widget.CompoundButton;

public final class MultiCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MultiSelectAdapter adapter;
    public final MultiSelectAdapter.MultiSelectViewHolder holder;

    public MultiCheckChangeListener(MultiSelectAdapter adapter, MultiSelectAdapter.MultiSelectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is read when the change fires, not at bind time.
        adapter.items.get(holder.getAdapterPosition()).setCheckSelection(isChecked);
    }

}
