// Stand-in for the company's servers: one request as the stand-in server's handlers see it.
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of a request the handlers read: for SOAP the method name and its parameters, for a
 * path call the path segments after the registered prefix and the query parameters, and always
 * the headers, the raw body and the server's data.
 */
public final class ServerCall {
    public final String httpMethod;
    public final String path;
    public final Map<String, List<String>> headers;
    public final String body;
    /** SOAP method name (null for a path call). */
    public String soapMethod;
    /** SOAP parameters, or the query parameters of a path call. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Path segments after the registered prefix (empty for SOAP calls). */
    public String[] pathParams = new String[0];
    public final ServerData data;

    public ServerCall(String httpMethod, String path, Map<String, List<String>> headers, String body, ServerData data) {
        this.httpMethod = httpMethod;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.data = data;
    }

    /** A parameter's value, or "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** A request header's first value (name case-insensitive), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty())
                return entry.getValue().get(0);
        }
        return null;
    }

    /** The employee whose token the "Authorization: Bearer" header carries, or null. */
    public String bearerEmployee() {
        String authorization = header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer "))
            return null;
        return data.tokens.get(authorization.substring("Bearer ".length()).trim());
    }
}
