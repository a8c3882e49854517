/*
 * Runs a repeating sync loop inside a started service. On each cycle it checks for a connected
 * network and a login flag, then loads CallLogs rows whose issend is UnExecuted and starts one
 * SendCallTask per row. Each task sends the first call record in its row's JSON to a SOAP web
 * method; a CallSaved reply marks the row Executed so later cycles skip it. The loop and the tasks
 * share pendingCalls, gson and listType, which each cycle sets before it creates any task. On API
 * 26 and up the service first moves itself to the foreground with a low-importance notification.
 */
package com.application.bmc.icipharma.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.MainApplication;
import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import androidx.core.app.NotificationCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

public class BmcService  extends Service {
    /**
     * Posts itself again at the end of every run, so one postDelayed keeps the loop alive until
     * onDestroy removes it.
     */
    public Runnable refreshTask;
    public Handler handler;
    /**
     * Recomputed from the network list at the start of each run, before it is read.
     */
    public Boolean isInternetPresent = false;
    /**
     * Set in onStartCommand and read by refreshTask, so the task must not run before that
     * assignment.
     */
    public SharedPreferences prefs;
    /**
     * Built from the application context held by MainApplication, so that context must already
     * exist when the service is instantiated.
     */
    public final SqliteDataStore dbHelper = new SqliteDataStore(MainApplication.appContext);
    public final Logger logger = LoggerFactory.getLogger(" BMC_SERVICE ");
    /**
     * Holds the Calls objects loaded by the latest run; SendCallTask casts its elements back to
     * Calls.
     */
    public ArrayList pendingCalls;
    public Gson gson;
    /**
     * The type List<CallJsonToSend>, used to log pendingCalls and by each task to parse a row's
     * JSON.
     */
    public Type listType;
    @Override
    public IBinder onBind(Intent intent) {

        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service state lives in its own preferences file ("appsetForCCL_BmcService"), separate
        // from AppHelper.preferencesName. The second lookup's result is not kept.
        prefs = MainApplication.appContext.getSharedPreferences("appsetForCCL_BmcService", MODE_PRIVATE);
        getSharedPreferences(AppHelper.preferencesName, MODE_PRIVATE);

        // From API 26 a started background service must go to the foreground promptly, so a
        // notification is built here; on older versions the service runs without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent notificationIntent = new Intent(this, BmcService.class);
            PendingIntent pIntent = null;
            Bitmap icon = null;
            Notification notification = null;

            // API 26 and above go through the channel branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String Channel_name = "Screen service";
                // IMPORTANCE_MIN keeps the persistent sync notification as unobtrusive as the
                // system allows.
                int importance = NotificationManager.IMPORTANCE_MIN;
                String CHANNEL_ID = "Package.Service";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, Channel_name, importance);
                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // getSystemService may return null, so the channel is created only when a manager
                // exists, but the notification is still built with the channel ID.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                icon = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.launcher);

                notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                        .setContentTitle("Auto Sync")
                        .setContentText("App is running background")
                        .setLargeIcon(icon)
                        .build();

