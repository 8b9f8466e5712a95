/*
 * Part of the backend stand-in (see BackendStandIn): the delivery-area lists (provinces, the cities
 * of a province, the districts of a city, the towns of a district) that the area pickers ask
 * queryAddress for, read from the data set's "areas" like Answers; and the A/B-test service (the
 * programme version, the default programme, a user's programme) from "abTest"; the launch's IP location
 * (ipQuery) with the names of its areas.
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
        JsonObject ab = BackendStandIn.db.getAsJsonObject("abTest");
        if (path.startsWith("initClientAb_")) {
            // initClientAb_<appId>_<terminal>_<appVersion>: the default programme of the app
            return obj("code", "1", "data", ab.get("defaultProgramme").deepCopy());
        }
        switch (path) {
            case "queryAPV":
                return obj("code", "1", "data", obj("v9", ab.get("version").getAsString()));
            case "getClientAbTest":
                // a user's own programme where one is set, else the default one
                JsonElement own = ab.getAsJsonObject("userProgrammes").get(p.getOrDefault("custNo", ""));
                return obj("code", "1", "data", (own != null ? own : ab.get("defaultProgramme")).deepCopy());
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
            case "ipQuery":
                // the place of the caller's address, with the names of its province, city and district, found up
                // the areas from its town (streetLESId)
                JsonObject located = BackendStandIn.db.getAsJsonObject("answers").getAsJsonObject(path).deepCopy();
                JsonObject area = Answers.byKey(BackendStandIn.db.getAsJsonArray("areas"), "code", located.get("streetLESId").getAsString());
                for (String name : new String[]{"streetName", "districtName", "cityName", "provinceName"}) {
                    located.addProperty(name, area == null ? "" : area.get("name").getAsString());
                    area = area == null ? null : Answers.byKey(BackendStandIn.db.getAsJsonArray("areas"), "code", area.get("parent").getAsString());
                }
                return located;
            case "searchpoi":
                // places of the city (region) whose name holds the keyword
                JsonArray found = new JsonArray();
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("pois")) {
                    JsonObject poi = e.getAsJsonObject();
                    if (poi.get("cityName").getAsString().equals(p.getOrDefault("region", ""))
                            && poi.get("outPoiName").getAsString().contains(p.getOrDefault("keyword", "\u0000"))) {
                        found.add(poi.deepCopy());
                    }
                }
                return obj("resultData", obj("poiList", found));
            case "citylist":
                return obj("resultData", BackendStandIn.db.get("poiCities").deepCopy());
            case "outpoitosnpoi":
                // the shop's region codes of a place; a place without them answers none
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("pois")) {
                    if (e.getAsJsonObject().get("outPoiId").getAsString().equals(p.getOrDefault("outPoiId", ""))) {
                        return obj("resultData", e.deepCopy());
                    }
                }
                return obj("resultData", obj());
            default:
                return null;
        }
    }
}
