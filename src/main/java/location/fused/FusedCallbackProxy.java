package location.fused;

import android.os.IBinder;

import binder.RemoteProxyBase;

/**
 * Outgoing proxy for the fused callback descriptor.
 */
public final class FusedCallbackProxy extends RemoteProxyBase implements FusedCallback {
    public FusedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

}