                Intent notificationIntent2 = new Intent(getApplicationContext(), BmcService.class);
                notificationIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // With flags 0 and request code 0, an existing matching PendingIntent is reused
                // unchanged.
                pIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent2, 0);

                notification.contentIntent = pIntent;
            } else {
                pIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, 0);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

                mBuilder.setContentTitle("Auto Sync");
                mBuilder.setTicker("Ticker");
                mBuilder.setContentText("App is running background");
                mBuilder.setOngoing(true);
                notification = mBuilder.build();
            }

            // ID 101 identifies the foreground notification; startForeground requires a non-zero
            // ID.
            startForeground(101, notification);
        }

        System.out.println("BmcService onStartCommand ");
        logger.info("BmcService Started ");
        refreshTask = new Runnable() {
            public void run() {

                // The flag becomes true at the first network in CONNECTED state. It is false when
                // the last network checked is not connected, or when cm or the list is null.
                ConnectivityManager cm = (ConnectivityManager) MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();

                    if (netInfo != null) {
                        for (int i = 0; i < netInfo.length; i++) {
                            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                isInternetPresent = true;
                                break;
                            } else {
                                isInternetPresent = false;

                            }
                        }
                    } else {
                        isInternetPresent = false;
                    }
                } else {
                    isInternetPresent = false;
                }
                System.out.println("BmcService isInternetPresent " + isInternetPresent);
                if (isInternetPresent) {

                    System.out.println("BmcService isInternetPresent " + isInternetPresent + " and ExtraClass Service Value ");
                    logger.info("BmcService isInternetPresent " + isInternetPresent);

                    // isUserLoginChecked is read from the service's own preferences file. Without
                    // it, the cycle only logs and reschedules.
                    if (prefs.getBoolean("isUserLoginChecked", false)) {
                        System.out.println("BmcService isUserLoginChecked " + prefs.getBoolean("isUserLoginChecked", false) + "  True");
                        logger.info("BmcService isUserLoginChecked " + prefs.getBoolean("isUserLoginChecked", false));

                        SharedPreferences.Editor editor = prefs.edit();
                        // isServiceSendingData is raised before the database is read. It is
                        // cleared only in the branch with no pending calls; tasks never reset it.
                        editor.putBoolean("isServiceSendingData", true);
                        editor.commit();

                        logger.info("BmcService isServiceSendingData " + String.valueOf(prefs.getBoolean("isServiceSendingData", false)));
                        System.out.println("BmcService isServiceSendingData " + prefs.getBoolean("isServiceSendingData", false));

                        dbHelper.openDatabase();
                        ArrayList<Calls> unsentCalls = new ArrayList<Calls>();
                        // Selects every column of rows still marked UnExecuted. The constructor
                        // reads column 0 as the integer ID, then column 6, then columns 1 to 5 in
                        // order, so the table's column order must match.
                        Cursor cursor = dbHelper.db.query("CallLogs", null, "issend=?", new String[]{"UnExecuted"}, null, null, null);

                        if (cursor.moveToFirst()) {
                            do {
                                Calls submitCalls = new Calls(Integer.parseInt(cursor.getString(0)), cursor.getString(6), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                                unsentCalls.add(submitCalls);
                            } while (cursor.moveToNext());
                        }
                        // pendingCalls is a field read by every SendCallTask. Each task keeps the
                        // list current when it was created and holds an index into that list.
                        pendingCalls= unsentCalls;
                        gson = new Gson();
                        listType = new TypeToken<List<CallJsonToSend>>() {
                        }.getType();
                        // This JSON string is built only for the two log lines below.
                        String json = gson.toJson(pendingCalls, listType);
                        System.out.println("BmcService getDataFromDb " + json);
                        logger.info("BmcService getDataFromDb " + json);
                        // The shared helper is closed before any task starts; each SendCallTask
                        // opens its own SqliteDataStore.
                        dbHelper.close();

                        if (pendingCalls.size() > 0) {
                            System.out.println("BmcService NotExecuteCalls Size > 0 " + pendingCalls.size());
                            logger.info("BmcService NotExecuteCalls Size " + pendingCalls.size());
                            // Starts one task per row and passes the row's index as text; for
                            // three rows the tasks get 0, 1 and 2. AsyncTask.execute runs tasks
                            // one at a time on its serial executor, so they send in index order.
                            for (int i = 0; i < pendingCalls.size(); i++) {
                                new SendCallTask(MainApplication.appContext).execute(new String[]{String.valueOf(i)});
                            }

                        } else {
                            SharedPreferences.Editor editor1 = prefs.edit();
                            editor1.putBoolean("isServiceSendingData", false);
                            editor1.commit();
                            System.out.println("BmcService NotExecuteCalls Size " + pendingCalls.size());
                            System.out.println("Context isServiceSendingData " + prefs.getBoolean("isServiceSendingData", false));
                            logger.info("BmcService NotExecuteCalls Size" + pendingCalls.size());
                        }

                    } else {

                        logger.info("BmcService isUserLoginChecked " + prefs.getBoolean("isUserLoginChecked", false));
                        System.out.println("BmcService isUserLoginChecked " + prefs.getBoolean("isUserLoginChecked", false) + "  False");
                    }

                } else {
                    logger.info("BmcService isInternetPresent " + isInternetPresent);
                    System.out.println("BmcService isInternetPresent " + isInternetPresent + " and ExtraClass Service Value ");
                }
                // Rescheduling runs after every branch, so a cycle with no network or no login
                // still keeps the loop going. The interval is stored as text in milliseconds; the
                // default 10*60*1000 is 600000, or ten minutes. It is timed from the end of this
                // run, not from when its tasks finish.
                handler.postDelayed(refreshTask, Integer.parseInt(prefs.getString("autoRefreshTimeInterval", String.valueOf(10*60*1000))));
            }
        };

        // new Handler() binds to the looper of the thread calling onStartCommand, the main thread,
        // so each run, including its database query, executes there.
        handler = new Handler();
        // The first run waits a full interval; nothing is sent immediately at start.
        handler.postDelayed(refreshTask, Integer.parseInt(prefs.getString("autoRefreshTimeInterval", String.valueOf(10*60*1000))));
        // START_STICKY asks the system to restart the service after it is killed. The restart may
        // pass a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("BmcService onDestroy ");
        // handler is null if onStartCommand never ran. Removing refreshTask stops the loop, since
        // only its own run reschedules it.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        System.out.println("BmcService handler stopped");
        Intent broadcastIntent = new Intent(this, BmcService.class);
        broadcastIntent.putExtra("101","service");
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent for this service with request
        // code 101 before a new one is created.
        PendingIntent.getService(this,101, broadcastIntent,PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Sends one pending call to the server; the index passed to execute selects its entry in
     * calls.
     */
    public class SendCallTask extends AsyncTask {
        /**
         * Each task has its own store instance, separate from the service's dbHelper.
         */
        public final SqliteDataStore dbHelper;
        private final ArrayList calls = pendingCalls;
        public SendCallTask(Context context) {
            dbHelper = new SqliteDataStore(context);
        }

        @Override
        public void onPreExecute() {}

        @Override
        public Void doInBackground(Object[] params) {

            // params is the String[] passed to execute, so the cast holds; its first entry is the
            // index into calls.
            int ran= Integer.valueOf(((String[]) params)[0]);
            // This is a process-wide property. Together with the Connection: close header below,
            // it makes each request use a fresh connection.
            java.lang.System.setProperty("http.keepAlive", "false");
            List<CallJsonToSend> actualNumbers = new ArrayList<>();
            SoapRequest request;
            SoapEnvelope envelope;
            request = new SoapRequest("http://www.sync-server.example/", "SaveCallForMobileFakeCallTracing");
            // _Parameter holds a JSON array of CallJsonToSend, and only its first element is sent.
            // An empty array makes get(0) throw inside the try, which leaves that row unsent.
            actualNumbers = gson.fromJson(((Calls)calls.get(ran))._Parameter, listType);

            try {
                //////////////////////////////////////////   Request to Web Method
                request.addProperty("isPlanned", actualNumbers.get(0).getIsPlanned());
                request.addProperty("date", actualNumbers.get(0).getDate());
                request.addProperty("startTime", actualNumbers.get(0).getStartTime());
                request.addProperty("docDetail", actualNumbers.get(0).getDocDetail());
                request.addProperty("endTime", actualNumbers.get(0).getEndTime());
                // activity is always sent as 5 rather than taken from the record.
                request.addProperty("activity", "5");
                request.addProperty("reason", actualNumbers.get(0).getReason());
                request.addProperty("product1", actualNumbers.get(0).getProduct1());
                request.addProperty("product2", actualNumbers.get(0).getProduct2());
                request.addProperty("product3", actualNumbers.get(0).getProduct3());
                request.addProperty("product4", actualNumbers.get(0).getProduct4());
                request.addProperty("sample1", actualNumbers.get(0).getSample1());
                request.addProperty("sampleQty1", actualNumbers.get(0).getSampleQty1());
                request.addProperty("sample2", actualNumbers.get(0).getSample2());
                request.addProperty("sampleQty2", actualNumbers.get(0).getSampleQty2());
                request.addProperty("sample3", actualNumbers.get(0).getSample3());
                request.addProperty("sampleQty3", actualNumbers.get(0).getSampleQty3());
                request.addProperty("reminder1", actualNumbers.get(0).getReminder1());
                request.addProperty("reminder2", actualNumbers.get(0).getReminder2());
                request.addProperty("reminder3", actualNumbers.get(0).getReminder3());
                request.addProperty("jvflm", actualNumbers.get(0).getJvflm());
                request.addProperty("jvslm", actualNumbers.get(0).getJvslm());
                request.addProperty("gift", actualNumbers.get(0).getGift());
                request.addProperty("giftQty", actualNumbers.get(0).getGiftQty());
                request.addProperty("callNotes", actualNumbers.get(0).getCallNotes());
                request.addProperty("employeeId", actualNumbers.get(0).getEmployeeId());
                request.addProperty("coaching", actualNumbers.get(0).getCoaching());
                request.addProperty("lati", actualNumbers.get(0).getLatitude());
                request.addProperty("longi", actualNumbers.get(0).getLongitude());
                request.addProperty("Flag", actualNumbers.get(0).getFlag());
                request.addProperty("AppVersion",actualNumbers.get(0).getAppversion());
                request.addProperty("MacAddress", actualNumbers.get(0).getMacaddress());
                request.addProperty("ApplicationPackages", actualNumbers.get(0).getApplicationpackages());
                request.addProperty("executionDateTime", actualNumbers.get(0).getExecutionDateTime());
                //////////////////////////////////////////   Calling Web Method
                envelope = new SoapEnvelope();
                envelope.dotNet = true;
                envelope.bodyOut = request;

                HttpTransport androidHttpTransport = new HttpTransport(AppHelper.wsdlUrl);
                List<HttpHeader> headerPropertyList = new ArrayList<HttpHeader>();
                headerPropertyList.add(new HttpHeader("Connection", "close"));
                // The SOAP action is the request namespace followed by the method name.
                androidHttpTransport.call("http://www.sync-server.example/SaveCallForMobileFakeCallTracing", envelope, headerPropertyList);
                SoapResult ret = (SoapResult) envelope.getResponse();

                // Only the reply CallSaved changes local data. Meetingandleave, Already Executed
                // or any other reply leaves the row UnExecuted, so the next cycle loads and sends
                // it again.
                if (ret!=null) {
                    String callResponse = ret.toString();
                        if(callResponse.equals("CallSaved")){
                            // Changes the Calls object shared through calls and saves it by ID.
                            // The daily record for the call's date and planned flag is then marked
                            // in a separate step.
                            Calls submitCalls = ((Calls) calls.get(ran));
                            submitCalls._issend="Executed";
                            // Each store call gets its own open and close.
                            dbHelper.openDatabase();
                            dbHelper.updateCallLog(submitCalls, String.valueOf(((Calls) calls.get(ran))._ID));
                            dbHelper.close();
                            dbHelper.openDatabase();
                            dbHelper.markDailyCallExecuted(actualNumbers.get(0).getDate(), actualNumbers.get(0).getIsPlanned());
                            dbHelper.close();
                        }else if(callResponse.equals("Meetingandleave")){

                        }else if(callResponse.equals("Already Executed")){

                        }
                }

            } catch (Exception e) {
                // Any failure, such as a network error or a missing first record, ends the task
                // with nothing written, so the row stays UnExecuted and is retried on the next
                // cycle.
                String s = e.getMessage();
            }

            // The result is null; onPostExecute receives it and does nothing.
            return null;
        }

        @Override
        public void onPostExecute(Object result) { }
    }
}
