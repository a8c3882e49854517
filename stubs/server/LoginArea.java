// Stand-in for the company's servers: login (AllowLoginForPlanFakeCallTracingForIMEIWork_GCM) and
// logout (AllowlogoutMIO), checked against the users of the data file.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Login replies with a refusal code as Login shows them (0 unknown user or wrong password,
 * 2 inactive, 3 device not allowed, 5 locked after 5 wrong passwords, for 15 minutes) or with the
 * session as a JSON object: EmployeeId, EmployeeName, LevelId, IsManager, Hierarchy, Token.
 * A user's "devices" list, when not empty, holds the device ids (IMEI or Android id) allowed.
 */
public final class LoginArea implements Area {
    public static final int MAX_FAILURES = 5;
    public static final long LOCK_MILLIS = 15 * 60 * 1000L;

    public final Map<String, Integer> failures = new HashMap<String, Integer>();
    public final Map<String, Long> lockedSince = new HashMap<String, Long>();

    @Override
    public void register(StandInServer server) {
        server.soap("AllowLoginForPlanFakeCallTracingForIMEIWork_GCM", this::login);
        server.soap("AllowlogoutMIO", this::logout);
    }

    public synchronized String login(ServerCall call) {
        String loginId = call.param("UserLoginID").toLowerCase();
        JsonObject user = call.data.user(loginId);
        if (user == null)
            return "0";
        Long locked = lockedSince.get(loginId);
        if (locked != null && System.currentTimeMillis() - locked < LOCK_MILLIS)
            return "5";
        if (!user.get("password").getAsString().equals(call.param("Password"))) {
            int count = failures.containsKey(loginId) ? failures.get(loginId) + 1 : 1;
            failures.put(loginId, count);
            if (count >= MAX_FAILURES) {
                lockedSince.put(loginId, System.currentTimeMillis());
                failures.remove(loginId);
                return "5";
            }
            return "0";
        }
        failures.remove(loginId);
        if (!user.get("active").getAsBoolean())
            return "2";
        if (user.getAsJsonArray("devices").size() > 0) {
            boolean allowed = false;
            for (JsonElement device : user.getAsJsonArray("devices")) {
                if (device.getAsString().equals(call.param("IMEI")) || device.getAsString().equals(call.param("AndroidId")))
                    allowed = true;
            }
            if (!allowed)
                return "3";
        }
        String token = UUID.randomUUID().toString();
        String employeeId = user.get("employeeId").getAsString();
        call.data.tokens.put(token, employeeId);
        JsonObject session = new JsonObject();
        session.addProperty("EmployeeId", employeeId);
        session.addProperty("EmployeeName", user.get("name").getAsString());
        session.addProperty("LevelId", user.get("levelId").getAsString());
        session.addProperty("IsManager", user.get("isManager").getAsString());
        session.addProperty("Hierarchy", user.get("hierarchy").getAsString());
        session.addProperty("Token", token);
        JsonObject record = new JsonObject();
        record.addProperty("employeeId", employeeId);
        record.addProperty("gcmToken", call.param("GCM_Token"));
        record.addProperty("appVersion", call.param("AppVersion"));
        record.addProperty("latitude", call.param("Latitude"));
        record.addProperty("longitude", call.param("Longitude"));
        call.data.store("logins", record);
        return session.toString();
    }

    /** "OK" for a known login id; the tokens of that employee are dropped. */
    public String logout(ServerCall call) {
        JsonObject user = call.data.user(call.param("UserLoginID"));
        if (user == null)
            return "Invalid User";
        call.data.tokens.values().removeIf(user.get("employeeId").getAsString()::equals);
        JsonObject record = new JsonObject();
        record.addProperty("employeeId", user.get("employeeId").getAsString());
        record.addProperty("gcmToken", call.param("GCM_Token"));
        call.data.store("logouts", record);
        return "OK";
    }
}
