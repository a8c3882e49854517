package api;

import retrofit2.Retrofit;

/**
 * Holds the app's Retrofit instance once it is built, so later requests reuse it.
 */
public final class ApiHolder {
    /**
     * Null until something assigns it; this class never builds the instance itself.
     */
    public static Retrofit retrofit;
}
