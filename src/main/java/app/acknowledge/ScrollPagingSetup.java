package app.acknowledge;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.icipharma.Adapters.NotificationAdapter;

/**
 * Builds the notification adapter, wires item clicks and attaches a scroll listener that loads
 * further pages.
 */
public final class ScrollPagingSetup implements Runnable {
    public final NotificationFragment f;
    public ScrollPagingSetup(NotificationFragment f) {
        this.f = f;
    }

    @Override
    public void run() {
        f.adapter = new NotificationAdapter(f.getActivity(),f.pendingNotifications);
        // The click listener must be set before the adapter is attached so the first shown items
        // respond.
        f.adapter.listener = f.adapterClickListener;
        f.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                f.firstVisibleItem = f.layoutManager.findFirstVisibleItemPosition();
                f.totalItemCount = f.layoutManager.getItemCount();
                f.visibleItemCount = f.layoutManager.getChildCount();
                // Request the next page once the scroll position reaches the end of the loaded items
                if (f.hasMorePages && (f.firstVisibleItem + f.visibleItemCount >= f.totalItemCount)) {
                    // Cleared before the fetch starts so repeated scroll events cannot launch a
                    // second request for the same page.
                    f.hasMorePages = false;
                    // Connectivity is checked on each trigger; when offline a toast is shown,
                    // and hasMorePages is restored so a later scroll can try again.
                    f.online = f.networkChecker.isConnected();
                    if (f.online) {
                        f.new MobileHistoryLoadTask(f.getActivity()).execute();
                    } else {
                        f.hasMorePages = true;
                        Toast.makeText(f.getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Attached last, after the adapter is fully configured.
        f.recyclerView.setAdapter(f.adapter);
    }
}
