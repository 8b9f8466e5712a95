/*
 * Part of the backend stand-in (see BackendStandIn): the delivery-area lists (provinces, the cities
 * of a province, the districts of a city, the towns of a district) that the area pickers ask
 * queryAddress for, read from the data set's "areas" like Answers; and the A/B-test service (the
 * programme version, the default programme, a user's programme) from "abTest"; the launch's IP location
 * (ipQuery) with the names of its areas; the pickup-point module's sites ("pickupSites": those of a city
 * nearest a place first, the cities that have some, the ones the user chose before, "pickupChosen"; the addresses whose delivery zone has a site).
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
            case "queryPickUpPointHistory":
                // the pickup sites the signed-in user chose before ("pickupChosen"), the latest first
                JsonArray chosen = new JsonArray();
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("pickupChosen")) {
                    JsonObject site = Answers.byKey(BackendStandIn.db.getAsJsonArray("pickupSites"), "zexid", e.getAsJsonObject().get("zexid").getAsString());
                    if (site != null && e.getAsJsonObject().get("userCode").equals(Answers.user().get("userCode"))) {
                        chosen.add(pickupPoint(site, p));
                    }
                }
                return obj("code", "1", "data", obj("custChoosePickUpHisList", chosen));
            case "saveCustChoosePickUpPoint":
                // the site the user chose goes first in the user's history
                String storeCode = com.google.gson.JsonParser.parseString(p.getOrDefault("pickUpPoint", "{}")).getAsJsonObject().get("storeCode").getAsString();
                if (Answers.byKey(BackendStandIn.db.getAsJsonArray("pickupSites"), "zexid", storeCode) == null) {
                    return obj("code", "0", "msg", "no such pickup site");
                }
                JsonObject pick = obj("userCode", Answers.user().get("userCode").getAsString(), "zexid", storeCode);
                JsonArray history = new JsonArray();
                history.add(pick);
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("pickupChosen")) {
                    if (!e.equals(pick)) {
                        history.add(e);
                    }
                }
                BackendStandIn.db.add("pickupChosen", history);
                return obj("code", "1");
            case "queryPickUpPoints":
                // the pickup sites of the city, the nearest to the place (lng, lat) first, a page (start, limit) of them
                java.util.List<JsonObject> near = new java.util.ArrayList<>();
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("pickupSites")) {
                    if (e.getAsJsonObject().get("city").getAsString().equals(p.getOrDefault("cityCode", ""))) {
                        near.add(pickupPoint(e.getAsJsonObject(), p));
                    }
                }
                near.sort(java.util.Comparator.comparingDouble(site -> Double.parseDouble("0" + site.get("distance").getAsString())));
                JsonArray page = new JsonArray();
                int start = Integer.parseInt(p.getOrDefault("start", "0"));
                for (int i = start; i < near.size() && i < start + Integer.parseInt(p.getOrDefault("limit", "20")); i++) {
                    page.add(near.get(i));
                }
                return obj("data", obj("pickUpPointList", page));
            case "queryAddressCredibility":
                // the fusion flags (an address's delivery zone) of the addresses that a pickup site's zone serves
                JsonArray credible = new JsonArray();
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("addresses")) {
                    JsonElement zone = e.getAsJsonObject().get("deliveryRegionCode");
                    for (JsonElement s : BackendStandIn.db.getAsJsonArray("pickupSites")) {
                        if (s.getAsJsonObject().get("transpZone").equals(zone) && !credible.contains(zone)) {
                            credible.add(zone);
                        }
                    }
                }
                return obj("code", "1", "data", credible);
            case "coverCityList":
                // the cities of the map places that have pickup sites, with their number of sites
                JsonArray covered = new JsonArray();
                for (JsonElement e : BackendStandIn.db.getAsJsonObject("poiCities").getAsJsonArray("cityList")) {
                    int sites = 0;
                    for (JsonElement s : BackendStandIn.db.getAsJsonArray("pickupSites")) {
                        sites += s.getAsJsonObject().get("city").equals(e.getAsJsonObject().get("arsCode")) ? 1 : 0;
                    }
                    if (sites > 0) {
                        JsonObject city = e.getAsJsonObject().deepCopy();
                        city.addProperty("hasStoresCnt", String.valueOf(sites));
                        covered.add(city);
                    }
                }
                return obj("resultData", obj("cityList", covered));
            default:
                return null;
        }
    }

    /** A pickup site of the data set as the pickup-point module reads it, with its distance in metres from the place asked about (lng, lat), if one is. */
    private static JsonObject pickupPoint(JsonObject site, Map<String, String> p) {
        String lng = p.getOrDefault("lng", p.getOrDefault("locLng", ""));
        String lat = p.getOrDefault("lat", p.getOrDefault("locLat", ""));
        String distance = "";
        if (lng.matches("-?[0-9.]+") && lat.matches("-?[0-9.]+")) {
            // an equirectangular approximation, good for the distances within a city
            double x = Math.toRadians(site.get("longitude").getAsDouble() - Double.parseDouble(lng)) * Math.cos(Math.toRadians(Double.parseDouble(lat)));
            double y = Math.toRadians(site.get("latitude").getAsDouble() - Double.parseDouble(lat));
            distance = String.valueOf(Math.round(6371000 * Math.sqrt(x * x + y * y)));
        }
        return obj("storeCode", site.get("zexid").getAsString(), "storeName", site.get("description").getAsString(),
                "address", site.get("districtName").getAsString() + " " + site.get("townName").getAsString() + ", " + site.get("detailAddr").getAsString(),
                "bizHours", site.getAsJsonArray("siteCategoryList").get(0).getAsJsonObject().get("openingTime").getAsString(),
                "contactTel", site.getAsJsonArray("siteContactList").get(0).getAsJsonObject().get("telphone").getAsString(),
                "provCode", site.get("province").getAsString(), "provName", site.get("provinceName").getAsString(),
                "cityCode", site.get("city").getAsString(), "cityName", site.get("cityName").getAsString(),
                "districtCode", site.get("district").getAsString(), "districtName", site.get("districtName").getAsString(),
                "townName", site.get("townName").getAsString(), "locLat", site.get("latitude").getAsString(), "locLng", site.get("longitude").getAsString(),
                "distance", distance);
    }
}
