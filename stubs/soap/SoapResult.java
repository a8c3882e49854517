// Stand-in for a SOAP client's simple result (ksoap2's SoapPrimitive): one element of the response
// and its text; toString() gives the text.
package soap;

public class SoapResult {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapResult(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return value;
    }
}
