// Stand-in for Firebase instance-id's token store (R8 internals, r4.TokenStore in the first commit):
// the SharedPreferences that keep each sender's and scope's token.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

public final class TokenStore {
    public final SharedPreferences preferences;

    public TokenStore(Context context) {
        this.preferences = context.getSharedPreferences("com.google.firebase.iid.tokens", Context.MODE_PRIVATE);
    }

    public static String tokenKey(String entity, String scope) {
        return "|T|" + entity + "|" + scope;
    }
}
