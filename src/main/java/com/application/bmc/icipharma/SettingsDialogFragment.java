/*
 * Dialog for the auto-refresh setting: a switch that turns the BmcServiceMain service on or off at
 * once, and a field showing the refresh interval in minutes. Both values live in the app's shared
 * preferences as strings: the switch as ON or OFF, and the interval in milliseconds. The dialog
 * cannot be closed by touching outside or by the back key. The close image dismisses it, and Save
 * opens a confirmation first.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.application.bmc.icipharma.Service.BmcServiceMain;
import com.application.bmc.icipharma.data.SqliteDataStore;

public final class SettingsDialogFragment extends DialogFragment implements View.OnClickListener {
	public SharedPreferences prefs;
	public Switch autoRefreshSwitch;
	public EditText intervalField;
	public View rootView;

	/**
	 * Static, set in onCreateView and read in onResume, so it holds the metrics of the most
	 * recently created instance.
	 */
	public static DisplayMetrics displayMetrics;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.frag_setting, container, false);

		new SqliteDataStore.DatabaseOpenHelper(getActivity());

		// Set dimensions for dialog window
		displayMetrics = getResources().getDisplayMetrics();
		this.prefs = getActivity().getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
		getDialog().getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		this.autoRefreshSwitch = this.rootView.findViewById(R.id.autoRefreshToggle);
		this.intervalField = this.rootView.findViewById(R.id.txtTime);
		final String refresh = this.prefs.getString("autoRefreshToggle", "OFF");
		// Only the exact value OFF leaves the switch unchecked, and a missing key reads as OFF.
		if (refresh.equals("OFF")) {
			this.autoRefreshSwitch.setChecked(false);
		} else {
			this.autoRefreshSwitch.setChecked(true);
		}

		// The interval is stored as milliseconds text and shown in whole minutes. The default
		// 600000 gives 10, and 90000 would show 1; a non-numeric stored value makes parseInt
		// throw.
		final int interval = Integer.parseInt(this.prefs.getString("autoRefreshTimeInterval", String.valueOf(10 * 60 * 1000))) / (60 * 1000);
		this.intervalField.setText(String.valueOf(interval));

		this.autoRefreshSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (SettingsDialogFragment.this.autoRefreshSwitch.isChecked()) {
					// service started
					final SharedPreferences.Editor editor = SettingsDialogFragment.this.prefs.edit();
					editor.putString("autoRefreshToggle", "ON");
					// commit writes synchronously, so the new state is saved before the service is
					// started.
					editor.commit();
					// From API level O, starting a service from the background is restricted, so
					// the foreground start call is used there.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						ContextCompat.startForegroundService(MainApplication.appContext, new Intent(MainApplication.appContext, BmcServiceMain.class));
					} else {
						MainApplication.appContext.startService(new Intent(MainApplication.appContext, BmcServiceMain.class));
					}

				} else {
					final SharedPreferences.Editor editor = SettingsDialogFragment.this.prefs.edit();
					editor.putString("autoRefreshToggle", "OFF");
					editor.commit();
					MainApplication.appContext.stopService(new Intent(MainApplication.appContext, BmcServiceMain.class));
				}
			}
		});

		final Button button = this.rootView.findViewById(R.id.setting_Save);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					// Failures while building the confirmation are caught and reported with a
					// toast.
					SettingsDialogFragment.this.showSaveConfirmation();
				} catch (final Exception e) {
					Toast.makeText(getActivity(), "Error setting refresh time", Toast.LENGTH_SHORT).show();
				}
			}
		});


		final ImageView imgClose = this.rootView.findViewById(R.id.closebtn);
		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		return this.rootView;
	}

    @Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void showSaveConfirmation() {
		// The Save button hands this fragment to AutoRefreshSaveListener, and Cancel uses
		// CancelDialogListener.
		AlertDialog.Builder alertdialog = new AlertDialog.Builder(
				getActivity());

		// Setting Dialog Title
		alertdialog.setTitle("Settings");

		// Setting Dialog Message
		alertdialog.setMessage("Are you sure you want to save these settings ?");

		// Setting Positive "Save" Button
		alertdialog.setPositiveButton("Save",
				new AutoRefreshSaveListener(this));

		// Setting Negative "Cancel" Button
		alertdialog.setNegativeButton("Cancel", new CancelDialogListener());

		// Showing Alert Message
		alertdialog.show();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Back presses are also swallowed by BackKeyBlocker before the dialog's own handling sees
		// them.
		dialog.setOnKeyListener(new BackKeyBlocker());
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		final int width = displayMetrics.widthPixels;
		final Window window = getDialog().getWindow();
		// The window is sized to its content again and centred each time the dialog resumes.
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
	}

	// Class that disables the back key for the dialog
	private final class BackKeyBlocker implements DialogInterface.OnKeyListener {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Returning true consumes the back key on both press and release, and every other key
			// falls through to default handling.
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
	}
}
