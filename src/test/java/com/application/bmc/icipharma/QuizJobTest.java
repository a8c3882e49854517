/*
 * Robolectric tests of the quiz flow, where DownloadQuiz lists the server's quiz, QuizActivity
 * shows its name, QuizQuestionActivity asks the questions and Frag_QuizResult shows the grade.
 * Before each test, startServerAsRep starts the server, stores the rep's id and name, grants both
 * location permissions, turns high-accuracy location mode on and sets a fixed location fix. The
 * permission test then overrides the grant by denying both permissions. Screens are driven by
 * clicking their views, and nextStartedActivity hands each started intent to the next
 * buildActivity.
 */
package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import server.StandInServer;

/** A rep downloads the quiz of the stand-in server, takes it and sees the graded result. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest {
    private StandInServer server;

    @Before
    public void startServerAsRep() throws Exception {
        server = AppRun.startServer();
        AppRun.prefs().edit().putString("empid", "101").putString("username", "Ali Raza").commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        AppRun.setLocationFix(31.52, 74.35);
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
        // Nothing is chosen yet, so the screen stays on the first question.
        assertEquals("Please Submit The Answer", ShadowToast.getTextOfLatestToast());

        // The loop picks the answer by the current question's text, not by its position, so it
        // does not depend on question order.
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
            // Each submit opens answerDialog, and its positive button moves on to the next
            // question or the result.
            quiz.answerDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // The result fragment may appear only after async work, so the test waits for its tag
        // before reading it.
        AppRun.waitUntil(() -> quiz.getSupportFragmentManager().findFragmentByTag("fragment_edit_name") != null);
        Frag_QuizResult result = (Frag_QuizResult) quiz.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");

        // Two of three answers are right, and 2/3 shown to two decimals is "66.67 %".
        assertEquals("Your Score 20 out of 30", result.scoreText.getText().toString());
        assertEquals("2", result.rightAnswerText.getText().toString());
        assertEquals("66.67 %", result.percentageText.getText().toString());
        assertEquals("Grade B", result.gradeText.getText().toString());
        // The server keeps exactly one submitted result.
        assertEquals(1, server.data.stored("quizResults").size());

        // Once submitted, the server no longer allows the quiz.
        DownloadQuiz again = Robolectric.buildActivity(DownloadQuiz.class).setup().get();
        clickStart(again);
        AppRun.waitUntil(() -> "Not Allowed to take this quiz".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLocationDeniedBeforeIsAskedForAgainAfterSayingWhy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With both permissions denied and a rationale flagged for fine location, the question
        // screen first explains why before asking.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        QuizQuestionActivity quiz = startQuizFromDownloadList();
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Permission Should be Granted".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the request that the dialog's button posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The first permission in the latest request must be fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(quiz).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theDownloadButtonOpensTheQuizScreenWithNoQuiz() throws Exception {
        DownloadQuiz downloadQuiz = Robolectric.buildActivity(DownloadQuiz.class).setup().get();
        // Download opens QuizActivity with no quiz chosen, so the form name is empty.
        downloadQuiz.downloadButton.performClick();
        QuizActivity quizActivity = Robolectric.buildActivity(QuizActivity.class, AppRun.nextStartedActivity()).setup().get();
        assertEquals("", quizActivity.formNameView.getText().toString());
    }

    /** DownloadQuiz lists the server's quiz; its Start asks the server, then QuizActivity's Start opens the questions. */
    private QuizQuestionActivity startQuizFromDownloadList() throws Exception {
        DownloadQuiz downloadQuiz = Robolectric.buildActivity(DownloadQuiz.class).setup().get();
        // The server offers exactly one quiz.
        assertEquals(1, downloadQuiz.adapter.getItemCount());
        clickStart(downloadQuiz);
        Intent quizIntent = AppRun.nextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quizIntent.getComponent().getClassName());
        QuizActivity quizActivity = Robolectric.buildActivity(QuizActivity.class, quizIntent).setup().get();
        assertEquals("Product Knowledge", quizActivity.formNameView.getText().toString());
        quizActivity.startButton.performClick();
        Intent questionsIntent = AppRun.nextStartedActivity();
        return Robolectric.buildActivity(QuizQuestionActivity.class, questionsIntent).setup().get();
    }

    private static void clickStart(DownloadQuiz downloadQuiz) {
        // The lookup only finds rows that are already laid out; setup() has laid out the list, so
        // row 0 is there.
        RecyclerView.ViewHolder row = downloadQuiz.quizList.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.buttonStart).performClick();
    }

    private static void choose(QuizQuestionActivity quiz, String answer) {
        LinearLayout answers = quiz.answerLayout;
        for (int i = 0; i < answers.getChildCount(); i++) {
            CardView card = (CardView) answers.getChildAt(i);
            // Each answer card holds a LinearLayout whose second child is a HorizontalScrollView
            // wrapping the answer TextView; a change to that layout breaks these casts.
            View text = ((android.widget.HorizontalScrollView) ((LinearLayout) card.getChildAt(0)).getChildAt(1)).getChildAt(0);
            if (((TextView) text).getText().toString().equals(answer)) {
                card.performClick();
                return;
            }
        }
        // No card's text matched, so the test fails and names the missing answer.
        throw new AssertionError("no answer " + answer);
    }
}
