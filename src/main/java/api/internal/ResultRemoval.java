/*
 * Status listener that removes a pending result from its registry's pendingResults map once the
 * result completes, so a later failAll no longer touches it. ApiCallRunner.register attaches it,
 * or calls it directly when the result is already ready. The status argument is not read.
 */
package api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemoval implements PendingResult.StatusListener {

    public final PendingResultRegistry registry;
    public final BasePendingResult result;

    public ResultRemoval(PendingResultRegistry registry, BaseImplementation.ApiMethodImpl result) {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public final void onComplete(Status status) {
        registry.pendingResults.remove(result);
    }
}
