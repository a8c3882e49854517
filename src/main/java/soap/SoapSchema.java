/*
 * Holds SOAP schema state: a lenient boolean parser, untyped data slots, an element array and the
 * standard schema and SOAP namespace URIs.
 */
package soap;

import org.kxml2.kdom.Element;

public class SoapSchema {
    /**
     * Null gives false; otherwise the value is trimmed and lower-cased, so " TRUE " and "1" give
     * true while "yes" or "0" give false.
     */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            return false;
        }
        final String s = value.trim().toLowerCase();
        return s.equals("1") || s.equals("true");
    }

    public Object data;
    public Object extra;
    public final int limit = 110;
    public Element[] elements;
    public final String xsiNamespace = "http://www.w3.org/2001/XMLSchema-instance";
    public final String xsdNamespace = "http://www.w3.org/2001/XMLSchema";
    public final String encodingNamespace = "http://schemas.xmlsoap.org/soap/encoding/";
    public final String envelopeNamespace = "http://schemas.xmlsoap.org/soap/envelope/";
}
