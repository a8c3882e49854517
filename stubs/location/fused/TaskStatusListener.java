// Stand-in for Google Play services' task-to-result bridge (R8 internals, named androidx.lifecycle.k_2
// in the first commit): when the location task completes, sets the enqueued call's result to
// success, or to the failure's Status.
package location.fused;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskStatusListener implements OnCompleteListener {
    public final LocationApiTask call;

    public TaskStatusListener(LocationApiTask call) {
        this.call = call;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            call.setResult(Status.RESULT_SUCCESS);
        } else if (task.getException() instanceof ApiException) {
            call.setFailedResult(((ApiException) task.getException()).getStatus());
        } else {
            call.setFailedResult(Status.RESULT_INTERNAL_ERROR);
        }
    }
}
