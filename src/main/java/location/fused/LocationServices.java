/*
 * Holds the location API descriptor, built once in the static initializer from its name, a
 * LocationClientFactory and a fresh client key.
 */
package location.fused;

import com.google.android.gms.common.api.Api;

import api.ApiBase;

public final class LocationServices extends ApiBase {
    public static final Api API;

    protected LocationServices() {
        super(null, null, null);
    }

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        API = new Api<>("LocationServices.API", new LocationClientFactory(), clientKey);
    }
}
