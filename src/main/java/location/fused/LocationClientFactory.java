/*
 * Builder that the API declared in LocationServices uses to create its client. Each connection
 * gets a new LocationClientImpl built from the supplied context, looper, settings and connection
 * callbacks.
 */
package location.fused;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class LocationClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object extras, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) extras;
        return new LocationClientImpl(context, looper, settings, callbacks, failedListener);
    }
}
