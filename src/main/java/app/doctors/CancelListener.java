/*
 * Dialog button listener that cancels its dialog, which also dismisses it.
 */
package app.doctors;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
