// Stand-in for Glide 3's Priority (see source.StreamSource): how soon a load is wanted.
package context;

public enum MessageContext {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
