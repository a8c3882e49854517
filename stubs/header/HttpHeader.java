// Stand-in for a SOAP client's HTTP header (ksoap2's HeaderProperty): one extra header that
// transport.HttpTransport sends with a call.
package header;

public class HttpHeader {
    private final String key;
    private final String value;

    public HttpHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
