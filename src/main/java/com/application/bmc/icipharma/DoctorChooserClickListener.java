/*
 * Lets the user pick a doctor from a list dialog, then copies that doctor's name, address and id
 * and the stored territory into the execwindow form before reloading its product spinners. A
 * static flag on execwindow keeps a second tap from opening another list while one is up.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Opens the doctor picker fragment, at most once while execwindow.doctorPickerEnabled stays false.
 */
public final class DoctorChooserClickListener implements View.OnClickListener {

    public final execwindow window;

    public DoctorChooserClickListener(execwindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        try {
            if (execwindow.doctorPickerEnabled) {
                // The flag is static, so every execwindow instance shares it. It is cleared before
                // the dialog is built, and only the dismiss listener sets it back.
                execwindow.doctorPickerEnabled = false;
                final AlertDialog.Builder pickerBuilder = new AlertDialog.Builder(this.window);
                pickerBuilder.setItems(this.window.doctorNames.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked doctor fills the form as a planned call's doctor does.
                        window.selectedDoctor = window.doctorNames.get(which);
                        window.doctorText.setText(window.selectedDoctor);
                        window.territoryEdit.setText(window.prefs.getString("hrchy", ""));
                        // The chosen index is applied to doctorNames, doctorAddresses and
                        // doctorIds alike, so the three lists must keep the same order and length.
                        window.addressEdit.setText((String) window.doctorAddresses.get(which));
                        window.selectedDoctorId = (String) window.doctorIds.get(which);
                        window.loadProductSpinners();
                    }
                });
                pickerBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        execwindow.doctorPickerEnabled = true;
                    }
                });
                pickerBuilder.show();
            }
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
