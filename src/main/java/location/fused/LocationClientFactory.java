package location.fused;

import android.content.Context;
import android.os.Looper;

import api.Api;
import common.ClientSettings;
import internal.ConnectionCallbacks;
import internal.ConnectionFailedListener;

/**
 * Builds LocationClientImpl; this API takes no options.
 */
public final class LocationClientFactory extends Api.ClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object extras, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        // The cast fails for anything but NoOptions.
        Api.Options.NoOptions options = (Api.Options.NoOptions) extras;
        return new LocationClientImpl(context, looper, settings, callbacks, failedListener);
    }
}
