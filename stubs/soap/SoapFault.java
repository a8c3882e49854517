// Stand-in for a SOAP client's fault (ksoap2's SoapFault): a SOAP 1.1 Fault in a response, thrown
// by transport.HttpTransport.call.
package soap;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // The message joins code and string, where ksoap2's getMessage gives the faultstring
        // alone.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
