package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public final class SubmitClickListener implements View.OnClickListener {
    public final QuizQuestionActivity quizActivity;

    @Override
    public final void onClick(View view) {
        final QuizQuestionActivity activity = quizActivity;
        String[] ids = activity.selectedAnswerText.getTag()
                .toString()
                .split("~");

        String questionId = ids[1];
        String answerId = ids[2];
        int index = -1;

        for (int x = 0; x < activity.answerJsons.size(); x++) {
            // Find an unanswered entry of the question
            if ((activity.answerJsons.get(x).getQuestionId().equals(questionId))
                    & (activity.answerJsons.get(x).getAnswerId().equals(""))) {
                index = x;
                break;
            }
        }

        if (index != -1) {
            Toast.makeText(
                    activity,
                    "Please Submit The Answer",
                    Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder answerDialogBuilder = new AlertDialog.Builder(activity);
            answerDialogBuilder.setTitle("Correct Answer");
            answerDialogBuilder.setMessage("The Correct Answer :\n"
                    + ids[7]);
            answerDialogBuilder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Handled by the listener set on the positive button below
                        }
                    });
            activity.answerDialog = answerDialogBuilder.show();
            activity.answerDialog.setCancelable(false);
            activity.answerDialog.setCanceledOnTouchOutside(false);
            Button btn_add = activity.answerDialog
                    .getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.currentIndex != activity.questions.size()) {
                        // Reset answer layout
                        activity.answerLayout.removeAllViews();
                    }
                    activity.showQuestion();
                    activity.answerDialog.dismiss();
                }
            });
        }
    }

    public SubmitClickListener(QuizQuestionActivity quizActivity) {
        this.quizActivity = quizActivity;
    }
}
