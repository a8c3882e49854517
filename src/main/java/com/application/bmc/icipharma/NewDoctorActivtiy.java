/*
 * Collects a new doctor's details in a three-section form, checks them, and submits them as one
 * record, either to the server at once or to local storage after a fresh location reading.
 * onCreate binds the views and fills every single-choice spinner from SqliteDataStore, placing a
 * placeholder at position 0 so that spinner position p maps to index p of the matching id list.
 * The send button runs a fixed chain of checks that stops at the first failure. The confirmation
 * dialog then calls onClick(DialogInterface, int), which builds a NewDoctorJson. When online it
 * goes to InsertDoctorTask and uploadDoctor; when offline it goes to LocationFetchTask. The static
 * date fields and dateTarget are state shared with the static DatePickerFragment.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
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
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;



import helpers.LocationCallback;
import helpers.LocationHelper;
import helpers.NetworkChecker;



import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.application.bmc.icipharma.Models.AverageNumberofPatientsDay;
import com.application.bmc.icipharma.Models.DispensingNonDispensing;
import com.application.bmc.icipharma.Models.DoctorClasses;
import com.application.bmc.icipharma.Models.DoctorQulification;
import com.application.bmc.icipharma.Models.DoctorTitle;
import com.application.bmc.icipharma.Models.DoctorType;
import com.application.bmc.icipharma.Models.GenderDetails;
import com.application.bmc.icipharma.Models.ImsBrickDetail;
import com.application.bmc.icipharma.Models.LoyaltyCompany;
import com.application.bmc.icipharma.Models.NewDoctorJson;
import com.application.bmc.icipharma.Models.PreferredDayofCalling;
import com.application.bmc.icipharma.Models.PreferredPlacedofCalling;
import com.application.bmc.icipharma.Models.PreferredTimeofCalling;
import com.application.bmc.icipharma.Models.PriorityBrand1forCategorization;
import com.application.bmc.icipharma.Models.PriorityBrand2forCategorization;
import com.application.bmc.icipharma.Models.Specialitydetail;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.Gson;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.lang.reflect.Type;
import com.google.gson.reflect.TypeToken;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the three date buttons and the send button, its own
 * dialog listener for the confirmation "Yes", and the location callback for the long-lived
 * LocationHelper that keeps lastLocation current while the screen is started.
 */
public class NewDoctorActivtiy extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener, LocationCallback {

    public EditText pmdcField;
    public EditText nameField;
    public EditText address1Field;
    public EditText address2Field;
    public EditText pharmacy1Field;
    public EditText pharmacy2Field;
    public EditText emailField;
    /**
     * The three masked fields are checked by the length of their displayed, masked text in
     * onClick(View), but the record stores getUnMaskedText, so what is sent differs from what the
     * length check saw.
     */
    public MaskedEditText phoneNumberField;
    public MaskedEditText landlineField;
    public MaskedEditText cnicField;
    /**
     * These three fields are static so that the static DatePickerFragment can write the picked
     * date into them. Each onCreate overwrites them with the newest instance's views.
     */
    public static EditText birthDateField;
    public static EditText gradYearField;
    public static EditText anniversaryField;
    public EditText hobbiesField;
    public EditText residentialAddressField;
    public EditText classificationField;
    public EditText territoryField;
    /**
     * Selects which date field onDateSet fills: 0 is birth date, 1 is graduation, 2 is
     * anniversary. onClick(View) must set it before showing the picker, because the picker reads
     * it only when a date is chosen.
     */
    public static int dateTarget = 0;
    public static Calendar calendar;
    public Spinner genderSpinner;
    public Spinner qualificationSpinner;
    public Spinner specialitySpinner;
    /**
     * Each Ids/Names pair is a set of parallel lists. Index i of both lists matches spinner
     * position i, and index 0 holds the placeholder text added by loadSpinnerData. The submit code
     * relies on this alignment to turn a selected position back into a database id.
     */
    public ArrayList<String> specialityIds;
    public ArrayList<String> specialityNames;
    public ArrayList<String> genderIds;
    public ArrayList<String> genderNames;
    public ArrayList<String> titleIds;
    public ArrayList<String> titleNames;
    public ArrayList<String> doctorTypeIds;
    public ArrayList<String> qualificationIds;
    public ArrayList<String> qualificationNames;
    public ArrayList<String> doctorTypeNames;
    public ArrayList<String> dispensingIds;
    public ArrayList<String> dispensingNames;
    public ArrayList<String> avgPatientsIds;
    public ArrayList<String> avgPatientsNames;
    public ArrayList<String> placeOfCallingIds;
    public ArrayList<String> placeOfCallingNames;
    public ArrayList<String> timeOfCallingIds;
    public ArrayList<String> timeOfCallingNames;
    public ArrayList<String> brand1Ids;
    public ArrayList<String> brand1Names;
    public ArrayList<String> brand2Ids;
    public ArrayList<String> brand2Names;
    public ArrayList<String> potentialIds;
    public ArrayList<String> potentialNames;
    public ArrayList<String> loyaltyIds;
    public ArrayList<String> loyaltyNames;
    public ArrayList<String> frequencyIds;
    public ArrayList<String> frequencyNames;
    public ArrayList<String> imsBrickIds;
    public ArrayList<String> imsBrickNames;
    /**
     * Holds each day row's primary key in table order. The submitted preferred days, however, come
     * from the KeyPairBoolData ids, which are 1-based positions rather than these keys.
     */
    public ArrayList<String> dayOfCallingIds;
    public Spinner titleSpinner;
    public Spinner doctorTypeSpinner;
    public Spinner dispensingSpinner;
    public Spinner avgPatientsSpinner;
    public Spinner placeOfCallingSpinner;
    public Spinner timeOfCallingSpinner;
    public Spinner brand1Spinner;
    public Spinner brand2Spinner;
    public Spinner marketPotentialSpinner;
    public Spinner loyaltySpinner;
    public Spinner frequencySpinner;
    public Spinner imsBrickSpinner;
    /**
     * A multi-select spinner with no placeholder entry. An empty selection is caught by the send
     * checks through getSelectedItems().size().
     */
    public MultiSpinnerSearch dayOfCallingSpinner;
    public TextView primaryDataHeader;
    public TextView personalDataHeader;
    public TextView businessInfoHeader;
    public TextView personalTab;
    public TextView businessTab;
    public TextView primaryTab;
    public TextView preferredPlaceLabel;
    public TextView qualificationLabel;
    public LinearLayout primaryDataLayout;
    public LinearLayout docTypeOtherLayout;
    public LinearLayout personalDataLayout;
    public LinearLayout placeOfCallingOtherLayout;
    public LinearLayout businessInfoLayout;
    public LinearLayout qualificationOtherLayout;
    public EditText otherTextField;
    public EditText placeOfCallingOtherTextField;
    public EditText qualificationOtherTextField;
    public Button sendButton;
    public String marketPotentialValue;
    public String loyaltyValue;
    /**
     * These three values are copied as they stand into both the online and the offline record as
     * the "other" text for doctor type, place of calling and qualification.
     */
    public String otherValue;
    public String otherPlaceText;
    public String qualificationOtherValue;
    public SqliteDataStore database;
    public NetworkChecker networkChecker;
    public SharedPreferences preferences;
    /**
     * Rebuilt as a new one-element list on every confirmation, so an earlier attempt's record is
     * never sent again.
     */
    public ArrayList<NewDoctorJson> doctorJsons;
    public Gson gson;
    public ArrayList<KeyPairBoolData> dayOfCallingItems = new ArrayList<>();
    public LocationHelper locationHelper;
    /**
     * The most recent location from the activity-level helper. The online path reads it directly,
     * and it needs both coordinates to be strictly positive.
     */
    public Location lastLocation;

    /**
     * Characters that invalidCharFilter refuses when they are typed one at a time into the name,
     * address and pharmacy fields.
     */
    public final String invalidCharacters = "$#&{}[]'\"|/%";

