/*
 * Runs the home screen: a toolbar titled with the stored user name, a tappable date label, and a
 * tab pager with a single notifications page. onCreate checks runtime permissions first and
 * returns early if any is missing. onRequestPermissionsResult then either recreates the activity
 * or, when a key permission was denied, offers a dialog leading to the app's settings. The options
 * menu starts a data refresh or, after confirmation, a logout that runs as a background SOAP call
 * in LogoutTask. Logout failures come back through errorHandler as a retry dialog; success clears
 * the shared preferences and opens the login screen.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import app.acknowledge.NotificationFragment;

import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends AppCompatActivity {

    /**
     * These static views are reassigned by each onCreate, before the permission check, so they
     * point at the most recently created instance's views.
     */
    public static TextView dateView, titleView;
    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the activity,
     * which is the main thread. LogoutTask's worker thread posts here so that the alert is shown
     * on the UI thread. Only what == 1 is handled, and the Bundle's "error" string becomes the
     * alert text.
     */
    public final Handler errorHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String mess = msg.getData().getString("error");
                    AlertDialog.Builder alert = new AlertDialog.Builder(HomeActivity.this);

                    alert.setTitle("Logout Failed");
                    alert.setMessage(mess);

                    alert.setPositiveButton("Try Again", new RetryDialogListener());
                    alert.show();
                    break;
                default:
                    break;
            }
        }
    };
    public ViewPager viewPager;
    public BadgedTabLayout tabLayout;

    /**
     * Used as the action in httpTransport.call. It is the namespace passed to SoapRequest plus the
     * method name, so the two must change together.
     */
    public static final String LOGOUT_URL = "http://www.service-host.example/" + "AllowlogoutMIO";


    /**
     * Assigned only once onCreate gets past the permission check; until then it is null.
     */
    public SharedPreferences preferences;

    /**
     * month is zero-based, as Calendar returns it, and gets +1 only when written to the label.
     * These values are seeded with today's date, updated by the picker, and used as the picker's
     * initial date.
     */
    public int year, month, dayOfMonth;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = findViewById(R.id.tabs_obj_details);
        viewPager = findViewById(R.id.container);
        dateView = findViewById(R.id.date);
        titleView = findViewById(R.id.page_title);

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        // Example: Calendar.MONTH 0 (January) and day 7 give a label of "1-7-" followed by the
        // year, with no zero padding.
        int _month = month + 1;

        dateView.setText(String.valueOf(_month) + "-" + String.valueOf(dayOfMonth) + "-" + String.valueOf(year));

        // Despite the name, this flag covers every permission requested, not only storage.
        boolean hasPermissionStorage = true;
        // On Android 11 (R) and above, the storage read/write permissions are left out of both the
        // check and the request; below R they are required as well.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                hasPermissionStorage = false;
            }
            if (!hasPermissionStorage) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, 20);
                // Returning here leaves the toolbar, the views and the date label in place, but
                // sets no adapter, preferences or listeners. The activity is only completed when
                // onRequestPermissionsResult recreates it.
                return;
            }
        }
        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ||ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            hasPermissionStorage = false;
        }

        if (!hasPermissionStorage) {
            // Request code 20 is the one onRequestPermissionsResult matches on.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 20);
            return;
        }

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        new SqliteDataStore.DatabaseOpenHelper(this);
        preferences = this.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);

        getSupportActionBar().setElevation(0.0f);

        // With one page, the offscreen limit has no neighbour to keep alive.
        viewPager.setOffscreenPageLimit(1);
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // "Field Manager" is shown when no username is stored, for example right after logout
        // clears the preferences.
        String username = preferences.getString("username", "Field Manager");

        titleView.setText(username);

        String newToken = preferences.getString("firebaseToken", "");

        // This must follow setAdapter: the tabs are built from the adapter's getCount and
        // getPageTitle, which gives one tab titled "Notifications".
        tabLayout.setupWithViewPager(viewPager);

        // BEGIN: Set custom view for the first tab only
        TabLayout.Tab tabOne = tabLayout.getTabAt(0);

        // A custom view exists only if the BadgedTabLayout supplied one. When it does, the badge
        // is hidden and the title width is unbounded so the text is not clipped. The null
        // transition makes TransitionManager use its default transition to animate the change.
        if (tabOne != null && tabOne.getCustomView() != null) {
            TextView tabTwoBadge = tabOne.getCustomView().findViewById(R.id.textview_tab_badge);
            TextView tabTwoTitle = tabOne.getCustomView().findViewById(R.id.textview_tab_title);

            tabTwoBadge.setVisibility(View.GONE);
            tabTwoTitle.setMaxWidth(Integer.MAX_VALUE);

            TransitionManager.beginDelayedTransition((ViewGroup) tabOne.getCustomView(), null);
        } else {
            Log.e("BadgedTabLayout", "Tab is null. Not setting custom view");
        }

        // END: Set custom view for the first tab only

        // Give the first tab its icon
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        // The icon is looked up by a raw resource id through the owning TabLayout's context, so
        // the tab must already be attached. Otherwise an IllegalArgumentException is thrown and
        // onCreate fails. The same custom view is then set again after the icon.
        if (firstTab != null) {
            TabLayout tabParent = firstTab.parent;
            if (tabParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            firstTab.setIcon(AppCompatResources.getDrawable(tabParent.getContext(), 2131165287));
            firstTab.setCustomView(firstTab.getCustomView());
        }

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog creates dialog 0 once through onCreateDialog and reuses it
                // afterwards, so later taps reopen the same picker.
                showDialog(0);
            }
        });

        PageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    // Dialog 0 is the date label's picker; the picked day is shown as the label is written in onCreate.
    @Override
    public final Dialog onCreateDialog(int id) {
        // Any id other than 0 returns null, so showDialog creates no dialog for it.
        if (id != 0)
            return null;
        return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int pickedYear, int pickedMonth, int pickedDay) {
                year = pickedYear;
                month = pickedMonth;
                dayOfMonth = pickedDay;
                dateView.setText(String.valueOf(month + 1) + "-" + String.valueOf(dayOfMonth) + "-" + String.valueOf(year));
            }
        }, year, month, dayOfMonth);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The device counts as online if any network reports CONNECTED. A null manager or a null
        // array counts as offline.
        if (id == R.id.refresh) {
            boolean connected = false;

            final ConnectivityManager conManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conManager != null) {
                NetworkInfo[] netInfo = conManager.getAllNetworkInfo();

                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            connected = true;
                            break;
                        }
                    }
                }
            }

            if (connected) {
                new DataRefresher(HomeActivity.this);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);

                alert.setTitle("Alert");
                alert.setMessage("Internet Connection Required");
                alert.setPositiveButton("Try Again", new RetryClickListener());
                alert.show();

            }

            // Returning true marks the item as handled whether or not a refresh started.
            return true;
        } else if (id == R.id.action_settings) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setTitle("Logout");
            alert.setMessage("Are you sure you want to logout?");

            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    // Both values sent are read from preferences and default to an empty string
                    // when absent.
                    String GCM_Token = preferences.getString("firebaseToken", "");
                    FirebaseInstanceId.getInstance().getToken();

                    String UserLoginID = preferences.getString("MobileNumber", "");
                    boolean connected = false;

                    final ConnectivityManager conManager = (ConnectivityManager) HomeActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (conManager != null) {
                        NetworkInfo[] netInfo = conManager.getAllNetworkInfo();

                        if (netInfo != null) {
                            for (int i = 0; i < netInfo.length; i++) {
                                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                    connected = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (connected) {
                        // execute takes Object varargs, and a String[] is an Object[], so this
                        // array itself becomes objArr in doInBackground. That is why the cast
                        // there succeeds: args[0] is the token and args[1] is the login id.
                        new LogoutTask(HomeActivity.this).execute(new String[]{GCM_Token, UserLoginID});
                    } else {
                        Toast.makeText(HomeActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }


                }
            }).setNegativeButton("No", new CancelClickListener()).show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This is an inner class so it can reach preferences, errorHandler, startActivity and finish
     * on the enclosing activity. The progress dialog is non-cancelable, so the user cannot dismiss
     * it while the call runs.
     */
    public final class LogoutTask extends AsyncTask {

        public final ProgressDialog progressDialog;

        public LogoutTask(HomeActivity activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public final void onPreExecute() {

            ProgressDialog dialog = progressDialog;
            dialog.setMessage("Loading Data, please wait.");
            dialog.show();
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            String[] args = (String[]) objArr;
            try {

                SoapRequest request = new SoapRequest("http://www.service-host.example/", "AllowlogoutMIO");
                request.addProperty("GCM_Token", args[0]);
                request.addProperty("UserLoginID", args[1]);

                SoapEnvelope envelope = new SoapEnvelope();
                envelope.dotNet = true;

                envelope.bodyOut = request;
                // The request goes to AppHelper.wsdlUrl with a "Connection: close" header.
                HttpTransport httpTransport = new HttpTransport(AppHelper.wsdlUrl);
                ArrayList s = new ArrayList();
                s.add(new HttpHeader("Connection", "close"));
                httpTransport.call(LOGOUT_URL, envelope, s);

                SoapResult obj = (SoapResult) envelope.getResponse();

                if (obj != null) {

                    if (obj.toString().equals("OK")) {
                        SharedPreferences.Editor editor = preferences.edit();

                        // clear removes every stored key, including the username and token, and
                        // commit writes synchronously on this worker thread before the login
                        // screen opens.
                        editor.clear();
                        // commit changes
                        editor.commit();

                        Intent i = new Intent(HomeActivity.this, Login.class);
                        startActivity(i);
                        finish();
                    } else {
                        Message mess = Message.obtain();
                        Bundle b = new Bundle();
                        b.putString("error", "Unable to logout please try again");
                        mess.setData(b);
                        mess.what = 1;
                        // Message.what = 1 is the only case errorHandler acts on.
                        errorHandler.sendMessage(mess);
                    }
                }

            } catch (Exception e) {

                Message mess = Message.obtain();
                Bundle b = new Bundle();
                b.putString("error", "Error Occurred");
                mess.setData(b);
                mess.what = 1;
                errorHandler.sendMessage(mess);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            if (progressDialog != null)
                try {
                    ProgressDialog progDailog = progressDialog;
                    if (progDailog.isShowing()) {
                        progDailog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * getItem ignores position because getCount is 1. FragmentPagerAdapter calls getItem only when
     * the fragment is not already held by the manager.
     */
    public final class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        // One tab: the notifications and joint-visit acknowledgements.
        @Override
        public Fragment getItem(int position) {
            return new NotificationFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses this as the text of the single tab.
            return "Notifications";
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true makes the inflated menu show.
        return true;
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Example below R: if all six permissions are granted, both checks pass and the activity
        // recreates. If CAMERA is denied, the settings dialog appears. If only READ_PHONE_STATE is
        // denied, the key checks pass but allGranted is false, so nothing happens.
        if (requestCode == 20) {
            // onCreate sets the screen up only with every permission it asks for, so it runs again
            // only when all of them were granted; a denial would otherwise ask again at once.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults)
                allGranted &= result == PackageManager.PERMISSION_GRANTED;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                // The map is pre-filled with GRANTED, so a key permission missing from the result
                // arrays counts as granted. With empty arrays, as after an interrupted request,
                // the key checks pass while allGranted stays false, so neither a recreate nor a
                // dialog follows.
                Map<String, Integer> perms = new HashMap();
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // The platform supplies permissions and grantResults as parallel arrays of equal
                // length.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        ) {
                    if (allGranted)
                        recreate();
                } else {
                    showPermissionDialog();
                }
            }
            else {

                Map<String, Integer> perms = new HashMap();
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        ) {
                    if (allGranted)
                        recreate();
                } else {
                    showPermissionDialog();
                }
            }

        }
    }

    /**
     * The dialog cannot be cancelled and has only an "ok" button. It opens the settings details
     * page for this package through a "package:" URI, with request code 20.
     */
    public final void showPermissionDialog() {
        new AlertDialog.Builder(HomeActivity.this)
                .setTitle("Permission Should be Granted")
                .setCancelable(false)
                .setMessage("Please allow permissions to continue")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 20);
                    }
                }).show();
    }
}
