// Stand-in for Firebase instance-id's RPC runnable (R8 internals, named in the first commit's
// app.analytics package): sends the request on the RPC's executor and completes the task source
// with the response.
package app.analytics;

import android.os.Bundle;

import com.google.firebase.iid.RpcClient;

import tasks.TaskSource;

public final class RpcRunnable implements Runnable {
    public final RpcClient rpc;
    public final Bundle request;
    public final TaskSource taskSource;

    public RpcRunnable(RpcClient rpc, Bundle request, TaskSource taskSource) {
        this.rpc = rpc;
        this.request = request;
        this.taskSource = taskSource;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            taskSource.setResult(rpc.send(request));
        } catch (RuntimeException e) {
            taskSource.setException(e);
        }
    }
}
