/*
 * Callback the remote side calls to deliver a status result and signal completion.
 */
package location.fused;

import android.os.IInterface;

public interface FusedCallback extends IInterface {
    void onFinished();

    void onResult(StatusResult result);
}
