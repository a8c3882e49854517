/*
 * Shows the quiz result layout and then checks whether any network reports a connected state.
 * Along the way, onCreate requests the shared preferences and builds a database open helper
 * without storing either one.
 */
package com.application.bmc.icipharma;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.icipharma.data.SqliteDataStore;

public class QuizResultActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        this.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        new SqliteDataStore.DatabaseOpenHelper(QuizResultActivity.this);
        Boolean online = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network array is scanned only when the service and the array are both present; the
        // loop stops at the first CONNECTED network and leaves online false when there is none.
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        online = true;
                        break;
                    }
                }
            }
        }

    }
}
