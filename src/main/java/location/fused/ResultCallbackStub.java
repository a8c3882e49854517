/*
 * FusedCallback receiver that completes a task source with a fixed value when the status succeeds,
 * or with an API exception when it fails; the finished signal is ignored.
 */
package location.fused;

import com.google.android.gms.common.api.internal.TaskUtil;

import tasks.TaskSource;

public final class ResultCallbackStub extends FusedCallbackStub {

    public final Object value;
    public final TaskSource taskSource;

    public ResultCallbackStub(Boolean value, TaskSource taskSource) {
        super();
        this.value = value;
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(StatusResult statusResult) {
        TaskUtil.setResultOrApiException(statusResult.status, value, taskSource);
    }

    @Override
    public final void onFinished() {
    }
}
