/*
 * Click handler for a dialog button that does nothing when pressed.
 */
package app.acknowledge;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialog, int which) {
    }
}
