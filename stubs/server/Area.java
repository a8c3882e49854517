// Stand-in for the company's servers: one area of calls of the stand-in server (see StandInServer).
package server;

/**
 * A group of server calls, one file per area (login, master data, day view, calls…). Each area
 * registers its handlers on the server and is listed once in StandInServer.AREAS.
 */
public interface Area {
    void register(StandInServer server);
}
