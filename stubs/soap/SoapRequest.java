// Stand-in for a SOAP client's request object (ksoap2's SoapObject, which no registry here serves):
// the called method's namespace and name, and its parameters in the order they were added.
package soap;

import java.util.ArrayList;
import java.util.List;

public class SoapRequest {
    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<>();
    final List<Object> propertyValues = new ArrayList<>();

    public SoapRequest(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapRequest addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }
}
