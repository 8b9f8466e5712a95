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

public final class OrderAnswers {

    private OrderAnswers() {
    }

    static JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "ordersExtraAsync":
                return extras(p);
            case "fillInvoiceInfo":
                return checkInvoice(p);
            case "updataEvaluate":
                return evaluations(p);
            case "postComment":
                return evaluationPage(p);
            case "pickupInfoPdf":
                return pickupForm(p);
            case "queryIsArmySwitch":
                // the export of contracts is offered to army purchasers only
                return obj("success", "1".equals(text(BackendStandIn.db.getAsJsonObject("company"), "armyFlag")));
            case "getNoShowListInfo":
                // the report sections the company hides (1 provinces, 2 products, 3 savings, 4 categories, 5 brands)
                return obj("shieldReportSwitch", text(BackendStandIn.db.getAsJsonObject("company"), "shieldReportSwitch"));
            case "getDictionInfo":
            case "getFavourableInfo":
                return reportShares("getDictionInfo".equals(path));
            case "orderSendEmail":
                return mailOrders(p, "mailedTo", "success");
            case "exportSign":
                // the sign-off sheets of the picked orders (电子签章), kept as each order's "signMailedTo"
                return mailOrders(p, "signMailedTo", "success");
            case "sendContractEmail":
                // the contracts of the picked orders, kept as each order's "contractMailedTo"; sent reads "true"
                return mailOrders(p, "contractMailedTo", "true");
            case "gotoRemit":
                return remit(p);
            case "sendEmail":
                return mailInvoice(p);
            default:
                // an issued invoice's file (files.example/invoice/<batchNo>.pdf), named by its batch
                JsonObject invoice = Answers.byKey(BackendStandIn.db.getAsJsonArray("invoices"), "batchNo", path);
                return invoice == null || !"1".equals(text(invoice, "invoiceState")) ? null
                        : pdf("Invoice " + path + ": " + text(invoice, "invoiceTitle") + " " + text(invoice, "invoiceAmount"));
        }
    }

    /** A well-formed e-mail address. */
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[A-Za-z]+";

    /**
     * An issued e-invoice sent by e-mail from its reading page (sendEmail): the invoice whose file pdfUrl names,
     * to a well-formed address (toEmail). No mail leaves this machine: the invoice keeps the addresses it was
     * sent to ("mailedTo"). The page shows errorMsg, success or not.
     */
    private static JsonElement mailInvoice(Map<String, String> p) {
        String email = p.getOrDefault("toEmail", "");
        if (!email.matches(EMAIL)) {
            return obj("success", false, "errorMsg", "请输入正确的邮箱");
        }
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            if ("1".equals(text(invoice, "invoiceState")) && invoiceUrl(invoice).equals(p.get("pdfUrl"))) {
                if (!invoice.has("mailedTo")) {
                    invoice.add("mailedTo", new JsonArray());
                }
                invoice.getAsJsonArray("mailedTo").add(email);
                return obj("success", true, "errorMsg", "邮件发送成功");
            }
        }
        return obj("success", false, "errorMsg", "no such e-invoice");
    }

    /**
     * Orders paid by corporate remittance (gotoRemit): the buyer's remittance orders (pay way 12) waiting for
     * payment, in one remittance (merged when several, remitMoneyType 2) under one code to quote, with the
     * phone to tell; they stay unpaid until the payee has the money.
     */
    private static JsonElement remit(Map<String, String> p) {
        JsonArray orders = new JsonArray();
        for (String orderNo : p.getOrDefault("gcOrderNos", "").split(",")) {
            JsonObject order = Answers.byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", orderNo.trim());
            if (order == null || !Answers.mine(order) || !"12".equals(text(order, "payWay")) || !"pay".equals(text(order, "state"))) {
                return obj("isSuccess", false, "errorMsg", "order " + orderNo + " is not waiting for a remittance");
            }
            orders.add(order);
        }
        if (!p.getOrDefault("phoneNum", "").matches("1[0-9]{10}")) {
            return obj("isSuccess", false, "errorMsg", "wrong phone number");
        }
        JsonObject remittance = obj("remitCode", "RC" + text(orders.get(0).getAsJsonObject(), "orderNo"), "remitMoneyType", orders.size() > 1 ? "2" : "1",
                "phoneNum", p.get("phoneNum"), "orders", p.get("gcOrderNos"));
        for (JsonElement e : orders) {
            e.getAsJsonObject().add("remittance", remittance);
        }
        return obj("isSuccess", true);
    }

    /**
     * The remittance of an order placed by remittance (submitOrder's phoneNum, from the order form's remittance
     * dialog): one remittance of its own told to the phone given (单笔汇款), else (合并汇款) merged with others later.
     */
    static JsonObject formRemittance(String orderNo, String phone) {
        return obj("remitCode", "RC" + orderNo, "remitMoneyType", phone.isEmpty() ? "2" : "1", "phoneNum", phone, "orders", orderNo);
    }

    /**
     * What a remittance order (pay way 12) is paid to: the payee's account (the data set's remittancePayee),
     * the code to quote and the amount (of all the orders of a merged remittance); nothing for other orders.
     */
    static JsonObject remittance(JsonObject order) {
        if (!"12".equals(text(order, "payWay"))) {
            return new JsonObject();
        }
        JsonObject remittance = order.has("remittance") ? order.getAsJsonObject("remittance")
                : obj("remitCode", "RC" + text(order, "orderNo"), "remitMoneyType", "1", "orders", text(order, "orderNo"));
        double amount = 0;
        for (String orderNo : text(remittance, "orders").split(",")) {
            amount += Double.parseDouble(text(Answers.orderBean(Answers.byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", orderNo.trim())), "totalPrice"));
        }
        JsonObject dto = BackendStandIn.db.getAsJsonObject("company").getAsJsonObject("remittancePayee").deepCopy();
        dto.addProperty("remitCode", text(remittance, "remitCode"));
        dto.addProperty("remitMoneyType", text(remittance, "remitMoneyType"));
        dto.addProperty("moneyAmount", Answers.money(amount));
        return dto;
    }

    /** The days a remittance order has to be remitted in (the payee's remitDays), 0 for other pay ways. */
    static int remitDays(JsonObject order) {
        return "12".equals(text(order, "payWay")) ? BackendStandIn.db.getAsJsonObject("company").getAsJsonObject("remittancePayee").get("remitDays").getAsInt() : 0;
    }

    /** Where an issued invoice's file is served (see answer). */
    static String invoiceUrl(JsonObject invoice) {
        return "http://files.example/invoice/" + text(invoice, "batchNo") + ".pdf";
    }

    /**
     * The export of the picked orders (the user's own) by e-mail: no mail leaves this machine, each order keeps the
     * addresses it was sent to (under record: "mailedTo" the orders, "signMailedTo" their sign-off sheets,
     * "contractMailedTo" their contracts); the answer's status is sent when they went.
     */
    private static JsonElement mailOrders(Map<String, String> p, String record, String sent) {
        String email = p.getOrDefault("email", "");
        if (!email.matches(EMAIL)) {
            return obj("status", "fail", "message", "wrong e-mail address");
        }
        for (String orderNo : p.getOrDefault("gcOrderNos", "").split(",")) {
            JsonObject order = Answers.byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", orderNo);
            if (order == null || !Answers.mine(order)) {
                return obj("status", "fail", "message", "no such order " + orderNo);
            }
            if (!order.has(record)) {
                order.add(record, new JsonArray());
            }
            order.getAsJsonArray(record).add(email);
        }
        return obj("status", sent, "message", "sent");
    }

    /** For tests only: the addresses kept under record (see mailOrders) for the order. */
    public static String mailed(String orderNo, String record) {
        synchronized (BackendStandIn.class) {
            return String.valueOf(Answers.byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", orderNo).get(record));
        }
    }

    /**
     * The pickup form of an order whose pickup details were submitted, as a one-page PDF naming the
     * order and the picker (sent as it is, see BackendStandIn.handle).
     */
    private static JsonElement pickupForm(Map<String, String> p) {
        JsonObject order = Answers.byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
        if (order == null || !order.has("pickup")) {
            return obj("success", false, "errorMsg", "no pickup details for this order");
        }
        JsonObject picker = order.getAsJsonObject("pickup");
        return pdf("Pickup form " + text(order, "orderNo") + ": " + text(picker, "name") + " " + text(picker, "mobilePhoneNum"));
    }

    /** A one-page PDF showing the line of text (sent as it is, see BackendStandIn.handle). */
    private static JsonElement pdf(String line) {
        String page = "BT /F1 12 Tf 40 780 Td (" + line + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new com.google.gson.JsonPrimitive(pdf.toString());
    }

    /**
     * The lines of a finished order and whether each still waits for the buyer's evaluation
     * (reviewFlag 0; lines named in the order's "evaluated" list are done).
     */
    private static JsonElement evaluations(Map<String, String> p) {
        JsonObject order = Answers.byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("omsOrderId", ""));
        if (order == null || !"done".equals(text(order, "state"))) {
            return obj("MsgCode", "0", "list", new JsonArray());
        }
        JsonArray done = order.has("evaluated") ? order.getAsJsonArray("evaluated") : new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonElement e : Answers.orderBean(order).getAsJsonArray("orderItemList")) {
            String line = text(e.getAsJsonObject(), "omsItemNo");
            lines.add(obj("omsOrderId", text(order, "orderNo"), "orderId", text(order, "orderNo"), "omsOrderItemId", line, "orderItemId", line,
                    "reviewFlag", done.contains(new com.google.gson.JsonPrimitive(line)) ? "1" : "0", "againFlag", "0", "serviceFlag", "0"));
        }
        return obj("MsgCode", "1", "list", lines);
    }

    /**
     * The evaluation page of an order line that the web view opens (postComment.do with the order,
     * the line's b2cItemNo, product, OMS order and line, kind and supplier joined by "-"): a form for a
     * line of the buyer's finished order still to evaluate; the form sent back with its score keeps the
     * line as evaluated ("evaluated") and leads to the success address the app's web view watches for.
     */
    private static JsonElement evaluationPage(Map<String, String> p) {
        String[] args = p.getOrDefault("_args", "").split("-");
        JsonObject order = Answers.byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", args[0]);
        JsonObject line = null;
        if (order != null && args.length > 1 && Answers.mine(order) && "done".equals(text(order, "state"))) {
            for (JsonElement e : Answers.orderBean(order).getAsJsonArray("orderItemList")) {
                line = args[1].equals(text(e.getAsJsonObject(), "b2cItemNo")) ? e.getAsJsonObject() : line;
            }
        }
        JsonArray done = line != null && order.has("evaluated") ? order.getAsJsonArray("evaluated") : new JsonArray();
        if (line == null || done.contains(new com.google.gson.JsonPrimitive(text(line, "omsItemNo")))) {
            return html("<p>Nothing of this order waits for your evaluation.</p>");
        }
        if (!p.getOrDefault("score", "").isEmpty()) {
            done.add(text(line, "omsItemNo"));
            order.add("evaluated", done);
            return html("<script>location.replace('/wap/store/postCommentSuccess')</script>");
        }
        return html("<h1>Evaluate " + text(line, "commdtyName") + "</h1><form method=\"post\"><input name=\"score\" type=\"number\" min=\"1\" max=\"5\">"
                + "<textarea name=\"content\"></textarea><button>Submit</button></form>");
    }

    /** A web page with the body given (sent as it is, see BackendStandIn.handle). */
    private static JsonElement html(String body) {
        return new com.google.gson.JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    /**
     * Purchase report sections: the money spent by province of delivery (the orders go to the
     * preferred address of the book), or the savings on products bought under their catalogue price.
     */
    private static JsonElement reportShares(boolean provinces) {
        JsonObject db = BackendStandIn.db;
        JsonObject address = Answers.byKey(db.getAsJsonArray("addresses"), "preferFlag", "1");
        Map<String, double[]> byKey = new java.util.TreeMap<>();
        double all = 0;
        for (JsonElement e : db.getAsJsonArray("orders")) {
            if ("cancelled".equals(text(e.getAsJsonObject(), "state"))) {
                continue;
            }
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject product = Answers.product(text(item, "partNumber"));
                double paid = item.get("price").getAsDouble() * item.get("quantity").getAsInt();
                double saved = product.get("price").getAsDouble() * item.get("quantity").getAsInt() - paid;
                String key = provinces ? (address == null ? "" : text(address, "provinceName")) : text(item, "partNumber");
                double value = provinces ? paid : saved;
                if (value > 0) {
                    byKey.computeIfAbsent(key, k -> new double[1])[0] += value;
                    all += value;
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> e : byKey.entrySet()) {
            String ratio = String.format(java.util.Locale.ROOT, "%.1f", 100 * e.getValue()[0] / all);
            rows.add(provinces ? obj("provinceName", e.getKey(), "provincePurchaseMoney", Answers.money(e.getValue()[0]), "ratio", ratio)
                    : obj("commodityCode", e.getKey(), "commodityName", text(Answers.product(e.getKey()), "cmmdtyName"),
                    "favourableMoney", Answers.money(e.getValue()[0]), "ratio", ratio));
        }
        return obj("isSuccess", true, provinces ? "dictionPurchaseInfo" : "purchaseFavourableInfo", rows);
    }

    /**
     * Checks the invoice details of a repair invoice against the company's saved ones (by type: 6
     * VAT, 4 electronic, else ordinary): the title and tax number that differ are named, else it
     * says whether this is the company's first invoice.
     */
    private static JsonElement checkInvoice(Map<String, String> p) {
        JsonObject company = BackendStandIn.db.getAsJsonObject("company");
        JsonObject saved = company.getAsJsonObject("invoice");
        String type = p.getOrDefault("invoiceType", "");
        String kind = "6".equals(type) ? "add" : "4".equals(type) ? "elec" : "normal";
        JsonArray changed = new JsonArray();
        String title = p.getOrDefault("6".equals(type) ? "companyName" : "invoiceTitle", "");
        if (!title.equals(text(saved, kind + "InvoiceTitle"))) {
            changed.add(obj("title", "发票抬头", "value", title));
        }
        if (!p.getOrDefault("taxNo", "").equals(text(saved, kind + "TaxNo"))) {
            changed.add(obj("title", "纳税人识别号", "value", p.getOrDefault("taxNo", "")));
        }
        boolean first = BackendStandIn.db.getAsJsonArray("invoices").size() == 0;
        return obj("success", changed.size() == 0, "data", obj("firstInvoice", first ? "Y" : "N", "verifyResult", changed));
    }

    /** Whether the buyer may still evaluate the order's products: a finished order (Y). */
    static String needsReview(JsonObject order) {
        return "done".equals(text(order, "state")) ? "Y" : "N";
    }

    /** The order list's bean of the order with its evaluation state: the order's (orderNeedReview) and its lines' not yet evaluated (isNeededReview). */
    static JsonObject withReview(JsonObject order, JsonObject bean) {
        bean.addProperty("orderNeedReview", needsReview(order));
        JsonArray done = order.has("evaluated") ? order.getAsJsonArray("evaluated") : new JsonArray();
        for (JsonElement e : bean.getAsJsonArray("orderItemList")) {
            boolean evaluated = done.contains(new com.google.gson.JsonPrimitive(text(e.getAsJsonObject(), "omsItemNo")));
            e.getAsJsonObject().addProperty("isNeededReview", "Y".equals(needsReview(order)) && !evaluated ? "Y" : "N");
        }
        return bean;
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
                review.add(obj("gcOrderNo", text(order, "orderNo"), "orderNeedReview", needsReview(order)));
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
        // what is left to invoice: the whole order until it is invoiced
        bean.addProperty("invoiceAmount", order.has("invoiced") ? "0.00" : text(bean, "totalPrice"));
        boolean shipped = order.get("state").getAsString().matches("receive|done");
        // a remittance order waits for its remittance (1) once agreed
        bean.addProperty("payStatus", shipped ? "2" : "12".equals(text(order, "payWay")) && "pay".equals(text(order, "state")) ? "1" : "0");
        for (String list : new String[]{"orderItemList", "itemList"}) {
            for (JsonElement e : bean.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("factorySend", "0000000000".equals(item.get("supplierCode").getAsString()) ? "0" : "1");
                item.addProperty("orderItemStatus", shipped ? "05" : "");
                // the line's own state: on its way to the buyer (05) until the receipt is confirmed
                item.addProperty("status", "receive".equals(text(order, "state")) ? "05" : "");
                item.addProperty("omsItemNo", text(item, "orderItemNoStr"));
                // the buyer's (B2C) line number of the order: its place in the order
                item.addProperty("b2cItemNo", text(item, "orderItemNo"));
            }
        }
        JsonObject invoice = order.has("invoiced") ? Answers.byKey(BackendStandIn.db.getAsJsonArray("invoices"), "batchNo", order.get("invoiced").getAsString()) : null;
        JsonArray issued = new JsonArray();
        if (invoice != null && "1".equals(text(invoice, "invoiceState"))) {
            issued.add(obj("electronicInvoiceCode", "032001900111", "electronicInvoiceNumber", text(invoice, "batchNo").substring(3),
                    "electronicInvoiceBlueUrl", invoiceUrl(invoice),
                    "invoiceOrderItemList", bean.get("orderItemList").deepCopy()));
            bean.addProperty("invoiceTitle", text(invoice, "invoiceTitle"));
            bean.addProperty("invoiceType", InvoiceAnswers.orderType(invoice));
            for (JsonElement e : bean.getAsJsonArray("orderItemList")) {
                e.getAsJsonObject().addProperty("electronicInvoiceStatus", "1");
            }
        }
        bean.add("electronicInvoiceList", issued);
        return bean;
    }

    /**
     * The invoice an order was placed with, on its bean as the order detail reads it: its type (an ordinary
     * invoice sent electronically is 4, electronic), title (a VAT invoice's is the company name), tax number
     * and registration.
     */
    static JsonObject withInvoice(JsonObject order, JsonObject bean) {
        JsonObject invoice = order.getAsJsonObject("invoice");
        if (invoice == null) {
            return bean;
        }
        String type = text(invoice, "invoiceType");
        boolean vat = "1".equals(type);
        bean.addProperty("invoiceType", "0".equals(type) && text(invoice, "invoiceSendType").contains("2") ? "4" : type);
        if ("5".equals(type)) {
            // no invoice needed: the type alone
            return bean;
        }
        bean.addProperty("invoiceTitle", text(invoice, vat ? "companyName" : "invoiceTitle"));
        bean.addProperty("invoiceTaxNo", text(invoice, vat ? "taxNo" : "normalTaxNo"));
        bean.addProperty("regAddr", text(invoice, vat ? "regAdd" : "normalRegAddr"));
        bean.addProperty("regTel", text(invoice, vat ? "regTel" : "normalRegTel"));
        bean.addProperty("regBank", text(invoice, vat ? "regBank" : "normalRegBank"));
        bean.addProperty("regAccount", text(invoice, vat ? "regAccount" : "normalRegAccount"));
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
        return Answers.functionsOf(Answers.userOf(Answers.user().get("userCode").getAsString()))
                .contains(new com.google.gson.JsonPrimitive("2"));
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
