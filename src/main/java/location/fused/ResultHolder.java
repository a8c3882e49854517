/*
 * Status callback passed over binder to the direct register and remove calls. On onResult it
 * completes the task source with value for a successful status, or with an API exception
 * otherwise.
 */
package location.fused;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

import internal.StatusCallbackStub;
import tasks.TaskSource;

public final class ResultHolder extends StatusCallbackStub {

    public final Object value;
    public final TaskSource taskSource;

    /**
     * Registration passes null and removal passes true as the value.
     */
    public ResultHolder(Boolean value, TaskSource taskSource) {
        super();
        this.value = value;
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, value, taskSource);
    }
}
