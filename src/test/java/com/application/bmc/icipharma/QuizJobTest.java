package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** J5/J6: a rep downloads the quiz of the stand-in server, takes it and sees the graded result. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest {
    private StandInServer server;
    private Application app;

    @Before
    public void startServerAsRep() throws Exception {
        server = StandInServer.withDataFile(Paths.get("stubs/server/data.json"));
        System.setProperty(AppHelper.SERVER_URL_PROPERTY, server.start(0));
        AppHelper.loadServerUrl();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE).edit()
                .putString("empid", "101").putString("username", "Ali Raza").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.52);
        fix.setLongitude(74.35);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void quizTakenWithOneWrongAnswerShowsItsScoreAndCannotBeTakenAgain() throws Exception {
        QuizQuestionActivity quiz = startQuizFromDownloadList();

        // Submit with no answer chosen is refused.
        quiz.submitButton.performClick();
        assertEquals("Please Submit The Answer", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 3; i++) {
            String question = QuizQuestionActivity.questionText.getText().toString();
            if (question.contains("dose form")) {
                choose(quiz, "Capsule");
            } else if (question.contains("antibiotics")) {
                choose(quiz, "Amoxicillin");
                Thread.sleep(350); // a second tap within 300 ms would clear the choice
                choose(quiz, "Azithromycin");
            } else {
                choose(quiz, "Thirty");
            }
            quiz.submitButton.performClick();
            quiz.answerDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        Frag_QuizResult result = awaitResult(quiz);

        assertEquals("Your Score 20 out of 30", result.scoreText.getText().toString());
        assertEquals("2", result.rightAnswerText.getText().toString());
        assertEquals("66.67 %", result.percentageText.getText().toString());
        assertEquals("Grade B", result.gradeText.getText().toString());
        assertEquals(1, server.data.stored("quizResults").size());

        // Once submitted, the server no longer allows the quiz.
        DownloadQuiz again = Robolectric.buildActivity(DownloadQuiz.class).setup().get();
        clickStart(again);
        awaitToast("Not Allowed to take this quiz");
    }

    /** DownloadQuiz lists the server's quiz; its Start asks the server, then QuizActivity's Start opens the questions. */
    private QuizQuestionActivity startQuizFromDownloadList() throws Exception {
        DownloadQuiz downloadQuiz = Robolectric.buildActivity(DownloadQuiz.class).setup().get();
        assertEquals(1, downloadQuiz.adapter.getItemCount());
        clickStart(downloadQuiz);
        Intent quizIntent = awaitStarted(downloadQuiz);
        assertEquals(QuizActivity.class.getName(), quizIntent.getComponent().getClassName());
        QuizActivity quizActivity = Robolectric.buildActivity(QuizActivity.class, quizIntent).setup().get();
        assertEquals("Product Knowledge", quizActivity.formNameView.getText().toString());
        quizActivity.startButton.performClick();
        Intent questionsIntent = shadowOf(quizActivity).getNextStartedActivity();
        return Robolectric.buildActivity(QuizQuestionActivity.class, questionsIntent).setup().get();
    }

    private static void clickStart(DownloadQuiz downloadQuiz) {
        RecyclerView.ViewHolder row = downloadQuiz.quizList.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.buttonStart).performClick();
    }

    private static void choose(QuizQuestionActivity quiz, String answer) {
        LinearLayout answers = quiz.answerLayout;
        for (int i = 0; i < answers.getChildCount(); i++) {
            CardView card = (CardView) answers.getChildAt(i);
            View text = ((android.widget.HorizontalScrollView) ((LinearLayout) card.getChildAt(0)).getChildAt(1)).getChildAt(0);
            if (((TextView) text).getText().toString().equals(answer)) {
                card.performClick();
                return;
            }
        }
        throw new AssertionError("no answer " + answer);
    }

    private static Intent awaitStarted(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no screen started");
    }

    private static Frag_QuizResult awaitResult(QuizQuestionActivity quiz) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Frag_QuizResult result = (Frag_QuizResult) quiz.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
            if (result != null && result.scoreText != null) {
                return result;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no result shown");
    }

    private static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (text.equals(ShadowToast.getTextOfLatestToast())) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("no toast " + text, false);
    }
}
