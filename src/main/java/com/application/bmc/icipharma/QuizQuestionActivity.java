/*
 * Runs one timed quiz attempt: it loads the questions, shows them one at a time as tappable answer
 * cards, records each choice, and submits the finished attempt to the server together with the
 * device location. On a fresh start, questions come shuffled from the local QuestionsData table
 * and a placeholder answer is stored per question. On a resume, questions and answers are rebuilt
 * from stored QuizExecution rows and the position saved in preferences. The lists questions and
 * answerJsons are index-aligned, and each card's tag carries the position and ids the click
 * handlers need. Once past the last question, checkLocationAndSubmit builds the payload and
 * SubmitQuizTask posts it off the UI thread, then shows a result dialog or a notice.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.application.bmc.icipharma.Models.AnswersDataModel;
import com.application.bmc.icipharma.Models.QuestionAndAnswerJson;
import com.application.bmc.icipharma.Models.QuestionAnswerModel;
import com.application.bmc.icipharma.Models.QuestionsDataModel;
import com.application.bmc.icipharma.Models.QuizResponseMessage;
import com.application.bmc.icipharma.Models.QuizSubmitJson;
import com.application.bmc.icipharma.Models.QuizToResumeJson;
import com.application.bmc.icipharma.data.SqliteDataStore;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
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
import java.util.Random;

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

/**
 * The activity is its own Play services connection callback and fused-location listener, so the
 * client built in onCreate reports back here and each fix lands in lastLocation for the submit
 * step.
 */
