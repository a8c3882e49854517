/*
 * Base for location API calls queued on a GoogleApiClient. Each call is bound to
 * LocationServices.API and produces a Status result.
 */
package location.fused;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class LocationApiTask extends BaseImplementation.ApiMethodImpl<Status, Api.Client> {
    public LocationApiTask(GoogleApiClient apiClient) {
        super(LocationServices.API, apiClient);
    }

    @Override
    public final void setResult(Status status) {
        super.setResult(status);
    }

    @Override
    public final Status createFailedResult(Status status) {
        return status;
    }

}
