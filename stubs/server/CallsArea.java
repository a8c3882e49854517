// Stand-in for the company's servers: the rep's doctor calls (SaveCallForMobileFakeCallTracing as JSON
// and SOAP, the sync upload UploadCallsData), attendance (setAttendance), doctor location change
// requests (PostResetLocation) and pharmacy visits (PharmacyExecution).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stores what it is sent in ServerData.stored ("calls", "attendance", "locationRequests",
 * "pharmacyVisits") and answers from that state and the employee's master data: a call is refused
 * as "Already Executed" for a doctor already called that day, "PreeDays" before the employee's
 * predays window and "Not Allowed" after today; a second attendance of a day as
 * "AlreadyMeetingStart", one after a call of that day as "AlreadyCallExceute", an unknown type as
 * "Not Active"; a location request as "Already" while one for the doctor is held. Calls carrying
 * the Bearer token of another employee get "Access denied".
 */
public final class CallsArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.path("/Service.asmx/SaveCallForMobileFakeCallTracing", this::saveCallJson);
        server.soap("SaveCallForMobileFakeCallTracing", this::saveCallSoap);
        server.path("/Webservice/MobileService.svc/UploadCallsData/", this::uploadCalls);
        server.soap("setAttendance", this::setAttendance);
        server.soap("PostResetLocation", this::postResetLocation);
        server.soap("PharmacyExecution", this::pharmacyExecution);
    }

    /** JSON POST of one call; replies {"d":"<status>"}. */
    public String saveCallJson(ServerCall call) {
        JsonObject record = JsonParser.parseString(call.body).getAsJsonObject();
        String employeeId = text(record, "employeeId");
        if (!employeeId.equals(call.bearerEmployee()))
            return "Access denied";
        JsonObject reply = new JsonObject();
        reply.addProperty("d", saveCall(call.data, record, employeeId, text(record, "date"), text(record, "docDetail")));
        return reply.toString();
    }

    /** SOAP call of one call, the same names as the JSON one; replies the status as text. */
    public String saveCallSoap(ServerCall call) {
        String employeeId = call.param("employeeId");
        JsonObject record = new JsonObject();
        for (String name : call.params.keySet())
            record.addProperty(name, call.params.get(name));
        return saveCall(call.data, record, employeeId, call.param("date"), call.param("docDetail"));
    }

    /**
     * The sync service's file of unsent calls (a JSON array of the app's CallJsonToSend). Replies, as
     * a JSON string, the array of {CallNo, isExecutedSuccessfully, CallResponseMessage}.
     */
    public String uploadCalls(ServerCall call) {
        JsonArray calls = JsonParser.parseString(call.body).getAsJsonArray();
        JsonArray results = new JsonArray();
        for (int i = 0; i < calls.size(); i++) {
            JsonObject record = calls.get(i).getAsJsonObject();
            String status = saveCall(call.data, record, text(record, "employeeId"), text(record, "date"), text(record, "docDetail"));
            JsonObject result = new JsonObject();
            result.addProperty("CallNo", i);
            result.addProperty("isExecutedSuccessfully", status.equals("CallSaved"));
            result.addProperty("CallResponseMessage", status);
            results.add(result);
        }
        return new JsonPrimitive(results.toString()).toString();
    }

    public synchronized String saveCall(ServerData data, JsonObject record, String employeeId, String date, String docDetail) {
        if (data.employee(employeeId) == null)
            return "Access denied";
        Date day = day(date);
        if (day == null)
            return "Not Allowed";
        Calendar earliest = today();
        earliest.add(Calendar.DAY_OF_MONTH, -preDays(data, employeeId));
        if (day.before(earliest.getTime()))
            return "PreeDays";
        if (day.after(today().getTime()))
            return "Not Allowed";
        String doctorCode = docDetail.split("-")[0].trim();
        for (JsonObject stored : data.stored("calls")) {
            if (text(stored, "employeeId").equals(employeeId) && day.equals(day(text(stored, "date")))
                    && text(stored, "docDetail").split("-")[0].trim().equals(doctorCode))
                return "Already Executed";
        }
        data.store("calls", record);
        return "CallSaved";
    }

    public synchronized String setAttendance(ServerCall call) {
        String employeeId = call.param("empid");
        if (!employeeId.equals(call.bearerEmployee()))
            return "Access denied";
        boolean knownType = false;
        for (JsonElement type : masterData(call.data, employeeId, "GetAttendancetype"))
            knownType |= text(type.getAsJsonObject(), "ID").equals(call.param("ID"));
        if (!knownType)
            return "Not Active";
        Date day = day(call.param("Datetime"));
        for (JsonObject stored : call.data.stored("attendance")) {
            if (text(stored, "empid").equals(employeeId) && day != null && day.equals(day(text(stored, "Datetime"))))
                return "AlreadyMeetingStart";
        }
        for (JsonObject stored : call.data.stored("calls")) {
            if (text(stored, "employeeId").equals(employeeId) && day != null && day.equals(day(text(stored, "date"))))
                return "AlreadyCallExceute";
        }
        call.data.store("attendance", record(call));
        return "Successfully";
    }

    public synchronized String postResetLocation(ServerCall call) {
        String employeeId = call.param("empId");
        if (!employeeId.equals(call.bearerEmployee()))
            return "Access denied";
        boolean knownDoctor = false;
        for (JsonElement doctor : masterData(call.data, employeeId, "GetAllDoctors"))
            knownDoctor |= text(doctor.getAsJsonObject(), "DoctorId").equals(call.param("docId"));
        if (!knownDoctor)
            return "Unknown Doctor";
        for (JsonObject stored : call.data.stored("locationRequests")) {
            if (text(stored, "docId").equals(call.param("docId")))
                return "Already";
        }
        call.data.store("locationRequests", record(call));
        return "Successfully";
    }

    public synchronized String pharmacyExecution(ServerCall call) {
        String employeeId = call.param("EmployeeID");
        if (!employeeId.equals(call.bearerEmployee()))
            return "Access denied";
        boolean doctorsPharmacy = false;
        for (JsonElement pharmacy : masterData(call.data, employeeId, "getPharmacy")) {
            JsonObject entry = pharmacy.getAsJsonObject();
            doctorsPharmacy |= text(entry, "id").equals(call.param("PharmacyID")) && text(entry, "DoctorId").equals(call.param("DoctorID"));
        }
        if (!doctorsPharmacy)
            return "Unknown Pharmacy";
        if (!call.param("PharmacyPotencial").matches("\\d+"))
            return "Invalid Potential";
        call.data.store("pharmacyVisits", record(call));
        return "OK";
    }

    public static JsonObject record(ServerCall call) {
        JsonObject record = new JsonObject();
        for (String name : call.params.keySet())
            record.addProperty(name, call.params.get(name));
        return record;
    }

    public static JsonArray masterData(ServerData data, String employeeId, String key) {
        JsonObject employee = data.employee(employeeId);
        if (employee == null || !employee.has("masterData") || !employee.getAsJsonObject("masterData").has(key))
            return new JsonArray();
        return employee.getAsJsonObject("masterData").getAsJsonArray(key);
    }

    public static int preDays(ServerData data, String employeeId) {
        JsonArray preDays = masterData(data, employeeId, "predays");
        String days = preDays.size() == 0 ? "" : text(preDays.get(0).getAsJsonObject(), "pree_days");
        return days.matches("\\d+") ? Integer.parseInt(days) : 0;
    }

    public static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** The day of a "M/d/yyyy" date, with or without a time after it; null when it is no date. */
    public static Date day(String date) {
        try {
            return new SimpleDateFormat("M/d/yyyy").parse(date.trim().split(" ")[0]);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar today() {
        Calendar today = Calendar.getInstance();
        today.setTime(day(new SimpleDateFormat("M/d/yyyy").format(new Date())));
        return today;
    }
}
