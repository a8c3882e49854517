// Stand-in for the company's servers: the rep's day plan, SOAP getDailyPlan of SchdulerDayView.asmx,
// from the employee's "plans" in the data file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Replies with a JSON array of the plan rows of the asked day (M/d/yyyy), named as the app's
 * DailyCallsData columns. A row's "date" is a day or "today" (its
 * start and end times then say "today" for the day's MM/dd/yyyy). "Access denied" without the
 * employee's Bearer token.
 */
public final class DayViewArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.soap("getDailyPlan", this::dailyPlan);
    }

    public String dailyPlan(ServerCall call) {
        String employeeId = call.param("empid");
        if (!employeeId.equals(call.bearerEmployee()))
            return "Access denied";
        String today = new SimpleDateFormat("M/d/yyyy").format(new Date());
        SimpleDateFormat startDay = new SimpleDateFormat("MM/dd/yyyy");
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.data.employeeArray(employeeId, "plans")) {
            JsonObject plan = element.getAsJsonObject().deepCopy();
            String date = plan.remove("date").getAsString();
            if (date.equals(call.param("date")) || (date.equals("today") && call.param("date").equals(today))) {
                for (String time : new String[]{"startdate", "enddate"})
                    plan.addProperty(time, plan.get(time).getAsString().replace("today", startDay.format(new Date())));
                rows.add(plan);
            }
        }
        return rows.toString();
    }
}
