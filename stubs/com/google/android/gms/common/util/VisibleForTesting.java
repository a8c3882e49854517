// Stand-in for Google Play services' VisibleForTesting: marks what is visible only for tests.
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
