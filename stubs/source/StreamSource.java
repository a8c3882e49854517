// Stand-in for Glide 3's DataFetcher (Glide 3 cannot be served next to the Glide 4.11 the app uses:
// same coordinates): fetches a resource's data for a load of a given priority; getId names the
// data for caching; cancel and close end a load.
package source;

import context.MessageContext;

public interface StreamSource {
    Object getInputStream(MessageContext priority) throws Exception;

    String getId();

    void cancel();

    void close();
}
