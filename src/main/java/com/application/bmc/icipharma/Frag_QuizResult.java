/*
 * Shows a quiz result in a dialog that a touch outside cannot cancel. It parses the
 * "QuizResponseMessage" argument as a JSON list and fills the score, percentage, grade,
 * right-answer, time-taken and name fields from the first element. The caller must put
 * "QuizResponseMessage" and "TotalQuestion" into the arguments before the view is created, since
 * newInstance adds neither. The OK button opens DownloadQuiz.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.application.bmc.icipharma.Models.QuizResponseMessage;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Frag_QuizResult#newInstance} factory method to
 * create an instance of this fragment.
 */
public final class Frag_QuizResult extends DialogFragment {



    public TextView scoreText, percentageText, gradeText, rightAnswerText, timeTakenText, employeeNameText, totalAnswerText;

    public Gson gson;





    /**
     * Sets only param1 and param2, which onCreate reads into locals. onStart looks up "title"
     * instead, so the dialog title stays "Enter Name" unless the caller adds a title.
     */
    public static Frag_QuizResult newInstance() {
        Frag_QuizResult fragment = new Frag_QuizResult();
        Bundle args = new Bundle();
        args.putString("param1", "Some Title");
        args.putString("param2", "");
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onStart() {
        super.onStart();
        String title = getArguments().getString("title","Enter Name");
        getDialog().setTitle(title);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().onBackPressed();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses BackDisabledDialog with the fragment's theme in place of the default dialog.
        return new BackDisabledDialog(getActivity(),getTheme());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_quiz_result, container, false);

        scoreText = view.findViewById(R.id.score);
        percentageText = view.findViewById(R.id.percentage);
        gradeText = view.findViewById(R.id.grade);
        rightAnswerText = view.findViewById(R.id.right_answer);
        timeTakenText = view.findViewById(R.id.time_taken);
        employeeNameText = view.findViewById(R.id.employeeName);
        totalAnswerText = view.findViewById(R.id.total_answer);

        gson = new Gson();

        // If QuizResponseMessage is absent, fromJson returns null; that, or an empty list, makes
        // the first get(0) below throw.
        String QuizResponse = getArguments().getString("QuizResponseMessage");
        String totalQuestion = getArguments().getString("TotalQuestion");

        Type listType = new QuizResponseListToken().getType();
        // Only the first element of the list is displayed; any later elements are ignored.
        ArrayList<QuizResponseMessage> quizResponseMessage = gson.fromJson(QuizResponse, listType);

        totalAnswerText.setText(totalQuestion);
        rightAnswerText.setText(""+quizResponseMessage.get(0).getRightAnswers());
        timeTakenText.setText(""+quizResponseMessage.get(0).getTimeTaken());
        employeeNameText.setText(quizResponseMessage.get(0).getEmployeeName()+" you have");
        scoreText.setText("Your Score "+quizResponseMessage.get(0).getTotalScore()+" out of "+quizResponseMessage.get(0).getTotalPoints());

        try {
            // Rounds to two decimals, so "87.5" becomes "87.50", with the separator following the
            // default locale. If parsing throws, the raw value is shown unchanged.
            String percentage = String.format("%.2f",Float.valueOf(quizResponseMessage.get(0).getPercentage()));
            percentageText.setText(percentage+" %");
        }catch (Exception e){
            percentageText.setText(quizResponseMessage.get(0).getPercentage()+" %");
        }
        gradeText.setText("Grade "+quizResponseMessage.get(0).getYourGrade());


        Button button = view.findViewById(R.id.btnOK);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new DownloadQuiz screen; the dialog itself is not dismissed here.
                startActivity(new Intent(getActivity(), DownloadQuiz.class));
            }
        });

        return view;
    }



}
