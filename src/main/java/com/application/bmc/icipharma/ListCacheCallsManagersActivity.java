/*
 * Lists the manager's locally stored calls and lets an unexecuted one be sent to the SOAP call
 * service. onCreate wires the close button and the row tap, then refresh reads the rows from the
 * shared store into calls, which the tap handler indexes by list position. A confirmed tap starts
 * SaveCallTask, which reorders the call's ~-separated fields, posts them with the stored bearer
 * token, marks the row Executed unless the reply is a refusal, and reloads the list. The calls
 * field and the adapter rows must always be replaced together so positions keep matching.
 */
package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.icipharma.Models.Calls;
import com.application.bmc.icipharma.data.SqliteDataStore;

import java.util.ArrayList;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

/**
 * The manager's saved calls (table CallLogsBm): each row shows the doctor, the times and whether
 * it was sent; tapping an unsent one sends it now.
 */
public class ListCacheCallsManagersActivity extends AppCompatActivity {

    public ListView listView;
    public SqliteDataStore database;
    /**
     * Rows from getCallLogsBm in list order; row i of the ListView is calls.get(i), so this is
     * only replaced in refresh, together with the adapter.
     */
    public ArrayList<Calls> calls;
    /**
     * Read by SaveCallTask for the bearer token written at login.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofcachedcalls);
        setTitle("Acme Ltd. -SFE-CRM # Saved Calls");
        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        // Shared store from MainApplication; every use here opens it and closes it right after the
        // read or write.
        database = MainApplication.dataStore;
        listView = (ListView) findViewById(R.id.list);
        // The reused layout's All/Planned/Unplanned filter is not offered here.
        findViewById(R.id.group).setVisibility(View.GONE);
        Button closeButton = (Button) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Calls call = calls.get(position);
                // Only a row whose _issend is exactly UnExecuted can be sent; Executed rows, or
                // any other status text, just get the toast.
                if (!call._issend.equals("UnExecuted")) {
                    Toast.makeText(getBaseContext(), "Call Already Saved", Toast.LENGTH_LONG).show();
                    return;
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(ListCacheCallsManagersActivity.this);
                dialog.setTitle(call._Docname);
                dialog.setMessage("Are you sure you want to execute this call now ?");
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A new task per confirmation, since an AsyncTask can run only once; the
                        // tapped call is its single parameter.
                        new SaveCallTask(ListCacheCallsManagersActivity.this).execute(call);
                    }
                });
                dialog.setNegativeButton("No", null);
                dialog.show();
            }
        });
        // Fills the list once at start; after a send that got a reply, onPostExecute calls refresh
        // again.
        refresh();
    }

    /**
     * Reloads the calls from the store and rebuilds the adapter; each row is three lines: doctor
     * name, start and end time, and send status.
     */
    public final void refresh() {
        database.openDatabase();
        calls = database.getCallLogsBm();
        database.close();
        ArrayList<String> rows = new ArrayList<>();
        for (Calls call : calls) {
            rows.add(call._Docname + "\nstart time : " + call._st + " end time: " + call._et + "\nIs Send: " + call._issend);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Sends one saved call by the same SOAP method as ManagersExecutionActivity. A call saved
     * offline keeps latitude and longitude at the end of its fields, a call saved after a failed
     * send keeps them in slots 26 and 27; both are sent in the slot order.
     */
    public final class SaveCallTask extends AsyncTask<Calls, Void, String> {
        public final ListCacheCallsManagersActivity activity;
        public final ProgressDialog progress;

        /**
         * Built with the activity as context and not cancellable, so it stays up until
         * onPostExecute removes it.
         */
        public SaveCallTask(ListCacheCallsManagersActivity activity) {
            this.activity = activity;
            progress = new ProgressDialog(activity);
            progress.setCancelable(false);
            progress.setMessage("Executing Call, please wait.");
        }

        @Override
        protected void onPreExecute() {
            progress.show();
        }

        @Override
        protected String doInBackground(Calls... saved) {
            Calls call = saved[0];
            // Limit -1 keeps trailing empty fields, so the array length and the fixed indexes
            // below hold even when the last fields are blank.
            String[] info = call._Parameter.split("~", -1);
            // A boolean text in slot 26 marks the offline layout, where the coordinates sit at 33
            // and 34; they are moved to 26 and 27 and fields 26 to 32 shift up two. Example:
            // fields a0 to a34 become a0 to a25, a33, a34, a26 to a32. That layout needs at least
            // 35 fields.
            if (info[26].equals("true") || info[26].equals("false")) {
                String[] ordered = new String[35];
                System.arraycopy(info, 0, ordered, 0, 26);
                ordered[26] = info[33];
                ordered[27] = info[34];
                System.arraycopy(info, 26, ordered, 28, 7);
                info = ordered;
            }
            // Property names in slot order: names[i] is sent with info[i], so this list and the
            // field layout must change together.
            String[] names = {"isPlanned", "date", "startTime", "docDetail", "endTime", "reason", "product1",
                    "product2", "product3", "product4", "sample1", "sampleQty1", "sample2", "sampleQty2", "sample3",
                    "sampleQty3", "reminder1", "reminder2", "reminder3", "jvflm", "jvslm", "coaching", "gift",
                    "giftQty", "callNotes", "employeeId", "lati", "longi", "Flag", "AppVersion", "MacAddress",
                    "ApplicationPackages", "executionDateTime", "jvspo", "ho"};
            // Turns off HTTP keep-alive for the process before the request, matching the
            // Connection: close header below.
            System.setProperty("http.keepAlive", "false");
            try {
                final String METHOD_NAME = "SaveCallForMobileFakeCallTracing_WithBMWork";
                SoapRequest request = new SoapRequest("http://www.crm-service.example/", METHOD_NAME);
                for (int i = 0; i < names.length; i++) {
                    // An activity property with value 6 is inserted just before product1, so the
                    // request carries 36 properties in this order; a field array shorter than 35
                    // throws here and ends in the failure path.
                    if (i == 6) {
                        request.addProperty("activity", "6");
                    }
                    request.addProperty(names[i], info[i]);
                }
                SoapEnvelope envelope = new SoapEnvelope();
                envelope.dotNet = true;
                envelope.bodyOut = request;
                ArrayList<HttpHeader> headers = new ArrayList<>();
                // The token saved at login; if none is stored the header carries only the Bearer
                // prefix.
                headers.add(new HttpHeader("Authorization", "Bearer " + prefs.getString("bearerToken", "")));
                headers.add(new HttpHeader("Connection", "close"));
                new HttpTransport(AppHelper.wsdlUrl).call("http://www.crm-service.example/" + METHOD_NAME, envelope, headers);
                String result = ((SoapResult) envelope.getResponse()).toString();
                // Access denied posts RefreshListRunnable and returns null, so onPostExecute shows
                // no toast and does not reload the list.
                if (result.contains("Access denied")) {
                    runOnUiThread(new RefreshListRunnable(this));
                    return null;
                }
                // These five replies are refusals and leave the row unexecuted; any other reply,
                // CallSaved or an unknown text alike, marks the stored row Executed by its _ID.
                if (!result.equals("Already Executed") && !result.equals("Meetingandleave") && !result.equals("Planned")
                        && !result.equals("PreeDays") && !result.equals("Not Allowed")) {
                    // The object is changed first so that the row written next carries the new
                    // status.
                    call._issend = "Executed";
                    database.openDatabase();
                    database.updateCallLogBm(call, String.valueOf(call._ID));
                    database.close();
                }
                // Refusal texts are returned too, so onPostExecute shows them to the user.
                return result;
            } catch (Exception e) {
                runOnUiThread(new ConnectFailedRunnable(this));
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Run in place rather than posted, since onPostExecute already runs on the UI thread.
            new DialogDismissRunnable(this).run();
            if (result != null) {
                // CallSaved is shown as a friendlier sentence, every other reply as received; the
                // list is reloaded so a new Executed status appears.
                Toast.makeText(getBaseContext(), result.equals("CallSaved") ? "Call Saved Successfully" : result, Toast.LENGTH_LONG).show();
                refresh();
            }
        }
    }
}
