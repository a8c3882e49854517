/*
 * Button listener that dismisses its dialog, whichever button was pressed.
 */
package app.doctors;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
