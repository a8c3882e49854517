/*
 * Runnable that shows a short toast saying this device is not authorized for the acknowledgement,
 * using the fragment's activity as context.
 */
package app.acknowledge;

import android.widget.Toast;

public final class NotAuthorizedToast implements Runnable {
    public final NotificationFragment f;
    public NotAuthorizedToast(NotificationFragment notificationFragment){
        f = notificationFragment;
    }

    @Override
    public void run() {
        Toast.makeText(f.getActivity(),"You are not authorized to execute this acknowledgement from this device",Toast.LENGTH_SHORT).show();

    }
}
