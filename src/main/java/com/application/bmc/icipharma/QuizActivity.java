/*
 * Shows the details of one assigned quiz and opens the question screen for it. onCreate reads the
 * quiz, assignment and employee ids from the launching intent and copies the matching rows of the
 * local QuizDetails table into models. It fills the four labels from the first row and wires the
 * start button to pass that row's data on to QuizQuestionActivity. The shared options menu is
 * inflated and then mostly hidden, with the stored username shown, and onResume checks the Google
 * Play services status each time the screen returns.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.icipharma.Models.QuizDetailsModel;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public TextView startButton;
    public SqliteDataStore dbHelper;
    public Bundle extras;
    /**
     * Filled from the intent extras in onCreate and used both as query filters and as extras for
     * the next screen.
     */
    public String quizId,quizAssignedId,employeeId;

    public TextView formNameView,formTypeView,formQuestionsView,formTimeView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        preferences = this.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        dbHelper = new SqliteDataStore(this);
        startButton = (TextView)findViewById(R.id.startQuiz);
        // getExtras() is null when the intent carried no extras, so an empty Bundle keeps the
        // reads below working; each missing key becomes an empty string, which is then bound into
        // the query as is.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        quizId = extras.getString("QuizID","");
        quizAssignedId = extras.getString("QuizAssignedID","");
        employeeId = extras.getString("empId","");
        formNameView = (TextView)findViewById(R.id.formName);
        formTypeView = (TextView)findViewById(R.id.formType);
        formQuestionsView = (TextView)findViewById(R.id.formQuestions);
        formTimeView = (TextView)findViewById(R.id.formTime);

        // The database must be open before dbHelper.db is queried, and it is closed again once
        // every row has been copied into models.
        dbHelper.openDatabase();
        final List<QuizDetailsModel> quizDetails = new ArrayList<>();
        // A null column list selects every column, so the indices read below depend on the table's
        // column order; the three ids bind to the placeholders in the order given.
        Cursor cursor = dbHelper.db.query("QuizDetails", null, "QuizID=? AND assignedQuizID=? AND EmployeeId=?",
                new String[]{quizId, quizAssignedId, employeeId}, null, null, null);
        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {
                QuizDetailsModel model = new QuizDetailsModel();
                // Index 0 is never read; each column from 1 to 14 maps to one model field.
                model.setID(cursor.getString(1));
                model.setAssignedQuizID(cursor.getString(14));
                model.setFormName(cursor.getString(2));
                model.setFormDescription(cursor.getString(3));
                model.setFormTime(cursor.getString(4));
                model.setFormScore(cursor.getString(5));
                model.setTimeIn(cursor.getString(6));
                model.setIsOneTimeScore(cursor.getString(7));
                model.setDefaultScore(cursor.getString(8));
                model.setStartDate(cursor.getString(9));
                model.setEndDate(cursor.getString(10));
                model.setRownumber(cursor.getString(11));
                model.setEmployeeId(cursor.getString(12));
                model.setNumberOfQuestions(cursor.getString(13));
                quizDetails.add(model);
            } while (cursor.moveToNext());
        }
        // The models already hold the values as strings, so closing the database here does not
        // affect what is displayed below.
        dbHelper.close();
        // With no matching row the screen stays open without a quiz.
        if (quizDetails.isEmpty())
            return;
        // Only the first row is shown, even when several rows match.
        formNameView.setText(quizDetails.get(0).getFormName());
        // The type label displays the score field.
        formTypeView.setText(quizDetails.get(0).getFormScore());
        formQuestionsView.setText(quizDetails.get(0).getNumberOfQuestions());
        // form time is stored in seconds
        int millisInput = Integer.parseInt(quizDetails.get(0).getFormTime());
        // Hours come from the full value, minutes from the remainder under an hour and seconds
        // from the remainder under a minute; for example, 3725 gives 3725 / 3600 = 1 hour, 125 /
        // 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as "01:02:05", and hours above 99 print
        // with more digits.
        int minutes = millisInput % 3600 / 60;
        int seconds = millisInput % 60;
        String hhmmss = String.format("%02d:%02d:%02d", millisInput / 3600, minutes, seconds);
        formTimeView.setText(hhmmss);
        // The listener reads the final quizDetails list captured here, so each click uses the
        // first row loaded in onCreate.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstelement = quizDetails.get(0).getEmployeeId();
                Intent intent = new Intent(QuizActivity.this,QuizQuestionActivity.class);
                intent.putExtra("QuizID",quizId);
                intent.putExtra("QuizAssignedID",quizAssignedId);
                // TimeIn, FormTime and FormName come from the first row, while the ids are the
                // ones passed into this screen.
                intent.putExtra("TimeIn",quizDetails.get(0).getTimeIn());
                intent.putExtra("FormTime",quizDetails.get(0).getFormTime());
                intent.putExtra("FormName",quizDetails.get(0).getFormName());
                intent.putExtra("empId",employeeId);
                startActivity(intent);
            }
        });
    }
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The shared menu resource holds items that do not apply here, so they are hidden each
        // time the menu is prepared.
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.doclocreset).setVisible(false);
        menu.findItem(R.id.menuCachedData).setVisible(false);


        MenuItem logoutItem = menu.findItem(R.id.logout);
        logoutItem.setVisible(false);
        // The welcome item shows the saved username when one is stored; otherwise it keeps its
        // title from the menu resource.
        if (preferences.contains("username")) {

            String name = preferences.getString("username", null);
            MenuItem welcomeItem = menu.findItem(R.id.welcome);
            welcomeItem.setTitle(name);
        }


        return true;
    }


    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so the check repeats whenever the screen comes back to the
        // foreground.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Only a status of exactly 2 enters here; 0 and every other code fall through with no
        // action.
        if (isAvailable != 0 && isAvailable == 2) {
            if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable,
                        this, 0);
                // The error dialog cannot be dismissed with back or by touching outside it, so the
                // user has to act on it; 0 is passed as its request code.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                // For a status that is not user-recoverable, the screen shows a toast and closes.
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
        }

    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear, and onPrepareOptionsMenu then hides most
        // of its items.
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            // Opens the shared bottom sheet menu with this activity as its context.
            case R.id.menubottom:
                AppHelper.showBottomSheetMenu(QuizActivity.this);
                return true;

            // Hidden items are consumed with no action instead of being passed to the superclass.
            case R.id.refresh:
                return true;
            case R.id.sampledetails:
                return true;
            case R.id.unplan:
                return true;
            case R.id.att1:
                return true;
            case R.id.doclocreset:
                return true;
            case R.id.logout:
                return true;
            case R.id.menuCachedData:
                return true;
            default:
                // Items not listed here fall through to AppCompatActivity's handling.
                return super.onOptionsItemSelected(item);

        }

    }
}
