/*
 * Dialog button click handler with an empty body, ignoring every click.
 */
package app.acknowledge;

import android.content.DialogInterface;

public final class DialogNoOpListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
