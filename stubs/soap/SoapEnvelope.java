// Stand-in for a SOAP 1.1 client's envelope (ksoap2's SoapSerializationEnvelope, which no registry
// here serves), built on the first commit's soap.SoapSchema (its namespaces; `data` holds the parsed
// response). bodyOut is the SoapRequest to send; with dotNet the method element takes its namespace
// as the default one, so its parameters are qualified as .NET services expect. getResponse() gives
// the response's first result element as a SoapResult (null when there is none or it is nil).
package soap;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoapEnvelope extends SoapSchema {
    public boolean dotNet;
    public Object bodyOut;

    public Object getResponse() {
        return data;
    }

    /** Writes the envelope with bodyOut in its Body, as UTF-8. */
    public void write(OutputStream out) throws IOException {
        SoapRequest request = (SoapRequest) bodyOut;
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("xsi", xsiNamespace);
        xml.setPrefix("xsd", xsdNamespace);
        xml.setPrefix("soap", envelopeNamespace);
        xml.startTag(envelopeNamespace, "Envelope");
        xml.startTag(envelopeNamespace, "Body");
        xml.setPrefix(dotNet ? "" : "n0", request.namespace);
        xml.startTag(request.namespace, request.name);
        String propertyNamespace = dotNet ? request.namespace : "";
        for (int i = 0; i < request.propertyNames.size(); i++) {
            String name = request.propertyNames.get(i);
            Object value = request.propertyValues.get(i);
            xml.startTag(propertyNamespace, name);
            if (value == null) {
                xml.attribute(xsiNamespace, "nil", "true");
            } else {
                xml.text(value.toString());
            }
            xml.endTag(propertyNamespace, name);
        }
        xml.endTag(request.namespace, request.name);
        xml.endTag(envelopeNamespace, "Body");
        xml.endTag(envelopeNamespace, "Envelope");
        xml.endDocument();
        out.flush();
    }

    /**
     * Reads a response envelope: the first element in the Body is the method's response, whose first
     * child element is the result. A Fault in the Body is thrown as a SoapFault.
     */
    public void parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        data = null;
        int event;
        do {
            event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No SOAP Body in the response");
            }
        } while (event != XmlPullParser.START_TAG
                || !"Body".equals(parser.getName()) || !envelopeNamespace.equals(parser.getNamespace()));
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        // On a Fault this throws SoapFault while parsing, where ksoap2 keeps the fault as the body
        // and throws it from getResponse.
        if ("Fault".equals(parser.getName()) && envelopeNamespace.equals(parser.getNamespace())) {
            String faultcode = null;
            String faultstring = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                String text = readText(parser);
                if ("faultcode".equals(name)) {
                    faultcode = text;
                } else if ("faultstring".equals(name)) {
                    faultstring = text;
                }
            }
            throw new SoapFault(faultcode, faultstring);
        }
        // Only the first result element is kept, where ksoap2's getResponse gives a Vector when
        // the response holds several.
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(xsiNamespace, "nil"));
        String text = readText(parser);
        data = nil ? null : new SoapResult(namespace, name, text);
    }

    /** The text inside the current element (nested elements' text included); ends on its end tag. */
    private static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        int depth = parser.getDepth();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of the response");
            }
        }
        return text.toString();
    }
}
