/*
 * Shows a modal dialog for editing the stored distance in metres. onCreateView loads the
 * preferences and fills the input with the saved "mDistance", or 500 when none is stored. It also
 * wires the Save and close controls. Save opens a confirmation whose positive button is a
 * SaveDistanceListener, which reads this fragment's public preferences and distanceInput fields.
 * onCreateDialog blocks dismissal by touching outside, by cancel and by Back, so the dialog closes
 * through its close button or a successful save.
 */
package app.doctors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.R;

public final class SettingsDialogFragment extends DialogFragment implements View.OnClickListener  {


    /**
     * Static, so every instance shares it; it is set in onCreateView and read in onResume, which
     * runs later in the fragment lifecycle.
     */
    public static DisplayMetrics displayMetrics;
    public SharedPreferences preferences;
    public View rootView;
    public EditText distanceInput;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // BackKeyListener consumes the Back key before the dialog can act on it.
        dialog.setOnKeyListener( new BackKeyListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.distance_frag_setting, container, false);
        displayMetrics = getResources().getDisplayMetrics();
        preferences = getActivity().getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        distanceInput = (EditText) rootView.findViewById(R.id.txtTime);
        // The default of 500 is the lowest value SaveDistanceListener accepts, so an untouched
        // field passes its check.
        int preferedDistance=preferences.getInt( "mDistance", 500);
        distanceInput.setText(String.valueOf(preferedDistance));

            Button backBtn = (Button) rootView.findViewById(R.id.setting_Save);
            backBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // Any exception while building the confirmation becomes a toast, and the
                        // settings dialog stays open.
                        showSaveConfirmation();
                    }catch (Exception e){
                        Toast.makeText(getActivity(), "Error setting refresh time", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        ImageView closeBtn = (ImageView) rootView.findViewById(R.id.closebtn);
        closeBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Dismissing here saves nothing, so "mDistance" keeps its previous value.
                    getDialog().dismiss();

                }
            });

        return rootView;

    }
    @Override
    public void onResume() {
        super.onResume();
        int width = displayMetrics.widthPixels;
        // Each time the dialog resumes, its window is sized again to wrap its content and centred
        // on screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }
    @Override
    public void onClick(View v) {

    }

    public void showSaveConfirmation() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle("Settings");
        adb.setMessage("Are you sure you want to save these settings ?");
        // The listener keeps a reference to this fragment so it can read the input on Save; Cancel
        // only cancels the confirmation and leaves the settings dialog open.
        adb.setPositiveButton("Save", new SaveDistanceListener( SettingsDialogFragment.this));
        adb.setNegativeButton("Cancel", new CancelListener());
        adb.show();
    }
}
