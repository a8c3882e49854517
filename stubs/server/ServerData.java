// Stand-in for the company's servers: the stand-in server's data (its data file) and what it stores.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file (stubs/server/data.json) as read at start: "users" (login id, password, employee,
 * level, devices…) and "employees" (by employee id: the master data, plans… each area reads its
 * own key). What the server is sent is kept in memory for the server's life.
 */
public final class ServerData {
    public final JsonObject root;
    /** Session tokens handed out at login → employee id. */
    public final Map<String, String> tokens = new HashMap<String, String>();
    /** Records the server was sent, by kind (e.g. "calls"), for the areas and the tests to read. */
    public final Map<String, List<JsonObject>> stored = new HashMap<String, List<JsonObject>>();

    public ServerData(JsonObject root) {
        this.root = root;
    }

    public static ServerData read(Path file) throws IOException {
        return new ServerData(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The user with this login id (case-insensitive), or null. */
    public JsonObject user(String loginId) {
        for (JsonElement user : root.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("loginId").getAsString().equalsIgnoreCase(loginId))
                return user.getAsJsonObject();
        }
        return null;
    }

    /** The user whose employee id this is, or null. */
    public JsonObject userByEmployee(String employeeId) {
        for (JsonElement user : root.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("employeeId").getAsString().equals(employeeId))
                return user.getAsJsonObject();
        }
        return null;
    }

    /** The data of one employee (its key in "employees"), or null for an unknown employee. */
    public JsonObject employee(String employeeId) {
        JsonObject employees = root.getAsJsonObject("employees");
        return employees.has(employeeId) ? employees.getAsJsonObject(employeeId) : null;
    }

    /** An array of an employee's data, empty when the employee or the key is missing. */
    public JsonArray employeeArray(String employeeId, String key) {
        JsonObject employee = employee(employeeId);
        return employee != null && employee.has(key) ? employee.getAsJsonArray(key) : new JsonArray();
    }

    public synchronized void store(String kind, JsonObject record) {
        stored(kind).add(record);
    }

    public synchronized List<JsonObject> stored(String kind) {
        List<JsonObject> records = stored.get(kind);
        if (records == null) {
            records = new ArrayList<JsonObject>();
            stored.put(kind, records);
        }
        return records;
    }
}
