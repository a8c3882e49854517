// Stand-in for Firebase instance-id's token request (R8 internals, r4.TokenRequest in the first commit).
package com.google.firebase.iid;

import java.io.IOException;

public interface TokenRequest {
    String requestToken() throws IOException;
}
