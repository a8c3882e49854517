/*
 * Records a manager's call on a doctor and sends it to a SOAP service or stores it locally.
 * onCreate builds the form from the shared SQLite store, shared preferences and fixed lists, can
 * prefill it from planner extras, and starts a fused location client that keeps currentLocation up
 * to date. The send button's onClick checks the time, date window, doctor, same-day repeat and up
 * to three sample quantities, then asks whether to execute now or save for later. Executing online
 * runs SaveCallTask, which on a positive reply updates call history, sample stock and the call
 * log. Offline or saved calls go through LocationCallTask, which waits for a GPS fix and appends
 * its coordinates to a tilde-separated record.
 */
package com.application.bmc.icipharma;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.application.bmc.icipharma.CustomSpinner.CustomSearchableSpinner;
import com.application.bmc.icipharma.Models.BmJoint;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import header.HttpHeader;
import helpers.LocationCollector;
import helpers.NetworkChecker;

import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own fused-location listener, Play services connection callback and click
 * handler, so onConnected registers this for location updates and the calendar and send buttons
 * both call onClick.
 */
public class ManagersExecutionActivity extends AppCompatActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {
	public Button sendButton;
	public SharedPreferences prefs;
	/**
	 * Doctor lists rebuilt together by loadDoctors; index i of each holds the same doctor row, and
	 * index 0 holds the "Select Doctor" placeholder, so doctorSpinner's selected position indexes
	 * all five.
	 */
	public ArrayList doctorCodes = new ArrayList();
	public ArrayList<String> doctorNames = new ArrayList<String>();
	public ArrayList doctorAddresses = new ArrayList();
	public ArrayList doctorIds = new ArrayList();
	public ArrayList doctorKols = new ArrayList();
	/**
	 * Reason labels and their codes share indices; the code list's placeholder text equals the
	 * label, which lets the send handlers map position 0 to "-1".
	 */
	public ArrayList reasonLabels = new ArrayList();
	public ArrayList reasonCodes = new ArrayList();
	/**
	 * productIds and productNames share indices with every product and reminder spinner, because
	 * one adapter over productNames serves all seven.
	 */
	public ArrayList productIds = new ArrayList();
	public ArrayList productNames = new ArrayList();
	public ArrayList productLabels = new ArrayList();
	public ArrayList giftIds = new ArrayList();
	public ArrayList giftNames = new ArrayList();
	public ArrayList giftLabels = new ArrayList();
	/**
	 * BmJoint objects for bmJointSpinner, with an id "0" placeholder prepended at index 0 by
	 * setupTimeSpinners.
	 */
	public ArrayList bmJoints = new ArrayList();
	/**
	 * Time labels shown in the start and end spinners; the planner prefill looks up its converted
	 * 24-hour times in these lists by exact text.
	 */
	public ArrayList startTimes = new ArrayList();
	public ArrayList endTimes = new ArrayList();
	/**
	 * ANDROID_ID read in onCreate and sent with every executed call as the MacAddress property.
	 */
	public String androidId;
	/**
	 * Latest fused location fix, written by onLocationChanged; it stays null until a fix arrives,
	 * and the Yes handler refuses to send online while it is null.
	 */
	public Location currentLocation;
	/**
	 * Mock location flag: from API 23 it is set from each fix's extras in onLocationChanged; below
	 * that, onClick sets it from the system mock_location setting.
	 */
	public boolean mockLocationEnabled = false;
	/**
	 * Holds the comma-separated package list built in onClick from mockLocationApps; it is sent as
	 * ApplicationPackages and, when not empty, also makes the Flag field true.
	 */
	public String macAddress = "";
	public String executionDateTime;
	public ArrayList mockLocationApps;
	public ArrayList sampleIds = new ArrayList();
	public ArrayList sampleNames = new ArrayList();
	public Bundle callExtras;
	/**
	 * True when the activity was opened from the planner; it copies a global flag, which onCreate
	 * then resets so the next launch starts blank.
	 */
	public boolean fromPlanner = false;
	public Boolean networkAvailable = Boolean.TRUE;
	/**
	 * Start-time state reset by setupTimeSpinners before the spinner listeners are attached.
	 */
	public int startTimeIndex;
	public boolean isStartReady, isEndReady;
	/**
	 * Planner id sent as isPlanned and as the first field of every call record; it keeps "No"
	 * unless the planner extras supply one.
	 */
	public String plannerId = "No";
	public TableRow kciRow1, kciRow2, kciRow3, kciRow4, kciRow6, kciRow7, kciRow8;
	public TableRow adiRow1, adiRow2, adiRow3, adiRow5, adiRow6, adiRow8, adiRow9, adiRow11, adiRow12, adiRow21, adiRow22, adiRow23;
	public TextView keyCallInfoText, additionalInfoText;
	public Spinner startTimeSpinner, endTimeSpinner, reasonSpinner, productSpinner1, productSpinner2, productSpinner3, productSpinner4, sampleSpinner1, sampleSpinner2, sampleSpinner3, giftSpinner, bmJointSpinner, productSpinner5, productSpinner6, productSpinner7;
	public CustomSearchableSpinner doctorSpinner;
	public EditText dateEditText, sampleQty1EditText, sampleQty2EditText, sampleQty3EditText, giftQuantityEditText, notesEditText, territoryEditText, addressEditText;
	public Button calendarButton;
	public CheckBox slmCheckBox, coachingCheckBox;
	/**
	 * Static, so these views are reachable from other classes without a reference to this
	 * activity; onCreate rebinds them each time.
	 */
	public static RadioGroup radioGroupType;
	public static RadioButton radioKol;
	public boolean doctorSelected = false;
	/**
	 * Database id of the chosen doctor, or empty when the placeholder is selected; loadProducts
	 * runs its queries only when it is non-empty.
	 */
	public String selectedDoctorId = "";
	/**
	 * Date currently chosen, with a zero-based month as DatePickerDialog uses; onCreateDialog
	 * seeds the picker from these values.
	 */
	public int pickedYear, pickedMonth, pickedDay;
	public String appVersion = "not available";
	public NetworkChecker networkChecker;
	public LocationManager locationManager;
	/**
	 * Longitude of the last fix taken by LocationCallTask, written from its background thread.
	 */
	public double currentLongitude = 0.0;
	public GoogleApiClient googleApiClient;
	public LocationRequest locationRequest;
	/**
	 * Shared store from MainApplication; each use opens it and closes it straight after, so no
	 * method here keeps it open between calls.
	 */
	public SqliteDataStore database;
	/**
	 * Set during validation for each sample that passes every check; SaveCallTask writes stock
	 * changes only for flagged samples after the server confirms.
	 */
	public boolean sample1Issued = false, sample2Issued = false, sample3Issued = false;
	/**
	 * Stock and per-doctor monthly totals read during validation and reused by
	 * saveSampleQuantities, so they must match the last successful validation.
	 */
	public int sample1Available = 0, sample2Available = 0, sample3Available = 0;
	public int sample1Allotted = 0, sample2Allotted = 0, sample3Allotted = 0;

	/**
	 * Request code passed with the app-settings intent from showPermissionDialog.
	 */
	protected static final int REQUEST_PERMISSION_SETTING = 20;

