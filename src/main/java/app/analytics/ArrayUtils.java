/*
 * Static helpers for the message classes: a shared lock used for lazy array setup, a UTF-8 charset
 * constant, and array equality and hashing that ignore null entries.
 */
package app.analytics;

import java.nio.charset.Charset;

public final class ArrayUtils {
    public static final Object LOCK = new Object();

    static {
        Charset.forName("ISO-8859-1");
    }

    public static final Charset UTF8 = Charset.forName("UTF-8");

    // Compares two arrays element by element, ignoring null entries.
    public static boolean arraysEqual(Object[] x, Object[] y) {
        // A null array counts as length 0, so null, an empty array and an all-null array compare
        // equal; {null, "a"} also equals {"a"}.
        int xlen = (x == null) ? 0 : x.length;
        int ylen = (y == null) ? 0 : y.length;

        int x_i = 0;
        int y_i = 0;

        while (true) {
            // Skip null entries in both arrays.
            while (true) {
                if ((x_i < xlen) && (x[x_i] == null)) {
                    x_i += 1;
                    continue;
                }
                if ((y_i < ylen) && (y[y_i] == null)) {
                    y_i += 1;
                    continue;
                }
                break;
            }

            final boolean xEOL = (x_i >= xlen);
            final boolean yEOL = (y_i >= ylen);
            if ((xEOL && yEOL)) {
                return true;
            }

            // One array still has a non-null element while the other is exhausted.
            if (xEOL != yEOL) {
                return false;
            }

            if (!x[x_i].equals(y[y_i])) {
                return false;
            }

            x_i += 1;
            y_i += 1;
        }
    }

    public static int arrayHashCode(Object[] x) {
        int xlen = (x == null) ? 0 : x.length;
        int hash = 0;
        for (int i = 0; i < xlen; i++) {
            // Skipping nulls keeps the hash consistent with arraysEqual: {null, a} and {a} both
            // hash to a.hashCode().
            if (x[i] == null) {
                continue;
            }
            hash = 31 * hash + x[i].hashCode();
        }
        return hash;
    }
}
