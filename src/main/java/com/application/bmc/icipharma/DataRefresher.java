/*
 * Downloads one employee's data bundle from the server and loads it into the local SQLite store
 * and the shared preferences. Building the class reads the store and preferences and then starts a
 * RefreshTask, which calls refreshData on a worker thread while a progress dialog that cannot be
 * cancelled covers the screen. refreshData builds a dated request URL and fetches the body as a
 * string. It writes the body to a cache file, parses that file as XML and walks the children of
 * the first Data element, picking a handler by each child's element name. Each child's first text
 * node holds a JSON array that becomes table rows through SqliteDataStore or indexed preference
 * keys, and a payload of exactly null or Null skips that section. Most handlers catch their own
 * exceptions, so a bad section usually leaves the later ones running.
 */
package com.application.bmc.icipharma;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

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
import com.application.bmc.icipharma.data.SqliteDataStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the three objects that refreshData writes through. All three are assigned in the
 * constructor before the task starts. RefreshTask is an inner class that reaches them from its
 * background thread, so the assignments have to come first.
 */
public final class DataRefresher {

    /**
     * The store is opened and closed around nearly every write below. Its db handle is used
     * directly for the DROP and CREATE statements, so those statements only work between an
     * openDatabase call and the matching close.
     */
    public final SqliteDataStore database;
    /**
     * The screen that hosts the refresh. It supplies the cache directory and the preference file,
     * and it receives the logout prompt and the toasts posted from the worker thread.
     */
    public final Activity activity;
    /**
     * Supplies MobileNumber, empid and lvlId for the request URL. It also receives the gift,
     * predays, isStockAllow and attendance type keys written by several sections.
     */
    public final SharedPreferences prefs;

    /**
     * Construction starts the refresh at once, and the constructor does not return a handle to the
     * task. AsyncTask.execute and ProgressDialog.show both need the main thread, so this object
     * must be created there.
     */
    public DataRefresher(Activity activity) {
        this.activity = activity;
        // Sets a JVM-wide system property. HTTP connection reuse is turned off for every later
        // request in the process, not only the one made here.
        System.setProperty("http.keepAlive", "false");
        database = new SqliteDataStore(activity);
        prefs = activity.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        // Kept as the last statement so that database and prefs are assigned before doInBackground
        // can read them through the enclosing instance.
        new RefreshTask(activity).execute();
    }