	/**
	 * Writes the picked date in the same unpadded month/day/year form that onClick splits on "/";
	 * monthOfYear is zero-based, so 0 with day 5 becomes "1/5/" followed by the year.
	 */
	public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			pickedYear = year;
			pickedMonth = monthOfYear;
			pickedDay = dayOfMonth;
			dateEditText.setText("" + (pickedMonth + 1) + "/" + pickedDay + "/"
					+ pickedYear);

		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_managers_execution);
		setTitle("Acme Ltd. -SFE-CRM # Call Execution");

		// The global flag is read once here; the planner branch below clears it so a restart of
		// this activity does not prefill again.
		fromPlanner = AppHelper.debugEnabled;
		prefs = getSharedPreferences(AppHelper.preferencesName,
				Context.MODE_PRIVATE);
		networkChecker = new NetworkChecker(getApplicationContext());
		networkAvailable = networkChecker.isConnected();
		Gson gson = new Gson();
		Type listTypeAccount = new CallJsonListType().getType();
		if (networkAvailable && prefs.contains("historyOfUpdateFullManagers")) {
			// date of the previous full data download
			String strDate = prefs.getString(
					"historyOfUpdateFullManagers", null);
			if (!strDate.equals("")) {
				Date downloadedDate = new Date(strDate);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(downloadedDate);
				Date currDate = new Date();
				long diff = Calendar.getInstance().getTimeInMillis()
						- calendar.getTimeInMillis();
				long days = TimeUnit.MILLISECONDS.toDays(diff);
			}
		}
		// versionName and ANDROID_ID are sent as AppVersion and MacAddress with each executed
		// call; if the package lookup fails, appVersion keeps "not available" and androidId stays
		// null.
		try {
			Context applicationContext = getApplicationContext();
			PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(
					applicationContext.getPackageName(), 0);
			appVersion = packageInfo.versionName;

			androidId = Settings.Secure.getString(getApplicationContext()
					.getContentResolver(), Settings.Secure.ANDROID_ID);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The client is built only when checkPlayServices returns true; otherwise googleApiClient
		// stays null, onStart skips connect and currentLocation is never set.
		if (checkPlayServices()) {
			buildGoogleApiClient();
			createLocationRequest();
		}
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		getResources().getDisplayMetrics();

		// permitAll switches off StrictMode detection for this thread, so disk and network calls
		// on the main thread are not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		this.keyCallInfoText = (TextView) this.findViewById(R.id.keycallinfo);
		this.additionalInfoText = (TextView) this.findViewById(R.id.additinfo);
		kciRow1 = (TableRow) findViewById(R.id.kci1);
		kciRow2 = (TableRow) findViewById(R.id.kci2);
		kciRow3 = (TableRow) findViewById(R.id.kci3);
		kciRow4 = (TableRow) findViewById(R.id.kci4);
		// Rows held only in locals are never toggled by the two headers and keep the visibility
		// set in the layout.
		TableRow kciRow5 = (TableRow) findViewById(R.id.kci5);
		kciRow6 = (TableRow) findViewById(R.id.kci6);
		kciRow7 = (TableRow) findViewById(R.id.kci7);
		kciRow8 = (TableRow) findViewById(R.id.kci8);

		adiRow1 = (TableRow) findViewById(R.id.adi1);
		adiRow2 = (TableRow) findViewById(R.id.adi2);
		adiRow3 = (TableRow) findViewById(R.id.adi3);
		TableRow adiRow4 = (TableRow) findViewById(R.id.adi4);
		adiRow5 = (TableRow) findViewById(R.id.adi5);
		adiRow6 = (TableRow) findViewById(R.id.adi6);
		TableRow adiRow7 = (TableRow) findViewById(R.id.adi7);
		adiRow8 = (TableRow) findViewById(R.id.adi8);
		adiRow9 = (TableRow) findViewById(R.id.adi9);
		TableRow adiRow10 = (TableRow) findViewById(R.id.adi10);
		adiRow11 = (TableRow) findViewById(R.id.adi11);
		adiRow12 = (TableRow) findViewById(R.id.adi12);
		TableRow adiRow13 = (TableRow) findViewById(R.id.adi13);
		TableRow adiRow14 = (TableRow) findViewById(R.id.adi14);
		TableRow adiRow15 = (TableRow) findViewById(R.id.adi15);
		TableRow adiRow16 = (TableRow) findViewById(R.id.adi16);
		TableRow adiRow17 = (TableRow) findViewById(R.id.adi17);
		TableRow adiRow18 = (TableRow) findViewById(R.id.adi18);
		TableRow adiRow19 = (TableRow) findViewById(R.id.adi19);
		TableRow adiRow20 = (TableRow) findViewById(R.id.adi20);
		adiRow21 = (TableRow) findViewById(R.id.adi21);
		adiRow22 = (TableRow) findViewById(R.id.adi22);
		adiRow23 = (TableRow) findViewById(R.id.adi23);

		// Works like an accordion: if the key rows are showing, they collapse and the additional
		// rows open; otherwise the key rows open and the additional rows collapse, with the plus
		// and minus icons flipped to match.
		keyCallInfoText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				if (kciRow1.getVisibility() != View.GONE) {

					kciRow1.setVisibility(View.GONE);

					kciRow2.setVisibility(View.GONE);
					kciRow3.setVisibility(View.GONE);
					kciRow4.setVisibility(View.GONE);
					kciRow6.setVisibility(View.GONE);
					kciRow7.setVisibility(View.GONE);
					kciRow8.setVisibility(View.GONE);
					keyCallInfoText.setBackgroundResource(R.drawable.plus);

					if (adiRow1.getVisibility() != View.VISIBLE) {
						adiRow1.setVisibility(View.VISIBLE);
						adiRow2.setVisibility(View.VISIBLE);
						adiRow3.setVisibility(View.VISIBLE);
						adiRow5.setVisibility(View.VISIBLE);
						adiRow6.setVisibility(View.VISIBLE);
						adiRow8.setVisibility(View.VISIBLE);
						adiRow9.setVisibility(View.VISIBLE);
						adiRow11.setVisibility(View.VISIBLE);
						adiRow12.setVisibility(View.VISIBLE);
						
						adiRow21.setVisibility(View.VISIBLE);
						adiRow22.setVisibility(View.VISIBLE);
						adiRow23.setVisibility(View.VISIBLE);
						additionalInfoText.setBackgroundResource(R.drawable.minus);

					}

				} else {

					kciRow1.setVisibility(View.VISIBLE);
					kciRow2.setVisibility(View.VISIBLE);
					kciRow3.setVisibility(View.VISIBLE);
					kciRow4.setVisibility(View.VISIBLE);
					kciRow6.setVisibility(View.VISIBLE);
					kciRow7.setVisibility(View.VISIBLE);
					kciRow8.setVisibility(View.VISIBLE);
					keyCallInfoText.setBackgroundResource(R.drawable.minus);

					if (adiRow1.getVisibility() != View.GONE) {
						adiRow1.setVisibility(View.GONE);

						adiRow2.setVisibility(View.GONE);
						adiRow3.setVisibility(View.GONE);
						adiRow5.setVisibility(View.GONE);
						adiRow6.setVisibility(View.GONE);
						adiRow8.setVisibility(View.GONE);
						adiRow9.setVisibility(View.GONE);
						adiRow11.setVisibility(View.GONE);
						adiRow12.setVisibility(View.GONE);
						
						adiRow21.setVisibility(View.GONE);
						adiRow22.setVisibility(View.GONE);
						adiRow23.setVisibility(View.GONE);
						additionalInfoText.setBackgroundResource(R.drawable.plus);

					}
				}

			}
		});

		// Mirror of the key-info handler: collapsing the additional rows opens the key rows and
		// the reverse, so after each tap one section is open and the other closed.
		additionalInfoText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				if (adiRow1.getVisibility() != View.GONE) {
					adiRow1.setVisibility(View.GONE);

					adiRow2.setVisibility(View.GONE);
					adiRow3.setVisibility(View.GONE);
					adiRow5.setVisibility(View.GONE);
					adiRow6.setVisibility(View.GONE);
					adiRow8.setVisibility(View.GONE);
					adiRow9.setVisibility(View.GONE);
					adiRow11.setVisibility(View.GONE);
					adiRow12.setVisibility(View.GONE);
					adiRow12.setVisibility(View.GONE);
					
					adiRow21.setVisibility(View.GONE);
					adiRow22.setVisibility(View.GONE);
					adiRow23.setVisibility(View.GONE);
					additionalInfoText.setBackgroundResource(R.drawable.plus);

					if (kciRow1.getVisibility() != View.VISIBLE) {
						kciRow1.setVisibility(View.VISIBLE);
						kciRow2.setVisibility(View.VISIBLE);
						kciRow3.setVisibility(View.VISIBLE);
						kciRow4.setVisibility(View.VISIBLE);
						kciRow6.setVisibility(View.VISIBLE);
						kciRow7.setVisibility(View.VISIBLE);
						kciRow8.setVisibility(View.VISIBLE);
						keyCallInfoText
								.setBackgroundResource(R.drawable.minus);
					}

				} else {

					adiRow1.setVisibility(View.VISIBLE);
					adiRow2.setVisibility(View.VISIBLE);
					adiRow3.setVisibility(View.VISIBLE);
					adiRow5.setVisibility(View.VISIBLE);
					adiRow6.setVisibility(View.VISIBLE);
					adiRow8.setVisibility(View.VISIBLE);
					adiRow9.setVisibility(View.VISIBLE);
					adiRow11.setVisibility(View.VISIBLE);
					adiRow12.setVisibility(View.VISIBLE);
					adiRow12.setVisibility(View.VISIBLE);
					
					adiRow21.setVisibility(View.VISIBLE);
					adiRow22.setVisibility(View.VISIBLE);
					adiRow23.setVisibility(View.VISIBLE);
					additionalInfoText
							.setBackgroundResource(R.drawable.minus);

					if (kciRow1.getVisibility() != View.GONE) {

						kciRow1.setVisibility(View.GONE);
						kciRow2.setVisibility(View.GONE);
						kciRow3.setVisibility(View.GONE);
						kciRow4.setVisibility(View.GONE);
						kciRow6.setVisibility(View.GONE);
						kciRow7.setVisibility(View.GONE);
						kciRow8.setVisibility(View.GONE);
						keyCallInfoText
								.setBackgroundResource(R.drawable.plus);

					}

				}

			}
		});
		// Simulated tap that sets the starting state: if adiRow1 is shown in the layout, the
		// additional rows collapse and the key rows open; if it is hidden, the reverse.
		additionalInfoText.performClick();

		this.database = MainApplication.dataStore;

		// Rebuilt with the activity context after the one made with the application context above.
		networkChecker = new NetworkChecker(this);

		startTimeSpinner = (Spinner) findViewById(R.id.st);
		endTimeSpinner = (Spinner) findViewById(R.id.et);
		doctorSpinner = (CustomSearchableSpinner) findViewById(R.id.doc);
		reasonSpinner = (Spinner) findViewById(R.id.reason);
		productSpinner1 = (Spinner) findViewById(R.id.p1);
		productSpinner2 = (Spinner) findViewById(R.id.p2);
		productSpinner3 = (Spinner) findViewById(R.id.p3);
		productSpinner4 = (Spinner) findViewById(R.id.p4);
		sampleSpinner1 = (Spinner) findViewById(R.id.s1);
		sampleSpinner2 = (Spinner) findViewById(R.id.s2);
		sampleSpinner3 = (Spinner) findViewById(R.id.s3);
		productSpinner5 = (Spinner) findViewById(R.id.r1);
		productSpinner6 = (Spinner) findViewById(R.id.r2);
		productSpinner7 = (Spinner) findViewById(R.id.r3);
		giftSpinner = (Spinner) findViewById(R.id.gift);
		bmJointSpinner = (Spinner) findViewById(R.id.bmjointVisit);
		dateEditText = (EditText) findViewById(R.id.dcrdt);
		territoryEditText = (EditText) findViewById(R.id.terr);
		addressEditText = (EditText) findViewById(R.id.address);
		sampleQty1EditText = (EditText) findViewById(R.id.sq1);
		sampleQty2EditText = (EditText) findViewById(R.id.sq2);
		sampleQty3EditText = (EditText) findViewById(R.id.sq3);
		giftQuantityEditText = (EditText) findViewById(R.id.giftQuantity);
		notesEditText = (EditText) findViewById(R.id.note);
		calendarButton = (Button) findViewById(R.id.calenderdcr);
		sendButton = (Button) findViewById(R.id.sendbutton);
		CheckBox flmCheckBoxjv = (CheckBox) findViewById(R.id.flm);
		slmCheckBox = (CheckBox) findViewById(R.id.slm);
		coachingCheckBox = (CheckBox) findViewById(R.id.coaching);
		// Hidden from the user, but its checked state is still read and sent as the slm value.
		slmCheckBox.setVisibility(View.GONE);

		radioGroupType = (RadioGroup) findViewById(R.id.radioType);
		radioKol = (RadioButton) findViewById(R.id.radioKol);

		// Choosing the hierarchy option needs a connection and opens HierarchyDialogFragment;
		// choosing KOL rebuilds the doctor list from the local store.
		radioGroupType
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.radioHierarchy:

							networkChecker = new NetworkChecker(ManagersExecutionActivity.this);
							networkAvailable = networkChecker.isConnected();
							if (networkAvailable) {
								// Any earlier fragment tagged "dialog" is removed first so two
								// hierarchy dialogs never stack, and the back stack entry lets
								// Back close it.
								FragmentTransaction ft = getFragmentManager().beginTransaction();
								Fragment prev = getFragmentManager().findFragmentByTag("dialog");
								if (prev != null) {
									ft.remove(prev);
								}
								ft.addToBackStack(null);
								new HierarchyDialogFragment().show(ft, "dialog");
							} else {
								AlertDialog.Builder alert = new AlertDialog.Builder(
										ManagersExecutionActivity.this);
								alert.setTitle("Alert");
								alert.setMessage("Internet Connection Required For Hierarchy Doctor Selection");
								alert.setPositiveButton("Try Again",
										new CheckAllowedOnClickListener());
								alert.show();
							}
							break;
						case R.id.radioKol:
							loadDoctors();
							break;

						default:
							break;
						}
					}

				});

		// Defaults the call date to today in the same unpadded format the date picker writes.
		Calendar c = Calendar.getInstance();
		pickedYear = c.get(Calendar.YEAR);
		pickedMonth = c.get(Calendar.MONTH);
		pickedDay = c.get(Calendar.DAY_OF_MONTH);
		String dateHold = (pickedMonth + 1) + "/" + pickedDay + "/"
				+ pickedYear;

		dateEditText.setText(dateHold);

		// Disabled so the date can change only through the picker, which keeps the month/day/year
		// form that onClick and saveSampleQuantities split on "/".
		dateEditText.setEnabled(false);
		calendarButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		try {
			// setupTimeSpinners also loads doctors, gifts, reasons and the BM list, so it must run
			// before the planner prefill, which looks up entries in startTimes, endTimes and
			// doctorNames.
			this.setupTimeSpinners();

			if (fromPlanner) {
				try {
					AppHelper.debugEnabled = false;
					callExtras = getIntent().getExtras();

					// The st and et extras are read as three space-separated parts, date, time and
					// AM or PM; index 1 is the time, index 2 the marker and index 0 the date put
					// into the date box.
					String starttime = callExtras.getString("st").split(" ")[1];
					String endtime = callExtras.getString("et").split(" ")[1];
					this.plannerId = callExtras.getString("plannerid").toString();

					// convert 12-hour PM times to 24-hour times
					if (callExtras.getString("st").split(" ")[2].equals("PM")) {
						if (Integer.valueOf(starttime.split(":")[0]) != 12) {
							starttime = Integer.valueOf(Integer
									.valueOf(starttime.split(":")[0])
									+ 12)
									+ ":"
									+ starttime.split(":")[1]
									+ ":"
									+ starttime.split(":")[2];
						}
					}
					if (callExtras.getString("et").split(" ")[2].equals("PM")) {
						if (Integer.valueOf(endtime.split(":")[0]) != 12) {
							endtime = Integer.valueOf(Integer
									.valueOf(endtime.split(":")[0])
									+ 12)
									+ ":"
									+ endtime.split(":")[1]
									+ ":"
									+ endtime.split(":")[2];
						}
					}
					startTimeSpinner.setSelection(startTimes.indexOf(starttime));
					endTimeSpinner.setSelection(endTimes.indexOf(endtime));
					dateEditText.setText(callExtras.getString("st").split(" ")[0]);
					String code = callExtras.getString("docode").trim();
					String name = callExtras.getString("docname").trim();
					// Looks up the exact label code-name in doctorNames; a miss gives -1, so
					// doctorIds.get throws and the catch below restarts the activity, which opens
					// blank because the global flag is already false.
					int position = doctorNames.indexOf(code + "-" + name);
					doctorSpinner.setSelection(position);
					// Doctor and times are locked so the call stays tied to the planned slot.
					doctorSpinner.setEnabled(false);
					startTimeSpinner.setEnabled(false);
					endTimeSpinner.setEnabled(false);
					selectedDoctorId = (String) doctorIds.get(position);

					notesEditText.setText(callExtras.getString("desc"));

					// Loads products and samples for the prefilled doctor, since selectedDoctorId
					// is set directly here rather than through the selection listener.
					loadProducts("1");

				} catch (Exception e) {
					// Any missing extra or failed lookup lands here: the user is told to refresh
					// data and a fresh, unprefilled copy of this activity replaces the current
					// one.
					showToast("Records missing for this call\nTry Refreshing Data");
					Intent intent = new Intent(this, ManagersExecutionActivity.class);
					startActivity(intent);
					finish();
				}

			}
		} catch (Exception e) {
			showToast("Records missing for this call\nTry Refreshing Data");
			Intent intent = new Intent(this, ManagersExecutionActivity.class);
			startActivity(intent);
			finish();
		}
		// Clears the focus and hides the soft keyboard.
		if (getCurrentFocus() != null) {
			getCurrentFocus().clearFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// googleApiClient is null when Play services were unavailable in onCreate, so no
		// connection is attempted.
		if (googleApiClient != null) {
			googleApiClient.connect();
		}

	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rechecks each time the activity returns, so an update prompt or the unsupported-device
		// finish can still happen after onCreate.
		checkPlayServices();
	}

	@Override
	public final void onPause() {
		super.onPause();

	}

	@Override
	public final void onStop() {
		super.onStop();

	}

	@Override
	public final void onBackPressed() {
		// Back finishes this screen and opens the home screen rather than returning to the
		// previous activity.
		finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public final Dialog onCreateDialog(int _id) {
		// Every dialog id gives the date picker, opened by showDialog(0) from the calendar button
		// and seeded with the last picked date.
		return new DatePickerDialog(this, dateSetListener, pickedYear,
				pickedMonth, pickedDay);
	}

	/**
	 * Rebuilds the five parallel doctor lists from getDoctorsOfEmployeeLists rows, whose fields
	 * read by index are 0 code, 1 name, 2 id, 3 address and 4 KOL value; the spinner label is
	 * code-name-KOL.
	 */
	public final void loadDoctors() {
		// New list objects are created rather than cleared, so the adapter set below is bound to
		// these lists, not to any older ones.
		doctorNames = new ArrayList<String>();
		doctorCodes = new ArrayList();
		doctorAddresses = new ArrayList();
		doctorIds = new ArrayList();
		doctorKols = new ArrayList();
		doctorNames.add(0, "Select Doctor");
		doctorCodes.add(0, "Select Doctor");
		doctorAddresses.add(0, "Select Doctor");
		doctorIds.add(0, "Select Doctor");
		doctorKols.add(0, "Select Doctor");
		database.openDatabase();
		ArrayList docLists = database.getDoctorsOfEmployeeLists();
		database.close();
		for (int i = 0; i < docLists.size(); i++) {
			List doctor = (List) docLists.get(i);
			doctorNames.add(((String) doctor.get(0)) + "-"
					+ ((String) doctor.get(1)) + "-"
					+ ((String) doctor.get(4)));
			doctorCodes.add((String) doctor.get(0));
			doctorAddresses.add((String) doctor.get(3));
			doctorIds.add((String) doctor.get(2));
			doctorKols.add((String) doctor.get(4));
		}

		ArrayAdapter<String> doctorAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, doctorNames);
		doctorSpinner.setPrompt("Select Doctor");
		doctorSpinner.setAdapter(doctorAdapter);

		doctorSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// A real doctor fills the territory from the "hrchy" preference and the
						// address from doctorAddresses; the placeholder clears both and empties
						// selectedDoctorId.
						if (position != 0) {
							selectedDoctorId = (String) doctorIds.get(position);
							territoryEditText.setText(prefs.getString("hrchy", ""));
							addressEditText.setText((CharSequence) doctorAddresses
									.get(position));
						} else {
							selectedDoctorId = "";
							territoryEditText.setText("");
							addressEditText.setText("");
						}
						// Runs on every selection, including the placeholder, so product and
						// sample choices are reset whenever the doctor changes.
						loadProducts("1");
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Reloads products and samples for selectedDoctorId; kols filters both the doctor link table
	 * and the SKU table, and with no doctor chosen each list holds only its placeholder.
	 */
	public final void loadProducts(String kols) {
		productIds = new ArrayList();
		productNames = new ArrayList();
		productLabels = new ArrayList();
		productIds.add(0, "Select Product");
		productNames.add(0, "Select Product");
		productLabels.add(0, "Select Product");
		if (!selectedDoctorId.equals("")) {
			database.openDatabase();
			ArrayList prdtLists = new ArrayList();
			// kols is bound twice so the doctor link and the product row must both carry the same
			// KOL value.
			String[] queryArgs = { selectedDoctorId, kols, kols };
			try {
				// SkuId=0 keeps one product-level row per product; if the query throws, the error
				// is printed and the list keeps only the rows read so far.
				Cursor cursor = database.db.rawQuery(
						"Select b.ProdId,b.SkuId,b.Name from ProductDoctors a inner join ProductsSku b on a.ProdId=b.ProdId WHERE b.SkuId=0 AND a.DoctorId=? AND a.KOL=? AND b.KOL=?",
						queryArgs);
				int prodIdIndex = cursor.getColumnIndex("ProdId");
				int skuIdIndex = cursor.getColumnIndex("SkuId");
				int nameIndex = cursor.getColumnIndex("Name");
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ArrayList product = new ArrayList();
					product.add(cursor.getString(prodIdIndex));
					product.add(cursor.getString(skuIdIndex));
					product.add(cursor.getString(nameIndex));
					prdtLists.add(product);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the id and name are kept; the row's SkuId is read but not copied into the
			// lists.
			database.close();
			for (int i = 0; i < prdtLists.size(); i++) {
				ArrayList product = (ArrayList) prdtLists.get(i);
				productIds.add((String) product.get(0));
				productNames.add((String) product.get(2));
			}
		}

		// one adapter is shared by all product and reminder spinners
		ArrayAdapter<String> productAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, productNames);
		productSpinner1.setPrompt("Select Product");
		productSpinner1.setAdapter(productAdapter);

		// Blocks choosing a product already picked in spinners 2 to 4: since all share one
		// adapter, each lookup gives that spinner's selected position, and a nonzero match with
		// this position resets this spinner to the placeholder.
		productSpinner1
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = productSpinner2.getSelectedItem()
								.toString();
						String pro3 = productSpinner3.getSelectedItem()
								.toString();
						String pro4 = productSpinner4.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner2, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner3, pro3));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner4, pro4));

						// Example: spinner 2 shows position 3, so picking position 3 here matches,
						// resets this spinner to 0 and shows the toast; position 0 is never
						// blocked because zero matches are skipped.
						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									productSpinner1.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}
						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		productSpinner2.setPrompt("Select Product");
		productSpinner2.setAdapter(productAdapter);
		// Same rule for spinner 2 against spinners 1, 3 and 4.
		productSpinner2
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = productSpinner1.getSelectedItem()
								.toString();
						String pro3 = productSpinner3.getSelectedItem()
								.toString();
						String pro4 = productSpinner4.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner1, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner3, pro3));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner4, pro4));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									productSpinner2.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}
						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		productSpinner3.setPrompt("Select Product");
		productSpinner3.setAdapter(productAdapter);
		// Same rule for spinner 3 against spinners 1, 2 and 4.
		productSpinner3
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = productSpinner1.getSelectedItem()
								.toString();
						String pro3 = productSpinner2.getSelectedItem()
								.toString();
						String pro4 = productSpinner4.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner1, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner2, pro3));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner4, pro4));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									productSpinner3.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		productSpinner4.setPrompt("Select Product");
		productSpinner4.setAdapter(productAdapter);
		// Same rule for spinner 4 against spinners 1 to 3.
		productSpinner4
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = productSpinner1.getSelectedItem()
								.toString();
						String pro3 = productSpinner2.getSelectedItem()
								.toString();
						String pro4 = productSpinner3.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner1, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner2, pro3));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner3, pro4));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									productSpinner4.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		sampleIds = new ArrayList();
		sampleNames = new ArrayList();
		sampleIds.add(0, "Select Sample");
		sampleNames.add(0, "Select Sample");
		if (!selectedDoctorId.equals("")) {
			database.openDatabase();
			// Sample rows come from getSkuProducts; field 1 is the sample id and field 2 its name.
			ArrayList<ArrayList<String>> skuLists = database.getSkuProducts(selectedDoctorId);
			database.close();
			for (int i = 0; i < skuLists.size(); i++) {
				ArrayList<String> sku = skuLists.get(i);
				sampleIds.add(sku.get(1));
				sampleNames.add(sku.get(2));
			}
		}

		// the same sample cannot be chosen in two sample spinners
		ArrayAdapter<String> sampleAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, sampleNames);
		sampleSpinner1.setPrompt("Select Sample");
		sampleSpinner1.setAdapter(sampleAdapter);

		// Sample spinners apply the same duplicate rule among themselves, comparing positions
		// within the shared sample adapter.
		sampleSpinner1
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = sampleSpinner2.getSelectedItem()
								.toString();
						String pro3 = sampleSpinner3.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, sampleSpinner2, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, sampleSpinner3, pro3));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									sampleSpinner1.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		sampleSpinner2.setPrompt("Select Sample");
		sampleSpinner2.setAdapter(sampleAdapter);

		// Same rule for sample spinner 2 against samples 1 and 3.
		sampleSpinner2
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = sampleSpinner1.getSelectedItem()
								.toString();
						String pro3 = sampleSpinner3.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, sampleSpinner1, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, sampleSpinner3, pro3));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									sampleSpinner2.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		sampleSpinner3.setPrompt("Select Sample");
		sampleSpinner3.setAdapter(sampleAdapter);

		// Same rule for sample spinner 3 against samples 1 and 2.
		sampleSpinner3
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = sampleSpinner1.getSelectedItem()
								.toString();
						String pro3 = sampleSpinner2.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, sampleSpinner1, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, sampleSpinner2, pro3));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									sampleSpinner3.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// Reminder spinners use the product adapter but are checked only against each other, so a
		// reminder may repeat one of products 1 to 4.
		productSpinner5.setPrompt("Select Product");
		productSpinner5.setAdapter(productAdapter);
		productSpinner5
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = productSpinner6.getSelectedItem()
								.toString();
						String pro3 = productSpinner7.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner6, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner7, pro3));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									productSpinner5.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		productSpinner6.setPrompt("Select Product");
		productSpinner6.setAdapter(productAdapter);
		// Same rule for reminder 2 against reminders 1 and 3.
		productSpinner6
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = productSpinner5.getSelectedItem()
								.toString();
						String pro3 = productSpinner7.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner5, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner7, pro3));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									productSpinner6.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		productSpinner7.setPrompt("Select Product");
		productSpinner7.setAdapter(productAdapter);
		// Same rule for reminder 3 against reminders 1 and 2.
		productSpinner7
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String pro2 = productSpinner5.getSelectedItem()
								.toString();
						String pro3 = productSpinner6.getSelectedItem()
								.toString();
						ArrayList p = new ArrayList();
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner5, pro2));
						p.add(findSpinnerPosition(ManagersExecutionActivity.this, productSpinner6, pro3));

						for (int i = 0; i < p.size(); i++) {
							if ((Integer) p.get(i) != 0) {
								if ((Integer) p.get(i) == position) {
									productSpinner7.setSelection(0);
									Toast.makeText(ManagersExecutionActivity.this,
											"This Cannot be selected",
											Toast.LENGTH_SHORT).show();
									break;
								}
							}

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	// position of the first item equal to value (ignoring case), or 0
	public static int findSpinnerPosition(ManagersExecutionActivity activity, Spinner spinner, String value) {
		// Returns the first case-insensitive match; a value not found also gives 0, the same as
		// the placeholder, so callers treat both as nothing chosen.
		int position = 0;
		for (int j = 0; j < spinner.getCount(); j++) {
			if (spinner.getItemAtPosition(j).toString()
					.equalsIgnoreCase(value)) {
				position = j;
				// Setting j to the count ends the loop after the first match.
				j = spinner.getCount();
			}
		}
		return position;
	}

	public final void setupTimeSpinners() {
		// 66 entries: the placeholder, every quarter hour from 8:00:00 to 23:45:00 and a final
		// 23:59:00, with unpadded 24-hour hours to match the planner conversion.
		startTimes = new ArrayList();
		startTimes.add(0, "Select Time");
		startTimes.add("8:00:00");
		startTimes.add("8:15:00");
		startTimes.add("8:30:00");
		startTimes.add("8:45:00");
		startTimes.add("9:00:00");
		startTimes.add("9:15:00");
		startTimes.add("9:30:00");
		startTimes.add("9:45:00");
		startTimes.add("10:00:00");
		startTimes.add("10:15:00");
		startTimes.add("10:30:00");
		startTimes.add("10:45:00");
		startTimes.add("11:00:00");
		startTimes.add("11:15:00");
		startTimes.add("11:30:00");
		startTimes.add("11:45:00");
		startTimes.add("12:00:00");
		startTimes.add("12:15:00");
		startTimes.add("12:30:00");
		startTimes.add("12:45:00");
		startTimes.add("13:00:00");
		startTimes.add("13:15:00");
		startTimes.add("13:30:00");
		startTimes.add("13:45:00");
		startTimes.add("14:00:00");
		startTimes.add("14:15:00");
		startTimes.add("14:30:00");
		startTimes.add("14:45:00");
		startTimes.add("15:00:00");
		startTimes.add("15:15:00");
		startTimes.add("15:30:00");
		startTimes.add("15:45:00");
		startTimes.add("16:00:00");
		startTimes.add("16:15:00");
		startTimes.add("16:30:00");
		startTimes.add("16:45:00");
		startTimes.add("17:00:00");
		startTimes.add("17:15:00");
		startTimes.add("17:30:00");
		startTimes.add("17:45:00");
		startTimes.add("18:00:00");
		startTimes.add("18:15:00");
		startTimes.add("18:30:00");
		startTimes.add("18:45:00");
		startTimes.add("19:00:00");
		startTimes.add("19:15:00");
		startTimes.add("19:30:00");
		startTimes.add("19:45:00");
		startTimes.add("20:00:00");
		startTimes.add("20:15:00");
		startTimes.add("20:30:00");
		startTimes.add("20:45:00");
		startTimes.add("21:00:00");
		startTimes.add("21:15:00");
		startTimes.add("21:30:00");
		startTimes.add("21:45:00");
		startTimes.add("22:00:00");
		startTimes.add("22:15:00");
		startTimes.add("22:30:00");
		startTimes.add("22:45:00");
		startTimes.add("23:00:00");
		startTimes.add("23:15:00");
		startTimes.add("23:30:00");
		startTimes.add("23:45:00");
		startTimes.add("23:59:00");
		
		// The end list repeats the start list but is a separate object, so each spinner has its
		// own adapter.
		endTimes = new ArrayList();
		endTimes.add(0, "Select Time");
		endTimes.add("8:00:00");
		endTimes.add("8:15:00");
		endTimes.add("8:30:00");
		endTimes.add("8:45:00");
		endTimes.add("9:00:00");
		endTimes.add("9:15:00");
		endTimes.add("9:30:00");
		endTimes.add("9:45:00");
		endTimes.add("10:00:00");
		endTimes.add("10:15:00");
		endTimes.add("10:30:00");
		endTimes.add("10:45:00");
		endTimes.add("11:00:00");
		endTimes.add("11:15:00");
		endTimes.add("11:30:00");
		endTimes.add("11:45:00");
		endTimes.add("12:00:00");
		endTimes.add("12:15:00");
		endTimes.add("12:30:00");
		endTimes.add("12:45:00");
		endTimes.add("13:00:00");
		endTimes.add("13:15:00");
		endTimes.add("13:30:00");
		endTimes.add("13:45:00");
		endTimes.add("14:00:00");
		endTimes.add("14:15:00");
		endTimes.add("14:30:00");
		endTimes.add("14:45:00");
		endTimes.add("15:00:00");
		endTimes.add("15:15:00");
		endTimes.add("15:30:00");
		endTimes.add("15:45:00");
		endTimes.add("16:00:00");
		endTimes.add("16:15:00");
		endTimes.add("16:30:00");
		endTimes.add("16:45:00");
		endTimes.add("17:00:00");
		endTimes.add("17:15:00");
		endTimes.add("17:30:00");
		endTimes.add("17:45:00");
		endTimes.add("18:00:00");
		endTimes.add("18:15:00");
		endTimes.add("18:30:00");
		endTimes.add("18:45:00");
		endTimes.add("19:00:00");
		endTimes.add("19:15:00");
		endTimes.add("19:30:00");
		endTimes.add("19:45:00");
		endTimes.add("20:00:00");
		endTimes.add("20:15:00");
		endTimes.add("20:30:00");
		endTimes.add("20:45:00");
		endTimes.add("21:00:00");
		endTimes.add("21:15:00");
		endTimes.add("21:30:00");
		endTimes.add("21:45:00");
		endTimes.add("22:00:00");
		endTimes.add("22:15:00");
		endTimes.add("22:30:00");
		endTimes.add("22:45:00");
		endTimes.add("23:00:00");
		endTimes.add("23:15:00");
		endTimes.add("23:30:00");
		endTimes.add("23:45:00");
		endTimes.add("23:59:00");
		
		ArrayAdapter<String> startTimeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, startTimes);
		ArrayAdapter<String> endTimeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, endTimes);
		// These fields are reset before the listeners are attached, since setting an adapter can
		// fire a selection callback.
		startTimeIndex = 0;
		isStartReady = true;
		isEndReady = true;
		startTimeSpinner.setPrompt("Select Start Time");
		startTimeSpinner.setAdapter(startTimeAdapter);
		endTimeSpinner.setPrompt("Select End Time");
		endTimeSpinner.setAdapter(endTimeAdapter);

		startTimeSpinner.setOnItemSelectedListener(new ManagerPeriodSelectionListener(this));
		endTimeSpinner.setOnItemSelectedListener(new ManagerSpinnerListener(this));

		// Doctors are loaded here, which puts them in place before the planner prefill in onCreate
		// runs.
		this.loadDoctors();

		giftIds = new ArrayList();
		giftNames = new ArrayList();
		giftLabels = new ArrayList();
		giftIds.add(0, "Select Gift");
		giftNames.add(0, "Select Gift");
		giftLabels.add(0, "Select Gift");
		// Gifts come from preferences: giftArraySize gives the count and giftid_i and giftname_i
		// each entry; a missing id reads as 0 and a missing name as empty.
		if (prefs.contains("giftArraySize")) {
			for (int i = 0; i < prefs.getInt("giftArraySize", 0); i++) {
				giftIds.add(String.valueOf(prefs.getInt("giftid_" + i, 0)));
				giftNames.add(prefs.getString("giftname_" + i, ""));
			}
		}
		ArrayAdapter<String> giftAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, giftNames);
		giftSpinner.setPrompt("Select Gift");
		giftSpinner.setAdapter(giftAdapter);

		// Fixed reason list; "Clinic Closed" sends code "2", "N/A" sends "3" and the placeholder
		// maps to "-1" on send.
		reasonLabels = new ArrayList();
		reasonCodes = new ArrayList();
		reasonLabels.add(0, "Select Reason");
		reasonCodes.add(0, "Select Reason");
		reasonLabels.add("Clinic Closed");
		reasonCodes.add("2");
		reasonLabels.add("N/A");
		reasonCodes.add("3");
		ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, reasonLabels);
		reasonSpinner.setPrompt("Select Reason");
		reasonSpinner.setAdapter(reasonAdapter);

		bmJoints = new ArrayList();

		this.database.openDatabase();
		ArrayList bmJointsT = new ArrayList();
		// Reads every BMName row with columns taken by position, 1 as employee id and 2 as name,
		// so this depends on the table's column order.
		Cursor cursor = this.database.db.query("BMName", null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				BmJoint joint = new BmJoint();
				joint.setEmployeeId(cursor.getString(1));
				joint.setEmployeeName(cursor.getString(2));
				bmJointsT.add(joint);
			} while (cursor.moveToNext());
		}
		bmJoints = bmJointsT;
		this.database.close();
		// The placeholder is detected later by comparing its toString() with "Select AM/BM", and
		// its id "0" is replaced by "-1" on send.
		BmJoint bmJoint = new BmJoint();
		bmJoint.setEmployeeId("0");
		bmJoint.setEmployeeName("Select AM/BM");
		// prepend the placeholder entry
		bmJoints.add(0, bmJoint);

		ArrayAdapter<BmJoint> bmJointAdapter = new ArrayAdapter<BmJoint>(this,
				android.R.layout.simple_dropdown_item_1line, bmJoints);
		bmJointSpinner.setPrompt("Select AM/BM");
		bmJointSpinner.setAdapter(bmJointAdapter);

	}

	@Override
	public void onClick(View view) {
		// The calendar button opens the date picker through onCreateDialog; the send button runs
		// validation and the confirm dialog.
		if (view.getId() == R.id.calenderdcr) {
			showDialog(0);
		} else if (view.getId() == R.id.clse) {
			Intent intent = new Intent(this, DayViewActivity.class);
			startActivity(intent);
			finish();
		} else if (view.getId() == R.id.sendbutton) {

			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			boolean gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetworkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// Both the GPS and network providers must be on; if either is off, only a blocking
			// dialog is shown whose OK opens location settings and finishes this activity.
			if (!(isNetworkEnabled && gpsEnabled)) {

				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Location Services Not Active");
				alert.setMessage("Please enable Location Services and GPS");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(intent);
								finish();
							}
						});

				Dialog alertDialog = alert.create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setCancelable(false);
				// Non-cancelable and closed only through the key listener or OK.
				alertDialog.setOnKeyListener(new BackKeyDismissListener());
				alertDialog.dismiss();
				alertDialog.show();
			} else {
				String message;
				// Checks run in this order and stop at the first failure: start time, end time,
				// date window, doctor, same-day repeat, then each sample.
				if (startTimeSpinner.getSelectedItemPosition() == 0) {
					message = "Provide Start time of the call";
				} else if (endTimeSpinner.getSelectedItemPosition() == 0) {
					message = "Provide End time of the call";
				} else {
					DateFormat dff = new SimpleDateFormat("MM/dd/yyyy");
					Calendar C = Calendar.getInstance();
					String currentDateTimeString = dff.format(C.getTime());
					try {
						Date dt1 = dff.parse(this.dateEditText.getText()
								.toString());
						Date dt2 = dff.parse(currentDateTimeString);

						// predays from preferences is stored positive and negated here to give the
						// earliest allowed offset; missing or 0 allows only today.
						int predays = 0;

						if (prefs.contains("predays")) {

							predays = prefs.getInt("predays", 0);

							if (predays != 0)
								predays = -predays;

						}

						// Each date is turned into whole days since the epoch, and the difference
						// must lie between -predays and 0; with predays 3, today and the three
						// days before pass, while tomorrow or four days back fail.
						int daysdiff1 = (int) (dt1.getTime() / (24 * 60 * 60 * 1000));
						int daysdiff2 = (int) (dt2.getTime() / (24 * 60 * 60 * 1000));

						int diffInDays = daysdiff1 - daysdiff2;

						if ((diffInDays >= predays) && (diffInDays <= 0)) {

							if (this.doctorSpinner.getSelectedItemPosition() == 0) {
								Toast.makeText(this,
										"Select Doctor to proceed call",
										Toast.LENGTH_LONG).show();
								return;
							}
							// dateArray holds month at 0, day at 1 and year at 2.
							String[] dateArray = this.dateEditText.getText()
									.toString().split("/");
							if (this.doctorSpinner.getSelectedItemPosition() != 0) {
								this.database.openDatabase();
								// Arguments go as doctor code, day, month, year; any non-empty
								// result means a call on this doctor is already recorded for that
								// date.
								String dFlag = this.database
										.getDoctorCallHistory(Integer
												.valueOf((String) this.doctorCodes
														.get(this.doctorSpinner
																.getSelectedItemPosition())),
												Integer.valueOf(dateArray[1]),
												Integer.valueOf(dateArray[0]),
												Integer.valueOf(dateArray[2]));
								this.database.close();
								if (!dFlag.equals("")) {
									Toast.makeText(this,
											"Call with Selected Doctor Has been done for today",
											Toast.LENGTH_LONG).show();
									return;
								}
								doctorSelected = true;
							}

							// The flags of an earlier Send that was refused or not confirmed are
							// cleared; each sample that passes below sets its own again.
							sample1Issued = sample2Issued = sample3Issued = false;
							// An empty box counts as 0; text that is not a number throws and ends
							// the click through the catch at the end, with no message.
							int sampleQty1 = Integer.valueOf(sampleQty1EditText.getText().toString().equals("") ? "0"
									: sampleQty1EditText.getText().toString());
							// A sample is checked only when one is chosen and its box has text;
							// since qty is nonzero only when text exists, the second test adds
							// nothing.
							if (this.sampleSpinner1.getSelectedItemPosition() != 0
									&& (!sampleQty1EditText.getText().toString().equals("") || sampleQty1 != 0)) {
								this.database.openDatabase();
								// Returns an empty string when the sample was not issued for this
								// month and year, otherwise a "~"-separated value whose first part
								// is the stock on hand.
								String val1 = this.database.getSgQuantities(
										Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner1.getSelectedItemPosition())),
										((String) this.sampleNames.get(this.sampleSpinner1.getSelectedItemPosition())).toString(),
										Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
								this.database.close();
								if (val1.equals("")) {
									Toast.makeText(this, "Product 1 : Selected Sample not issued",
											Toast.LENGTH_LONG).show();
									return;
								}
								sample1Available = Integer.valueOf(val1.split("~")[0].toString());
								int requested1 = Integer.valueOf(sampleQty1EditText.getText().toString().equals("") ? "0"
										: sampleQty1EditText.getText().toString());
								// Refuses when stock is 0 or below the request; example, stock 5
								// with 6 requested fails.
								if (sample1Available == 0 || sample1Available < requested1) {
									Toast.makeText(this, "Product 1 : Insufficient Sample Quantity",
											Toast.LENGTH_LONG).show();
									return;
								}
								// No more than 10 of one sample per call.
								if (requested1 > 10) {
									Toast.makeText(this, "Product 1 : Sample Quantity Exceeds from limit",
											Toast.LENGTH_LONG).show();
									return;
								}
								this.database.openDatabase();
								// Reads this doctor's total of this sample for the month; an empty
								// reply means no row yet.
								String val2 = this.database.getDoctorSgQuantities(
										Integer.valueOf((String) this.doctorCodes.get(this.doctorSpinner.getSelectedItemPosition())),
										this.doctorNames.get(this.doctorSpinner.getSelectedItemPosition()).toString(),
										Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner1.getSelectedItemPosition())),
										((String) this.sampleNames.get(this.sampleSpinner1.getSelectedItemPosition())).toString(),
										Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
								this.database.close();
								if (val2.equals("")) {
									this.database.openDatabase();
									// The zero row is written during validation, so it stays even
									// if the call is later refused or cancelled.
									this.database.insertZeroDoctorSgHistory(
											Integer.valueOf((String) this.doctorCodes.get(this.doctorSpinner.getSelectedItemPosition())),
											this.doctorNames.get(this.doctorSpinner.getSelectedItemPosition()).toString(),
											Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner1.getSelectedItemPosition())),
											((String) this.sampleNames.get(this.sampleSpinner1.getSelectedItemPosition())).toString(),
											Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
									this.database.close();
								}
								// val2 is still the empty string after the insert, so splitting it
								// gives one empty part, which is read as 0.
								sample1Allotted = Integer.valueOf(val2.split("~")[0].toString().equals("") ? "0"
										: val2.split("~")[0].toString());
								// Monthly cap of 10 per doctor and sample: with 7 already given
								// and 4 requested, remaining is 3 and the toast reports 3;
								// requesting 3 passes.
								int remaining1 = 10 - sample1Allotted;
								if (remaining1 == 0 || remaining1 <= 0) {
									Toast.makeText(this, "Product 1 : Sample Quantity allotted",
											Toast.LENGTH_LONG).show();
									return;
								}
								if (requested1 > remaining1) {
									Toast.makeText(this, "Product 1 : Sample Quantity Available " + remaining1,
											Toast.LENGTH_LONG).show();
									return;
								}
								// Set only after every check passes; SaveCallTask uses it to write
								// the stock changes once the server confirms.
								sample1Issued = true;
							}

							// Sample 2 repeats the sample 1 checks with its own spinner, box and
							// fields.
							int sampleQty2 = Integer.valueOf(sampleQty2EditText.getText().toString().equals("") ? "0"
									: sampleQty2EditText.getText().toString());
							if (this.sampleSpinner2.getSelectedItemPosition() != 0
									&& (!sampleQty2EditText.getText().toString().equals("") || sampleQty2 != 0)) {
								this.database.openDatabase();
								String val1 = this.database.getSgQuantities(
										Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner2.getSelectedItemPosition())),
										((String) this.sampleNames.get(this.sampleSpinner2.getSelectedItemPosition())).toString(),
										Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
								this.database.close();
								if (val1.equals("")) {
									Toast.makeText(this, "Product 2 : Selected Sample not issued",
											Toast.LENGTH_LONG).show();
									return;
								}
								sample2Available = Integer.valueOf(val1.split("~")[0].toString());
								int requested2 = Integer.valueOf(sampleQty2EditText.getText().toString().equals("") ? "0"
										: sampleQty2EditText.getText().toString());
								if (sample2Available == 0 || sample2Available < requested2) {
									Toast.makeText(this, "Product 2 : Insufficient Sample Quantity",
											Toast.LENGTH_LONG).show();
									return;
								}
								if (requested2 > 10) {
									Toast.makeText(this, "Product 2 : Sample Quantity Exceeds from limit",
											Toast.LENGTH_LONG).show();
									return;
								}
								this.database.openDatabase();
								String val2 = this.database.getDoctorSgQuantities(
										Integer.valueOf((String) this.doctorCodes.get(this.doctorSpinner.getSelectedItemPosition())),
										this.doctorNames.get(this.doctorSpinner.getSelectedItemPosition()).toString(),
										Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner2.getSelectedItemPosition())),
										((String) this.sampleNames.get(this.sampleSpinner2.getSelectedItemPosition())).toString(),
										Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
								this.database.close();
								if (val2.equals("")) {
									this.database.openDatabase();
									this.database.insertZeroDoctorSgHistory(
											Integer.valueOf((String) this.doctorCodes.get(this.doctorSpinner.getSelectedItemPosition())),
											this.doctorNames.get(this.doctorSpinner.getSelectedItemPosition()).toString(),
											Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner2.getSelectedItemPosition())),
											((String) this.sampleNames.get(this.sampleSpinner2.getSelectedItemPosition())).toString(),
											Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
									this.database.close();
								}
								// Stores the doctor's monthly total in sample2Allotted while
								// computing the room left under the cap of 10.
								int remaining2 = 10 - (sample2Allotted = Integer.valueOf(val2.split("~")[0].toString().equals("") ? "0"
										: val2.split("~")[0].toString()));
								if (remaining2 == 0 || remaining2 <= 0) {
									Toast.makeText(this, "Product 2 : Sample Quantity allotted",
											Toast.LENGTH_LONG).show();
									return;
								}
								if (requested2 > remaining2) {
									Toast.makeText(this, "Product 2 : Sample Quantity Available " + remaining2,
											Toast.LENGTH_LONG).show();
									return;
								}
								sample2Issued = true;
							}

							// Sample 3 repeats the same checks with its own spinner, box and
							// fields.
							int sampleQty3 = Integer.valueOf(sampleQty3EditText.getText().toString().equals("") ? "0"
									: sampleQty3EditText.getText().toString());
							if (this.sampleSpinner3.getSelectedItemPosition() != 0
									&& (!sampleQty3EditText.getText().toString().equals("") || sampleQty3 != 0)) {
								this.database.openDatabase();
								String val1 = this.database.getSgQuantities(
										Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner3.getSelectedItemPosition())),
										((String) this.sampleNames.get(this.sampleSpinner3.getSelectedItemPosition())).toString(),
										Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
								this.database.close();
								if (val1.equals("")) {
									Toast.makeText(this, "Product 3 : Selected Sample not issued",
											Toast.LENGTH_LONG).show();
									return;
								}
								sample3Available = Integer.valueOf(val1.split("~")[0].toString());
								int requested3 = Integer.valueOf(sampleQty3EditText.getText().toString().equals("") ? "0"
										: sampleQty3EditText.getText().toString());
								if (sample3Available == 0 || sample3Available < requested3) {
									Toast.makeText(this, "Product 3 : Insufficient Sample Quantity",
											Toast.LENGTH_LONG).show();
									return;
								}
								if (requested3 > 10) {
									Toast.makeText(this, "Product 3 : Sample Quantity Exceeds from limit",
											Toast.LENGTH_LONG).show();
									return;
								}
								this.database.openDatabase();
								String val2 = this.database.getDoctorSgQuantities(
										Integer.valueOf((String) this.doctorCodes.get(this.doctorSpinner.getSelectedItemPosition())),
										this.doctorNames.get(this.doctorSpinner.getSelectedItemPosition()).toString(),
										Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner3.getSelectedItemPosition())),
										((String) this.sampleNames.get(this.sampleSpinner3.getSelectedItemPosition())).toString(),
										Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
								this.database.close();
								if (val2.equals("")) {
									this.database.openDatabase();
									this.database.insertZeroDoctorSgHistory(
											Integer.valueOf((String) this.doctorCodes.get(this.doctorSpinner.getSelectedItemPosition())),
											this.doctorNames.get(this.doctorSpinner.getSelectedItemPosition()).toString(),
											Integer.valueOf((String) this.sampleIds.get(this.sampleSpinner3.getSelectedItemPosition())),
											((String) this.sampleNames.get(this.sampleSpinner3.getSelectedItemPosition())).toString(),
											Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
									this.database.close();
								}
								// Stores the doctor's monthly total in sample3Allotted while
								// computing the room left under the cap of 10.
								int remaining3 = 10 - (sample3Allotted = Integer.valueOf(val2.split("~")[0].toString().equals("") ? "0"
										: val2.split("~")[0].toString()));
								if (remaining3 == 0 || remaining3 <= 0) {
									Toast.makeText(this, "Product 3 : Sample Quantity allotted",
											Toast.LENGTH_LONG).show();
									return;
								}
								if (requested3 > remaining3) {
									Toast.makeText(this, "Product 3 : Sample Quantity Available " + remaining3,
											Toast.LENGTH_LONG).show();
									return;
								}
								sample3Issued = true;
							}

							mockLocationApps = new ArrayList();
							try {
								// From API 23 the app list is gathered only if a fix was marked as
								// mock; below that, the system mock_location setting decides,
								// where "0" means off.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
									if (mockLocationEnabled) {
										mockLocationApps = getMockLocationApps(this);
									}

								} else if (Settings.Secure.getString(this
										.getContentResolver(),
										"mock_location").equals("0")) {
									mockLocationEnabled = false;
								} else {
									mockLocationEnabled = true;
									mockLocationApps = getMockLocationApps(this);
								}
							} catch (Exception e) {
							}
							// comma separated list of running apps that may provide mock locations
							macAddress = "";
							// Joins the names with commas and no trailing comma, so a list of "a"
							// and "b" gives "a,b".
							for (int i = 0; i < mockLocationApps.size(); i++) {
								if ((i + 1) != mockLocationApps.size())
									macAddress += ((String) mockLocationApps
											.get(i)) + ",";
								else
									macAddress += ((String) mockLocationApps
											.get(i));
							}

							// Yes executes the call now, online if possible; the negative button
							// stores it for later through LocationCallTask.
							AlertDialog.Builder alert = new AlertDialog.Builder(
									this);
							alert.setTitle("Execute Call");
							alert.setMessage("Are you sure you want to execute this call now Or save it for later ? ");
							alert.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Doctor detail is the spinner label code-name-KOL
											// followed by "-" and the doctor id.
											String docDetail = doctorSpinner
													.getSelectedItem()
													.toString()
													+ "-"
													+ ((String) doctorIds
															.get(doctorSpinner
																	.getSelectedItemPosition()))
															.toString();
											// "-1" marks no joint-visit employee; otherwise the
											// chosen BmJoint's employee id is sent.
											String bmJointItemEmployeeId = "-1";
											if (((BmJoint) bmJoints
													.get(bmJointSpinner
															.getSelectedItemPosition()))
													.toString()
													.equals("Select AM/BM"))
												bmJointItemEmployeeId = "-1";
											else
												bmJointItemEmployeeId = ((BmJoint) bmJoints
														.get(bmJointSpinner
																.getSelectedItemPosition()))
														.getEmployeeId()
														.toString();
											Boolean slm = slmCheckBox
													.isChecked();
											Boolean coaching = coachingCheckBox
													.isChecked();
											String empid = prefs
													.getString("empid", "");
											String callNotes = notesEditText
													.getText().toString();

											String date = dateEditText
													.getText().toString();
											String startTime = startTimeSpinner
													.getSelectedItem()
													.toString();
											String endTime = endTimeSpinner
													.getSelectedItem()
													.toString();
											// Each id list has its placeholder text at index 0, so
											// matching that text maps an unchosen spinner to "-1".
											String reason = ((String) reasonCodes
													.get(reasonSpinner
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Reason") ? "-1"
													: ((String) reasonCodes
															.get(reasonSpinner
																	.getSelectedItemPosition()))
															.toString();
											String product1 = ((String) productIds
													.get(productSpinner1
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner1
																	.getSelectedItemPosition()))
															.toString();
											String product2 = ((String) productIds
													.get(productSpinner2
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner2
																	.getSelectedItemPosition()))
															.toString();
											String product3 = ((String) productIds
													.get(productSpinner3
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner3
																	.getSelectedItemPosition()))
															.toString();
											String product4 = ((String) productIds
													.get(productSpinner4
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner4
																	.getSelectedItemPosition()))
															.toString();
											String sample1 = ((String) sampleIds
													.get(sampleSpinner1
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Sample") ? "-1"
													: ((String) sampleIds
															.get(sampleSpinner1
																	.getSelectedItemPosition()))
															.toString();
											String sample2 = ((String) sampleIds
													.get(sampleSpinner2
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Sample") ? "-1"
													: ((String) sampleIds
															.get(sampleSpinner2
																	.getSelectedItemPosition()))
															.toString();
											String sample3 = ((String) sampleIds
													.get(sampleSpinner3
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Sample") ? "-1"
													: ((String) sampleIds
															.get(sampleSpinner3
																	.getSelectedItemPosition()))
															.toString();
											// Empty quantity boxes are sent as "0".
											String sampleQuantity1 = sampleQty1EditText
													.getText()
													.toString()
													.equals("") ? "0"
													: sampleQty1EditText
															.getText()
															.toString();
											String sampleQuantity2 = sampleQty2EditText
													.getText()
													.toString()
													.equals("") ? "0"
													: sampleQty2EditText
															.getText()
															.toString();
											String sampleQuantity3 = sampleQty3EditText
													.getText()
													.toString()
													.equals("") ? "0"
													: sampleQty3EditText
															.getText()
															.toString();
											String reminder1 = ((String) productIds
													.get(productSpinner5
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner5
																	.getSelectedItemPosition()))
															.toString();
											String reminder2 = ((String) productIds
													.get(productSpinner6
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner6
																	.getSelectedItemPosition()))
															.toString();
											String reminder3 = ((String) productIds
													.get(productSpinner7
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner7
																	.getSelectedItemPosition()))
															.toString();
											String gift = ((String) giftIds
													.get(giftSpinner
															.getSelectedItemPosition()))
													.equals("Select Gift") ? "-1"
													: ((String) giftIds
															.get(giftSpinner
																	.getSelectedItemPosition()))
															.toString();
											String giftQuantity = giftQuantityEditText
													.getText()
													.toString()
													.equals("") ? "0"
													: giftQuantityEditText
															.getText()
															.toString();
											// Connectivity is checked again at confirm time, since
											// it may have changed since onCreate.
											networkAvailable = networkChecker
													.isConnected();
											DateFormat df = new SimpleDateFormat(
													"MM/dd/yyyy HH:mm:ss");
											Calendar c1 = Calendar
													.getInstance();
											executionDateTime = df.format(c1
													.getTime());
											if (networkAvailable) {
												// Without either location permission, the user is
												// sent to app settings and nothing is sent.
												if (ContextCompat.checkSelfPermission(ManagersExecutionActivity.this,
														"android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
														&& ContextCompat.checkSelfPermission(ManagersExecutionActivity.this,
																"android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
													showPermissionDialog();
													return;
												}
												if (currentLocation != null) {
													double currentLatitude = currentLocation
															.getLatitude();
													double currentLongitude = currentLocation
															.getLongitude();

													// The 35 values must stay in this order, because
													// SaveCallTask reads them by index; slm and coaching
													// appear twice, at 20 and 21 and again at 33 and 34.
													new SaveCallTask(
															ManagersExecutionActivity.this)
															.execute(
																	new String[] {
																			plannerId,
																			date,
																			startTime,
																			docDetail,
																			endTime,
																			reason,
																			product1,
																			product2,
																			product3,
																			product4,
																			sample1,
																			sampleQuantity1,
																			sample2,
																			sampleQuantity2,
																			sample3,
																			sampleQuantity3,
																			reminder1,
																			reminder2,
																			reminder3,
																			bmJointItemEmployeeId
																					.toString(),
																			slm
																					.toString(),
																			coaching
																					.toString(),
																			gift,
																			giftQuantity,
																			callNotes,
																			empid,
																			String.valueOf(currentLatitude),
																			String.valueOf(currentLongitude),
																			String.valueOf((mockLocationEnabled || !macAddress
																					.equals(""))),
																			appVersion,
																			androidId,
																			macAddress,
																			executionDateTime,
																			slm
																					.toString(),
																			coaching
																					.toString() });

												} else {

													Toast
															.makeText(
																	ManagersExecutionActivity.this,
																	"Couldn't get the location. Make sure location is enabled on the device",
																	Toast.LENGTH_LONG)
															.show();
												}
											} else {
												// no internet: store the call as unexecuted once a GPS fix is available
												executionDateTime = df
														.format(c1
																.getTime());
												String callInformation = plannerId
														+ "~"
														+ date
														+ "~"
														+ startTime
														+ "~"
														+ docDetail
														+ "~"
														+ endTime
														+ "~"
														+ reason
														+ "~"
														+ product1
														+ "~"
														+ product2
														+ "~"
														+ product3
														+ "~"
														+ product4
														+ "~"
														+ sample1
														+ "~"
														+ sampleQuantity1
														+ "~"
														+ sample2
														+ "~"
														+ sampleQuantity2
														+ "~"
														+ sample3
														+ "~"
														+ sampleQuantity3
														+ "~"
														+ reminder1
														+ "~"
														+ reminder2
														+ "~"
														+ reminder3
														+ "~"
														+ bmJointItemEmployeeId.toString()
														+ "~"
														+ slm.toString()
														+ "~"
														+ coaching.toString()
														+ "~" + gift
														+ "~"
														+ giftQuantity
														+ "~"
														+ callNotes
														+ "~" + empid
														+ "~"
														+ String.valueOf(mockLocationEnabled
																|| !macAddress
																		.equals(""))
														+ "~"
														+ appVersion
														+ "~"
														+ androidId
														+ "~"
														+ macAddress
														+ "~"
														+ executionDateTime
														+ "~"
														+ slm.toString()
														+ "~"
														+ coaching.toString();

												LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
												// Only one provider needs to be on here, though
												// LocationCallTask listens on GPS alone.
												if (locationManager
														.isProviderEnabled(LocationManager.GPS_PROVIDER)
														|| locationManager
																.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
													// Calls gets the "hrchy" preference, the record, the
													// doctor label, date plus start time, date plus end
													// time and the status "UnExecuted".
													new LocationCallTask(
															new Calls(
																	prefs
																			.getString(
																					"hrchy",
																					""),
																	callInformation,
																	doctorSpinner
																			.getSelectedItem()
																			.toString(),
																	dateEditText
																			.getText()
																			.toString()
																			+ " "
																			+ startTimeSpinner
																					.getSelectedItem()
																					.toString(),
																	dateEditText
																			.getText()
																			.toString()
																			+ " "
																			+ endTimeSpinner
																					.getSelectedItem()
																					.toString(),
																	"UnExecuted"))
															.execute();
												} else {
													Toast
															.makeText(
																	ManagersExecutionActivity.this,
																	"Couldn't get the location. Make sure location is enabled on the device",
																	Toast.LENGTH_LONG)
															.show();
												}
											}
										}
									});

							alert.setNegativeButton("Save it for Later.",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Saving for later builds the same record without
											// checking connectivity and always goes through
											// LocationCallTask.
											String docDetail = doctorSpinner
													.getSelectedItem()
													.toString()
													+ "-"
													+ ((String) doctorIds
															.get(doctorSpinner
																	.getSelectedItemPosition()))
															.toString();
											String bmJointItemEmployeeId = "-1";
											if (((BmJoint) bmJoints
													.get(bmJointSpinner
															.getSelectedItemPosition()))
													.toString()
													.equals("Select AM/BM"))
												bmJointItemEmployeeId = "-1";
											else
												bmJointItemEmployeeId = ((BmJoint) bmJoints
														.get(bmJointSpinner
																.getSelectedItemPosition()))
														.getEmployeeId()
														.toString();
											Boolean slm = slmCheckBox
													.isChecked();
											Boolean coachingBoolean = coachingCheckBox
													.isChecked();
											String empid = prefs.getString(
													"empid", "");
											String callNotes = notesEditText
													.getText().toString();

											String date = dateEditText
													.getText().toString();
											String startTime = startTimeSpinner
													.getSelectedItem()
													.toString();
											String endTime = endTimeSpinner
													.getSelectedItem()
													.toString();
											String reason = ((String) reasonCodes
													.get(reasonSpinner
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Reason") ? "-1"
													: ((String) reasonCodes
															.get(reasonSpinner
																	.getSelectedItemPosition()))
															.toString();
											String product1 = ((String) productIds
													.get(productSpinner1
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner1
																	.getSelectedItemPosition()))
															.toString();
											String product2 = ((String) productIds
													.get(productSpinner2
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner2
																	.getSelectedItemPosition()))
															.toString();
											String product3 = ((String) productIds
													.get(productSpinner3
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner3
																	.getSelectedItemPosition()))
															.toString();
											String product4 = ((String) productIds
													.get(productSpinner4
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner4
																	.getSelectedItemPosition()))
															.toString();
											String sample1 = ((String) sampleIds
													.get(sampleSpinner1
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Sample") ? "-1"
													: ((String) sampleIds
															.get(sampleSpinner1
																	.getSelectedItemPosition()))
															.toString();
											String sample2 = ((String) sampleIds
													.get(sampleSpinner2
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Sample") ? "-1"
													: ((String) sampleIds
															.get(sampleSpinner2
																	.getSelectedItemPosition()))
															.toString();
											String sample3 = ((String) sampleIds
													.get(sampleSpinner3
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Sample") ? "-1"
													: ((String) sampleIds
															.get(sampleSpinner3
																	.getSelectedItemPosition()))
															.toString();
											String sampleQuantity1 = sampleQty1EditText
													.getText()
													.toString()
													.equals("") ? "0"
													: sampleQty1EditText
															.getText()
															.toString();
											String sampleQuantity2 = sampleQty2EditText
													.getText()
													.toString()
													.equals("") ? "0"
													: sampleQty2EditText
															.getText()
															.toString();
											String sampleQuantity3 = sampleQty3EditText
													.getText()
													.toString()
													.equals("") ? "0"
													: sampleQty3EditText
															.getText()
															.toString();
											String reminder1 = ((String) productIds
													.get(productSpinner5
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner5
																	.getSelectedItemPosition()))
															.toString();
											String reminder2 = ((String) productIds
													.get(productSpinner6
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner6
																	.getSelectedItemPosition()))
															.toString();
											String reminder3 = ((String) productIds
													.get(productSpinner7
															.getSelectedItemPosition()))
													.toString()
													.equals("Select Product") ? "-1"
													: ((String) productIds
															.get(productSpinner7
																	.getSelectedItemPosition()))
															.toString();
											String gift = ((String) giftIds
													.get(giftSpinner
															.getSelectedItemPosition()))
													.equals("Select Gift") ? "-1"
													: ((String) giftIds
															.get(giftSpinner
																	.getSelectedItemPosition()))
															.toString();
											String giftQuantity = giftQuantityEditText
													.getText()
													.toString()
													.equals("") ? "0"
													: giftQuantityEditText
															.getText()
															.toString();
											DateFormat df = new SimpleDateFormat(
													"MM/dd/yyyy HH:mm:ss");
											Calendar c1 = Calendar
													.getInstance();
											executionDateTime = df.format(c1
													.getTime());
											String callInformation = plannerId
													+ "~" + date + "~"
													+ startTime + "~"
													+ docDetail + "~"
													+ endTime + "~"
													+ reason + "~"
													+ product1 + "~"
													+ product2 + "~"
													+ product3 + "~"
													+ product4 + "~"
													+ sample1 + "~"
													+ sampleQuantity1 + "~"
													+ sample2 + "~"
													+ sampleQuantity2 + "~"
													+ sample3 + "~"
													+ sampleQuantity3 + "~"
													+ reminder1 + "~"
													+ reminder2 + "~"
													+ reminder3 + "~"
													+ bmJointItemEmployeeId
															.toString()
													+ "~" + slm.toString()
													+ "~"
													+ coachingBoolean.toString()
													+ "~" + gift + "~"
													+ giftQuantity + "~"
													+ callNotes + "~"
													+ empid + "~"
													+ String.valueOf(mockLocationEnabled || !macAddress.equals("")) + "~"
													+ appVersion + "~"
													+ androidId + "~"
													+ macAddress + "~"
													+ executionDateTime
													+ "~" + slm.toString()
													+ "~" + coachingBoolean.toString();

											LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

											if (locationManager
													.isProviderEnabled(LocationManager.GPS_PROVIDER)
													|| locationManager
															.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

												new LocationCallTask(
														new Calls(
																prefs
																		.getString(
																				"hrchy",
																				""),
																callInformation,
																doctorSpinner
																		.getSelectedItem()
																		.toString(),
																dateEditText
																		.getText()
																		.toString()
																		+ " "
																		+ startTimeSpinner
																				.getSelectedItem()
																				.toString(),
																dateEditText
																		.getText()
																		.toString()
																		+ " "
																		+ endTimeSpinner
																				.getSelectedItem()
																				.toString(),
																"UnExecuted"))
														.execute();

											} else {
												Toast
														.makeText(
																ManagersExecutionActivity.this,
																"Couldn't get the location. Make sure location is enabled on the device",
																Toast.LENGTH_LONG)
														.show();
											}
										}
									});
							// The work happens in the button handlers; returning here keeps the
							// toasts below for the other cases.
							alert.show();
							return;
						}
						// Reached only when the date lies outside the allowed window.
						Toast.makeText(this,
								"Due to Date Unable to Process this call",
								Toast.LENGTH_LONG).show();
						return;
					} catch (Exception e) {
						// Any exception, such as an unparsable date or quantity, ends the click
						// without a message.
						e.getStackTrace();
						return;
					}
				}
				this.showToast(message);
			}
		}
	}

	/**
	 * Called from SaveCallTask after the server accepts the call: stock becomes sampleAvailable
	 * minus the quantity, and the doctor's monthly total becomes the quantity plus sampleAllotted;
	 * with stock 20, total 7 and quantity 3 they become 17 and 10.
	 */
	public final void saveSampleQuantities(Spinner sampleSpinner,
			EditText sampleQtyEditText, int sampleAvailable,
			int sampleAllotted, ArrayList sampleIds, ArrayList sampleNames) {
		// Reads the current spinner positions and box text, so the form must be unchanged since
		// validation; month and year come from positions 0 and 2.
		String[] dateArray = dateEditText.getText().toString().split("/");

		database.openDatabase();
		database.updateSgQuantity(Integer.valueOf((String) sampleIds
				.get(sampleSpinner.getSelectedItemPosition())),
				((String) sampleNames
						.get(sampleSpinner.getSelectedItemPosition()))
						.toString(), Integer.valueOf(dateArray[0]), Integer
						.valueOf(dateArray[2]), sampleAvailable
						- Integer.valueOf(sampleQtyEditText.getText()
								.toString()));
		database.close();
		database.openDatabase();
		int doctorCode = Integer.valueOf((String) doctorCodes.get(doctorSpinner
				.getSelectedItemPosition()));
		String doctorName = doctorNames.get(doctorSpinner.getSelectedItemPosition()).toString();
		int sampleId = Integer.valueOf((String) sampleIds.get(sampleSpinner
				.getSelectedItemPosition()));
		String sampleName = ((String) sampleNames.get(sampleSpinner
				.getSelectedItemPosition())).toString();
		database.updateDoctorSgQuantity(doctorCode, sampleId,
				Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]),
				Integer.valueOf(sampleQtyEditText.getText().toString())
						+ sampleAllotted, doctorName, sampleName);
		database.close();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my, menu);
		return true;
	}

	public final void showToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onLocationChanged(Location location) {
		// Every fix replaces the previous one; from API 23 the mock flag is taken from the fix's
		// "mockLocation" extra, defaulting to false.
		this.currentLocation = location;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Bundle bundle = location.getExtras();
			location.isFromMockProvider();
			mockLocationEnabled = (bundle != null && bundle.getBoolean(
					"mockLocation", false));

		}
		currentLocation = location;
	}

	/**
	 * Gathers package names from running processes, tasks and services, removes duplicates through
	 * a HashSet, which loses order, then drops system packages and packages that do not request
	 * ACCESS_MOCK_LOCATION.
	 */
	public static ArrayList getMockLocationApps(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<String> result = new ArrayList<String>();
		List<ActivityManager.RunningAppProcessInfo> pids = am
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo processInfo : pids) {
			for (String pkgName : processInfo.pkgList) {
				result.add(pkgName);
			}
		}
		try {
			List<ActivityManager.RunningTaskInfo> tasks = am
					.getRunningTasks(1000);
			for (ActivityManager.RunningTaskInfo info : tasks) {
				result.add(info.topActivity.getPackageName());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<ActivityManager.RunningServiceInfo> services = am
				.getRunningServices(1000);
		for (ActivityManager.RunningServiceInfo info : services) {
			result.add(info.service.getPackageName());
		}
		ArrayList<String> arrList = new ArrayList<String>(new HashSet<String>(
				result));

		// to remove system packages
		for (int i = arrList.size() - 1; i >= 0; i--) {
			if (isSystemPackage(context, arrList.get(i))) {
				arrList.remove(i);
			}
		}

		// to remove all packages without 'android.permission.ACCESS_MOCK_LOCATION'
		for (int i = arrList.size() - 1; i >= 0; i--) {
			if (isExcessPackage(context, arrList.get(i))) {
				arrList.remove(i);
			}
		}

		return arrList;

	}

	static private boolean isSystemPackage(Context context, String pkgName) {
		// A package that cannot be found counts as non-system and is kept by this filter.
		boolean out = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager
					.getPackageInfo(pkgName, 0);
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			out = ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return out;
	}

	static private boolean isExcessPackage(Context context, String pkgName) {
		// Starts true, so a package that cannot be found or requests no permissions is removed;
		// only a request for ACCESS_MOCK_LOCATION keeps it.
		boolean out = true;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(pkgName,
					PackageManager.GET_PERMISSIONS);
			String[] requestedPermissions = packageInfo.requestedPermissions;
			if (requestedPermissions != null) {
				for (String requestedPermission : requestedPermissions) {
					if (requestedPermission
							.equals("android.permission.ACCESS_MOCK_LOCATION")) {
						out = false;
						break;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return out;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		// Every listed item is consumed; only the bottom-menu item does anything, showing the
		// shared bottom sheet.
		switch (item.getItemId()) {

		case R.id.logout:
			return true;

		case R.id.refresh:

			return true;

		case R.id.sampledetails:

			return true;

		case R.id.unplan:

			return true;

		case R.id.att1:
			return true;

		case R.id.doclocreset:

			return true;

		case R.id.menubottom:

			AppHelper.showBottomSheetMenu(this);
			return true;

		case R.id.menuCachedData:

			return true;

		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Hides every item except the bottom menu and the welcome entry, which shows the saved
		// username when one exists.
		menu.findItem(R.id.refresh).setVisible(false);
		menu.findItem(R.id.sampledetails).setVisible(false);
		
		menu.findItem(R.id.unplan).setVisible(false);
		menu.findItem(R.id.att1).setVisible(false);
		
		menu.findItem(R.id.doclocreset).setVisible(false);
		menu.findItem(R.id.menuCachedData).setVisible(false);
		
		menu.findItem(R.id.logout).setVisible(false);

		if (prefs.contains("username")) {
			String welcomeString = prefs.getString("username", null);
			menu.findItem(R.id.welcome).setTitle(welcomeString);

		}

		return true;

	}

	public final boolean checkPlayServices() {
		// SUCCESS and every result other than SERVICE_VERSION_UPDATE_REQUIRED return true; only
		// that result returns false.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		}
		if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			// A recoverable case shows a blocking Play services dialog with request code 1000;
			// otherwise the user is told the device is unsupported and the activity finishes.
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 1000);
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
	public final void onConnected(Bundle arg0) {
		// Updates are requested only with at least one location permission; otherwise the settings
		// prompt is shown and currentLocation stays null.
		if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		} else {
			LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
		}

	}

	@Override
	public final void onConnectionSuspended(int arg0) {
		// Reconnects right away after a suspension.
		googleApiClient.connect();
	}

	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		Log.i("ManagersExecutionActivity",
				"Connection failed: ConnectionResult.getErrorCode() = "
						+ connectionResult.getErrorCode());
	}

	/**
	 * Creating google api client object
	 */
	protected synchronized void buildGoogleApiClient() {
		// The client reports connection results to this activity and is connected in onStart.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addConnectionCallbacks(this);
		builder.addOnConnectionFailedListener(this);
		builder.addApi(LocationServices.API);
		googleApiClient = builder.build();
	}

	/**
	 * Creating location request object
	 */
	protected void createLocationRequest() {
		// High-accuracy updates every 7 seconds, no faster than every 2.5 seconds, ending after
		// three fixes, so currentLocation keeps the last of those three.
		locationRequest = new LocationRequest();
		locationRequest.setInterval(7000);
		locationRequest.setFastestInterval(2500);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setNumUpdates(3);

	}

	public final void showPermissionDialog() {
		// Non-cancelable; OK opens this app's details settings, where the user can grant location
		// access.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater li = LayoutInflater.from(ManagersExecutionActivity.this);
		View promptsView = li.inflate(R.layout.custom_dialog, null);
		builder.setView(promptsView);
		builder.setTitle("Permission Should be granted")
				.setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent();
						i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						i.setData(Uri.fromParts("package", getPackageName(),
								null));
						startActivityForResult(i, REQUEST_PERMISSION_SETTING);

					}
				}).show();
	}

	/**
	 * Sends one executed call to the SOAP service off the main thread, updates the local store
	 * from the reply and restarts the activity for a new entry.
	 */
	public final class SaveCallTask extends AsyncTask<String, Void, Void> {

		public final ProgressDialog progressDialog;

		/**
		 * The dialog cannot be dismissed by the user; onPostExecute closes it.
		 */
		public SaveCallTask(ManagersExecutionActivity saveCallActivity) {
			progressDialog = new ProgressDialog(saveCallActivity);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("Executing Call, please wait.");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(String... voids) {
			String callInfo;
			String[] _info = voids;
			// Keep-alive is turned off process-wide, and the Connection: close header below does
			// the same for this request.
			System.setProperty("http.keepAlive", "false");

			try {
				final String METHOD_NAME = "SaveCallForMobileFakeCallTracing_WithBMWork";
				final String SOAP_ACTION = "http://www.crm-service.example/" + METHOD_NAME;

				SoapRequest request = new SoapRequest("http://www.crm-service.example/", METHOD_NAME);

				request.addProperty("isPlanned", _info[0]);
				request.addProperty("date", _info[1]);
				request.addProperty("startTime", _info[2]);
				request.addProperty("docDetail", _info[3]);
				request.addProperty("endTime", _info[4]);
				// The activity code is fixed at "6" for every call sent from here.
				request.addProperty("activity", "6");
				request.addProperty("reason", _info[5]);
				request.addProperty("product1", _info[6]);
				request.addProperty("product2", _info[7]);
				request.addProperty("product3", _info[8]);
				request.addProperty("product4", _info[9]);
				request.addProperty("sample1", _info[10]);
				request.addProperty("sampleQty1", _info[11]);
				request.addProperty("sample2", _info[12]);
				request.addProperty("sampleQty2", _info[13]);
				request.addProperty("sample3", _info[14]);
				request.addProperty("sampleQty3", _info[15]);
				request.addProperty("reminder1", _info[16]);
				request.addProperty("reminder2", _info[17]);
				request.addProperty("reminder3", _info[18]);
				// _info[19] is the joint-visit employee id, sent as jvflm, and _info[20] the slm
				// flag, sent as jvslm.
				request.addProperty("jvflm", _info[19]);
				request.addProperty("jvslm", _info[20]);
				request.addProperty("gift", _info[22]);
				request.addProperty("giftQty", _info[23]);
				request.addProperty("callNotes", _info[24]);
				request.addProperty("employeeId", _info[25]);
				// coaching is sent from _info[21].
				request.addProperty("coaching", _info[21]);
				request.addProperty("lati", _info[26]);
				request.addProperty("longi", _info[27]);
				request.addProperty("Flag", _info[28]);
				request.addProperty("AppVersion", _info[29]);
				// MacAddress receives _info[30], the ANDROID_ID, and ApplicationPackages receives
				// _info[31], the package list kept in macAddress.
				request.addProperty("MacAddress", _info[30]);
				request.addProperty("ApplicationPackages", _info[31]);
				request.addProperty("executionDateTime", _info[32]);
				// _info[33] and _info[34] repeat the slm and coaching values.
				request.addProperty("jvspo", _info[33]);
				request.addProperty("ho", _info[34]);

				SoapEnvelope envelope = new SoapEnvelope();
				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransport httpTransport = new HttpTransport(AppHelper.wsdlUrl);

				ArrayList headers = new ArrayList();
				// Bearer token saved in preferences; an absent token sends "Bearer " with nothing
				// after it.
				String bearerToken = prefs.getString("bearerToken", "");
				headers.add(new HttpHeader("Authorization", "Bearer " + bearerToken));
				headers.add(new HttpHeader("Connection", "close"));
				httpTransport.call(SOAP_ACTION, envelope, headers);

				// A null reply skips every branch, so nothing is written and only the progress
				// dialog closes.
				SoapResult result = (SoapResult) envelope.getResponse();

				if (result != null) {
					Runnable runnable;
					// Any reply containing "Access denied" shows the date-blocked notice and
					// changes nothing locally.
					if (!result.toString().contains("Access denied")) {

						if (result.toString().equals("CallSaved")) {
							// Records the call for the doctor, day, month and year in the date
							// box, which the same-day check in onClick reads.
							String[] dateArray = dateEditText.getText().toString().split("/");
							database.openDatabase();
							database.insertDoctorCallHistory(Integer.valueOf((String) doctorCodes.get(doctorSpinner
									.getSelectedItemPosition())), Integer.valueOf(dateArray[1]), Integer
									.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
							database.close();

							// Each flag is cleared before its stock write, so one confirmed send
							// updates each sample once.
							if (sample1Issued) {
								sample1Issued = false;
								saveSampleQuantities(sampleSpinner1, sampleQty1EditText, sample1Available,
										sample1Allotted, sampleIds, sampleNames);
							}
							if (sample2Issued) {
								sample2Issued = false;
								saveSampleQuantities(sampleSpinner2, sampleQty2EditText, sample2Available,
										sample2Allotted, sampleIds, sampleNames);
							}
							if (sample3Issued) {
								sample3Issued = false;
								saveSampleQuantities(sampleSpinner3, sampleQty3EditText, sample3Available,
										sample3Allotted, sampleIds, sampleNames);
							}

							database.openDatabase();
							// Marks the day's call as executed using the date text and the planner
							// id.
							database.markDailyCallExecuted(dateEditText.getText().toString(), _info[0]);
							database.close();

							// The log record keeps all 35 fields in array order, so latitude and
							// longitude sit at fields 26 and 27, not after the last field as
							// LocationCallTask adds them.
							callInfo = _info[0] + "~" + _info[1] + "~" + _info[2] + "~" + _info[3] + "~"
									+ _info[4] + "~" + _info[5] + "~" + _info[6] + "~" + _info[7] + "~"
									+ _info[8] + "~" + _info[9] + "~" + _info[10] + "~" + _info[11]
									+ "~" + _info[12] + "~" + _info[13] + "~" + _info[14] + "~"
									+ _info[15] + "~" + _info[16] + "~" + _info[17] + "~" + _info[18]
									+ "~" + _info[19] + "~" + _info[20] + "~" + _info[21] + "~"
									+ _info[22] + "~" + _info[23] + "~" + _info[24] + "~" + _info[25]
									+ "~" + _info[26] + "~" + _info[27] + "~" + _info[28] + "~"
									+ _info[29] + "~" + _info[30] + "~" + _info[31] + "~" + _info[32]
									+ "~" + _info[33] + "~" + _info[34];
							database.openDatabase();
							database.insertCallLogBm(new Calls(prefs.getString("hrchy", ""), callInfo,
									doctorSpinner.getSelectedItem().toString(), dateEditText.getText()
											.toString()
											+ " " + startTimeSpinner.getSelectedItem().toString(),
									dateEditText.getText().toString() + " "
											+ endTimeSpinner.getSelectedItem().toString(), "Executed"));
							database.close();

							// Runnables go through runOnUiThread because this code runs on the
							// background thread.
							runOnUiThread(new CallSavedRunnable(ManagersExecutionActivity.this));
							// Restarting this activity clears the form for the next call.
							Intent intent = new Intent(ManagersExecutionActivity.this,
									ManagersExecutionActivity.class);
							startActivity(intent);
							finish();
							return null;
						}

						// Each of these exact replies shows its own notice and writes nothing
						// locally.
						if (result.toString().equals("Already Executed")) {
							runnable = new PlannedMessageTask(ManagersExecutionActivity.this);
						} else if (result.toString().equals("Meetingandleave")) {
							runnable = new MeetingLeaveToast(ManagersExecutionActivity.this);
						} else if (result.toString().equals("Planned")) {
							runnable = new ManagersCallPlannedNotice(ManagersExecutionActivity.this);
						} else if (result.toString().equals("PreeDays")) {
							runnable = new ManagersPreviousDaysNotice(ManagersExecutionActivity.this);
						} else if (result.toString().equals("Not Allowed")) {
							runnable = new DateBlockedManagerNotifier(ManagersExecutionActivity.this);
						} else {
							// any other response: record the call as executed without updating sample stock
							String[] dateArray = dateEditText.getText().toString().split("/");
							database.openDatabase();
							database.insertDoctorCallHistory(Integer.valueOf((String) doctorCodes.get(doctorSpinner
									.getSelectedItemPosition())), Integer.valueOf(dateArray[1]), Integer
									.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
							database.close();

							database.openDatabase();
							database.markDailyCallExecuted(dateEditText.getText().toString(), _info[0]);
							database.close();

							callInfo = _info[0] + "~" + _info[1] + "~" + _info[2] + "~" + _info[3] + "~"
									+ _info[4] + "~" + _info[5] + "~" + _info[6] + "~" + _info[7] + "~"
									+ _info[8] + "~" + _info[9] + "~" + _info[10] + "~" + _info[11]
									+ "~" + _info[12] + "~" + _info[13] + "~" + _info[14] + "~"
									+ _info[15] + "~" + _info[16] + "~" + _info[17] + "~" + _info[18]
									+ "~" + _info[19] + "~" + _info[20] + "~" + _info[21] + "~"
									+ _info[22] + "~" + _info[23] + "~" + _info[24] + "~" + _info[25]
									+ "~" + _info[26] + "~" + _info[27] + "~" + _info[28] + "~"
									+ _info[29] + "~" + _info[30] + "~" + _info[31] + "~" + _info[32]
									+ "~" + _info[33] + "~" + _info[34];
							database.openDatabase();
							database.insertCallLogBm(new Calls(prefs.getString("hrchy", ""), callInfo,
									doctorSpinner.getSelectedItem().toString(), dateEditText.getText()
											.toString()
											+ " " + startTimeSpinner.getSelectedItem().toString(),
									dateEditText.getText().toString() + " "
											+ endTimeSpinner.getSelectedItem().toString(), "Executed"));
							database.close();

							runOnUiThread(new ManagersCallRecordedNotice(ManagersExecutionActivity.this));
							Intent intent = new Intent(ManagersExecutionActivity.this,
									ManagersExecutionActivity.class);
							startActivity(intent);
							finish();
							return null;
						}
					} else {
						// Shared by the access-denied case; the notices above also reach
						// runOnUiThread below.
						runnable = new DateBlockedManagerNotifier(ManagersExecutionActivity.this);
					}
					runOnUiThread(runnable);
				}
			} catch (Exception e) {
				// the call could not be sent: keep it as unexecuted
				callInfo = _info[0] + "~" + _info[1] + "~" + _info[2] + "~" + _info[3] + "~" + _info[4]
						+ "~" + _info[5] + "~" + _info[6] + "~" + _info[7] + "~" + _info[8] + "~"
						+ _info[9] + "~" + _info[10] + "~" + _info[11] + "~" + _info[12] + "~"
						+ _info[13] + "~" + _info[14] + "~" + _info[15] + "~" + _info[16] + "~"
						+ _info[17] + "~" + _info[18] + "~" + _info[19] + "~" + _info[20] + "~"
						+ _info[21] + "~" + _info[22] + "~" + _info[23] + "~" + _info[24] + "~"
						+ _info[25] + "~" + _info[26] + "~" + _info[27] + "~" + _info[28] + "~"
						+ _info[29] + "~" + _info[30] + "~" + _info[31] + "~" + _info[32] + "~"
						+ _info[33] + "~" + _info[34];
				database.openDatabase();
				database.insertCallLogBm(new Calls(prefs.getString("hrchy", ""), callInfo, doctorSpinner
						.getSelectedItem().toString(), dateEditText.getText().toString() + " "
						+ startTimeSpinner.getSelectedItem().toString(), dateEditText.getText().toString()
						+ " " + endTimeSpinner.getSelectedItem().toString(), "UnExecuted"));
				database.close();

				runOnUiThread(new ManagersServerSaveNotifier(ManagersExecutionActivity.this));
				
				Intent intent = new Intent(ManagersExecutionActivity.this, ManagersExecutionActivity.class);
				startActivity(intent);
				
				finish();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			// onPostExecute already runs on the UI thread; the dismissal is still posted as a
			// runnable.
			runOnUiThread(new DismissDialogRunnable(this));
		}
	}

	/**
	 * Waits for a GPS fix, appends its coordinates to the call record and then hands the call to
	 * SaveCallRunnable on the UI thread; used for offline execution and for calls saved for later.
	 */
	public final class LocationCallTask extends AsyncTask<Void, Void, ArrayList> {
		public ProgressDialog progressDialog;
		public LocationCollector locationListener;
		public final Calls call;
		/**
		 * Reference to the enclosing activity, available to runnables given this task.
		 */
		public final ManagersExecutionActivity activity = ManagersExecutionActivity.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled and stays until onPostExecute, so the user waits for
			// the GPS fix; without a location permission it closes at once.
			progressDialog = new ProgressDialog(ManagersExecutionActivity.this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Processing...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();

			// If neither location permission is granted, no updates are requested, so the task is
			// cancelled before doInBackground would wait for a fix that never comes.
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			locationListener = new LocationCollector();

			if (ContextCompat.checkSelfPermission(ManagersExecutionActivity.this,
					"android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(ManagersExecutionActivity.this,
							"android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
				progressDialog.dismiss();
				cancel(true);
				showPermissionDialog();
				return;
			}
			// GPS updates with no minimum time or distance; because onPreExecute runs on the UI
			// thread, the callbacks arrive on the main looper.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, locationListener);

		}

		/**
		 * The Calls object is completed in onPostExecute by appending coordinates to its
		 * _Parameter.
		 */
		public LocationCallTask(Calls call) {
			this.call = call;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected ArrayList doInBackground(Void... voids) {
			boolean locationFound = false;
			// Prepares a looper on the background thread if it has none.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			ArrayList<String> coordinates = new ArrayList<String>();

			// wait until the GPS listener has delivered a fix
			while (!locationFound) {

				// Polls the listener's fields without sleeping; a fix counts only when both
				// latitude and longitude are nonzero, and the loop has no timeout.
				double lat = locationListener.latitude;

				if (lat != 0) {
					double lng = locationListener.longitude;
					if (lng != 0) {
						// Also stored in the activity's currentLongitude field.
						currentLongitude = lng;
						locationFound = true;

						coordinates.add(String.valueOf(lat));
						coordinates.add(String.valueOf(currentLongitude));

						// Stops the GPS updates on the UI thread once a fix is taken.
						runOnUiThread(new LocationUpdateStopper(this));
					}
				}
			}

			return coordinates;

		}

		@Override
		protected void onPostExecute(ArrayList result) {
			runOnUiThread(new LocationDialogDismissRunnable(this));
			// Appends "~latitude~longitude" to the record, so "...~true" becomes
			// "...~true~12.5~45.25"; result always holds two entries because doInBackground
			// returns only after a fix.
			call._Parameter = call._Parameter + "~" + (String) result.get(0) + "~" + (String) result.get(1);

			// SaveCallRunnable receives this task and, through it, the completed call.
			runOnUiThread(new SaveCallRunnable(this));

		}

	}

}
