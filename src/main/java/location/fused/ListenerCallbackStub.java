/*
 * FusedCallback receiver used by the legacy registration path. A result completes the task source
 * from its status with a null value, and the finished signal releases the listener binder.
 */
package location.fused;

import com.google.android.gms.common.api.internal.TaskUtil;

import locationapi.ListenerBinder;
import tasks.TaskSource;

public final class ListenerCallbackStub extends FusedCallbackStub {

    public final ListenerBinder callback;
    public final TaskSource taskSource;

    public ListenerCallbackStub(TaskSource taskSource, ListenerHolder callback) {
        super();
        this.taskSource = taskSource;
        this.callback = callback;
    }


    @Override
    public final void onResult(StatusResult statusResult) {
        // A successful status completes the task with null; a failing one becomes an API exception
        // on the task.
        TaskUtil.setResultOrApiException(statusResult.status, null, taskSource);
    }

    @Override
    public final void onFinished() {
        callback.release();
    }
}
