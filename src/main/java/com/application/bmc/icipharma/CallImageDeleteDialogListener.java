/*
 * Sets up the buttons of an image-delete confirmation dialog when it is shown. The positive
 * handler deletes the image at the stored position from the database, keyed by the "empid"
 * preference and the image's name, then removes it from the shared list and refreshes execwindow's
 * imageAdapter. The negative button gets a DismissClickListener.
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

public final class CallImageDeleteDialogListener implements DialogInterface.OnShowListener {
    private final execwindow window;
    private final AlertDialog dialog;
    private final List images;
    private final int position;

    public CallImageDeleteDialogListener(execwindow window, AlertDialog dialog, ArrayList images, int position) {
        this.window = window;
        this.dialog = dialog;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        // getButton returns the dialog's buttons only once it is shown, which is why this runs in
        // onShow. Replacing the listener also drops the automatic dismiss, so every path below
        // dismisses on its own.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int c, p;
                try {
                    p = images.size();
                    c = position;
                    execwindow window1 = window;
                    if (p > 0) {
                        window1.callDb.openDatabase();
                        // The image's name string is the delete key when it is not empty;
                        // otherwise its URI string is used.
                        if (((ImgView) images.get(c)).getImg_name_str().length() > 0) {
                            window1.callDb.deleteDocImage(window1.prefs.getString("empid", ""), ((ImgView) images.get(c)).getImg_name_str());
                        } else {
                            window1.callDb.deleteDocImage(window1.prefs.getString("empid", ""), ((ImgView) images.get(c)).getImg_name_uri());
                        }
                        window1.callDb.close();
                        // The item leaves the list only after the database delete returns, so a
                        // failing delete leaves the list unchanged.
                        images.remove(c);
                        window1.imageAdapter.notifyDataSetChanged();
                    } else {
                        Toast toast = Toast.makeText(window1, "Not allowed to delete this", Toast.LENGTH_SHORT);
                        View view = toast.getView();
                        TextView text = (TextView) view.findViewById(android.R.id.message);
                        text.setTextColor(Color.WHITE);
                        toast.show();
                    }
                    dialogInterface.dismiss();
                } catch (Exception ex) {
                    Toast.makeText(window, "Error in deleting this image", Toast.LENGTH_SHORT).show();
                    dialogInterface.dismiss();
                    ex.printStackTrace();
                }
            }
        });
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negative.setOnClickListener(new DismissClickListener(dialogInterface));
    }
}
