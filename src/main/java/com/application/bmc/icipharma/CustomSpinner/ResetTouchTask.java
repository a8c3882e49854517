/*
 * Clears CustomSearchableSpinner.ignoreTouch when a Handler runs it 500 ms after a touch event.
 */
package com.application.bmc.icipharma.CustomSpinner;

public final class ResetTouchTask implements Runnable {
    @Override
    public final void run() {
        CustomSearchableSpinner.ignoreTouch = false;
    }
}
