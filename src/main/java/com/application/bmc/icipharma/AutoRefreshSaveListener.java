/*
 * Dialog button handler that checks the minutes typed into the settings fragment's interval field
 * and saves the auto-refresh interval to the fragment's preferences in milliseconds. An empty
 * field puts the stored value back into the field, and a value under 10 is refused; in both cases
 * the dialog stays open.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class AutoRefreshSaveListener implements DialogInterface.OnClickListener {
    public final SettingsDialogFragment settingsFragment;

    public AutoRefreshSaveListener(SettingsDialogFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsDialogFragment fragment = settingsFragment;
        // Text that is not a whole number makes parseInt throw; the catch swallows it, so nothing
        // is saved and no toast appears.
        try {
            if (!fragment.intervalField.getText().toString().equals("")) {
                int intervalMinutes = Integer.parseInt(fragment.intervalField.getText().toString());
                if (intervalMinutes < 10) {
                    Toast.makeText(fragment.getActivity(), "Not allowed less than 10 minutes", Toast.LENGTH_SHORT).show();
                } else {
                    // Minutes become milliseconds; for example, 15 gives 900000, which is stored
                    // as a string.
                    int intervalMillis = intervalMinutes * 60000;
                    SharedPreferences.Editor editor = fragment.prefs.edit();
                    editor.putString("autoRefreshTimeInterval", String.valueOf(intervalMillis));
                    editor.commit();
                    Toast.makeText(fragment.getActivity(), "Settings Saved Successfully ", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            } else {
                // Turns the stored milliseconds back into minutes; with no stored value the
                // default 600000 gives 10.
                int intervalMinutes = Integer.parseInt(fragment.prefs.getString("autoRefreshTimeInterval", String.valueOf(10 * 60000))) / 60000;
                fragment.intervalField.setText(String.valueOf(intervalMinutes));
                Toast.makeText(fragment.getActivity(), "Refresh time can not be empty", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // ignore
        }
    }
}
