// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): told the outcome of an upload: url, status, error, body, headers.
package app.analytics;

import java.util.Map;

public interface ResponseListener {
    void onResponse(String url, int status, Throwable error, byte[] body, Map headers);
}
