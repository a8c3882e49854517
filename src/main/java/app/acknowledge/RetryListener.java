/*
 * Dialog click listener that deliberately performs no action when clicked.
 */
package app.acknowledge;

import android.content.DialogInterface;

public final class RetryListener implements DialogInterface.OnClickListener {//Do nothing...
    /**
     * Both the dialog and clicked button index are ignored.
     */
    @Override public final void onClick(DialogInterface dialogInterface, int position) {
    }
}
