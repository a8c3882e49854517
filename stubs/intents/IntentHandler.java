// Stand-in for Firebase's intent handler (R8 internals): handles an Intent and then its extras.
package intents;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);

    void handleExtras(Intent intent);
}
