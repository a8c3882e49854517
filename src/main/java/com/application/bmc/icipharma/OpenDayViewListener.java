/*
 * Dialog button handler that starts DayViewActivity from the QuizQuestionActivity; it does nothing
 * to the dialog it came from.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.content.Intent;

public final class OpenDayViewListener implements DialogInterface.OnClickListener {
    public final QuizQuestionActivity activity;

    public OpenDayViewListener(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent(this.activity, DayViewActivity.class));
    }
}
