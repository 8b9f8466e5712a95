/*
 * Part of the backend stand-in (see BackendStandIn): the order review screen's list
 * (queryOrderExamine). The orders in data.json's "orders" of the sub-accounts named in custNos
 * (comma-joined user codes), in the page's state (pageOrderStatus, "0": all), ten a page
 * (currentPageNum), grouped by member under the member's name as the app's OrderExamineBean reads it.
 * And the approval tasks (审批任务): the approval processes of data.json's "auditProcesses" by state
 * (abandoned: 2 waiting, 0 passed, 3 rejected, 4 deleted), their rules' steps, passing and rejecting them.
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
        if (path.matches("getZsAuditProcessList|queryAuditProcessRule|batchUpdateAbandoned")) {
            return auditProcesses(path, p);
        }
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

    /**
     * The approval tasks: a page (pageSize, pageNum) of the processes in the state abandoned with their
     * creator; a process's steps (processDefId) with the approvers or role; a batch (processDefIds) passed
     * (operateType 1) or rejected (0) while waiting, or, once handled, deleted (removed).
     */
    private static JsonElement auditProcesses(String path, Map<String, String> p) {
        JsonArray processes = BackendStandIn.db.getAsJsonArray("auditProcesses");
        JsonObject company = BackendStandIn.db.getAsJsonObject("company");
        if ("queryAuditProcessRule".equals(path)) {
            JsonObject process = Answers.byKey(processes, "processDefId", p.getOrDefault("processDefId", ""));
            JsonArray steps = new JsonArray();
            for (JsonElement e : process == null ? new JsonArray() : process.getAsJsonArray("steps")) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                JsonArray users = new JsonArray();
                for (JsonElement code : step.getAsJsonArray("auditUsers")) {
                    JsonObject user = Answers.userOf(code.getAsString());
                    users.add(obj("auditUsername", user.get("userName").getAsString(), "auditUserAccount", user.get("userAccount").getAsString()));
                }
                step.remove("auditUsers");
                step.add("auditUserList", users);
                JsonObject role = Answers.byKey(company.getAsJsonArray("roles"), "rolecode", step.get("auditRole").getAsString());
                step.addProperty("auditRoleName", role == null ? "" : role.get("rolename").getAsString());
                step.addProperty("processDefId", process.get("processDefId").getAsInt());
                step.addProperty("abandoned", process.get("abandoned").getAsString());
                steps.add(step);
            }
            return steps.size() == 0 ? obj("success", false, "errorMsg", "no such approval process") : obj("success", true, "data", steps);
        }
        String state = p.getOrDefault("abandoned", "");
        if ("batchUpdateAbandoned".equals(path)) {
            List<String> ids = java.util.Arrays.asList(p.getOrDefault("processDefIds", "").split(","));
            int changed = 0;
            for (int i = processes.size() - 1; i >= 0; i--) {
                JsonObject process = processes.get(i).getAsJsonObject();
                if (ids.contains(process.get("processDefId").getAsString()) && state.equals(process.get("abandoned").getAsString())) {
                    changed++;
                    if ("2".equals(state)) {
                        process.addProperty("abandoned", "1".equals(p.get("operateType")) ? "0" : "3");
                    } else {
                        processes.remove(i);
                    }
                }
            }
            return changed == 0 ? obj("errorCode", "1", "errorMsg", "no approval process in this state") : obj("errorCode", "0", "errorMsg", "");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : processes) {
            if (state.equals(e.getAsJsonObject().get("abandoned").getAsString())) {
                JsonObject creator = Answers.userOf(e.getAsJsonObject().get("custNo").getAsString());
                found.add(obj("processDefId", e.getAsJsonObject().get("processDefId").getAsString(), "custNo", creator.get("userCode").getAsString(),
                        "userName", creator.get("userName").getAsString(), "userAccount", creator.get("userAccount").getAsString(),
                        "auditName", e.getAsJsonObject().get("auditName").getAsString()));
            }
        }
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("pageNum", "1")));
        JsonArray rows = new JsonArray();
        found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)).forEach(rows::add);
        return obj("errorCode", "0", "errorMsg", "", "data", obj("totalPageCount", (found.size() + size - 1) / size, "resultObject", rows));
    }
}
