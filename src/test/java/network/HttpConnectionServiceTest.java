package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.application.bmc.icipharma.AppHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionServiceTest {

    /** A call POSTs its JSON with the session's token and gets the server's reply text back. */
    @Test
    public void postsJsonWithBearerTokenAndReturnsBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = ("{\"d\":\"" + request + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            activity.getSharedPreferences(AppHelper.preferencesName, Context.MODE_PRIVATE).edit()
                    .putString("bearerToken", "tok").commit();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Service.asmx/SaveCall";

            assertEquals("{\"d\":\"POST /Service.asmx/SaveCall Bearer tok {x:1}\"}",
                    HttpConnectionService.request(url, "POST", "{x:1}", activity));
        } finally {
            server.stop(0);
        }
    }

    /** No server: null, which the screens treat as a connection failure. */
    @Test
    public void unreachableServerGivesNull() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(HttpConnectionService.request("http://127.0.0.1:" + port + "/x", "GET", null, activity));
    }
}
