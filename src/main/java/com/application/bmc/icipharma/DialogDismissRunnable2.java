package com.application.bmc.icipharma;

/**
 * Closes the host dialog if it is still showing. Any exception is only logged, so a window that
 * has already gone does not crash the app.
 */
public final class DialogDismissRunnable2 implements Runnable {

    private final TerritoryUpdateCallback callback;

    public DialogDismissRunnable2(TerritoryUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (callback.outer.host.dialog != null
                    && callback.outer.host.dialog.isShowing())
                callback.outer.host.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