    /**
     * Drops an edit only when the entire inserted text is a substring of invalidCharacters. Typing
     * "#" gives source "#", which is contained, so "" is returned and nothing is inserted. Pasting
     * "a#" is not a substring, so null is returned and the paste is kept whole. A deletion has an
     * empty source, which is contained in any string, but returning "" for an empty insertion
     * changes nothing.
     */
    public final InputFilter invalidCharFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && invalidCharacters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    /**
     * The time must be a decimal count of milliseconds. A non-numeric value makes Long.parseLong
     * throw NumberFormatException, and then lastLocation is left unchanged.
     */
    @Override
    public void onLocationReceived(Location location, String time) {
        long millis = Long.parseLong(time);
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(millis));
        lastLocation = location;
    }

    /**
     * Replaces the default back behaviour: it always opens DayViewActivity and finishes this
     * screen, so any unsent form input is discarded.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NewDoctorActivtiy.this, DayViewActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The order of setup matters. Views must be bound before the header listeners and before
     * performClick, and the database must exist before loadSpinnerData reads from it at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_doctor);
        // Preferences are read first because the territory field below is filled from the "hrchy"
        // preference.
        preferences = getSharedPreferences(AppHelper.preferencesName, MODE_PRIVATE);

        pmdcField = (EditText) findViewById(R.id.doc_pmdc);
        nameField = (EditText) findViewById(R.id.doc_name);
        // setFilters replaces the whole filter array, so any InputFilter declared in the layout
        // for these fields, such as a length limit, no longer applies.
        nameField.setFilters(new InputFilter[]{invalidCharFilter});

        address1Field = (EditText) findViewById(R.id.doc_add1);
        address1Field.setFilters(new InputFilter[]{invalidCharFilter});
        address2Field = (EditText) findViewById(R.id.doc_add2);
        address2Field.setFilters(new InputFilter[]{invalidCharFilter});

        pharmacy1Field = (EditText) findViewById(R.id.name_pharmacy1);
        pharmacy1Field.setFilters(new InputFilter[]{invalidCharFilter});

        pharmacy2Field = (EditText) findViewById(R.id.name_pharmacy2);
        pharmacy2Field.setFilters(new InputFilter[]{invalidCharFilter});
        emailField = (EditText) findViewById(R.id.doc_email);
        phoneNumberField = (MaskedEditText) findViewById(R.id.doc_phone_num);
        landlineField = (MaskedEditText) findViewById(R.id.doc_landline_phone_num);
        cnicField = (MaskedEditText) findViewById(R.id.doc_cnic);
        birthDateField = (EditText) findViewById(R.id.dcrdt);
        gradYearField = (EditText) findViewById(R.id.doc_grad_year);
        anniversaryField = (EditText) findViewById(R.id.dcwa);
        hobbiesField = (EditText) findViewById(R.id.doc_hobbies);
        residentialAddressField = (EditText) findViewById(R.id.doc_residential_add);
        pharmacy1Field = (EditText) findViewById(R.id.name_pharmacy1);
        classificationField = (EditText) findViewById(R.id.doc_classfication);
        territoryField = (EditText) findViewById(R.id.doc_territory);
        genderSpinner = (Spinner) findViewById(R.id.gender);
        qualificationSpinner = (Spinner) findViewById(R.id.doc_qualification);
        specialitySpinner = (Spinner) findViewById(R.id.doc_speciality);
        titleSpinner = (Spinner) findViewById(R.id.doc_title);
        doctorTypeSpinner = (Spinner) findViewById(R.id.doc_type);
        dispensingSpinner = (Spinner) findViewById(R.id.disp_nondisp);
        avgPatientsSpinner = (Spinner) findViewById(R.id.avg_patientDay);
        dayOfCallingSpinner = (MultiSpinnerSearch) findViewById(R.id.pref_day_call);
        placeOfCallingSpinner = (Spinner) findViewById(R.id.pref_place_call);
        timeOfCallingSpinner = (Spinner) findViewById(R.id.pref_time_call);
        brand1Spinner = (Spinner) findViewById(R.id.prior_brand1_cat);
        brand2Spinner = (Spinner) findViewById(R.id.prior_brand2_cat);
        marketPotentialSpinner = (Spinner) findViewById(R.id.market_potential);
        loyaltySpinner = (Spinner) findViewById(R.id.loyalty_ici);
        frequencySpinner = (Spinner) findViewById(R.id.frequency);
        imsBrickSpinner = (Spinner) findViewById(R.id.doc_ims_brick);
        primaryDataHeader = (TextView) findViewById(R.id.primarydata);
        personalDataHeader = (TextView) findViewById(R.id.personaldata);
        businessInfoHeader = (TextView) findViewById(R.id.businessinfo);
        personalTab = (TextView) findViewById(R.id.personal);
        businessTab = (TextView) findViewById(R.id.business);
        primaryTab = (TextView) findViewById(R.id.primary);
        preferredPlaceLabel = (TextView) findViewById(R.id.preffplace);
        qualificationLabel = (TextView) findViewById(R.id.qualification);
        primaryDataLayout = (LinearLayout) findViewById(R.id.pridata);
        personalDataLayout = (LinearLayout) findViewById(R.id.perdata);
        businessInfoLayout = (LinearLayout) findViewById(R.id.buss_info);
        // All three date buttons share onClick(View), which tells them apart by view id and sets
        // dateTarget for the picker.
        final Button button1 = (Button) findViewById(R.id.doc_date_birth);
        button1.setOnClickListener(this);
        final Button button2 = (Button) findViewById(R.id.doc_year_of_grad);
        button2.setOnClickListener(this);
        final Button button3 = (Button) findViewById(R.id.doc_aniversary);
        button3.setOnClickListener(this);
        otherTextField = (EditText) findViewById(R.id.othertext);
        placeOfCallingOtherTextField = (EditText) findViewById(R.id.placeOfCallingOthertext);
        qualificationOtherTextField = (EditText) findViewById(R.id.qualificationOtherText);
        docTypeOtherLayout = (LinearLayout) findViewById(R.id.docTypeOther);
        placeOfCallingOtherLayout = (LinearLayout) findViewById(R.id.placeOfCallingOther);
        qualificationOtherLayout = (LinearLayout) findViewById(R.id.qualificationOther);
        sendButton = (Button) findViewById(R.id.sendbutton);
        final RadioGroup group = (RadioGroup) findViewById(R.id.group);
        networkChecker = new NetworkChecker(this);
        gson = new Gson();
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The date fields are disabled so they can only be filled through the picker.
        // Classification and territory are read-only as well. If "hrchy" is missing, setText(null)
        // shows an empty territory.
        birthDateField.setEnabled(false);
        gradYearField.setEnabled(false);
        anniversaryField.setEnabled(false);
        classificationField.setEnabled(false);
        territoryField.setEnabled(false);
        territoryField.setText(preferences.getString("hrchy", null));
        // The three headers behave as an accordion: after any header click, exactly one section is
        // open. Collapsing the primary section opens the personal one and closes business;
        // expanding primary closes the other two. The plus and minus backgrounds follow each
        // change.
        primaryDataHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (primaryDataLayout.getVisibility() != View.GONE) {
                    primaryDataLayout.setVisibility(View.GONE);
                    primaryDataHeader.setBackgroundResource(R.drawable.plus);
                    if (personalDataLayout.getVisibility() != View.VISIBLE) {
                        personalDataLayout.setVisibility(View.VISIBLE);
                        personalDataHeader.setBackgroundResource(R.drawable.minus);
                        // In touch mode, requestFocus only succeeds on a view that is focusable in
                        // touch mode, so the flag is set first.
                        personalTab.setFocusableInTouchMode(true);
                        personalTab.requestFocus();
                    }
                    if (businessInfoLayout.getVisibility() != View.GONE) {
                        businessInfoLayout.setVisibility(View.GONE);
                        businessInfoHeader.setBackgroundResource(R.drawable.plus);
                    }
                } else {
                    primaryDataLayout.setVisibility(View.VISIBLE);
                    primaryDataHeader.setBackgroundResource(R.drawable.minus);
                    primaryTab.setFocusableInTouchMode(true);
                    primaryTab.requestFocus();
                    if (personalDataLayout.getVisibility() != View.GONE) {
                        personalDataLayout.setVisibility(View.GONE);
                        personalDataHeader.setBackgroundResource(R.drawable.plus);
                    }
                    if (businessInfoLayout.getVisibility() != View.GONE) {
                        businessInfoLayout.setVisibility(View.GONE);
                        businessInfoHeader.setBackgroundResource(R.drawable.plus);
                    }
                }
            }
        });
        // Mirrors the primary header, except that collapsing the personal section falls back to
        // the primary section.
        personalDataHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (personalDataLayout.getVisibility() != View.GONE) {
                    personalDataLayout.setVisibility(View.GONE);
                    personalDataHeader.setBackgroundResource(R.drawable.plus);
                    if (primaryDataLayout.getVisibility() != View.VISIBLE) {
                        primaryDataLayout.setVisibility(View.VISIBLE);
                        primaryDataHeader.setBackgroundResource(R.drawable.minus);
                        primaryTab.setFocusableInTouchMode(true);
                        primaryTab.requestFocus();
                    }
                    if (businessInfoLayout.getVisibility() != View.GONE) {
                        businessInfoLayout.setVisibility(View.GONE);
                        businessInfoHeader.setBackgroundResource(R.drawable.plus);
                    }
                } else {
                    personalDataLayout.setVisibility(View.VISIBLE);
                    personalDataHeader.setBackgroundResource(R.drawable.minus);
                    personalTab.setFocusableInTouchMode(true);
                    personalTab.requestFocus();
                    if (primaryDataLayout.getVisibility() != View.GONE) {
                        primaryDataLayout.setVisibility(View.GONE);
                        primaryDataHeader.setBackgroundResource(R.drawable.plus);
                    }
                    if (businessInfoLayout.getVisibility() != View.GONE) {
                        businessInfoLayout.setVisibility(View.GONE);
                        businessInfoHeader.setBackgroundResource(R.drawable.plus);
                    }
                }
            }
        });
        // Runs the personal header's listener once, so the starting section depends on the
        // layout's initial visibility. If the personal section starts hidden, it opens alone. If
        // it starts shown, it closes and the primary section opens.
        personalDataHeader.performClick();
        // Collapsing the business section falls back to the personal section, not the primary one.
        // Expanding it closes the other two.
        businessInfoHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (businessInfoLayout.getVisibility() != View.GONE) {
                    businessInfoLayout.setVisibility(View.GONE);
                    businessInfoHeader.setBackgroundResource(R.drawable.plus);
                    if (primaryDataLayout.getVisibility() != View.GONE) {
                        primaryDataLayout.setVisibility(View.GONE);
                        primaryDataHeader.setBackgroundResource(R.drawable.plus);
                    }
                    if (personalDataLayout.getVisibility() != View.VISIBLE) {
                        personalTab.setFocusableInTouchMode(true);
                        personalTab.requestFocus();
                        personalDataLayout.setVisibility(View.VISIBLE);
                        personalDataHeader.setBackgroundResource(R.drawable.minus);
                    }
                } else {
                    businessInfoLayout.setVisibility(View.VISIBLE);
                    businessInfoHeader.setBackgroundResource(R.drawable.minus);
                    businessTab.setFocusableInTouchMode(true);
                    businessTab.requestFocus();
                    if (primaryDataLayout.getVisibility() != View.GONE) {
                        primaryDataLayout.setVisibility(View.GONE);
                        primaryDataHeader.setBackgroundResource(R.drawable.plus);
                    }
                    if (personalDataLayout.getVisibility() != View.GONE) {
                        personalDataLayout.setVisibility(View.GONE);
                        personalDataHeader.setBackgroundResource(R.drawable.plus);
                    }
                }
            }
        });
        // Must be created before loadSpinnerData runs at the end of onCreate, because every
        // spinner query goes through it.
        database = new SqliteDataStore(this);
        preferences = getSharedPreferences(AppHelper.preferencesName, MODE_PRIVATE);
        preferences.getString("empid", null);
        sendButton.setOnClickListener(this);
        // This activity-level helper feeds onLocationReceived and so lastLocation. It is started,
        // stopped and paused by onStart, onStop and onPause. It is separate from the helper that
        // LocationFetchTask creates for the offline path.
        locationHelper = new LocationHelper(getApplicationContext(),
                NewDoctorActivtiy.this, NewDoctorActivtiy.this, 0, 0);
        // Builds a VM policy with no detections enabled and installs it, so no VM-level StrictMode
        // checks stay active for the process after this point.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Fills all spinners. It runs last because it needs database and the spinner views bound
        // above.
        loadSpinnerData();
    }

    /**
     * Handles the date buttons and the send button. The send branch runs its checks in a fixed
     * order, and the first failing check shows a toast and ends the click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // dateTarget is set before the dialog is shown, because onDateSet reads it only later,
            // when the user confirms a date.
            case R.id.doc_date_birth:
                dateTarget = 0;
                new DatePickerFragment().show(getFragmentManager(), "DatePicker");
                break;
            case R.id.doc_year_of_grad:
                dateTarget = 1;
                new DatePickerFragment().show(getFragmentManager(), "DatePicker");
                break;
            case R.id.doc_aniversary:
                dateTarget = 2;
                new DatePickerFragment().show(getFragmentManager(), "DatePicker");
                break;
            case R.id.sendbutton:
                // The PMDC number is mandatory: empty or whitespace-only text stops here.
                if (pmdcField.getText().toString().trim().length() == 0
                        || pmdcField.getText().toString().trim().isEmpty()
                        || pmdcField.getText().toString().trim().equals("")) {
                    showToast("Provide PMDC #");
                } else {
                    boolean valid = true;
                    if (pmdcField.getText().toString().trim().length() != 0
                            || pmdcField.getText().toString().trim().isEmpty()
                            || pmdcField.getText().toString().trim().equals("")) {
                        // A PMDC is accepted only with exactly one hyphen, both parts at most 7
                        // characters, a first part ending in a digit and a second part ending in a
                        // letter. "1234-A" passes. "1234-" fails, because split drops the trailing
                        // empty part and leaves one element. "-A" fails, because the empty first
                        // part has no digit. "12345678-A" fails on length, and "1234-5" fails
                        // because its second part ends in a digit.
                        String pmdc = pmdcField.getText().toString();
                        if (pmdc.contains("-")) {
                            String pattern = "-";
                            Pattern r = Pattern.compile(pattern);
                            Matcher m = r.matcher(pmdc);
                            int count = 0;
                            while (m.find()) {
                                count++;
                            }
                            if (count == 1) {
                                String[] numbers = pmdc.split("-");
                                if (numbers.length == 1) {
                                    valid = false;
                                } else if (numbers[0].length() <= 7) {
                                    if (numbers[1].length() <= 7) {
                                        // String.matches must cover the whole string, so
                                        // "^.*[0-9]" holds exactly when the text ends with a
                                        // digit, and "^.*[a-zA-Z]" when it ends with a letter.
                                        if (numbers[0].matches("^.*[0-9]")) {
                                            if (!numbers[1].matches("^.*[a-zA-Z]")) {
                                                valid = false;
                                            }
                                        } else {
                                            valid = false;
                                        }
                                    } else {
                                        valid = false;
                                    }
                                } else {
                                    valid = false;
                                }
                            } else {
                                valid = false;
                            }

                        } else {
                            valid = false;
                        }
                    }
                    if (!valid) {
                        showToast("Provide a Valid PMDC Number #######-#######");
                    } else {
                        if (nameField.getText().toString().trim().length() == 0
                                || nameField.getText().toString().trim().isEmpty()
                                || nameField.getText().toString().trim().equals("")) {
                            showToast("Provide Doctor Name");
                        } else {
                            // For every single-choice spinner, position 0 is the placeholder
                            // inserted by loadSpinnerData, so position 0 means nothing has been
                            // chosen.
                            if (genderSpinner.getSelectedItemPosition() == 0) {
                                showToast("Provide Gender");
                            } else {
                                if (specialitySpinner.getSelectedItemPosition() == 0) {
                                    showToast("Provide Speciality");
                                } else {
                                    if (qualificationSpinner.getSelectedItemPosition() == 0) {
                                        showToast("Provide Qualification");
                                    } else {
                                        if (titleSpinner.getSelectedItemPosition() == 0) {
                                            showToast("Provide Title");
                                        } else {
                                            if (doctorTypeSpinner.getSelectedItemPosition() == 0) {
                                                showToast("Provide Doctor Type");
                                            } else {
                                                if (dispensingSpinner.getSelectedItemPosition() == 0) {
                                                    showToast("Provide Dispensing/Non Dispensing");
                                                } else {
                                                    // Unlike the checks before it, this one ends the
                                                    // click with return instead of an else branch.
                                                    // Either way, no later check runs.
                                                    if (avgPatientsSpinner.getSelectedItemPosition() == 0) {
                                                        showToast("Provide Average Number of Patients/Day");
                                                        return;
                                                    }
                                                    if (avgPatientsSpinner.getSelectedItemPosition() == 0) {
                                                        showToast("Provide Average Number of Patients/Day");
                                                        return;
                                                    }
                                                    // at least one of the two practice addresses is required
                                                    if ((address1Field.getText().toString().trim().length() == 0
                                                            || address1Field.getText().toString().trim().isEmpty()
                                                            || address1Field.getText().toString().trim().equals(""))
                                                            && (address2Field.getText().toString().trim().length() == 0
                                                            || address2Field.getText().toString().trim().isEmpty()
                                                            || address2Field.getText().toString().trim().equals(""))) {
                                                        showToast("Provide Morning Practice Address");
                                                    } else {
                                                        if (pharmacy1Field.getText().toString().trim().length() == 0
                                                                || pharmacy1Field.getText().toString().trim().isEmpty()
                                                                || pharmacy1Field.getText().toString().trim().equals("")) {
                                                            showToast("Provide Nearby Pharmacy 1");
                                                        } else {
                                                            // The multi-select has no placeholder, so the number
                                                            // of selected items is the only way to tell that no
                                                            // day was chosen.
                                                            if (dayOfCallingSpinner.getSelectedItems().size() == 0) {
                                                                showToast("Provide Preferred Day of Calling");
                                                            } else {
                                                                if (placeOfCallingSpinner.getSelectedItemPosition() == 0) {
                                                                    showToast("Provide Preferred Place of Calling");
                                                                } else {
                                                                    if (timeOfCallingSpinner.getSelectedItemPosition() == 0) {
                                                                        showToast("Provide Preferred Time of Calling");
                                                                    } else {
                                                                        if (brand1Spinner.getSelectedItemPosition() == 0) {
                                                                            showToast("Provide Priority Brand 1 for Categorization");
                                                                        } else {
                                                                            if (brand2Spinner.getSelectedItemPosition() == 0) {
                                                                                showToast("Provide Priority Brand 2 for Categorization");
                                                                            } else {
                                                                                if (marketPotentialSpinner.getSelectedItemPosition() == 0) {
                                                                                    showToast("Provide Market Potential");
                                                                                } else {
                                                                                    if (loyaltySpinner.getSelectedItemPosition() == 0) {
                                                                                        showToast("Provide Loyalty to ICI");
                                                                                    } else {
                                                                                        if (frequencySpinner.getSelectedItemPosition() == 0) {
                                                                                            showToast("Provide Frequency");
                                                                                        } else {
                                                                                            // Email is optional. Empty text makes all three
                                                                                            // conditions false and leaves emailValid true.
                                                                                            // Non-empty text must match Patterns.EMAIL_ADDRESS.
                                                                                            boolean emailValid = true;
                                                                                            if (emailField.getText().toString().trim().length() != 0
                                                                                                    || !emailField.getText().toString().trim().isEmpty()
                                                                                                    || !emailField.getText().toString().trim().equals("")) {
                                                                                                String email = emailField.getText().toString();
                                                                                                if (!TextUtils.isEmpty(email)) {
                                                                                                    emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                                                                                                }
                                                                                            }
                                                                                            if (emailValid == false) {
                                                                                                showToast("Provide a Valid Email Address");
                                                                                            } else {
                                                                                                // Cell phone, landline and CNIC are each optional.
                                                                                                // An empty field passes. Otherwise the masked text
                                                                                                // on screen must be exactly 15 characters long, and
                                                                                                // any other length shows a toast and returns before
                                                                                                // the confirmation dialog.
                                                                                                if (phoneNumberField.getText().toString().trim().equals("") && phoneNumberField.getText().toString().trim().length() == 0
                                                                                                        && phoneNumberField.getText().toString().trim().isEmpty()) {

                                                                                                } else if (phoneNumberField.getText().length() < 15 || phoneNumberField.getText().length() > 15) {
                                                                                                    showToast("Provide Valid Cell Phone Number");
                                                                                                    return;
                                                                                                }
                                                                                                if (landlineField.getText().toString().trim().equals("") && landlineField.getText().toString().trim().length() == 0
                                                                                                        && landlineField.getText().toString().trim().isEmpty()) {

                                                                                                } else if (landlineField.getText().length() < 15 || landlineField.getText().length() > 15) {
                                                                                                    showToast("Provide Valid Landline Phone Number");
                                                                                                    return;
                                                                                                }
                                                                                                if (cnicField.getText().toString().trim().equals("") && cnicField.getText().toString().trim().length() == 0
                                                                                                        && cnicField.getText().toString().trim().isEmpty()) {

                                                                                                } else if (cnicField.getText().length() < 15 || cnicField.getText().length() > 15) {
                                                                                                    showToast("Provide Valid CNIC Number");
                                                                                                    return;
                                                                                                }
                                                                                                // Reached only when every check above passed.
                                                                                                // Nothing is built or sent until the user confirms.
                                                                                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                                                                                builder.setTitle("Execute Doctor");
                                                                                                builder.setMessage("Are you sure you want to execute this Doctor? ");
                                                                                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                                        dialog.dismiss();
                                                                                                        // Online and offline alike, the record is built from the form by onClick below, which
                                                                                                        // sends it now or saves it once a fix is found.
                                                                                                        NewDoctorActivtiy.this.onClick(dialog, which);
                                                                                                    }
                                                                                                });
                                                                                                builder.setNegativeButton("No", new CancelDialogListener());
                                                                                                builder.show();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Offline path. onPreExecute shows a blocking progress dialog and starts a second
     * LocationHelper with this task as its callback. doInBackground polls the volatile fields
     * until onLocationReceived has set them. onPostExecute writes the coordinates into the record
     * and hands it to SaveDoctorLocalRunnable on the UI thread.
     */
    public final class LocationFetchTask extends AsyncTask<Void, Void, Object> implements LocationCallback {

        /**
         * Volatile because these fields are written by the location callback and read by the
         * polling loop on the worker thread.
         */
        public volatile boolean hasLocation = false;
        /**
         * Taken from the "mockLocation" extra of the location, and returned as the third element
         * of the result list.
         */
        public boolean mockLocation = false;
        public volatile double latitude = 0.0;
        public volatile double longitude = 0.0;
        public LocationHelper locationHelper;
        public ProgressDialog progressDialog;
        public final NewDoctorJson doctor;
        public final NewDoctorActivtiy activity = NewDoctorActivtiy.this;

        /**
         * hasLocation is reset here so that a new task waits for its own reading.
         */
        public LocationFetchTask(NewDoctorJson newDoctor) {
            this.doctor = newDoctor;
            hasLocation = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A failure to build or show the progress dialog is ignored, and the task still goes
            // on to request a location.
            try {
                progressDialog = new ProgressDialog(NewDoctorActivtiy.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            } catch (Exception ignored) {
            }
            locationHelper = new LocationHelper(NewDoctorActivtiy.this,
                    NewDoctorActivtiy.this, this, 2, 2);
            // The settings dialog appears only when both fine and coarse location are denied, and
            // the task is then cancelled. With either one granted, the task waits for a fix.
            if (ContextCompat.checkSelfPermission(NewDoctorActivtiy.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(NewDoctorActivtiy.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                progressDialog.dismiss();
                cancel(true);
                showPermissionDialog();
            }
        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Looper.prepare throws if the thread already has a looper, which is why it is called
            // only when myLooper() is null.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ArrayList<String> location = new ArrayList<>();
            boolean done = false;
            // waits until the location callback has delivered a fix
            while (!done) {
                // A reading counts only when hasLocation is set and neither coordinate is exactly
                // 0.0.
                if (latitude != 0.0 && longitude != 0.0 && hasLocation) {
                    // The result list is fixed as [latitude, longitude, mock flag], all as
                    // strings. onPostExecute reads only the first two.
                    location.add(String.valueOf(latitude));
                    location.add(String.valueOf(longitude));
                    location.add(String.valueOf(mockLocation));
                    // LocationReceivedRunnable is posted to the UI thread before the loop exits,
                    // so it runs before or around the time onPostExecute does, and it does not
                    // wait for the return value.
                    LocationReceivedRunnable runnable = new LocationReceivedRunnable(this);
                    runOnUiThread(runnable);
                    done = true;
                }
            }
            return location;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute already runs on the UI thread, where Activity.runOnUiThread executes
            // the runnable at once. The dismissal therefore happens before the coordinates are
            // copied.
            ArrayList<String> locationD = (ArrayList<String>) o;
            try {
                runOnUiThread(new LoadingDialogDismisser(this));
            } catch (Exception ignored) {
            }
            // Fills the empty latitude and longitude that the offline branch left in the record.
            // The mock flag at index 2 is not stored.
            doctor.setLatitude(locationD.get(0));
            doctor.setLongitude(locationD.get(1));
            // The offline record is saved locally only after the coordinates are in place.
            runOnUiThread(new SaveDoctorLocalRunnable(this));

        }

        @Override
        public void onLocationReceived(Location location, String timestamp) {
            // A location without extras is treated as no reading at all, so the polling loop keeps
            // waiting even if its coordinates are valid.
            Bundle bundle = location.getExtras();
            if (bundle == null) {
                hasLocation = false;
            } else {
                hasLocation = true;
                String locProvider = location.getProvider();
                // If the extras lack "mockLocation", the flag defaults to false.
                mockLocation = bundle.getBoolean("mockLocation", false);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    /**
     * Online path. The progress dialog is built in the constructor on the calling UI thread, shown
     * in onPreExecute, and dismissed after uploadDoctor returns. All network and file work happens
     * in doInBackground.
     */
    public final class InsertDoctorTask extends AsyncTask<String, String, Void> {

        public final NewDoctorJson doctor;
        public ProgressDialog progressDialog;

        public InsertDoctorTask(NewDoctorActivtiy context, NewDoctorJson doctorJson) {
            // A failure to build the dialog is swallowed, and the show and dismiss steps that
            // follow are also wrapped in try blocks.
            try {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (Exception ignored) {
            }
            this.doctor = doctorJson;
        }

        @Override
        protected void onPreExecute() {
            ProgressDialog progressDialog = this.progressDialog;
            try {
                progressDialog.setMessage("Adding new Doctor, please wait.");
                progressDialog.show();
            } catch (Exception ignored) {

            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the JSON array text built by onClick(DialogInterface, int). doctor is
            // the same record, kept so it can be stored locally once the server confirms it.
            NewDoctorActivtiy.uploadDoctor(NewDoctorActivtiy.this, params[0], this.doctor);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Dismissed whatever the server answered. uploadDoctor has already posted its own
                // result runnable by this point.
                runOnUiThread(new ProgressDialogDismisser(this));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    /**
     * The listed items are consumed with no action on this screen, and onPrepareOptionsMenu hides
     * most of them. Only the bottom-menu item does anything. Unknown ids go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.unplan:
            case R.id.doclocreset:
            case R.id.sampledetails:
            case R.id.refresh:
            case R.id.att1:
            case R.id.menuCachedData:
            case R.id.logout:
                return true;
            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each block follows the same pattern: open the database, read one table, close it, copy id
     * and name into the parallel lists, insert the placeholder at index 0, then attach an
     * ArrayAdapter over the names. Inserting at 0 after the loop is what shifts the database rows
     * to positions 1 to n.
     */
    public void loadSpinnerData() {


        //QUERY FOR GENDERS<<<<<<<<<<<<<<<<<<<<<<<<<<
        genderIds = new ArrayList<>();
        genderNames = new ArrayList<>();
        ArrayList<GenderDetails> genderDetailsArray = new ArrayList<>();
        // Every query opens and closes the database around itself, so no connection stays open
        // between blocks.
        database.openDatabase();
        genderDetailsArray = database.getGenderDetailsArray();
        database.close();
        for (int i = 0; i < genderDetailsArray.size(); i++) {
            GenderDetails genderDetail = genderDetailsArray.get(i);
            genderIds.add(genderDetail.getGenderId());
            genderNames.add(genderDetail.getGenderName());
        }
        GenderDetails selectGenderObject = new GenderDetails();
        selectGenderObject.setGenderId("0");
        selectGenderObject.setGenderName("Select Gender");
        // Worked example: with two gender rows g1 and g2, genderIds becomes [placeholder, g1, g2].
        // Picking the second real row selects position 2, and genderIds.get(2) gives g2, which the
        // submit code sends.
        genderNames.add(0, "Select Gender");
        genderIds.add(0, "Select Gender");
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, genderNames);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setPrompt("Select Gender");
        genderSpinner.setAdapter(genderAdapter);
        //QUERY FOR GENDERS<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR SPECIALITY<<<<<<<<<<<<<<<<<<<<<<<<
        specialityIds = new ArrayList<>();
        specialityNames = new ArrayList<>();
        ArrayList<Specialitydetail> specialityDetailsArray = new ArrayList<>();
        database.openDatabase();
        specialityDetailsArray = database.getSpecialitydetail();
        database.close();
        for (int i = 0; i < specialityDetailsArray.size(); i++) {
            Specialitydetail specialitydetail = specialityDetailsArray.get(i);
            specialityIds.add(specialitydetail.getSpecialityId());
            specialityNames.add(specialitydetail.getSpecialiityName());
        }
        Specialitydetail selectObject = new Specialitydetail();
        selectObject.setSpecialityId("0");
        selectObject.setSpecialiityName("Select Speciality");
        specialityIds.add(0, "Select Speciality");
        specialityNames.add(0, "Select Speciality");
        ArrayAdapter<String> specialityAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this,
                R.layout.spinner_item, specialityNames);
        specialityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        specialitySpinner.setPrompt("Select Speciality");
        specialitySpinner.setAdapter(specialityAdapter);
        //QUERY FOR SPECIALITY<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR QUALIFICATION<<<<<<<<<<<<<<<<<<<<<<<<<<
        qualificationIds = new ArrayList<>();
        qualificationNames = new ArrayList<>();
        ArrayList<DoctorQulification> doctorQulificationArray = new ArrayList<>();
        database.openDatabase();
        doctorQulificationArray = database.getDoctorQulificationDetails();
        database.close();
        for (int i = 0; i < doctorQulificationArray.size(); i++) {
            DoctorQulification doctorQulification = doctorQulificationArray.get(i);
            qualificationIds.add(doctorQulification.getQulificationId());
            qualificationNames.add(doctorQulification.getQualificationName());
        }
        DoctorQulification doctorQulification = new DoctorQulification();
        doctorQulification.setQulificationId("0");
        doctorQulification.setQualificationName("Select Qualification");
        qualificationIds.add(0, "Select Qualification");
        qualificationNames.add(0, "Select Qualification");
        ArrayAdapter<String> qualificationAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this,
                R.layout.spinner_item, qualificationNames);
        qualificationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        qualificationSpinner.setPrompt("Select Qualification");
        qualificationSpinner.setAdapter(qualificationAdapter);
        // Listeners are attached after setAdapter, so they see selections made on the filled list.
        qualificationSpinner.setOnItemSelectedListener(new SpecialtyOtherSpinnerListener(NewDoctorActivtiy.this));


        //QUERY FOR TITLES<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
        titleIds = new ArrayList<>();
        titleNames = new ArrayList<>();
        ArrayList<DoctorTitle> doctorTitlesArray = new ArrayList<>();
        database.openDatabase();
        doctorTitlesArray = database.getDoctorTitleDetailsArray();
        database.close();
        for (int i = 0; i < doctorTitlesArray.size(); i++) {
            DoctorTitle doctorTitle = doctorTitlesArray.get(i);
            titleIds.add(doctorTitle.getPk_doctortitleID());
            titleNames.add(doctorTitle.getDoctorTitleName());
        }
        DoctorTitle selectTitleObject = new DoctorTitle();
        selectTitleObject.setPk_doctortitleID("Select Doctor Title");
        selectTitleObject.setDoctorTitleName("Select Doctor Title");
        titleNames.add(0, "Select Doctor Title");
        titleIds.add(0, "Select Doctor Title");
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, titleNames);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        titleSpinner.setPrompt("Select Doctor Title");
        titleSpinner.setAdapter(titleAdapter);
        //QUERY FOR TITLES<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR DOCTOR TYPE<<<<<<<<<<<<<<<<<<<<<<<<
        doctorTypeIds = new ArrayList<>();
        doctorTypeNames = new ArrayList<>();
        ArrayList<DoctorType> doctorTypesArray = new ArrayList<>();
        database.openDatabase();
        doctorTypesArray = database.getDoctorTypeDetails();
        database.close();
        for (int i = 0; i < doctorTypesArray.size(); i++) {
            DoctorType doctorType = doctorTypesArray.get(i);
            doctorTypeIds.add(doctorType.getPk_doctortypeid());
            doctorTypeNames.add(doctorType.getDoctorTypeName());
        }
        DoctorType selectDoctorTypeObject = new DoctorType();
        selectDoctorTypeObject.setPk_doctortypeid("Select Doctor Type");
        selectDoctorTypeObject.setDoctorTypeName("Select Doctor Type");
        doctorTypeIds.add(0, "Select Doctor Type");
        doctorTypeNames.add(0, "Select Doctor Type");
        ArrayAdapter<String> docTypeAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, doctorTypeNames);
        docTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        doctorTypeSpinner.setPrompt("Select Doctor Type");
        doctorTypeSpinner.setAdapter(docTypeAdapter);
        doctorTypeSpinner.setOnItemSelectedListener(new DoctorTypeSpinnerListener(NewDoctorActivtiy.this));
        //QUERY FOR DOCTOR TYPE<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR DISPENSING<<<<<<<<<<<<<<<<<<<<<<<<<<<
        dispensingIds = new ArrayList<>();
        dispensingNames = new ArrayList<>();
        ArrayList<DispensingNonDispensing> dispensingNonDispensingArray = new ArrayList<>();
        database.openDatabase();
        dispensingNonDispensingArray = database.getDispensingNonDispensingArray();
        database.close();
        for (int i = 0; i < dispensingNonDispensingArray.size(); i++) {
            DispensingNonDispensing dispensingNonDispensing = dispensingNonDispensingArray.get(i);
            dispensingIds.add(dispensingNonDispensing.getPk_dispensingid());
            dispensingNames.add(dispensingNonDispensing.getDispensingName());
        }
        DoctorType selectDispensingTypeObject = new DoctorType();
        selectDispensingTypeObject.setPk_doctortypeid("Select Dispensing/Non Dispensing");
        selectDispensingTypeObject.setDoctorTypeName("Select Dispensing/Non Dispensing");
        dispensingIds.add(0, "Select Dispensing/Non Dispensing");
        dispensingNames.add(0, "Select Dispensing/Non Dispensing");
        ArrayAdapter<String> dispensingAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, dispensingNames);
        dispensingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dispensingSpinner.setPrompt("Select Dispensing/Non Dispensing");
        dispensingSpinner.setAdapter(dispensingAdapter);
        //QUERY FOR DISPENSING<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR AVG PATIENTS/DAY<<<<<<<<<<<<<<<<<<<<<
        avgPatientsIds = new ArrayList<>();
        avgPatientsNames = new ArrayList<>();
        ArrayList<AverageNumberofPatientsDay> averageNumberofPatientsDayArray = new ArrayList<>();
        database.openDatabase();
        averageNumberofPatientsDayArray = database.getAverageNumberofPatientsDayArray();
        database.close();
        for (int i = 0; i < averageNumberofPatientsDayArray.size(); i++) {
            AverageNumberofPatientsDay averageNumberofPatientsDay = averageNumberofPatientsDayArray.get(i);
            avgPatientsIds.add(averageNumberofPatientsDay.getPk_AverageNumberid());
            avgPatientsNames.add(averageNumberofPatientsDay.getAverageNumberName());
        }
        DoctorType avgPatientsTypeObject = new DoctorType();
        avgPatientsTypeObject.setPk_doctortypeid("Select Average Number of Patients/Day");
        avgPatientsTypeObject.setDoctorTypeName("Select Average Number of Patients/Day");
        avgPatientsIds.add(0, "Select Average Number of Patients/Day");
        avgPatientsNames.add(0, "Select Average Number of Patients/Day");
        ArrayAdapter<String> avgPatientsAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, avgPatientsNames);
        avgPatientsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        avgPatientsSpinner.setPrompt("Select Average Number of Patients/Day");
        avgPatientsSpinner.setAdapter(avgPatientsAdapter);
        //QUERY FOR AVG PATIENTS/DAY<<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR PREFERRED DAY OF CALLING<<<<<<<<<<<<
        dayOfCallingIds = new ArrayList<>();
        dayOfCallingItems = new ArrayList<>();
        ArrayList<PreferredDayofCalling> preferredDayofCallingArray = new ArrayList<>();
        database.openDatabase();
        preferredDayofCallingArray = database.getPreferredDayofCallingArray();
        database.close();
        // k starts at 1, so each day item's id is its 1-based position in query order. With three
        // rows, the ids are 1, 2 and 3, and selecting the first and third later produces "1,3".
        int k = 1;
        for (int i = 0; i < preferredDayofCallingArray.size(); i++) {
            PreferredDayofCalling preferredDayofCalling = preferredDayofCallingArray.get(i);
            KeyPairBoolData spinnerItem = new KeyPairBoolData();
            spinnerItem.setId(k);
            // The day's primary key is kept as the item's object, but the submit code reads getId,
            // not this object.
            spinnerItem.setObject(preferredDayofCalling.getPk_DayId());
            spinnerItem.setName(preferredDayofCalling.getPreferredDayName());
            spinnerItem.setSelected(false);
            dayOfCallingIds.add(preferredDayofCalling.getPk_DayId());
            dayOfCallingItems.add(spinnerItem);
            k = k + 1;
        }
        // The multi-select keeps its own item list (each item's id is its day position), so there is no placeholder entry and
        // the selection is read through getSelectedItems.
        dayOfCallingSpinner.setItems(dayOfCallingItems, new MultiSpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> selectedItems) {
            }
        });
        //QUERY FOR PREFERRED DAY OF CALLING<<<<<<<<<<<<

        //QUERY FOR PREFERRED PLACE OF CALLING<<<<<<<<<<
        placeOfCallingIds = new ArrayList<>();
        placeOfCallingNames = new ArrayList<>();
        ArrayList<PreferredPlacedofCalling> preferredPlacedofCallingArray = new ArrayList<>();
        database.openDatabase();
        preferredPlacedofCallingArray = database.getPreferredPlacedofCallingArray();
        database.close();
        for (int i = 0; i < preferredPlacedofCallingArray.size(); i++) {
            PreferredPlacedofCalling preferredPlacedofCalling = preferredPlacedofCallingArray.get(i);
            placeOfCallingIds.add(preferredPlacedofCalling.getPk_Placeid());
            placeOfCallingNames.add(preferredPlacedofCalling.getDispensingName());
        }
        DoctorType placeOfCallingTypeObject = new DoctorType();
        placeOfCallingTypeObject.setPk_doctortypeid("Select Preferred Placed of Calling");
        placeOfCallingTypeObject.setDoctorTypeName("Select Preferred Placed of Calling");
        placeOfCallingIds.add(0, "Select Preferred Placed of Calling");
        placeOfCallingNames.add(0, "Select Preferred Placed of Calling");
        ArrayAdapter<String> placeOfCallingAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, placeOfCallingNames);
        placeOfCallingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        placeOfCallingSpinner.setPrompt("Select Preferred Placed of Calling");
        placeOfCallingSpinner.setAdapter(placeOfCallingAdapter);
        placeOfCallingSpinner.setOnItemSelectedListener(new OtherReasonSpinnerListener(NewDoctorActivtiy.this));
        //QUERY FOR PREFERRED PLACE OF CALLING<<<<<<<<<<

        //QUERY FOR PREFERRED TIME OF CALLING<<<<<<<<<<<
        timeOfCallingIds = new ArrayList<>();
        timeOfCallingNames = new ArrayList<>();
        ArrayList<PreferredTimeofCalling> preferredTimeofCallingArray = new ArrayList<>();
        database.openDatabase();
        preferredTimeofCallingArray = database.getPreferredTimeofCallingArray();
        database.close();
        for (int i = 0; i < preferredTimeofCallingArray.size(); i++) {
            PreferredTimeofCalling preferredTimeofCalling = preferredTimeofCallingArray.get(i);
            timeOfCallingIds.add(preferredTimeofCalling.getPk_preftimeid());
            timeOfCallingNames.add(preferredTimeofCalling.getPriorityBrand1Name());
        }
        DoctorType timeOfCallingNameTypeObject = new DoctorType();
        timeOfCallingNameTypeObject.setPk_doctortypeid("Select Preferred Time of Calling");
        timeOfCallingNameTypeObject.setDoctorTypeName("Select Preferred Time of Calling");
        timeOfCallingIds.add(0, "Select Preferred Time of Calling");
        timeOfCallingNames.add(0, "Select Preferred Time of Calling");
        ArrayAdapter<String> timeOfCallingAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, timeOfCallingNames);
        timeOfCallingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeOfCallingSpinner.setPrompt("Select Preferred Time of Calling");
        timeOfCallingSpinner.setAdapter(timeOfCallingAdapter);
        //QUERY FOR PREFERRED TIME OF CALLING<<<<<<<<<<<

        //QUERY FOR PRIORITY BRAND 1 FOR CATEGORIZATION
        brand1Ids = new ArrayList<>();
        brand1Names = new ArrayList<>();
        ArrayList<PriorityBrand1forCategorization> priorityBrand1forCategorizationArray = new ArrayList<>();
        database.openDatabase();
        priorityBrand1forCategorizationArray = database.getPriorityBrand1forCategorizationArray();
        database.close();
        for (int i = 0; i < priorityBrand1forCategorizationArray.size(); i++) {
            PriorityBrand1forCategorization priorityBrand1forCategorization = priorityBrand1forCategorizationArray.get(i);
            brand1Ids.add(priorityBrand1forCategorization.getPk_brand1id());
            brand1Names.add(priorityBrand1forCategorization.getPriorityBrand1Name());
        }
        DoctorType brand1TypeObject = new DoctorType();
        brand1TypeObject.setPk_doctortypeid("Select Priority Brand 1 for Categorization");
        brand1TypeObject.setDoctorTypeName("Select Priority Brand 1 for Categorization");
        brand1Ids.add(0, "Select Priority Brand 1 for Categorization");
        brand1Names.add(0, "Select Priority Brand 1 for Categorization");
        ArrayAdapter<String> brand1Adapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, brand1Names);
        brand1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        brand1Spinner.setPrompt("Select Priority Brand 1 for Categorization");
        brand1Spinner.setAdapter(brand1Adapter);
        //QUERY FOR PRIORITY BRAND 1 FOR CATEGORIZATION


        //QUERY FOR PRIORITY BRAND 2 FOR CATEGORIZATION<<<<<<
        brand2Ids = new ArrayList<>();
        brand2Names = new ArrayList<>();
        ArrayList<PriorityBrand2forCategorization> priorityBrand2forCategorizationArray = new ArrayList<>();
        database.openDatabase();
        priorityBrand2forCategorizationArray = database.getPriorityBrand2forCategorizationArray();
        database.close();
        for (int i = 0; i < priorityBrand2forCategorizationArray.size(); i++) {
            PriorityBrand2forCategorization priorityBrand2forCategorization = priorityBrand2forCategorizationArray.get(i);
            brand2Ids.add(priorityBrand2forCategorization.getPk_Brand2id());
            brand2Names.add(priorityBrand2forCategorization.getPriorityBrand2Name());
        }
        PriorityBrand2forCategorization brand2TypeObject = new PriorityBrand2forCategorization();
        brand2TypeObject.setPk_Brand2id("Select Priority Brand 2 for Categorization");
        brand2TypeObject.setPriorityBrand2Name("Select Priority Brand 2 for Categorization");
        brand2Ids.add(0, "Select Priority Brand 2 for Categorization");
        brand2Names.add(0, "Select Priority Brand 2 for Categorization");
        ArrayAdapter<String> brand2Adapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, brand2Names);
        brand2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        brand2Spinner.setPrompt("Select Priority Brand 2 for Categorization");
        brand2Spinner.setAdapter(brand2Adapter);
        //QUERY FOR PRIORITY BRAND 2 FOR CATEGORIZATION<<<<<<

        //QUERY FOR MARKET POTENTIAL<<<<<<<<<<<<<<<<<<<<
        potentialIds = new ArrayList<>();
        potentialNames = new ArrayList<>();
        // Market potential choices come from getLoyaltyCompanies, the same query used for the
        // loyalty spinner below.
        ArrayList<LoyaltyCompany> potentialDetailsArray = new ArrayList<>();
        database.openDatabase();
        potentialDetailsArray = database.getLoyaltyCompanies();
        database.close();
        for (int i = 0; i < potentialDetailsArray.size(); i++) {
            LoyaltyCompany loyaltyCompany = potentialDetailsArray.get(i);
            potentialIds.add(loyaltyCompany.getPk_Loyaltyid());
            potentialNames.add(loyaltyCompany.getLoyaltyName());
        }
        DoctorType potentialTypeObject = new DoctorType();
        potentialTypeObject.setPk_doctortypeid("Select Market Potential");
        potentialTypeObject.setDoctorTypeName("Select Market Potential");
        potentialIds.add(0, "Select Market Potential");
        potentialNames.add(0, "Select Market Potential");
        ArrayAdapter<String> potentialAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, potentialNames);
        potentialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marketPotentialSpinner.setPrompt("Select Market Potential");
        marketPotentialSpinner.setAdapter(potentialAdapter);
        marketPotentialSpinner.setOnItemSelectedListener(new ClassificationSpinnerListener(NewDoctorActivtiy.this));
        //QUERY FOR MARKET POTENTIAL<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR LOYALTY<<<<<<<<<<<<<<<<
        loyaltyIds = new ArrayList<>();
        loyaltyNames = new ArrayList<>();
        ArrayList<LoyaltyCompany> loyaltyCompanyArray = new ArrayList<>();
        database.openDatabase();
        loyaltyCompanyArray = database.getLoyaltyCompanies();
        database.close();
        for (int i = 0; i < loyaltyCompanyArray.size(); i++) {
            LoyaltyCompany loyaltyCompany = loyaltyCompanyArray.get(i);
            loyaltyIds.add(loyaltyCompany.getPk_Loyaltyid());
            loyaltyNames.add(loyaltyCompany.getLoyaltyName());
        }
        PriorityBrand2forCategorization loyaltyTypeObject = new PriorityBrand2forCategorization();
        loyaltyTypeObject.setPk_Brand2id("Select Loyalty To Ici");
        loyaltyTypeObject.setPriorityBrand2Name("Select Loyalty To Ici");
        loyaltyIds.add(0, "Select Loyalty To Ici");
        loyaltyNames.add(0, "Select Loyalty To Ici");
        ArrayAdapter<String> loyaltyAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, loyaltyNames);
        loyaltyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        loyaltySpinner.setPrompt("Select Loyalty To Ici");
        loyaltySpinner.setAdapter(loyaltyAdapter);
        loyaltySpinner.setOnItemSelectedListener(new DoctorLevelSelectedListener(NewDoctorActivtiy.this));
        //QUERY FOR LOYALTY<<<<<<<<<<<<<<<<<<<

        //QUERY FOR FREQUENCY<<<<<<<<<<<<<<<<<<<<<<<<<<<
        frequencyIds = new ArrayList<>();
        frequencyNames = new ArrayList<>();
        ArrayList<DoctorClasses> doctorClassesArray = new ArrayList<>();
        database.openDatabase();
        doctorClassesArray = database.getDoctorClassesArray();
        database.close();
        for (int i = 0; i < doctorClassesArray.size(); i++) {
            DoctorClasses doctorClasses = doctorClassesArray.get(i);
            // Id and name are the same value, so the frequency sent in the record is the displayed
            // text itself.
            frequencyIds.add(doctorClasses.getClassFrequency());
            frequencyNames.add(doctorClasses.getClassFrequency());
        }
        PriorityBrand2forCategorization frequencyTypeObject = new PriorityBrand2forCategorization();
        frequencyTypeObject.setPk_Brand2id("Select Frequency");
        frequencyTypeObject.setPriorityBrand2Name("Select Frequency");
        frequencyIds.add(0, "Select Frequency");
        frequencyNames.add(0, "Select Frequency");
        ArrayAdapter<String> frequencyAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, frequencyNames);
        frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frequencySpinner.setPrompt("Select Frequency");
        frequencySpinner.setAdapter(frequencyAdapter);
        //QUERY FOR FREQUENCY<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //QUERY FOR IMS BRICKS<<<<<<<<<<<<<<<<<<<<<<<<
        imsBrickIds = new ArrayList<>();
        imsBrickNames = new ArrayList<>();
        ArrayList<ImsBrickDetail> imsBrickDetailArray = new ArrayList<>();
        database.openDatabase();
        imsBrickDetailArray = database.getImsBrickDetailArray();
        database.close();
        for (int i = 0; i < imsBrickDetailArray.size(); i++) {
            ImsBrickDetail imsBrickDetail = imsBrickDetailArray.get(i);
            imsBrickIds.add(imsBrickDetail.getID());
            imsBrickNames.add(imsBrickDetail.getIMS_Brick_Data());
        }
        PriorityBrand2forCategorization imsBrickTypeObject = new PriorityBrand2forCategorization();
        imsBrickTypeObject.setPk_Brand2id("Select Ims Bricks");
        imsBrickTypeObject.setPriorityBrand2Name("Select Ims Bricks");
        imsBrickIds.add(0, "Select Ims Bricks");
        imsBrickNames.add(0, "Select Ims Bricks");
        ArrayAdapter<String> imsBricksAdapter = new ArrayAdapter<String>(NewDoctorActivtiy.this, R.layout.spinner_item, imsBrickNames);
        imsBricksAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        imsBrickSpinner.setPrompt("Select Ims Bricks");
        imsBrickSpinner.setAdapter(imsBricksAdapter);
        //QUERY FOR IMS BRICKS<<<<<<<<<<<<<<<<<<<<<<<<

    }

    /**
     * Static, so it holds no reference to the activity. It reaches the date fields only through
     * the static fields and dateTarget.
     */
    public static final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle bundle) {

            // Use the current date as the default date in the picker
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            year = Calendar.getInstance().get(Calendar.YEAR);
            month = Calendar.getInstance().get(Calendar.MONTH);
            day = Calendar.getInstance().get(Calendar.DATE);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // DatePicker months start at 0, hence the +1. Values are not zero-padded: month index
            // 2 and day 5 of year Y give "3/5/Y". Any dateTarget other than 0, 1 or 2 leaves all
            // fields untouched.
            if (dateTarget == 0) {
                birthDateField.setText((month + 1) + "/" + day + "/" + year);
            } else if (dateTarget == 1) {
                gradYearField.setText((month + 1) + "/" + day + "/" + year);
            } else if (dateTarget == 2) {
                anniversaryField.setText((month + 1) + "/" + day + "/" + year);
            }
        }
    }

    /**
     * Shows a non-cancelable error dialog with a custom layout. "Send" is handled by
     * ErrorReportSendListener and "Cancel" by CancelDialogListener.
     */
    public void showErrorReportDialog() {
        LayoutInflater inflater = LayoutInflater.from(NewDoctorActivtiy.this);
        View v = inflater.inflate(R.layout.dialog_custom_error_report, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Error")
                .setCancelable(false)
                .setView(v)
                .setPositiveButton("Send", new ErrorReportSendListener(this))
                .setNegativeButton("Cancel", new CancelDialogListener())
                .show();
    }

    public void showToast(String msg) {
        Toast.makeText(NewDoctorActivtiy.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each stack frame is appended with a leading newline, so the text starts with "\n". An empty
     * stack trace yields "".
     */
    public String getStackTraceText(Exception ex) {
        String trace = "";
        for (int i = 0; i < ex.getStackTrace().length; i++) {
            trace += "\n" + (ex.getStackTrace()[i]);
        }
        return trace;
    }

    /**
     * Runs on InsertDoctorTask's worker thread. It writes the JSON to a file in the external
     * cache, posts that file to the server, and turns the reply into a UI action. Every exit path
     * posts exactly one runnable to the UI thread, or returns after the reply has been handled.
     */
    public static void uploadDoctor(NewDoctorActivtiy context, String str, NewDoctorJson doctor) {
        Runnable runnable = null;
        try {
            // The file name is a timestamp plus "_" and the employee id. "hh" is a 12-hour hour
            // with no AM/PM marker. A missing empid appends the text "null". Two uploads in the
            // same second share a name.
            String archive = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime()) + "_" + context.preferences.getString("empid", null);

            File fileName = new File(context.getExternalCacheDir(), archive + ".txt");

            // Deleting and recreating an existing file makes sure it holds only this request's
            // JSON.
            if (!fileName.exists()) {
                fileName.createNewFile();
            } else {
                fileName.delete();
                fileName.createNewFile();
            }
            FileOutputStream fos = null;
            fos = new FileOutputStream(fileName);

            // The finally block closes the stream even when write throws. The exception then
            // reaches the outer IOException handler.
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] bytesArray = str.getBytes();
                fos.write(bytesArray);

            } finally {
                fos.close();
            }

            // The base address comes from the "BaseUrl" preference, falling back to
            // AppHelper.sfeServerUrl, and the file name is appended to the path. trim() below
            // removes stray whitespace around the address.
            String CONNECTION_URL = context.preferences.getString("BaseUrl", AppHelper.sfeServerUrl) + "FileService.svc/InsertNewDoctor/"
                    + archive + ".txt";
            HttpPost httpPost = new HttpPost(CONNECTION_URL.trim());
            httpPost.setHeader("Content-type", "application/json");
            // A missing "bearerToken" preference sends the header as "Bearer " followed by
            // nothing.
            httpPost.setHeader("Authorization", "Bearer " + context.preferences.getString("bearerToken", ""));

            FileEntity entity = new FileEntity(fileName, "text/plain");
            httpPost.setEntity(entity);

            // A new client is built for every upload, so no connection state carries over between
            // attempts.
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpResponse response1 = httpClient.execute(httpPost);

                Log.i("response", "" + response1.toString());

                HttpEntity entity1 = response1.getEntity();

                StatusLine statusLine = response1.getStatusLine();

                InputStream inputStream = entity1.getContent();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder data = new StringBuilder();
                String line;
                // readLine drops line breaks, so a body spread over several lines is joined into
                // one string.
                while ((line = bufferedReader.readLine()) != null) {
                    data = data.append(line);
                }

                // Removes the first and last characters of the joined body. deleteCharAt changes
                // data in place, so error holds the same stripped text. An empty body makes
                // deleteCharAt throw StringIndexOutOfBoundsException, which the inner
                // catch(Exception) turns into NewDoctorReloadTask.
                String result = data.deleteCharAt(0).deleteCharAt(data.length() - 1).toString();
                final String error = data.toString();



                // A body containing "Access denied" leads only to NewDoctorRefreshTask. The
                // uploaded file stays in the cache in that case, because it is deleted only on the
                // other branch.
                if (!(result.contains("Access denied"))) {

                    try {
                        if (fileName.exists()) {
                            fileName.delete();
                        }

                        // Every backslash is removed before URL-decoding, so escaped quotes such
                        // as \" become plain quotes. URLDecoder turns "+" into a space. A
                        // malformed "%" sequence throws IllegalArgumentException, which is not a
                        // JSONException and ends in NewDoctorReloadTask.
                        result = result.replace("\\", "");
                        result = URLDecoder.decode(result, "UTF-8");

                        JSONArray jsonArray = new JSONArray(result);
                        // Every element of the array is handled in turn, so a reply with several
                        // elements can trigger several actions. An empty array shows nothing, and
                        // the method just returns.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Only a successful element whose message is exactly "Saved" stores
                            // the record locally, marked "Executed". The activity then returns to
                            // DayViewActivity and finishes itself.
                            if (jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("ResponseMessage").contentEquals("Saved")) {
                                doctor.setIsExecuted("Executed");
                                context.database.openDatabase();
                                context.database.insertNewDoctor(doctor);
                                context.database.close();
                                context.runOnUiThread(new DoctorAddedRunnable(context));
                                context.startActivity(new Intent(context, DayViewActivity.class));
                                context.finish();
                            } else if (!jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("ResponseMessage").
                                    contentEquals("Already Exist")) {
                                context.runOnUiThread(new DuplicatePmdcRunnable(context));

                            } else if (!jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("ResponseMessage").
                                    contentEquals("Planned")) {
                                context.runOnUiThread(new NewDoctorAlreadyPlannedRunnable(context));
                            } else if (!jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("ResponseMessage").
                                    contentEquals("PreeDays")) {
                                context.runOnUiThread(new NewDoctorPreviousDayRunnable(context));
                            } else if (!jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("ResponseMessage").
                                    contentEquals("Not Allowed")) {
                                context.runOnUiThread(new NewDoctorDueDateRunnable(context));
                            } else if (!jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("ResponseMessage").
                                    contentEquals("Meetingandleave")) {
                                context.runOnUiThread(new NewDoctorLeaveRunnable(context));
                            } else if (!jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("ResponseMessage").
                                    contentEquals("leaveMarked")) {
                                context.runOnUiThread(new LeaveMessageRunnable(context));
                            } else {
                                context.runOnUiThread(new WaitingForServerRunnable(context));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        context.runOnUiThread(new ErrorLogTask(context, e, statusLine, error));
                    }
                } else {
                    context.runOnUiThread(new NewDoctorRefreshTask(context));
                }
                // The return skips the shared runOnUiThread at the end, because runnable is still
                // null on this path.
                return;

            } catch (IOException e) {
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Calendar cal = Calendar.getInstance();
                String error = " <<<DateTime : " + dateFormat.format(cal.getTime())
                        + "\n, Screen : " + "Frag_Planned"
                        + "\n, Error : " + e.getMessage() + "\n, Line:" + context.getStackTraceText(e)
                        + "\n, StackTrace : " + e.getStackTrace() + "\n\n>>> ";
                AppHelper.writeLog(error);
                e.printStackTrace();
                runnable = new NewDoctorWaitTask(context);
            } catch (Exception ex) {
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Calendar cal = Calendar.getInstance();
                String error = " <<<DateTime : " + dateFormat.format(cal.getTime())
                        + "\n, Screen : " + "Frag_Planned"
                        + "\n, Error : " + ex.getMessage() + "\n, Line:" + context.getStackTraceText(ex)
                        + "\n, StackTrace : " + ex.getStackTrace() + "\n\n>>> ";
                AppHelper.writeLog(error);
                ex.printStackTrace();

                runnable = new NewDoctorReloadTask(context);
            }
        } catch (IOException e) {
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String error = " <<<DateTime : " + dateFormat.format(cal.getTime())
                    + "\n, Screen : " + "Frag_Planned"
                    + "\n, Error : " + e.getMessage() + "\n, Line:" + context.getStackTraceText(e)
                    + "\n, StackTrace : " + e.getStackTrace() + "\n\n>>> ";
            AppHelper.writeLog(error);

            e.printStackTrace();

            runnable = new NewDoctorReloadRunnable(context);
        } catch (Exception ex) {
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String error = " <<<DateTime : " + dateFormat.format(cal.getTime())
                    + "\n, Screen : " + "Frag_Planned"
                    + "\n, Error : " + ex.getMessage() + "\n, Line:" + context.getStackTraceText(ex)
                    + "\n, StackTrace : " + ex.getStackTrace() + "\n\n>>> ";
            AppHelper.writeLog(error);

            ex.printStackTrace();

            runnable = new NewDoctorReloadRetryRunnable(context);
        }
        // Posts whichever error runnable one of the catch blocks chose.
        context.runOnUiThread(runnable);
    }


    /**
     * The helper runs only between onStart and onStop, so lastLocation stops updating while the
     * screen is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        locationHelper.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationHelper.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        locationHelper.pause();
    }

    /**
     * Opens this app's system settings page so location permission can be granted there. The
     * dialog is not cancelable, and its only button leaves the screen.
     */
    public void showPermissionDialog() {
        new AlertDialog.Builder(NewDoctorActivtiy.this)
                .setTitle("Permission Should be granted")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 20);
                    }
                }).show();
    }

    /**
     * Hides every menu item except the welcome entry and the bottom-menu item. The welcome entry
     * shows the stored username when one exists.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.doclocreset).setVisible(false);
        menu.findItem(R.id.menuCachedData).setVisible(false);

        MenuItem item = menu.findItem(R.id.logout);
        item.setVisible(false);

        if (preferences.contains("username")) {
            String user = preferences.getString("username", null);
            MenuItem loginItem = menu.findItem(R.id.welcome);
            loginItem.setTitle(user);
        }
        return true;
    }

    /**
     * "Execute Doctor? Yes", online or offline: builds a single NewDoctorJson from the form and submits
     * it; the online path needs a location fix with positive coordinates, the offline path needs
     * GPS or network location enabled.
     */
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
      // str is the IMS brick value sent when no brick was chosen.
      boolean bool = this.networkChecker.isConnected();
      String str = "-1";
      if (bool) {
        // The string literals are the same permissions as the Manifest constants. The online path
        // stops here unless at least one of the two is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
          this.showPermissionDialog();
          return;
        }
        // Only a non-null lastLocation with both coordinates strictly positive passes. A null,
        // zero or negative coordinate skips this block and the offline branch, and falls through
        // to the toast at the end.
        if (this.lastLocation != null && this.lastLocation.getLatitude() > 0.0D && this.lastLocation.getLongitude() > 0.0D) {
          this.doctorJsons = new ArrayList<>();
          NewDoctorJson onlineDoctor = new NewDoctorJson();
          onlineDoctor.setPMDC(this.pmdcField.getText().toString());
          onlineDoctor.setDoctorName(this.nameField.getText().toString());
          // Each spinner maps back through its parallel id list. The placeholder at position 0
          // becomes "-1"; any other position gives the database id at that index.
          onlineDoctor.setGender(this.genderIds.get(this.genderSpinner.getSelectedItemPosition()).equals("Select Gender") ? "-1" : this.genderIds.get(this.genderSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setEmployeeId(this.preferences.getString("empid", ""));
          onlineDoctor.setSpecialty(this.specialityIds.get(this.specialitySpinner.getSelectedItemPosition()).equals("Select Speciality") ? "-1" : this.specialityIds.get(this.specialitySpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setQualification(this.qualificationIds.get(this.qualificationSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.qualificationIds.get(this.qualificationSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setTitle(this.titleIds.get(this.titleSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.titleIds.get(this.titleSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setEmail(this.emailField.getText().toString());
          // The unmasked text is sent, so mask characters never reach the server even though
          // validation measured the masked length.
          onlineDoctor.setCellNumber(this.phoneNumberField.getUnMaskedText());
          onlineDoctor.setLandline(this.landlineField.getUnMaskedText());
          onlineDoctor.setCNIC(this.cnicField.getUnMaskedText());
          onlineDoctor.setDOB(NewDoctorActivtiy.birthDateField.getText().toString());
          onlineDoctor.setGraduationDate(NewDoctorActivtiy.gradYearField.getText().toString());
          onlineDoctor.setWeddingDate(NewDoctorActivtiy.anniversaryField.getText().toString());
          onlineDoctor.setHobbies(this.hobbiesField.getText().toString());
          onlineDoctor.setAddress(this.residentialAddressField.getText().toString());
          onlineDoctor.setDoctorType(this.doctorTypeIds.get(this.doctorTypeSpinner.getSelectedItemPosition()).equals("Select Doctor Type") ? "-1" : this.doctorTypeIds.get(this.doctorTypeSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setIsDispensing(this.dispensingIds.get(this.dispensingSpinner.getSelectedItemPosition()).equals("Select Dispensing/Non Dispensing") ? "-1" : this.dispensingIds.get(this.dispensingSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setAvgPatientPerDay(this.avgPatientsIds.get(this.avgPatientsSpinner.getSelectedItemPosition()).equals("Select Average Number of Patients/Day") ? "-1" : this.avgPatientsIds.get(this.avgPatientsSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setMorningAddressPractice(this.address1Field.getText().toString());
          onlineDoctor.setNearbyPharmacy1(this.pharmacy1Field.getText().toString());
          onlineDoctor.setEveningAddressPractice(this.address2Field.getText().toString());
          onlineDoctor.setNearbyPharmacy2(this.pharmacy2Field.getText().toString());
          List list = this.dayOfCallingSpinner.getSelectedItems();
          // comma separated list of the selected days
          String days = "";
          // Worked example: items with ids 2 and 5 give "2" then "2,5". The last item gets no
          // trailing comma. The send checks ensure at least one item is present.
          for (int b = 0; b < list.size(); b++) {
            StringBuilder builder = new StringBuilder(days);
            if (b == list.size() - 1) {
              builder.append(((KeyPairBoolData) list.get(b)).getId());
            } else {
              builder.append(((KeyPairBoolData) list.get(b)).getId());
              builder.append(",");
            }
            days = builder.toString();
          } 
          onlineDoctor.setPreferredDay(days);
          onlineDoctor.setPreferredPlace(this.placeOfCallingIds.get(this.placeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Placed of Calling") ? "-1" : this.placeOfCallingIds.get(this.placeOfCallingSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setPreferredTime(this.timeOfCallingIds.get(this.timeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Time of Calling") ? "-1" : this.timeOfCallingIds.get(this.timeOfCallingSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setPriorityBrand1(this.brand1Ids.get(this.brand1Spinner.getSelectedItemPosition()).equals("Select Priority Brand 1 for Categorization") ? "-1" : this.brand1Ids.get(this.brand1Spinner.getSelectedItemPosition()).toString());
          onlineDoctor.setPriorityBrand2(this.brand2Ids.get(this.brand2Spinner.getSelectedItemPosition()).equals("Select Priority Brand 2 for Categorization") ? "-1" : this.brand2Ids.get(this.brand2Spinner.getSelectedItemPosition()).toString());
          onlineDoctor.setMarketPotential(this.potentialIds.get(this.marketPotentialSpinner.getSelectedItemPosition()).equals("Select Market Potential") ? "-1" : this.potentialIds.get(this.marketPotentialSpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setLoyaltytoCompany(this.loyaltyIds.get(this.loyaltySpinner.getSelectedItemPosition()).equals("Select Loyalty To Ici") ? "-1" : this.loyaltyIds.get(this.loyaltySpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setClassification(this.classificationField.getText().toString());
          onlineDoctor.setFrequency(this.frequencyIds.get(this.frequencySpinner.getSelectedItemPosition()).equals("Select Frequency") ? "-1" : this.frequencyIds.get(this.frequencySpinner.getSelectedItemPosition()).toString());
          onlineDoctor.setTerritory(this.territoryField.getText().toString());
          String imsBrick;
          // The IMS brick was not checked before confirmation, so the placeholder is allowed here
          // and is sent as "-1".
          if (this.imsBrickIds.get(this.imsBrickSpinner.getSelectedItemPosition()).equals("Select Ims Bricks")) {
            imsBrick = str;
          } else {
            imsBrick = this.imsBrickIds.get(this.imsBrickSpinner.getSelectedItemPosition());
          } 
          onlineDoctor.setIMSBrick(imsBrick);
          // Coordinates come from the same lastLocation that passed the positive check above.
          onlineDoctor.setLatitude(String.valueOf(this.lastLocation.getLatitude()));
          onlineDoctor.setLongitude(String.valueOf(this.lastLocation.getLongitude()));
          onlineDoctor.setRemarks("");
          // The "WithoutSpaces" fields only trim the ends of the text; spaces inside it are kept.
          onlineDoctor.setDocNameWithoutSpaces(this.nameField.getText().toString().trim());
          onlineDoctor.setMorningAddressPracticeWithoutSpaces(this.address1Field.getText().toString().trim());
          onlineDoctor.setOtherDoctorType(this.otherValue);
          onlineDoctor.setOtherPlaceOfCalling(this.otherPlaceText);
          onlineDoctor.setQualificationOther(this.qualificationOtherValue);
          this.doctorJsons.add(onlineDoctor);
          Type type = (new TypeToken<List<NewDoctorJson>>() {
            }).getType();
          // The TypeToken keeps the list's element type for Gson, so the result is a JSON array
          // holding one object.
          String json = this.gson.toJson(this.doctorJsons, type);
          // The same record is passed alongside its JSON so uploadDoctor can store it locally
          // after a "Saved" reply.
          new InsertDoctorTask(this, this.doctorJsons.get(0)).execute(new String[] {json});
          return;
        } 
      } else {
        // Offline branch: the mapping is identical to the online one, but it needs no permission
        // check or existing location, because LocationFetchTask obtains a new reading.
        this.doctorJsons = new ArrayList<>();
        NewDoctorJson offlineDoctor = new NewDoctorJson();
        offlineDoctor.setPMDC(this.pmdcField.getText().toString());
        offlineDoctor.setDoctorName(this.nameField.getText().toString());
        offlineDoctor.setGender(this.genderIds.get(this.genderSpinner.getSelectedItemPosition()).equals("Select Gender") ? "-1" : this.genderIds.get(this.genderSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setEmployeeId(this.preferences.getString("empid", ""));
        offlineDoctor.setSpecialty(this.specialityIds.get(this.specialitySpinner.getSelectedItemPosition()).equals("Select Speciality") ? "-1" : this.specialityIds.get(this.specialitySpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setQualification(this.qualificationIds.get(this.qualificationSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.qualificationIds.get(this.qualificationSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setTitle(this.titleIds.get(this.titleSpinner.getSelectedItemPosition()).equals("Select Qualification") ? "-1" : this.titleIds.get(this.titleSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setEmail(this.emailField.getText().toString());
        offlineDoctor.setCellNumber(this.phoneNumberField.getUnMaskedText());
        offlineDoctor.setLandline(this.landlineField.getUnMaskedText());
        offlineDoctor.setCNIC(this.cnicField.getUnMaskedText());
        offlineDoctor.setDOB(NewDoctorActivtiy.birthDateField.getText().toString());
        offlineDoctor.setGraduationDate(NewDoctorActivtiy.gradYearField.getText().toString());
        offlineDoctor.setWeddingDate(NewDoctorActivtiy.anniversaryField.getText().toString());
        offlineDoctor.setHobbies(this.hobbiesField.getText().toString());
        offlineDoctor.setAddress(this.residentialAddressField.getText().toString());
        offlineDoctor.setDoctorType(this.doctorTypeIds.get(this.doctorTypeSpinner.getSelectedItemPosition()).equals("Select Doctor Type") ? "-1" : this.doctorTypeIds.get(this.doctorTypeSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setIsDispensing(this.dispensingIds.get(this.dispensingSpinner.getSelectedItemPosition()).equals("Select Dispensing/Non Dispensing") ? "-1" : this.dispensingIds.get(this.dispensingSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setAvgPatientPerDay(this.avgPatientsIds.get(this.avgPatientsSpinner.getSelectedItemPosition()).equals("Select Average Number of Patients/Day") ? "-1" : this.avgPatientsIds.get(this.avgPatientsSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setMorningAddressPractice(this.address1Field.getText().toString());
        offlineDoctor.setNearbyPharmacy1(this.pharmacy1Field.getText().toString());
        offlineDoctor.setEveningAddressPractice(this.address2Field.getText().toString());
        offlineDoctor.setNearbyPharmacy2(this.pharmacy2Field.getText().toString());
        List list = this.dayOfCallingSpinner.getSelectedItems();
        // comma separated list of the selected days
        String days = "";
        for (int b = 0; b < list.size(); b++) {
          StringBuilder builder = new StringBuilder(days);
          if (b == list.size() - 1) {
            builder.append(((KeyPairBoolData) list.get(b)).getId());
          } else {
            builder.append(((KeyPairBoolData) list.get(b)).getId());
            builder.append(",");
          }
          days = builder.toString();
        } 
        offlineDoctor.setPreferredDay(days);
        offlineDoctor.setPreferredPlace(this.placeOfCallingIds.get(this.placeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Placed of Calling") ? "-1" : this.placeOfCallingIds.get(this.placeOfCallingSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setPreferredTime(this.timeOfCallingIds.get(this.timeOfCallingSpinner.getSelectedItemPosition()).equals("Select Preferred Time of Calling") ? "-1" : this.timeOfCallingIds.get(this.timeOfCallingSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setPriorityBrand1(this.brand1Ids.get(this.brand1Spinner.getSelectedItemPosition()).equals("Select Priority Brand 1 for Categorization") ? "-1" : this.brand1Ids.get(this.brand1Spinner.getSelectedItemPosition()).toString());
        offlineDoctor.setPriorityBrand2(this.brand2Ids.get(this.brand2Spinner.getSelectedItemPosition()).equals("Select Priority Brand 2 for Categorization") ? "-1" : this.brand2Ids.get(this.brand2Spinner.getSelectedItemPosition()).toString());
        offlineDoctor.setMarketPotential(this.potentialIds.get(this.marketPotentialSpinner.getSelectedItemPosition()).equals("Select Market Potential") ? "-1" : this.potentialIds.get(this.marketPotentialSpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setLoyaltytoCompany(this.loyaltyIds.get(this.loyaltySpinner.getSelectedItemPosition()).equals("Select Loyalty To Ici") ? "-1" : this.loyaltyIds.get(this.loyaltySpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setClassification(this.classificationField.getText().toString());
        offlineDoctor.setFrequency(this.frequencyIds.get(this.frequencySpinner.getSelectedItemPosition()).equals("Select Frequency") ? "-1" : this.frequencyIds.get(this.frequencySpinner.getSelectedItemPosition()).toString());
        offlineDoctor.setTerritory(this.territoryField.getText().toString());
        String imsBrick;
        if (this.imsBrickIds.get(this.imsBrickSpinner.getSelectedItemPosition()).equals("Select Ims Bricks")) {
          imsBrick = str;
        } else {
          imsBrick = this.imsBrickIds.get(this.imsBrickSpinner.getSelectedItemPosition());
        } 
        offlineDoctor.setIMSBrick(imsBrick);
        // Left empty here and filled by LocationFetchTask.onPostExecute once a reading arrives.
        offlineDoctor.setLatitude("");
        offlineDoctor.setLongitude("");
        offlineDoctor.setRemarks("");
        offlineDoctor.setDocNameWithoutSpaces(this.nameField.getText().toString().trim());
        offlineDoctor.setMorningAddressPracticeWithoutSpaces(this.address1Field.getText().toString().trim());
        offlineDoctor.setOtherDoctorType(this.otherValue);
        offlineDoctor.setOtherPlaceOfCalling(this.otherPlaceText);
        offlineDoctor.setQualificationOther(this.qualificationOtherValue);
        this.doctorJsons.add(offlineDoctor);
        Type type = (new TypeToken<List<NewDoctorJson>>() {
          }).getType();
        // The JSON built here is thrown away; LocationFetchTask only gets the record object.
        this.gson.toJson(this.doctorJsons, type);
        // "location", "gps" and "network" are the values of Context.LOCATION_SERVICE, GPS_PROVIDER
        // and NETWORK_PROVIDER. If neither provider is enabled, the record is not saved and the
        // toast below is shown.
        LocationManager locationManager = (LocationManager) this.getSystemService("location");
        if (locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) {
          new LocationFetchTask(this.doctorJsons.get(0)).execute();
          return;
        } 
      } 
      // Reached when online with no usable lastLocation, or offline with both providers disabled.
      // In neither case is anything sent or saved.
      Toast.makeText(this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
    }
}
