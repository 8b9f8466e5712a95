/*
 * Part of the backend stand-in (see BackendStandIn): the invoice centre's answers beyond listing,
 * confirming and committing (ShopAnswers): how each invoice type is combined, which lines of a
 * confirmed batch can still be invoiced, the first-invoice check, the batch remark, the details of
 * an application and of an issued invoice. Batches wait in "invoiceBatches" until committed, then
 * stand in "invoices" (also the manual applications' lines); the combine type of each invoice type is in "invoiceCombineTypes".
 */
package server;

import static server.Answers.byKey;
import static server.Answers.money;
import static server.Answers.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class InvoiceAnswers {

    private InvoiceAnswers() {
    }

    /** An invoice's type as the order screens and the repair records read it: one digit (04 is 4), the invoice centre's two. */
    static String orderType(JsonObject invoice) {
        return invoice.get("invoiceType").getAsString().replaceFirst("^0", "");
    }

    /** The company's way of combining invoices of a type (0 line detail, 1 one product an invoice, 2 several products, 3 by order). */
    static int combineType(String invoiceType) {
        JsonElement type = BackendStandIn.db.getAsJsonObject("invoiceCombineTypes").get(invoiceType);
        return type == null ? 0 : type.getAsInt();
    }

    static JsonElement answer(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject company = db.getAsJsonObject("company").getAsJsonObject("invoice");
        JsonArray batches = db.has("invoiceBatches") ? db.getAsJsonArray("invoiceBatches") : new JsonArray();
        JsonObject batch = byKey(batches, "batchNo", p.getOrDefault("batchNo", p.getOrDefault("invoiceCenterBatchNo", "")));
        switch (path) {
            case "getInvoiceCenterCombineType":
                return obj("errorCode", "0", "data", combineType(p.getOrDefault("invoiceType", "")));
            case "queryInvoiceOrderInfo":
                // the lines of a confirmed batch: those of orders finished and not invoiced since can be invoiced
                if (batch == null) {
                    return obj("canOpenInvoiceCount", 0, "canNotOpenInvoiceCount", 0);
                }
                JsonArray can = new JsonArray();
                JsonArray cannot = new JsonArray();
                double total = 0;
                for (JsonElement orderNo : batch.getAsJsonArray("orders")) {
                    JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", orderNo.getAsString());
                    boolean open = "done".equals(order.get("state").getAsString()) && !order.has("invoiced");
                    for (JsonElement l : Answers.orderBean(order).getAsJsonArray("orderItemList")) {
                        JsonObject line = l.getAsJsonObject();
                        line.addProperty("gcItemNo", line.get("orderItemNoStr").getAsString());
                        if (batch.has("items") && !batch.getAsJsonArray("items").contains(line.get("gcItemNo"))) {
                            continue;
                        }
                        (open ? can : cannot).add(line);
                        total += open ? Double.parseDouble(line.get("totalPrice").getAsString()) : 0;
                    }
                }
                return obj("canOpenInvoiceCount", can.size(), "canNotOpenInvoiceCount", cannot.size(), "totalAmount", money(total),
                        "gcOrderNoCount", batch.getAsJsonArray("orders").size(), "canOpenInvoiceList", can, "cannotOpenInvoiceList", cannot);
            case "checkTicketInfo":
                // a company's first invoice is shown for confirmation before it is applied for
                if (batch == null) {
                    return obj("success", false, "data", obj("firstInvoice", "N"));
                }
                return obj("success", true, "data", obj("firstInvoice", db.getAsJsonArray("invoices").size() == 0 ? "Y" : "N"));
            case "modifyInvoiceRemark":
                // IC106: the batch is gone (applied for or replaced), the list has to be read again
                if (batch == null) {
                    return obj("errorCode", "IC106", "errorMsg", "the batch has changed");
                }
                if (p.getOrDefault("invoiceRemark", "").length() > 100) {
                    return obj("errorCode", "1", "errorMsg", "the remark is too long");
                }
                batch.addProperty("invoiceRemark", p.getOrDefault("invoiceRemark", ""));
                return obj("errorCode", "0");
            case "canModifyInvoice":
                // the invoice details of a received order can be changed until it is invoiced
                JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("orderNo", ""));
                if (order == null || !Answers.mine(order) || !"done".equals(order.get("state").getAsString()) || order.has("invoiced")) {
                    return obj("success", false, "errorMsg", "the invoice of this order can't be changed now");
                }
                return obj("success", true, "data", order.get("orderNo").getAsString());
            default:
                return applied(path, p, company);
        }
    }

    /** The invoices applied for: an application's details and orders, an issued invoice's orders. */
    private static JsonElement applied(String path, Map<String, String> p, JsonObject company) {
        JsonObject db = BackendStandIn.db;
        JsonObject invoice = byKey(db.getAsJsonArray("invoices"), "batchNo",
                "queryInvoiceOrderCheckInfo".equals(path) ? "INV" + p.getOrDefault("invoiceNo", "") : p.getOrDefault("batchNo", ""));
        if (!path.matches("applyDetailInfo|getApplyDetailList|queryInvoiceOrderCheckInfo|queryRepairInvoiceDetail|getInvoiceCenterApplyDetail")) {
            return null;
        }
        if (invoice == null) {
            return obj("errorCode", "1", "success", false, "errorMsg", "no such invoice");
        }
        String[] orders = invoice.get("orders").getAsString().split(",");
        if ("getInvoiceCenterApplyDetail".equals(path)) {
            // the products of an application, an order at a time, with their state (3 issued, 1 applying)
            JsonArray pages = new JsonArray();
            for (String orderNo : orders) {
                JsonArray lines = new JsonArray();
                for (JsonElement l : Answers.orderBean(byKey(db.getAsJsonArray("orders"), "orderNo", orderNo)).getAsJsonArray("orderItemList")) {
                    JsonObject line = l.getAsJsonObject();
                    lines.add(obj("gcOrderNo", orderNo, "gcItemNo", line.get("orderItemNoStr").getAsString(), "commodityName", line.get("commdtyName").getAsString(),
                            "orderItemAmount", line.get("totalPrice").getAsString(), "invoiceStatus", "1".equals(invoice.get("invoiceState").getAsString()) ? 3 : 1));
                }
                pages.add(obj("detailList", lines));
            }
            return obj("errorCode", "0", "data", obj("totalPageCount", 1, "pageOrderList", pages));
        }
        if ("queryRepairInvoiceDetail".equals(path)) {
            // the lines invoiced by a manual (repair) application, all submitted (1)
            JsonArray lines = new JsonArray();
            for (String orderNo : orders) {
                for (JsonElement l : Answers.orderBean(byKey(db.getAsJsonArray("orders"), "orderNo", orderNo)).getAsJsonArray("orderItemList")) {
                    JsonObject line = l.getAsJsonObject();
                    lines.add(obj("gcOrderNo", line.get("orderItemNoStr").getAsString(), "commdtyName", line.get("commdtyName").getAsString(),
                            "invoiceRelationStatus", "1", "invoiceType", orderType(invoice), "unitPrice", line.get("unitPrice").getAsString()));
                }
            }
            return obj("success", true, "data", obj("totalCount", String.valueOf(lines.size()), "totalPageCount", 1, "resultObject", lines));
        }
        JsonObject head = obj("invoiceTitle", invoice.get("invoiceTitle").getAsString(), "invoiceType", invoice.get("invoiceType").getAsString(),
                "taxNo", company.get("addTaxNo").getAsString(), "regAdd", company.get("addRegAddr").getAsString(),
                "regTel", company.get("addRegTel").getAsString(), "regBank", company.get("addRegBank").getAsString(),
                "regAccount", company.get("addRegAccount").getAsString(), "receiveName", company.get("addReceiverName").getAsString(),
                "receivePhone", company.get("addReceiverTel").getAsString(), "receiveAddr", company.get("addReceiverAddr").getAsString());
        if ("applyDetailInfo".equals(path)) {
            head.addProperty("applyTotalCount", String.valueOf(orders.length));
            return obj("errorCode", "0", "data", head);
        }
        JsonArray rows = new JsonArray();
        // the orders of an application by state: 3 issued, 1 being issued, 2 failed
        String state = "1".equals(invoice.get("invoiceState").getAsString()) ? "3" : "1";
        for (String orderNo : orders) {
            JsonObject order = Answers.orderBean(byKey(db.getAsJsonArray("orders"), "orderNo", orderNo));
            if ("getApplyDetailList".equals(path) && state.equals(p.getOrDefault("invoiceStatus", "3"))) {
                JsonObject row = head.deepCopy();
                row.addProperty("gcOrderNo", orderNo);
                rows.add(row);
            } else if ("queryInvoiceOrderCheckInfo".equals(path)) {
                JsonArray lines = new JsonArray();
                for (JsonElement l : order.getAsJsonArray("orderItemList")) {
                    JsonObject line = l.getAsJsonObject();
                    lines.add(obj("commodityName", line.get("commdtyName").getAsString(), "gcItemId", line.get("orderItemNoStr").getAsString(),
                            "orderNo", orderNo, "picUrl", line.get("mainImageUrl").getAsString(), "quantiy", line.get("quantiy").getAsString(),
                            "taxRate", line.get("taxRate").getAsString(), "unitPrice", line.get("unitPrice").getAsString()));
                }
                rows.add(obj("orderNo", orderNo, "orderItemList", lines));
            }
        }
        if ("queryInvoiceOrderCheckInfo".equals(path)) {
            head.add("invoiceOrderList", rows);
            return obj("errorCode", "0", "data", head);
        }
        return obj("errorCode", "0", "data", obj("totalPageCount", 1, "resultObject", rows, "extData", obj("applyTotalCount", orders.length)));
    }
}
