// Stand-in for the company's servers: the joint-visit notifications of an employee (the "notifications"
// in the data file), served as history pages by FileService.svc and MobileService.svc
// GetJointVisitAcknowlegementHistory, and their acknowledgement by SOAP UpdateManagerJVAcknowledgement.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A notification row has the keys the app reads (PKId, MessageTitle, MessageBody, BroadcastTime as
 * MM/dd/yyyy hh:mm:ss a, MessageCode: NOT for a broadcast, SalesCallId, AckRequired, AckStatus).
 * A page is {empid}/{lastNotificationId}/{size}: the newest rows first, after lastNotificationId
 * (its PKId and older) unless it is 0. An acknowledgement from a device the user does not have
 * gets "InvalidDevice"; otherwise it is stored ("acknowledgements"), the row's AckStatus becomes
 * the one sent, and the reply is "OK".
 */
public final class AcknowledgeArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.path("/FileService.svc/GetJointVisitAcknowlegementHistory/", this::historyPage);
        server.path("/MobileService.svc/GetJointVisitAcknowlegementHistory/", this::historyPage);
        server.soap("UpdateManagerJVAcknowledgement", this::acknowledge);
    }

    public String historyPage(ServerCall call) {
        String employeeId = call.pathParams[0];
        long lastId = Long.parseLong(call.pathParams[1]);
        int size = Integer.parseInt(call.pathParams[2]);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement element : call.data.employeeArray(employeeId, "notifications")) {
            JsonObject row = element.getAsJsonObject();
            if (lastId == 0 || Long.parseLong(row.get("PKId").getAsString()) < lastId)
                rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> Long.parseLong(row.get("PKId").getAsString())).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(size, rows.size())))
            page.add(row);
        return page.toString();
    }

    public synchronized String acknowledge(ServerCall call) {
        String employeeId = call.param("ManagerId");
        JsonObject user = call.data.userByEmployee(employeeId);
        if (user == null)
            return "InvalidDevice";
        JsonArray devices = user.getAsJsonArray("devices");
        boolean knownDevice = devices.size() == 0;
        for (JsonElement device : devices)
            knownDevice |= device.getAsString().equals(call.param("Macaddress"));
        if (!knownDevice)
            return "InvalidDevice";
        for (JsonElement element : call.data.employeeArray(employeeId, "notifications")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("SalesCallId").getAsString().equals(call.param("SalesCallId"))) {
                JsonObject acknowledgement = new JsonObject();
                for (String name : call.params.keySet())
                    acknowledgement.addProperty(name, call.params.get(name));
                call.data.store("acknowledgements", acknowledgement);
                row.addProperty("AckStatus", call.param("AckStatus"));
                return "OK";
            }
        }
        return "No such joint visit";
    }
}
