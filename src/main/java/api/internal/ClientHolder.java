package api.internal;

/**
 * Immutable holder for one ClientConnection, read by DisconnectRunnable.
 */
public final class ClientHolder {

    public ClientHolder(ClientConnection client) {
        this.client = client;
    }

    public final ClientConnection client;
}