    /**
     * Runs on the AsyncTask worker thread and returns nothing. It reports problems only through
     * printed stack traces, the logout prompt and the error toast. Anything shown on screen from
     * here is posted with runOnUiThread.
     */
    public final void refreshData() {
        // Month first with zero padding, then a four-digit year, using the device default time
        // zone. The result is the last path segment of the request.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date today = Calendar.getInstance().getTime();
        // The current date is read once, so every part of the request refers to the same day even
        // if the refresh runs past midnight.
        String reportDate = dateFormat.format(today);

        // Precondition: MobileNumber must already be stored, because the value is trimmed
        // directly. Trimming strips leading and trailing whitespace so it does not end up inside
        // the URL path.
        String mobileNumber_ = this.prefs.getString("MobileNumber", null).trim();
        // The employee id goes into the URL exactly as stored. No trimming or encoding is applied.
        String empId = this.prefs.getString("empid", null);

        String url;
        // Only an lvlId exactly equal to RL6 uses the DownloadFile endpoint. Any other value,
        // including a missing key (read as the empty string), uses DownloadFileForFLM. Both URLs
        // carry the same three segments in the same order: employee id, mobile number, report
        // date.
        if(!this.prefs.getString("lvlId", "").equals("RL6")) {
            url = AppHelper.sfeServerUrl + "FileService.svc/DownloadFileForFLM/" + empId + "/" + mobileNumber_ + "/" + reportDate;
        }else{
            url = AppHelper.sfeServerUrl + "FileService.svc/DownloadFile/" + empId + "/" + mobileNumber_ + "/" + reportDate;
        }

        // Blocks the worker thread until the call finishes. A null result is treated as a server
        // failure by the else branch at the end of the method, and nothing is parsed.
        String strData = HttpConnectionService.request(url, "GET", null, activity);

        try {
            if (strData != null) {
                // A body containing the text Access denied anywhere is not parsed. It leads
                // straight to the logout confirmation instead.
                if (!strData.contains("Access denied")) {
                    // The response is written to a cache file and then parsed as XML
                    InputStream input = new ByteArrayInputStream(strData.getBytes(StandardCharsets.UTF_8));
                    // Uses a fixed file name in the external cache directory. Any copy left over
                    // from an earlier run is deleted first, so the file holds only this response.
                    File file = new File(this.activity.getExternalCacheDir(), "test.txt");
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    FileOutputStream output = new FileOutputStream(file);
                    // Copies the UTF-8 bytes in 32 KB chunks. On a byte array stream, read returns
                    // -1 once the data is used up, which ends the loop.
                    byte[] buffer = new byte[32768];
                    int read;
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                    output.close();
                    input.close();

                    // The XML is parsed from the cached file, not from the string. normalize
                    // merges adjacent text nodes, so each section's JSON payload is read below as
                    // a single first child text node.
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document document = builder.parse(file);
                    document.getDocumentElement().normalize();
                    // Only item 0 of this list is used. If the response contains no Data element,
                    // item(0) is null, the loop header throws, and the outer catch ends the method
                    // before any section runs.
                    NodeList dataNodeList = document.getElementsByTagName("Data");

                    // createSgTables is called once per refresh, before the loop. That places it
                    // ahead of every insertDoctorSgHistory and insertSgInventory call further
                    // down.
                    database.openDatabase();
                    database.createSgTables();
                    database.close();

                    // Children are visited in document order, so sections are applied in the order
                    // the server sends them. Whitespace between elements appears as #text nodes,
                    // which match no branch and are passed over.
                    for (int index = 0; index < dataNodeList.item(0).getChildNodes().getLength(); ++index) {
                        Node node = dataNodeList.item(0).getChildNodes().item(index);
                        String nodeName = node.getNodeName();

                        // Each branch compares the element name exactly, including case. An
                        // element the code does not recognise is ignored.
                        if (nodeName.equals("GetAllDoctors")) {
                            // The payload is the text of the first child. If the element has no
                            // children, item(0) is null, getNodeValue throws, and the exception
                            // reaches the outer catch. The strings null and Null mean no data for
                            // this section, and the existing table is left as it was.
                            String value = node.getChildNodes().item(0).getNodeValue();
                            if (!value.equals("null") && !value.equals("Null")) {
                                try {
                                    // The JSON is parsed before the database is touched, so a
                                    // malformed payload throws here and never drops the current
                                    // doctor table.
                                    JSONArray jsonArray = new JSONArray(value);
                                    database.openDatabase();
                                    // The table is dropped and recreated rather than emptied. A
                                    // refresh therefore replaces the whole doctor list and
                                    // restarts the AUTOINCREMENT ids from the beginning.
                                    database.db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployee");
                                    database.db.execSQL("CREATE TABLE DoctorOfEmployee(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,DoctorAddress TEXT ,KOL TEXT,Speciality TEXT,DocLatitude TEXT,DocLongitude TEXT,MobileNumber TEXT);");

                                    // The parsed array is handed over while the connection opened
                                    // for the DROP and CREATE is still open. It is closed only
                                    // after the import returns.
                                    database.importDoctorsOfEmployee(jsonArray);
                                    database.close();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else if ((node.getNodeName()).equals("GetHierarchyLevelsForMobile")) {
                            String value = node.getChildNodes().item(0).getNodeValue();
                            if (!value.equals("null") && !value.equals("Null")) {
                                try {
                                    // Parsed before the drop for the same reason as the doctor
                                    // list: bad JSON leaves the old hierarchy rows in place.
                                    JSONArray jsonArray = new JSONArray(value);
                                    database.openDatabase();
                                    database.db.execSQL("DROP TABLE IF EXISTS HierarchyEmployeeBMTeamAttach");
                                    // The rebuilt table holds six level id and name column pairs,
                                    // plus EmployeeId and the doctor columns. importHierarchy
                                    // fills it from the array.
                                    database.db.execSQL("CREATE TABLE HierarchyEmployeeBMTeamAttach(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                            "DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,DoctorAddress TEXT ,KOL TEXT ,Level1LevelId TEXT ," +
                                            "Level1LevelName TEXT ,Level2LevelId TEXT ,Level2LevelName TEXT ,Level3LevelId TEXT ,Level3LevelName TEXT ," +
                                            "Level4LevelId TEXT ,Level4LevelName TEXT ,Level5LevelId TEXT ,Level5LevelName TEXT ,Level6LevelId TEXT ," +
                                            "Level6LevelName TEXT ,EmployeeId TEXT );");
                                    database.importHierarchy(jsonArray);
                                    database.close();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else if ((node.getNodeName()).equals("GetAllProductByEmployeeAndDoctorID")) {
                            String value = node.getChildNodes().item(0).getNodeValue();
                            if (!value.equals("null") && !value.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(value);
                                    database.openDatabase();
                                    // Existing rows are removed through deleteProductsByKol with
                                    // the argument 1 before any product is inserted. The inserts
                                    // that follow pass each product's own KOL value, which need
                                    // not be 1.
                                    database.deleteProductsByKol("1");
                                    database.close();
                                    for (int prod = 0; prod < jsonArray.length(); prod++) {
                                        JSONObject productObj = jsonArray.getJSONObject(prod);
                                        // Data is split on every hyphen. For 12-Tablet the product
                                        // id is 12 and the name is Tablet. For a name such as A-B,
                                        // index 1 keeps only A. A string with no hyphen yields a
                                        // one-element array, so reading index 1 throws and the
                                        // rest of this section is abandoned.
                                        String finalData = productObj.getString("Data");
                                        String[] productArray = finalData.split("-");
                                        database.openDatabase();
                                        // The product row itself is inserted with 0 in the SKU
                                        // position. This separates it from the SKU rows inserted
                                        // under the same product id in the loop below.
                                        database.insertProductSku(productArray[0], "0", productArray[1], productObj.getString("KOL"));
                                        database.close();

                                        // SKUs of the product
                                        String skuArrayString = productObj.getString("SkuData");
                                        // SkuData holds a JSON array encoded as a string, so it is
                                        // parsed a second time here.
                                        JSONArray strSkuArray = new JSONArray(skuArrayString);

                                        // Each SKU gets its own open, insert and close. A failure
                                        // partway through leaves the earlier SKUs written, because
                                        // nothing here wraps them in a transaction.
                                        for (int _prodSku = 0; _prodSku < strSkuArray.length(); _prodSku++) {

                                            JSONObject productObjSku = strSkuArray.getJSONObject(_prodSku);
                                            String finalDataSku = productObjSku.getString("Data");
                                            String[] productArraySku = finalDataSku.split("-");
                                            database.openDatabase();
                                            // Each SKU row reuses the parent product id from
                                            // productArray and takes its own id and name from its
                                            // Data split. For example, product 12 with SKU Data
                                            // 34-Syrup stores product 12, SKU 34, name Syrup, with
                                            // the parent's KOL.
                                            database.insertProductSku(productArray[0], productArraySku[0], productArraySku[1], productObj.getString("KOL"));
                                            database.close();
                                        }
                                        // Doctors of the product
                                        String strDoctorIds = productObj.getString("DoctorID");
                                        // DoctorID is also a string-encoded JSON array. Each
                                        // element is an object whose Data field names one linked
                                        // doctor.
                                        JSONArray jsonArrayDoctorIds = new JSONArray(strDoctorIds);

                                        for (int _docProd = 0; _docProd < jsonArrayDoctorIds.length(); _docProd++) {
                                            JSONObject docProdObject = jsonArrayDoctorIds.getJSONObject(_docProd);
                                            String docProdData = docProdObject.getString("Data");
                                            database.openDatabase();
                                            // The doctor's Data string is stored whole, without
                                            // splitting, next to the product id and the product's
                                            // KOL.
                                            database.insertProductDoctor(productArray[0], docProdData, productObj.getString("KOL"));
                                            database.close();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else if (node.getNodeName().equals("GetAllGifts")) {
                            String value = node.getChildNodes().item(0).getNodeValue();
                            if (!value.equals("null") && !value.equals("Null")) {
                                // Gifts are kept in preferences, not the database. giftArraySize
                                // holds the count, and entries are read back by index as giftid_N
                                // and giftname_N. Keys left from a longer earlier list are not
                                // removed, so readers must stop at the stored count.
                                SharedPreferences.Editor editor = prefs.edit();
                                try {
                                    JSONArray jsonArray = new JSONArray(value);
                                    editor.putInt("giftArraySize", jsonArray.length());
                                    for (int gift = 0; gift < jsonArray.length(); gift++) {
                                        JSONObject productObj = jsonArray.getJSONObject(gift);
                                        String finalData = productObj.getString("Data");
                                        String[] productArray = finalData.split("-");
                                        // Integer.valueOf throws on a non-numeric id. The staged
                                        // count is only saved by the first commit, so a failure at
                                        // gift 3 leaves a count of, say, 5 committed with only
                                        // gifts 0 to 2 stored.
                                        editor.putInt("giftid_" + gift, Integer.valueOf(productArray[0]));
                                        editor.putString("giftname_" + gift, productArray[1]);
                                        // commit runs once per gift. It also saves the count
                                        // staged before the loop and every entry staged so far.
                                        editor.commit();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ((node.getNodeName()).equals("GetAllStockProducts")) {
                            String nodeValue = node.getChildNodes().item(0).getNodeValue();
                            if (!nodeValue.equals("null") && !nodeValue.equals("Null")) {
                                try {
                                    // This section alone is URL-decoded before parsing. Percent
                                    // escapes become characters and each plus sign becomes a
                                    // space.
                                    nodeValue = URLDecoder.decode(nodeValue, "UTF-8");
                                    JSONArray jsonArray = new JSONArray(nodeValue);

                                    database.openDatabase();
                                    // The payload is decoded and parsed before the drop, so bad
                                    // input keeps the previous stock list. Unlike the doctor list,
                                    // the database is closed after the rebuild and reopened for
                                    // each row.
                                    database.db.execSQL("DROP TABLE IF EXISTS StockProducts");
                                    database.db.execSQL("CREATE TABLE StockProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, ProductId TEXT ,ProductName TEXT );");
                                    database.close();

                                    for (int index2 = 0; index2 < jsonArray.length(); ++index2) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(index2);
                                        database.openDatabase();
                                        String ProductId = jsonObject.getString("ProductId");
                                        String ProductName = jsonObject.getString("ProductName");
                                        // Rows are built as ContentValues and inserted through the
                                        // raw db handle. ProductId is kept as text.
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("ProductId", ProductId);
                                        contentValues.put("ProductName", ProductName);
                                        database.db.insert("StockProducts", null, contentValues);
                                        database.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ((node.getNodeName()).equals("predays")) {
                            String nodeValue = node.getChildNodes().item(0).getNodeValue();
                            if (!nodeValue.equals("null") && !nodeValue.equals("Null")) {
                                SharedPreferences.Editor editor = prefs.edit();
                                try {
                                    JSONArray jsonArray = new JSONArray(nodeValue);
                                    // Only the first object of the array is read. Any further
                                    // elements are ignored, and an empty array throws and skips
                                    // both settings.
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    // An empty pree_days value is stored as 0, and a value of 7 is
                                    // stored as 7 under the predays key. A non-numeric value
                                    // throws before commit, so neither setting is saved.
                                    editor.putInt("predays", Integer.valueOf(jsonObject.getString("pree_days").equals("") ? "0" :
                                            jsonObject.getString("pree_days").toString()));
                                    // isStockAllow is true only for the exact string 1. Any other
                                    // text, such as 0, true or an empty string, stores false.
                                    editor.putBoolean("isStockAllow", jsonObject.getString("isStockAllow").equals("1"));
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ((node.getNodeName()).equals("getCompititorProduct")) {
                            String nodeValue = node.getChildNodes().item(0).getNodeValue();
                            if (!nodeValue.equals("null") && !nodeValue.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(nodeValue);
                                    database.openDatabase();
                                    database.db.execSQL("DROP TABLE IF EXISTS CompetitorProducts");
                                    // The table is rebuilt with integer id columns. The JSON id
                                    // field goes into CompetitorProductId.
                                    database.db.execSQL("CREATE TABLE CompetitorProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, CompetitorProductId int ,ProductId int ,ProductName TEXT ,CompetitorCompanyName TEXT ,CompetitorProductSKUName TEXT );");
                                    database.close();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        database.openDatabase();
                                        // Both ids pass through Integer.valueOf, so a non-numeric
                                        // value ends the section. Rows inserted for earlier
                                        // competitors stay.
                                        database.insertCompetitorProduct(Integer.valueOf(jsonObject.getString("id")), Integer.valueOf(jsonObject.getString("ProductId")), jsonObject.getString("ProductName"), jsonObject.getString("CompetitorCompanyName"), jsonObject.getString("CompetitorProductSKUName"));
                                        database.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ((node.getNodeName()).equals("getPharmacy")) {
                            String nodeValue = node.getChildNodes().item(0).getNodeValue();

                            if (!nodeValue.equals("null") && !nodeValue.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(nodeValue);
                                    database.openDatabase();
                                    database.db.execSQL("DROP TABLE IF EXISTS DoctorsPharmacy");
                                    // The pharmacy table is rebuilt on every refresh that carries
                                    // a non-null payload. Each row links one pharmacy to the
                                    // DoctorId text given with it.
                                    database.db.execSQL("CREATE TABLE DoctorsPharmacy(id INTEGER PRIMARY KEY AUTOINCREMENT, PharmacyId int ,PharmacyCode TEXT ,PharmacyName TEXT ,DoctorId TEXT );");
                                    database.close();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        database.openDatabase();
                                        // The JSON id field becomes PharmacyId through
                                        // Integer.valueOf. The code and name are stored as given.
                                        database.insertDoctorPharmacy(Integer.valueOf(jsonObject.getString("id")), jsonObject.getString("PharmacyCode"), jsonObject.getString("PharmacyName"), jsonObject.getString("DoctorId"));
                                        database.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (node.getNodeName().equals("getDoctorWithSampleQty")) {
                            // No table is dropped or cleared in this branch. Each refresh appends
                            // history rows through insertDoctorSgHistory.
                            String value = node.getChildNodes().item(0).getNodeValue();
                            if (!value.equals("null") && !value.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(value);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        database.openDatabase();
                                        // currentDate is split on hyphens, and parts 0 and 2 are
                                        // passed as integers. For a value of the form a-b-c, a and
                                        // c are used and b is dropped. The final S marks these
                                        // rows as sample rows, and the gift branch below passes G
                                        // to the same method.
                                        database.insertDoctorSgHistory(Integer.valueOf(jsonObject.getString("DoctorCode")), Integer.valueOf(jsonObject.getString("currentDate").split("-")[0]), Integer.valueOf(jsonObject.getString("currentDate").split("-")[2]), Integer.valueOf(jsonObject.getString("qty")), Integer.valueOf(jsonObject.getString("ProductSkuId")), jsonObject.getString("DoctorName"), jsonObject.getString("SkuName"), "S");
                                        database.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (node.getNodeName().equals("getDoctorWithGiftQty")) {
                            String value = node.getChildNodes().item(0).getNodeValue();
                            if (!value.equals("null") && !value.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(value);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        database.openDatabase();
                                        // Same argument layout as the sample history, but the item
                                        // id comes from GiftId and the label from GiftCode. Rows
                                        // are tagged G.
                                        database.insertDoctorSgHistory(Integer.valueOf(jsonObject.getString("DoctorCode")), Integer.valueOf(jsonObject.getString("currentDate").split("-")[0]), Integer.valueOf(jsonObject.getString("currentDate").split("-")[2]), Integer.valueOf(jsonObject.getString("qty")), Integer.valueOf(jsonObject.getString("GiftId")), jsonObject.getString("DoctorName"), jsonObject.getString("GiftCode"), "G");
                                        database.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (node.getNodeName().equals("getSampleQty")) {
                            String value = node.getChildNodes().item(0).getNodeValue();
                            if (!value.equals("null") && !value.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(value);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Empty IssueQty, opening or balance values count as 0.
                                        // Non-numeric text throws and ends the section.
                                        int _issueQty = Integer.valueOf(jsonObject.getString("IssueQty").equals("") ? "0" : jsonObject.getString("IssueQty").toString());
                                        int opening = Integer.valueOf(jsonObject.getString("opening").equals("") ? "0" : jsonObject.getString("opening").toString());
                                        int balance = Integer.valueOf(jsonObject.getString("balance").equals("") ? "0" : jsonObject.getString("balance").toString());
                                        database.openDatabase();
                                        // Here currentDate parts 1 and 0 are passed, in that
                                        // order, unlike the two history branches. The two
                                        // quantities are issue plus opening, then that total minus
                                        // balance. For IssueQty 10, opening 5 and balance 3 they
                                        // are 15 and 12.
                                        database.insertSgInventory(Integer.valueOf(jsonObject.getString("SkuId")), jsonObject.getString("SkuCode"), Integer.valueOf(jsonObject.getString("currentDate").split("-")[1]), Integer.valueOf(jsonObject.getString("currentDate").split("-")[0]), _issueQty + opening, (_issueQty + opening) - balance, jsonObject.getString("RecType"));
                                        database.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (node.getNodeName().equals("GetAttendancetype")) {
                            // The editor is created before the null test, but it is only used once
                            // the payload has been parsed.
                            SharedPreferences.Editor editor = prefs.edit();
                            String strResponse = node.getChildNodes().item(0).getNodeValue();
                            if (!strResponse.equals("null") && !strResponse.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(strResponse);
                                    // The count is committed before the entries. Each type is then
                                    // stored as text under AttendanceTypeID_N and
                                    // AttendanceTypeName_N, and old keys beyond the new count are
                                    // left as they are.
                                    editor.putInt("AttendanceTypeCount", jsonArray.length());
                                    editor.commit();
                                    for (int attTyp = 0; attTyp < jsonArray.length(); attTyp++) {
                                        JSONObject productObj = jsonArray.getJSONObject(attTyp);
                                        editor.putString("AttendanceTypeID_" + attTyp, productObj.getString("ID"));
                                        editor.putString("AttendanceTypeName_" + attTyp, productObj.getString("Name"));
                                        editor.commit();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (node.getNodeName().equals("GetAllBMName")) {
                            SharedPreferences.Editor editor = prefs.edit();
                            String strResponse = node.getChildNodes().item(0).getNodeValue();
                            if (!strResponse.equals("null") && !strResponse.equals("Null")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(strResponse);
                                    // The database stays open for the whole loop, and insertBmName
                                    // is called without reopening it. A failure partway keeps the
                                    // rows inserted so far, but the close below is skipped.
                                    database.openDatabase();
                                    database.db.execSQL("DROP TABLE IF EXISTS BMName");
                                    database.db.execSQL("CREATE TABLE BMName(id INTEGER PRIMARY KEY AUTOINCREMENT, EmployeeId TEXT ,EmployeeName TEXT );");

                                    for (int bm = 0; bm < jsonArray.length(); bm++) {
                                        JSONObject productObj = jsonArray.getJSONObject(bm);

                                        BmJoint data = new BmJoint();
                                        data.setEmployeeId(productObj.getString("EmployeeId"));
                                        data.setEmployeeName(productObj.getString("EmployeeName"));
                                        database.insertBmName(data);
                                    }
                                    database.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (node.getNodeName().equals("GetAllDoctorsWithotherDetailsWithEmployeeId")) {
                            try {
                                String strResponse = node.getChildNodes().item(0).getNodeValue();
                                // continue moves on to the next section. The master tables are not
                                // touched when the payload is null or Null.
                                if (strResponse.equals("null")) continue;
                                if (strResponse.equals("Null")) continue;

                                try {
                                    JSONArray jsonArray = new JSONArray(strResponse);
                                    // createDoctorMasterTables runs once, after the payload has
                                    // parsed and before any doctor is read. The lookup inserts
                                    // below fill the tables it prepares.
                                    database.openDatabase();
                                    database.createDoctorMasterTables();
                                    database.close();

                                    // Every doctor object carries the same set of lookup lists as
                                    // JSON strings. The code does not skip entries already
                                    // inserted for an earlier doctor, so a list repeated across
                                    // doctors reaches the insert methods once per doctor.
                                    for (int bm = 0; bm < jsonArray.length(); bm++) {
                                        JSONObject productObj = jsonArray.getJSONObject(bm);

                                        {

                                            // getString throws when a key is absent. Any missing
                                            // list key ends this doctor and all later doctors
                                            // through the inner catch. An empty string only skips
                                            // that one list.
                                            String doctClassString = productObj.getString("DoctorClasses");
                                            if (!doctClassString.equals("")) {
                                                JSONArray doctorClasses = new JSONArray(doctClassString);
                                                for (int doctCls = 0; doctCls < doctorClasses.length(); doctCls++) {
                                                    JSONObject obj = doctorClasses.getJSONObject(doctCls);

                                                    DoctorClasses data = new DoctorClasses();
                                                    data.setClassId(obj.getString("ClassId"));
                                                    data.setClassName(obj.getString("ClassName"));
                                                    data.setClassFrequency(obj.getString("ClassFrequency"));

                                                    database.openDatabase();
                                                    // Class id, name and frequency are copied as
                                                    // strings. The store receives one call per class,
                                                    // each with its own open and close.
                                                    database.insertDoctorClass(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //DoctorQulification
                                            String strQaulification = productObj.getString("DoctorQulification");
                                            if (!strQaulification.equals("")) {
                                                // Same pattern as the class list: parse only when
                                                // the string is non-empty, then one insert per entry
                                                // using the QulificationId and QualificationName
                                                // keys.
                                                JSONArray qualifications = new JSONArray(strQaulification);
                                                for (int qal = 0; qal < qualifications.length(); qal++) {
                                                    JSONObject obj = qualifications.getJSONObject(qal);

                                                    DoctorQulification data = new DoctorQulification();
                                                    data.setQulificationId(obj.getString("QulificationId"));
                                                    data.setQualificationName(obj.getString("QualificationName"));

                                                    database.openDatabase();
                                                    database.insertQualification(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                    /*
                                    Specialitydetail
                                    SpecialityId
                                    SpecialiityName
                                     */
                                            String strSpeciality = productObj.getString("Specialitydetail");
                                            if (!strSpeciality.equals("")) {
                                                // Speciality names are read from the key
                                                // SpecialiityName, spelled as shown, and passed to
                                                // setSpecialiityName.
                                                JSONArray objSp = new JSONArray(strSpeciality);
                                                for (int sp = 0; sp < objSp.length(); sp++) {
                                                    JSONObject obj = objSp.getJSONObject(sp);

                                                    Specialitydetail data = new Specialitydetail();
                                                    data.setSpecialityId(obj.getString("SpecialityId"));
                                                    data.setSpecialiityName(obj.getString("SpecialiityName"));

                                                    database.openDatabase();
                                                    database.insertSpeciality(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            /*
                                            GenderDetails
                                            GenderId
                                            GenderName
                                             */
                                            String strGenderDetails = productObj.getString("GenderDetails");
                                            if (!strGenderDetails.equals("")) {
                                                // Gender entries follow the same id and name
                                                // pattern, using the GenderId and GenderName keys.
                                                JSONArray objSp = new JSONArray(strGenderDetails);
                                                for (int gen = 0; gen < objSp.length(); gen++) {
                                                    JSONObject obj = objSp.getJSONObject(gen);

                                                    GenderDetails data = new GenderDetails();
                                                    data.setGenderId(obj.getString("GenderId"));
                                                    data.setGenderName(obj.getString("GenderName"));

                                                    database.openDatabase();
                                                    database.insertGender(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                    /*
                                    AverageNumberofPatientsDay
                                    pk_AverageNumberid
                                    AverageNumberName
                                     */
                                            String strAverageNumPat = productObj.getString("AverageNumberofPatientsDay");
                                            if (!strAverageNumPat.equals("")) {
                                                // The id key is pk_AverageNumberid and the label key
                                                // is AverageNumberName. Both are stored as text.
                                                JSONArray jsonArrayAverageNumPat = new JSONArray(strAverageNumPat);
                                                for (int anp = 0; anp < jsonArrayAverageNumPat.length(); anp++) {
                                                    JSONObject obj = jsonArrayAverageNumPat.getJSONObject(anp);

                                                    AverageNumberofPatientsDay data = new AverageNumberofPatientsDay();
                                                    data.setPk_AverageNumberid(obj.getString("pk_AverageNumberid"));
                                                    data.setAverageNumberName(obj.getString("AverageNumberName"));

                                                    database.openDatabase();
                                                    database.insertAveragePatients(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                    /*
                                    PriorityBrand2forCategorization
                                    pk_Brand2id
                                    PriorityBrand2Name
                                     */
                                            String StrPriorityBrand2forCategorization = productObj.getString("PriorityBrand2forCategorization");
                                            if (!StrPriorityBrand2forCategorization.equals("")) {
                                                // The second priority brand list uses the keys
                                                // pk_Brand2id and PriorityBrand2Name.
                                                JSONArray jsonArray2forCategorization = new JSONArray(StrPriorityBrand2forCategorization);
                                                for (int anp = 0; anp < jsonArray2forCategorization.length(); anp++) {
                                                    JSONObject obj = jsonArray2forCategorization.getJSONObject(anp);

                                                    PriorityBrand2forCategorization data = new PriorityBrand2forCategorization();
                                                    data.setPk_Brand2id(obj.getString("pk_Brand2id"));
                                                    data.setPriorityBrand2Name(obj.getString("PriorityBrand2Name"));

                                                    database.openDatabase();
                                                    database.insertPriorityBrand2(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                    /*
                                    LoyaltyCompany
                                    pk_Loyaltyid
                                    LoyaltyName
                                     */
                                            String strLoyaltyCompany = productObj.getString("LoyaltyCompany");
                                            if (!strLoyaltyCompany.equals("")) {
                                                // Loyalty entries use the keys pk_Loyaltyid and
                                                // LoyaltyName.
                                                JSONArray jsonArrayLoyaltyCompany = new JSONArray(strLoyaltyCompany);
                                                for (int lc = 0; lc < jsonArrayLoyaltyCompany.length(); lc++) {
                                                    JSONObject obj = jsonArrayLoyaltyCompany.getJSONObject(lc);

                                                    LoyaltyCompany data = new LoyaltyCompany();
                                                    data.setPk_Loyaltyid(obj.getString("pk_Loyaltyid"));
                                                    data.setLoyaltyName(obj.getString("LoyaltyName"));

                                                    database.openDatabase();
                                                    database.insertLoyaltyCompany(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //PreferredTimeofCalling
                                            String strPriorityBrand1forCategorization = productObj.getString("PreferredTimeofCalling");
                                            if (!strPriorityBrand1forCategorization.equals("")) {
                                                // The PreferredTimeofCalling list is read with the
                                                // keys pk_preftimeid and PriorityBrand1Name. The
                                                // PriorityBrand1forCategorization block that follows
                                                // reads the same name key.
                                                JSONArray jsonArrayPriorityBrand1forCategorization = new JSONArray(strPriorityBrand1forCategorization);

                                                for (int ptc = 0; ptc < jsonArrayPriorityBrand1forCategorization.length(); ptc++) {
                                                    JSONObject obj = jsonArrayPriorityBrand1forCategorization.getJSONObject(ptc);

                                                    PreferredTimeofCalling data = new PreferredTimeofCalling();
                                                    data.setPk_preftimeid(obj.getString("pk_preftimeid"));
                                                    data.setPriorityBrand1Name(obj.getString("PriorityBrand1Name"));

                                                    database.openDatabase();
                                                    database.insertPreferredTime(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //PriorityBrand1forCategorization
                                            String strPriorityBrand1forCategorization = productObj.getString("PriorityBrand1forCategorization");
                                            if (!strPriorityBrand1forCategorization.equals("")) {
                                                // Reads pk_brand1id, with a lowercase b, together
                                                // with PriorityBrand1Name.
                                                JSONArray jsonArrayPriorityBrand1forCategorization = new JSONArray(strPriorityBrand1forCategorization);

                                                for (int pbfc = 0; pbfc < jsonArrayPriorityBrand1forCategorization.length(); pbfc++) {
                                                    JSONObject obj = jsonArrayPriorityBrand1forCategorization.getJSONObject(pbfc);

                                                    PriorityBrand1forCategorization data = new PriorityBrand1forCategorization();
                                                    data.setPk_brand1id(obj.getString("pk_brand1id"));
                                                    data.setPriorityBrand1Name(obj.getString("PriorityBrand1Name"));

                                                    database.openDatabase();
                                                    database.insertPriorityBrand1(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //PreferredPlacedofCalling
                                            String strPreferredPlacedofCalling = productObj.getString("PreferredPlacedofCalling");
                                            if (!strPreferredPlacedofCalling.equals("")) {
                                                // PreferredPlacedofCalling entries take their label
                                                // from the DispensingName key, which is the same key
                                                // the next block reads for its own entries.
                                                JSONArray jsonArrayPreferredPlacedofCalling = new JSONArray(strPreferredPlacedofCalling);
                                                for (int ppc = 0; ppc < jsonArrayPreferredPlacedofCalling.length(); ppc++) {
                                                    JSONObject obj = jsonArrayPreferredPlacedofCalling.getJSONObject(ppc);

                                                    PreferredPlacedofCalling data = new PreferredPlacedofCalling();
                                                    data.setPk_Placeid(obj.getString("pk_Placeid"));
                                                    data.setDispensingName(obj.getString("DispensingName"));

                                                    database.openDatabase();
                                                    database.insertPreferredPlace(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //DispensingNonDispensing
                                            String strDispensingNonDispensing = productObj.getString("DispensingNonDispensing");
                                            if (!strDispensingNonDispensing.equals("")) {
                                                // The dispensing list uses the pk_dispensingid key
                                                // with DispensingName and goes through
                                                // insertDispensing.
                                                JSONArray jsonArrayPreferredPlacedofCalling = new JSONArray(strDispensingNonDispensing);

                                                for (int ppc = 0; ppc < jsonArrayPreferredPlacedofCalling.length(); ppc++) {
                                                    JSONObject obj = jsonArrayPreferredPlacedofCalling.getJSONObject(ppc);

                                                    DispensingNonDispensing data = new DispensingNonDispensing();
                                                    data.setPk_dispensingid(obj.getString("pk_dispensingid"));
                                                    data.setDispensingName(obj.getString("DispensingName"));

                                                    database.openDatabase();
                                                    database.insertDispensing(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //DoctorTitle
                                            String strDoctorTitle = productObj.getString("DoctorTitle");
                                            if (!strDoctorTitle.equals("")) {
                                                // The title id is read from Pk_doctortitleID, with a
                                                // capital P and ID. A payload using other
                                                // capitalisation makes getString throw.
                                                JSONArray jsonArrayDoctorTitle = new JSONArray(strDoctorTitle);
                                                for (int ppaCall = 0; ppaCall < jsonArrayDoctorTitle.length(); ppaCall++) {
                                                    JSONObject obj = jsonArrayDoctorTitle.getJSONObject(ppaCall);

                                                    DoctorTitle data = new DoctorTitle();
                                                    data.setPk_doctortitleID(obj.getString("Pk_doctortitleID"));
                                                    data.setDoctorTitleName(obj.getString("DoctorTitleName"));

                                                    database.openDatabase();
                                                    database.insertDoctorTitle(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //PreferredDayofCalling
                                            String strPreferredDayofCalling = productObj.getString("PreferredDayofCalling");
                                            if (!strPreferredDayofCalling.equals("")) {
                                                // Day entries use pk_DayId and PreferredDayName.
                                                JSONArray jsonArrayPreferredDayofCalling = new JSONArray(strPreferredDayofCalling);
                                                for (int ppaCall = 0; ppaCall < jsonArrayPreferredDayofCalling.length(); ppaCall++) {
                                                    JSONObject obj = jsonArrayPreferredDayofCalling.getJSONObject(ppaCall);

                                                    PreferredDayofCalling data = new PreferredDayofCalling();
                                                    data.setPk_DayId(obj.getString("pk_DayId"));
                                                    data.setPreferredDayName(obj.getString("PreferredDayName"));

                                                    database.openDatabase();
                                                    database.insertPreferredDay(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //DoctorType
                                            String StrDoctorType = productObj.getString("DoctorType");
                                            if (!StrDoctorType.equals("")) {
                                                // Type entries use pk_doctortypeid and
                                                // DoctorTypeName.
                                                JSONArray jsonArrayDoctorType = new JSONArray(StrDoctorType);

                                                for (int ppaCall = 0; ppaCall < jsonArrayDoctorType.length(); ppaCall++) {
                                                    JSONObject obj = jsonArrayDoctorType.getJSONObject(ppaCall);

                                                    DoctorType data = new DoctorType();
                                                    data.setPk_doctortypeid(obj.getString("pk_doctortypeid"));
                                                    data.setDoctorTypeName(obj.getString("DoctorTypeName"));

                                                    database.openDatabase();
                                                    database.insertDoctorType(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                        {
                                            //IMSBrickDetail
                                            String strIMSBrickDetail = productObj.getString("IMSBrickDetail");
                                            if (!strIMSBrickDetail.equals("")) {
                                                // The JSON key is IMSBrickDetail, in capitals. Each
                                                // entry carries nine string fields instead of an id
                                                // and name pair, and all nine are required by
                                                // getString.
                                                JSONArray jsonArrayIMSBrickDetail = new JSONArray(strIMSBrickDetail);

                                                for (int ppaCall = 0; ppaCall < jsonArrayIMSBrickDetail.length(); ppaCall++) {
                                                    JSONObject obj = jsonArrayIMSBrickDetail.getJSONObject(ppaCall);

                                                    ImsBrickDetail data = new ImsBrickDetail();
                                                    data.setRemarks(obj.getString("Remarks"));
                                                    data.setDistrict(obj.getString("District"));
                                                    data.setIMS_Brick_Data(obj.getString("IMS_Brick_Data"));
                                                    data.setArea(obj.getString("Area"));
                                                    data.setBrick_Code(obj.getString("Brick_Code"));
                                                    data.setTerritory(obj.getString("Territory"));
                                                    data.setRegion(obj.getString("Region"));
                                                    data.setZone(obj.getString("Zone"));
                                                    data.setID(obj.getString("ID"));

                                                    database.openDatabase();
                                                    database.insertImsBrick(data);
                                                    database.close();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Catches JSON and store failures for the whole doctor loop.
                                    // Lookups inserted before the failure stay in the tables.
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                // Catches failures raised before the inner try, such as a missing
                                // first child when the node value is read.
                                e.printStackTrace();
                            }
                        } else if (node.getNodeName().equals("GetAllJointVisitAcknowlegementDetails")) {
                            SharedPreferences.Editor editor = prefs.edit();
                            String strResponse = node.getChildNodes().item(0).getNodeValue();
                            // Same null and Null test as the other sections, written as a negated
                            // OR.
                            if (!(strResponse.equals("null") || strResponse.equals("Null"))) {
                                try {
                                    JSONArray jsonArray = new JSONArray(strResponse);

                                    database.openDatabase();
                                    // The table is rebuilt only after the payload parses. Each
                                    // acknowledgement option is then inserted through its own open
                                    // and close.
                                    database.db.execSQL("DROP TABLE IF EXISTS AcknowlegementDetails");
                                    database.db.execSQL("CREATE TABLE AcknowlegementDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, PK_ID TEXT ,JointVisitAcknowledgementOption TEXT);");
                                    database.close();

                                    for (int advt = 0; advt < jsonArray.length(); advt++) {
                                        JSONObject productObj = jsonArray.getJSONObject(advt);
                                        AcknowlegementDetails data = new AcknowlegementDetails();
                                        data.setPK_ID(productObj.getString("PK_ID"));
                                        data.setJointVisitAcknowledgementOption(productObj.getString("JointVisitAcknowledgementOption"));
                                        database.openDatabase();
                                        database.insertAcknowledgement(data);
                                        database.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    // The cache file is deleted after every section has run. If an exception
                    // reaches the outer catch first, the file stays until the next refresh deletes
                    // it.
                    if (file.exists()) file.delete();
                } else {
                    // Posted to the main thread because this method runs inside doInBackground,
                    // and dialogs can only be shown from the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.showLogoutConfirmation(activity);
                        }
                    });
                }
            } else {
                // A null response changes no table or preference. It only shows this short toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Something went wrong from server", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception ex) {
            // Catches failures in file handling, XML parsing and section dispatch. The method then
            // returns normally, so onPostExecute still runs.
            ex.printStackTrace();
        }
    }

    /**
     * Declared as an inner class so doInBackground can call the enclosing refreshData. Its
     * activity field has the same name as the outer one and holds the activity passed to the
     * constructor.
     */
    public final class RefreshTask extends AsyncTask<String, Void, Void> {

        public final Activity activity;
        public final ProgressDialog progressDialog;

        /**
         * The dialog cannot be dismissed with the back key or by touching outside it. The user
         * therefore waits until onPostExecute closes it.
         */
        public RefreshTask(Activity activity) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.activity = activity;
        }

        @Override
        public final void onPreExecute() {
            this.progressDialog.setMessage("Refreshing Data, please wait.");
            this.progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... strings) {
            refreshData();
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            ProgressDialog progressDialog = this.progressDialog;
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, "Data Refreshed !", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
