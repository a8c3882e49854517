/*
 * Attendance screen: the user picks a date and an attendance type, adds a description, and sends
 * the record to the server or stores it on the device. A fused location client connected in
 * onStart feeds onLocationChanged, and its lastLocation is used for an online send. Offline sends
 * and saves instead run LocationFetchTask, which waits for a GPS fix through LocationCollector.
 * SubmitAttendanceTask makes the SOAP call setAttendance and, depending on the reply, stores the
 * record as Executed or shows a matching notice. On any exception it stores the record as
 * UnExecuted. The date fields are filled by DatePickerClickListener and DateSetHandler.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.application.bmc.icipharma.Models.Att;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

import helpers.LocationCollector;
import helpers.NetworkChecker;

/**
 * Serves as the Play Services connection callback, the fused location listener and the click
 * listener of both the close and send buttons.
 */
public class execwindow1 extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {

	/**
	 * Stays null when checkPlayServices returned false in onCreate; onStart only connects when it
	 * was built.
	 */
	public GoogleApiClient apiClient;
	public Button closeButton;
	public Button sendButton;
	public EditText descriptionEdit;
	public Spinner typeSpinner;

	/**
	 * Set to today's date by DatePickerClickListener and used as the picker's start values;
	 * DateSetHandler does not write the pick back into them.
	 */
	public int selectedYear;
	public int selectedMonth;
	public int selectedDay;
	/**
	 * DateSetHandler sets this label to day-month-year, and onClick compares its text with "Select
	 * Date" to decide whether a date was picked.
	 */
	public TextView dateText;

	public SharedPreferences prefs;
	public NetworkChecker connectionChecker;

	public SqliteDataStore database;

	/**
	 * Month/day/year string from DateSetHandler, null until a date is picked; it is sent as
	 * parameter 6 of SubmitAttendanceTask and stored by the save-later path.
	 */
	public String selectedDate;

	public LocationManager locationManager;
	/**
	 * Most recent fused fix from onLocationChanged; while it is null, an online send is refused
	 * with a toast.
	 */
	public Location lastLocation;
	/**
	 * Written by LocationFetchTask when its fix arrives.
	 */
	public double longitude = 0;

	public FloatingActionButton cal;

	/**
	 * These are parallel lists with a placeholder at index 0 in both, so a spinner position
	 * indexes ATypeIds directly.
	 */
	public ArrayList<String> ATypeNames = new ArrayList<String>();
	public ArrayList<String> ATypeIds = new ArrayList<String>();
	/**
	 * Stays null when Play Services need an update in onCreate.
	 */
	public LocationRequest mLocationRequest;

