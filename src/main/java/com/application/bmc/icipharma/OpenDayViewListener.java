package com.application.bmc.icipharma;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that opens the day view from the quiz screen.
 */
public final class OpenDayViewListener implements DialogInterface.OnClickListener {
    public final QuizQuestionActivity activity;

    public OpenDayViewListener(QuizQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context ctx = this.activity;
        ctx.startActivity(new Intent(ctx, DayViewActivity.class));
    }
}
