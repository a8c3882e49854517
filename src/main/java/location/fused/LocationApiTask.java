package location.fused;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.a_2;

import api.ApiClient;

/**
 * Base for location tasks, bound to LocationServices.API.
 */
public abstract class LocationApiTask extends a_2 {
    public LocationApiTask(ApiClient apiClient) {
        super(LocationServices.API, apiClient);
    }

    @Override
    public final void a(Status status) {
        // A failure status is passed straight through as this task's result.
        g(status);
    }

    @Override
    public final Status c(Status status) {
        return status;
    }

}
