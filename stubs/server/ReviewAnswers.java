/*
 * Part of the backend stand-in (see BackendStandIn): the order review screen's list
 * (queryOrderExamine). The orders in data.json's "orders" of the sub-accounts named in custNos
 * (comma-joined user codes), in the page's state (pageOrderStatus, "0": all), ten a page
 * (currentPageNum), grouped by member under the member's name as the app's OrderExamineBean reads it.
 */
package server;

import static server.Answers.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReviewAnswers {

    private static final int PAGE_SIZE = 10;

    private ReviewAnswers() {
    }

    static JsonElement answer(String path, Map<String, String> p) {
        if (!"queryOrderExamine".equals(path)) {
            return null;
        }
        String state = p.getOrDefault("pageOrderStatus", "0");
        List<JsonObject> found = new ArrayList<>();
        for (String custNo : p.getOrDefault("custNos", "").split(",")) {
            for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!custNo.isEmpty() && custNo.equals(order.get("buyer").getAsString())) {
                    JsonObject bean = Answers.orderBean(order);
                    if ("0".equals(state) || state.isEmpty() || state.equals(bean.get("pageOrderStatus").getAsString())) {
                        found.add(bean);
                    }
                }
            }
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("currentPageNum", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray groups = new JsonArray();
        JsonArray orders = null;
        String member = null;
        for (JsonObject bean : found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE))) {
            if (!bean.get("custNo").getAsString().equals(member)) {
                member = bean.get("custNo").getAsString();
                orders = new JsonArray();
                groups.add(obj("orderSearchTotalAmountDTO", obj("userName", bean.get("custName").getAsString()),
                        "orderListPageDTOList", orders));
            }
            orders.add(bean);
        }
        return obj("status", "success", "list", groups, "totalPageCount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }
}
