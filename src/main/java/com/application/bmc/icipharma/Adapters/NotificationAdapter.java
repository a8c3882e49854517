/*
 * Renders NotificationModel entries in a RecyclerView with a title, description, date and type
 * label. Items of type "NOT" are labelled "BroadCast". Any other type is labelled "Joint Visit"
 * and gets a badge colour that shows whether it has been acknowledged. Taps on a row's
 * linearlayout are passed as the layout position to the optional listener field, which callers set
 * after construction.
 */
package com.application.bmc.icipharma.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Models.NotificationModel;
import com.application.bmc.icipharma.R;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until a caller assigns it; taps are dropped while it is null.
     */
    public NotificationClickListener listener;
    public final ArrayList<NotificationModel> notifications;
    public final Context context;
    public final int layoutId;

    public NotificationAdapter(FragmentActivity context, ArrayList<NotificationModel> notifications) {
        this.notifications = notifications;
        this.layoutId = R.layout.item_list_notifications;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        String titleString = notifications.get(position).getTitle();
        viewHolder.titleText.setText(titleString);
        String descString = notifications.get(position).getDescription();
        viewHolder.descriptionText.setText(descString);
        String date = notifications.get(position).getDate();
        viewHolder.dateText.setText(date);

        String jointvisitBroadcastString;
        int c;
        String type = notifications.get(position).getType();
        // The comparison is case-sensitive, so only the exact value "NOT" counts as a broadcast,
        // and a null type throws here.
        if (type.equals("NOT")) {
            jointvisitBroadcastString = "BroadCast";
        } else {
            // An ack status of "0" means not acknowledged and selects notificationlistColorNotAck;
            // any other value, such as "1", selects notificationlistColor.
            if (notifications.get(viewHolder.getAdapterPosition()).getAckstatus().equals("0")) {
                c = context.getResources().getColor(R.color.notificationlistColorNotAck);
            } else {
                c = context.getResources().getColor(R.color.notificationlistColor);
            }
            viewHolder.badgeView.setBackgroundColor(c);
            jointvisitBroadcastString = "Joint Visit";
        }
        viewHolder.jvLabel.setText(jointvisitBroadcastString);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position,
        // and no row keeps another row's badge colour or label.
        return position;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public interface NotificationClickListener {
        void onItemClick(int position);
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView titleText, descriptionText, dateText, jvLabel;
        public final LinearLayout badgeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            LinearLayout relative = itemView.findViewById(R.id.linearlayout);
            titleText = itemView.findViewById(R.id.title);
            descriptionText = itemView.findViewById(R.id.descrip);
            dateText = itemView.findViewById(R.id.date);
            jvLabel = itemView.findViewById(R.id.jv);
            badgeView = itemView.findViewById(R.id.badgeColor);
            // Only the inner linearlayout gets the click listener, so taps elsewhere on the row
            // are not passed on.
            relative.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.linearlayout) {
                if (listener != null) {
                    // getLayoutPosition reports where the row sits in the current layout, which
                    // can briefly differ from the adapter data right after an update.
                    listener.onItemClick(getLayoutPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (view.getId() == R.id.linearlayout) {
                if (context != null) {
                }
            }
            return true;
        }
    }
}
