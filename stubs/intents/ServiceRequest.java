// Stand-in for Firebase's service request (R8 internals): a request whose response Bundle its parser
// reads.
package intents;

import android.os.Bundle;

import java.io.IOException;

public final class ServiceRequest {

    public interface Parser {
        Object parse(Bundle response) throws IOException;
    }

    public final Parser parser;

    public ServiceRequest(Parser parser) {
        this.parser = parser;
    }
}
