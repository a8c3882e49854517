/*
 * Runnable that shows a short toast telling the user this app version may not run the
 * acknowledgement, using the given fragment's activity.
 */
package app.acknowledge;

import android.widget.Toast;

public final class NotAllowedToast implements Runnable {
    public final NotificationFragment f;
    public NotAllowedToast(NotificationFragment notificationFragment){
        f = notificationFragment;
    }

    @Override
    public void run() {
        // Toast needs the fragment's context from getActivity().
        Toast.makeText(f.getActivity(),"Application version not allowed to execute this acknowledgement",Toast.LENGTH_SHORT).show();
    }
}
