// Stand-in for the company's servers (SOAP services, FileService.svc, MobileService.svc): a small
// HTTP server on the JDK's com.sun.net.httpserver that answers the app's calls from its data file.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Routes a SOAP 1.1 request (POST with a SOAPAction header) by the method name that ends its action,
 * and any other request by the longest registered path prefix. The areas (one file each) register
 * their handlers; to add one, write the area and list it in AREAS.
 *
 * Run: java server.StandInServer [port] [data file] (defaults 8085 and stubs/server/data.json),
 * on 127.0.0.1, the address AppHelper's server_url setting points at by default.
 */
public final class StandInServer {

    /** Every area of calls the server answers; one line per area. */
    public static final Area[] AREAS = {
            new LoginArea(),
            new MasterDataArea(),
            new DayViewArea(),
            new CallsArea(),
            new QuizArea(),
            new AcknowledgeArea(),
            new ManagerArea(),
    };

    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";

    public final ServerData data;
    public final Map<String, Handler> soapHandlers = new LinkedHashMap<String, Handler>();
    public final Map<String, Handler> pathHandlers = new LinkedHashMap<String, Handler>();
    public HttpServer httpServer;

    public StandInServer(ServerData data) {
        this.data = data;
        for (Area area : AREAS)
            area.register(this);
    }

    /** Registers the handler of a SOAP method (the last part of its SOAPAction). */
    public void soap(String method, Handler handler) {
        soapHandlers.put(method, handler);
    }

    /** Registers the handler of the GET/POST calls whose path starts with this prefix. */
    public void path(String prefix, Handler handler) {
        pathHandlers.put(prefix, handler);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port); returns its base URL. */
    public String start(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext("/", this::answer);
        httpServer.start();
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    public void stop() {
        httpServer.stop(0);
    }

    public static StandInServer withDataFile(Path file) throws IOException {
        return new StandInServer(ServerData.read(file));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path file = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        String url = withDataFile(file).start(port);
        System.out.println("Stand-in server on " + url + " with " + file + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    public void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        String contentType;
        try {
            String body = readAll(exchange.getRequestBody());
            ServerCall call = new ServerCall(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders(), body, data);
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (action != null && "POST".equals(call.httpMethod)) {
                readSoap(call, action);
                Handler handler = soapHandlers.get(call.soapMethod);
                if (handler == null) {
                    status = 500;
                    reply = soapFault("No such method: " + call.soapMethod);
                } else {
                    reply = soapReply(call.soapMethod, namespaceOf(action), handler.handle(call));
                }
                contentType = "text/xml; charset=utf-8";
            } else {
                readQuery(call, exchange.getRequestURI().getRawQuery());
                String prefix = null;
                for (String candidate : pathHandlers.keySet()) {
                    if (call.path.startsWith(candidate) && (prefix == null || candidate.length() > prefix.length()))
                        prefix = candidate;
                }
                if (prefix == null) {
                    status = 404;
                    reply = "Not found: " + call.path;
                } else {
                    String rest = call.path.substring(prefix.length());
                    call.pathParams = rest.isEmpty() ? new String[0] : rest.split("/");
                    for (int i = 0; i < call.pathParams.length; i++)
                        call.pathParams[i] = URLDecoder.decode(call.pathParams[i], "UTF-8");
                    reply = pathHandlers.get(prefix).handle(call);
                }
                contentType = reply != null && reply.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8";
            }
        } catch (Exception e) {
            status = 500;
            reply = soapFault(String.valueOf(e));
            contentType = "text/xml; charset=utf-8";
        }
        byte[] bytes = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The method element inside the SOAP Body and its child elements as parameters. */
    public static void readSoap(ServerCall call, String action) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(call.body.getBytes(StandardCharsets.UTF_8)));
        Element body = (Element) document.getElementsByTagNameNS("*", "Body").item(0);
        Element method = firstElement(body);
        String actionName = action.replace("\"", "");
        call.soapMethod = actionName.substring(actionName.lastIndexOf('/') + 1);
        if (call.soapMethod.isEmpty() && method != null)
            call.soapMethod = method.getLocalName();
        for (Node child = method == null ? null : method.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element)
                call.params.put(child.getLocalName(), child.getTextContent());
        }
    }

    public static void readQuery(ServerCall call, String query) throws IOException {
        if (query == null)
            return;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                call.params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    public static Element firstElement(Node parent) {
        for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element)
                return (Element) child;
        }
        return null;
    }

    public static String namespaceOf(String action) {
        String actionName = action.replace("\"", "");
        return actionName.substring(0, actionName.lastIndexOf('/') + 1);
    }

    /** A .NET-style SOAP 1.1 reply whose single Result element holds the text. */
    public static String soapReply(String method, String namespace, String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"" + namespace + "\"><" + method + "Result>" + escape(text)
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
    }

    public static String soapFault(String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Server</faultcode><faultstring>" + escape(message) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
