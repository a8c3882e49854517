// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): wall-clock time and randomness.
package app.analytics;

import java.security.SecureRandom;
import java.util.Random;

public final class TimeSource {
    private final Random random = new SecureRandom();

    public long now() {
        return System.currentTimeMillis();
    }

    public Random getRandom() {
        return random;
    }
}
