/*
 * Part of the backend stand-in (see BackendStandIn): the "my" page's group purchase once members
 * have submitted what they want (the plan cart, its batch and order placing, the records of placed
 * batches and their e-mail), and the feedback of the "my" page. Read from and written to the data set
 * (data.json: the plans' "submissions", "groupPurchaseBatches", "feedback").
 */
package server;

import static server.Answers.byKey;
import static server.Answers.money;
import static server.Answers.obj;
import static server.Answers.product;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class MoreAnswers {

    private MoreAnswers() {
    }

    static JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "getProducts":
                return planCart(p);
            case "assistGoToBuy":
                return goToBuy(p);
            case "batchSubmitOrder":
                return submitBatch(p);
            case "needsRecordList":
                return records(p);
            case "needsSendEmail":
                JsonObject batch = byKey(batches(), "batchNo", p.getOrDefault("batchNo", ""));
                if (batch == null || !batch.has("submitTime")) {
                    return obj("success", false, "errorMsg", "no such order batch");
                }
                if (!p.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]+")) {
                    return obj("success", false, "errorMsg", "wrong e-mail address");
                }
                // no mail leaves this machine: the batch keeps the addresses its orders were sent to
                if (!batch.has("mailedTo")) {
                    batch.add("mailedTo", new JsonArray());
                }
                batch.getAsJsonArray("mailedTo").add(p.get("email"));
                return obj("success", true);
            case "needsTagInfo":
                return tags(p);
            case "needsQrcodeInfo":
                // the picture of the QR code of the page members open to submit what they want, and a short form to share
                JsonObject shared = plan(p);
                return shared == null ? obj("success", false, "errorMsg", "no such plan")
                        : obj("success", true, "qrCode", "https://image.example/needsQrcode.png?assistNo=" + shared.get("assistNo").getAsString(),
                        "shortUrl", "https://s.example/" + shared.get("assistNo").getAsString());
            case "needsQrcode":
                // that picture: the page's address drawn as a QR code (PNG)
                JsonObject coded = plan(p);
                return coded == null ? null : new JsonPrimitive(qrPicture("https://needs.example/submit?assistNo=" + coded.get("assistNo").getAsString()));
            case "needsUpdateInfo":
                return updatePlan(p);
            case "confirmInvoiceInfo":
                return saveInvoice(p);
            case "confirmPayMethod":
                return savePayMethod(p);
            case "cart2Show":
            case "queryPayInfo":
            case "invoiceShowInfo":
            case "modifyInvoiceInfo":
            case "submissionInfoPage":
            case "submissionItemsInfoPage":
                return orderForm(path, p);
            case "uploadFeedbackImg":
                // a picture for the feedback (multipart; the stand-in keeps no bytes): the address it is shown under
                if (!BackendStandIn.db.has("feedbackPictures")) {
                    BackendStandIn.db.add("feedbackPictures", new JsonArray());
                }
                JsonArray pictures = BackendStandIn.db.getAsJsonArray("feedbackPictures");
                pictures.add("https://image.example/feedback/" + (pictures.size() + 1) + ".jpg");
                JsonArray named = new JsonArray();
                named.add(pictures.get(pictures.size() - 1));
                return obj("errno", "0", "data", named);
            case "needsCategoryList":
                // the catalogue's categories, three levels, for picking the products a plan offers
                JsonArray floors = new JsonArray();
                for (JsonElement e : BackendStandIn.db.getAsJsonArray("categories")) {
                    JsonObject first = e.getAsJsonObject();
                    JsonArray seconds = new JsonArray();
                    for (JsonElement second : first.getAsJsonArray("downGroupList")) {
                        JsonObject row = second.getAsJsonObject().deepCopy();
                        row.addProperty("level", "2");
                        for (JsonElement third : row.getAsJsonArray("downGroupList")) {
                            third.getAsJsonObject().addProperty("level", "3");
                        }
                        seconds.add(row);
                    }
                    floors.add(obj("categoryCode", first.get("catagroupCode").getAsString(), "floorTitle", first.get("catagroupName").getAsString(),
                            "secondCategoryList", seconds));
                }
                return obj("success", true, "errorCode", "0", "data", floors);
            case "needsSearchResultList":
                return searchForPlan(p);
            default:
                return null;
        }
    }

    /** A QR code of the text as PNG bytes, one char a byte (ISO-8859-1), as the stand-in answers documents. */
    private static String qrPicture(String text) {
        try {
            com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(code.getWidth(), code.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return new String(png.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The counts of a plan: its members, those who submitted, the products submitted, ordered and waiting, the products offered. */
    private static JsonElement tags(Map<String, String> p) {
        JsonObject plan = plan(p);
        if (plan == null) {
            return obj("success", false, "errorMsg", "no such plan");
        }
        Set<String> reported = new LinkedHashSet<>();
        int ordered = 0;
        for (JsonElement e : submissions(plan)) {
            reported.add(e.getAsJsonObject().get("submissionUserPhone").getAsString());
            ordered += "2".equals(e.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
        }
        int members = plan.has("persons") ? plan.getAsJsonArray("persons").size() : plan.get("totalPersonCount").getAsInt();
        int submitted = submissions(plan).size();
        return obj("success", true, "activityTags", obj("totalPersonCount", String.valueOf(members), "reportedMemberCount", String.valueOf(reported.size()),
                "waitReportMemberCount", String.valueOf(Math.max(0, members - reported.size())), "reportedProCount", String.valueOf(submitted),
                "submitedProCount", String.valueOf(ordered), "waitSubmitProCount", String.valueOf(submitted - ordered),
                "totalPoolCount", String.valueOf(plan.getAsJsonArray("products").size())));
    }

    /**
     * Products for a plan: those of a category (the path's "code_", with groupLevel) or whose name or
     * brand holds the words (the path's "_words"), a page at a time.
     */
    private static JsonElement searchForPlan(Map<String, String> p) {
        String args = p.getOrDefault("_args", "");
        String group = args.contains("_") ? args.substring(0, args.indexOf('_')) : "";
        String words = Answers.decode(args.substring(args.indexOf('_') + 1)).toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            String text = (product.get("cmmdtyName").getAsString() + " " + product.get("brand").getAsString()).toLowerCase(java.util.Locale.ROOT);
            if (product.get("categoryCode").getAsString().startsWith(group) && text.contains(words)) {
                found.add(obj("commdtyCode", product.get("partNumber").getAsString(), "commdtyFlag", "0", "commdtyType", "0",
                        "commdtyName", product.get("cmmdtyName").getAsString(), "mainPicUrl", product.get("imageUrl").getAsString(),
                        "price", money(product.get("price").getAsDouble()), "unitPrice", money(product.get("price").getAsDouble()),
                        "supplierCode", product.get("supplierCode").getAsString(), "salesStatus", product.get("stock").getAsInt() > 0 ? "1" : "0"));
            }
        }
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(found.size(), from + size); i++) {
            page.add(found.get(i));
        }
        return obj("success", true, "pageTotal", (found.size() + size - 1) / size, "data", page);
    }

    /** A plan changed after it was made: its dates (the end not before the start), delivery, products and submit times. */
    private static JsonElement updatePlan(Map<String, String> p) {
        JsonObject plan = plan(p);
        if (plan == null) {
            return obj("success", false, "errorMsg", "no such plan");
        }
        String start = p.getOrDefault("startTime", plan.get("startTime").getAsString());
        String end = p.getOrDefault("endTime", plan.get("endTime").getAsString());
        // days compared: an end on the start's day is allowed (the app sends the day, yyyy-MM-dd)
        if (end.compareTo(start.substring(0, Math.min(10, start.length()))) < 0) {
            return obj("success", false, "errorMsg", "the plan would end before it starts");
        }
        plan.addProperty("startTime", start);
        plan.addProperty("endTime", end);
        if (p.containsKey("submitMaxTimes")) {
            plan.addProperty("submitMaxTimes", p.get("submitMaxTimes"));
        }
        for (String key : new String[]{"addressType", "productType"}) {
            if (p.containsKey(key)) {
                plan.addProperty(key, Integer.parseInt(p.get(key)));
            }
        }
        return obj("success", true);
    }

    private static JsonArray batches() {
        if (!BackendStandIn.db.has("groupPurchaseBatches")) {
            BackendStandIn.db.add("groupPurchaseBatches", new JsonArray());
        }
        return BackendStandIn.db.getAsJsonArray("groupPurchaseBatches");
    }

    private static JsonObject plan(Map<String, String> p) {
        return byKey(BackendStandIn.db.getAsJsonArray("groupPurchases"), "assistNo", p.getOrDefault("assistNo", p.getOrDefault("activityId", "")));
    }

    private static JsonArray submissions(JsonObject plan) {
        if (!plan.has("submissions")) {
            plan.add("submissions", new JsonArray());
        }
        return plan.getAsJsonArray("submissions");
    }

    /** The products members submitted to the plan, not yet ordered (status 0) or ordered (2), a page at a time. */
    private static JsonElement planCart(Map<String, String> p) {
        JsonObject plan = plan(p);
        if (plan == null) {
            return obj("success", false, "responseMsg", "no such plan");
        }
        String status = p.getOrDefault("submissionOrderStatus", "0");
        JsonArray rows = new JsonArray();
        for (JsonElement e : submissions(plan)) {
            JsonObject item = e.getAsJsonObject();
            if (!status.equals(item.get("status").getAsString())) {
                continue;
            }
            JsonObject product = product(item.get("commdtyCode").getAsString());
            JsonObject row = item.deepCopy();
            row.remove("status");
            row.addProperty("commdtyName", product.get("cmmdtyName").getAsString());
            row.addProperty("unitPrice", product.get("price").getAsDouble());
            row.addProperty("mainPicUrl", product.get("imageUrl").getAsString());
            row.addProperty("supplierCode", product.get("supplierCode").getAsString());
            row.addProperty("salesStatus", product.get("stock").getAsInt() >= item.get("quantity").getAsInt() ? "1" : "0");
            row.addProperty("commdtyType", "0");
            for (String key : new String[]{"receiveProvince", "receiveCity", "receiveDistrict", "receiveTown", "receiveAddressDetail"}) {
                row.add(key, plan.get(key));
            }
            rows.add(row);
        }
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(p.getOrDefault("pageNumber", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        return obj("success", true, "responseCode", "0", "data", obj("totalCount", rows.size(), "totalPageCount", (rows.size() + size - 1) / size,
                "resultObject", page));
    }

    /** The chosen lines of the plan cart become a batch to be ordered. */
    private static JsonElement goToBuy(Map<String, String> p) {
        JsonObject plan = plan(p);
        if (plan == null) {
            return obj("success", false, "errorMsg", "no such plan");
        }
        JsonArray lines = new JsonArray();
        for (String id : p.getOrDefault("itemIds", "").split(",")) {
            JsonObject item = byKey(submissions(plan), "submissionItemId", id.trim());
            if (item != null && "0".equals(item.get("status").getAsString())) {
                lines.add(item.get("submissionItemId").getAsString());
            }
        }
        if (lines.size() == 0) {
            return obj("success", false, "errorMsg", "choose the products to order first");
        }
        String batchNo = "GB" + (70000001 + batches().size());
        batches().add(obj("batchNo", batchNo, "assistNo", plan.get("assistNo").getAsString(), "items", lines));
        return obj("success", true, "batchNo", batchNo);
    }

    /**
     * Places the batch: an order per member whose products are in stock, the others fail; the
     * batch is then one of the records, dated today.
     */
    private static JsonElement submitBatch(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject batch = byKey(batches(), "batchNo", p.getOrDefault("batchNo", ""));
        if (batch == null || batch.has("submitTime")) {
            return obj("success", false, "errorMsg", "the batch is unknown or ordered already");
        }
        JsonObject plan = byKey(db.getAsJsonArray("groupPurchases"), "assistNo", batch.get("assistNo").getAsString());
        Set<String> members = new LinkedHashSet<>();
        Set<String> failed = new LinkedHashSet<>();
        double goods = 0;
        for (JsonElement id : batch.getAsJsonArray("items")) {
            JsonObject item = byKey(submissions(plan), "submissionItemId", id.getAsString());
            members.add(item.get("submissionId").getAsString());
            if (product(item.get("commdtyCode").getAsString()).get("stock").getAsInt() < item.get("quantity").getAsInt()) {
                failed.add(item.get("submissionId").getAsString());
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String member : members) {
            if (failed.contains(member)) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement id : batch.getAsJsonArray("items")) {
                JsonObject item = byKey(submissions(plan), "submissionItemId", id.getAsString());
                if (member.equals(item.get("submissionId").getAsString())) {
                    JsonObject product = product(item.get("commdtyCode").getAsString());
                    product.addProperty("stock", product.get("stock").getAsInt() - item.get("quantity").getAsInt());
                    items.add(obj("partNumber", item.get("commdtyCode").getAsString(), "quantity", item.get("quantity").getAsInt(),
                            "price", product.get("price").getAsDouble()));
                    goods += product.get("price").getAsDouble() * item.get("quantity").getAsInt();
                    item.addProperty("status", "2");
                }
            }
            String orderNo = String.valueOf(db.get("nextOrderNo").getAsLong());
            db.addProperty("nextOrderNo", db.get("nextOrderNo").getAsLong() + 1);
            // the pay way picked on the batch's form, and the plan's delivery that the form showed
            db.getAsJsonArray("orders").add(obj("orderNo", orderNo, "createTime", now, "buyer", Answers.user().get("userCode").getAsString(),
                    "state", "audit", "review", "wait", "payWay", payWay(batch), "payPlatform", "01".equals(payWay(batch)) ? "01" : "",
                    "remark", batch.get("batchNo").getAsString(), "items", items, "address", obj("linkerName", plan.get("receiveName"),
                    "linkerMobile", plan.get("receivePhone"), "addrDetail", plan.get("receiveProvince").getAsString() + " " + plan.get("receiveCity").getAsString()
                            + " " + plan.get("receiveDistrict").getAsString() + " " + plan.get("receiveTown").getAsString() + " " + plan.get("receiveAddressDetail").getAsString())));
        }
        batch.addProperty("submitTime", now);
        batch.addProperty("totalCount", members.size());
        batch.addProperty("successCount", members.size() - failed.size());
        batch.addProperty("totalGoodsAmount", money(goods));
        return failed.size() == members.size() ? obj("success", false, "errorMsg", "none of the products is in stock")
                : obj("success", true, "batchNo", batch.get("batchNo").getAsString());
    }

    /** The pay method picked on a batch's order form (confirmPayMethod), kept for the batch. */
    private static JsonElement savePayMethod(Map<String, String> p) {
        JsonObject batch = byKey(batches(), "batchNo", p.getOrDefault("batchNo", ""));
        if (batch == null || batch.has("submitTime") || p.getOrDefault("payType", "").isEmpty()) {
            return obj("success", false, "errorMsg", "the batch is unknown or ordered already");
        }
        batch.addProperty("payWay", p.get("payType"));
        return obj("success", true);
    }

    /** The batch being ordered (of the plan, or of any plan for null): the newest not yet placed. */
    private static JsonObject ordering(String assistNo) {
        JsonObject ordering = null;
        for (JsonElement e : batches()) {
            boolean ofPlan = assistNo == null || assistNo.equals(e.getAsJsonObject().get("assistNo").getAsString());
            ordering = e.getAsJsonObject().has("submitTime") || !ofPlan ? ordering : e.getAsJsonObject();
        }
        return ordering;
    }

    /** A batch's pay way: the one picked on its form, online until one is. */
    private static String payWay(JsonObject batch) {
        return batch.has("payWay") ? batch.get("payWay").getAsString() : "01";
    }

    /**
     * The invoice chosen on a batch's invoice screen (confirmInvoiceInfo), kept for the batch: a type the
     * company takes (0 by mail or, send type 2, electronic; 1 VAT), a title of two characters at least
     * (a company title, 1, with its tax number) or, for VAT, the company's certified tax number and a receiver.
     */
    private static JsonElement saveInvoice(Map<String, String> p) {
        JsonObject batch = byKey(batches(), "batchNo", p.getOrDefault("batchNo", ""));
        JsonObject company = BackendStandIn.db.getAsJsonObject("company").getAsJsonObject("invoice");
        String type = p.getOrDefault("invoiceType", "");
        boolean vat = "1".equals(type);
        String taken = vat ? "increaseInvoice" : "2".equals(p.get("invoiceSendType")) ? "electronInvoice" : "ordinaryInvoice";
        String refused = batch == null || batch.has("submitTime") ? "the batch is unknown or ordered already"
                : !type.matches("[01]") || !"1".equals(company.get(taken).getAsString()) ? "the company takes no such invoice"
                : vat && !company.get("addTaxNo").getAsString().equals(p.get("taxNo")) ? "not the company's certified tax number"
                : vat && (p.getOrDefault("receiveName", "").isEmpty() || p.getOrDefault("receiveTel", "").isEmpty() || p.getOrDefault("receiveAddr", "").isEmpty())
                ? "the invoice's receiver is missing"
                : !vat && p.getOrDefault("invoiceTitle", "").trim().length() < 2 ? "the invoice's title is missing"
                : !vat && "1".equals(p.get("invoiceTitleType")) && !p.getOrDefault("normalTaxNo", "").matches("[0-9A-Z]{15,20}") ? "a company title needs its tax number" : null;
        if (refused != null) {
            return obj("success", false, "errorCode", "1", "errorMsg", refused);
        }
        // what the buyer chose; a VAT invoice's company details stay the company's
        JsonObject saved = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().matches("invoice(Type|SendType|Title|TitleType|Content)|normal(TaxNo|Receive\\w+|Reg\\w+)|receive(Name|Tel|Addr)")) {
                saved.addProperty(e.getKey(), e.getValue());
            }
        }
        batch.add("invoice", saved);
        return obj("success", true, "errorCode", "0", "data", obj("invoiceType", type, "invoiceSendType", p.getOrDefault("invoiceSendType", ""),
                "invoiceTitle", p.getOrDefault("invoiceTitle", ""), "invoiceTitleType", p.getOrDefault("invoiceTitleType", "")));
    }

    /** The goods of a batch: its products at their prices. */
    private static double amount(JsonObject batch) {
        JsonObject plan = byKey(BackendStandIn.db.getAsJsonArray("groupPurchases"), "assistNo", batch.get("assistNo").getAsString());
        double goods = 0;
        for (JsonElement id : batch.getAsJsonArray("items")) {
            JsonObject item = byKey(submissions(plan), "submissionItemId", id.getAsString());
            goods += product(item.get("commdtyCode").getAsString()).get("price").getAsDouble() * item.get("quantity").getAsInt();
        }
        return goods;
    }

    /**
     * The order form of a batch: the plan's delivery (cart2Show), the company's pay methods with the one
     * picked for the batch (online until one is) and the batch's total, the company's VAT invoice or the one saved for the batch, the
     * members whose products the batch holds and each member's products (submissionItemsInfoPage).
     */
    private static JsonElement orderForm(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        if ("queryPayInfo".equals(path)) {
            // the form asks with no batch: the batch being ordered is the newest not yet placed
            JsonObject ordering = ordering(null);
            // the company's pay methods, the batch's picked one kept
            JsonObject payMode = db.getAsJsonObject("company").getAsJsonObject("payMode").deepCopy();
            payMode.addProperty("hasSavedPayModel", true);
            payMode.addProperty("savedPayModel", ordering == null ? "01" : payWay(ordering));
            payMode.addProperty("payPlatform", "01");
            payMode.addProperty("custNo", Answers.user().get("userCode").getAsString());
            payMode.addProperty("orderTotalAmount", ordering == null ? "0.00" : money(amount(ordering)));
            // the plan's order form reads the deposit left as depositAccount
            payMode.add("depositAccount", payMode.get("depositAvailable"));
            return obj("success", true, "data", obj("payModeVO", payMode));
        }
        if ("cart2Show".equals(path)) {
            JsonObject plan = plan(p);
            if (plan == null) {
                return obj("success", false, "errorMsg", "no such plan");
            }
            JsonObject delivery = obj("addressType", plan.get("addressType").getAsInt());
            for (String key : new String[]{"receiveName", "receivePhone", "receiveProvince", "receiveCity", "receiveDistrict", "receiveTown", "receiveAddressDetail"}) {
                delivery.add(key, plan.get(key));
            }
            JsonObject ordering = ordering(plan.get("assistNo").getAsString());
            return obj("success", true, "data", obj("assistBuyActivityDTO", delivery, "auditProcessList", new JsonArray(), "autoFreeze", false,
                    "contractOutTimeFlag", "0", "muchAuditFlow", "0", "batchNo", ordering == null ? "" : ordering.get("batchNo").getAsString()));
        }
        JsonObject batch = byKey(batches(), "batchNo", p.getOrDefault("batchNo", ""));
        if (batch == null) {
            return obj("success", false, "errorMsg", "no such batch");
        }
        if ("invoiceShowInfo".equals(path) || "modifyInvoiceInfo".equals(path)) {
            JsonObject invoice = db.getAsJsonObject("company").getAsJsonObject("invoice");
            JsonObject dto = obj("invoiceType", "1", "invoiceTitleType", "2",
                    "invoiceSendType", "0", "hasSavedInvoice", true, "invoiceTitle", invoice.get("addInvoiceTitle").getAsString(),
                    "companyName", invoice.get("addInvoiceTitle").getAsString(), "taxNo", invoice.get("addTaxNo").getAsString());
            // the invoice saved for the batch (confirmInvoiceInfo) in place of the company's
            if (batch.has("invoice")) {
                for (Map.Entry<String, JsonElement> e : batch.getAsJsonObject("invoice").entrySet()) {
                    dto.add(e.getKey(), e.getValue());
                }
            }
            if ("invoiceShowInfo".equals(path)) {
                return obj("success", true, "data", obj("mailInvoiceElectronic", "Y", "invoiceDTO", dto));
            }
            // the invoice screen of the batch: the invoice types the company takes (Y/N) and its VAT details
            for (String[] key : new String[][]{{"addRegAddr", "regAdd"}, {"addRegTel", "regTel"}, {"addRegBank", "regBank"}, {"addRegAccount", "regAccount"},
                    {"addReceiverName", "receiveName"}, {"addReceiverTel", "receiveTel"}, {"addReceiverAddr", "receiveAddr"}}) {
                dto.add(key[1], dto.has(key[1]) ? dto.get(key[1]) : invoice.get(key[0]));
            }
            dto.addProperty("hasCertifiedAddTax", true);
            boolean common = "1".equals(invoice.get("ordinaryInvoice").getAsString()) || "1".equals(invoice.get("electronInvoice").getAsString());
            return obj("success", true, "data", obj("showCommonFlag", common ? "Y" : "N", "showVatFlag", "1".equals(invoice.get("increaseInvoice").getAsString()) ? "Y" : "N",
                    "mailInvoiceSeperateGoods", "1".equals(invoice.get("ordinaryInvoice").getAsString()) ? "Y" : "N",
                    "mailInvoiceElectronic", "1".equals(invoice.get("electronInvoice").getAsString()) ? "Y" : "N", "hasNormalSixFlag", "N",
                    "hasCertifiedAddTax", "Y", "contractSubjectName", db.getAsJsonObject("company").get("orgName").getAsString(), "invoiceDTO", dto));
        }
        JsonObject plan = byKey(db.getAsJsonArray("groupPurchases"), "assistNo", batch.get("assistNo").getAsString());
        if ("submissionItemsInfoPage".equals(path)) {
            // the products of one member in the batch, with the plan's delivery
            JsonArray rows = new JsonArray();
            for (JsonElement id : batch.getAsJsonArray("items")) {
                JsonObject item = byKey(submissions(plan), "submissionItemId", id.getAsString());
                if (item.get("submissionId").getAsString().equals(p.get("submissionId"))) {
                    JsonObject product = product(item.get("commdtyCode").getAsString());
                    JsonObject row = obj("commdtyName", product.get("cmmdtyName").getAsString(), "mainPicUrl", product.get("imageUrl").getAsString(),
                            "quantity", item.get("quantity").getAsString(), "unitPrice", money(product.get("price").getAsDouble()));
                    for (String key : new String[]{"receiveName", "receivePhone", "receiveProvince", "receiveCity", "receiveDistrict", "receiveTown", "receiveAddressDetail"}) {
                        row.add(key, plan.get(key));
                    }
                    rows.add(row);
                }
            }
            return obj("success", true, "data", obj("totalPageCount", 1, "resultObject", rows));
        }
        JsonArray members = new JsonArray();
        for (JsonElement id : batch.getAsJsonArray("items")) {
            JsonObject item = byKey(submissions(plan), "submissionItemId", id.getAsString());
            JsonObject member = byKey(members, "submissionId", item.get("submissionId").getAsString());
            if (member == null) {
                member = obj("submissionId", item.get("submissionId").getAsString(), "submissionUserName", item.get("submissionUserName").getAsString(),
                        "count", "0", "totalPrice", "0.00");
                members.add(member);
            }
            member.addProperty("count", String.valueOf(member.get("count").getAsInt() + item.get("quantity").getAsInt()));
            member.addProperty("totalPrice", money(member.get("totalPrice").getAsDouble()
                    + product(item.get("commdtyCode").getAsString()).get("price").getAsDouble() * item.get("quantity").getAsInt()));
        }
        return obj("success", true, "data", obj("totalCount", members.size(), "totalPageCount", 1, "resultObject", members));
    }

    /** The placed batches between starTime and endTime (days, both included), ten to a page, newest first. */
    private static JsonElement records(Map<String, String> p) {
        String from = p.getOrDefault("starTime", "");
        String to = p.getOrDefault("endTime", "9999-12-31");
        JsonArray found = new JsonArray();
        for (JsonElement e : batches()) {
            JsonObject batch = e.getAsJsonObject();
            if (!batch.has("submitTime")) {
                continue;
            }
            String day = batch.get("submitTime").getAsString().substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                found.add(obj("id", batch.get("batchNo").getAsString(), "assistNo", batch.get("assistNo").getAsString(),
                        "billBatchNo", batch.get("batchNo").getAsString(), "createTime", batch.get("submitTime").getAsString(),
                        "createTimeDisplay", day, "custNo", Answers.user().get("userCode").getAsString(),
                        "operateCustNo", Answers.user().get("userCode").getAsString(), "isSubmit", "1",
                        "totalCount", batch.get("totalCount").getAsString(), "successCount", batch.get("successCount").getAsString(),
                        "totalGoodsAmount", batch.get("totalGoodsAmount").getAsString(), "totalFreight", "0.00",
                        "totalOrderAmountDisplay", batch.get("totalGoodsAmount").getAsString(), "updateTime", batch.get("submitTime").getAsString()));
            }
        }
        int page = Integer.parseInt(p.getOrDefault("currentPageNum", "1"));
        JsonArray rows = new JsonArray();
        for (int i = found.size() - 1 - (page - 1) * 10; i >= 0 && i > found.size() - 1 - page * 10; i--) {
            rows.add(found.get(i));
        }
        return obj("success", true, "totalPageCount", (found.size() + 9) / 10, "list", rows);
    }
}
