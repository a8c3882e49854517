/*
 * Lists assigned quizzes (QuizDetailsModel) in a RecyclerView, showing the name, start and end
 * dates, allowed time as hh:mm:ss, score and a progress status. The status combines two sources:
 * the list returned by SqliteDataStore.getQuizToResume and a per-quiz "counter~<ID>" integer in
 * the app's shared preferences. When listener is set, pressing a row's start button treats it as a
 * DownloadQuizListener. It then starts a DownloadQuiz.BackgroundTask for the quiz at that position
 * in the hosting screen's quiz list.
 */
package com.application.bmc.icipharma.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.AppHelper;
import com.application.bmc.icipharma.DownloadQuiz;
import com.application.bmc.icipharma.DownloadQuiz.DownloadQuizListener;
import com.application.bmc.icipharma.Models.QuizDetailsModel;
import com.application.bmc.icipharma.R;
import com.application.bmc.icipharma.data.SqliteDataStore;

import java.util.ArrayList;
import java.util.List;

public final class QuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When set, this must be a DownloadQuizListener, because the start button casts it to that
     * type; a listener of any other type throws ClassCastException on click.
     */
    public QuizStartListener listener;
    public final List<QuizDetailsModel> quizzes;
    /**
     * Opened in MODE_PRIVATE under AppHelper.preferencesName; it holds the per-quiz counters read
     * in onBindViewHolder.
     */
    public final SharedPreferences prefs;
    public final int layoutId;
    /**
     * One SqliteDataStore per adapter, opened and closed around each lookup in onBindViewHolder.
     */
    public final SqliteDataStore dbHelper;

    public QuizListAdapter(Activity activity, List<QuizDetailsModel> quizzes) {
        this.quizzes = quizzes;
        this.layoutId = R.layout.loadquiz_item;
        this.prefs = activity.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE);
        dbHelper = new SqliteDataStore(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new QuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizDetailsModel quiz;
        QuizViewHolder quizHolder = (QuizViewHolder) holder;
        // Data is read through the holder's adapter position rather than the position argument,
        // and every read below uses that same index.
        String nameString = quizzes.get(quizHolder.getAdapterPosition()).getFormName();
        quizHolder.nameText.setText(nameString);
        // The body does not depend on i, so each of the quizzes.size() passes sets the same texts
        // and repeats the same database lookup for this row.
        for(int i =0;i<quizzes.size();i++){
            String nameString1 = quizzes.get(quizHolder.getAdapterPosition()).getFormName();
            quizHolder.formNameText.setText(nameString1);
            String startDate = quizzes.get(quizHolder.getAdapterPosition()).getStartDate();
            // Keeps only the text before the first space, dropping any time of day that follows; a
            // value with no space is shown whole.
            String startDateString = startDate.split(" ")[0];
            startDateString = "Start Time: " + startDateString;
            quizHolder.startDateText.setText(startDateString);
            String endDate = quizzes.get(quizHolder.getAdapterPosition()).getEndDate();
            String endDateString = endDate.split(" ")[0];
            endDateString = "End Time: "+endDateString;
            quizHolder.endDateText.setText(endDateString);
            // formTime is a count of seconds, and parseInt throws NumberFormatException for
            // non-numeric text. For example, 3725 gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 2
            // minutes and 3725 % 60 = 5 seconds, shown as "01:02:05".
            int time = Integer.parseInt(quizzes.get(quizHolder.getAdapterPosition()).getFormTime());
            int hours = time / 3600;
            int minutes = (time % 3600) / 60;
            int seconds = time % 60;
            String totalTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            totalTime = "Total Time: "+totalTime;
            quizHolder.totalTimeText.setText(totalTime);
            String score = "Score: "+quizzes.get(quizHolder.getAdapterPosition()).getFormScore();
            quizHolder.scoreText.setText(score);

            SqliteDataStore db = dbHelper;
            // Opening before the query and closing right after it means no connection is held
            // between binds.
            db.openDatabase();
            quiz = quizzes.get(quizHolder.getAdapterPosition());
            ArrayList details = db.getQuizToResume(quiz.getID(),quiz.getEmployeeId(), quiz.getAssignedQuizID());
            db.close();
            String status;
            // The counter defaults to 0 when no value is stored for this quiz's ID.
            int counterIndex = prefs.getInt("counter~" + quizzes.get(quizHolder.getAdapterPosition()).getID(), 0);
            // A counter equal to details.size() - 1 means completed but not submitted, any other
            // positive counter means in progress, and anything else shows "-". For example, with 5
            // details, counter 4 is completed, 2 is in progress and 0 is "-". With an empty list,
            // -1 never matches, but with one detail the default counter 0 already counts as
            // completed.
            if (details.size() - 1 == counterIndex)
                status = "Status:  Completed Not Submitted";
            else if (counterIndex > 0)
                status = "Status: InProgress";
            else
                status = "Status: -";
            quizHolder.statusText.setText(status);
        }
        // The checkbox still toggles on tap; the attached listener adds no action.
        quizHolder.checkBox.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means holders are never shared between positions.
        return position;
    }

    public interface QuizStartListener {
    }

    public final class QuizViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText, formNameText, startDateText, endDateText, totalTimeText, scoreText, statusText;
        public final CheckBox checkBox;

        public QuizViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.pdfName);
            checkBox = itemView.findViewById(R.id.checkBox);
            ImageView downloadImage = itemView.findViewById(R.id.downld);
            ImageView thumbImage = itemView.findViewById(R.id.thumb);
            formNameText = itemView.findViewById(R.id.quiz);
            startDateText = itemView.findViewById(R.id.startDate);
            endDateText = itemView.findViewById(R.id.endDate);
            totalTimeText = itemView.findViewById(R.id.totalTime);
            scoreText = itemView.findViewById(R.id.score);
            statusText = itemView.findViewById(R.id.status);
            Button startButton = itemView.findViewById(R.id.buttonStart);
            itemView.setOnClickListener(this);
            startButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.buttonStart) {
                // The layout position indexes the hosting screen's quiz list, not this adapter's
                // quizzes, so both lists must be in the same order for the right quiz to start.
                int position = getLayoutPosition();
                if (listener != null) {
                    // The listener's downloadQuiz screen supplies both the quiz list and the task,
                    // and execute receives the assigned quiz ID, the quiz ID and the form name, in
                    // that order.
                    DownloadQuiz downloadQuizListener = ((DownloadQuizListener) listener).downloadQuiz;
                    ArrayList<QuizDetailsModel> quizPojo = downloadQuizListener.quizzes;
                    // The selected quiz is taken from the hosting screen's list
                    downloadQuizListener.new BackgroundTask(downloadQuizListener).execute(quizPojo.get(position).getAssignedQuizID(), quizPojo.get(position).getID(), quizPojo.get(position).getFormName());
                }
            }
        }
    }
}
