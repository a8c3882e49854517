/*
 * Runnable that shows a short toast asking the user to log in again because the session expired,
 * via the fragment's activity.
 */
package app.acknowledge;

import android.widget.Toast;

public final class SessionExpiredToast implements Runnable {
    public final NotificationFragment f;
    public SessionExpiredToast(NotificationFragment notificationFragment){
        f = notificationFragment;
    }

    @Override
    public void run() {
        Toast.makeText(f.getActivity(), "Session expired kindly login again to execute this acknowledgement", Toast.LENGTH_SHORT).show();
    }
}
