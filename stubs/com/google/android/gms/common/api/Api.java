// Stand-in for Google Play services' Api: names an API that a GoogleApiClient is built with
// (LocationServices.API).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O extends Api.ApiOptions> {
    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public Api(String name) {
        this(name, null, null);
    }

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public AbstractClientBuilder<?, O> getClientBuilder() {
        return clientBuilder;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    /** Options an Api is added with. */
    public interface ApiOptions {
        /** The options of an Api that takes none. */
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    /** Any client an Api call runs against. */
    public interface AnyClient {
    }

    /** The connection an Api's calls run on. */
    public interface Client extends AnyClient {
        void disconnect();

        void disconnect(String reason);

        boolean isConnected();
    }

    /** Makes an Api's Client. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener);
    }

    /** Names the client of one Api among those of a GoogleApiClient. */
    public static final class ClientKey<C extends AnyClient> {
    }
}
