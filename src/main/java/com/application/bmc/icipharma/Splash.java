/*
 * Shows a splash screen with the app version and a progress bar, and picks the screen a returning
 * user lands on. onCreate initialises Firebase, keeps the first push token and starts
 * progressTimer on a background thread. For a logged-in user, that thread first calls
 * updateIfStale. If the device is online and the last fully successful sync is at least 24 hours
 * old, updateIfStale runs downloadAndStoreData. That method fetches one XML document whose
 * sections hold JSON arrays and writes them to SQLite through SqliteDataStore and to
 * SharedPreferences. The thread then posts paced messages to splashHandler, which advances the bar
 * on the main thread and, at 100, routes by stored login flags.
 */
package com.application.bmc.icipharma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import network.HttpConnectionService;

import com.application.bmc.icipharma.Models.AcknowlegementDetails;
import com.application.bmc.icipharma.Models.AverageNumberofPatientsDay;
import com.application.bmc.icipharma.Models.BmJoint;
import com.application.bmc.icipharma.Models.DispensingNonDispensing;
import com.application.bmc.icipharma.Models.DoctorClasses;
import com.application.bmc.icipharma.Models.DoctorQulification;
import com.application.bmc.icipharma.Models.DoctorTitle;
import com.application.bmc.icipharma.Models.DoctorType;
import com.application.bmc.icipharma.Models.GenderDetails;
import com.application.bmc.icipharma.Models.ImsBrickDetail;
import com.application.bmc.icipharma.Models.LoyaltyCompany;
import com.application.bmc.icipharma.Models.PreferredDayofCalling;
import com.application.bmc.icipharma.Models.PreferredPlacedofCalling;
import com.application.bmc.icipharma.Models.PreferredTimeofCalling;
import com.application.bmc.icipharma.Models.PriorityBrand1forCategorization;
import com.application.bmc.icipharma.Models.PriorityBrand2forCategorization;
import com.application.bmc.icipharma.Models.Specialitydetail;
import com.application.bmc.icipharma.Service.BmcServiceMain;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Splash extends AppCompatActivity {

    public TextView versionText;
    public ProgressBar progressBar;
    public SqliteDataStore dbHelper;
    /**
     * Percent shown on the bar. splashHandler advances it in steps of 25 and downloadAndStoreData
     * advances it once. Reaching exactly 100 triggers navigation and ends the loop in
     * progressTimer.
     */
    public int progress = 0;
    /**
     * Opened in onCreate before the timer thread starts, because that thread reads the login flags
     * here. It also holds the sync timestamp, the firebase token and several lists written by
     * downloadAndStoreData.
     */
    public SharedPreferences preferences;
    /**
     * Assigned in onCreate, then replaced in downloadAndStoreData with the MM/dd/yyyy HH:mm:ss
     * pattern whose output updateIfStale later parses back.
     */
    private SimpleDateFormat simpleDateFormatFull;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread here. Its messages therefore run on the main thread even though progressTimer sends
     * them from a background thread, so it may update the bar and start activities.
     */
    Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message is one 25-point step: four messages reach 100 when no download ran,
            // three when downloadAndStoreData already added its step.
            progress += 25;
            progressBar.setProgress(progress);
            // Navigation happens only on the step that lands on 100, so the next screen is started
            // once and the splash then finishes.
            if (progress == 100) {
                Intent intent;
                // No isLoginChecked key at all sends the user to the login screen through the
                // outer else below.
                if (preferences.contains("isLoginChecked")) {
                    // When isft is stored and true, it alone admits the user and is removed, so it
                    // counts for this one start only. When isft is false, isLoginChecked decides,
                    // exactly as in the branch without isft.
                    if (preferences.contains("isft")) {
                        if (preferences.getBoolean("isft", false)) {
                            preferences.edit().remove("isft").commit();
                            // Role routing, repeated in each admitting branch: ismanager "1" opens
                            // the manager screen. Otherwise lvlId "RL6" opens the day view, and
                            // any other lvlId, including a missing one read as empty, opens the
                            // home screen.
                            if (preferences.getString("ismanager", "0").equals("1"))
                                intent = new Intent(Splash.this, ManagersExecutionActivity.class);
                            else {
                                if (!preferences.getString("lvlId", "").equals("RL6")) {
                                    intent = new Intent(Splash.this, HomeActivity.class);
                                } else {
                                    intent = new Intent(Splash.this, DayViewActivity.class);
                                }
                            }
                        } else if (preferences.getBoolean("isLoginChecked", false)) {
                            if (preferences.getString("ismanager", "0").equals("1"))
                                intent = new Intent(Splash.this, ManagersExecutionActivity.class);
                            else {
                                if (!preferences.getString("lvlId", "").equals("RL6"))
                                    intent = new Intent(Splash.this, HomeActivity.class);
                                else
                                    intent = new Intent(Splash.this, DayViewActivity.class);
                            }
                        } else {
                            // Both flags are false, so the user must log in again.
                            intent = new Intent(Splash.this, Login.class);
                        }
                    } else {
                        // Without an isft key, only the value of isLoginChecked matters.
                        if (preferences.getBoolean("isLoginChecked", false)) {
                            if (preferences.getString("ismanager", "0").equals("1"))
                                intent = new Intent(Splash.this, ManagersExecutionActivity.class);
                            else {
                                if (!preferences.getString("lvlId", "").equals("RL6"))
                                    intent = new Intent(Splash.this, HomeActivity.class);
                                else
                                    intent = new Intent(Splash.this, DayViewActivity.class);
                            }
                        } else {
                            intent = new Intent(Splash.this, Login.class);

                        }
                    }
                } else {
                    // Key absent: no login was ever recorded on this device.
                    intent = new Intent(Splash.this, Login.class);
                }
                startActivity(intent);
                // finish removes the splash from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
            }
        }

    };
    /**
     * Body of the background thread started in onCreate. It runs an optional sync first, then a
     * paced loop that drives splashHandler until the bar is full.
     */
    public final Runnable progressTimer = new Runnable() {
        public void run() {
            try {
                if (preferences.contains("isLoginChecked")) {
                    // isLoggedIn mirrors the conditions splashHandler uses to let a user past
                    // login, so only a user who will reach a working screen triggers a sync. For
                    // example, isLoginChecked true with isft absent syncs, while both flags false
                    // does not.
                    boolean isLoggedIn = false;
                    if (preferences.contains("isft")) {
                        if (preferences.getBoolean("isft", false) || preferences.getBoolean("isLoginChecked", false))
                            isLoggedIn = true;
                    } else if (preferences.getBoolean("isLoginChecked", false)) {
                        isLoggedIn = true;
                    }

                    if (isLoggedIn) {
                        updateIfStale();
                    }

                }
            } catch (Exception t) {
                // a failed sync must not keep the splash screen from finishing
            }

            // Sends one step per second until the main thread has pushed progress to 100. The
            // sleep between messages gives the handler time to apply each step before the loop
            // checks again. Without a sync, this takes about four seconds.
            while (progress < 100) {
                try {
                    splashHandler.sendMessage(splashHandler.obtainMessage());
                    Thread.sleep(1000);
                } catch (Throwable t) {
                }
            }

        }
    };

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash);
        setTitle("Acme Health -SFE-CRM");
        // Firebase must be initialised before the instance-ID token is requested on the next line.
        FirebaseApp.initializeApp(this);
        //To Get Firebase Token for newly generated
        String token = FirebaseInstanceId.getInstance().getToken();
        preferences = getSharedPreferences(AppHelper.preferencesName, MODE_PRIVATE);
        String firebaseToken = preferences.getString("firebaseToken", "");
        // Only the first token is kept: once firebaseToken holds a non-empty value, later tokens
        // do not replace it. If getToken returned null, putString with null removes the key, so
        // the next start tries again.
        if (firebaseToken.equals("")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("firebaseToken", token);
            editor.commit();
        }

        simpleDateFormatFull = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


        // Process-wide system property that turns off persistent connections for the platform HTTP
        // stack, so each request opens a fresh connection.
        System.setProperty("http.keepAlive", "false");

        // Created before the timer thread starts, because downloadAndStoreData uses it from that
        // thread.
        dbHelper = new SqliteDataStore(this);

        versionText = (TextView) findViewById(R.id.version);
        String appVer = "not available";
        Context mContext = getApplicationContext();
        PackageManager packageManager = mContext.getPackageManager();
        String packageName = mContext.getPackageName();
        try {
            // versionName comes from the installed package. If the lookup fails, the label keeps
            // "not available".
            appVer = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("Version " + appVer);
        // The bar must be found before splashThread starts, since both splashHandler and
        // downloadAndStoreData write to it.
        progressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
        //we call thread start process
        Thread splashThread = new Thread(progressTimer);
        splashThread.start();

        // The background service runs only when autoRefreshToggle holds something other than
        // "OFF". A missing value reads as "OFF", so by default the service is stopped on every
        // start.
        String autoRefreshToggle = preferences.getString("autoRefreshToggle", "OFF");
        if (autoRefreshToggle.equals("OFF")) {
            Intent serviceIntent = new Intent(MainApplication.appContext, BmcServiceMain.class);
            MainApplication.appContext.stopService(serviceIntent);
        } else {

                // From API 26 a service launched this way must be started as a foreground service,
                // which ContextCompat.startForegroundService does. Older versions use a plain
                // startService.
                if(Build.VERSION.SDK_INT>=26){
                    ContextCompat.startForegroundService(MainApplication.appContext,new Intent(MainApplication.appContext, BmcServiceMain.class));
                }else{
                    MainApplication.appContext.startService(new Intent(MainApplication.appContext, BmcServiceMain.class));
                }
        }

    }

    /**
     * Runs on the timer thread. It does nothing when offline; otherwise it calls
     * downloadAndStoreData unless the last fully successful sync is under 24 hours old.
     */
    public final void updateIfStale() {
        //Connection Control
        boolean isOnline = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
                // Online means at least one network reported by getAllNetworkInfo is CONNECTED. A
                // missing service or list leaves isOnline false and skips the sync.
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i=0; i<netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            isOnline = true;
                            break;
                        }
                    }
                }
            }
        if (isOnline) {

            // a full download is done at most once every 24 hours
            if (preferences.contains("historyOfUpdateFull")) {
                // The value is written by downloadAndStoreData in MM/dd/yyyy HH:mm:ss form, which
                // the Date(String) constructor parses. An empty value counts as no sync and forces
                // a download.
                String lastUpdateStr = preferences.getString("historyOfUpdateFull", null);
                if (!lastUpdateStr.equals("")) {
                    Date lastUpdate = new Date(lastUpdateStr);
                    Date now = new Date();
                    long diff = now.getTime() - lastUpdate.getTime();
                    // Integer division truncates: 23.9 elapsed hours give 23 and skip the
                    // download, while 24.0 give 24 and download. A clock set back before the
                    // stored time gives a negative value, which also skips.
                    long hours = diff / (60 * 60 * 1000);
                    if (hours < 24) {
                        return;
                    }
                }
            }
            downloadAndStoreData();

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen for any reason, such as another app coming to the front, ends the
        // activity instead of keeping it paused.
        finish();
    }

    /**
     * Fetches today's data file for this employee, parses it, and rebuilds local tables and
     * preference lists section by section. The sync timestamp is stored only if no recognised
     * section threw while storing.
     */
    public final void downloadAndStoreData() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        // Today's date goes into the URL in MM-dd-yyyy form, formatted with the default locale.
        String today_Date = dateFormat.format(Calendar.getInstance().getTime());

        // Identity values stored at login. The trimmed mobile number, the employee ID and the date
        // become path segments of the request URL.
        String mobileNo = preferences.getString("MobileNumber", null).trim();
        String employeeID = preferences.getString("empid", null);
        String lvlId = preferences.getString("lvlId", "");
        String strServer = "";
        // Counts the download as one bar step, so the timer loop afterwards needs only three
        // messages to reach 100.
        progress += 25;
        progressBar.setProgress(progress);
        // Users whose lvlId is not "RL6" use DownloadFileForFLM; "RL6" uses DownloadFile. The same
        // lvlId test picks the day view in splashHandler.
        if (!lvlId.equals("RL6"))
            strServer = AppHelper.sfeServerUrl + "FileService.svc/DownloadFileForFLM/" + employeeID + "/" + mobileNo + "/" + today_Date;
        else
            strServer = AppHelper.sfeServerUrl + "FileService.svc/DownloadFile/" + employeeID + "/" + mobileNo + "/" + today_Date;
        String response = null;
        // Making a request to url and getting response

        response = HttpConnectionService.request(strServer, "GET", null, this);

        // A null response throws here, before the try below. The exception reaches the catch in
        // progressTimer, so the splash still finishes and no timestamp is written.
        Log.i("response", "" + response.toString());
        try {
            // A response containing "Access denied" stores nothing and shows the logout
            // confirmation. That call is posted to the UI thread because this method runs on the
            // timer thread.
            if (response.contains("Access denied")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AppHelper.showLogoutConfirmation(Splash.this);
                    }
                });
            } else {
                JSONArray resultArray = null;

                // The response text is written as UTF-8 bytes to a cache file, which the DOM
                // parser then reads. Any copy left by an earlier run is deleted first.
                InputStream inputStream = new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8));
                File dir = Splash.this.getExternalCacheDir();
                final File file = new File(dir, "test.txt");
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                /// Open a stream to read the server response, and
                //another stream to write out to the file we created. ////
                FileOutputStream fos = new FileOutputStream(file);

                // Read from the strem
                int count;
                // 32 KB buffer; read returns -1 at the end of the byte stream, which ends the copy
                // loop.
                byte[] data = new byte[32 * 1024];
                // Keep reading until there's nothing left.
                while ((count = inputStream.read(data)) > 0) {
                    // Write what you did read.
                    fos.write(data, 0, count);
                }
                // All finished, close both streams
                fos.close();
                inputStream.close();

                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(file);
                // normalize merges adjacent text nodes, so each section's JSON arrives as the
                // single text child that the branches read with item(0).
                doc.getDocumentElement().normalize();
                // Only the first Data element is read. Its direct children are the sections;
                // whitespace text nodes between them match no name below and are passed over.
                NodeList nl = doc.getElementsByTagName("Data");

                dbHelper.openDatabase();
                // Runs once before any section is stored. The database is opened and closed around
                // each step, the pattern used throughout this method.
                dbHelper.createSgTables();
                dbHelper.close();
                // A section that fails to store leaves the sync unmarked, so the next start retries.
                boolean sectionFailed = false;
                // Each child is matched by name. A section holds a JSON array as text, or the
                // literal "null" or "Null" when there is nothing, in which case its stored data is
                // left as it was. Sections may come in any order, and a repeated name is processed
                // again.
                for (int count1 = 0; count1 < nl.item(0).getChildNodes().getLength(); count1++) {
                    Node childNode = nl.item(0).getChildNodes().item(count1);
                    if (childNode.getNodeName().equals("GetAllDoctors")) {

                        // In most branches the text is read before the try. An element with no
                        // text child therefore throws into the outer catch, which ends the whole
                        // import without writing a timestamp.
                        String strData = childNode.getChildNodes().item(0).getNodeValue();
                        if (!strData.equals("null") && !strData.equals("Null")) {
                            try {
                                resultArray = new JSONArray(strData);
                                /***************DoctorOfEmployee**************/
                                //Table Update
                                dbHelper.openDatabase();
                                // The JSON is parsed before the drop. Unparsable data keeps the
                                // old doctor list, while a parsed array replaces the table rather
                                // than merging into it.
                                dbHelper.dropAndCreate_DoctorOfEmployee();
                                dbHelper.importDoctorsOfEmployee(resultArray);
                                dbHelper.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                sectionFailed = true;
                            }
                        }
                    } else if (childNode.getNodeName().equals("GetHierarchyLevelsForMobile")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();
                        if (!strData.equals("null") && !strData.equals("Null")) {
                            try {
                                resultArray = new JSONArray(strData);
                                /***************GetHierarchyLevelsForMobile**************/
                                //Table Update
                                dbHelper.openDatabase();
                                // Same replace-after-parse order as the doctor list: the hierarchy
                                // table is recreated only when the array parsed.
                                dbHelper.dropAndCreate_HierarchyEmployeeBMTeamAttach();
                                dbHelper.importHierarchy(resultArray);
                                dbHelper.close();
                                //Table Update Ends
                            } catch (Exception e) {
                                e.printStackTrace();
                                sectionFailed = true;
                            }
                        }
                    }
                    else if (childNode.getNodeName().equals("GetAllProductByEmployeeAndDoctorID")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();
                        if (!strData.equals("null") && !strData.equals("Null")) {
                            try {
                                resultArray = new JSONArray(strData);

                                dbHelper.openDatabase();
                                // Product rows are deleted with the argument "1" before
                                // reinsertion. Each product, its SKUs and its doctor links are
                                // then inserted one record at a time.
                                dbHelper.deleteProductsByKol("1");
                                dbHelper.close();
                                for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                    JSONObject record = resultArray.getJSONObject(count2);
                                    String edetailingData = record.getString("Data");
                                    // Data has the form "id-name": split on "-" puts the product
                                    // id in piece 0 and the name in piece 1, so "12-Alpha" gives
                                    // 12 and Alpha. Only two pieces are used, so a name containing
                                    // a hyphen is cut at that hyphen. A value with no hyphen
                                    // throws and marks the section failed.
                                    String[] eDetailingDetails = edetailingData.split("-");
                                    dbHelper.openDatabase();
                                    // The product itself is stored as a row with SKU id "0". Its
                                    // real SKUs follow below with their own ids and the same
                                    // product id.
                                    dbHelper.insertProductSku(eDetailingDetails[0], "0", eDetailingDetails[1], record.getString("KOL"));
                                    dbHelper.close();
                                    String skuData = record.getString("SkuData");
                                    // SkuData and DoctorID hold JSON arrays encoded as strings
                                    // inside the record, so each is parsed a second time.
                                    JSONArray skuDataArray = new JSONArray(skuData);
                                    for (int count3 = 0; count3 < skuDataArray.length(); count3++) {
                                        JSONObject skuRecord = skuDataArray.getJSONObject(count3);
                                        String sku = skuRecord.getString("Data");
                                        String[] skuDetails = sku.split("-");
                                        dbHelper.openDatabase();
                                        dbHelper.insertProductSku(eDetailingDetails[0], skuDetails[0], skuDetails[1], record.getString("KOL"));
                                        dbHelper.close();
                                    }

                                    String doctorIDData = record.getString("DoctorID");
                                    JSONArray doctorIDDataArray = new JSONArray(doctorIDData);
                                    for (int count3 = 0; count3 < doctorIDDataArray.length(); count3++) {
                                        JSONObject doctorIDRecord = doctorIDDataArray.getJSONObject(count3);
                                        dbHelper.openDatabase();
                                        // Links the product id to each doctor id listed for it,
                                        // under the record's KOL value.
                                        dbHelper.insertProductDoctor(eDetailingDetails[0], doctorIDRecord.getString("Data"), record.getString("KOL"));
                                        dbHelper.close();
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                sectionFailed = true;
                            }
                        }
                    } else if (childNode.getNodeName().equals("GetAllGifts")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();
                        if (!strData.equals("null") && !strData.equals("Null")) {
                            // Gifts go to preferences as giftArraySize plus indexed giftid_N and
                            // giftname_N keys: "5-Pen" at index 0 stores giftid_0 = 5 and
                            // giftname_0 = Pen. Keys left from a longer earlier list stay in
                            // place.
                            SharedPreferences.Editor editor = preferences.edit();
                            try {
                                resultArray = new JSONArray(strData);
                                editor.putInt("giftArraySize", resultArray.length());
                                for (int count4 = 0; count4 < resultArray.length(); count4++) {

                                    JSONObject giftDetails = resultArray.getJSONObject(count4);
                                    String giftData = giftDetails.getString("Data");
                                    String[] gift = giftData.split("-");
                                    // A non-numeric id throws and marks the section failed. Gifts
                                    // committed on earlier iterations remain stored.
                                    editor.putInt("giftid_" + count4, Integer.valueOf(gift[0]));
                                    editor.putString("giftname_" + count4, gift[1]);
                                    editor.commit();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                sectionFailed = true;
                            }
                        }
                    } else if (childNode.getNodeName().equals("GetAllStockProducts")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();
                        if (!strData.equals("null") && !strData.equals("Null")) {
                            try {
                                // Only this section is URL-decoded before parsing, so %20 or + in
                                // the text becomes a space.
                                strData = URLDecoder.decode(strData, "UTF-8");
                                resultArray = new JSONArray(strData);
                                dbHelper.openDatabase();
                                // The table is recreated only after the array parsed. A failing
                                // record then leaves the rows inserted before it.
                                dbHelper.dropAndCreate_StockProducts();
                                dbHelper.close();
                                for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                    JSONObject record = resultArray.getJSONObject(count2);
                                    dbHelper.openDatabase();
                                    String productId = record.getString("ProductId");
                                    String productName = record.getString("ProductName");
                                    dbHelper.insertProductInStock(productId, productName);
                                    dbHelper.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                sectionFailed = true;
                            }
                        }
                    } else if (childNode.getNodeName().equals("predays")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();
                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        SharedPreferences.Editor editor = preferences.edit();
                        try {
                            resultArray = new JSONArray(strData);
                            // Only the first object is read. A blank pree_days stores 0, and
                            // isStockAllow is true only for the exact string "1".
                            JSONObject preDays = resultArray.getJSONObject(0);
                            editor.putInt("predays", Integer.valueOf(preDays.getString("pree_days").equals("") ? "0" : preDays.getString("pree_days").toString()));
                            editor.putBoolean("isStockAllow", preDays.getString("isStockAllow").equals("1") ? true : false);
                            editor.commit();
                        } catch (Exception preDaysException) {
                            preDaysException.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("getCompititorProduct")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);

                            dbHelper.openDatabase();
                            dbHelper.dropAndCreate_CompetitorProducts();
                            dbHelper.close();
                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);

                                dbHelper.openDatabase();
                                // id and ProductId must be integer strings. Integer.valueOf throws
                                // otherwise, the section counts as failed, and the rows inserted
                                // before it stay in the recreated table.
                                dbHelper.insertCompetitorProduct(Integer.valueOf(record.getString("id")), Integer.valueOf(record.getString("ProductId")), record.getString("ProductName"), record.getString("CompetitorCompanyName"), record.getString("CompetitorProductSKUName"));
                                dbHelper.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("getPharmacy")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);

                            dbHelper.openDatabase();
                            // Pharmacy rows fully replace the previous table once the array has
                            // parsed.
                            dbHelper.dropAndCreate_DoctorsPharmacy();
                            dbHelper.close();
                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);

                                dbHelper.openDatabase();
                                dbHelper.insertDoctorPharmacy(Integer.valueOf(record.getString("id")), record.getString("PharmacyCode"), record.getString("PharmacyName"), record.getString("DoctorId"));
                                dbHelper.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("getDoctorWithSampleQty")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);

                            // Sample history rows are appended without clearing any table in this
                            // branch and are tagged "S". The gift branch below passes the same
                            // fields through the same method, tagged "G".
                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);

                                dbHelper.openDatabase();
                                // currentDate is split on "-" and its first and third pieces are
                                // passed as integers. A value with fewer than three pieces, or
                                // with non-numeric pieces, throws and fails the section.
                                dbHelper.insertDoctorSgHistory(Integer.valueOf(record.getString("DoctorCode")), Integer.valueOf(record.getString("currentDate").split("-")[0]), Integer.valueOf(record.getString("currentDate").split("-")[2]), Integer.valueOf(record.getString("qty")), Integer.valueOf(record.getString("ProductSkuId")), record.getString("DoctorName"), record.getString("SkuName"), "S");
                                dbHelper.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("getDoctorWithGiftQty")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);


                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);
                                dbHelper.openDatabase();
                                dbHelper.insertDoctorSgHistory(Integer.valueOf(record.getString("DoctorCode")), Integer.valueOf(record.getString("currentDate").split("-")[0]), Integer.valueOf(record.getString("currentDate").split("-")[2]), Integer.valueOf(record.getString("qty")), Integer.valueOf(record.getString("GiftId")), record.getString("DoctorName"), record.getString("GiftCode"), "G");
                                dbHelper.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("getSampleQty")) {
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);
                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);
                                // Blank quantities count as 0. The inventory receives IssueQty +
                                // opening, then that sum minus balance: IssueQty 10, opening 5 and
                                // balance 3 pass 15 and 12.
                                int IssueQty = Integer.valueOf(record.getString("IssueQty").equals("") ? "0" : record.getString("IssueQty").toString());
                                int opening = Integer.valueOf(record.getString("opening").equals("") ? "0" : record.getString("opening").toString());
                                int balance = Integer.valueOf(record.getString("balance").equals("") ? "0" : record.getString("balance").toString());

                                dbHelper.openDatabase();
                                // This call passes the second and then the first date piece, a
                                // different choice from the history branches above.
                                dbHelper.insertSgInventory(Integer.valueOf(record.getString("SkuId")), record.getString("SkuCode"), Integer.valueOf(record.getString("currentDate").split("-")[1]), Integer.valueOf(record.getString("currentDate").split("-")[0]), (IssueQty + opening), (IssueQty + opening - balance), record.getString("RecType"));
                                dbHelper.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("GetAttendancetype")) {
                        SharedPreferences.Editor editor = preferences.edit();
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);

                            // AttendanceTypeCount is committed first, then each ID and Name pair
                            // under its index, such as AttendanceTypeID_0 and
                            // AttendanceTypeName_0.
                            editor.putInt("AttendanceTypeCount", resultArray.length());
                            editor.commit();
                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);
                                editor.putString("AttendanceTypeID_" + count2, record.getString("ID"));
                                editor.putString("AttendanceTypeName_" + count2, record.getString("Name"));
                                editor.commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("GetAllBMName")) {
                        SharedPreferences.Editor editor = preferences.edit();
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);

                            // The database stays open for the whole loop and is closed once
                            // afterwards. Most other sections instead open and close it around
                            // each insert.
                            dbHelper.openDatabase();
                            dbHelper.dropAndCreate_BMName();
                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);
                                BmJoint BMList = new BmJoint();
                                BMList.setEmployeeId(record.getString("EmployeeId"));
                                BMList.setEmployeeName(record.getString("EmployeeName"));
                                dbHelper.insertBmName(BMList);
                            }
                            dbHelper.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("GetAllJointVisitAcknowlegementDetails")) {
                        SharedPreferences.Editor editor = preferences.edit();
                        String strData = childNode.getChildNodes().item(0).getNodeValue();

                        if (strData.equals("null") || strData.equals("Null"))
                            continue;

                        try {
                            resultArray = new JSONArray(strData);

                            dbHelper.openDatabase();
                            // Acknowledgement options fully replace the previous table once the
                            // array has parsed.
                            dbHelper.dropAndCreate_Acknowledgement();
                            dbHelper.close();


                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);
                                AcknowlegementDetails ackdetails = new AcknowlegementDetails();
                                ackdetails.setPK_ID(record.getString("PK_ID"));

                                ackdetails.setJointVisitAcknowledgementOption(record.getString("JointVisitAcknowledgementOption"));

                                dbHelper.openDatabase();
                                dbHelper.insertAcknowledgement(ackdetails);
                                dbHelper.close();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    } else if (childNode.getNodeName().equals("GetAllDoctorsWithotherDetailsWithEmployeeId")) {
                        try {
                            String strData = childNode.getChildNodes().item(0).getNodeValue();

                            // Here the null checks sit inside the try, and continue still moves on
                            // to the next section.
                            if (strData.equals("null"))
                                continue;
                            if (strData.equals("Null"))
                                continue;

                            resultArray = new JSONArray(strData);

                            dbHelper.openDatabase();
                            // Runs once per sync, before the lookup rows from any doctor record
                            // are inserted.
                            dbHelper.createDoctorMasterTables();
                            dbHelper.close();

                            // each doctor record carries the lookup lists for the doctor detail tables
                            for (int count2 = 0; count2 < resultArray.length(); count2++) {
                                JSONObject record = resultArray.getJSONObject(count2);

                                String doctorClassesData = record.getString("DoctorClasses");
                                // Each nested list is a JSON array stored as a string. An empty
                                // string skips that list for this record, while a missing key
                                // makes getString throw and marks the whole section failed.
                                if (!doctorClassesData.equals("")) {
                                    JSONArray doctorClassesArray = new JSONArray(doctorClassesData);
                                    for (int count3 = 0; count3 < doctorClassesArray.length(); count3++) {
                                        JSONObject detailRecord = doctorClassesArray.getJSONObject(count3);
                                        DoctorClasses doctorClasses = new DoctorClasses();
                                        doctorClasses.setClassId(detailRecord.getString("ClassId"));
                                        doctorClasses.setClassName(detailRecord.getString("ClassName"));
                                        doctorClasses.setClassFrequency(detailRecord.getString("ClassFrequency"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertDoctorClass(doctorClasses);
                                        dbHelper.close();
                                    }
                                }

                                String qulificationData = record.getString("DoctorQulification");
                                if (!qulificationData.equals("")) {
                                    JSONArray qulificationArray = new JSONArray(qulificationData);
                                    for (int count3 = 0; count3 < qulificationArray.length(); count3++) {
                                        JSONObject detailRecord = qulificationArray.getJSONObject(count3);
                                        DoctorQulification qulification = new DoctorQulification();
                                        qulification.setQulificationId(detailRecord.getString("QulificationId"));
                                        qulification.setQualificationName(detailRecord.getString("QualificationName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertQualification(qulification);
                                        dbHelper.close();
                                    }
                                }

                                String specialityData = record.getString("Specialitydetail");
                                if (!specialityData.equals("")) {
                                    JSONArray specialityArray = new JSONArray(specialityData);
                                    for (int count3 = 0; count3 < specialityArray.length(); count3++) {
                                        JSONObject detailRecord = specialityArray.getJSONObject(count3);
                                        Specialitydetail specialitydetail = new Specialitydetail();
                                        specialitydetail.setSpecialityId(detailRecord.getString("SpecialityId"));
                                        specialitydetail.setSpecialiityName(detailRecord.getString("SpecialiityName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertSpeciality(specialitydetail);
                                        dbHelper.close();
                                    }
                                }

                                String genderData = record.getString("GenderDetails");
                                if (!genderData.equals("")) {
                                    JSONArray genderArray = new JSONArray(genderData);
                                    for (int count3 = 0; count3 < genderArray.length(); count3++) {
                                        JSONObject detailRecord = genderArray.getJSONObject(count3);
                                        GenderDetails genderDetails = new GenderDetails();
                                        genderDetails.setGenderId(detailRecord.getString("GenderId"));
                                        genderDetails.setGenderName(detailRecord.getString("GenderName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertGender(genderDetails);
                                        dbHelper.close();
                                    }
                                }

                                String patientsData = record.getString("AverageNumberofPatientsDay");
                                if (!patientsData.equals("")) {
                                    JSONArray patientsArray = new JSONArray(patientsData);
                                    for (int count3 = 0; count3 < patientsArray.length(); count3++) {
                                        JSONObject detailRecord = patientsArray.getJSONObject(count3);
                                        AverageNumberofPatientsDay patientsDay = new AverageNumberofPatientsDay();
                                        patientsDay.setPk_AverageNumberid(detailRecord.getString("pk_AverageNumberid"));
                                        patientsDay.setAverageNumberName(detailRecord.getString("AverageNumberName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertAveragePatients(patientsDay);
                                        dbHelper.close();
                                    }
                                }

                                String brand2Data = record.getString("PriorityBrand2forCategorization");
                                if (!brand2Data.equals("")) {
                                    JSONArray brand2Array = new JSONArray(brand2Data);
                                    for (int count3 = 0; count3 < brand2Array.length(); count3++) {
                                        JSONObject detailRecord = brand2Array.getJSONObject(count3);
                                        PriorityBrand2forCategorization brand2 = new PriorityBrand2forCategorization();
                                        brand2.setPk_Brand2id(detailRecord.getString("pk_Brand2id"));
                                        brand2.setPriorityBrand2Name(detailRecord.getString("PriorityBrand2Name"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertPriorityBrand2(brand2);
                                        dbHelper.close();
                                    }
                                }

                                String loyaltyData = record.getString("LoyaltyCompany");
                                if (!loyaltyData.equals("")) {
                                    JSONArray loyaltyArray = new JSONArray(loyaltyData);
                                    for (int count3 = 0; count3 < loyaltyArray.length(); count3++) {
                                        JSONObject detailRecord = loyaltyArray.getJSONObject(count3);
                                        LoyaltyCompany loyaltyCompany = new LoyaltyCompany();
                                        loyaltyCompany.setPk_Loyaltyid(detailRecord.getString("pk_Loyaltyid"));
                                        loyaltyCompany.setLoyaltyName(detailRecord.getString("LoyaltyName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertLoyaltyCompany(loyaltyCompany);
                                        dbHelper.close();
                                    }
                                }

                                String preferredTimeData = record.getString("PreferredTimeofCalling");
                                if (!preferredTimeData.equals("")) {
                                    JSONArray preferredTimeArray = new JSONArray(preferredTimeData);
                                    for (int count3 = 0; count3 < preferredTimeArray.length(); count3++) {
                                        JSONObject detailRecord = preferredTimeArray.getJSONObject(count3);
                                        PreferredTimeofCalling preferredTime = new PreferredTimeofCalling();
                                        preferredTime.setPk_preftimeid(detailRecord.getString("pk_preftimeid"));
                                        preferredTime.setPriorityBrand1Name(detailRecord.getString("PriorityBrand1Name"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertPreferredTime(preferredTime);
                                        dbHelper.close();
                                    }
                                }

                                String brand1Data = record.getString("PriorityBrand1forCategorization");
                                if (!brand1Data.equals("")) {
                                    JSONArray brand1Array = new JSONArray(brand1Data);
                                    for (int count3 = 0; count3 < brand1Array.length(); count3++) {
                                        JSONObject detailRecord = brand1Array.getJSONObject(count3);
                                        PriorityBrand1forCategorization brand1 = new PriorityBrand1forCategorization();
                                        brand1.setPk_brand1id(detailRecord.getString("pk_brand1id"));
                                        brand1.setPriorityBrand1Name(detailRecord.getString("PriorityBrand1Name"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertPriorityBrand1(brand1);
                                        dbHelper.close();
                                    }
                                }

                                String preferredPlaceData = record.getString("PreferredPlacedofCalling");
                                if (!preferredPlaceData.equals("")) {
                                    JSONArray preferredPlaceArray = new JSONArray(preferredPlaceData);
                                    for (int count3 = 0; count3 < preferredPlaceArray.length(); count3++) {
                                        JSONObject detailRecord = preferredPlaceArray.getJSONObject(count3);
                                        PreferredPlacedofCalling preferredPlace = new PreferredPlacedofCalling();
                                        preferredPlace.setPk_Placeid(detailRecord.getString("pk_Placeid"));
                                        preferredPlace.setDispensingName(detailRecord.getString("DispensingName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertPreferredPlace(preferredPlace);
                                        dbHelper.close();
                                    }
                                }

                                String dispensingData = record.getString("DispensingNonDispensing");
                                if (!dispensingData.equals("")) {
                                    JSONArray dispensingArray = new JSONArray(dispensingData);
                                    for (int count3 = 0; count3 < dispensingArray.length(); count3++) {
                                        JSONObject detailRecord = dispensingArray.getJSONObject(count3);
                                        DispensingNonDispensing dispensing = new DispensingNonDispensing();
                                        dispensing.setPk_dispensingid(detailRecord.getString("pk_dispensingid"));
                                        dispensing.setDispensingName(detailRecord.getString("DispensingName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertDispensing(dispensing);
                                        dbHelper.close();
                                    }
                                }

                                String titleData = record.getString("DoctorTitle");
                                if (!titleData.equals("")) {
                                    JSONArray titleArray = new JSONArray(titleData);
                                    for (int count3 = 0; count3 < titleArray.length(); count3++) {
                                        JSONObject detailRecord = titleArray.getJSONObject(count3);
                                        DoctorTitle doctorTitle = new DoctorTitle();
                                        doctorTitle.setPk_doctortitleID(detailRecord.getString("Pk_doctortitleID"));
                                        doctorTitle.setDoctorTitleName(detailRecord.getString("DoctorTitleName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertDoctorTitle(doctorTitle);
                                        dbHelper.close();
                                    }
                                }

                                String preferredDayData = record.getString("PreferredDayofCalling");
                                if (!preferredDayData.equals("")) {
                                    JSONArray preferredDayArray = new JSONArray(preferredDayData);
                                    for (int count3 = 0; count3 < preferredDayArray.length(); count3++) {
                                        JSONObject detailRecord = preferredDayArray.getJSONObject(count3);
                                        PreferredDayofCalling preferredDay = new PreferredDayofCalling();
                                        preferredDay.setPk_DayId(detailRecord.getString("pk_DayId"));
                                        preferredDay.setPreferredDayName(detailRecord.getString("PreferredDayName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertPreferredDay(preferredDay);
                                        dbHelper.close();
                                    }
                                }

                                String typeData = record.getString("DoctorType");
                                if (!typeData.equals("")) {
                                    JSONArray typeArray = new JSONArray(typeData);
                                    for (int count3 = 0; count3 < typeArray.length(); count3++) {
                                        JSONObject detailRecord = typeArray.getJSONObject(count3);
                                        DoctorType doctorType = new DoctorType();
                                        doctorType.setPk_doctortypeid(detailRecord.getString("pk_doctortypeid"));
                                        doctorType.setDoctorTypeName(detailRecord.getString("DoctorTypeName"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertDoctorType(doctorType);
                                        dbHelper.close();
                                    }
                                }

                                String brickData = record.getString("IMSBrickDetail");
                                if (!brickData.equals("")) {
                                    JSONArray brickArray = new JSONArray(brickData);
                                    for (int count3 = 0; count3 < brickArray.length(); count3++) {
                                        JSONObject detailRecord = brickArray.getJSONObject(count3);
                                        // Brick rows copy nine string fields from each record of
                                        // the IMSBrickDetail list.
                                        ImsBrickDetail brickDetail = new ImsBrickDetail();
                                        brickDetail.setRemarks(detailRecord.getString("Remarks"));
                                        brickDetail.setDistrict(detailRecord.getString("District"));
                                        brickDetail.setIMS_Brick_Data(detailRecord.getString("IMS_Brick_Data"));
                                        brickDetail.setArea(detailRecord.getString("Area"));
                                        brickDetail.setBrick_Code(detailRecord.getString("Brick_Code"));
                                        brickDetail.setTerritory(detailRecord.getString("Territory"));
                                        brickDetail.setRegion(detailRecord.getString("Region"));
                                        brickDetail.setZone(detailRecord.getString("Zone"));
                                        brickDetail.setID(detailRecord.getString("ID"));
                                        dbHelper.openDatabase();
                                        dbHelper.insertImsBrick(brickDetail);
                                        dbHelper.close();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            sectionFailed = true;
                        }
                    }
                }
                if (file.exists()) {
                    // The parsed document is already held in memory, so the cache file is removed
                    // before the timestamp is written.
                    file.delete();
                }
                SharedPreferences.Editor editor = preferences.edit();
                // updateIfStale parses this pattern back with Date(String), so changing it
                // requires a matching change there.
                simpleDateFormatFull = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date now = Calendar.getInstance().getTime();
                String nowStr = simpleDateFormatFull.format(now);
                // A failed section keeps the old timestamp, so the next online start by a
                // logged-in user downloads again instead of waiting 24 hours.
                if (!sectionFailed)
                    editor.putString("historyOfUpdateFull", nowStr);
                editor.commit();
            }
        } catch (Exception e) {
            // File, XML or database errors outside a section end the import here. No timestamp is
            // written, so the next start tries again.
            e.printStackTrace();
        }
    }
}
