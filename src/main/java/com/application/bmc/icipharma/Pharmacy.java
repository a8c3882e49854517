/*
 * Builds the pharmacy visit form from the shared store and sends one pharmacy's record at a time.
 * onCreate loads the doctor's pharmacies into the spinner and one table row per zero-SKU product,
 * and starts GPS updates whose latest fix goes into each record. A save checks the selection and
 * the pharmacy potential, joins the table's values into ~-separated strings and a JSON array, and
 * builds a PharmacyLog; with a connection PharmacyProgressHolder sends it, otherwise
 * SaveToLocalRunnable is posted. After an OK reply the pharmacy is dropped from the shared list
 * and the save button is clicked again, so once the list is empty the screen returns to the day
 * view.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.application.bmc.icipharma.data.SqliteDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import header.HttpHeader;
import helpers.LocationCollector;
import helpers.NetworkChecker;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

/**
 * Pharmacy visit of a planned doctor call: for each pharmacy of the doctor the rep records its
 * potential and, per product of the doctor, the product's potential and the potential. Each
 * pharmacy is sent by PharmacyExecution, or kept as an unexecuted PharmacyLog for the cached list.
 */
public class Pharmacy extends AppCompatActivity implements View.OnClickListener {
    public SharedPreferences prefs;
    public SqliteDataStore dataStore;
    public NetworkChecker networkChecker;
    public LocationManager locationManager;
    public LocationCollector locationListener;
    public String doctorId;
    /**
     * Only the date part of the st extra: the text before its first space.
     */
    public String visitDate;
    /**
     * Passed unchanged into every PharmacyLog built here.
     */
    public String plannerId;
    public Spinner pharmacySpinner;
    public EditText potentialEdit;
    public TableLayout productTable;
    public Button saveButton;
    public Button closeButton;
    /**
     * Pharmacies of the doctor still to record, as "id~PharmacyId~PharmacyCode~PharmacyName~DoctorId".
     */
    public ArrayList<String> pharmacies;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharmacy);
        setTitle("Pharmacy Visit");
        AppHelper.debugEnabled = false;
        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        dataStore = MainApplication.dataStore;
        networkChecker = new NetworkChecker(this);
        Bundle extras = getIntent().getExtras();
        doctorId = extras.getString("DoctorId");
        visitDate = extras.getString("st").split(" ")[0];
        plannerId = extras.getString("plannerid");

        pharmacySpinner = findViewById(R.id.pharmacySpinner);
        potentialEdit = findViewById(R.id.pharmacyPotential);
        productTable = findViewById(R.id.productTable);
        saveButton = findViewById(R.id.sendbutton);
        closeButton = findViewById(R.id.clse);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        dataStore.openDatabase();
        // This list object is kept and shrunk in place by updateItems, also through the task's
        // items field, which is the same list.
        pharmacies = dataStore.getDoctorPharmacies(doctorId);
        // Entries are read by index: 0 is the product id, kept as the row tag, and 2 is the shown
        // name. Each row holds the name at child 0 and two number fields at 1 and 2, the layout
        // clearTable and onClick cast to.
        ArrayList<ArrayList<String>> products = dataStore.getZeroSkuProducts(doctorId);
        dataStore.close();
        for (ArrayList<String> product : products) {
            TableRow row = new TableRow(this);
            row.setTag(product.get(0));
            TextView name = new TextView(this);
            name.setText(product.get(2));
            row.addView(name);
            row.addView(numberField("Potential of Product"));
            row.addView(numberField("Potential"));
            productTable.addView(row);
        }
        // No adapter is set yet, so the selected position is not above 0, nothing is removed and
        // the spinner gets the placeholder plus every pharmacy name.
        updateItems(this, pharmacies);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationCollector();
        // Updates are requested only with fine location granted; without it each record takes
        // whatever coordinates the collector already holds.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Zero minimum time and distance, so every GPS fix is delivered; updates are removed
            // on close, on an empty list and in onDestroy.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    private EditText numberField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // Product fields get a numeric keyboard; blank entries are later sent as 0 through
        // valueOf.
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        return field;
    }

    /**
     * Empties the potentials entered for the pharmacy.
     */
    public static void clearTable(Pharmacy pharmacy, TableLayout table) {
        pharmacy.potentialEdit.setText("");
        // Every child of the table is cast to TableRow with EditTexts at 1 and 2, matching the
        // rows built in onCreate.
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            ((EditText) row.getChildAt(1)).setText("");
            ((EditText) row.getChildAt(2)).setText("");
        }
    }

    /**
     * Drops the pharmacy just recorded and shows the ones still to record, with an empty form.
     */
    public static void updateItems(Pharmacy pharmacy, List<String> items) {
        // Spinner position p is item p-1 because slot 0 is the Select Pharmacy placeholder:
        // selecting position 2 removes items[1]. Nothing is removed while the placeholder, or
        // nothing at all, is selected.
        if (pharmacy.pharmacySpinner.getSelectedItemPosition() > 0) {
            items.remove(pharmacy.pharmacySpinner.getSelectedItemPosition() - 1);
        }
        ArrayList<String> names = new ArrayList<>();
        names.add("Select Pharmacy");
        for (String item : items) {
            // Field 3 of each entry is the shown name, so spinner positions after 0 follow the
            // list order exactly.
            names.add(item.split("~")[3]);
        }
        // A new adapter puts the selection back on the placeholder at position 0.
        pharmacy.pharmacySpinner.setAdapter(new ArrayAdapter<>(pharmacy, android.R.layout.simple_dropdown_item_1line, names));
        clearTable(pharmacy, pharmacy.productTable);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        // Close, or any click once no pharmacy is left, stops GPS updates and returns to the day
        // view; this is how the re-click after the last successful send ends the screen.
        if (view.getId() == R.id.clse || pharmacies.isEmpty()) {
            locationManager.removeUpdates(locationListener);
            startActivity(new Intent(this, DayViewActivity.class));
            finish();
            return;
        }
        int position = pharmacySpinner.getSelectedItemPosition();
        // Position 0 is the placeholder; after a successful send with pharmacies left, the
        // automatic re-click stops here and asks for the next one.
        if (position == 0) {
            showMessage("Select Pharmacy");
            return;
        }
        String potential = potentialEdit.getText().toString();
        try {
            // Parsed only to check it: blank, non-numeric or out-of-int-range text is refused,
            // while the text itself is saved as typed.
            Integer.valueOf(potential);
        } catch (NumberFormatException e) {
            showMessage("Provide Pharmacy Potential");
            return;
        }
        // Same position-minus-one mapping as updateItems; index 1 of the entry is the pharmacy id
        // and 3 its name.
        String[] pharmacy = pharmacies.get(position - 1).split("~");
        StringBuilder products = new StringBuilder();
        StringBuilder potentialsOfProducts = new StringBuilder();
        StringBuilder potentials = new StringBuilder();
        JSONArray productsData = new JSONArray();
        try {
            for (int i = 0; i < productTable.getChildCount(); i++) {
                TableRow row = (TableRow) productTable.getChildAt(i);
                String productPotential = valueOf((EditText) row.getChildAt(1));
                String rowPotential = valueOf((EditText) row.getChildAt(2));
                // No separator before the first row, so three rows give id1~id2~id3, and blank
                // fields appear as 0, as in 12~0~5.
                String separator = i == 0 ? "" : "~";
                products.append(separator).append(row.getTag());
                potentialsOfProducts.append(separator).append(productPotential);
                potentials.append(separator).append(rowPotential);
                // The same values go into the JSON array, one object per product in table order.
                productsData.put(new JSONObject().put("ProductId", row.getTag())
                        .put("PotentialOfProduct", productPotential).put("Potential", rowPotential));
            }
        } catch (Exception e) {
            showMessage("Something Went Wrong");
            return;
        }
        // The record starts as UnExecuted with the collector's latest coordinates as text; only an
        // OK reply changes the status to Executed.
        PharmacyLog entry = new PharmacyLog(0, prefs.getString("empid", ""), doctorId, pharmacy[1], pharmacy[3],
                potential, productsData.toString(), visitDate, plannerId,
                String.valueOf(locationListener.latitude), String.valueOf(locationListener.longitude), "UnExecuted",
                products.toString(), potentialsOfProducts.toString(), potentials.toString());
        // The holder gets the shared pharmacies list so a successful send can remove the selected
        // entry from the spinner.
        PharmacyProgressHolder holder = new PharmacyProgressHolder(entry, pharmacies, saveButton);
        if (networkChecker.isConnected()) {
            holder.execute();
        } else {
            // Without a connection the holder is never executed; it is handed to
            // SaveToLocalRunnable on the UI thread instead.
            runOnUiThread(new SaveToLocalRunnable(holder));
        }
    }

    /**
     * Blank text becomes 0; any other text is passed on without parsing.
     */
    private static String valueOf(EditText field) {
        String text = field.getText().toString();
        return text.equals("") ? "0" : text;
    }

    /**
     * Sends one pharmacy of the visit by PharmacyExecution and records the outcome.
     */
    public final class PharmacyProgressHolder extends AsyncTask<Void, Void, Void> {
        public final PharmacyLog entry;
        public final List<String> items;
        public final Pharmacy outer = Pharmacy.this;
        public final Button saveButton;
        public final ProgressDialog progressDialog;

        public PharmacyProgressHolder(PharmacyLog entry, List<String> items, Button saveButton) {
            this.entry = entry;
            this.items = items;
            this.saveButton = saveButton;
            // Created in the constructor, so the task must be built on the UI thread; it cannot be
            // cancelled and onPostExecute dismisses it.
            progressDialog = new ProgressDialog(Pharmacy.this);
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Executing , please wait.");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            System.setProperty("http.keepAlive", "false");
            try {
                // SOAP method PharmacyExecution, posted to SchdulerDayView.asmx on the SFE server
                // URL; the property names below must match the service's names exactly as written.
                SoapRequest request = new SoapRequest("http://tempuri.org/", "PharmacyExecution");
                request.addProperty("EmployeeID", entry.empId);
                request.addProperty("DoctorID", entry.doctorId);
                request.addProperty("PharmacyID", entry.pharmacyId);
                request.addProperty("PharmacyPotencial", entry.pharmacyPotencial);
                request.addProperty("productsData", entry.productsData);
                request.addProperty("VisitDate", entry.visitDate);
                request.addProperty("IsPlained", entry.isPlanned);
                request.addProperty("System", "abc");
                request.addProperty("lati", entry.lat);
                request.addProperty("longi", entry.lng);
                SoapEnvelope envelope = new SoapEnvelope();
                envelope.dotNet = true;
                envelope.bodyOut = request;
                HttpTransport transport = new HttpTransport(AppHelper.sfeServerUrl + "SchdulerDayView.asmx");
                ArrayList<HttpHeader> headers = new ArrayList<>();
                headers.add(new HttpHeader("Authorization", "Bearer " + prefs.getString("bearerToken", "")));
                headers.add(new HttpHeader("Connection", "close"));
                transport.call("http://tempuri.org/PharmacyExecution", envelope, headers);
                // The reply is cast to SoapResult; a reply of another type throws and takes the
                // catch path, which stores the entry.
                SoapResult result = (SoapResult) envelope.getResponse();
                // Three outcomes: Access denied posts RefreshPharmacyRunnable, exactly OK records
                // the send, and anything else, including a null reply, only shows an error and
                // stores nothing.
                if (result != null && result.toString().contains("Access denied")) {
                    runOnUiThread(new RefreshPharmacyRunnable(Pharmacy.this));
                } else if (result != null && result.toString().equals("OK")) {
                    // Status is set before insertPharmacyLog so the stored log reads Executed; the
                    // joined potentials are also written as pharmacy data for this doctor and
                    // visit date.
                    entry.status = "Executed";
                    dataStore.openDatabase();
                    dataStore.insertPharmacyData(entry.pharmacyId, entry.doctorId, entry.visitDate,
                            entry.products, entry.potentialsOfProducts, entry.potentials);
                    dataStore.insertPharmacyLog(entry);
                    dataStore.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessage("Saved Successfully");
                            // The spinner still shows the sent pharmacy, so updateItems removes
                            // exactly that one, refreshes the names and clears the form; the click
                            // then leaves the screen or asks for the next pharmacy.
                            updateItems(Pharmacy.this, items);
                            saveButton.performClick();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessage("Something Went Wrong");
                        }
                    });
                }
            } catch (Exception e) {
                // A network or parse failure stores the entry still UnExecuted and posts
                // OfflineSaveRunnable; the pharmacy is not removed from the spinner on this path.
                dataStore.openDatabase();
                dataStore.insertPharmacyLog(entry);
                dataStore.close();
                runOnUiThread(new OfflineSaveRunnable(Pharmacy.this, productTable, closeButton));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Reached after every outcome, since doInBackground catches its own failures and
            // always returns null.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
