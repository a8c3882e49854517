/*
 * Handles the Save button of the distance confirmation. It checks the number typed into the
 * settings dialog and stores it under "mDistance" in that fragment's shared preferences. It then
 * closes the settings dialog and adds a fresh DoctorListFragment on the back stack. It reads
 * distanceInput and preferences from the SettingsDialogFragment passed to its constructor, so that
 * fragment's view must already be created.
 */
package app.doctors;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SaveDistanceListener implements DialogInterface.OnClickListener {
    public final SettingsDialogFragment fragment ;

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {


        try {
            // Empty input only shows a toast. Non-numeric text such as "5km" makes Integer.valueOf
            // throw, and the catch below ends the click with no message.
            if (!fragment.distanceInput.getText().toString().equals("")) {


                int mydistance = Integer.valueOf(fragment.distanceInput.getText().toString());
                // The accepted range is 500 to 20000 inclusive: 499 and 20001 are rejected with a
                // toast, while 500 and 20000 are saved.
                if(mydistance<500){
                    Toast.makeText(fragment.getActivity(), "Distance Must be higher than 500 Metre", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(mydistance>20000){
                    Toast.makeText(fragment.getActivity(), "Distance Must be Less than 20000 Metre", Toast.LENGTH_SHORT).show();
                    return;
                }

                SharedPreferences.Editor myEditor;
                myEditor = fragment.preferences.edit();


                myEditor.putInt("mDistance", mydistance);
                // commit writes synchronously, so the value is stored before the new list fragment
                // is created below.
                myEditor.commit();
                fragment.getDialog().dismiss();
                DoctorListFragment doctorListFragment = new DoctorListFragment();
                FragmentActivity activity=(FragmentActivity)fragment.getActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The back-stack entry lets Back undo the add and return to the screen beneath.
                transaction.addToBackStack("DayViewActivity");
                // The fresh list is added (this FragmentManager moves only added fragments, so a
                // detach of a new one would leave it unshown).
                transaction.add(doctorListFragment, "DoctorListFragment");
                transaction.attach(doctorListFragment);
                transaction.commit();
            }else {
                Toast.makeText(fragment.getActivity(), "Distance can not be empty", Toast.LENGTH_SHORT).show();
                return;
            }
        }catch (Exception outsideException){

        }

    }

    public SaveDistanceListener(SettingsDialogFragment distanceSettings) {
        fragment = distanceSettings;
    }
}
