// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): prints a tagged message (ProtoPrinter's base).
package app.analytics;

public interface Printer {
    String print(String tag, String message);
}
