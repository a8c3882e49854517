// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the measurement service's side of an upload: its client (an UploadHandler) and logger.
package app.analytics;

public final class ServiceBinder {
    public final Object client;
    private final Logger logger;

    public ServiceBinder(UploadHandler client, Logger logger) {
        this.client = client;
        this.logger = logger;
    }

    public Logger logger() {
        return logger;
    }
}
