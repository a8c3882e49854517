/*
 * Confirms and carries out the deletion of one image from TradeActivity's image list when the
 * delete dialog is shown. Once the dialog is showing, the positive button gets its own click
 * handler in place of the dialog's default one, so the dialog closes only through the explicit
 * dismiss calls below. That handler deletes the database row for the entry at the stored position,
 * removes the entry from the shared list and refreshes the activity's image adapter. The list is
 * the same object the adapter displays, so both see the removal.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.application.bmc.icipharma.Models.ImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * OnShowListener of the image delete dialog in TradeActivity. Overrides the OK
 * button so that tapping it deletes the selected image from the database and the list
 * (an empty list gives the "Not allowed to delete this" Toast). The Cancel button is
 * given a plain dismiss click listener.
 */
public final class DeleteImageDialogListener implements DialogInterface.OnShowListener {

    /**
     * Read in onShow only; the buttons exist once the dialog is showing, which is why wiring
     * happens there rather than in the constructor.
     */
    public final AlertDialog dialog;
    public final TradeActivity activity;
    public final int position;
    public final List list;

    public DeleteImageDialogListener(TradeActivity activity, AlertDialog dialog,
                                     ArrayList list, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        // Replacing the button's listener bypasses the AlertDialog auto-dismiss, so every path in
        // the handler must call dismiss itself.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty list shows the toast instead; a position past the end of a
                    // non-empty list throws and is caught below.
                    if (list.size() > 0) {
                        activity.database.openDatabase();
                        // The stored name wins when non-empty, otherwise the URI is the key; the
                        // employee id comes from preferences, empty string if unset.
                        if (((ImgView) list.get(position)).getImg_name_str().length() > 0) {
                            activity.database.deleteDocImage(
                                    TradeActivity.preferences.getString("empid", ""),
                                    ((ImgView) list.get(position)).getImg_name_str());
                        } else {
                            activity.database.deleteDocImage(
                                    TradeActivity.preferences.getString("empid", ""),
                                    ((ImgView) list.get(position)).getImg_name_uri());
                        }
                        activity.database.close();

                        // Removal happens only after the database call returns, so a failing
                        // delete leaves the list unchanged. For example, with 3 items and position
                        // 1, the middle item goes and the adapter redraws 2.
                        list.remove(position);
                        activity.imageAdapter.notifyDataSetChanged();
                    } else {
                        Toast toast = Toast.makeText(activity, "Not allowed to delete this",
                                Toast.LENGTH_SHORT);
                        View view2 = toast.getView();
                        TextView text = (TextView) view2.findViewById(android.R.id.message);
                        text.setTextColor(Color.WHITE);
                        toast.show();
                    }

                    dialogInterface.dismiss();
                } catch (Exception e) {
                    Toast.makeText(activity, "Error in deleting this image",
                            Toast.LENGTH_SHORT).show();
                    dialogInterface.dismiss();
                    e.printStackTrace();
                }
            }
        });

        Button button1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button1.setOnClickListener(new DialogCancelClickListener(dialogInterface));
    }
}
