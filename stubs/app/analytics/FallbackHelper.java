// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the install-referrer fallback PlayStoreChecker keeps; nothing is asked of it.
package app.analytics;

public final class FallbackHelper {
}
