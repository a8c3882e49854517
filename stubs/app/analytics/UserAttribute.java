// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): a user property: name, origin, when it was set, value.
package app.analytics;

public final class UserAttribute {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Object value;

    public UserAttribute(String name, String origin, long timestamp, Object value) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.value = value;
    }
}
