package com.application.bmc.icipharma;

import okhttp3.ResponseBody;
import retrofit2.Callback;

/**
 * The callback of a territory's doctors and products download; it keeps the listener whose
 * dialog fragment it fills.
 */
public abstract class AdapterUpdateTask implements Callback<ResponseBody> {
    /**
     * Subclasses still supply onResponse and onFailure, and reach the dialog fragment through this
     * listener.
     */
    public final SpinnerItemSelectListener selectListener;

    public AdapterUpdateTask(SpinnerItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
