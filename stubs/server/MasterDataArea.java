// Stand-in for the company's servers: the master data download, FileService.svc/DownloadFile and
// DownloadFileForFLM/{empid}/{login id}/{MM-dd-yyyy}, built from the employee's "masterData".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Replies with a Data element whose children each hold, as text, the JSON of one key of the
 * employee's "masterData" in the data file (GetAllDoctors, GetAllProductByEmployeeAndDoctorID,
 * predays…); GetAllStockProducts is URL-encoded, as the app decodes it. "Access denied" when the
 * employee is unknown or the login id is not that employee's.
 */
public final class MasterDataArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.path("/FileService.svc/DownloadFile/", this::download);
        server.path("/FileService.svc/DownloadFileForFLM/", this::download);
    }

    public String download(ServerCall call) throws Exception {
        if (call.pathParams.length < 3)
            return "Access denied";
        JsonObject user = call.data.userByEmployee(call.pathParams[0]);
        JsonObject employee = call.data.employee(call.pathParams[0]);
        if (user == null || employee == null || !user.get("loginId").getAsString().equalsIgnoreCase(call.pathParams[1]))
            return "Access denied";
        JsonObject record = new JsonObject();
        record.addProperty("employeeId", call.pathParams[0]);
        record.addProperty("date", call.pathParams[2]);
        call.data.store("downloads", record);
        StringBuilder xml = new StringBuilder("<Data>");
        for (Map.Entry<String, JsonElement> entry : employee.getAsJsonObject("masterData").entrySet()) {
            String text = entry.getValue().toString();
            if (entry.getKey().equals("GetAllStockProducts"))
                text = URLEncoder.encode(text, "UTF-8");
            xml.append('<').append(entry.getKey()).append('>').append(StandInServer.escape(text))
                    .append("</").append(entry.getKey()).append('>');
        }
        return xml.append("</Data>").toString();
    }
}
