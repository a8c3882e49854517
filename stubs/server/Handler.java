// Stand-in for the company's servers: the handler of one call of the stand-in server.
package server;

/**
 * Answers one call. For a SOAP call the returned text becomes the method's Result element; for a
 * path call it is the response body as is (XML when it starts with '<', else JSON/text).
 */
public interface Handler {
    String handle(ServerCall call) throws Exception;
}
