// Stand-in for Google Play services' GoogleApi base (R8-renamed in the first commit): the API that a
// client object is made for, with its context and options.
package api;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class ApiBase {
    public final Context context;
    public final Api api;
    public final Api.ApiOptions options;

    public ApiBase() {
        this(null, null, null);
    }

    /**
     * Nulls are kept here, unlike GoogleApi, which rejects a null context or Api.
     */
    public ApiBase(Context context, Api api, Api.ApiOptions options) {
        this.context = context;
        this.api = api;
        this.options = options;
    }
}
