// Stand-in for a SOAP 1.1 client's HTTP transport (ksoap2's HttpTransportSE, which no registry here
// serves): call() POSTs the envelope to the URL with Content-Type "text/xml; charset=utf-8", the
// SOAPAction header (quoted, as SOAP 1.1 has it) and the given extra headers, then parses the
// response into the envelope (getResponse()). A SOAP Fault is thrown as soap.SoapFault; another
// HTTP error status as an IOException.
package transport;

import header.HttpHeader;

import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import soap.SoapEnvelope;

public class HttpTransport {
    private static final int TIMEOUT_MILLIS = 20000;

    private final String url;

    public HttpTransport(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope, List<HttpHeader> headers)
            throws IOException, XmlPullParserException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        envelope.write(body);
        byte[] bytes = body.toByteArray();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // Every action is quoted here, unlike ksoap2, which sends a given action as is and
            // only sends "" for null.
            connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            if (headers != null) {
                for (HttpHeader header : headers) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();

            int status = connection.getResponseCode();
            if (status >= 400) {
                InputStream error = connection.getErrorStream();
                String contentType = connection.getContentType();
                if (error != null && contentType != null && contentType.contains("xml")) {
                    try {
                        envelope.parse(error); // throws the SoapFault the body holds
                    } finally {
                        error.close();
                    }
                }
                // This throws a plain IOException, unlike ksoap2's HttpResponseException, which
                // also carries the status code.
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            InputStream in = connection.getInputStream();
            try {
                envelope.parse(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