public class QuizQuestionActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public Location lastLocation;
    /**
     * Holds one answer record per question, index-aligned with questions, so position x answers
     * question x. Extra records for cb questions are appended past the end, so this list can be
     * longer than questions.
     */
    public ArrayList<QuestionAndAnswerJson> answerJsons;

    public Button submitButton;
    /**
     * These views are static, so they are shared through the class rather than the instance;
     * onCreate assigns them each time the activity is created.
     */
    public static TextView questionText, questionCounterText;
    public Bundle extras;
    public String quizId, quizAssignId, timeIn, formTime, isQuizStarted, formName;
    public String employeeId;
    public TextView selectedAnswerText;
    public LinearLayout answerLayout;
    /**
     * Questions in display order. The first field of a card tag is a position in this list and in
     * answerJsons.
     */
    public ArrayList<QuestionAnswerModel> questions;
    public Gson gson;
    public Type listType;
    public String macAddress, appVersion;
    /**
     * lastClickTime holds the previous click on a cb card for the 300 ms double-click test.
     * startTimer zeroes elapsedTime and otherTime for each question, and elapsedTime is what gets
     * stored as an answer's time taken.
     */
    public long lastClickTime = -1, elapsedTime = 0L, otherTime = 0L;
    /**
     * Position of the next question to show. showQuestion renders the question at this position
     * and then increments it, so afterwards it points one past the question on screen.
     */
    public int currentIndex = 0;
    public SqliteDataStore dataStore;
    public String executionDateTime;
    public SharedPreferences prefs;
    /**
     * responseText and statusLine are written by submitQuizData on the worker thread, holding the
     * raw reply body and HTTP status.
     */
    public String responseText = "";
    public StatusLine statusLine;
    public AlertDialog answerDialog;
    /**
     * questionIndex is the question currently on screen, used by onResume to restart its timer.
     * savedIndex is the counter last passed to startTimer.
     */
    public int savedIndex = 0, questionIndex = 0;
    public TextView timerText;
    public CircleProgressBar timerProgress;
    public CountDownTimer countDownTimer;

    /**
     * Set by showQuestion once currentIndex has reached the number of questions.
     */
    public boolean isLastQuestion = false;

    /**
     * Joins the text of every answer whose isCorrect is "1", each followed by a newline. For
     * example, answers Paris(1), Rome(0), Lyon(1) give "Paris\nLyon\n"; if none is marked correct
     * the result is "". The result becomes the last field of each card's tag.
     */
    public static String getCorrectAnswers(List<AnswersDataModel> answerRBList) {
        StringBuilder correctAnswers = new StringBuilder();

        for (int x = 0; x < answerRBList.size(); x++) {
            if (answerRBList.get(x).getIsCorrect().equals("1")) {
                correctAnswers.append(answerRBList.get(x).getAnswer()).append("\n");
            }
        }

        return correctAnswers.toString();
    }

    /**
     * Marks the clicked card as chosen and records the choice. The answer view's tag is split on
     * "~" into position, question id, answer id, isCorrect, points, question type, counter and
     * correct answers, and field 5 picks radio or letter styling. Then every card in answerLayout
     * is visited. For rb or blank questions the other cards are reset so only one stays
     * highlighted, while cb leaves them as they are so several can be on.
     */
    public static void selectAnswer(QuizQuestionActivity quizQuestionActivity, CardView cv, TextView selectedAnswerText, TextView textView1) {
        // For example, the tag "2~Q17~A3~1~5~rb~2~Paris\n" gives ids[0]="2" as the position,
        // ids[3]="1" for a correct answer, ids[4]="5" points and ids[5]="rb".
        String[] ids = selectedAnswerText.getTag().toString().split("~");

        if (ids[5].equals("rb")) {
            cv.setBackground(quizQuestionActivity.getResources().getDrawable(R.drawable.button_bg2));
            textView1.setBackground(quizQuestionActivity.getResources().getDrawable(R.drawable.radio_check_bg));
            selectedAnswerText.setTextColor(quizQuestionActivity.getResources().getColor(R.color.white));
            textView1.setTextColor(quizQuestionActivity.getResources().getColor(R.color.colorAccent));
        } else {
            cv.setBackground(quizQuestionActivity.getResources().getDrawable(R.drawable.button_bg2));
            selectedAnswerText.setTextColor(quizQuestionActivity.getResources().getColor(R.color.white));
            textView1.setTextColor(quizQuestionActivity.getResources().getColor(R.color.colorAccent));
            textView1.setBackground(quizQuestionActivity.getResources().getDrawable(R.drawable.round_bg2));
        }

        // Every child of answerLayout is a CardView built by showQuestion, so the casts below rely
        // on its layout: a LinearLayout holding the letter TextView at 0 and a
        // HorizontalScrollView wrapping the answer TextView at 1.
        for (int x = 0; x < quizQuestionActivity.answerLayout.getChildCount(); x++) {
            // Tags are compared by reference below. Each card got its own string from "card " +
            // index at runtime, so only the clicked card's tag is the same object, even though all
            // cards of one question share the same text.
            CardView cardView = (CardView) quizQuestionActivity.answerLayout.getChildAt(x);

            // Reset others
            if (cardView.getTag() != cv.getTag()) {
                LinearLayout linearLayout3 = (LinearLayout) cardView.getChildAt(0);
                TextView txtView = (TextView) linearLayout3.getChildAt(0);
                TextView answer = (TextView) ((HorizontalScrollView) linearLayout3.getChildAt(1)).getChildAt(0);

                // Field 0 of the tag is the question's position, so it indexes both questions and
                // answerJsons.
                QuestionAnswerModel question = quizQuestionActivity.questions.get(Integer.parseInt(answer.getTag().toString().split("~")[0]));
                QuestionAndAnswerJson json = quizQuestionActivity.answerJsons.get(Integer.parseInt(answer.getTag().toString().split("~")[0]));

                // Only single-choice types are reset here. A cb card keeps its highlight, so
                // several checkboxes can stay selected at once.
                if (question.getQuestionType().equals("rb") || question.getQuestionType().equals("blank")) {
                    quizQuestionActivity.resetCardView(cardView, answer, txtView, question);
                }
            } else {

                LinearLayout linearLayout3 = (LinearLayout) cardView.getChildAt(0);
                TextView txtView = (TextView) linearLayout3.getChildAt(0);
                TextView selectedAnswerText1 = (TextView) ((HorizontalScrollView) linearLayout3.getChildAt(1)).getChildAt(0);

                QuestionAnswerModel question = quizQuestionActivity.questions.get(Integer.parseInt(selectedAnswerText1.getTag().toString().split("~")[0]));

                // For single-choice questions, the record at the question's own position is
                // overwritten, so picking another option replaces the earlier one. The status is
                // "w" when isCorrect is "0" and "r" otherwise. The score takes the question's
                // points in both cases, and the time taken is elapsedTime at the click. For
                // example, "0~Q9~A4~0~10~rb~0~x" stores answer A4, status "w" and score "10", then
                // writes the record to QuizExecution.
                if (question.getQuestionType().equals("rb") || question.getQuestionType().equals("blank")) {
                    QuestionAndAnswerJson qAndA = quizQuestionActivity.answerJsons.get(Integer.parseInt(selectedAnswerText1.getTag().toString().split("~")[0]));
                    String ids1[] = selectedAnswerText1.getTag().toString().split("~");
                    qAndA.setQuestionId(ids1[1]);
                    qAndA.setAnswerId(ids1[2]);
                    if (ids1[3].equals("0")) {
                        qAndA.setQuestionStatus("w");
                    } else {
                        qAndA.setQuestionStatus("r");
                    }
                    qAndA.setIsUnanswered("0");
                    qAndA.setScore(ids1[4]);
                    qAndA.setTimeTaken(String.valueOf(quizQuestionActivity.elapsedTime));

                    quizQuestionActivity.dataStore.openDatabase();
                    quizQuestionActivity.dataStore.updateQuizExecution(qAndA, quizQuestionActivity.questions.get(Integer.parseInt(selectedAnswerText1.getTag().toString().split("~")[0])), quizQuestionActivity.quizId, quizQuestionActivity.quizAssignId, quizQuestionActivity.timeIn, quizQuestionActivity.formTime, quizQuestionActivity.employeeId);
                    quizQuestionActivity.dataStore.close();
                } else {
                    // For cb, findAnswerIndex returns the first record in list order that either
                    // already holds this question and answer, or holds this question with an empty
                    // answer id (the placeholder from loading or from a reset).
                    if (question.getQuestionType().equals("cb")) {
                        String questionId = selectedAnswerText1.getTag().toString().split("~")[1];
                        String answerId = selectedAnswerText1.getTag().toString().split("~")[2];
                        int index = quizQuestionActivity.findAnswerIndex(questionId, answerId, question.getQuestionType());

                        // A record that was found is filled and persisted the same way as a
                        // single-choice answer.
                        if (index != -1) {
                            QuestionAndAnswerJson qAndA = quizQuestionActivity.answerJsons.get(index);
                            String ids1[] = selectedAnswerText1.getTag().toString().split("~");
                            qAndA.setQuestionId(ids1[1]);
                            qAndA.setAnswerId(ids1[2]);
                            if (ids1[3].equals("0")) {
                                qAndA.setQuestionStatus("w");
                            } else {
                                qAndA.setQuestionStatus("r");
                            }
                            qAndA.setIsUnanswered("0");
                            qAndA.setScore(ids1[4]);
                            qAndA.setTimeTaken(String.valueOf(quizQuestionActivity.elapsedTime));
                            // Update the answers
                            quizQuestionActivity.dataStore.openDatabase();
                            quizQuestionActivity.dataStore.updateQuizExecution(qAndA, quizQuestionActivity.questions.get(Integer.parseInt(selectedAnswerText1.getTag().toString().split("~")[0])), quizQuestionActivity.quizId, quizQuestionActivity.quizAssignId, quizQuestionActivity.timeIn, quizQuestionActivity.formTime, quizQuestionActivity.employeeId);
                            quizQuestionActivity.dataStore.close();
                        } else {
                            // When there is no record to reuse, a new record is appended to
                            // answerJsons only and is not written to QuizExecution here. Its
                            // counter comes from tag field 6.
                            QuestionAndAnswerJson qAndA = new QuestionAndAnswerJson();
                            String ids1[] = selectedAnswerText1.getTag().toString().split("~");
                            qAndA.setQuestionId(ids1[1]);
                            qAndA.setAnswerId(ids1[2]);
                            qAndA.setScore(ids1[3]);
                            if (ids1[3].equals("0")) {
                                qAndA.setQuestionStatus("w");
                            } else {
                                qAndA.setQuestionStatus("r");
                            }
                            qAndA.setIsUnanswered("0");
                            qAndA.setScore(ids1[4]);
                            qAndA.setTimeTaken(String.valueOf(quizQuestionActivity.elapsedTime));
                            qAndA.setCounter(ids1[6]);

                            quizQuestionActivity.answerJsons.add(qAndA);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the SubmitQuizTask worker thread. It writes the submission JSON to a cache file,
     * posts that file to the quiz upload endpoint and parses the reply. Every outcome that needs
     * the screen is handed to runOnUiThread as a Runnable. On success it clears the saved counter
     * and the local QuizExecution rows, then shows the result dialog.
     */
    public static void submitQuizData(QuizQuestionActivity quizQuestionActivity, String jsonData) {
        int i;
        HttpClient client;
        HttpPost httpPost;
        InputStream is;
        String line, result;
        StringBuilder sb;
        File f;
        FileOutputStream fos;
        BufferedReader reader;
        String fileName;
        Runnable notifier;

        try {
            // Create a temporary file to send data
            fileName = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime()) + "_" + quizQuestionActivity.prefs.getString("empid", null);
            // The file name is the current time in the pattern MMddyyyyhhmmss (hh is the 12-hour
            // clock), then "_" and the "empid" preference, placed under getExternalCacheDir. A
            // stale file with the same name is deleted first, so the upload holds only this JSON.
            f = new File(quizQuestionActivity.getExternalCacheDir(), fileName + ".txt");

            // Delete if already exist
            if (f.exists()) {
                f.delete();
            }

            // Create file
            f.createNewFile();

            // Write json data on file
            fos = new FileOutputStream(f);
            try {
                // getBytes encodes with the platform default charset.
                fos.write(jsonData.getBytes());
            } finally {
                fos.close();
            }

            // The same file name travels in the URL path, while the file's contents go as the
            // request body.
            String postUrl = AppHelper.baseUrl + "/Webservice/MobileService.svc/UploadQuizData/" + fileName + ".txt";

            // Submit data to server
            httpPost = new HttpPost(postUrl.trim());
            httpPost.setHeader("Content-type", "application/json");
            // The header declares application/json, while the FileEntity is created with the
            // "text/plain" content type.
            httpPost.setEntity(new FileEntity(f, "text/plain"));

            client = new DefaultHttpClient();
            try {
                HttpResponse response = client.execute(httpPost);
                Log.i("response", "" + response.toString());

                //Get result
                HttpEntity entity = response.getEntity();
                quizQuestionActivity.statusLine = response.getStatusLine();
                is = entity.getContent();
                reader = new BufferedReader(new InputStreamReader(is));
                sb = new StringBuilder();
                // Lines are concatenated without their line breaks.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                quizQuestionActivity.responseText = sb.toString();

                // Drops the first and last characters of the body, the quotes around a JSON string
                // reply, so "\"[{...}]\"" becomes "[{...}]". An empty body makes deleteCharAt
                // throw; that lands in the generic catch below and reports through
                // CrashReportRunnable.
                result = sb.deleteCharAt(0).deleteCharAt(sb.length() - 1).toString();

                try {
                    // Delete data file
                    if (f.exists()) {
                        // The cache file is removed only on this path, after a body was read. If
                        // execute or reading throws, the file stays in the cache.
                        f.delete();
                    }

                    // Convert to JSON object
                    JSONArray jsonArray = new JSONArray(
                            URLDecoder.decode(
                                    result.replace("\\\"", "\"")
                                            .replaceAll("\\\\\"", "\""), "UTF-8"));

                    // The reply text was unescaped (\" to ") and URL-decoded as UTF-8 before
                    // parsing. Each object in the array is handled by its isExecutedSuccessfully
                    // flag.
                    for (i = 0; i < jsonArray.length(); i++) {
                        JSONObject quizResp = jsonArray.getJSONObject(i);
                        if (quizResp.getBoolean("isExecutedSuccessfully")) {
                            quizQuestionActivity.listType = new TypeToken<ArrayList<QuizResponseMessage>>() {
                            }.getType();
                            ArrayList<QuizResponseMessage> items = quizQuestionActivity.gson.fromJson(quizResp.getString("QuizResponseMessage"), quizQuestionActivity.listType);

                            // Removing "counter~" + quizId means a later launch has no saved
                            // position for this quiz.
                            SharedPreferences.Editor editor1 = quizQuestionActivity.prefs.edit();
                            editor1.remove("counter~" + quizQuestionActivity.quizId);
                            editor1.apply();

                            quizQuestionActivity.dataStore.openDatabase();
                            // Local execution rows are cleared once the server has accepted the
                            // attempt.
                            quizQuestionActivity.dataStore.clearQuizExecution();
                            quizQuestionActivity.dataStore.close();

                            // The result dialog receives the raw QuizResponseMessage string and
                            // the question count, for example "10" for ten questions.
                            Bundle bundle = new Bundle();
                            bundle.putString("QuizResponseMessage", quizResp.getString("QuizResponseMessage"));
                            bundle.putString("TotalQuestion", String.valueOf(quizQuestionActivity.questions.size()));
                            FragmentManager fm = quizQuestionActivity.getSupportFragmentManager();

                            Frag_QuizResult dialog = Frag_QuizResult.newInstance();
                            dialog.setArguments(bundle);
                            dialog.show(fm, "fragment_edit_name");
                        } else {
                            // Failed
                            if (!quizResp.getBoolean("isExecutedSuccessfully") && quizResp.getString("CallResponseMessage").contentEquals("Already Executed")) {
                                // Each failure text has its own notice: "Already Executed",
                                // "Planned", "PreeDays", "Not Allowed" and "Meetingandleave". They
                                // are compared with contentEquals, so case and spacing must match
                                // exactly. Any other text gives QuizWaitingNotifier. A missing
                                // CallResponseMessage key makes getString throw a JSONException,
                                // which is caught below.
                                notifier = new QuizDoneNotice(quizQuestionActivity);
                            } else {
                                if (!quizResp.getBoolean("isExecutedSuccessfully") && quizResp.getString("CallResponseMessage").contentEquals("Planned")) {
                                    notifier = new QuizAlreadyPlannedNotice(quizQuestionActivity);
                                } else {
                                    if (!quizResp.getBoolean("isExecutedSuccessfully") && quizResp.getString("CallResponseMessage").contentEquals("PreeDays")) {
                                        notifier = new QuizPreviousDaysNotice(quizQuestionActivity);
                                    } else {
                                        if (!quizResp.getBoolean("isExecutedSuccessfully") && quizResp.getString("CallResponseMessage").contentEquals("Not Allowed")) {
                                            notifier = new QuizDateBlockedNotifier(quizQuestionActivity);
                                        } else {
                                            if (!quizResp.getBoolean("isExecutedSuccessfully") && quizResp.getString("CallResponseMessage").contentEquals("Meetingandleave")) {
                                                notifier = new QuizLeaveNotifier(quizQuestionActivity);
                                            } else {
                                                notifier = new QuizWaitingNotifier(quizQuestionActivity);
                                            }
                                        }
                                    }
                                }
                            }
                            quizQuestionActivity.runOnUiThread(notifier);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or a missing key ends up here, and ErrorReportTask is run on
                    // the UI thread.
                    quizQuestionActivity.runOnUiThread(new ErrorReportTask(quizQuestionActivity, e));
                }

            } catch (IOException e1) {
                // An IOException from execute or from reading the body goes to
                // ErrorReportRunnable. Any other error in this block goes to CrashReportRunnable.
                notifier = new ErrorReportRunnable(quizQuestionActivity, e1);
                quizQuestionActivity.runOnUiThread(notifier);
            } catch (Exception e) {
                quizQuestionActivity.runOnUiThread(new CrashReportRunnable(quizQuestionActivity, e));
            }
        } catch (IOException e) {
            // The outer handlers catch failures from creating or writing the cache file and from
            // building the request.
            notifier = new IoErrorReportRunnable(quizQuestionActivity, e);
            quizQuestionActivity.runOnUiThread(notifier);
        } catch (Exception e) {
            notifier = new QuizExceptionReportRunnable(quizQuestionActivity, e);
            quizQuestionActivity.runOnUiThread(notifier);
        }
    }

    /**
     * Renders the question at currentIndex as a column of answer cards, starts its timer, then
     * advances currentIndex. Once currentIndex equals the number of questions, it submits instead.
     * Either way it attaches a fresh submit button listener. Any exception is printed and
     * swallowed, leaving the screen as it was.
     */
    public void showQuestion() {
        try {
            // Letters label non-rb answers in order, so alphabet[i] throws past the 26th answer.
            final String alphabet[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            if (currentIndex != this.questions.size()) {
                // An index beyond the list shows and submits nothing; only the submit listener is
                // set.
                if (currentIndex < this.questions.size()) {
                    questionIndex = currentIndex;
                    int finalCurrentIndex = currentIndex;
                    questionText.setText("Q : " + (finalCurrentIndex + 1) + " " + this.questions.get(finalCurrentIndex).getQuestion());
                    questionCounterText.setText((finalCurrentIndex + 1) + "/" + questions.size());
                    // The time is stored in seconds as a string, so "45" gives 45000 ms. The
                    // multiplication is done in int before widening to long.
                    long time_to_answer = Integer.parseInt(this.questions.get(finalCurrentIndex).getTime()) * 1000;
                    // startTimer also stores currentIndex as this quiz's resume counter.
                    startTimer(currentIndex, time_to_answer);
                    this.listType = new TypeToken<List<AnswersDataModel>>() {
                    }.getType();
                    // The question's answers are a JSON array string, which Gson turns into a list
                    // of AnswersDataModel.
                    List<AnswersDataModel> answerRBList = this.gson.fromJson(this.questions.get(finalCurrentIndex).getAnswers(), this.listType);

                    for (int i = 0; i < answerRBList.size(); i++) {
                        CardView cv = new CardView(this, null);
                        // Each card is 600 x 50 dp, converted to pixels for the display's density.
                        LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 600,
                                getResources().getDisplayMetrics())), Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 50,
                                getResources().getDisplayMetrics())));
                        cardViewParams.setMargins(0, 10, 0, 0);
                        cv.setRadius(5);
                        cv.setLayoutParams(cardViewParams);
                        cv.setBackground(getResources().getDrawable(R.drawable.background_shape));
                        // Every card of this question gets the same tag text.
                        cv.setTag("card " + currentIndex);

                        LinearLayout linearLayout = new LinearLayout(this);
                        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linLayoutParam.setMargins(5, 5, 0, 0);
                        linearLayout.setLayoutParams(linLayoutParam);

                        //-----------
                        TextView txtView1 = new TextView(this);
                        // contains("rb") picks the radio styling with no letter; every other type
                        // gets a round badge lettered A, B, C and so on.
                        if (this.questions.get(finalCurrentIndex).getQuestionType().contains("rb")) {
                            LinearLayout.LayoutParams textView1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textView1Params.setMargins(10, 5, 5, 5);
                            txtView1.setLayoutParams(textView1Params);
                            txtView1.setBackgroundResource(R.drawable.radio_uncheck_bg);
                            txtView1.setGravity(Gravity.CENTER);
                            txtView1.setTextColor(getResources().getColor(R.color.white));
                            txtView1.setTextSize(25);
                            txtView1.setTag("txt1 " + currentIndex);

                        } else {
                            LinearLayout.LayoutParams textView1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textView1Params.setMargins(10, 5, 5, 5);
                            txtView1.setLayoutParams(textView1Params);
                            txtView1.setBackgroundResource(R.drawable.round_bg1);
                            txtView1.setGravity(Gravity.CENTER);
                            txtView1.setTextColor(getResources().getColor(R.color.white));
                            txtView1.setTextSize(25);
                            txtView1.setText(alphabet[i]);
                            txtView1.setTag("txt1 " + currentIndex);
                        }

                        //-----------
                        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
                        LinearLayout.LayoutParams horizontalScrollViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        horizontalScrollViewParams.setMargins(10, 0, 10, 0);
                        horizontalScrollView.setLayoutParams(horizontalScrollViewParams);
                        horizontalScrollView.setHorizontalScrollBarEnabled(false);

                        selectedAnswerText = new TextView(this);
                        LinearLayout.LayoutParams textView2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView2Params.setMargins(10, 5, 5, 5);
                        selectedAnswerText.setPadding(15, 5, 5, 5);
                        txtView1.setLayoutParams(textView2Params);

                        selectedAnswerText.setGravity(Gravity.CENTER);
                        selectedAnswerText.setHorizontallyScrolling(true);
                        selectedAnswerText.setTextSize(20f);
                        selectedAnswerText.setText(answerRBList.get(i).getAnswer());
                        // The tag carries eight "~"-separated fields: position, question id,
                        // answer id, isCorrect, points, question type, counter and correct-answer
                        // text. A "~" inside the correct-answer text would add fields after the
                        // eighth, but fields 0 to 6, the ones read by the handlers, stay in place.
                        selectedAnswerText.setTag(currentIndex + "~" + this.questions.get(finalCurrentIndex).getQuestionID() + "~"
                                + answerRBList.get(i).getAnswerID() + "~" + answerRBList.get(i).getIsCorrect() + "~"
                                + this.questions.get(finalCurrentIndex).getPoints() + "~" + this.questions.get(finalCurrentIndex).getQuestionType()+"~"
                                + this.questions.get(finalCurrentIndex).getCounter() + "~"
                                + getCorrectAnswers(answerRBList));
                        // Each card keeps its own answer view for the click handler
                        final TextView answerText = selectedAnswerText;

                        horizontalScrollView.addView(selectedAnswerText);
                        linearLayout.addView(txtView1, 0);
                        linearLayout.addView(horizontalScrollView, 1);
                        cv.addView(linearLayout, 0);

                        this.answerLayout.addView(cv);

                        // For cb questions, a click within 300 ms of the previous one counts as a
                        // double click and deselects the card through resetCardView; a slower
                        // click selects it. For every other type, each click selects.
                        cv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (questions.get(Integer.parseInt(answerText.getTag().toString().split("~")[0])).getQuestionType().equals("cb")) {
                                    long clickTime = System.currentTimeMillis();
                                    // For example, clicks at 1000 and 1200 ms are 200 ms apart, so
                                    // the second deselects. Clicks at 1000 and 1400 ms are too far
                                    // apart, so the second selects.
                                    if (clickTime - lastClickTime < 300) {// double click detected
                                        lastClickTime = -1;
                                        TextView selectedAnswerText = answerText;
                                        QuestionAnswerModel question = QuizQuestionActivity.this.questions.get(Integer.parseInt(selectedAnswerText.getTag().toString().split("~")[0]));
                                        QuestionAndAnswerJson json = answerJsons.get(Integer.parseInt(answerText.getTag().toString().split("~")[0]));

                                        resetCardView(cv, selectedAnswerText, txtView1, question);
                                    } else {
                                        selectAnswer(QuizQuestionActivity.this, cv, answerText, txtView1);
                                    }
                                    // Every cb click stores its own time, so the next click is
                                    // measured from this one.
                                    lastClickTime = clickTime;
                                } else {
                                    selectAnswer(QuizQuestionActivity.this, cv, answerText, txtView1);
                                }
                            }
                        });
                    }

                    ArrayList<QuestionAndAnswerJson> jsonArrCheckBoxAnswer = new ArrayList<>();
                    // The index advances only after the cards are built, so the tags above carry
                    // the position of the question being shown.
                    this.currentIndex++;
                }
            } else {
                // This branch is reached only when currentIndex equals the number of questions, so
                // isLastQuestion ends up true.
                if (this.currentIndex == questions.size()) {
                    isLastQuestion = true;
                } else {
                    isLastQuestion = false;
                }

                // Submission starts as soon as the last question has been passed.
                checkLocationAndSubmit();
            }

            // A new listener is created and attached on every call.
            submitButton.setOnClickListener(new SubmitClickListener(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Gates submission on location permission, location services, a network and a known location,
     * then builds the payload and starts SubmitQuizTask. Each failed gate stops the submission.
     * Missing permission returns silently, disabled services show a blocking alert, and no network
     * or no location shows a toast and opens DayViewActivity.
     */
    public void checkLocationAndSubmit() {
        if (this.answerDialog != null
                && this.answerDialog.isShowing()) {
            this.answerDialog.dismiss();
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

            return;
        }

        // A last GPS fix, if there is one, replaces any fused fix from onLocationChanged. If it is
        // null, lastLocation keeps whatever the fused updates delivered, possibly nothing.
        Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (gpsLocation != null) {
            lastLocation = gpsLocation;
        }

        // Check if location services is active
        int locationMode = 0;
        // If the setting can't be read, locationMode stays 0 and counts as disabled.
        try {
            locationMode = Settings.Secure.getInt(
                    this.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Only modes 1 and 3 count as enabled; 0, 2 or any other value shows the alert.
        boolean locationEnabled = (locationMode == 1) || (locationMode == 3);

        if (!locationEnabled) {
            // notify user
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location Services Not Active");
            builder.setMessage("Please enable Location Services and GPS");

            // OK opens the location settings screen and finishes the quiz screen.
            builder.setPositiveButton(
                    "OK",
                    (dialogInterface, i) -> {
                        // Show location settings when the user acknowledges the alert dialog
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        finish();

                    });

            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            // The key listener returns true for BACK and so consumes it. Together with the cancel
            // flags above, this leaves OK as the only way out of the dialog.
            alertDialog.setOnKeyListener((arg0, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

            alertDialog.dismiss();
            alertDialog.show();

            return;
        }

        // Check if there is connection
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Any single network in the CONNECTED state is enough.
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int x = 0; x < networkInfo.length; x++) {
                    if (networkInfo[x].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }

        if (isConnected) {
            if (lastLocation != null) {
                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();
                executionDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                // Totals run over all answer records. Time adds every non-empty timeTaken, and
                // points add the scores of records not marked "w". For example, records (time
                // "12", score "5", r), (time "", score "", w) and (time "8", score "5", w) give
                // timeTaken 20 and points 5.
                int timeTaken = 0, points = 0;

                for (int x = 0; x < answerJsons.size(); x++) {
                    if (answerJsons.get(x).getTimeTaken().equals("")) {
                        timeTaken += 0;
                    } else {
                        timeTaken += Integer.parseInt(answerJsons.get(x).getTimeTaken());
                    }

                    if (answerJsons.get(x).getScore().equals("")
                            || answerJsons.get(x).getQuestionStatus().equals("w")) {
                        points += 0;
                    } else {
                        points += Integer.parseInt(answerJsons.get(x).getScore());
                    }
                }

                Type listType = new TypeToken<ArrayList<QuestionAndAnswerJson>>() {
                }.getType();
                // The answers are serialized to a JSON string first and stored inside the submit
                // object, so the server gets them as a string field nested within the outer JSON.
                String jsonData = this.gson.toJson(answerJsons, listType);

                Type quizType = new TypeToken<ArrayList<QuizSubmitJson>>() {
                }.getType();

                ArrayList<QuizSubmitJson> quizSubmitJsons = new ArrayList<>();
                QuizSubmitJson json = new QuizSubmitJson();
                // The employee id here comes from the "empid" preference, while the local tables
                // are keyed by the "empId" intent extra.
                json.setEmployeeId(this.prefs.getString("empid", ""));
                json.setQuizTestId(this.quizId);
                json.setQuizTestAssignId(this.quizAssignId);
                json.setTimeTaken(String.valueOf(timeTaken));
                json.setScore(String.valueOf(points));
                json.setQuestionAnswerJson(jsonData);
                // Coordinates are sent as the String.valueOf form of the doubles.
                json.setLatitude(String.valueOf(latitude));
                json.setLongitude(String.valueOf(longitude));
                json.setMacaddress(macAddress);
                json.setExecutionDateTime(executionDateTime);
                json.setAppVersion(appVersion);

                quizSubmitJsons.add(json);

                // The outer payload is a one-element array holding this submit object.
                String quizJsonData = this.gson.toJson(quizSubmitJsons, quizType);
                new SubmitQuizTask(this, quizSubmitJsons.get(0)).execute(quizJsonData);
            } else {
                // Location not found
                Toast.makeText(this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                // DayViewActivity is started without finishing the quiz screen.
                startActivity(new Intent(this, DayViewActivity.class));
            }
        } else {
            // No connection!
            Toast.makeText(this, "No Internet Found", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, DayViewActivity.class));
        }
    }

    /**
     * Reads this quiz assignment's rows from QuestionsData and returns them in random order.
     * Columns are read by position 2 to 9, so the method depends on the table's column order.
     * counterData records the load order before shuffling.
     */
    public ArrayList<QuestionsDataModel> getShuffledQuestions() {
        this.dataStore.openDatabase();
        ArrayList<QuestionsDataModel> shuffledResult = new ArrayList<>();
        ArrayList<QuestionsDataModel> orderedResult = new ArrayList<>();

        // Load the stored questions of this quiz assignment
        Cursor cursor = this.dataStore.db.query("QuestionsData", null, "QuizID=? AND EmployeeId=? AND QuizAssignID=?",
                new String[]{this.quizId, employeeId, quizAssignId}, null, null, null);
        // With no matching rows, both lists stay empty and an empty list is returned.
        if (cursor.moveToFirst()) {
            int counter = 0;
            do {
                QuestionsDataModel question = new QuestionsDataModel();
                question.setCounterData(counter);
                question.setID(cursor.getString(2));
                question.setQuestion(cursor.getString(3));
                question.setQType(cursor.getString(4));
                question.setPoints(cursor.getString(5));
                question.setTime(cursor.getString(6));
                question.setAnswer(cursor.getString(7));
                question.setEmployeeId(cursor.getString(8));
                question.setQuizAssignedId(cursor.getString(9));
                orderedResult.add(question);
                counter++;
            } while (cursor.moveToNext());
        }
        this.dataStore.close();

        // Each pass draws a random remaining question, appends it and removes it from the pool,
        // which gives a uniformly random order. For example, with [a,b,c], drawing 1 gives b, then
        // drawing 0 from [a,c] gives a, leaving c, so the result is b,a,c.
        Random rand = new Random();
        int size = orderedResult.size();

        for (int x = 0; x < size; x++) {
            int index = rand.nextInt(orderedResult.size());
            shuffledResult.add(orderedResult.get(index));
            orderedResult.remove(index);
        }

        return shuffledResult;
    }

    /**
     * Once the fused client connects, location updates are requested if either fine or coarse
     * permission is held. If neither is held, permission is asked for instead, and updates wait
     * for a later connection.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            // Permission has not been granted. Request it, after saying why when a rationale is due.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !CompatUtils.shouldShowLocationRationale(this)) {
                // Request code 20 identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 20);
            } else {
                CompatUtils.explainAndRequestLocation(this, "Location is sent with the quiz");
            }
        } else {
            // Fixes arrive in onLocationChanged at the rate set by locationRequest in onCreate.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    /**
     * Reads the quiz identity from the intent extras and builds questions and answerJsons, either
     * from stored QuizExecution rows (resume) or from shuffled QuestionsData (fresh), then shows
     * the next question. The path depends only on whether the "IsQuizStarted" extra is present,
     * not on its value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instantiate some variables
        setContentView(R.layout.activity_quiz_question);

        // The client and request are built only when checkPlayServices returns true. Otherwise
        // apiClient stays null and onStart skips connecting.
        if (checkPlayServices()) {
            synchronized (this) {
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
                builder.addConnectionCallbacks(this);
                builder.addOnConnectionFailedListener(this);
                builder.addApi(LocationServices.API);

                apiClient = builder.build();
            }
            locationRequest = new LocationRequest();
            // Asks for a fix every 7 s, no faster than every 2.5 s, at high accuracy, and stops
            // after 3 fixes.
            this.locationRequest.setInterval(7 * 1_000);
            this.locationRequest.setFastestInterval(2_500);
            this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            this.locationRequest.setNumUpdates(3);
        }

        this.submitButton = (Button) findViewById(R.id.submit);
        this.prefs = getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        this.dataStore = new SqliteDataStore(this);

        this.extras = getIntent().getExtras();
        this.quizId = this.extras.getString("QuizID", "");
        this.quizAssignId = this.extras.getString("QuizAssignedID", "");
        this.timeIn = this.extras.getString("TimeIn", "");
        this.formTime = this.extras.getString("FormTime", "");
        this.isQuizStarted = this.extras.getString("IsQuizStarted", null);
        this.formName = this.extras.getString("FormName", "");
        this.employeeId = this.extras.getString("empId", "");

        this.questionCounterText = findViewById(R.id.questionOutOff);
        this.questionText = (TextView) findViewById(R.id.question);
        this.answerLayout = (LinearLayout) findViewById(R.id.answerLayout);

        // macAddress actually holds ANDROID_ID, which is sent as the submission's mac address.
        this.macAddress = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        this.gson = new Gson();

        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }

        appVersion = packageInfo.versionName;

        // Instantiate answers
        answerJsons = new ArrayList<>();
        currentIndex = 0;

        if (this.isQuizStarted != null) {
            // Quiz has resumed - resume execution
            try {
                // Load questions
                this.questions = new ArrayList<>();
                ArrayList<QuestionsDataModel> fetchedQuestions = new ArrayList<>();
                ArrayList<QuestionAndAnswerJson> answerJsons = new ArrayList<>();

                dataStore.openDatabase();
                // Each stored row becomes one answer record and one question, in the order
                // returned, so answerJsons and questions stay index-aligned.
                ArrayList<QuizToResumeJson> json = dataStore.getQuizToResume(quizId, employeeId, quizAssignId);
                dataStore.close();

                Type listType = new TypeToken<List<QuizToResumeJson>>() {
                }.getType();
                String jsonResumeData = this.gson.toJson(json, listType);

                for (int x = 0; x < json.size(); x++) {
                    QuestionAndAnswerJson quizJsonAnswers = new QuestionAndAnswerJson();
                    quizJsonAnswers.setQuestionId(json.get(x).getQuestionId());
                    quizJsonAnswers.setAnswerId(json.get(x).getAnswerId());
                    quizJsonAnswers.setIsUnanswered(json.get(x).getIsUnanswered());
                    quizJsonAnswers.setQuestionStatus(json.get(x).getQuestionStatus());
                    quizJsonAnswers.setTimeTaken(json.get(x).getTimeTaken());
                    quizJsonAnswers.setScore(json.get(x).getScore());
                    quizJsonAnswers.setCounter(json.get(x).getCounter());

                    this.answerJsons.add(quizJsonAnswers);

                    QuestionAnswerModel question = new QuestionAnswerModel();
                    question.setQuestion(json.get(x).getQuestion());
                    question.setQuestionID(json.get(x).getQuestionId());
                    question.setTime(json.get(x).getTime());
                    question.setQuestionType(json.get(x).getQuestionType());
                    question.setPoints(json.get(x).getPoints());
                    question.setCounter(json.get(x).getCounter());
                    question.setAnswers(json.get(x).getAnswers());
                    questions.add(question);
                }

                // The resume counter is the index last passed to startTimer, and adding 1
                // continues after the question that was on screen. For example, a saved 3 shows
                // position 4 as "Q : 5". The question that was left keeps whatever its record
                // held.
                this.currentIndex = prefs.getInt("counter~" + this.quizId, 0);
                this.currentIndex += 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fresh execution
            this.dataStore.openDatabase();
            // A fresh start deletes execution rows left over for this quiz, assignment and
            // employee, so the inserts below don't mix with an earlier attempt.
            this.dataStore.db.delete("QuizExecution", "QuizId=? AND QuizAssignedID=? AND EmployeeId=?",
                    new String[]{this.quizId, this.quizAssignId, employeeId});
            this.dataStore.close();

            try {
                ArrayList<QuestionsDataModel> questionsDataModels = new ArrayList<>();
                this.questions = new ArrayList<>();
                questionsDataModels = getShuffledQuestions();

                for (int x = 0; x < questionsDataModels.size(); x++) {
                    // Each question starts as a placeholder: empty answer, unanswered "1", status
                    // "w", empty time and score, and counter set to its position. A question never
                    // answered is submitted in this state and adds no time and no points.
                    QuestionAndAnswerJson jsonData = new QuestionAndAnswerJson();
                    jsonData.setQuestionId(questionsDataModels.get(x).getID());
                    jsonData.setAnswerId("");
                    jsonData.setIsUnanswered("1");
                    jsonData.setQuestionStatus("w");
                    jsonData.setTimeTaken("");
                    jsonData.setScore("");
                    jsonData.setCounter(String.valueOf(x));
                    // Add to json
                    answerJsons.add(jsonData);

                    QuestionAnswerModel questionAnswers = new QuestionAnswerModel();
                    questionAnswers.setQuestion(questionsDataModels.get(x).getQuestion());
                    questionAnswers.setQuestionID(questionsDataModels.get(x).getID());
                    questionAnswers.setTime(questionsDataModels.get(x).getTime());
                    questionAnswers.setQuestionType(questionsDataModels.get(x).getQType());
                    questionAnswers.setPoints(questionsDataModels.get(x).getPoints());
                    questionAnswers.setCounter(String.valueOf(x));
                    questionAnswers.setAnswers(questionsDataModels.get(x).getAnswer());
                    questions.add(questionAnswers);

                    // Save answers to localdb
                    this.dataStore.openDatabase();
                    // The database is opened and closed around each insert.
                    this.dataStore.insertQuizExecution(jsonData, questionAnswers, quizId, quizAssignId, timeIn, formTime, this.employeeId);
                    this.dataStore.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Show first question
        showQuestion();

        // Set title
        TextView quizTitle = findViewById(R.id.quizTitle);
        quizTitle.setText(this.formName);

        // Set timer
        timerText = findViewById(R.id.timers);
        timerProgress = findViewById(R.id.timmer);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Each time the activity resumes, it animates a value from 0 to 100 over 5000 ms, passing
        // each frame to ProgressAnimationListener.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ProgressAnimationListener(this));
        animator.setDuration(5_000);
        animator.start();
    }

    /**
     * Returns true on SUCCESS and also for any code other than SERVICE_VERSION_UPDATE_REQUIRED.
     * Only that code returns false, after showing a non-cancelable update dialog when recoverable,
     * or a toast and finish otherwise.
     */
    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
                finish();
            }

            return false;
        }

        return true;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once, and onConnected then requests updates again.
        this.apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the newest fused fix. checkLocationAndSubmit prefers the last known GPS fix when
        // one exists.
        this.lastLocation = location;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Cancelling and nulling the timer lets onResume see that a new one is needed. When no
            // timer exists, the NullPointerException is caught and printed.
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPlayServices();

        // Restarts the current question's timer with its full time. Right after onCreate, the
        // timer from showQuestion already exists, so none is started here. startTimer also writes
        // the resume counter again.
        if (this.countDownTimer == null) {
            long time_to_answer = Integer.parseInt(this.questions.get(questionIndex).getTime()) * 1000;
            startTimer(questionIndex, time_to_answer);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // apiClient is null when Play services were not available.
        if (this.apiClient != null) {
            this.apiClient.connect();
        }
    }

    /**
     * Shows a blocking progress dialog while submitQuizData runs on the AsyncTask worker thread,
     * then posts QuizDialogDismissRunnable to the UI thread. Failures while showing or dismissing
     * the dialog are swallowed.
     */
    public final class SubmitQuizTask extends AsyncTask<String, Void, Void> {
        public ProgressDialog progressDialog;

        public SubmitQuizTask(Activity activity, QuizSubmitJson quizQuestionActivity) {
            try {
                this.progressDialog = new ProgressDialog(activity);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
            } catch (Exception ignored) {
            }

        }

        @Override
        public void onPreExecute() {
            try {
                this.progressDialog.setMessage("Executing Call, please wait.");
                this.progressDialog.show();
            } catch (Exception ignored) {
            }
        }

        @Override
        public Void doInBackground(String... args) {
            // args[0] is the payload JSON built by checkLocationAndSubmit.
            String json = args[0];
            QuizQuestionActivity.submitQuizData(QuizQuestionActivity.this, json);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                QuizQuestionActivity.this.runOnUiThread(new QuizDialogDismissRunnable(this));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the answerJsons position to update for a question, or -1 if none fits. For rb and
     * blank, the first record with that question id wins. For cb, both tests run on each record in
     * list order, so the first record that either holds this exact answer or is an empty
     * placeholder of the question wins; searching [Q5/"", Q5/A2] for Q5/A2 returns 0. The &
     * operator evaluates both sides and gives the same result as &&.
     */
    public int findAnswerIndex(String questionId, String answerId, String qType) {
        int index = -1;

        for (int x = 0; x < answerJsons.size(); x++) {
            if (qType.equals("rb") || qType.equals("blank")) {
                // Find answer by Question ID
                if (answerJsons.get(x).getQuestionId().equals(questionId)) {
                    index = x;
                    break;
                }
            } else {
                if (qType.equals("cb")) {
                    // Find answer by Question ID and Answer ID, or an unanswered entry of the question
                    if (answerJsons.get(x).getQuestionId().equals(questionId)
                            & answerJsons.get(x).getAnswerId().equals(answerId)) {
                        index = x;
                        break;
                    }

                    if (answerJsons.get(x).getQuestionId().equals(questionId)
                            & answerJsons.get(x).getAnswerId().equals("")) {
                        index = x;
                        break;
                    }
                }
            }
        }

        return index;
    }

    /**
     * Saves counter as the resume position under "counter~" + quizId, for example "counter~42" set
     * to 3. commit writes it before returning. Any running timer is then cancelled, elapsedTime
     * and otherTime are zeroed, and a new QuestionTimer for timerCount ms is started.
     */
    public void startTimer(int counter, long timerCount) {
        savedIndex = counter;

        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("counter~" + this.quizId, counter);
        editor.commit();

        if (this.countDownTimer == null) {
            this.elapsedTime = 0;
            this.otherTime = 0;

            this.countDownTimer = new QuestionTimer(this, timerCount).start();
        } else {
            this.countDownTimer.cancel();
            this.elapsedTime = 0;
            this.otherTime = 0;

            this.countDownTimer = new QuestionTimer(this, timerCount).start();
        }
    }

    /**
     * Returns a card to its unselected look, with ids[5] picking radio or letter styling. For cb
     * it also finds the stored record and turns it back into the empty placeholder (answer "",
     * "w", unanswered "1", empty score and time), then persists it to QuizExecution. Records for
     * rb and blank are left untouched here, since selecting another option overwrites them.
     */
    public void resetCardView(CardView cv, TextView selectedText, TextView textView1, QuestionAnswerModel question) {
        String[] ids = selectedText.getTag().toString().split("~");

        if (ids[5].equals("rb")) {
            cv.setBackground(this.getResources().getDrawable(R.drawable.background_shape));
            textView1.setBackground(this.getResources().getDrawable(R.drawable.radio_uncheck_bg));
            selectedText.setTextColor(this.getResources().getColor(R.color.textColor));
            textView1.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else {
            cv.setBackground(this.getResources().getDrawable(R.drawable.background_shape));
            selectedText.setTextColor(this.getResources().getColor(R.color.textColor));
            textView1.setTextColor(this.getResources().getColor(R.color.white));
            textView1.setBackground(this.getResources().getDrawable(R.drawable.round_bg1));

            if (ids[5].equals("cb")) {
                String questionId = ids[1];
                String answerId = ids[2];
                // The record is looked up by question and answer id, falling back to the
                // question's placeholder, as in findAnswerIndex.
                int index = findAnswerIndex(questionId, answerId, question.getQuestionType());
                if (index != -1) {
                    // Reset the answers

                    QuestionAndAnswerJson qAndA = answerJsons.get(index);
                    qAndA.setQuestionId(ids[1]);
                    qAndA.setAnswerId("");
                    qAndA.setQuestionStatus("w");
                    qAndA.setIsUnanswered("1");
                    qAndA.setScore("");
                    qAndA.setTimeTaken("");

                    // Update the answers
                    dataStore.openDatabase();
                    dataStore.updateQuizExecution(qAndA, questions.get(Integer.parseInt(selectedText.getTag().toString().split("~")[0])), quizId, quizAssignId, timeIn, formTime, this.employeeId);
                    dataStore.close();
                } else {
                    // When no record is found, a record holding this card's answer is appended in
                    // memory only, as in selectAnswer.
                    QuestionAndAnswerJson qAndA = new QuestionAndAnswerJson();
                    qAndA.setQuestionId(ids[1]);
                    qAndA.setAnswerId(ids[2]);
                    qAndA.setScore(ids[3]);
                    if (ids[3].equals("0")) {
                        qAndA.setQuestionStatus("w");
                    } else {
                        qAndA.setQuestionStatus("r");
                    }
                    qAndA.setIsUnanswered("0");
                    qAndA.setScore(ids[4]);
                    qAndA.setTimeTaken(String.valueOf(elapsedTime));

                    answerJsons.add(qAndA);
                }
            }
        }
    }

    /**
     * Shows the non-cancelable dialog_custom_error_report layout. Send goes to
     * SendLogClickListener and Cancel goes to OpenDayViewListener. Failures while inflating or
     * showing are printed and swallowed.
     */
    public void showErrorReportDialog() {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View promptView = layoutInflater.inflate(R.layout.dialog_custom_error_report, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set the error report layout to the dialog builder
            alertDialogBuilder.setTitle("");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setView(promptView);

            alertDialogBuilder.setPositiveButton("Send", new SendLogClickListener(this));
            // Cancel
            alertDialogBuilder.setNegativeButton("Cancel", new OpenDayViewListener(this));

            // create an alert dialog
            AlertDialog alert = alertDialogBuilder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows message as a long toast on this activity. Like any Toast, it has to be called from the
     * UI thread.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
