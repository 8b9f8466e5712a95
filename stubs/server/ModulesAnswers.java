/*
 * Part of the backend stand-in (see BackendStandIn): the delivery-area lists (provinces, the cities
 * of a province, the districts of a city, the towns of a district) that the area pickers ask
 * queryAddress for, read from the data set's "areas" like Answers.
 */
package server;

import static server.Answers.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ModulesAnswers {

    private ModulesAnswers() {
    }

    /** The answer of a service of this family, or null for the other services. */
    static JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "queryAddress":
                // state: prov, city, area (district) or town; selectId: the code of the level above
                String state = p.getOrDefault("state", "prov");
                String parent = p.getOrDefault("selectId", "");
                JsonArray rows = new JsonArray();
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("areas")) {
                    JsonObject area = e.getAsJsonObject();
                    if (state.equals(area.get("level").getAsString())
                            && ("prov".equals(state) || parent.equals(area.get("parent").getAsString()))) {
                        JsonObject row = area.deepCopy();
                        row.remove("level");
                        row.remove("parent");
                        rows.add(row);
                    }
                }
                return obj("isSuccess", "1", "data", rows);
            default:
                return null;
        }
    }
}
