// Stand-in for Firebase instance-id's RPC response continuation (R8 internals, misfiled as
// androidx.fragment.app.TaskContinuation in the first commit): takes the registration id out of the
// RPC's response, or fails with the response's error.
package com.google.firebase.iid;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class TaskContinuation implements Continuation<Bundle, String> {
    public final int kind;
    public final RpcClient rpc;

    public TaskContinuation(int kind, RpcClient rpc) {
        this.kind = kind;
        this.rpc = rpc;
    }

    @Override
    public String then(Task<Bundle> task) throws IOException {
        if (!task.isSuccessful()) {
            throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
        }
        Bundle response = task.getResult();
        if (response == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String token = response.getString("registration_id");
        if (token != null) {
            return token;
        }
        String error = response.getString("error");
        throw new IOException(error != null ? error : "SERVICE_NOT_AVAILABLE");
    }
}
