package com.application.bmc.icipharma;

/**
 * Closes the host dialog if it is still showing. Any exception is only logged, so a window that
 * has already gone does not crash the app.
 */
public final class DialogDismissRunnable2 implements Runnable {

    private final AdapterUpdateTask callback;

    public DialogDismissRunnable2(AdapterUpdateTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (callback.selectListener.fragment.progressDialog != null
                    && callback.selectListener.fragment.progressDialog.isShowing())
                callback.selectListener.fragment.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
