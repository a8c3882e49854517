/*
 * Reacts to a spinner selection in HierarchyDialogFragment by downloading doctor and product data
 * for the chosen entry and saving it locally. Position 0 never downloads: it toggles the
 * isTerritoryLoaded flag, clears the doctor list, or rebuilds the adapter from
 * subRegionDoctorList. Any other position checks connectivity, shows a non-cancelable progress
 * dialog, builds the shared Retrofit client in ApiHolder if needed and enqueues a request keyed by
 * the entry's code, the stored login id and today's date. The callback runs on a background
 * executor: it saves the response to a cache file, parses it as XML and, for each recognised
 * section, rewrites database rows through the fragment's dataManager. Adapter changes and dialog
 * dismissal are posted back to the UI thread.
 */
package com.application.bmc.icipharma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.application.bmc.icipharma.Adapters.DoctorListAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import api.ApiHolder;
import helpers.NetworkChecker;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Downloads the doctor and product data for the selected spinner entry and stores it
 * in the local database. Selecting the first entry resets the doctor list.
 */
public final class SpinnerItemSelectListener
        implements AdapterView.OnItemSelectedListener {

    /**
     * Holds all the state this listener reads and writes: spinners, adapter, doctor lists,
     * preferences, dataManager and the progress dialog.
     */
    public final HierarchyDialogFragment fragment;

    public SpinnerItemSelectListener(HierarchyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onNothingSelected(AdapterView<?> arg0) {}

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Local copy captured by the anonymous callback below, so the callback reaches the same
        // fragment.
        HierarchyDialogFragment fragment = this.fragment;
        // The first call with position 0 only sets isTerritoryLoaded, since the spinner fires once
        // when it is first laid out. Later calls either clear the list or rebuild the adapter from
        // subRegionDoctorList.
        if (arg2 == 0) {
            // After the initial layout call, returning to position 0 either clears the adapter's
            // doctors when territorySpinner is on a real entry, re-arming the flag, or restores
            // the sub-region list when territorySpinner is also at 0.
            if (fragment.isTerritoryLoaded) {
                if (fragment.territorySpinner.getSelectedItemPosition() != 0) {
                    fragment.hierarchyAdapter.doctors.clear();
                    fragment.hierarchyAdapter.notifyDataSetChanged();
                    fragment.isTerritoryLoaded = false;
                } else {
                    fragment.hierarchyAdapter =
                            new DoctorListAdapter(fragment.getActivity(), fragment.subRegionDoctorList);
                    fragment.hierarchyList.setAdapter(fragment.hierarchyAdapter);
                }
            } else {
                fragment.isTerritoryLoaded = true;
            }
            return;
        }

        NetworkChecker networkChecker = new NetworkChecker(fragment.getActivity());
        // Without a connection only an alert is shown and nothing is downloaded; its button
        // handler is empty, so tapping it just closes the alert.
        if (!networkChecker.isConnected()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Internet Connection Required ");
            alertDialog.setPositiveButton("Try Again", new NoOpRetryClickListener());
            alertDialog.show();
            return;
        }

        // A new progress dialog replaces the fragment's field on each selection; it is
        // non-cancelable, so it stays until the dismiss runnable posted from the callback runs.
        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.setCanceledOnTouchOutside(false);
        fragment.progressDialog.setMessage("Loading Data, please wait.");
        fragment.progressDialog.show();

        // Build the shared Retrofit client on first use, then create the service proxy
        if (ApiHolder.retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .build();
            // Stored once in ApiHolder, so later selections reuse this client and its minute-based
            // timeouts. The builder refuses a null base URL or one that does not end in "/".
            ApiHolder.retrofit = new Retrofit.Builder()
                    .baseUrl(AppHelper.baseUrl)
                    .client(client)
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        // The service proxy is created on every selection from the shared Retrofit instance.
        DownloadFileService apiService = ApiHolder.retrofit.create(DownloadFileService.class);

        // Formats today as two-digit month, two-digit day and four-digit year separated by
        // hyphens, in the device's default time zone.
        SimpleDateFormat date = new SimpleDateFormat("MM-dd-yyyy");
        String currentDate = date.format(Calendar.getInstance().getTime());

        // doctorNames is indexed by the same spinner position, and the element at that index must
        // be a String or the cast throws.
        String doctorCode = (String) fragment.doctorNames.get(arg2);
        // The login id is the stored "MobileNumber" preference, an empty string if absent.
        String loginId = fragment.prefs.getString("MobileNumber", "");

        // Because Retrofit was given a single-thread callback executor, onResponse and onFailure
        // run off the main thread, which is why UI work is posted with runOnUiThread.
        apiService.downloadFile(doctorCode, loginId, currentDate).enqueue(new AdapterUpdateTask(this) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    System.out.println("BmcService response sahi agaya bht alaaaa mai agaya");

                    // Retrofit gives a null body for non-success responses; the resulting
                    // exception lands in the outer catch, and the progress dialog is still
                    // dismissed after it.
                    InputStream is = response.body().byteStream();
                    // The response is staged in a fixed file in the external cache directory; any
                    // earlier copy is removed first so old content cannot be parsed.
                    File file = new File(fragment.getActivity().getExternalCacheDir(),
                            "test.txt");
                    if (file.exists()) file.delete();
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    // Copies in 32 KB chunks until read reports end of stream.
                    byte[] buffer = new byte[32768];
                    int read;
                    System.out.println("BmcService response buffer set hogayaya");
                    while ((read = is.read(buffer)) > 0) fos.write(buffer, 0, read);
                    System.out.println("BmcService response file write karli");
                    fos.close();
                    is.close();

                    DocumentBuilderFactory docf = DocumentBuilderFactory.newInstance();
                    // Entity references are kept as nodes rather than expanded into the text.
                    docf.setExpandEntityReferences(false);
                    Document doc = docf.newDocumentBuilder().parse(file);
                    doc.getDocumentElement().normalize();
                    // Only the children of the first "Data" element are scanned; if there is none,
                    // item(0) is null and the outer catch skips the whole import.
                    NodeList datasetNodeList = doc.getElementsByTagName("Data");
                    for (int i = 0; i < datasetNodeList.item(0).getChildNodes()
                            .getLength(); i++) {
                        System.out.println("BmcService response aab kary ga xml parsing");
                        Node dataNode = datasetNodeList.item(0).getChildNodes().item(i);
                        // Whitespace text nodes between elements match neither name and are
                        // skipped.
                        if (dataNode.getNodeName()
                                .equals("GetAllDoctorswithBMTeamAttach")) {
                            // The section's JSON array is the value of its first child; an empty
                            // element makes item(0) null, and the outer catch then abandons the
                            // remaining sections.
                            String data = dataNode.getChildNodes().item(0).getNodeValue();
                            // A literal "null" or "Null" means the section has no data, so
                            // existing rows for it are left untouched.
                            if (!data.equals("null") && !data.equals("Null")) {
                                try {
                                    JSONArray doctorJsonArray = new JSONArray(data);
                                    fragment.dataManager.openDatabase();

                                    // Dropping and recreating the table means each selection fully
                                    // replaces the previous team-doctor rows instead of adding to
                                    // them.
                                    fragment.dataManager.db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployeeBMTeamAttach");
                                    fragment.dataManager.db.execSQL("CREATE TABLE DoctorOfEmployeeBMTeamAttach(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,DoctorAddress TEXT ,KOL TEXT ,Level1LevelId TEXT ,Level1LevelName TEXT ,Level2LevelId TEXT ,Level2LevelName TEXT ,Level3LevelId TEXT ,Level3LevelName TEXT ,Level4LevelId TEXT ,Level4LevelName TEXT ,Level5LevelId TEXT ,Level5LevelName TEXT ,Level6LevelId TEXT ,Level6LevelName TEXT ,MYCRMEMPLOYEEID TEXT );");
                                    fragment.dataManager.importBmTeamDoctors(doctorJsonArray);
                                    // The list is read back from the database just written, so it
                                    // reflects what was actually stored.
                                    fragment.territoryDoctorList =
                                            fragment.dataManager.getBmTeamDoctors();

                                    fragment.dataManager.close();

                                    // The adapter refresh is posted to the UI thread because views
                                    // may only be changed there; "this" here is the anonymous
                                    // callback.
                                    fragment.getActivity().runOnUiThread(new TerritoryAdapterRefreshRunnable(this));
                                } catch (Exception e) {
                                    // A JSON or database error in this section is logged, and
                                    // parsing continues with the next section.
                                    e.printStackTrace();
                                }
                            }
                        } else if (dataNode.getNodeName()
                                .equals("GetAllProductByEmployeeAndDoctorID")) {
                            String data = dataNode.getChildNodes().item(0).getNodeValue();

                            if (!data.equals("null") && !data.equals("Null")) {
                                try {
                                    JSONArray productJsonArray = new JSONArray(data);

                                    fragment.dataManager.openDatabase();
                                    // Called once before any product inserts.
                                    fragment.dataManager.deleteProductsByKol("0");
                                    fragment.dataManager.close();

                                    JSONObject productJsonObject;
                                    for (int j = 0; j < productJsonArray.length(); j++) {
                                        productJsonObject = productJsonArray.getJSONObject(j);
                                        // "Data" is split on hyphens: for "12-Alpha", pArr[0] is
                                        // "12" and pArr[1] is "Alpha". A value without a hyphen
                                        // makes pArr[1] throw, and the catch below stops the
                                        // remaining products.
                                        String[] pArr = productJsonObject.getString("Data").split("-");

                                        // Each insert opens and closes the database around itself.
                                        fragment.dataManager.openDatabase();
                                        // The product row carries "0" in the slot where SKU rows
                                        // carry their own first split part.
                                        fragment.dataManager.insertProductSku(pArr[0], "0", pArr[1],
                                                productJsonObject.getString("KOL"));
                                        fragment.dataManager.close();

                                        // SkuData and DoctorID hold JSON arrays encoded as
                                        // strings, so each is parsed again.
                                        String sA = productJsonObject.getString("SkuData");
                                        JSONArray skuJsonArray = new JSONArray(sA);

                                        JSONObject jsonObject1 = null;
                                        for (int k = 0; k < skuJsonArray.length(); k++) {
                                            jsonObject1 = skuJsonArray.getJSONObject(k);
                                            String[] sArr = jsonObject1.getString("Data").split("-");

                                            fragment.dataManager.openDatabase();
                                            fragment.dataManager.insertProductSku(pArr[0], sArr[0], sArr[1],
                                                    productJsonObject.getString("KOL"));
                                            fragment.dataManager.close();
                                        }

                                        String docA = productJsonObject.getString("DoctorID");
                                        JSONArray docJsonArray = new JSONArray(docA);
                                        JSONObject jsonObject2 = null;
                                        for (int l = 0; l < docJsonArray.length(); l++) {
                                            jsonObject2 = docJsonArray.getJSONObject(l);
                                            fragment.dataManager.openDatabase();
                                            // Each doctor in the product's DoctorID array gets a
                                            // link row to the product's first split part, along
                                            // with the product's KOL value.
                                            fragment.dataManager.insertProductDoctor(pArr[0],
                                                    jsonObject2.getString("Data"),
                                                    productJsonObject.getString("KOL"));
                                            fragment.dataManager.close();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // The staged file is removed after parsing; if an exception jumped to the
                    // catch, it stays until the next download deletes it.
                    if (file.exists()) file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getActivity returns null once the fragment is detached; then nothing is posted
                // and the dialog is not dismissed here.
                Activity activity = fragment.getActivity();
                if (activity != null) activity.runOnUiThread(new TerritoryDialogDismissRunnable(this));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request only logs its message before the dialog is dismissed, so the
                // database is not changed.
                Log.d("retrofit", t.getLocalizedMessage());
                Activity activity = fragment.getActivity();
                if (activity != null) activity.runOnUiThread(new TerritoryDialogDismissRunnable(this));
            }
        });
    }
}
