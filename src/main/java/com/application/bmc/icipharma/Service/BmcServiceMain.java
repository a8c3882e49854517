/*
 * Runs a started background service that periodically checks for a network connection and, while
 * the user is logged in, uploads pending call records to a web service. onStartCommand loads the
 * preferences, puts the service in the foreground on API 26 and up, and schedules refreshTask on a
 * Handler. Each run of refreshTask reloads the unexecuted calls from SqliteDataStore into
 * pendingCalls, starts a BmcUploadTask if any exist, and then reschedules itself. The upload task
 * writes those calls as JSON to a cache file and posts the file. It then marks each call in the
 * database according to the per-call results in the server's reply.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.application.bmc.icipharma.MainApplication;
import com.application.bmc.icipharma.Models.CallJsonToSend;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.application.bmc.icipharma.AppHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BmcServiceMain extends Service {
    /**
     * Built from MainApplication.appContext rather than the service's own context, and used only
     * by refreshTask; it is opened and closed around each read of pending calls.
     */
    public final SqliteDataStore dbHelper;
    public Runnable refreshTask;
    public final Logger logger;
    /**
     * Both appPreferences and userPreferences open the same preference file; they are only
     * assigned in onStartCommand, so refreshTask and the upload task depend on that having run
     * first.
     */
    public SharedPreferences appPreferences;
    // Internet Connection detector
    public Boolean internetPresent = false;
    /**
     * Raw list of CallJsonToSend rows, replaced on every refresh; BmcUploadTask keeps the
     * reference it saw when it was constructed.
     */
    public ArrayList pendingCalls;
    /**
     * gson and callListType are assigned inside refreshTask before any upload task is started, and
     * BmcUploadTask reads both from here.
     */
    public Gson gson;
    public Type callListType;
    /**
     * Created in onStartCommand without an explicit Looper, so it is bound to that thread's Looper
     * and refreshTask, including its database read, runs there.
     */
    public Handler handler;
    public SharedPreferences userPreferences;

    public BmcServiceMain() {
        dbHelper = new SqliteDataStore(MainApplication.appContext);
        logger = LoggerFactory.getLogger(" BMC_SERVICE ");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("BmcService onDestroy ");
        if (handler != null) {
            // Dropping every pending message stops the refreshTask chain, since each run only
            // reschedules itself through this handler.
            handler.removeCallbacksAndMessages(null);
        }

        System.out.println("BmcService handler stopped");
        Intent restartService = new Intent(this, BmcService.class);
        restartService.putExtra("101", "service");

        PendingIntent restartServicePI = PendingIntent.getService(
                this, 101, restartService,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String prefName = AppHelper.preferencesName;
        appPreferences = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        userPreferences = getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // From API 26 a started service must call startForeground, and the notification channel is
        // created from API 26 on, so the notification always has a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            Notification notification = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                // The id "Package.Service" must match the setChannelId call below, or the
                // notification would have no valid channel.
                NotificationChannel chan = new NotificationChannel("Package.Service", "Screen service", NotificationManager.IMPORTANCE_MIN);
                chan.enableLights(true);
                chan.setLightColor(Color.RED);
                chan.setShowBadge(true);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.createNotificationChannel(chan);
                }

                // Decoded on every start command to serve as the notification's large icon.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.launcher);

                notification = new Notification.Builder(getApplicationContext()).
                        setChannelId("Package.Service").
                        setContentTitle("Auto Sync").
                        setContentText("App is running background").
                        setLargeIcon(icon).build();

                Intent nIntent = new Intent(getApplicationContext(), BmcService.class);
                nIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(),
                        0, nIntent, 0);

                notification.contentIntent = pendingNotificationIntent;

            } else {
                Intent notificationIntent = new Intent(this, BmcService.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, 0);
                NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this);
                noBuilder.setContentTitle("Auto Sync");
                noBuilder.setTicker("Ticker");
                noBuilder.setContentText("App is running background");
                noBuilder.setOngoing(true);
                notification = noBuilder.build();

            }
            // Must follow the notification build; id 101 identifies the ongoing notification while
            // the service stays in the foreground.
            startForeground(101, notification);
        }

        System.out.println("BmcService onStartCommand ");
        logger.info("BmcService Started ");

        // Create the runnable
        refreshTask = new Runnable() {
            public void run() {
                // Any single network reporting CONNECTED counts as online; a null manager or a
                // null network array leaves connected false.
                ConnectivityManager connectivity = (ConnectivityManager) MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean connected = false;
                if (connectivity != null) {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null) {
                        for (int i = 0; i < info.length; i++) {
                            if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                                connected = true;
                                break;
                            }
                        }
                    }
                }

                internetPresent = connected;
                System.out.println("BmcService isInternetPresent " + internetPresent);
                if (internetPresent) {

                    System.out.println("BmcService isInternetPresent " + internetPresent + " and ExtraClass Service Value ");
                    logger.info("BmcService isInternetPresent " + internetPresent );

                    // Without this login flag nothing is read or uploaded, but the task still
                    // reschedules at the end of the run.
                    if (appPreferences.getBoolean("isUserLoginChecked", false)) {

                        System.out.println("BmcService isUserLoginChecked " + appPreferences.getBoolean("isUserLoginChecked", false) + "  True");
                        logger.info("BmcService isUserLoginChecked " + appPreferences.getBoolean("isUserLoginChecked", false) );

                        // commit writes synchronously, so other readers of the flag see true
                        // before the database is queried; it is set back to false here only when
                        // no calls are pending.
                        SharedPreferences.Editor editor = appPreferences.edit();
                        editor.putBoolean("isServiceSendingData", true);
                        editor.commit();

                        logger.info("BmcService isServiceSendingData " + appPreferences.getBoolean("isServiceSendingData", false)  );
                        System.out.println("BmcService isServiceSendingData " + appPreferences.getBoolean("isServiceSendingData", false));



                        SqliteDataStore db = dbHelper;
                        db.openDatabase();
                        // The list is serialized below only for logging; the upload task
                        // serializes it again itself.
                        pendingCalls = db.getUnexecutedCallsToSend();
                        gson = new Gson();
                        callListType = new TypeToken<List<CallJsonToSend>>() {
                        }.getType();
                        String json = gson.toJson(pendingCalls, callListType);

                        System.out.println("BmcService getDataFromDb " + json);
                        logger.info("BmcService getDataFromDb " + json );
                        db.close();

                        if (pendingCalls.size() > 0) {

                            System.out.println("BmcService NotExecuteCalls Size > 0 " + pendingCalls.size());
                            logger.info("BmcService NotExecuteCalls Size " + pendingCalls.size());

                            // Each run with pending calls starts a fresh task, which captures the
                            // pendingCalls list as it stands at this moment.
                            new BmcUploadTask(MainApplication.appContext).execute();

                        } else {

                            SharedPreferences.Editor editor2 = appPreferences.edit();
                            editor2.putBoolean("isServiceSendingData", false);
                            editor2.commit();
                            System.out.println("BmcService NotExecuteCalls Size " + pendingCalls.size());
                            System.out.println("Context isServiceSendingData " + appPreferences.getBoolean("isServiceSendingData", false));

                            logger.info("BmcService NotExecuteCalls Size" + pendingCalls.size());
                        }
                    } else {
                        logger.info("BmcService isUserLoginChecked " + appPreferences.getBoolean("isUserLoginChecked", false) );
                        System.out.println("BmcService isUserLoginChecked " + appPreferences.getBoolean("isUserLoginChecked", false) + "  False");
                    }

                } else {


                    logger.info("BmcService isInternetPresent " + internetPresent);
                    System.out.println("BmcService isInternetPresent " + internetPresent + " and ExtraClass Service Value ");
                }

                // The interval is stored as a string of milliseconds and parsed on every run;
                // because rescheduling happens last, the next run is timed from the end of this
                // one.
                handler.postDelayed(refreshTask, Integer.parseInt(appPreferences.getString("autoRefreshTimeInterval", String.valueOf(60000 * 10))));
            }
        };

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        // The first check runs after one full interval, not immediately. The default is 60000 * 10
        // ms, which is 10 minutes. Every onStartCommand creates a new handler and runnable, and
        // the old chain is cancelled first.
        handler.postDelayed(refreshTask, Integer.parseInt(appPreferences.getString("autoRefreshTimeInterval", String.valueOf(60000 * 10))));


        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again and rebuilds the handler and runnable.
        return START_STICKY;
    }

    /**
     * Runs one upload off the main thread. It writes the captured calls to a file, posts that
     * file, parses the per-call results, and updates the matching database rows.
     */
    public class BmcUploadTask extends AsyncTask<String, Void, Void> {
        public final SqliteDataStore dbHelper;
        private final ArrayList calls;

        public BmcUploadTask(Context context) {
            // Uses its own SqliteDataStore rather than the service's, opened and closed once for
            // each call it marks.
            this.dbHelper = new SqliteDataStore(context);
            this.calls = pendingCalls;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(String... arg0) {
            // This is a process-wide system property, so it affects HTTP connections made
            // elsewhere in the app as well.
            System.setProperty("http.keepAlive", "false");
            // This serializes the list captured when the task was created, so a later refresh
            // that reloads pendingCalls does not change the upload or the CallNo lookups.
            String callsJson = gson.toJson(calls, callListType);
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyyhhmmss");
                Calendar calendar = Calendar.getInstance();

                // The pattern uses a 12-hour hour with no AM/PM marker, giving 14 digits, then an
                // underscore and the employee id; a missing empid appends the text "null".
                String callFileName = formatter.format(calendar.getTime()) + "_" + userPreferences.getString("empid", null);
                File file = new File(getExternalCacheDir(), callFileName + ".txt");

                // Any existing file with the same name is removed so the new upload starts from an
                // empty file.
                if (file.exists()) {
                    file.delete();
                }

                file.createNewFile();

                //write the bytes in file
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(callsJson.getBytes());
                } finally {
                    fos.close();
                }


                // The file name becomes the last path segment of the upload URL, so the server
                // receives the same name as the local file.
                String postURL = AppHelper.baseUrl + "Webservice/MobileService.svc/UploadCallsData/" + callFileName + ".txt";

                HttpPost post = new HttpPost(postURL.trim());
                post.setHeader("Content-type", "application/json");
                FileEntity entity = new FileEntity(file, "text/plain");
                post.setEntity(entity);
                HttpClient httpClient = new DefaultHttpClient();

                HttpResponse response = null;

                try {
                    // An IOException here leaves response null, so the next line throws, and the
                    // general Exception catch below ends the task without marking anything.
                    response = httpClient.execute(post);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.i("response", response.toString() + "");


                InputStream is = response.getEntity().getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder resultBuilder = new StringBuilder();

                String line;


                // readLine drops line breaks, so the whole body is joined into one string.
                while ((line = reader.readLine()) != null) {
                    resultBuilder.append(line);
                }
                // Strips the first and last characters of the body. For example, a body of
                // "[{\"CallNo\":0}]" with its enclosing quotes becomes [{\"CallNo\":0}]; the
                // backslash removal below then gives [{"CallNo":0}]. An empty body makes
                // deleteCharAt throw, which the outer catch absorbs.
                resultBuilder.deleteCharAt(0);
                resultBuilder.deleteCharAt(resultBuilder.length() - 1);
                String res = resultBuilder.toString();

                try {
                    // The temporary file is deleted once the reply has been read, before parsing,
                    // so it is removed even if parsing fails.
                    if (file.exists()) {
                        file.delete();
                    }

                    // URL decoding also turns any plus sign into a space before the array is
                    // parsed.
                    JSONArray responseJsonObject = new JSONArray(URLDecoder.decode(res.replace("\\", ""), "UTF-8"));
                    for (int indexRes = 0; indexRes < responseJsonObject.length(); indexRes++) {

                        final JSONObject object = responseJsonObject.getJSONObject(indexRes);

                        // Each result entry is handled on its own, so entries processed before an
                        // exception stay marked in the database.
                        SqliteDataStore db = dbHelper;
                        if (object.getBoolean("isExecutedSuccessfully") && object.getString("CallResponseMessage").contentEquals("CallSaved")) {

                            // CallNo is used as an index into calls, so the server must
                            // echo each call's position in the uploaded list, counting from 0. Any
                            // other value makes get() throw, which ends the loop for the remaining
                            // entries.
                            CallJsonToSend call = (CallJsonToSend) calls.get(object.getInt("CallNo"));

                            // A saved call updates two records: its log entry by entry id and its
                            // daily call by date and planned flag.
                            db.openDatabase();
                            db.markCallLogExecuted(call.getEntryid());
                            db.markDailyCallExecuted(call.getDate(), call.getIsPlanned());
                            db.close();


                        } else if ((object.getBoolean("isExecutedSuccessfully") || !object.getString("CallResponseMessage").contentEquals("Already Executed"))
                                && (object.getBoolean("isExecutedSuccessfully") || !object.getString("CallResponseMessage").contentEquals("Planned"))
                                && (object.getBoolean("isExecutedSuccessfully") || !object.getString("CallResponseMessage").contentEquals("PreeDays"))
                                && (object.getBoolean("isExecutedSuccessfully") || !object.getString("CallResponseMessage").contentEquals("Not Allowed"))) {
                            // Failed calls with one of the messages above are left untouched
                            CallJsonToSend call = (CallJsonToSend) calls.get(object.getInt("CallNo"));

                            // This branch also runs when isExecutedSuccessfully is true but the
                            // message is not CallSaved, because every clause is then true; in that
                            // case the call is marked not saved.
                            db.openDatabase();
                            db.markCallNotSaved(call.getEntryid());
                            db.close();

                        }

                    }
                    // The cached-calls screen shows this as "Last Auto Synced".
                    appPreferences.edit().putString("lastSyncTimeCallExecution",
                            new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(Calendar.getInstance().getTime())).commit();
                } catch (JSONException e) {

                    // A parse failure skips the last-sync timestamp, while any calls already
                    // marked in the loop stay marked.
                    e.printStackTrace();
                }



            } catch (IOException e) {
                // Catches failures in creating or writing the file and in reading the response
                // body; other runtime errors, such as a CallNo out of range, fall through to the
                // next catch.
                Log.e("", "File write failed: " + e.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No result is produced, so onPostExecute receives null and does nothing.
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
        }
    }
}