	@Override
	public final void onConnected(Bundle arg0) {
		// Updates are only requested when fine or coarse permission is held; with neither, the
		// settings dialog is shown, no updates start and lastLocation stays null.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		} else {
			// Fixes arrive in this activity's onLocationChanged at the rate set in
			// mLocationRequest.
			LocationServices.FusedLocationApi.requestLocationUpdates(
					apiClient, mLocationRequest, execwindow1.this);

		}
	}

	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		Log.i("execwindow1", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
	}

	@Override
	public final void onConnectionSuspended(int arg0) {
		// A suspended connection is reconnected at once, and onConnected then requests updates
		// again.
		apiClient.connect();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attandance);
		cal = (FloatingActionButton) findViewById(R.id.calender);
		setTitle("Acme -SFE-CRM # Attendance Execution");
		prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
		// The client and request are only built when checkPlayServices passes; otherwise both stay
		// null.
		if (checkPlayServices()) {

			// Building the GoogleApi client
			synchronized (this) {
				GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);

				builder.addConnectionCallbacks(this);
				builder.addOnConnectionFailedListener(this);

				builder.addApi(LocationServices.API);

				apiClient = builder.build();
			}

			mLocationRequest = new LocationRequest();
			mLocationRequest.setInterval(7000);
			mLocationRequest.setFastestInterval(2500);
			mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			// At most three fixes arrive, 2.5 to 7 seconds apart, after which the fused updates
			// end and lastLocation keeps the last one.
			mLocationRequest.setNumUpdates(3);
		}
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();

		// Lifts StrictMode thread checks for the UI thread that runs onCreate.
		StrictMode.setThreadPolicy(policy);
		database = MainApplication.dataStore;
		connectionChecker = new NetworkChecker(execwindow1.this);

		typeSpinner = (Spinner) findViewById(R.id.type);
		descriptionEdit = (EditText) findViewById(R.id.desc);
		closeButton = (Button) findViewById(R.id.clse);
		sendButton = (Button) findViewById(R.id.sendbutton);
		dateText = (TextView) findViewById(R.id.txtDate);

		ATypeNames = new ArrayList<String>();
		ATypeIds = new ArrayList<String>();

		// The placeholder at index 0 keeps both lists aligned; with AttendanceTypeCount 2 each
		// list holds three entries, and spinner position 2 maps to AttendanceTypeID_1.
		ATypeNames.add(0, "Select Type");
		ATypeIds.add(0, "Select Type");
		// attendance types are cached in the shared preferences
		int count = prefs.getInt("AttendanceTypeCount", 0);
		// A missing count reads as 0, which leaves only the placeholder; a missing name or id
		// reads as an empty string.
		for (int i = 0; i < count; i++) {

			ATypeNames.add(prefs.getString("AttendanceTypeName_" + i, ""));
			ATypeIds.add(prefs.getString("AttendanceTypeID_" + i, ""));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, ATypeNames);
		typeSpinner.setPrompt("Select Type");
		typeSpinner.setAdapter(adapter);

		closeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		if (getCurrentFocus() != null) {
			getCurrentFocus().clearFocus();
		}

		// The floating calendar button opens the date picker, and the picked date lands in
		// selectedDate and dateText.
		this.cal.setOnClickListener(new DatePickerClickListener(this));


	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		this.getMenuInflater().inflate(R.menu.my, menu);
		return true;
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Every item looked up here is hidden on this screen; the welcome item is only retitled,
		// to the stored username when one exists.
		MenuItem menuItemrefresh = menu.findItem(R.id.refresh);
		MenuItem menuItemdetails = menu.findItem(R.id.sampledetails);
		MenuItem menuItemunplan = menu.findItem(R.id.unplan);
		MenuItem menuItemAttendance = menu.findItem(R.id.att1);
		MenuItem menuItemadminresetloc = menu.findItem(R.id.doclocreset);
		menuItemrefresh.setVisible(false);
		menuItemdetails.setVisible(false);
		menuItemunplan.setVisible(false);
		menuItemAttendance.setVisible(false);
		menuItemadminresetloc.setVisible(false);

		MenuItem menuItemCached = menu.findItem(R.id.menuCachedData);
		menuItemCached.setVisible(false);
		MenuItem menuItemLOGOUT = menu.findItem(R.id.logout);
		menuItemLOGOUT.setVisible(false);
		if (prefs.contains("username")) {
			String username = prefs.getString("username", null);
			MenuItem menuItemSave = menu.findItem(R.id.welcome);
			menuItemSave.setTitle(username);
		}

		return true;

	}

	/**
	 * For the update-required case, a recoverable error shows a non-cancellable Play Services
	 * dialog with request code 9000, and otherwise the activity toasts and finishes. Any other
	 * result code, including other errors, returns true, so the client is still built.
	 */
	public final boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// only the result code 2 blocks the screen
		if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			} else {
				Toast.makeText(getApplicationContext(),
						"This device is not supported.", Toast.LENGTH_LONG)
						.show();
				finish();
			}
			return false;
		}
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// The bottom-menu item opens the shared bottom sheet, the hidden items are consumed with
		// no action, and any other id goes to the superclass.
		switch (item.getItemId()) {

			case R.id.menubottom:
				AppHelper.showBottomSheetMenu(execwindow1.this);
				break;

			case R.id.refresh: {
				return true;
			}
			case R.id.logout: {
				return true;
			}
			case R.id.unplan: {
				return true;
			}
			case R.id.sampledetails: {
				return true;
			}
			case R.id.menuCachedData: {
				return true;
			}
			case R.id.att1: {
				return true;
			}
			case R.id.doclocreset: {
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Sends one attendance record through setAttendance. The parameters are, in order: employee
	 * id, description, type name, type id, latitude, longitude and the selected date.
	 */
	public final class SubmitAttendanceTask extends AsyncTask<String, Void, Void> {

		public final ProgressDialog progressDialog;

		public SubmitAttendanceTask(execwindow1 theActivity) {

			// Built in the constructor, so onPreExecute only sets the message and shows it; the
			// user cannot cancel it.
			this.progressDialog = new ProgressDialog(theActivity);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		public final void onPreExecute() {

			this.progressDialog.setMessage("Executing Call, please wait.");
			this.progressDialog.show();
		}

		@Override
		public final Void doInBackground(final String... parameters) {

			String nameSpace = "http://tempuri.org/";
			// Turns off HTTP keep-alive JVM-wide before the call, and the request also sends
			// Connection: close.
			System.setProperty("http.keepAlive", "false");
			String methodName1 = "setAttendance";

			String url = AppHelper.sfeServerUrl + "SchdulerDayView.asmx";

			try {

				SoapRequest request1 = new SoapRequest(nameSpace, methodName1);

				// Set all input params
				request1.addProperty("ID", parameters[3]);
				// Datetime is parameter 6, the picked selectedDate string, not the time of
				// sending.
				request1.addProperty("Datetime", parameters[6]);
				request1.addProperty("lat", parameters[4]);
				request1.addProperty("lng", parameters[5]);
				request1.addProperty("description", parameters[1]);
				request1.addProperty("empid", parameters[0]);

				final SoapEnvelope envelope1 = new SoapEnvelope();
				envelope1.dotNet = true;
				envelope1.bodyOut = (request1);
				HttpTransport androidHttpTransport1 = new HttpTransport(url);

				// The bearer token is read from preferences on each send.
				final String bearerToken = prefs.getString("bearerToken", "");
				final ArrayList<HttpHeader> headerList = new ArrayList<HttpHeader>();
				headerList.add(new HttpHeader("Authorization", "Bearer " + bearerToken));
				headerList.add(new HttpHeader("Connection", "close"));
				androidHttpTransport1.call("http://tempuri.org/" + methodName1, envelope1, headerList);
				// A null response falls to the server error notice; any other reply is matched by
				// its text.
				final SoapResult returnObj = (SoapResult) envelope1.getResponse();
				Runnable runnableObject = null;
				if (returnObj != null) {
					// Access denied is matched as a substring and the other replies must match
					// exactly; unmatched text shows the general error notice.
					if (returnObj.toString().contains("Access denied")) {
						runnableObject = new ExecWindowRefreshRunnable(
								execwindow1.this);
					} else if (returnObj.toString().equals("Successfully")) {
						// Only a Successfully reply stores the record as Executed, opens
						// DayViewActivity and finishes, then returns without posting a notice.
						database.openDatabase();
						database.insertAttLog(new Att(parameters[0],
								parameters[2], parameters[3], parameters[6],
								"Executed", parameters[4], parameters[5],
								parameters[1]));
						database.close();
						runOnUiThread(new SavedToastRunnable(execwindow1.this));
						startActivity(new Intent(execwindow1.this,
								DayViewActivity.class));
						finish();
						return null;
					} else if (returnObj.toString().equals("NotAllow")) {
						runnableObject = new MeetingAttendanceRunnable(
								execwindow1.this);
					} else if (returnObj.toString().equals("AlreadyMeetingStart")) {
						runnableObject = new AlreadyMarkedRunnable(
								execwindow1.this);
					} else if (returnObj.toString().equals("Not Active")) {
						runnableObject = new AttendanceTypeErrorRunnable(
								execwindow1.this);
					} else if (returnObj.toString().equals("Leave")) {
						runnableObject = new Execwindow1LeaveNotice(
								execwindow1.this);
					} else if (returnObj.toString().equals("AlreadyCallExceute")) {
						runnableObject = new Execwindow1ExistsNotice(
								execwindow1.this);
					} else {
						runnableObject = new ExecWindowErrorNotifier(
								execwindow1.this);
					}
				} else {
					runnableObject = new ExecWindowServerErrorNotifier(
							execwindow1.this);
				}

				// Notices are posted to the main thread because doInBackground runs on a worker
				// thread.
				runOnUiThread(runnableObject);
			} catch (Exception ex) {
				// Any failure, network errors included, stores the same record as UnExecuted on
				// the device before returning to DayViewActivity.
				database.openDatabase();
				database.insertAttLog(new Att(parameters[0], parameters[2],
						parameters[3], parameters[6], "UnExecuted",
						parameters[4], parameters[5], parameters[1]));
				database.close();
				runOnUiThread(new ServerOfflineNotifier(execwindow1.this));
				startActivity(new Intent(execwindow1.this, DayViewActivity.class));
				finish();
			}

			return null;
		}

		@Override
		public final void onPostExecute(final Void returnCode) {

			// Dismisses the progress dialog for every outcome that reaches onPostExecute,
			// including the early return after success.
			runOnUiThread(new AttendanceDialogDismissRunnable(this));

		}
	}

	/**
	 * Waits on a background thread for a GPS fix and stores it in the attendance record.
	 */
	public final class LocationFetchTask extends AsyncTask<Void, Void, ArrayList> {

		public ProgressDialog progressDialog;
		public LocationCollector locationCollector;
		/**
		 * Reference to the enclosing activity, for the runnables built with this task.
		 */
		public final execwindow1 activity = execwindow1.this;
		public final Att att;

		public LocationFetchTask(Att att) {
			this.att = att;
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			// Not cancellable; on the fix path it stays up until DismissProgressRunnable runs in
			// onPostExecute.
			progressDialog = new ProgressDialog(execwindow1.this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Processing...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			// GPS updates are requested on the UI thread with zero minimum time and distance,
			// feeding locationCollector, which doInBackground polls.
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			locationCollector = new LocationCollector();
			if (ContextCompat.checkSelfPermission(execwindow1.this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(execwindow1.this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
				// No updates would come in, so the task is cancelled before doInBackground waits on
				// locationCollector.
				progressDialog.dismiss();
				cancel(true);
				showPermissionDialog();
				return;
			} else {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationCollector);
			}
		}

		@Override
		public final ArrayList doInBackground(Void... params) {
			// Prepares a Looper for the worker thread when it has none.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			boolean waitingForFix = true;
			ArrayList locationdata = new ArrayList();

			// Spins until both coordinates are nonzero; a fix with either coordinate exactly 0
			// counts as no fix, and the loop ends only on such a fix.
			while (waitingForFix) {
				if (!((locationCollector.latitude == 0) || (locationCollector.longitude == 0))) {
					longitude = locationCollector.longitude;
					locationdata.add(String.valueOf(locationCollector.latitude));
					locationdata.add(String.valueOf(longitude));
					// LocationPermissionStopTask is posted to the UI thread once the fix is taken.
					runOnUiThread(new LocationPermissionStopTask(this));
					waitingForFix = false;
				}
			}
			return locationdata;
		}

		@Override
		public final void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

		@Override
		public final void onPostExecute(ArrayList result) {
			runOnUiThread(new DismissProgressRunnable(this));
			// Index 0 is latitude and index 1 is longitude, both strings, and they replace the 0.0
			// placeholders the Att was built with.
			att.lat = (String) result.get(0);
			att.lng = (String) result.get(1);
			runOnUiThread(new ShowLocationRunnable(this));
		}

	}

	@Override
	public void onClick(View view) {
		// The close button returns to DayViewActivity.
		if (view.getId() == R.id.clse) {
			startActivity(new Intent(execwindow1.this, DayViewActivity.class));
			finish();

		} else if (view.getId() == R.id.sendbutton) {
			// Sending needs a picked date, both GPS and network providers on, and a type other
			// than the placeholder, checked in that order; a Yes or Save-for-later dialog then
			// picks the path.
			if (!dateText.getText().equals("Select Date")) {
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// If either provider is off, the send is blocked by a non-cancellable dialog whose
				// OK opens location settings and finishes this activity.
				if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
					// set title
					dialogBuilder.setTitle("Location Services Not Active");
					dialogBuilder.setMessage("Please enable Location Services and GPS");

					dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent callGPSSettingIntent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivity(callGPSSettingIntent);
							finish();
						}
					});
					AlertDialog alert = dialogBuilder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.setCancelable(false);

					alert.setOnKeyListener(new BackKeyListener());
					alert.dismiss();
					alert.show();
					return;
				}
				int select = typeSpinner.getSelectedItemPosition();

				// Position 0 is the Select Type placeholder.
				if (select == 0) {
					showToast("Provide Attendance Type");
					return;
				}
				try {

					// Only the offline Yes path uses these, and it stamps the record with the time
					// this dialog was built rather than with selectedDate.
					final SimpleDateFormat dateFormat = new SimpleDateFormat(
							"MM/dd/yyyy HH:mm:ss");
					final Date now = new Date();

					final AlertDialog.Builder builder = new AlertDialog.Builder(
							execwindow1.this);
					builder.setTitle("Execute Call");
					builder.setMessage("Are you sure you want to send this now Or save it for later ? ");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							Boolean isInternetPresent = connectionChecker
									.isConnected();
							// Online, the latest fused fix is sent at once through
							// SubmitAttendanceTask; the fix is not refreshed here.
							if (isInternetPresent) {
								if (ContextCompat.checkSelfPermission(execwindow1.this, Manifest.permission.ACCESS_FINE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(execwindow1.this, Manifest.permission.ACCESS_COARSE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED) {
									showPermissionDialog();
									return;
								} else {
									if (lastLocation != null) {
										double fetchLatitude = lastLocation.getLatitude();
										double fetchLongitude = lastLocation.getLongitude();
										new SubmitAttendanceTask(execwindow1.this)
												.execute(prefs.getString("empid", ""),
														descriptionEdit.getText().toString(),
														typeSpinner.getSelectedItem().toString(),
														ATypeIds.get(typeSpinner.getSelectedItemPosition()).toString(),
														String.valueOf(fetchLatitude),
														String.valueOf(fetchLongitude),
														selectedDate);
									} else {
										Toast.makeText(
												execwindow1.this,
												"Couldn't get the location. Make sure location is enabled on the device",
												Toast.LENGTH_LONG).show();
									}

								}
							} else {
								// Offline, one enabled provider is enough, and LocationFetchTask
								// then waits for a GPS fix for the UnExecuted record.
								LocationManager locationManager2 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
								if (locationManager2
										.isProviderEnabled(LocationManager.GPS_PROVIDER)
										|| locationManager2
										.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

									new LocationFetchTask(new Att(prefs.getString(
											"empid", ""), typeSpinner.getSelectedItem()
											.toString(),
											ATypeIds.get(typeSpinner.getSelectedItemPosition()).toString(),
											dateFormat.format(now).toString(),
											"UnExecuted", String.valueOf(0.0),
											String.valueOf(0.0),
											descriptionEdit.getText()
													.toString())).execute();

								} else {
									Toast.makeText(
											execwindow1.this,
											"Couldn't get the location. Make sure location is enabled on the device",
											Toast.LENGTH_LONG).show();
									return;
								}

							}

						}
					});

					// Save for later takes the same LocationFetchTask path as offline Yes, but it
					// uses selectedDate as the record's date.
					builder.setNegativeButton("Save it for Later.",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													 int arg1) {
									LocationManager locationManager2 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
									if (locationManager2
											.isProviderEnabled(LocationManager.GPS_PROVIDER)
											|| locationManager2
											.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

										new LocationFetchTask(new Att(prefs
												.getString("empid", ""),
												typeSpinner.getSelectedItem().toString(),
												ATypeIds.get(typeSpinner.getSelectedItemPosition()).toString(),
												selectedDate, "UnExecuted",
												String.valueOf(0.0), String.valueOf(0.0),
												descriptionEdit.getText().toString()))
												.execute();

										return;
									} else {
										Toast.makeText(
												execwindow1.this,
												"Couldn't get the location. Make sure location is enabled on the device",
												Toast.LENGTH_LONG).show();
										return;
									}

								}
							});
					builder.show();
				} catch (Exception ex) {
					ex.getStackTrace();
				}
			} else {
				Toast.makeText(execwindow1.this, "Please Select Date First",
						Toast.LENGTH_SHORT).show();
				return;
			}

		}

	}

	@Override
	public final void onLocationChanged(Location location) {

		// Each fused update replaces the previous fix, up to the three the request allows.
		lastLocation = location;

	}

	@Override
	public final void onStop() {
		super.onStop();

	}

	@Override
	public final void onPause() {
		super.onPause();

	}

	@Override
	public final void onStart() {
		super.onStart();
		// Connecting leads to onConnected, which starts the location request.
		if (apiClient != null) {
			apiClient.connect();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Rechecked on each resume, so the update dialog shows again while an update is still
		// required.
		checkPlayServices();

	}

	public final void showToast(final String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onBackPressed() {
		// Back finishes this activity and goes to the home screen instead of the previous
		// activity.
		finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Non-cancellable dialog whose ok opens this app's system settings page with request code 20.
	 * It is shown from onConnected, LocationFetchTask and the online send path when neither
	 * location permission is held.
	 */
	public final void showPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(execwindow1.this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.custom_dialog, null);
		builder.setView(v);
		builder.setTitle("Permission Should be granted")
				.setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent();
						i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						i.setData(Uri.fromParts("package", getPackageName(), null));
						startActivityForResult(i, 20);
					}
				})
				.show();
	}
}
