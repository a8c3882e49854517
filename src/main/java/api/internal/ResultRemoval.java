package api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

import api.PendingOutcome;

/**
 * Listener that drops a pending result from the registry once it is done, so finished results stop
 * being failed by failAll.
 */
public final class ResultRemoval implements PendingOutcome.StatusListener {

    public final PendingResultRegistry registry;
    public final BasePendingResult result;

    public ResultRemoval(PendingResultRegistry registry, com.google.android.gms.common.api.internal.a_2 result) {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public final void onDone() {
        registry.pendingResults.remove(result);
    }
}
