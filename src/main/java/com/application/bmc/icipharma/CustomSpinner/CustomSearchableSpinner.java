/*
 * Filters touches on a searchable spinner so that a first ACTION_UP reaches the parent handler and
 * one that follows soon after is swallowed. A ResetTouchTask, posted 500 ms after other events,
 * clears the shared flag. Every event is reported as consumed.
 */
package com.application.bmc.icipharma.CustomSpinner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomSearchableSpinner extends com.toptoche.searchablespinner.SearchableSpinner {
    /**
     * Static, so one flag is shared by all instances and is cleared from ResetTouchTask.
     */
    public static boolean ignoreTouch;

    public CustomSearchableSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is gated: with the flag clear, it is set and the parent handler runs;
        // with it set, the flag is cleared and the event is dropped.
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(!ignoreTouch) {
                ignoreTouch = true;
                super.onTouch(v, event);
                return true;
            } else
                ignoreTouch = false;
        }
        // Reached for every non-UP event and for a dropped UP; the accepted UP returns above
        // without scheduling. Example: a DOWN at 0 ms schedules a clear at 500 ms, so a second UP
        // before then is swallowed.
        new Handler().postDelayed(new ResetTouchTask(), 500);
        return true;
    }

}
