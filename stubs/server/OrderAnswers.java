/*
 * Part of the backend stand-in (see BackendStandIn): answers of the order screens that Answers.java
 * does not hold (the saved invoice of the order form, the order centre's extra calls), worked out
 * from the orders and the company of the data set (data.json).
 */
package server;

import static server.Answers.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class OrderAnswers {

    private OrderAnswers() {
    }

    static JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "ordersExtraAsync":
                return extras(p);
            default:
                return null;
        }
    }

    /**
     * What the order list asks for after a page of orders: whether the buyer may still evaluate an
     * order's products (finished ones, Y), and the electronic invoices issued for the orders of
     * orderRequest.
     */
    private static JsonElement extras(Map<String, String> p) {
        JsonArray orders = BackendStandIn.db.getAsJsonArray("orders");
        JsonArray review = new JsonArray();
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("jsonArray", "[]")).getAsJsonArray()) {
            JsonObject order = Answers.byKey(orders, "orderNo", text(e.getAsJsonObject(), "gcOrderNo"));
            if (order != null && "orderNeedReview".equals(text(e.getAsJsonObject(), "types"))) {
                review.add(obj("gcOrderNo", text(order, "orderNo"), "orderNeedReview", "done".equals(text(order, "state")) ? "Y" : "N"));
            }
        }
        JsonArray invoices = new JsonArray();
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("orderRequest", "[]")).getAsJsonArray()) {
            JsonObject order = Answers.byKey(orders, "orderNo", text(e.getAsJsonObject(), "gcOrderNo"));
            JsonArray issued = order == null ? new JsonArray() : Answers.orderBean(order).getAsJsonArray("electronicInvoiceList");
            if (issued.size() > 0) {
                invoices.add(obj("gcOrderNo", text(order, "orderNo"), "electronicInvoiceDTOs", issued));
            }
        }
        return obj("status", "success", "asyncInfo", obj("orderNeedReviewList", review, "cardActivationStatusObject", new JsonArray()),
                "invoiceResp", obj("success", true, "data", invoices));
    }

    /**
     * What happened to an order after payment, on its bean: paid (payStatus 2) once shipped; the
     * lines of partner suppliers are sent by the factory and wait for the buyer's receipt (05);
     * the electronic invoices issued for it, with the lines they cover; whether the company gives
     * its orders PO numbers (poConfigFlag 1).
     */
    static JsonObject shipped(JsonObject order, JsonObject bean) {
        bean.addProperty("poConfigFlag", text(BackendStandIn.db.getAsJsonObject("company"), "poConfigFlag"));
        boolean shipped = order.get("state").getAsString().matches("receive|done");
        bean.addProperty("payStatus", shipped ? "2" : "0");
        for (String list : new String[]{"orderItemList", "itemList"}) {
            for (JsonElement e : bean.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("factorySend", "0000000000".equals(item.get("supplierCode").getAsString()) ? "0" : "1");
                item.addProperty("orderItemStatus", shipped ? "05" : "");
            }
        }
        JsonObject invoice = order.has("invoiced") ? Answers.byKey(BackendStandIn.db.getAsJsonArray("invoices"), "batchNo", order.get("invoiced").getAsString()) : null;
        JsonArray issued = new JsonArray();
        if (invoice != null && "1".equals(text(invoice, "invoiceState"))) {
            issued.add(obj("electronicInvoiceCode", "032001900111", "electronicInvoiceNumber", text(invoice, "batchNo").substring(3),
                    "electronicInvoiceBlueUrl", "http://files.example/invoice/" + text(invoice, "batchNo") + ".pdf",
                    "invoiceOrderItemList", bean.get("orderItemList").deepCopy()));
            bean.addProperty("invoiceTitle", text(invoice, "invoiceTitle"));
            bean.addProperty("invoiceType", text(invoice, "invoiceType"));
            for (JsonElement e : bean.getAsJsonArray("orderItemList")) {
                e.getAsJsonObject().addProperty("electronicInvoiceStatus", "1");
            }
        }
        bean.add("electronicInvoiceList", issued);
        return bean;
    }

    /**
     * The company's saved invoice as the order form carries it: the types its contract allows
     * (invoiceTypeNew 0 ordinary, 1 VAT; send types 1 mailed, 2 electronic), the titles, tax number,
     * registration and the mailing receiver.
     */
    static JsonObject savedInvoice(JsonObject invoice) {
        boolean electronic = "1".equals(text(invoice, "electronInvoice"));
        String types = ("1".equals(text(invoice, "ordinaryInvoice")) ? "0" : "") + ("1".equals(text(invoice, "increaseInvoice")) ? ",1" : "");
        JsonObject saved = obj("hasSavedInvoice", true, "hasCertifiedAddTax", !text(invoice, "addTaxNo").isEmpty(), "hasNormalSixFlag", true,
                "invoiceType", text(invoice, "invoiceType"), "invoiceTypeNew", types.replaceAll("^,", ""),
                "invoiceSendType", electronic ? "2" : "1", "contractInvoiceSendType", electronic ? "1,2" : "1",
                "contractSubjectName", BackendStandIn.db.getAsJsonObject("company").get("orgName").getAsString(),
                "electronInvoice", text(invoice, "electronInvoice"), "ordinaryInvoice", text(invoice, "ordinaryInvoice"),
                "increaseInvoice", text(invoice, "increaseInvoice"));
        String[][] keys = {{"invoiceTitleType", "elecInvoiceTitleType"}, {"invoiceTitle", "elecInvoiceTitle"}, {"companyInvoiceTitle", "elecInvoiceTitle"},
                {"taxNo", "elecTaxNo"}, {"normalTaxNo", "normalTaxNo"}, {"companyName", "addInvoiceTitle"},
                {"regAdd", "addRegAddr"}, {"regTel", "addRegTel"}, {"regBank", "addRegBank"}, {"regAccount", "addRegAccount"},
                {"normalRegAddr", "elecRegAddr"}, {"normalRegTel", "elecRegTel"}, {"normalRegBank", "elecRegBank"}, {"normalRegAccount", "elecRegAccount"},
                {"receiveName", "addReceiverName"}, {"receiveTel", "addReceiverTel"}, {"receiveAddr", "addReceiverAddr"},
                {"normalReceiveName", "addReceiverName"}, {"normalReceiveMobile", "addReceiverTel"}, {"normalReceiveAddr", "addReceiverAddr"}};
        for (String[] key : keys) {
            saved.addProperty(key[0], text(invoice, key[1]));
        }
        for (String kind : new String[]{"normal", "add"}) {
            for (String[] part : new String[][]{{"Prov", "province"}, {"City", "city"}, {"Dist", "district"}, {"Town", "town"}}) {
                saved.addProperty(kind + "Rec" + part[0] + "Code", text(invoice, part[1] + "Code"));
                saved.addProperty(kind + "Rec" + part[0] + "Name", text(invoice, part[1] + "Name"));
            }
        }
        return saved;
    }

    /** Whether the signed-in user's roles may approve orders (function 2). */
    static boolean approver() {
        return Answers.functionsOf(Answers.userOf(BackendStandIn.db.getAsJsonObject("user").get("userCode").getAsString()))
                .contains(new com.google.gson.JsonPrimitive("2"));
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
