/*
 * Screen for recording a care customer call: the user picks doctors, four products, a date, notes
 * and camera photos, then submits. onCreate loads doctors and products from the local store into
 * lists with a placeholder first, wires the listeners and sets up the photo strip. onClick
 * validates the form and opens a confirmation whose Yes handler builds the record. When online,
 * SendCareCustomerTask runs uploadCareCustomer on a worker thread; it writes the JSON to a cache
 * file, posts it to the web service and reacts to each result row. When offline, LocationFetchTask
 * waits for a position instead, while the activity's own LocationHelper follows the start, pause
 * and stop lifecycle.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Adapters.ImageListAdapter;
import com.application.bmc.icipharma.Models.CareCustomerJsonToSend;
import com.application.bmc.icipharma.Models.ImgView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import compressor.CompressOptions;
import compressor.CompressionCallback;
import compressor.ImageCompressor;
import helpers.LocationCallback;
import helpers.LocationHelper;
import helpers.NetworkChecker;
import util.MenuUtils;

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

public class TradeActivity extends AppCompatActivity
        implements LocationCallback, View.OnClickListener {

    /**
     * Shows the call date as month/day/year with no zero padding. It is disabled, so only the date
     * picker changes it.
     */
    public EditText dateEdit;
    /**
     * Holds either "Select Customers" or the comma-joined names of the chosen doctors. Both the
     * submit validation and the record's file data label parse this text.
     */
    public TextView customerText;
    public NetworkChecker connectivityChecker;
    /**
     * The shared store from MainApplication. Every use in this class opens it just before a query
     * and closes it just after.
     */
    public com.application.bmc.icipharma.data.SqliteDataStore database;
    public Button calendarButton, submitButton;
    public View photoDetailView;
    public ImageView photoDetailImage;
    public TextView photoPositionText, photoTotalText;
    /**
     * Zero-based index of the photo shown in the detail dialog; the dialog displays it plus one.
     */
    public int photoIndex = 0;
    /**
     * Date picker state. month is zero-based as in Calendar, so it is always shown with 1 added.
     */
    public int year, month, day;
    public EditText noteEdit;
    /**
     * Coordinates from the activity's own location callback, kept as strings. They are empty until
     * the first callback and become the offline record's coordinates.
     */
    public String latitude = "", longitude = "";
    public Spinner doctorSpinner, product1Spinner, product2Spinner, product3Spinner, product4Spinner;
    /**
     * doctorCodes, doctorLabels, doctorAddresses and doctorIds have the same indexes as the doctor
     * spinner, and each holds "Select Customer" at index 0.
     */
    public ArrayList doctorCodes = new ArrayList();
    public ArrayList doctorLabels = new ArrayList();
    public ArrayList doctorAddresses = new ArrayList();
    public ArrayList doctorIds = new ArrayList();
    /**
     * productIds has the same indexes as productNames and the four product spinners, with "Select
     * Product" at 0; ConfirmExecuteListener turns that placeholder into "-1".
     */
    public ArrayList productIds = new ArrayList();
    public ArrayList productNames = new ArrayList();
    public ArrayList productLabels = new ArrayList();
    public LocationHelper locationHelper;
    /**
     * Latest Location from onLocationReceived. It is null until one arrives, which the online
     * submit path treats as no position.
     */
    public Location lastLocation;
    public String selectedCustomerNames;
    /**
     * MultiCheck items checked in the doctor picker. The field is null until the picker's Ok is
     * pressed the first time.
     */
    public ArrayList selectedCustomers;
    /**
     * Replaced with a one-element list on each confirmed submit and read back by index 0 when a
     * task is started.
     */
    public ArrayList<CareCustomerJsonToSend> careCustomers;
    public Dialog photoDialog;
    public Gson gson;
    /**
     * ImgView entries behind the photo strip. Submit needs at least one, and the camera is offered
     * only while there are fewer than ten.
     */
    public ArrayList images;
    public ImageListAdapter imageAdapter;
    /**
     * Target file of the current camera capture. It is set before the camera starts and read back
     * when onActivityResult gets request code 0.
     */
    public File photoFile;
    /**
     * Stores the chosen date and shows it with month + 1, the same format onCreate uses; month
     * index 0 is displayed as 1.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int m_year, int m_month, int m_day) {
                    year = m_year;
                    month = m_month;
                    day = m_day;

                    dateEdit.setText((month + 1) + "/" + day + "/" + year);
                }
            };
    /**
     * Static so that the static uploadCareCustomer can read the employee id. It is assigned in
     * onCreate and stays null before the first onCreate.
     */
    public static SharedPreferences preferences;

    /**
     * Non-cancelable error dialog; "Send" hands off to TradeSendLogClickListener and "Cancel" only
     * closes it.
     */
    public static void showErrorReportDialog(final TradeActivity cont) {
        final View view = LayoutInflater.from(cont).inflate(R.layout.dialog_custom_error_report,
                null);
        new AlertDialog.Builder(cont)
                .setTitle("Error")
                .setCancelable(false)
                .setView(view)
                .setPositiveButton("Send", new TradeSendLogClickListener(cont))
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Returns the first position whose item text equals spinnerItem, ignoring case. It returns 0,
     * the placeholder position, when nothing matches; setting i to the count ends the loop after
     * the first match.
     */
    public static int indexOfSpinnerItem(TradeActivity activity, Spinner spinner,
                                         String spinnerItem) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); ++i) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(spinnerItem)) {
                index = i;
                i = spinner.getCount();
            }
        }
        return index;
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory. The name is JPEG_, a
     * yyyyMMdd_HHmmss timestamp and a suffix added by createTempFile, and IOException is thrown if
     * the file cannot be created.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Callback from the activity's LocationHelper. It keeps the coordinates as strings for the
     * offline path and the Location itself for the online check; timestamp must parse as a long or
     * parseLong throws NumberFormatException.
     */
    @Override
    public final void onLocationReceived(Location location, String timestamp) {
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
        long timeLong = 0;
        timeLong = Long.parseLong(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String dateFormat = sdf.format(new Date(timeLong));

        lastLocation = location;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Listen for the specific Activity we called for a result from
        if (requestCode == 0) {
            //Check the activity result was a success
            if (resultCode == RESULT_OK) {
                // Request 0 is the camera capture started from the upload area. The camera wrote
                // straight to photoFile through its FileProvider uri, so the photo is read from
                // there.
                try {
                    final File file = photoFile;
                    String path = file.getAbsolutePath();
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    ImageCompressor compressor = ImageCompressor.create(file,
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                    CompressOptions options = compressor.options;
                    options.quality = 100;
                    options.sampleSize = 4;
                    // The image is added only inside onSuccess, so a failed compression leaves
                    // images unchanged and just prints the trace.
                    compressor.compress(new CompressionCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File compressedFile) {
                                    try {
                                        // The original is deleted and the compressed file renamed
                                        // into its place, so the entry keeps the original path. If
                                        // the delete fails, the uncompressed original stays and
                                        // the compressed copy is left beside it.
                                        if (file.exists()) {
                                            if (file.delete()) {
                                                compressedFile.renameTo(file);
                                            }
                                        }
                                    } catch (Exception e) {
                                        (e).getLocalizedMessage();
                                    }
                                    String path = file.getAbsolutePath();
                                    String name = path.substring(path.lastIndexOf("/") + 1);
                                    // ImgView gets the bare file name, the text after the last
                                    // "/", together with the absolute path.
                                    ImgView image = new ImgView(name, file.getAbsolutePath());
                                    images.add(image);
                                    // The adapter holds this same list, so this refresh is enough
                                    // to show the new photo.
                                    imageAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(final Throwable e) {
                                    e.printStackTrace();
                                }
                            });

                } catch (final Exception e) {
                    // An exception while preparing compression is reported on the UI thread with a
                    // toast, a log entry through AppHelper.writeLog, and the error report dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TradeActivity.this, "Error Saving Image", Toast.LENGTH_SHORT).show();
                            String time = "";
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            String appVer = AppHelper.getAppVersion(TradeActivity.this);
                            Calendar c = Calendar.getInstance();
                            time = sdf.format(c.getTime());
                            final String newline = "\n";
                            AppHelper.writeLog(" <<<DateTime:" + time + newline + ", Screen:" +
                                    "DayView" + newline + ", Error:" + e.getMessage() +
                                    newline + ", Error ServiceResponseStatusCode : " + "0" +
                                    newline + ", Error ServiceResponseStatusMessage : " + "not " +
                                    "available" + newline + ", Application version # : " + appVer + newline +
                                    ", Line:" + e.getStackTrace()[2].getLineNumber() + newline +
                                    ", StackTrace:" + e.getStackTrace() + newline + newline +
                                    ">>> ");
                            e.printStackTrace();
                            showErrorReportDialog(TradeActivity.this);
                        }
                    });
                }
            }
        } else if (requestCode == 1) {
            //Check the activity result was a success
            if (resultCode == RESULT_OK) {


                //was a successful result
                Uri selectedImage = data.getData();

                // Request 1 turns a picked content uri into a file path through the MediaStore
                // DATA column. getColumnIndexOrThrow throws if the column is missing, and the
                // finally block closes the cursor either way.
                String filePathColumn[] = {MediaStore.Images.Media.DATA};
                Cursor cursor = null;
                String imagePath;
                try {
                    cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(columnIndex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Removes the last images entry, so images must not be empty here. The chosen path
                // is then stored against the employee id in the database rather than added to the
                // strip.
                images.remove(images.size() - 1);
                database.openDatabase();
                database.insertDocImage(preferences.getString("empid", ""),
                        imagePath);
                database.close();
                imageAdapter.notifyDataSetChanged();


            }
        }

    }

    @Override
    public void onClick(View arg0) {
        // showDialog(0) leads to onCreateDialog. The framework builds the dialog once for an id
        // and reuses it afterwards, so it opens with its last shown date.
        if (arg0.getId() == R.id.calenderdcr) {
            showDialog(0);

        } else if (arg0.getId() == R.id.clse) {
            // Close goes back to DayViewActivity and finishes this screen.
            Intent intent = new Intent(TradeActivity.this, DayViewActivity.class);
            startActivity(intent);
            finish();
        } else if (arg0.getId() == R.id.submitbutton) {
            // Submit requires both the GPS and network providers to be enabled. If either is off,
            // a dialog that cannot be cancelled sends the user to location settings and finishes
            // this activity.
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Location Services Not Active");
                builder.setMessage("Please enable Location Services and GPS");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Show location settings when the user acknowledges the alert dialog
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                TradeActivity.this.startActivity(intent);
                                TradeActivity.this.finish();
                            }
                        });
                Dialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                // Back is consumed as well, so OK is the only way to leave this dialog.
                alertDialog.setOnKeyListener(new BackKeyListener());
                alertDialog.dismiss();
                alertDialog.show();
            } else {
                // The checks run in order and stop at the first failure: doctors, then products 1
                // to 4 (position 0 is the placeholder), then at least one photo.
                if (customerText.getText().toString().equals("Select Customers")) {
                    showMessage("Select Doctor to proceed call");
                } else if (product1Spinner.getSelectedItemPosition() == 0) {
                    showMessage("Product 1 : Sample not Selected");
                } else if (product2Spinner.getSelectedItemPosition() == 0) {
                    showMessage("Product 2 : Sample not Selected");
                } else if (product3Spinner.getSelectedItemPosition() == 0) {
                    showMessage("Product 3 : Sample not Selected");
                } else if (product4Spinner.getSelectedItemPosition() == 0) {
                    showMessage("Product 4 : Sample not Selected");
                } else if (images.size() == 0) {
                    showMessage("Provide image as it is mandatory in care customer");
                } else {
                    try {
                        // Yes passes control to ConfirmExecuteListener, which builds and sends the
                        // record; No is handled by DismissClickListener.
                        AlertDialog alertDialogBuilder = new AlertDialog.Builder(this)
                                .setTitle("Execute Call")
                                .setMessage("Are you sure you want to execute this  ? ")
                                .setPositiveButton("Yes", new ConfirmExecuteListener(this))
                                .setNegativeButton("No.", new DismissClickListener())
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        // This must be assigned before anything reads preferences, including the static upload
        // path and the employee id read on submit.
        preferences = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        locationHelper = new LocationHelper(getApplicationContext(), TradeActivity.this, TradeActivity.this, 0, 0);

        gson = new Gson();
        database = MainApplication.dataStore;
        connectivityChecker = new NetworkChecker(TradeActivity.this);

        customerText = (TextView) findViewById(R.id.doc_multi);

        this.customerText.setVisibility(View.VISIBLE);
        this.product1Spinner = (Spinner) findViewById(R.id.p1);
        this.product2Spinner = (Spinner) findViewById(R.id.p2);
        this.product3Spinner = (Spinner) findViewById(R.id.p3);
        this.product4Spinner = (Spinner) findViewById(R.id.p4);
        this.doctorSpinner = (Spinner) findViewById(R.id.doc);
        this.dateEdit = (EditText) findViewById(R.id.dcrdt);
        this.calendarButton = (Button) findViewById(R.id.calenderdcr);
        this.noteEdit = (EditText) findViewById(R.id.note);
        this.submitButton = (Button) findViewById(R.id.submitbutton);
        // Nothing is chosen yet: the text DoctorSelectOkListener sets for an empty selection, which
        // submit checks for.
        customerText.setText("Select Customers");
        customerText.setOnClickListener(new DoctorPickerClickListener(TradeActivity.this));
        // images is created before the upload listener and the adapter, and both keep this same
        // list.
        images = new ArrayList();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LinearLayout uploadImages = (LinearLayout) findViewById(R.id.uploadImages);

        uploadImages.setOnClickListener(new View.OnClickListener() {

            public void onClick(View startCam) {
                // Capture is offered only while there are fewer than ten photos; at ten the
                // warning toast is shown instead.
                if (images.size() < 10) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    try {
                        try {

                            // If createImageFile throws, photoFile keeps its previous value, null
                            // on the first attempt. In that case getUriForFile below throws and
                            // control reaches the outer catch.
                            photoFile = createImageFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The authority is the package name plus ".provider", and it must match a
                        // FileProvider declared for the app or getUriForFile throws.
                        Uri fileUri = FileProvider.getUriForFile(TradeActivity.this,
                                getPackageName() + ".provider", photoFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(TradeActivity.this,
                                        getPackageName() + ".provider", photoFile));
                        // Read and write access to the uri is granted to every activity that can
                        // handle the capture intent, so whichever camera app runs is able to write
                        // the photo.
                        List<ResolveInfo> resolvedIntentActivities = getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                            String packageName = resolvedIntentInfo.activityInfo.packageName;
                            TradeActivity.this.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        }

                        // The result comes back to onActivityResult with request code 0.
                        startActivityForResult(cameraIntent, 0);
                    } catch (final Exception e) {
                        // Setup failures are logged with the full trace from stackTraceToString,
                        // and the error report dialog is shown.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                final Exception e2 = e;
                                String time = "";
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                                String appVer = AppHelper.getAppVersion(TradeActivity.this);
                                Calendar c = Calendar.getInstance();
                                time = sdf.format(c.getTime());
                                final String newline = "\n";
                                final String reportEnd = newline + newline + ">>> ";
                                AppHelper.writeLog(" <<<DateTime : " + time + newline +
                                        ", Screen : Frag_Planned" + newline + ", Error : " +
                                        e2.getMessage() + newline + ", Line:" + stackTraceToString(e2) +
                                        newline + ", StackTrace : " + e2.getStackTrace() + reportEnd);
                                e.printStackTrace();
                                showErrorReportDialog(TradeActivity.this);
                            }
                        });

                        Log.i("Test", "IOException");
                    }

                } else {
                    Toast warning = Toast.makeText(TradeActivity.this, "You Can't Add more Images", Toast.LENGTH_SHORT);
                    // Toast.getView() returns null for text toasts on newer Android versions, so
                    // the text colour is only set when a view is present.
                    View view = warning.getView();
                    if (view != null) {
                        TextView warningtextview = view.findViewById(android.R.id.message);
                        warningtextview.setTextColor(Color.WHITE);
                    }
                    warning.show();
                }
            }
        });
        // The adapter is built on the shared images list, so any add or remove followed by
        // notifyDataSetChanged updates the strip.
        recyclerView.setAdapter(imageAdapter = new ImageListAdapter(TradeActivity.this, images));
        imageAdapter.itemClickListener = new ImageListAdapter.ImageClickListener() {

            @Override
            public void onItemClick(int position) {

                // Tapping a photo opens a dialog with no title and a transparent background that
                // shows the image with its position and the total count.
                final ImgView image = (ImgView) images.get(position);
                photoDetailView = View.inflate(TradeActivity.this,
                        R.layout.photo_detail, null);
                photoDetailImage = (ImageView) photoDetailView
                        .findViewById(R.id.img_photo_gallery_detail);
                photoPositionText = (TextView) photoDetailView.findViewById(R.id.txt_photo_current_position);
                photoTotalText = (TextView) photoDetailView.findViewById(R.id.txt_photo_total);
                photoDialog = new Dialog(TradeActivity.this);
                photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                // Searches by reference and keeps the last match; with distinct entries the result
                // simply equals position.
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i) == image) {
                        photoIndex = i;
                    }

                }
                photoPositionText.setText(String.valueOf(photoIndex + 1));
                photoTotalText.setText(String.valueOf(images.size()));
                // When getImg_name_str is non-empty Glide loads getImagefilename, otherwise
                // getImg_name_uri. dontTransform shows the image without any Glide transformation.
                if (image.getImg_name_str().length() > 0) {
                    Glide.with(TradeActivity.this).load(image
                            .getImagefilename()).dontTransform().into(photoDetailImage);
                } else {
                    Glide.with(TradeActivity.this).load(image.getImg_name_uri()).
                            dontTransform().into(photoDetailImage);
                }
                photoDialog.setContentView(photoDetailView);
                photoDialog.show();

            }
        };

        imageAdapter.itemLongClickListener = new ImageListAdapter.ImageLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // Long press asks before deleting. OK has no listener of its own;
                // DeleteImageDialogListener is attached when the dialog shows and receives the
                // dialog, the list and the position.
                if (images.size() > 0) {
                    AlertDialog dialog = new AlertDialog.Builder(TradeActivity.this)
                            .setTitle("Delete")
                            .setMessage("Are you sure you want to delete this image")
                            .setPositiveButton(android.R.string.ok, null)
                            .setNegativeButton("Cancel", null).create();
                    dialog.setOnShowListener(new DeleteImageDialogListener(TradeActivity.this, dialog, images, position));
                    dialog.show();

                } else {
                    Toast.makeText(TradeActivity.this, "You Can't Delete this", Toast.LENGTH_SHORT).show();
                }
            }

        };
        // Defaults the date to today. These same fields also seed the date picker through
        // onCreateDialog.
        final Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);

        // set current date into textview
        this.dateEdit.setText(new StringBuilder()
                // Month is 0 based, just add 1
                .append(month + 1).append("/").append(day).append("/")
                .append(year));
        this.dateEdit.setEnabled(false);
        this.calendarButton.setOnClickListener(this);

        this.submitButton.setOnClickListener(this);

        this.doctorLabels = new ArrayList();
        this.doctorCodes = new ArrayList();
        this.doctorAddresses = new ArrayList();
        this.doctorIds = new ArrayList();
        this.doctorLabels.add(0, "Select Customer");
        this.doctorCodes.add(0, "Select Customer");
        this.doctorAddresses.add(0, "Select Customer");
        this.doctorIds.add(0, "Select Customer");
        database.openDatabase();
        // Each row is a list: [0] code, [1] name, [2] id, [3] address; the label shown is
        // "code-name".
        ArrayList list = database.getDoctorsOfEmployeeLists();
        database.close();
        // Rows are appended after the placeholder, so row i ends up at spinner position i + 1 in
        // all four doctor lists.
        for (int i = 0; i < list.size(); ++i) {
            List currentDoctor = (List) list.get(i);
            doctorLabels.add(((String) currentDoctor.get(0)) + "-" + ((String) currentDoctor.get(1)));
            doctorCodes.add((String) currentDoctor.get(0));
            doctorAddresses.add((String) currentDoctor.get(3));
            doctorIds.add((String) currentDoctor.get(2));
        }

        ArrayAdapter doctorAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, doctorLabels);
        this.doctorSpinner.setPrompt("Select Customer");
        this.doctorSpinner.setAdapter(doctorAdapter);

        this.doctorSpinner.setOnItemSelectedListener(new TradeSpinnerListener(TradeActivity.this));


        // The product lists are rebuilt with "Select Product" at index 0, which is what the submit
        // check on position 0 and ConfirmExecuteListener's placeholder test rely on.
        this.productIds = new ArrayList();
        this.productNames = new ArrayList();
        this.productLabels = new ArrayList();
        this.productIds.add(0, "Select Product");
        this.productNames.add(0, "Select Product");
        this.productLabels.add(0, "Select Product");
        database.openDatabase();
        ArrayList products = new ArrayList();
        // Only rows with SkuId "0" are loaded. Column 0 is ignored; columns 1–4 become
        // id, code, name, extra. The cursor is never closed.
        Cursor cursor = database.db.query("ProductsSku", null, "SkuId=?", new String[]{"0"},
                null, null, null, null);
        // An empty result leaves only the placeholder, so no product can be chosen and submit
        // never passes the product checks.
        if (cursor.moveToFirst()) {
            do {
                ArrayList product = new ArrayList();
                String productId = cursor.getString(1);
                String productCode = cursor.getString(2);
                String productName = cursor.getString(3);
                String productExtra = cursor.getString(4);
                product.add(productId);
                product.add(productCode);
                product.add(productName);
                product.add(productExtra);
                products.add(product);
            } while (cursor.moveToNext());
        }
        database.close();

        // Only the id (cursor column 1) and the name (column 3) are kept from each row, appended
        // in the same order so both lists keep the same indexes.
        for (int i = 0; i < products.size(); ++i) {
            ArrayList singleOfProducts = (ArrayList) products.get(i);
            this.productIds.add((String) singleOfProducts.get(0));
            this.productNames.add((String) singleOfProducts.get(2));

        }
        // One adapter backs all four product spinners, so each offers the same list and every
        // position maps to productIds the same way.
        ArrayAdapter productAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, this.productNames);

        this.product1Spinner.setPrompt("Select Product");
        this.product1Spinner.setAdapter(productAdapter);
        this.product1Spinner.setOnItemSelectedListener(new TradeSelectionListener(TradeActivity.this));
        this.product2Spinner.setPrompt("Select Product");
        this.product2Spinner.setAdapter(productAdapter);
        this.product2Spinner.setOnItemSelectedListener(new TradeSpinnerHListener(TradeActivity.this));

        this.product3Spinner.setPrompt("Select Product");
        this.product3Spinner.setAdapter(productAdapter);
        this.product3Spinner.setOnItemSelectedListener(new TradeSpinnerGListener(TradeActivity.this));
        this.product4Spinner.setPrompt("Select Product");
        this.product4Spinner.setAdapter(productAdapter);
        this.product4Spinner.setOnItemSelectedListener(new TradeSpinnerSelectionListener(TradeActivity.this));

    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the menu items this screen does not use. When a username is stored, it becomes the
        // title of the welcome item.
        MenuUtils.setItemsVisible(menu, R.id.refresh, false, R.id.sampledetails, false);
        MenuUtils.setItemsVisible(menu, R.id.unplan, false, R.id.att1, false);
        MenuUtils.setItemsVisible(menu, R.id.doclocreset, false, R.id.menuCachedData, false);
        (menu.findItem(R.id.logout)).setVisible(false);

        if (preferences.contains("username")) {
            String username = preferences.getString("username", null);
            MenuItem logoutMenuItem = menu.findItem(R.id.welcome);
            logoutMenuItem.setTitle(username);
        }
        return true;
    }

    /**
     * Writes the care customer JSON to a file, uploads it and handles the service's answer.
     */
    public static void uploadCareCustomer(TradeActivity activity, String json, CareCustomerJsonToSend customer) {
        // Runs on SendCareCustomerTask's worker thread, so all UI work is posted with
        // runOnUiThread.
        try {
            // The file name is the time as MMddyyyyhhmmss (12-hour hours with no AM/PM marker),
            // then "_" and the employee id. The same name is appended to the upload URL.
            String fileName = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime())
                    + "_" + preferences.getString("empid", null);
            File file = new File(activity.getExternalCacheDir(), fileName + ".txt");
            // A file left over from the same second under the same name is replaced.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(json.getBytes());
            } finally {
                stream.close();
            }
            // The file name goes into the URL path, and the file's content is the POST body.
            String url = AppHelper.baseUrl + "WebService/mobileservice.svc/UploadCareCustomer/" + fileName + ".txt";
            HttpPost post = new HttpPost(url.trim());
            post.setHeader("Content-type", "application/json");
            post.setEntity(new FileEntity(file, "text/plain"));
            HttpClient client = new DefaultHttpClient();
            try {
                HttpResponse response = client.execute(post);
                Log.i("response", "" + response.toString());
                HttpEntity entity = response.getEntity();
                StatusLine statusLine = response.getStatusLine();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                StringBuilder builder = new StringBuilder();
                String line;
                // Lines are joined without separators, so any line breaks in the body are lost.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                // deleteCharAt changes builder itself, so responseText is the trimmed text too.
                // For a body "[{\"a\":1}]" wrapped in quotes, trimming gives [{\"a\":1}], and
                // removing backslashes below gives [{"a":1}]. An empty body throws
                // StringIndexOutOfBoundsException, which the catch (Exception) below handles.
                String body = builder.deleteCharAt(0).deleteCharAt(builder.length() - 1).toString();
                String responseText = builder.toString();
                try {
                    // The cache file is deleted once a response has been read, even when parsing
                    // then fails.
                    if (file.exists()) {
                        file.delete();
                    }
                    // Backslashes are stripped before URL decoding, so a "+" in any value comes
                    // out as a space.
                    JSONArray results = new JSONArray(URLDecoder.decode(body.replace("\\", ""), "UTF-8"));
                    // Every result row is handled. A row that reports CareSaved stores the record
                    // and leaves the screen, while each other known message posts its own
                    // runnable.
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        boolean executed = result.getBoolean("isExecutedSuccessfully");
                        // Success needs isExecutedSuccessfully true and the message CareSaved. The
                        // record is then marked "Executed", stored in the local database, and the
                        // screen moves to DayViewActivity.
                        if (executed && result.getString("CallResponseMessage").contentEquals("CareSaved")) {
                            customer.setIsExecuted("Executed");
                            activity.database.openDatabase();
                            activity.database.insertCareCustomer(customer);
                            activity.database.close();
                            activity.runOnUiThread(new CareCustomerAddedToastRunnable(activity));
                            activity.startActivity(new Intent(activity, DayViewActivity.class));
                            activity.finish();
                        } else if (!result.getBoolean("isExecutedSuccessfully")
                                && result.getString("CallResponseMessage").contentEquals("Already Exist")) {
                            activity.runOnUiThread(new CareCustomerExistsRunnable(activity));
                        } else if (!result.getBoolean("isExecutedSuccessfully")
                                && result.getString("CallResponseMessage").contentEquals("Planned")) {
                            activity.runOnUiThread(new CarePlannedWarningRunnable(activity));
                        } else if (!result.getBoolean("isExecutedSuccessfully")
                                && result.getString("CallResponseMessage").contentEquals("PreeDays")) {
                            activity.runOnUiThread(new PreviousDayToastRunnable(activity));
                        } else if (!result.getBoolean("isExecutedSuccessfully")
                                && result.getString("CallResponseMessage").contentEquals("Not Allowed")) {
                            activity.runOnUiThread(new NotAllowedRunnable(activity));
                        } else if (!result.getBoolean("isExecutedSuccessfully")
                                && result.getString("CallResponseMessage").contentEquals("Meetingandleave")) {
                            activity.runOnUiThread(new MeetingAndLeaveRunnable(activity));
                        } else if (!result.getBoolean("isExecutedSuccessfully")
                                && result.getString("CallResponseMessage").contentEquals("leaveMarked")) {
                            activity.runOnUiThread(new LeaveMarkedRunnable(activity));
                        } else {
                            // Any other combination ends here, including success with a message
                            // other than CareSaved and unknown messages.
                            activity.runOnUiThread(new WaitingServerRunnable(activity));
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array, or a row missing one of the two keys, ends
                    // here; the status line and the trimmed text are passed on for logging.
                    e.printStackTrace();
                    activity.runOnUiThread(new ErrorLogRunnable(activity, e, statusLine, responseText));
                }
            } catch (IOException e) {
                // Failures in execute or while reading the response: both inner handlers log the
                // error with its full trace and post TradeResetRunnable.
                DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                String trace = activity.stackTraceToString(e);
                AppHelper.writeLog(" <<<DateTime : " + format.format(calendar.getTime())
                        + "\n, Screen : Frag_Planned\n, Error : " + e.getMessage() + "\n, Line:" + trace
                        + "\n, StackTrace : " + e.getStackTrace() + "\n\n>>> ");
                e.printStackTrace();
                activity.runOnUiThread(new TradeResetRunnable(activity));
            } catch (Exception e) {
                DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                String trace = activity.stackTraceToString(e);
                AppHelper.writeLog(" <<<DateTime : " + format.format(calendar.getTime())
                        + "\n, Screen : Frag_Planned\n, Error : " + e.getMessage() + "\n, Line:" + trace
                        + "\n, StackTrace : " + e.getStackTrace() + "\n\n>>> ");
                e.printStackTrace();
                activity.runOnUiThread(new TradeResetRunnable(activity));
            }
        } catch (IOException e) {
            // The outer handlers catch failures before the request is made, such as createNewFile,
            // opening the stream or writing it.
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            String trace = activity.stackTraceToString(e);
            AppHelper.writeLog(" <<<DateTime : " + format.format(calendar.getTime())
                    + "\n, Screen : Frag_Planned\n, Error : " + e.getMessage() + "\n, Line:" + trace
                    + "\n, StackTrace : " + e.getStackTrace() + "\n\n>>> ");
            e.printStackTrace();
            activity.runOnUiThread(new TradeResetRunnable(activity));
        } catch (Exception e) {
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            String trace = activity.stackTraceToString(e);
            AppHelper.writeLog(" <<<DateTime : " + format.format(calendar.getTime())
                    + "\n, Screen : Frag_Planned\n, Error : " + e.getMessage() + "\n, Line:" + trace
                    + "\n, StackTrace : " + e.getStackTrace() + "\n\n>>> ");
            e.printStackTrace();
            activity.runOnUiThread(new TradeResetRunnable(activity));
        }
    }

    /**
     * Joins every frame's text, each with a newline in front, so the result starts with "\n"; an
     * empty trace gives "".
     */
    public final String stackTraceToString(Exception e) {
        String trace = "";
        for (int i = 0; i < e.getStackTrace().length; i++) {
            trace = trace + "\n" + e.getStackTrace()[i];
        }
        return trace;
    }

    @Override
    public final void onBackPressed() {
        // Back finishes this screen and opens the home screen in a new task instead of returning
        // to the previous activity.
        finish();

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Every id gets a date picker built from the current year, month and day; this class only
        // ever requests id 0.
        return new DatePickerDialog(this, dateSetListener, year, month, day);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {


        // Only menubottom does anything. The other listed items are consumed with no action, and
        // unlisted ones go to the superclass.
        switch (item.getItemId()) {
            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(TradeActivity.this);
                return true;
            case R.id.refresh:
                return true;
            case R.id.logout:
                return true;
            case R.id.menuCachedData:
                return true;
            case R.id.sampledetails:
                return true;
            case R.id.att1:
                return true;
            case R.id.unplan:
                return true;
            case R.id.doclocreset:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // The activity's LocationHelper follows the lifecycle: it is started in onStart, paused
        // here, and stopped in onStop.
        super.onPause();
        locationHelper.pause();

    }

    @Override
    public final void onStart() {
        super.onStart();
        locationHelper.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        locationHelper.stop();
    }

    /**
     * Displays a dialog for the location permissions
     */
    public final void showPermissionDialog() {

        LayoutInflater inflater = LayoutInflater.from(TradeActivity.this);
        View view = inflater.inflate(R.layout.custom_dialog, null);

        AlertDialog builder2 = new AlertDialog.Builder(TradeActivity.this)
                .setView(view)
                .setTitle("Permission Should be granted")
                .setCancelable(false)
                .setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // OK opens this app's system details page so permissions can be
                                // granted there. Request code 20 is not one of the codes
                                // onActivityResult handles.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 20);


                            }
                        }).show();
    }

    /**
     * Just a helper function to display messages
     */
    public final void showMessage(String message) {
        Toast.makeText(TradeActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Offline path: shows a progress dialog, starts its own LocationHelper with the task as
     * callback, and polls in the background until a position with extras arrives. It then writes
     * the coordinates into the record and posts SaveDoctorLocallyRunnable.
     */
    public final class LocationFetchTask extends AsyncTask<Void, Void, ArrayList> implements LocationCallback {

        public final CareCustomerJsonToSend customer;
        public LocationHelper locationHelper;
        /**
         * These are volatile because onLocationReceived writes them on another thread while
         * doInBackground polls them.
         */
        public volatile boolean mockLocation = false, hasLocation;
        public volatile double latitude = 0, longitude = 0;
        public ProgressDialog progressDialog;
        public final TradeActivity tradeActivity = TradeActivity.this;

        public LocationFetchTask(CareCustomerJsonToSend doctor) {
            customer = doctor;
            hasLocation = false;
        }

        @Override
        public final ArrayList doInBackground(Void... v) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ArrayList locationDetails = new ArrayList();
            boolean valueObtained = false;
            // Loops with no sleep until hasLocation is set and both coordinates are non-zero, so a
            // reading with a zero coordinate keeps it waiting. The loop does not check
            // isCancelled.
            while (!valueObtained) {
                if (latitude != 0 && longitude != 0 && hasLocation) {
                    valueObtained = true;

                    // Values are strings in the order latitude, longitude, mock flag;
                    // onPostExecute reads only the first two.
                    locationDetails.add(String.valueOf(latitude));
                    locationDetails.add(String.valueOf(longitude));
                    locationDetails.add(String.valueOf(mockLocation));
                    // LocationPermissionRunnable is posted with this task once the values are
                    // collected.
                    runOnUiThread(new LocationPermissionRunnable(this));
                }
            }
            return locationDetails;
        }

        @Override
        public final void onPostExecute(final ArrayList locationDetails) {
            try {
                // onPostExecute already runs on the UI thread, so this runnable runs at once and
                // dismisses the dialog if it is showing.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }


                    }
                });
            } catch (final Exception ex) {

            }
            // Overwrites the coordinates ConfirmExecuteListener copied from the activity's stored
            // strings with the ones this task obtained.
            customer.setLatitude((String) locationDetails.get(0));
            customer.setLongitude((String) locationDetails.get(1));
            runOnUiThread(new SaveDoctorLocallyRunnable(this));

        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(TradeActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            } catch (final Exception ex) {

            }
            // This helper reports to the task's own onLocationReceived, not to the activity's.
            locationHelper = new LocationHelper(
                    TradeActivity.this, TradeActivity.this,
                    this, 2, 2);

            // The dialog only appears when both fine and coarse location are denied; the task is
            // then cancelled, as no fix would come for it to wait on.
            if (ContextCompat.checkSelfPermission(TradeActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(TradeActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                progressDialog.dismiss();
                cancel(true);
                showPermissionDialog();
            }

        }

        @Override
        public final void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public final void onLocationReceived(Location location, String timestamp) {
            // A Location without extras counts as no position. With extras, the mockLocation flag
            // is read from them and defaults to false.
            Bundle bundle = location.getExtras();
            if (bundle == null) {
                hasLocation = false;
            } else {
                hasLocation = true;
                String provider = location.getProvider();
                mockLocation = bundle.getBoolean("mockLocation", false);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    /**
     * Runs uploadCareCustomer off the UI thread with the JSON passed to execute, showing a
     * progress dialog that cannot be cancelled in the meantime.
     */
    public final class SendCareCustomerTask extends AsyncTask<String, Void, Void> {
        public final CareCustomerJsonToSend customer;
        public ProgressDialog progressDialog;

        /**
         * cont is used only as the dialog's context; the upload itself runs against the enclosing
         * activity.
         */
        public SendCareCustomerTask(TradeActivity cont, CareCustomerJsonToSend d) {
            try {
                progressDialog = new ProgressDialog(cont);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (final Exception ex) {

            }
            customer = d;
        }

        @Override
        public final Void doInBackground(String... params) {

            // params[0] is the serialised one-record list. customer is that same record, stored
            // locally if the service reports it saved.
            uploadCareCustomer(TradeActivity.this, params[0], customer);

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            try {
                // The dialog is dismissed whatever the result; outcome messages are posted by
                // uploadCareCustomer itself.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }


                    }
                });
            } catch (final Exception ex) {

            }
        }

        @Override
        public final void onPreExecute() {
            try {
                progressDialog.setMessage("Adding care customer, please wait.");
                progressDialog.show();
            } catch (final Exception ex) {

            }
        }
    }

}
