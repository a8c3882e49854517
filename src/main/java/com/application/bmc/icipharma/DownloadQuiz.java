/*
 * Fetches the employee's quizzes for today from the server, stores them in the local SQLite store,
 * and lists them in a one-column RecyclerView. onCreate posts the employee id and today's date as
 * JSON. For each returned quiz it writes the quiz details, then its questions (each carrying a
 * Gson-serialized list of its matching answers), then its grading rows, opening and closing the
 * database around every single call. Once the store is filled, loadQuizzes reads the quiz details
 * back for the saved employee id and binds them to the adapter. BackgroundTask asks a SOAP service
 * whether a chosen quiz may run; if it may, the task opens either the resume screen or the start
 * screen.
 */
package com.application.bmc.icipharma;

import android.app.Activity;
import android.content.Context;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Adapters.QuizListAdapter;
import com.application.bmc.icipharma.Models.AnswersDataModel;
import com.application.bmc.icipharma.Models.GradingDataModel;
import com.application.bmc.icipharma.Models.QuestionsDataModel;
import com.application.bmc.icipharma.Models.QuizDetailsModel;
import com.application.bmc.icipharma.Models.QuizToResumeJson;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import header.HttpHeader;
import soap.SoapEnvelope;
import soap.SoapRequest;
import soap.SoapResult;
import transport.HttpTransport;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadQuiz extends AppCompatActivity {



    /**
     * SOAP action sent with the execution check in BackgroundTask; its method part must match the
     * METHOD_NAME used there.
     */
    public static final String SOAP_ACTION = "http://tempuri.org/" + "getCheckQuizExecutionAllowed";
    public Button downloadButton;

    public Activity activity;
    public ProgressDialog progressDialog;
    public RecyclerView quizList;

    /**
     * Raw list set by loadQuizzes to the QuizDetailsModel rows read from the database and handed
     * to the adapter.
     */
    public ArrayList quizzes;
    /**
     * Set only while answers are serialized in onCreate; listType is the Gson type for a List of
     * AnswersDataModel.
     */
    public Gson gson;
    public Type listType;


    public QuizListAdapter adapter;
    /**
     * Opened in onCreate from AppHelper.preferencesName. It supplies the "empid" used for every
     * server call and database query, and the "username" shown in the menu.
     */
    public SharedPreferences prefs;

    /**
     * Never held open; every read, create or insert in this class is wrapped in its own
     * openDatabase/close pair.
     */
    public SqliteDataStore database;

    /**
     * Hides seven items (refresh, sampledetails, unplan, att1, doclocreset, menuCachedData,
     * logout). Items not named here keep their inflated state. The welcome item is titled with the
     * stored username only when one is saved.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.doclocreset).setVisible(false);
        menu.findItem(R.id.menuCachedData).setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.logout);
        menuItem.setVisible(false);
        if (prefs.contains("username")) {
            String lgName = prefs.getString("username", null);
            menu.findItem(R.id.welcome).setTitle(lgName);
        }

        return true;
    }
    /**
     * Reads the stored quiz details for the saved empid, builds a new QuizListAdapter on them and
     * wires the download button. It must run after onCreate has set prefs, database, quizList and
     * downloadButton, or it throws a NullPointerException.
     */
    public void loadQuizzes(Activity activity){

        // JVM-wide system property, so it affects later platform HTTP connections anywhere in the
        // process, not only this screen's.
        System.setProperty("http.keepAlive", "false");

        this.activity = activity;

        // Keeps the display awake for as long as this window is showing.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        ArrayList<QuizDetailsModel> quizDetailsModels = new ArrayList<>();
        final ArrayList<QuestionsDataModel> questionsDataModels = new ArrayList<>();

            database.openDatabase();
            quizDetailsModels = database.getQuizDetails(prefs.getString("empid",""));
            database.close();
        // Calling loadQuizzes again replaces both the list and the adapter, so it always rebinds
        // from what is currently in the database.
        quizzes = quizDetailsModels;
        adapter = new QuizListAdapter(this,quizzes);
        // The start callback is empty; the row's Start button runs BackgroundTask through this listener.
        adapter.listener = new DownloadQuizListener() {
            @Override
            public void startQuiz(QuizDetailsModel model) {
            }

        };
        quizList.setAdapter(adapter);

        // Opens QuizActivity with no extras, unlike BackgroundTask, which passes QuizID,
        // QuizAssignedID and empId.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DownloadQuiz.this, QuizActivity.class));
            }
        });

    }

    /**
     * Builds the screen, then runs the quiz download inline before listing anything. A failed
     * request or an unreadable top-level response dismisses the progress dialog, opens
     * DayViewActivity and shows an error toast. A failure while storing quizzes is only logged,
     * and loadQuizzes is then skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_quiz);

        prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        database = new SqliteDataStore(this);

        TextView downloadText = (TextView) findViewById(R.id.tv_download);
        downloadButton = (Button) findViewById(R.id.downloadBtn);
        quizList = (RecyclerView) findViewById(R.id.listview);
        TextView alertText = (TextView) findViewById(R.id.alertText);

        // A grid with a span count of one lays the rows out as a single vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);

        quizList.setLayoutManager(manager);

        // If creating or showing the dialog throws, progressBar stays null, and each later
        // isShowing check ends in its surrounding catch.
        ProgressDialog progressBar = null;
        try {
            progressBar = new ProgressDialog(this);
            progressBar.setCancelable(false);
            progressBar.setCanceledOnTouchOutside(false);
            progressBar.setMessage("Loading Quiz, please wait.");
            progressBar.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        final ProgressDialog finalProgressBar = progressBar;



        String empId = prefs.getString("empid","");
        // Two-digit month and day, then a four-digit year, joined by hyphens, using the default
        // locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date date = Calendar.getInstance().getTime();
        String todayDate = dateFormat.format(date);

        try {
            //Preparing the request
            String url = AppHelper.sfeServerUrl + "SchdulerDayView.asmx" + "/getQuizDetails";
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url.trim());

            // The body has exactly two keys, empId and date.
            JSONObject json = new JSONObject();
            json.put("empId" , empId );
            json.put("date", todayDate);

            StringEntity se = new StringEntity( json.toString());

            se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");

            HttpResponse httpResponse = httpClient.execute(httpPost);
            Log.i("response",""+httpResponse.toString());
            String getResponse = EntityUtils.toString(httpResponse.getEntity());
            JSONObject jsonObject = new JSONObject(getResponse);
            // The payload arrives as the string value of "d" and is itself JSON text, parsed again
            // below. getString throws if "d" is absent, and that lands in the outer catch.
            String output = jsonObject.getString("d");
            Log.i("Output",""+getResponse);

            // A payload that is empty, "null" or "noplans" counts as no quizzes. The user goes
            // back to DayViewActivity, the store is left untouched and the list is never loaded.
            if (output == null || output.equals("noplans") || output.equals("null") || output.equals("")){

                try {
                    if (finalProgressBar.isShowing()) {
                        finalProgressBar.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                Intent i = new Intent(this,DayViewActivity.class);
                startActivity(i);
                Toast.makeText(this,"Error while getting Quiz",Toast.LENGTH_LONG).show();
                return;
            }

            // Dismissed before parsing, so the storage loop below runs with no dialog on screen.
            try {
                if (finalProgressBar.isShowing()) {
                    finalProgressBar.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {

                // A payload that is not a JSON array throws here, and the inner catch only logs
                // it.
                JSONArray quizArray = new JSONArray(output);

                // Both tables are created before any quiz row is inserted, each with its own
                // open/close pair.
                database.openDatabase();
                database.createQuizDetailsTable();
                database.close();

                database.openDatabase();
                database.createQuestionsTable();
                database.close();

                // One pass per quiz: store its details, then its questions with their answers,
                // then its grading rows.
                for (int i = 0; i < quizArray.length(); i++) {

                    JSONObject quiz = quizArray.getJSONObject(i);
                    QuizDetailsModel quizDetailsModel = new QuizDetailsModel();

                    // Every field is read with getString. A quiz lacking any of these keys throws
                    // and ends the whole loop, while rows already inserted for earlier quizzes
                    // stay stored.
                    quizDetailsModel.setID(quiz.getString("ID"));
                    quizDetailsModel.setAssignedQuizID(quiz.getString("assignedQuizID"));
                    quizDetailsModel.setFormName(quiz.getString("FormName"));
                    quizDetailsModel.setFormDescription(quiz.getString("FormDescription"));
                    quizDetailsModel.setFormTime(quiz.getString("FormTime"));
                    quizDetailsModel.setFormScore(quiz.getString("FormScore"));
                    quizDetailsModel.setTimeIn(quiz.getString("TimeIn"));
                    quizDetailsModel.setIsOneTimeScore(quiz.getString("IsOneTimeScore"));
                    quizDetailsModel.setDefaultScore(quiz.getString("DefaultScore"));
                    quizDetailsModel.setStartDate(quiz.getString("StartDate"));
                    quizDetailsModel.setEndDate(quiz.getString("EndDate"));
                    quizDetailsModel.setFinalAttemptDate(quiz.getString("FinalAttemptDate"));
                    quizDetailsModel.setRownumber(quiz.getString("rownumber"));
                    quizDetailsModel.setNumberOfQuestions(quiz.getString("NumberOfQuestions"));
                    // The employee id comes from preferences, not from the response, which ties
                    // the stored rows to the query loadQuizzes runs.
                    quizDetailsModel.setEmployeeId(empId);

                    database.openDatabase();
                    database.insertQuizDetails(quizDetailsModel);
                    database.close();


                    // QuestionsData, AnswersData and GradingData are arrays nested as strings, so
                    // each one needs a second JSON parse.
                    String QuestionsSet = quiz.getString("QuestionsData");
                    JSONArray questionsDataArray = new JSONArray(QuestionsSet);

                    String AnswersDataSet = quiz.getString("AnswersData");
                    JSONArray AnswersDataArray = new JSONArray(AnswersDataSet);

                    String GradingDataSet = quiz.getString("GradingData");
                    JSONArray gradingDataArray = new JSONArray(GradingDataSet);

                    for (int j = 0; j < questionsDataArray.length(); j++) {

                        JSONObject questionData = questionsDataArray.getJSONObject(j);
                        QuestionsDataModel questionsDataModel = new QuestionsDataModel();

                        questionsDataModel.setID(questionData.getString("ID"));
                        questionsDataModel.setQuestion(questionData.getString("Question"));
                        questionsDataModel.setQType(questionData.getString("QType"));
                        questionsDataModel.setPoints(questionData.getString("Points"));
                        questionsDataModel.setTime(questionData.getString("Time"));
                        // Both quiz ids come from the parent quiz object, linking each question to
                        // its quiz and its assignment.
                        questionsDataModel.setQuizAssignedId(quiz.getString("assignedQuizID"));
                        questionsDataModel.setQuizId(quiz.getString("ID"));
                        questionsDataModel.setEmployeeId(empId);

                        //Append Answer List

                        ArrayList<AnswersDataModel> answersDataModelArray = new ArrayList<>();

                        // Keeps this starting value if anything in the try block throws; the
                        // question is still inserted below.
                        String answers = "";

                        try {

                            if (!AnswersDataArray.equals("[]")) {
                                gson = new Gson();

                                // A TypeToken subclass keeps the generic element type at runtime,
                                // which Gson needs to serialize the list correctly.
                                listType = new AnswerListToken().getType();

                                // createAnswersTable runs once per question, before that
                                // question's answers are inserted.
                                database.openDatabase();
                                database.createAnswersTable();
                                database.close();

                                // Every answer of the quiz is scanned for each question, so 10
                                // questions and 40 answers make 400 comparisons. Only answers
                                // whose QuestionID equals this question's ID are kept.
                                for (int k = 0; k < AnswersDataArray.length(); k++) {

                                    JSONObject AnswersData = AnswersDataArray.getJSONObject(k);

                                    // Check Questions and Answers are belongs to each other
                                    if (questionsDataModel.getID().equals(AnswersData.getString("QuestionID"))) {
                                        AnswersDataModel answersDataModels = new AnswersDataModel();

                                        answersDataModels.setAnswerID(AnswersData.getString("ID"));
                                        answersDataModels.setQuestionID(AnswersData.getString("QuestionID"));
                                        answersDataModels.setAnswer(AnswersData.getString("Answer"));
                                        answersDataModels.setIsCorrect(AnswersData.getString("IsCorrect"));
                                        answersDataModels.setEmployeeId((empId));


                                        // Each matching answer goes into the list serialized onto
                                        // the question and is also inserted as its own answers
                                        // row.
                                        answersDataModelArray.add(answersDataModels);

                                        database.openDatabase();
                                        database.insertAnswer(answersDataModels);
                                        database.close();

                                    }
                                }
                            }

                            // Serializes the matched answers as a JSON array string; a question
                            // with no matching answers gets "[]".
                            answers = gson.toJson(answersDataModelArray, listType);
                        } catch (Exception e) {
                            // The error is caught per question, so one bad answer record does not
                            // stop the question from being stored.
                            String Msg = e.getLocalizedMessage();
                        }

                        questionsDataModel.setAnswer(answers);
                        database.openDatabase();
                        // Question rows are linked to their quiz through the quiz details' ID.
                        database.insertQuestion(questionsDataModel,quizDetailsModel.getID());
                        database.close();
                    }


                    // Grading table creation runs once per quiz, after that quiz's questions are
                    // stored.
                    database.openDatabase();
                    database.createGradingTable();
                    database.close();

                    // Grading rows get only their own ID, grade, score and the employee id; no
                    // quiz id is set on them here.
                    for (int k = 0; k < gradingDataArray.length(); k++) {

                        JSONObject GradingData = gradingDataArray.getJSONObject(k);


                        GradingDataModel GradingDataModels = new GradingDataModel();
                        GradingDataModels.setID(GradingData.getString("ID"));
                        GradingDataModels.setGrade(GradingData.getString("Grade"));
                        GradingDataModels.setScore(GradingData.getString("Score"));
                        GradingDataModels.setEmployeeId((empId));


                        database.openDatabase();
                        database.insertGrading(GradingDataModels);
                        database.close();


                    }


                }


                // Reached only when every quiz was stored without an exception. It lists what is
                // now in the database rather than the parsed response.
                loadQuizzes(this);

            }catch (Exception e){
                e.printStackTrace();
            }


        } catch (Exception e) {
            // Network errors, a body that is not JSON, or a missing "d" key end here and send the
            // user back to DayViewActivity.
            e.printStackTrace();

            try {
                if (finalProgressBar.isShowing()) {
                    finalProgressBar.dismiss();
                }
            }catch (Exception ee){
                ee.printStackTrace();
            }

            Intent i = new Intent(this,DayViewActivity.class);
            startActivity(i);
            Toast.makeText(this,"Error while getting Quiz",Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    /**
     * Selecting one of the hidden actions consumes the event and does nothing. menubottom opens
     * the shared bottom sheet; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.logout:
                return true;
            case R.id.refresh:return true;
            case R.id.sampledetails:return true;



            case R.id.menubottom:

                AppHelper.showBottomSheetMenu(DownloadQuiz.this);

                return true;
         case R.id.att1:return true;
            case R.id.unplan:
                return true;
         case R.id.doclocreset:
                return true;
         case R.id.menuCachedData:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** The start listener QuizListAdapter casts to: it hands its screen to the start task. */
    public class DownloadQuizListener implements QuizListAdapter.QuizStartListener {
        public final DownloadQuiz downloadQuiz = DownloadQuiz.this;

        public void startQuiz(QuizDetailsModel model) {
        }
    }

    /**
     * Checks with the SOAP service whether an assigned quiz may be taken, then routes to the
     * matching screen. Arguments must be passed in this order: assigned quiz id, quiz id, quiz
     * name. With fewer than three, indexing throws inside the try and the task only dismisses its
     * dialog.
     */
    public class BackgroundTask extends AsyncTask<String, Void, Void> {
        public final DownloadQuiz outer = DownloadQuiz.this;

        /**
         * Builds the activity's shared progressDialog on the given context. The dialog is shown in
         * onPreExecute and dismissed in onPostExecute, so each task replaces the dialog the
         * activity tracks.
         */
        public BackgroundTask(DownloadQuiz context) {
            super();
            ArrayList<ParentEvent> parentEventList = new ArrayList<>();
            try {

                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading Quiz Please Wait");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

            }
            catch(Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPreExecute() {
            try {
                // A failure to show the dialog is ignored, so the check still runs.
                progressDialog.show();
            } catch (Exception ex) {
            }
        }

        @Override
        public Void doInBackground(String... arg0) {
            // The task yields no value; onPostExecute uses only the fact that it has completed.
            Void result = null;

            try {

                String QuizAssignedId = arg0[0];
                String QuizId = arg0[1];
                String quizName = arg0[2];

                String METHOD_NAME = "getCheckQuizExecutionAllowed";
                String NAMESPACE = "http://tempuri.org/";
                SoapRequest request = new SoapRequest(NAMESPACE, METHOD_NAME);

                // Attachment Data
                request.addProperty("testassignId", QuizAssignedId);
                // Read from preferences at run time, the same key onCreate sends as empId.
                request.addProperty("empid", prefs.getString("empid", ""));

                // Envelope Part
                SoapEnvelope soapEnvelope = new SoapEnvelope();
                soapEnvelope.dotNet = true;

                soapEnvelope.bodyOut = request;


                // Targets the same scheduler service that onCreate calls, through its WSDL
                // address.
                String URL = AppHelper.sfeServerUrl + "SchdulerDayView.asmx?Wsdl";
                HttpTransport androidHttpTransport = new HttpTransport(URL);

                ArrayList<HttpHeader> headerList = new ArrayList<HttpHeader>();
                // Asks the server to close the connection after this single call.
                headerList.add(new HttpHeader("Connection", "close"));

                androidHttpTransport.call(SOAP_ACTION, soapEnvelope, headerList);

                // When the response is null, all routing is skipped and the task only dismisses
                // its dialog afterwards.
                SoapResult response = (SoapResult) soapEnvelope
                        .getResponse();

                if (response != null) {
                    // The response text is parsed as a JSON array of status objects; anything else
                    // throws into the catch.
                    String resultData = response.toString();
                    JSONArray jsonArray = new JSONArray(resultData);



                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject explrObject = jsonArray.getJSONObject(i);



                        // Only the exact values "Allowed" and "NotAllowed" lead to any action; any
                        // other ExecutionAllowed value is passed over.
                        if (explrObject.getString("ExecutionAllowed").contentEquals("Allowed")) {
                            database.openDatabase();
                            // Saved progress for this quiz, employee and assignment decides
                            // between resuming and starting fresh.
                            ArrayList<QuizToResumeJson> quizToResumeJsonArrayList = database.getQuizToResume(QuizId, prefs.getString("empid", ""), QuizAssignedId);
                            database.close();

                            Type listType = new QuizToResumeListToken().getType();
                            Gson gson = new Gson();
                            String QuizToResume = gson.toJson(quizToResumeJsonArrayList, listType);

                            // When saved progress exists, opens QuizQuestionActivity with the
                            // first saved row's TimeIn and FormTime and IsQuizStarted set to
                            // "yes". Otherwise opens QuizActivity with only the ids.
                            if (quizToResumeJsonArrayList.size() > 0) {
                                Intent i1 = new Intent(DownloadQuiz.this,QuizQuestionActivity.class);
                                i1.putExtra("QuizID",QuizId);
                                i1.putExtra("QuizAssignedID",QuizAssignedId);
                                i1.putExtra("TimeIn",quizToResumeJsonArrayList.get(0).getTimeIn());
                                i1.putExtra("FormTime",quizToResumeJsonArrayList.get(0).getFormTime());
                                i1.putExtra("FormName",quizName);
                                i1.putExtra("IsQuizStarted","yes");
                                i1.putExtra("empId",prefs.getString("empid", ""));
                                startActivity(i1);


                            } else {
                                Intent i1 = new Intent(DownloadQuiz.this, QuizActivity.class);
                                i1.putExtra("QuizID", QuizId);
                                i1.putExtra("QuizAssignedID", QuizAssignedId);
                                i1.putExtra("empId",prefs.getString("empid", ""));
                                startActivity(i1);
                            }
                            // Finishes this screen after either route, so Back does not return to
                            // the quiz list.
                            DownloadQuiz.this.finish();


                        }

                        else if (explrObject.getString("ExecutionAllowed").contentEquals("NotAllowed"))
                        {
                            // Toasts must be shown from the UI thread, so the not-allowed message
                            // is posted there from this background method.
                            runOnUiThread(new QuizNotAllowedToast(this));
                        }

                    }

                }
            } catch (Exception ex) {
                // SOAP and JSON errors are only logged; onPostExecute still runs and dismisses the
                // dialog.
                ex.printStackTrace();
            }

            return result;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                // The list is refreshed only when the dialog was still showing, which ties the
                // refresh to a normal run of this task.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }
}
