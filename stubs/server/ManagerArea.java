// Stand-in for the company's servers: the manager's doctor call (SOAP
// SaveCallForMobileFakeCallTracing_WithBMWork), a territory's doctors and products for the manager's
// team (FileService.svc/DownloadFileForBMTeam), new doctors (FileService.svc/InsertNewDoctor) and
// care-customer calls (WebService/mobileservice.svc/UploadCareCustomer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Calendar;
import java.util.Date;

/**
 * Stores what it is sent in ServerData.stored ("managerCalls", "newDoctors", "careCustomers"). A
 * manager's call is refused as "Already Executed" for a doctor already called that day, "PreeDays"
 * before the manager's predays window and "Not Allowed" after today; a new doctor as "Already Exist"
 * when its PMDC number is held; a care-customer call as "Already Exist" for the same customers and
 * day, and by date like a call. The team download answers for a territory employee of the asking
 * manager's hierarchy (GetHierarchyLevelsForMobile), from that employee's master data.
 */
public final class ManagerArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.soap("SaveCallForMobileFakeCallTracing_WithBMWork", this::saveManagerCall);
        server.path("/FileService.svc/DownloadFileForBMTeam/", this::downloadTeam);
        server.path("/FileService.svc/InsertNewDoctor/", this::insertNewDoctor);
        server.path("/WebService/mobileservice.svc/UploadCareCustomer/", this::uploadCareCustomer);
    }

    public synchronized String saveManagerCall(ServerCall call) {
        String employeeId = call.param("employeeId");
        if (!employeeId.equals(call.bearerEmployee()))
            return "Access denied";
        String refusal = dateRefusal(call.data, employeeId, call.param("date"));
        if (refusal != null)
            return refusal;
        String doctorCode = call.param("docDetail").split("-")[0].trim();
        for (JsonObject stored : call.data.stored("managerCalls")) {
            if (CallsArea.text(stored, "employeeId").equals(employeeId)
                    && CallsArea.day(call.param("date")).equals(CallsArea.day(CallsArea.text(stored, "date")))
                    && CallsArea.text(stored, "docDetail").split("-")[0].trim().equals(doctorCode))
                return "Already Executed";
        }
        call.data.store("managerCalls", CallsArea.record(call));
        return "CallSaved";
    }

    /** {territory employee id}/{manager's login id}/{MM-dd-yyyy}. */
    public String downloadTeam(ServerCall call) {
        if (call.pathParams.length < 3)
            return "Access denied";
        JsonObject manager = call.data.user(call.pathParams[1]);
        if (manager == null || !"1".equals(CallsArea.text(manager, "isManager")))
            return "Access denied";
        JsonObject territory = null;
        for (JsonElement level : CallsArea.masterData(call.data, CallsArea.text(manager, "employeeId"), "GetHierarchyLevelsForMobile")) {
            if (CallsArea.text(level.getAsJsonObject(), "EmployeeId").equals(call.pathParams[0]))
                territory = level.getAsJsonObject();
        }
        if (territory == null)
            return "Access denied";
        JsonArray doctors = new JsonArray();
        for (JsonElement element : CallsArea.masterData(call.data, call.pathParams[0], "GetAllDoctors")) {
            JsonObject doctor = element.getAsJsonObject();
            String[] codeAndName = CallsArea.text(doctor, "FirstName").split(" - ", 2);
            JsonObject row = territory.deepCopy();
            row.remove("EmployeeId");
            row.addProperty("DoctorCode", codeAndName[0]);
            row.addProperty("FirstName", codeAndName.length > 1 ? codeAndName[1] : codeAndName[0]);
            row.addProperty("DoctorId", CallsArea.text(doctor, "DoctorId"));
            row.addProperty("DoctorBrick", CallsArea.text(doctor, "Address1"));
            row.addProperty("KOL", "0");
            row.addProperty("MYCRMEMPLOYEEID", call.pathParams[0]);
            doctors.add(row);
        }
        JsonArray products = new JsonArray();
        for (JsonElement element : CallsArea.masterData(call.data, call.pathParams[0], "GetAllProductByEmployeeAndDoctorID")) {
            JsonObject product = element.getAsJsonObject().deepCopy();
            product.addProperty("KOL", "0");
            product.addProperty("SkuData", product.get("SkuData").toString());
            product.addProperty("DoctorID", product.get("DoctorID").toString());
            products.add(product);
        }
        return "<Data><GetAllDoctorswithBMTeamAttach>" + StandInServer.escape(doctors.size() == 0 ? "null" : doctors.toString())
                + "</GetAllDoctorswithBMTeamAttach><GetAllProductByEmployeeAndDoctorID>"
                + StandInServer.escape(products.size() == 0 ? "null" : products.toString())
                + "</GetAllProductByEmployeeAndDoctorID></Data>";
    }

    /** The file of a JSON array of NewDoctorJson; replies, as a JSON string, [{isExecutedSuccessfully, ResponseMessage}]. */
    public synchronized String insertNewDoctor(ServerCall call) {
        JsonArray results = new JsonArray();
        for (JsonElement element : JsonParser.parseString(call.body).getAsJsonArray()) {
            JsonObject doctor = element.getAsJsonObject();
            if (!CallsArea.text(doctor, "EmployeeId").equals(call.bearerEmployee()))
                return new JsonPrimitive("Access denied").toString();
            String message = "Saved";
            for (JsonObject stored : call.data.stored("newDoctors")) {
                if (CallsArea.text(stored, "PMDC").equalsIgnoreCase(CallsArea.text(doctor, "PMDC")))
                    message = "Already Exist";
            }
            if (message.equals("Saved"))
                call.data.store("newDoctors", doctor);
            results.add(result(message.equals("Saved"), "ResponseMessage", message));
        }
        return new JsonPrimitive(results.toString()).toString();
    }

    /** The file of a JSON array of CareCustomerJsonToSend; replies, as a JSON string, [{isExecutedSuccessfully, CallResponseMessage}]. */
    public synchronized String uploadCareCustomer(ServerCall call) {
        JsonArray results = new JsonArray();
        for (JsonElement element : JsonParser.parseString(call.body).getAsJsonArray()) {
            JsonObject care = element.getAsJsonObject();
            String employeeId = CallsArea.text(care, "employeeId");
            String message = call.data.employee(employeeId) == null ? "Not Allowed" : dateRefusal(call.data, employeeId, CallsArea.text(care, "date"));
            for (JsonObject stored : call.data.stored("careCustomers")) {
                if (message == null && CallsArea.text(stored, "employeeId").equals(employeeId)
                        && CallsArea.text(stored, "docDetail").equals(CallsArea.text(care, "docDetail"))
                        && CallsArea.day(CallsArea.text(stored, "date")).equals(CallsArea.day(CallsArea.text(care, "date"))))
                    message = "Already Exist";
            }
            if (message == null) {
                message = "CareSaved";
                call.data.store("careCustomers", care);
            }
            results.add(result(message.equals("CareSaved"), "CallResponseMessage", message));
        }
        return new JsonPrimitive(results.toString()).toString();
    }

    /** "PreeDays" before the employee's predays window, "Not Allowed" for no date or one after today, else null. */
    public static String dateRefusal(ServerData data, String employeeId, String date) {
        Date day = CallsArea.day(date);
        if (day == null)
            return "Not Allowed";
        Calendar earliest = CallsArea.today();
        earliest.add(Calendar.DAY_OF_MONTH, -CallsArea.preDays(data, employeeId));
        if (day.before(earliest.getTime()))
            return "PreeDays";
        if (day.after(CallsArea.today().getTime()))
            return "Not Allowed";
        return null;
    }

    public static JsonObject result(boolean executed, String messageKey, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("isExecutedSuccessfully", executed);
        result.addProperty(messageKey, message);
        return result;
    }
}
