// Stand-in for Google Play services' TaskUtil: completes a task source with the value when the
// Status is a success, else with an ApiException of it.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

public final class TaskUtil {

    private TaskUtil() {
    }

    public static <R> void setResultOrApiException(Status status, R value, TaskSource<R> source) {
        if (status.isSuccess()) {
            source.setResult(value);
        } else {
            // Always a plain ApiException in this stub; the library gives a ResolvableApiException
            // when the Status has a resolution.
            source.setException(new ApiException(status));
        }
    }
}
