/*
 * Part of the backend stand-in (see BackendStandIn): the answers to the app's requests, one method
 * per family of services, read from and written to the data set (data.json). A service is named by
 * the last part of the path the app calls, without ".do"; "answers" in the data set holds the fixed
 * answers of the services that only show configuration.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

final class Answers {

    private Answers() {
    }

    static JsonElement answer(String path, Map<String, String> p, HttpExchange ex) {
        JsonObject db = BackendStandIn.db;
        // the user signed in with this request's session cookie (none: the data set's test user)
        java.util.regex.Matcher session = java.util.regex.Pattern.compile("standin_session=(\\w+)")
                .matcher(String.valueOf(ex == null ? null : ex.getRequestHeaders().getFirst("Cookie")));
        sSession = session.find() ? session.group(1) : "";
        switch (path) {
            case "httpsPassPortPrefixLogin":
            case "login":
                return login(p, ex);
            case "smsSend":
                return user().get("phone").getAsString().equals(p.get("phoneNumber")) ? obj("result", true, "code", "SLR_SUC_0001")
                        : obj("result", false, "code", "SLR_ERR_0001", "msg", "您输入的账号不存在，请重新输入！");
            case "smsCheckLoginAccount":
                // no text messages here: the data set holds the code the stand-in "sent"
                return user().get("phone").getAsString().equals(p.get("phoneNumber")) && user().get("smsCode").getAsString().equals(p.get("smsCode"))
                        ? obj("result", true, "acessToken", "sms-" + user().get("userCode").getAsString(), "publicKey", "standin")
                        : obj("result", false, "msg", "输入的验证码错误，请重新输入！");
            case "smsRegAndLogin":
                if (!("sms-" + user().get("userCode").getAsString()).equals(p.get("acessToken"))) {
                    return obj("isSuccess", false, "msg", "输入的验证码错误，请重新输入！");
                }
                loggedIn(ex, "standin_session=" + user().get("userCode").getAsString(), user());
                return obj("isSuccess", true);
            case "shopCart":
                return cart();
            case "queryCartNum":
                return obj("isSuccess", true, "number", cartCount());
            case "addShoppingCart":
                return addCart(p);
            case "updateItem":
                return updateCartItem(p);
            case "selectItem":
                for (String id : p.getOrDefault("itemIds", "").split(",")) {
                    JsonObject item = byKey(db.getAsJsonArray("cart"), "itemNo", id);
                    if (item != null) {
                        item.addProperty("isSelected", Integer.parseInt(p.getOrDefault("isSelected", "1")));
                    }
                }
                return obj("isSuccess", true);
            case "cartDelete":
                for (String id : p.getOrDefault("itemIds", "").split(",")) {
                    JsonObject item = byKey(db.getAsJsonArray("cart"), "itemNo", id);
                    db.getAsJsonArray("cart").remove(item);
                }
                return obj("success", true);
            case "checkOut":
                db.remove("buyNow");
                return checkOut();
            case "pay":
                // hands the order (or several, comma-joined: a combined pay) to the cashier (a stand-in that answers unpaid); the orders stay unpaid
                JsonObject toPay = obj("orderNo", String.valueOf(p.getOrDefault("gcOrderNo", p.get("orderNo"))));
                for (String payNo : toPay.get("orderNo").getAsString().split(",")) {
                    JsonObject waiting = byKey(db.getAsJsonArray("orders"), "orderNo", payNo);
                    if (waiting == null || !"pay".equals(waiting.get("state").getAsString())) {
                        return obj("isSuccess", false, "errorMsg", "the order is not waiting for payment");
                    }
                }
                return obj("isSuccess", true, "payPlatform", "01", "orderNo", toPay.get("orderNo").getAsString(),
                        "gcOrderNo", toPay.get("orderNo").getAsString(), "payUrl", "https://mpay.example/epwm/cashier.htm?orderNo=" + toPay.get("orderNo").getAsString(),
                        "payReturnInfo", obj("responseCode", "0", "merchantNo", "70000001", "orders", toPay.get("orderNo").getAsString()));
            case "showOrder":
                return showOrder(p);
            case "payMethod":
                // the pay method the buyer keeps for the order form
                JsonObject payMode = db.getAsJsonObject("company").getAsJsonObject("payMode");
                payMode.addProperty("savedPayModel", p.get("payType"));
                payMode.addProperty("payPlatform", p.getOrDefault("payPlatform", ""));
                return obj("isSuccess", true);
            case "submitOrder":
                return submitOrder(p);
            case "personalAllOrderList":
                return orderList(p, false);
            case "personalQueryReviewOrderList":
                return orderList(p, true);
            case "queryOrderDetail":
                return orderDetail(p);
            case "cancelOrder":
                return obj("commonResponse", orderStep(p.getOrDefault("orderNo", p.get("gcOrderNo")), "cancelled", null).toString());
            case "confirmOrder":
            case "confirmOrderBatch":
            case "confirmOrderFactoryDelay":
                // the receipt handler reads Y (ConfirmOrderResponse)
                return obj("apiIsSuccess", orderStep(p.getOrDefault("orderNo", p.get("gcOrderNo")), "done", null).get("success").getAsBoolean() ? "Y" : "N");
            case "getOrderList":
                return orderPages(p);
            case "cshopConfirmOrder":
            case "cshopItemConfirmOrder":
                // receipt of an order (or of one of its lines, order-line) sent by a partner shop
                String shopOrder = p.getOrDefault("gcOrderNo", p.getOrDefault("gcOrderItemNo", "")).replaceAll("-.*", "");
                return obj("success", orderStep(shopOrder, "done", null).get("success").getAsBoolean());
            case "canSavePoNo":
                // an approver gives the company's PO number to its members' orders until they are finished
                JsonObject poOrder = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
                return poOrder != null && OrderAnswers.approver() && !poOrder.get("state").getAsString().matches("done|cancelled")
                        ? obj("success", true) : obj("success", false, "errorMsg", "the PO number can't be changed now");
            case "agreeWaitAduitOrder":
            case "rejectWaitAduitOrder":
                // the approver's remark (the reason of a rejection) stays with the order
                JsonObject reviewed = path.startsWith("agree") ? orderStep(p.get("orderNo"), "pay", "agree") : orderStep(p.get("orderNo"), "cancelled", "reject");
                if ("true".equals(reviewed.get("success").getAsString()) && !p.getOrDefault("auditRemark", "").isEmpty()) {
                    byKey(db.getAsJsonArray("orders"), "orderNo", p.get("orderNo")).addProperty("auditRemark", p.get("auditRemark"));
                }
                return obj("auditRsp", reviewed.toString());
            case "batchAgreeAduitOrder":
            case "batchRejectAduitOrder":
                // several orders at once: each moves on as the single approval would move it
                JsonObject all = obj("success", "true", "responseCode", "0", "responseMsg", "");
                for (String orderNo : p.getOrDefault("orderNos", "").split(",")) {
                    JsonObject one = path.startsWith("batchAgree") ? orderStep(orderNo.trim(), "pay", "agree") : orderStep(orderNo.trim(), "cancelled", "reject");
                    all = one.get("success").getAsString().equals("true") ? all : one;
                    JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", orderNo.trim());
                    if (order != null && !p.getOrDefault("auditRemark", "").isEmpty()) {
                        order.addProperty("auditRemark", p.get("auditRemark"));
                    }
                }
                return obj("auditRsp", all.toString());
            case "deleteOrder":
                JsonObject gone = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
                if (gone == null || !mine(gone) || !gone.get("state").getAsString().matches("done|cancelled")) {
                    return obj("isSuccess", false, "errorMsg", "only finished or cancelled orders can be deleted");
                }
                db.getAsJsonArray("orders").remove(gone);
                return obj("isSuccess", true);
            case "saveInvoiceRemark":
            case "savePoNo":
                JsonObject noted = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
                if (noted == null || !("savePoNo".equals(path) ? OrderAnswers.approver() : mine(noted))) {
                    return obj("success", false, "responseCode", "no such order");
                }
                String field = "savePoNo".equals(path) ? "poNo" : "invoiceRemark";
                noted.addProperty(field, p.getOrDefault(field, ""));
                return obj("success", true, "responseCode", "0");
            case "queryPickupInfo":
            case "submitPickupInfo":
                // pickup details of an order waiting for delivery: shown with its lines, kept when submitted
                JsonObject pick = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
                if (pick == null || !mine(pick) || !"receive".equals(pick.get("state").getAsString())) {
                    return obj("success", false, "errorCode", "1", "errorMsg", "the order has no goods to pick up");
                }
                if ("submitPickupInfo".equals(path)) {
                    pick.add("pickup", obj("name", p.getOrDefault("name", ""), "mobilePhoneNum", p.getOrDefault("mobilePhoneNum", ""),
                            "addrDetail", p.getOrDefault("addrDetail", "")));
                    return obj("success", true, "errorCode", "0");
                }
                JsonObject picker = pick.has("pickup") ? pick.getAsJsonObject("pickup") : obj("name", "", "mobilePhoneNum", "", "addrDetail", "");
                JsonArray lines = new JsonArray();
                int line = 0;
                for (JsonElement i : pick.getAsJsonArray("items")) {
                    String code = i.getAsJsonObject().get("partNumber").getAsString();
                    String itemNo = pick.get("orderNo").getAsString() + "-" + (++line);
                    lines.add(obj("commdtyCode", code, "commdtyName", product(code).get("cmmdtyName").getAsString(), "quantiy",
                            i.getAsJsonObject().get("quantity").getAsString(), "gcItemNo", itemNo, "omsItemNo", itemNo,
                            "shippingTime", obj("isSuccess", "1", "itemNo", itemNo, "estimateOutTime", "2099-12-30", "hopeArrivalTime", "2099-12-31",
                                    "earlestArrivalDate", "2099-12-31", "unavailableArrivalTime", "")));
                }
                JsonObject data = picker.deepCopy();
                data.addProperty("gcOrderNo", pick.get("orderNo").getAsString());
                data.addProperty("omsOrderNo", pick.get("orderNo").getAsString());
                data.add("orderItemList", lines);
                return obj("success", true, "errorCode", "0", "data", data);
            case "addToCartAgain":
                return buyAgain(p);
            case "addressList":
                return obj("isSuccess", "1", "addressList", db.get("addresses").deepCopy(), "data", db.get("addresses").deepCopy());
            case "moreSaveAddress":
                return saveAddress(p);
            case "moreDeleteAddress":
            case "deleteAddress":
                db.getAsJsonArray("addresses").remove(byKey(db.getAsJsonArray("addresses"), "addressID", p.get("addressID")));
                return obj("isSuccess", true);
            case "editAddress":
                return editAddress(p);
            case "collectList":
                return favourites();
            case "collect":
                return collect(p);
            case "collectQuery":
                return obj("success", true, "collectionStatus", byKey(db.getAsJsonArray("favourites"), "productCode", p.get("productCode")) != null);
            case "searchResult":
                return search(p);
            case "personalHasAccount":
                return roleFunctions();
            case "personalQueryOrderCount":
                return orderCount();
            case "invoiceRepair":
                return obj("isSuccess", true, "orderId", p.getOrDefault("orderId", ""), "supportElecInvoice", "1", "multInvoiceAddressFlag", "0",
                        "invoiceVO", db.getAsJsonObject("company").get("invoice").deepCopy());
            case "getVeriedInfo":
                return obj("errorCode", "0", "data", obj("contractSubjectName", db.getAsJsonObject("company").get("orgName").getAsString(),
                        "hasCertifiedAddTax", true, "taxNo", db.getAsJsonObject("company").getAsJsonObject("invoice").get("addTaxNo").getAsString()));
            case "applyInvoice":
                return applyInvoice(p);
            case "queryHaveInvoice":
                JsonArray issued = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("invoices")) {
                    JsonObject invoice = e.getAsJsonObject();
                    // the search sends its word as invoiceCode: it finds the invoices whose number holds it
                    if ("1".equals(invoice.get("invoiceState").getAsString()) && invoice.get("batchNo").getAsString().contains(p.getOrDefault("invoiceCode", ""))) {
                        issued.add(obj("invoiceCode", "032001900111", "invoiceNo", invoice.get("batchNo").getAsString().substring(3),
                                "invAmount", invoice.get("invoiceAmount").getAsString(), "invDate", invoice.get("createTime").getAsString().substring(0, 10).replace('-', '/'),
                                "invoiceType", invoice.get("invoiceType").getAsString(), "digitalFlag", true, "mailNumber", "", "pdfUrl", OrderAnswers.invoiceUrl(invoice)));
                    }
                }
                return obj("errorCode", "0", "data", obj("totalPage", 1, "list", issued));
            case "queryRepairInvoiceList":
                return obj("success", true, "data", obj("totalPageCount", 1, "resultObject", db.get("invoices").deepCopy()));
            case "mainRecommend":
                return recommend("");
            case "catalogueComdityInfo":
                return recommend(p.getOrDefault("categoryCode", ""));
            case "custCatalogueInfo":
                JsonArray menu = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("categories")) {
                    menu.add(obj("categoryCode", e.getAsJsonObject().get("catagroupCode").getAsString(),
                            "categoryName", e.getAsJsonObject().get("catagroupName").getAsString(), "level", "1"));
                }
                return obj("isSuccess", true, "fpCategoryList", menu);
            case "queryRoleList":
                return roleList(p);
            case "queryRoleManageList":
                JsonArray roleNames = new JsonArray();
                for (JsonElement r : db.getAsJsonObject("company").getAsJsonArray("roles")) {
                    roleNames.add(obj("roleCode", r.getAsJsonObject().get("rolecode").getAsString(), "roleName", r.getAsJsonObject().get("rolename").getAsString()));
                }
                return obj("success", true, "data", roleNames);
            case "editRole":
                JsonObject member = userOf(p.getOrDefault("userCode", ""));
                if (member == null) {
                    return obj("success", false);
                }
                JsonArray roles = new JsonArray();
                for (String code : p.getOrDefault("upRoles", "").split(",")) {
                    if (byKey(db.getAsJsonObject("company").getAsJsonArray("roles"), "rolecode", code) != null) {
                        roles.add(code);
                    }
                }
                member.add("roles", roles);
                // the member's row as the list shows it now
                return obj("success", true, "roleInfo", byKey(roleList(new java.util.HashMap<>()).getAsJsonObject().getAsJsonArray("userList"),
                        "usercode", member.get("userCode").getAsString()));
            case "getMessageCenter":
                return messages();
            case "resetMessageCenter":
                // marks the messages of a type as read: the count they have now
                String type = p.getOrDefault("messageType", "");
                if (!db.has("messagesSeen")) {
                    db.add("messagesSeen", new JsonObject());
                }
                if (type.matches("[1-3]")) {
                    db.getAsJsonObject("messagesSeen").addProperty(type, messageCounts()[Integer.parseInt(type)]);
                }
                return obj("isSuccess", true);
            case "saveAsOftenBuyList":
                return saveOftenBuy(p);
            case "queryOftenBuyList":
                return oftenBuy(p);
            case "deleteOftenBuyItem":
                JsonObject list = byKey(db.getAsJsonArray("oftenBuy"), "headerId", p.getOrDefault("headerId", ""));
                db.getAsJsonArray("oftenBuy").remove(list);
                return list == null ? obj("isSuccess", 0, "errorCode", "1", "errorMsg", "no such list") : obj("isSuccess", 1);
            case "submitWish":
                return submitWish(p);
            case "queryWishList":
                JsonArray wishes = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("wishes")) {
                    String state = p.getOrDefault("state", "");
                    // a search sends the product's code (partNumber): only the wishes for it
                    String code = p.getOrDefault("partNumber", "");
                    if ((state.isEmpty() || state.equals(e.getAsJsonObject().get("state").getAsString()))
                            && (code.isEmpty() || code.equals(e.getAsJsonObject().get("commdtyCode").getAsString()))) {
                        wishes.add(e.deepCopy());
                    }
                }
                return obj("success", true, "errorCode", "0", "data", obj("totalCount", wishes.size(), "totalPageCount", 1, "resultObject", wishes));
            case "queryAllSubUserListNew":
            case "queryOrderReport":
                // the company's members by department, those whose name or account holds "condition"
                String condition = p.getOrDefault("condition", "").toLowerCase(java.util.Locale.ROOT);
                JsonObject byDepartment = new JsonObject();
                for (JsonElement e : db.getAsJsonObject("company").getAsJsonArray("departments")) {
                    JsonArray members = new JsonArray();
                    for (JsonElement u : db.getAsJsonObject("company").getAsJsonArray("users")) {
                        String who = (u.getAsJsonObject().get("userName").getAsString() + " " + u.getAsJsonObject().get("userAccount").getAsString())
                                .toLowerCase(java.util.Locale.ROOT);
                        if (u.getAsJsonObject().get("orgCode").getAsString().equals(e.getAsJsonObject().get("orgCode").getAsString()) && who.contains(condition)) {
                            members.add(obj("userCode", u.getAsJsonObject().get("userCode").getAsString(),
                                    "userName", u.getAsJsonObject().get("userName").getAsString(), "checked", false));
                        }
                    }
                    if (members.size() > 0 || condition.isEmpty()) {
                        byDepartment.add(e.getAsJsonObject().get("orgName").getAsString(), members);
                    }
                }
                return obj("status", "success", "isSuccess", "1", "list", byDepartment, "userMap", byDepartment.deepCopy());
            case "queryBatchList":
                JsonArray batches = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("batches")) {
                    JsonObject batch = e.getAsJsonObject();
                    if (p.getOrDefault("batchStatus", "").equals(batch.get("batchStatus").getAsString())) {
                        double amount = 0;
                        for (JsonElement i : batch.getAsJsonArray("items")) {
                            amount += product(i.getAsJsonObject().get("partNumber").getAsString()).get("price").getAsDouble()
                                    * i.getAsJsonObject().get("quantity").getAsInt();
                        }
                        JsonObject row = batch.deepCopy();
                        row.remove("items");
                        row.addProperty("totalOrderCount", "1");
                        row.addProperty("successOrderCount", "1");
                        row.addProperty("totalGoodsAmountShow", money(amount));
                        row.addProperty("totalPayAmountShow", money(amount));
                        batches.add(row);
                    }
                }
                return obj("isSuccess", true, "totalPage", 1, "batchInsteadInfoList", batches);
            case "confirmBatchOrder":
            case "cancelBatchOrder":
                JsonObject batch = byKey(db.getAsJsonArray("batches"), "batchNo", p.getOrDefault("batchNo", ""));
                if (batch == null || batch.get("batchStatus").getAsInt() != 2) {
                    return obj("isSuccess", false, "responseMsg", "the batch is not waiting for confirmation");
                }
                batch.addProperty("batchStatus", "confirmBatchOrder".equals(path) ? 3 : 4);
                batch.addProperty("cancelRemarks", p.getOrDefault("cancelRemarks", ""));
                return obj("isSuccess", true, "responseMsg", "");
            case "getPurchaseView":
            case "getCategoryPurchaseInfo":
            case "getBrandPurchaseInfo":
            case "getHotPurchaseInfo":
                return report(path);
            case "fpOrderAudit":
            case "fpOrderLogistics":
                return homeOrders("fpOrderAudit".equals(path));
            case "getGuessLike":
                return obj("success", true, "recommendList", recommend("").getAsJsonObject().get("recommendList").toString());
            case "queryAudiUsers":
                JsonArray approvers = new JsonArray();
                for (JsonElement u : db.getAsJsonObject("company").getAsJsonArray("users")) {
                    if (functionsOf(u.getAsJsonObject()).contains(new com.google.gson.JsonPrimitive("2"))) {
                        approvers.add(obj("userCode", u.getAsJsonObject().get("userCode").getAsString(),
                                "userAccount", u.getAsJsonObject().get("userAccount").getAsString(), "costCenterUsers", new JsonArray()));
                    }
                }
                return obj("status", true, "audiUserDtos", approvers);
            case "corpurchaseActivityList":
                JsonArray activities = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("groupPurchases")) {
                    String status = p.getOrDefault("activityStatus", "");
                    if (status.isEmpty() || "0".equals(status) || status.equals(e.getAsJsonObject().get("activityStatus").getAsString())) {
                        activities.add(e.deepCopy());
                    }
                }
                return obj("success", true, "totalPageCount", 1, "scmSubmitMaxTimes", "3", "activityList", activities);
            case "queryAccountList":
                // sub-account batches made in bulk, each with its number of accounts, a page at a time
                JsonArray batchRows = new JsonArray();
                JsonArray made = db.getAsJsonArray("accountBatches");
                int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
                int from = (Integer.parseInt(p.getOrDefault("pageNumber", "1")) - 1) * size;
                for (int i = from; i < Math.min(made.size(), from + size); i++) {
                    batchRows.add(obj("multiBatchNo", made.get(i).getAsJsonObject().get("multiBatchNo").getAsString(),
                            "accountNumber", made.get(i).getAsJsonObject().get("accountNumber").getAsString()));
                }
                return obj("isSuccess", "1", "data", obj("totalPage", (made.size() + size - 1) / size, "dataList", batchRows));
            case "toCheckStatus":
                // a batch not yet opened with a text-message code asks for one first
                JsonObject checked = byKey(db.getAsJsonArray("accountBatches"), "multiBatchNo", p.getOrDefault("multiBatchNo", ""));
                if (checked == null) {
                    return obj("isSuccess", "0", "errorCode", "E001", "errorMsg", "no such batch");
                }
                return obj("isSuccess", "1", "canOperate", "1", "firstTimeOpt", checked.get("verified").getAsBoolean() ? "0" : "1",
                        "phoneNumber", user().get("phone").getAsString());
            case "deleteBatch":
                JsonObject batchGone = byKey(db.getAsJsonArray("accountBatches"), "multiBatchNo", p.getOrDefault("multiBatchNo", ""));
                if (batchGone == null) {
                    return obj("isSuccess", "0", "errorCode", "E001", "errorMsg", "no such batch");
                }
                db.getAsJsonArray("accountBatches").remove(batchGone);
                return obj("isSuccess", "1");
            case "queryUserOrgBatchList":
            case "queryUserOrgBatchDetailList":
                return accountRequests(path, p);
            case "batchConfirmOrg":
            case "batchCancelOrg":
                JsonObject request = byKey(db.getAsJsonArray("accountRequests"), "batchNo", p.getOrDefault("batchNo", ""));
                if (request == null || !"0".equals(request.get("approveStatus").getAsString())) {
                    return obj("isSuccess", false, "responseMsg", "the application is not waiting for approval");
                }
                boolean confirm = "batchConfirmOrg".equals(path);
                request.addProperty("approveStatus", confirm ? "1" : "2");
                for (JsonElement u : confirm ? request.getAsJsonArray("users") : new JsonArray()) {
                    JsonObject added = u.getAsJsonObject().deepCopy();
                    added.addProperty("userType", "1");
                    added.add("roles", JsonParser.parseString("[\"1\"]"));
                    db.getAsJsonObject("company").getAsJsonArray("users").add(added);
                }
                return obj("isSuccess", true, "responseMsg", "");
            case "category":
                return obj("isSuccess", true, "categories", db.get("categories").deepCopy());
            default:
                JsonElement more = ShopAnswers.answer(path, p);
                more = more == null ? InvoiceAnswers.answer(path, p) : more;
                more = more == null ? AccountAnswers.answer(path, p) : more;
                more = more != null ? more : ModulesAnswers.answer(path, p);
                more = more != null ? more : LoginAnswers.answer(path, p);
                more = more != null ? more : ReviewAnswers.answer(path, p);
                if (more == null) {
                    more = CashierAnswers.answer(path, p, ex);
                }
                if (more == null) {
                    more = OrderAnswers.answer(path, p);
                }
                more = more != null ? more : MoreAnswers.answer(path, p);
                more = more != null ? more : UploadAnswers.answer(path, p);
                more = more != null ? more : UpdateAnswers.answer(path, p);
                if (more != null) {
                    return more;
                }
                JsonElement fixed = db.getAsJsonObject("answers").get(path);
                return fixed == null ? null : fixed.deepCopy();
        }
    }

    /**
     * Passport sign-in: the test user of the data set with its password (sent RSA-encrypted as
     * password2), or, with no user name, the session cookie of an earlier sign-in.
     */
    private static JsonElement login(Map<String, String> p, HttpExchange ex) {
        JsonObject user = user();
        String session = "standin_session=" + user.get("userCode").getAsString();
        String name = p.get("username");
        if (name == null) {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            return cookie != null && cookie.contains(session) ? loggedIn(ex, session, user) : obj("isSuccess", false, "errorCode", "needVerifyCode");
        }
        // the test user or another login of the data set (logins: the company's main account)
        JsonArray accounts = BackendStandIn.db.getAsJsonArray("logins").deepCopy();
        accounts.add(BackendStandIn.db.getAsJsonObject("user"));
        user = byKey(accounts, "account", name);
        if (user == null) {
            return obj("isSuccess", false, "errorCode", "E4700456");
        }
        session = "standin_session=" + user.get("userCode").getAsString();
        if (!user.get("password").getAsString().equals(decrypt(p.get("password2")))) {
            return obj("isSuccess", false, "errorCode", "badPassword.msg1");
        }
        return loggedIn(ex, session, user);
    }

    /** password2 is RSA-encrypted with the public key the app holds; the data set holds its private key. */
    private static String decrypt(String password2) {
        try {
            javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(javax.crypto.Cipher.DECRYPT_MODE, java.security.KeyFactory.getInstance("RSA").generatePrivate(
                    new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getMimeDecoder().decode(
                            BackendStandIn.db.get("passportKey").getAsString()))));
            return new String(rsa.doFinal(java.util.Base64.getMimeDecoder().decode(password2)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            return null;
        }
    }

    private static JsonElement loggedIn(HttpExchange ex, String session, JsonObject user) {
        ex.getResponseHeaders().add("Set-Cookie", session + "; Path=/");
        return obj("success", "true", "roleType", user.get("roleType").getAsString(), "isSuccess", true);
    }

    /** The user code of the session cookie of the request being answered ("" for none). */
    private static String sSession = "";

    /** The signed-in user: the login (data set's logins) whose session the request carries, else the test user. */
    static JsonObject user() {
        JsonObject login = byKey(BackendStandIn.db.getAsJsonArray("logins"), "userCode", sSession);
        return login != null ? login : BackendStandIn.db.getAsJsonObject("user");
    }

    /** The signed-in user's type in the company: "0" the main account, "1" a sub-account. */
    static String userType() {
        return userOf(user().get("userCode").getAsString()).get("userType").getAsString();
    }

    static JsonObject product(String partNumber) {
        return byKey(BackendStandIn.db.getAsJsonArray("products"), "partNumber", partNumber);
    }

    private static int cartCount() {
        int n = 0;
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject();
            // the pieces that can be bought: a line out of stock (the cart's failItems) is not counted
            n += product(item.get("partNumber").getAsString()).get("stock").getAsInt() == 0 ? 0 : item.get("quantity").getAsInt();
        }
        return n;
    }

    private static JsonElement addCart(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        String partNumber = p.getOrDefault("partnumber", p.get("partNumber"));
        JsonObject product = product(partNumber);
        if (product == null) {
            return obj("isSuccess", false, "returnCode", "1", "errorMsg", "product not found");
        }
        int quantity = Integer.parseInt(p.getOrDefault("quantity", "1"));
        JsonObject item = byKey(db.getAsJsonArray("cart"), "partNumber", partNumber);
        if (item == null) {
            item = obj("itemNo", db.get("nextItemNo").getAsInt(), "partNumber", partNumber, "quantity", 0, "isSelected", 1);
            db.addProperty("nextItemNo", db.get("nextItemNo").getAsInt() + 1);
            db.getAsJsonArray("cart").add(item);
        }
        item.addProperty("quantity", item.get("quantity").getAsInt() + quantity);
        return obj("isSuccess", true);
    }

    private static JsonElement updateCartItem(Map<String, String> p) {
        JsonObject item = byKey(BackendStandIn.db.getAsJsonArray("cart"), "itemNo", p.get("itemId"));
        if (item == null) {
            return obj("success", false, "errorMsg", "item not in cart");
        }
        int quantity = Integer.parseInt(p.get("quantity"));
        int stock = product(item.get("partNumber").getAsString()).get("stock").getAsInt();
        if (quantity > stock) {
            return obj("success", false, "errorCode", "RETURN_INVENTORY_CODE", "inventoryNum", String.valueOf(stock));
        }
        item.addProperty("quantity", quantity);
        return obj("success", true);
    }

    /** The cart grouped by supplier, each line with its product's name, price and stock; lines of products out of stock apart. */
    private static JsonElement cart() {
        JsonObject db = BackendStandIn.db;
        JsonArray shops = new JsonArray();
        JsonArray fails = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(item.get("partNumber").getAsString());
            if (product.get("stock").getAsInt() == 0) {
                // none in stock: a line that can't be bought (failCode 06, 库存不足), in the cart's section of such lines
                JsonObject line = cartLine(item);
                line.add("itemStatus", obj("hasSource", false, "failCode", "06"));
                fails.add(line);
                continue;
            }
            JsonObject shop = byKey(shops, "supplierCode", product.get("supplierCode").getAsString());
            if (shop == null) {
                shop = obj("supplierCode", product.get("supplierCode").getAsString(), "supplierName",
                        product.get("supplierName").getAsString(), "productList", new JsonArray());
                shops.add(shop);
            }
            shop.getAsJsonArray("productList").add(cartLine(item));
        }
        return obj("isSuccess", true, "isEmpty", shops.size() + fails.size() == 0,
                "data", obj("custStatus", true, "emptyCart", shops.size() + fails.size() == 0, "successItems", shops, "failItems", fails));
    }

    /** Invoices the finished, not yet invoiced orders of orderIdList (order numbers, comma separated). */
    private static JsonElement applyInvoice(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        double amount = 0;
        JsonArray items = new JsonArray();
        java.util.List<JsonObject> orders = new java.util.ArrayList<>();
        for (String orderNo : p.getOrDefault("orderIdList", "").split(",")) {
            JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", orderNo.trim());
            if (order == null || !"done".equals(order.get("state").getAsString()) || order.has("invoiced")) {
                return obj("resultFlag", "fail", "errorCode", "1", "errorMsg", "order " + orderNo + " can't be invoiced");
            }
            orders.add(order);
            for (JsonElement line : orderBean(order).getAsJsonArray("orderItemList")) {
                JsonObject item = line.getAsJsonObject();
                amount += Double.parseDouble(item.get("totalPrice").getAsString());
                items.add(obj("orderItemNo", item.get("orderItemNo").getAsLong(), "commdtyCode", item.get("commdtyCode").getAsString(),
                        "commdtyName", item.get("commdtyName").getAsString(), "gcOrderNo", orderNo.trim()));
            }
        }
        String batchNo = "INV" + (db.getAsJsonArray("invoices").size() + 1001);
        for (JsonObject order : orders) {
            order.addProperty("invoiced", batchNo);
        }
        db.getAsJsonArray("invoices").add(obj("batchNo", batchNo, "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "invoiceAmount", money(amount), "invoiceState", "0", "invoiceType", p.getOrDefault("invoiceType", "4"),
                "invoiceTitle", p.getOrDefault("invoiceTitle", p.getOrDefault("companyName", "")), "orders", p.get("orderIdList")));
        return obj("resultFlag", "success", "invoiceRspDTO", obj("resultCode", "0", "succUnifiedOrderItemList", items));
    }

    /**
     * The buyer's orders for the order list (pageOrderStatus, empty or 0: all), found by order number,
     * product name or receiver; one list entry per order, pageSize of them from row dataIndex (0 first).
     */
    private static JsonElement orderPages(Map<String, String> p) {
        String status = p.getOrDefault("pageOrderStatus", "0");
        JsonArray list = new JsonArray();
        int[] count = new int[STATES.length];
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!mine(order)) {
                continue;
            }
            JsonObject bean = orderBean(order);
            count[Integer.parseInt(bean.get("pageOrderStatus").getAsString())]++;
            String names = bean.get("orderItemList").toString().toLowerCase(java.util.Locale.ROOT);
            if ((status.isEmpty() || "0".equals(status) || status.equals(bean.get("pageOrderStatus").getAsString()))
                    && order.get("orderNo").getAsString().contains(p.getOrDefault("gcOrderNo", ""))
                    && names.contains(p.getOrDefault("itemName", "").toLowerCase(java.util.Locale.ROOT))
                    && bean.get("custName").getAsString().contains(p.getOrDefault("linkerName", ""))
                    // 代购订单 (generateCustNo: the buyer's code) lists the orders bought for a sub-company; the other tabs send it empty
                    && (p.getOrDefault("generateCustNo", "").isEmpty() || order.has("companyNo"))) {
                bean.addProperty("linkerName", bean.get("custName").getAsString());
                bean.addProperty("orderRemark", order.has("remark") ? order.get("remark").getAsString() : "");
                JsonArray page = new JsonArray();
                page.add(bean);
                list.add(obj("orderListPageDTOList", page));
            }
        }
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = Integer.parseInt(p.getOrDefault("dataIndex", "0"));
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            rows.add(list.get(i));
        }
        return obj("status", "success", "total", list.size(), "totalPageCount", (list.size() + size - 1) / size, "hasPurchasePrivilege", true, "factoryDelayFlag", "0",
                "waitAuditNum", count[1], "waitPayNum", count[2], "waitReceiveNum", count[3], "list", rows);
    }

    /** Buy again: the lines of a placed order go into the cart (those out of stock are left out and named). */
    private static JsonElement buyAgain(Map<String, String> p) {
        JsonObject order = byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
        if (order == null || !mine(order)) {
            return obj("isSuccess", false, "showStatus", "1", "errorMsg", "no such order");
        }
        StringBuilder missing = new StringBuilder();
        int added = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject product = product(e.getAsJsonObject().get("partNumber").getAsString());
            if (product.get("stock").getAsInt() < e.getAsJsonObject().get("quantity").getAsInt()) {
                missing.append(missing.length() > 0 ? ", " : "").append(product.get("cmmdtyName").getAsString());
                continue;
            }
            Map<String, String> line = new java.util.HashMap<>();
            line.put("partnumber", product.get("partNumber").getAsString());
            line.put("quantity", e.getAsJsonObject().get("quantity").getAsString());
            addCart(line);
            added++;
        }
        if (added == 0) {
            return obj("isSuccess", false, "showStatus", "1", "errorMsg", "out of stock: " + missing);
        }
        return obj("isSuccess", true, "showStatus", missing.length() == 0 ? "0" : "1",
                "errorMsg", missing.length() == 0 ? added + " product(s) added to the cart" : "added to the cart except (out of stock): " + missing);
    }

    /** Keeps the lines of a placed order as a named list to order again. */
    private static JsonElement saveOftenBuy(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
        if (order == null) {
            return obj("isSuccess", "0", "errorCode", "1", "errorMsg", "no such order");
        }
        db.getAsJsonArray("oftenBuy").add(obj("headerId", "OB" + order.get("orderNo").getAsString(),
                "orderName", p.getOrDefault("orderName", order.get("orderNo").getAsString()), "items", order.get("items").deepCopy()));
        return obj("isSuccess", "1");
    }

    private static JsonElement oftenBuy(Map<String, String> p) {
        JsonArray lists = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("oftenBuy")) {
            JsonObject saved = e.getAsJsonObject();
            if (!saved.get("orderName").getAsString().contains(p.getOrDefault("orderName", ""))) {
                continue;
            }
            JsonArray items = new JsonArray();
            double total = 0;
            for (JsonElement i : saved.getAsJsonArray("items")) {
                JsonObject product = product(i.getAsJsonObject().get("partNumber").getAsString());
                int quantity = i.getAsJsonObject().get("quantity").getAsInt();
                total += product.get("price").getAsDouble() * quantity;
                items.add(obj("cmmdtyName", product.get("cmmdtyName").getAsString(), "mainImageUrl", product.get("imageUrl").getAsString(),
                        "quantity", quantity, "webPrice", money(product.get("price").getAsDouble())));
            }
            lists.add(obj("headerId", saved.get("headerId").getAsString(), "orderName", saved.get("orderName").getAsString(),
                    "totalAmt", money(total), "itemList", items));
        }
        // no list found: the page has no result object at all
        return obj("isSuccess", "1", "data", lists.size() == 0 ? obj("totalPageCount", 0) : obj("totalPageCount", 1, "resultObject", lists));
    }

    /** A wish (a product to be stocked or priced) starts in state 0, waiting for an answer. */
    static JsonElement submitWish(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject user = db.getAsJsonObject("user");
        JsonObject wish = obj("id", String.valueOf(db.getAsJsonArray("wishes").size() + 801), "state", "0",
                "custNo", user.get("userCode").getAsString(), "custName", user.get("userName").getAsString(),
                "topOrgName", db.getAsJsonObject("company").get("orgName").getAsString(),
                "commdtyCode", p.getOrDefault("commdtyCode", ""), "commdtyName", p.getOrDefault("commdtyName", ""),
                "quantity", p.getOrDefault("num", "1"), "phoneNumber", p.getOrDefault("phone", ""), "remark", p.getOrDefault("remark", ""),
                "provName", p.getOrDefault("provName", ""), "cityName", p.getOrDefault("cityName", ""), "distName", p.getOrDefault("distName", ""),
                "townName", p.getOrDefault("townName", ""), "expectDate", p.getOrDefault("date", ""), "expectPrice", p.getOrDefault("expectPrice", ""),
                "submitReasonType", p.getOrDefault("submitReason", ""), "productImg", p.getOrDefault("productImg", ""),
                "expectTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        db.getAsJsonArray("wishes").add(wish);
        return obj("success", true, "errorCode", "0");
    }

    /** The purchase report: totals, days (the app plots yyyy-MM-dd), and shares by category, brand and product of the orders not cancelled. */
    private static JsonElement report(String path) {
        Map<String, double[]> byKey = new java.util.TreeMap<>();
        double money = 0;
        int count = 0;
        int orders = 0;
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if ("cancelled".equals(order.get("state").getAsString())) {
                continue;
            }
            orders++;
            for (JsonElement i : order.getAsJsonArray("items")) {
                JsonObject product = product(i.getAsJsonObject().get("partNumber").getAsString());
                int quantity = i.getAsJsonObject().get("quantity").getAsInt();
                double sum = quantity * i.getAsJsonObject().get("price").getAsDouble();
                String key = "getPurchaseView".equals(path) ? order.get("createTime").getAsString().substring(0, 10)
                        : "getCategoryPurchaseInfo".equals(path) ? category(product.get("categoryCode").getAsString())
                        : "getBrandPurchaseInfo".equals(path) ? product.get("brand").getAsString() : product.get("partNumber").getAsString();
                double[] total = byKey.computeIfAbsent(key, k -> new double[2]);
                total[0] += sum;
                total[1] += quantity;
                money += sum;
                count += quantity;
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> e : byKey.entrySet()) {
            String ratio = money == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", 100 * e.getValue()[0] / money);
            JsonObject row = obj("purchaseMoney", money(e.getValue()[0]), "purchaseNum", String.valueOf((int) e.getValue()[1]), "ratio", ratio);
            if ("getPurchaseView".equals(path)) {
                row = obj("date", e.getKey(), "num", money(e.getValue()[0]));
            } else if ("getCategoryPurchaseInfo".equals(path)) {
                row.addProperty("categoryName", e.getKey());
            } else if ("getBrandPurchaseInfo".equals(path)) {
                row.addProperty("brandName", e.getKey());
            } else {
                row.addProperty("commodityCode", e.getKey());
                row.addProperty("commodityName", product(e.getKey()).get("cmmdtyName").getAsString());
            }
            rows.add(row);
        }
        switch (path) {
            case "getPurchaseView":
                return obj("isSuccess", true, "purchaseFavourableFlag", false, "purchaseThrendInfo", rows,
                        "detailPurchaseInfo", obj("purchaseMoney", money(money), "purchaseNum", String.valueOf(count), "orderNum", String.valueOf(orders),
                                "saveMoney", "0.00", "averagePrice", money(orders == 0 ? 0 : money / orders)));
            case "getCategoryPurchaseInfo":
                return obj("isSuccess", true, "purchaseCategoryInfo", rows);
            case "getBrandPurchaseInfo":
                return obj("isSuccess", true, "purchaseBrandInfo", rows);
            default:
                return obj("isSuccess", true, "purchaseCommodityInfo", rows);
        }
    }

    /** Name of the top category a category code belongs to. */
    private static String category(String code) {
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("categories")) {
            if (code.startsWith(e.getAsJsonObject().get("catagroupCode").getAsString())) {
                return e.getAsJsonObject().get("catagroupName").getAsString();
            }
        }
        return code;
    }

    /** Products by words of name or brand (searchContent) and category (groupId); invStatus 1 = in stock only. */
    private static JsonElement search(Map<String, String> p) {
        String args = p.getOrDefault("_args", "");
        String words = p.getOrDefault("searchContent", args.contains("_") ? args.substring(0, args.lastIndexOf('_')) : "")
                .toLowerCase(java.util.Locale.ROOT).trim();
        ShopAnswers.countSearch(words);
        String group = p.getOrDefault("groupId", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            String text = (product.get("cmmdtyName").getAsString() + " " + product.get("brand").getAsString()).toLowerCase(java.util.Locale.ROOT);
            boolean inStock = product.get("stock").getAsInt() > 0;
            if (text.contains(words) && product.get("categoryCode").getAsString().startsWith(group)
                    && (inStock || !"1".equals(p.get("invStatus")))) {
                found.add(obj("partNumber", product.get("partNumber").getAsString(), "cmmdtyName", product.get("cmmdtyName").getAsString(),
                        "brandName", product.get("brand").getAsString(), "categoryCode", product.get("categoryCode").getAsString(),
                        "zsPrice", money(product.get("price").getAsDouble()), "stockStatus", inStock ? "1" : "2",
                        "supplierCode", product.get("supplierCode").getAsString(), "supplierName", product.get("supplierName").getAsString(),
                        "mainImageUrl", product.get("imageUrl").getAsString()));
            }
        }
        return obj("isSuccess", true, "products", obj("count", String.valueOf(found.size()), "pageCount", "1", "productList", found.toString()));
    }

    /** Recommendations: the products in stock (of a category), under the names the recommendation parsers read. */
    private static JsonObject recommend(String category) {
        JsonArray list = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (product.get("stock").getAsInt() > 0 && product.get("categoryCode").getAsString().startsWith(category)) {
                String price = money(product.get("price").getAsDouble());
                list.add(obj("partNumber", product.get("partNumber").getAsString(), "commdtyCode", product.get("partNumber").getAsString(),
                        "cmmdtyName", product.get("cmmdtyName").getAsString(), "commdtyName", product.get("cmmdtyName").getAsString(),
                        "mainImageUrl", product.get("imageUrl").getAsString(), "picUrl", product.get("imageUrl").getAsString(),
                        "zsPrice", price, "price", price, "supplierCode", product.get("supplierCode").getAsString(),
                        "shopCode", product.get("supplierCode").getAsString(), "businessFlag", "01", "salesStatus", "1"));
            }
        }
        return obj("isSuccess", true, "recommendList", list);
    }

    /** Home cards: the orders waiting for approval, or the orders on the way with their tracking steps. */
    private static JsonElement homeOrders(boolean audit) {
        JsonArray orders = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (audit ? "wait".equals(order.get("review").getAsString()) : "receive".equals(order.get("state").getAsString()) && mine(order)) {
                JsonObject bean = orderBean(order);
                int quantity = 0;
                for (JsonElement i : bean.getAsJsonArray("orderItemList")) {
                    quantity += i.getAsJsonObject().get("quantiy").getAsInt();
                    i.getAsJsonObject().add("logisticStatusList", JsonParser.parseString("[{\"operateCode\": \"2\", \"operateState\": \"Shipped\", \"operateTime\": \""
                            + order.get("createTime").getAsString() + "\"}]"));
                }
                bean.addProperty("orderTotalMoney", bean.get("totalPrice").getAsString());
                bean.addProperty("orderQuantiy", String.valueOf(quantity));
                orders.add(bean);
            }
        }
        return audit ? obj("isSuccess", true, "totalOrderCount", orders.size(), "waitAuditOrders", orders) : obj("isSuccess", true, "orderList", orders);
    }

    /** Applications for new sub-accounts: by state (0 waiting, 1 approved, 2 refused), or the members of one. */
    private static JsonElement accountRequests(String path, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        JsonObject company = BackendStandIn.db.getAsJsonObject("company");
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("accountRequests")) {
            JsonObject request = e.getAsJsonObject();
            if ("queryUserOrgBatchList".equals(path) && request.get("approveStatus").getAsString().equals(p.get("approveStatus"))) {
                rows.add(obj("batchNo", request.get("batchNo").getAsString(), "createTime", request.get("createTime").getAsString(),
                        "userAccountSuccessCount", String.valueOf(request.getAsJsonArray("users").size())));
            } else if (request.get("batchNo").getAsString().equals(p.get("batchNo"))) {
                for (JsonElement u : request.getAsJsonArray("users")) {
                    JsonObject user = u.getAsJsonObject();
                    JsonObject department = byKey(company.getAsJsonArray("departments"), "orgCode", user.get("orgCode").getAsString());
                    rows.add(obj("userAccount", user.get("userAccount").getAsString(), "userName", user.get("userName").getAsString(),
                            "customerCode", user.get("userCode").getAsString(), "customerName", user.get("userName").getAsString(),
                            "orgName", department.get("orgName").getAsString(), "orgAccount", department.get("orgCode").getAsString(),
                            "approveType", "1", "payType", "01", "updateTime", request.get("createTime").getAsString()));
                }
                return obj("isSuccess", true, "totalPage", 1, "approveStatus", request.get("approveStatus").getAsString(), "zsUserOrgDTOList", rows);
            }
        }
        return obj("isSuccess", true, "totalPage", 1, "zsUserBatchDTOList", rows);
    }

    /** Order messages from the orders' states: 2 to approve, 3 waiting for payment, 1 on the way. */
    private static JsonElement messages() {
        int[] count = messageCounts();
        // what the user has read (resetMessageCenter) no longer counts, until the count changes
        JsonObject seen = BackendStandIn.db.has("messagesSeen") ? BackendStandIn.db.getAsJsonObject("messagesSeen") : new JsonObject();
        for (int type = 1; type < count.length; type++) {
            JsonElement read = seen.get(String.valueOf(type));
            count[type] = read != null && read.getAsInt() == count[type] ? 0 : count[type];
        }
        String[] subjects = {"", "Orders on the way", "Orders to approve", "Orders waiting for payment"};
        JsonArray list = new JsonArray();
        int total = 0;
        for (int type : new int[]{2, 3, 1}) {
            if (count[type] > 0) {
                total += count[type];
                list.add(obj("messageType", type, "tabType", 1, "count", count[type], "typeSubject", subjects[type],
                        "secondTypeSubject", count[type] + " order(s)", "url", ""));
            }
        }
        return obj("errorCode", "0", "data", obj("totalCount", total, "orderCount", total, "accountCount", 0,
                "orderList", list, "accountList", new JsonArray(), "repaymentList", new JsonArray()));
    }

    /** Orders by message type: 1 on the way, 2 to approve, 3 waiting for payment. */
    private static int[] messageCounts() {
        int[] count = new int[4];
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            count[1] += "receive".equals(order.get("state").getAsString()) && mine(order) ? 1 : 0;
            count[2] += "wait".equals(order.get("review").getAsString()) ? 1 : 0;
            count[3] += "pay".equals(order.get("state").getAsString()) && mine(order) ? 1 : 0;
        }
        return count;
    }

    /** The company's members with their roles, as the role management screen lists them. */
    private static JsonElement roleList(Map<String, String> p) {
        JsonObject company = BackendStandIn.db.getAsJsonObject("company");
        JsonArray users = new JsonArray();
        for (JsonElement e : company.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            // the filters: a role by name, and frozen (1, any freeze) or not (0)
            JsonObject role = byKey(company.getAsJsonArray("roles"), "rolename", p.getOrDefault("roleName", ""));
            boolean frozen = user.has("frozenFlag") && !"0".equals(user.get("frozenFlag").getAsString());
            if (!p.getOrDefault("roleName", "").isEmpty() && (role == null || !user.getAsJsonArray("roles").contains(role.get("rolecode")))
                    || "0".equals(p.get("frozenStatus")) && frozen || "1".equals(p.get("frozenStatus")) && !frozen) {
                continue;
            }
            JsonArray options = new JsonArray();
            StringBuilder option = new StringBuilder();
            for (JsonElement r : company.getAsJsonArray("roles")) {
                String code = r.getAsJsonObject().get("rolecode").getAsString();
                boolean has = user.getAsJsonArray("roles").contains(new com.google.gson.JsonPrimitive(code));
                options.add(obj("rolecode", code, "rolename", r.getAsJsonObject().get("rolename").getAsString(), "checked", has, "selected", has));
                option.append(has ? "," + code : "");
            }
            users.add(obj("usercode", user.get("userCode").getAsString(), "useraccount", user.get("userAccount").getAsString(),
                    "usernickname", user.get("userName").getAsString(), "orgcode", user.get("orgCode").getAsString(),
                    "usertype", user.get("userType").getAsString(), "level", "0".equals(user.get("userType").getAsString()) ? "1" : "2",
                    "canDelete", !"0".equals(user.get("userType").getAsString()), "frozenFlag", user.has("frozenFlag") ? user.get("frozenFlag").getAsString() : "0",
                    "roleOption", option.toString(), "roleList", options));
        }
        return obj("success", true, "superUserFlag", false, "pageCount", 1, "userList", users);
    }

    /** The function ids of a member's roles (2 approve, 3 purchase, 5 review orders). */
    static JsonArray functionsOf(JsonObject user) {
        JsonArray functions = new JsonArray();
        for (JsonElement role : user.getAsJsonArray("roles")) {
            functions.addAll(byKey(BackendStandIn.db.getAsJsonObject("company").getAsJsonArray("roles"), "rolecode", role.getAsString())
                    .getAsJsonArray("functions"));
        }
        return functions;
    }

    /** The functions of the signed-in user's roles. */
    private static JsonElement roleFunctions() {
        JsonObject db = BackendStandIn.db;
        JsonArray functions = new JsonArray();
        for (JsonElement id : functionsOf(userOf(user().get("userCode").getAsString()))) {
            functions.add(obj("functionId", id.getAsString()));
        }
        return obj("isSuccess", true, "isPurchasedSetting", true, "orgAddAuditAuth", false, "userAccountManageAuth", false,
                "riskAuditSwitch", "0", "functionList", functions.toString());
    }

    /** The signed-in user's orders counted by state (index 0: all). */
    private static JsonElement orderCount() {
        int[] count = new int[STATES.length];
        int remit = 0;
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            if (mine(e.getAsJsonObject())) {
                count[0]++;
                count[java.util.Arrays.asList(STATES).indexOf(e.getAsJsonObject().get("state").getAsString())]++;
                // those waiting for payment by corporate remittance
                remit += "pay".equals(e.getAsJsonObject().get("state").getAsString()) && "12".equals(e.getAsJsonObject().get("payWay").getAsString()) ? 1 : 0;
            }
        }
        return obj("orderCountDTO", obj("waitAuditCount", String.valueOf(count[1]), "waitPayCount", String.valueOf(count[2]),
                "waitReceiptCount", String.valueOf(count[3]), "finishCount", String.valueOf(count[4]), "cancelCount", String.valueOf(count[5]),
                "remitWaitPayCount", String.valueOf(remit), "returnCount", "0", "totalCount", String.valueOf(count[0])));
    }

    private static JsonElement favourites() {
        JsonArray list = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("favourites")) {
            JsonObject product = product(e.getAsJsonObject().get("productCode").getAsString());
            String price = money(product.get("price").getAsDouble());
            list.add(obj("productCode", product.get("partNumber").getAsString(), "productName", product.get("cmmdtyName").getAsString(),
                    "shopCode", product.get("supplierCode").getAsString(), "commonShopCode", product.get("supplierCode").getAsString(),
                    "mainImageUrl", product.get("imageUrl").getAsString(), "promotionPrice", price, "originalPrice", price,
                    "invStatus", product.get("stock").getAsInt() > 0 ? "1" : "0", "businessFlag", "01",
                    "updateTime", e.getAsJsonObject().get("time").getAsString()));
        }
        return obj("success", true, "totalNum", String.valueOf(list.size()), "list", list);
    }

    /** status 1 adds, 2 removes the products of list (a JSON array of {shopCode, productCode}). */
    private static JsonElement collect(Map<String, String> p) {
        JsonArray favourites = BackendStandIn.db.getAsJsonArray("favourites");
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("list", "[]")).getAsJsonArray()) {
            String code = e.getAsJsonObject().get("productCode").getAsString();
            JsonObject old = byKey(favourites, "productCode", code);
            if ("2".equals(p.get("status"))) {
                favourites.remove(old);
            } else if (old == null && product(code) != null) {
                favourites.add(obj("productCode", code, "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            }
        }
        return obj("success", true);
    }

    /** Checks the selected cart lines against stock before the order is filled in. */
    private static JsonElement checkOut() {
        JsonArray short_ = new JsonArray();
        int selected = 0;
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("isSelected").getAsInt() == 1) {
                selected++;
                JsonObject product = product(item.get("partNumber").getAsString());
                if (product.get("stock").getAsInt() < item.get("quantity").getAsInt()) {
                    short_.add(obj("partNumber", product.get("partNumber").getAsString(), "cmmdtyName", product.get("cmmdtyName").getAsString(),
                            "mainImageUrl", product.get("imageUrl").getAsString(), "quantity", item.get("quantity").getAsInt(),
                            "returnCode", "CARTADD004_03", "returnMsg", "库存不足"));
                }
            }
        }
        if (selected == 0 || short_.size() > 0) {
            return obj("isSuccess", false, "errorMsg", selected == 0 ? "no product selected" : "some products are out of stock", "prodInfos", short_);
        }
        JsonObject split = ShopAnswers.auditSplit(BackendStandIn.db.getAsJsonArray("cart"));
        return split != null ? split : obj("isSuccess", true);
    }

    /** Makes an order of the selected cart lines; it waits for approval, then for payment. */
    private static JsonElement submitOrder(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonArray items = new JsonArray();
        JsonArray cart = ShopAnswers.formLines(p);
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject item = cart.get(i).getAsJsonObject();
            if (item.get("isSelected").getAsInt() == 1) {
                JsonObject product = product(item.get("partNumber").getAsString());
                product.addProperty("stock", product.get("stock").getAsInt() - item.get("quantity").getAsInt());
                JsonObject line = obj("partNumber", item.get("partNumber").getAsString(), "quantity", item.get("quantity").getAsInt(),
                        "price", product.get("price").getAsDouble());
                if (item.has("servTime")) {
                    // the delivery day and slot picked on the form (deliveryTime.do, date-slot): the day at the slot's start
                    // (the form's picker offers slot 2 as 09:00-14:00, 3 as 14:00-18:00), as the order detail reads it
                    line.addProperty("deliveryTime", item.get("servTime").getAsString().replaceFirst("-2$", " 09:00:00").replaceFirst("-3$", " 14:00:00"));
                }
                items.add(line);
                cart.remove(i);
            }
        }
        if (items.size() == 0) {
            return obj("isSuccess", false, "errorMsg", "no product selected");
        }
        String orderNo = String.valueOf(db.get("nextOrderNo").getAsLong());
        db.addProperty("nextOrderNo", db.get("nextOrderNo").getAsLong() + 1);
        // the pay method kept on the form (payMethod.do), its address, and the files attached on it (uploadFileCartTwo)
        JsonObject payMode = db.getAsJsonObject("company").getAsJsonObject("payMode");
        String payWay = payMode.has("savedPayModel") && !payMode.get("savedPayModel").isJsonNull() ? payMode.get("savedPayModel").getAsString() : "01";
        JsonObject delivery = orderAddress();
        db.getAsJsonArray("orders").add(obj("orderNo", orderNo, "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "buyer", user().get("userCode").getAsString(), "state", "audit", "review", "wait", "payWay", payWay,
                "payPlatform", payMode.get("payPlatform").getAsString(), "uploadFiles", UploadAnswers.takeFormFiles(),
                "remark", p.getOrDefault("orderRemark", ""), "invoiceRemark", ShopAnswers.formDone(p), "items", items));
        if (delivery.has("addressNo")) {
            db.getAsJsonArray("orders").get(db.getAsJsonArray("orders").size() - 1).getAsJsonObject().add("address", obj("linkerName", delivery.get("receiverName"),
                    "linkerMobile", delivery.get("receiverMobile"), "addrDetail", delivery.get("provinceName").getAsString() + " " + delivery.get("cityName").getAsString()
                            + " " + delivery.get("districtName").getAsString() + " " + delivery.get("townName").getAsString() + " " + delivery.get("detailAddress").getAsString()));
        }
        if (!"1".equals(p.get("oftenOrder"))) {
            // the invoice confirmed on the order form (saveInvioce over the company's saved one)
            db.getAsJsonArray("orders").get(db.getAsJsonArray("orders").size() - 1).getAsJsonObject().add("invoice",
                    ShopAnswers.orderInvoice(OrderAnswers.savedInvoice(db.getAsJsonObject("company").getAsJsonObject("invoice"))));
        }
        if ("12".equals(payWay)) {
            JsonObject placed = db.getAsJsonArray("orders").get(db.getAsJsonArray("orders").size() - 1).getAsJsonObject();
            placed.add("remittance", OrderAnswers.formRemittance(orderNo, p.getOrDefault("phoneNum", "")));
        }
        JsonElement forCompany = db.remove("orderCompanyNo");
        if (forCompany != null && !forCompany.getAsString().isEmpty()) {
            // bought for a sub-company (help-buy)
            db.getAsJsonArray("orders").get(db.getAsJsonArray("orders").size() - 1).getAsJsonObject().add("companyNo", forCompany);
        }
        return obj("isSuccess", true, "order", obj("isSuccess", "true", "orderNo", orderNo, "gcOrderNo", orderNo, "payWay", payWay, "payNow", "0"));
    }

    private static final String[] STATES = {"", "audit", "pay", "receive", "done", "cancelled"};
    private static final Map<String, String> REVIEW = new java.util.HashMap<>();

    static {
        REVIEW.put("wait", "1");
        REVIEW.put("agree", "3");
        REVIEW.put("reject", "4");
    }

    /** An order of the data set as the app's order bean. */
    static JsonObject orderBean(JsonObject order) {
        JsonArray items = new JsonArray();
        double total = 0;
        long n = 1;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(item.get("partNumber").getAsString());
            double sum = item.get("price").getAsDouble() * item.get("quantity").getAsInt();
            total += sum;
            items.add(obj("orderNo", order.get("orderNo").getAsString(), "gcOrderNo", order.get("orderNo").getAsString(),
                    "orderItemNo", n, "orderItemNoStr", order.get("orderNo").getAsString() + "-" + n++,
                    "commdtyCode", product.get("partNumber").getAsString(), "commdtyName", product.get("cmmdtyName").getAsString(),
                    "brandName", product.get("brand").getAsString(), "quantiy", item.get("quantity").getAsInt(),
                    "unitPrice", money(item.get("price").getAsDouble()), "snPrice", money(item.get("price").getAsDouble()), "totalPrice", money(sum),
                    "supplierCode", product.get("supplierCode").getAsString(), "supplierName", product.get("supplierName").getAsString(),
                    "shopCode", product.get("supplierCode").getAsString(), "mainImageUrl", product.get("imageUrl").getAsString(),
                    "factorySend", "0", "taxRate", "13%", "status", "", "orderItemStatus", "",
                    // a plain product line (no service or set), and whether the approver turned it down (rejectItem)
                    "gcItemNo", order.get("orderNo").getAsString() + "-" + (n - 1), "warrantyParentCode", "0", "rejectionItemStatus", item.has("rejected") ? "1" : "0"));
            if (item.has("deliveryTime")) {
                items.get(items.size() - 1).getAsJsonObject().add("deliveryTime", item.get("deliveryTime"));
            }
        }
        String state = order.get("state").getAsString();
        String review = order.get("review").getAsString();
        return UploadAnswers.withFiles(order, OrderAnswers.shipped(order, OrderAnswers.withInvoice(order, obj("orderNo", order.get("orderNo").getAsString(), "gcOrderNo", order.get("orderNo").getAsString(),
                "omsOrderNo", order.get("orderNo").getAsString(), "id", order.get("orderNo").getAsString(),
                "createTime", order.get("createTime").getAsString(), "updateTime", order.get("createTime").getAsString(),
                "custNo", order.get("buyer").getAsString(), "custAccount", userOf(order.get("buyer").getAsString()).get("userAccount").getAsString(),
                "custName", userOf(order.get("buyer").getAsString()).get("userName").getAsString(),
                "pageOrderStatus", String.valueOf(java.util.Arrays.asList(STATES).indexOf(state)),
                "status", REVIEW.getOrDefault(review, ""), "auditStatus", "wait".equals(review) ? "1" : "0", "abandoned", "0",
                // a waiting order of several lines can be turned down line by line (驳回商品)
                "rejectFlag", "wait".equals(review) && items.size() > 1 ? "1" : "0",
                // the approval process that the order went through: its buyer's department's (queryAuditProcessList)
                "processId", "AP-" + departmentOf(userOf(order.get("buyer").getAsString()).get("orgCode").getAsString()).get("orgCode").getAsString(),
                "payWay", order.get("payWay").getAsString(), "payMethodName", "Online payment", "payStatus", "0",
                "payPlatform", order.has("payPlatform") ? order.get("payPlatform").getAsString() : "01",
                "totalPrice", money(total), "totalAmt", money(total), "totalMoney", money(total), "totalFreight", "0.00", "totalPromot", "0.00",
                "auditRemark", order.has("auditRemark") ? order.get("auditRemark").getAsString() : "",
                "invoiceRemark", order.has("invoiceRemark") ? order.get("invoiceRemark").getAsString() : "",
                "poNo", order.has("poNo") ? order.get("poNo").getAsString() : "",
                // bought for one of the company's sub-companies on the order form (代采, purchaseMethod 2): that company's name
                "purchaseMethod", order.has("companyNo") ? "2" : "1", "purchaseCompany", order.has("companyNo") ? byKey(BackendStandIn.db.getAsJsonObject("company")
                        .getAsJsonArray("subCompanies"), "companyNo", order.get("companyNo").getAsString()).get("companyName") : null,
                "expireTime", "2099-12-31 23:59:59", "orderItemList", items, "itemList", items.deepCopy(),
                // the address the order goes to, once chosen on the form
                "linkerName", order.has("address") ? order.getAsJsonObject("address").get("linkerName") : null,
                "linkerMobile", order.has("address") ? order.getAsJsonObject("address").get("linkerMobile") : null,
                "addrDetail", order.has("address") ? order.getAsJsonObject("address").get("addrDetail") : null))));
    }

    /** An order placed by the signed-in user. */
    static boolean mine(JsonObject order) {
        return order.get("buyer").getAsString().equals(user().get("userCode").getAsString());
    }

    static JsonObject userOf(String userCode) {
        return byKey(BackendStandIn.db.getAsJsonObject("company").getAsJsonArray("users"), "userCode", userCode);
    }

    /** A member's department; the company itself for a member of its top organisation (the main account). */
    static JsonObject departmentOf(String orgCode) {
        JsonObject company = BackendStandIn.db.getAsJsonObject("company");
        return orgCode.equals(company.get("orgCode").getAsString()) ? company : byKey(company.getAsJsonArray("departments"), "orgCode", orgCode);
    }

    /**
     * The buyer's orders by page state (orderStatus 0 = all), or the orders under review:
     * orderStatus 1 = waiting, 3 = agreed, 4 = rejected, else all reviewed.
     */
    private static JsonElement orderList(Map<String, String> p, boolean review) {
        String status = p.getOrDefault("orderStatus", "0");
        JsonArray list = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            // the 代购 tab (purchaseMethod 2) lists the orders bought for a sub-company; the other tabs send 1
            if (!review && (!mine(e.getAsJsonObject()) || "2".equals(p.get("purchaseMethod")) && !e.getAsJsonObject().has("companyNo"))) {
                continue;
            }
            JsonObject bean = review ? orderBean(e.getAsJsonObject()) : OrderAnswers.withReview(e.getAsJsonObject(), orderBean(e.getAsJsonObject()));
            String key = review ? bean.get("status").getAsString() : bean.get("pageOrderStatus").getAsString();
            // the orders waiting for payment by corporate remittance have a list of their own (10, bank remittance orders)
            key = !review && "2".equals(key) && "12".equals(e.getAsJsonObject().get("payWay").getAsString()) ? "10" : key;
            String number = p.get("orderNo");
            String account = p.getOrDefault("subCustAccount", "");
            // a search (by order number or the buyer's account) looks at the orders of every review state
            boolean search = review && (number != null && !number.isEmpty() || !account.isEmpty());
            if (!account.isEmpty() && !account.equals(bean.get("custAccount").getAsString())) {
                continue;
            }
            String invoice = p.getOrDefault("invoiceStatus", "0");
            boolean done = "done".equals(e.getAsJsonObject().get("state").getAsString());
            boolean invoiced = e.getAsJsonObject().has("invoiced");
            if ("1".equals(invoice) ? !done || invoiced : "2".equals(invoice) ? done : "3".equals(invoice) && !invoiced) {
                continue;
            }
            if ((number == null || number.isEmpty() || number.equals(bean.get("orderNo").getAsString()))
                    && ("0".equals(status) ? !review || search || !"1".equals(key) : status.equals(key))) {
                list.add(bean);
            }
        }
        if (!review) {
            return obj("total", list.size(), "totalPageCount", 1, "userType", userType(), "list", list);
        }
        int[] reviews = new int[3];
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            reviews[java.util.Arrays.asList("wait", "agree", "reject").indexOf(e.getAsJsonObject().get("review").getAsString())]++;
        }
        return obj("success", true, "tabType", p.getOrDefault("tabType", "0"), "showHistoryTab", false,
                "data", obj("success", true, "waitAuditCounts", reviews[0], "successAuditCounts", reviews[1], "falseAuditCounts", reviews[2],
                        "totalAuditCounts", reviews[0] + reviews[1] + reviews[2],
                        "data", obj("totalCount", list.size(), "totalPageCount", 1, "resultObject", list)));
    }

    private static JsonElement orderDetail(Map<String, String> p) {
        JsonObject order = byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("orderNo", p.get("gcOrderNo")));
        if (order == null) {
            return obj("isSuccess", false, "errorMsg", "no such order");
        }
        return obj("orderTime", OrderAnswers.remitDays(order), "orderResult", orderBean(order).toString(),
                "orgInfo", obj("userType", userType(), "orgName", BackendStandIn.db.getAsJsonObject("company").get("orgName").getAsString()),
                "remittanceDto", OrderAnswers.remittance(order));
    }

    /**
     * Moves an order on (cancel, confirm receipt, approval): only from the state that allows it.
     * Answers {success, responseMsg}.
     */
    static JsonObject orderStep(String orderNo, String to, String review) {
        JsonObject order = byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", orderNo);
        String from = order == null ? "" : order.get("state").getAsString();
        boolean allowed = review != null ? "wait".equals(order == null ? "" : order.get("review").getAsString())
                : "cancelled".equals(to) ? "audit".equals(from) || "pay".equals(from) : "receive".equals(from);
        if (!allowed) {
            return obj("success", false, "responseMsg", "the order can't be changed now", "responseShowMsg", "the order can't be changed now");
        }
        order.addProperty("state", to);
        if (review != null) {
            order.addProperty("review", review);
            // who agreed or rejected it, and when: the approval progress names them
            order.addProperty("auditor", user().get("userCode").getAsString());
            order.addProperty("auditTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        return obj("success", "true", "responseCode", "0", "responseMsg", "", "orderNo", orderNo);
    }

    /** Adds (empty addressID) or replaces an address; a preferred one makes the others plain. */
    private static JsonElement saveAddress(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonArray addresses = db.getAsJsonArray("addresses");
        String id = p.getOrDefault("addressID", "");
        JsonObject old = byKey(addresses, "addressID", id);
        if (id.isEmpty()) {
            id = String.valueOf(db.get("nextAddressId").getAsLong());
            db.addProperty("nextAddressId", db.get("nextAddressId").getAsLong() + 1);
        } else if (old == null) {
            return obj("isSuccess", false, "errorMsg", "no such address");
        }
        JsonObject address = obj("addressID", id, "failAddrFlag", "1", "contentType", 0);
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().matches("callback|_|version|optType|companyNo|addressID")) {
                // the app URL-encodes the name and street itself before the form encoding
                address.addProperty(e.getKey(), e.getKey().matches("receiverName|reciverDetailAddress") ? decode(e.getValue()) : e.getValue());
            }
        }
        if ("1".equals(p.get("preferFlag"))) {
            for (JsonElement e : addresses) {
                e.getAsJsonObject().addProperty("preferFlag", "0");
            }
        }
        if (old != null) {
            addresses.set(indexOf(addresses, old), address);
        } else {
            addresses.add(address);
        }
        return obj("isSuccess", true);
    }

    /**
     * The delivery address of the order form (editAddress): adds or changes one (addressID sent), or
     * picks the address of the book that has the name, phone and street sent; answers the order form.
     */
    private static JsonElement editAddress(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        String id = p.getOrDefault("addressID", "");
        for (JsonElement e : db.getAsJsonArray("addresses")) {
            JsonObject old = e.getAsJsonObject();
            if (!p.containsKey("addressID") && old.get("receiverName").getAsString().equals(decode(p.getOrDefault("receiverName", "")))
                    && old.get("receiverMobile").getAsString().equals(p.get("receiverMobile"))
                    && old.get("reciverDetailAddress").getAsString().equals(decode(p.getOrDefault("reciverDetailAddress", "")))) {
                id = old.get("addressID").getAsString();
            }
        }
        if (id.isEmpty() || p.containsKey("addressID")) {
            Map<String, String> address = new java.util.HashMap<>(p);
            address.put("addressID", id);
            JsonObject saved = saveAddress(address).getAsJsonObject();
            if (!saved.get("isSuccess").getAsBoolean()) {
                return saved;
            }
            id = id.isEmpty() ? String.valueOf(db.get("nextAddressId").getAsLong() - 1) : id;
        }
        db.addProperty("orderAddressId", id);
        return showOrder(p);
    }

    /** The order form's delivery: the address picked for it (else the preferred one) and the address book. */
    private static JsonObject orderAddress() {
        JsonArray addresses = BackendStandIn.db.getAsJsonArray("addresses");
        JsonElement picked = BackendStandIn.db.get("orderAddressId");
        JsonObject address = picked == null ? null : byKey(addresses, "addressID", picked.getAsString());
        address = address != null ? address : byKey(addresses, "preferFlag", "1");
        JsonObject delivery = obj("shipMode", "01", "hasAddressInfo", address != null, "hasSavedInfo", true,
                "hasDefaultAddress", byKey(addresses, "preferFlag", "1") != null, "addressList", addresses.deepCopy());
        if (address != null) {
            for (String[] key : new String[][]{{"addressID", "addressNo"}, {"reciverProvince", "provinceCode"}, {"provinceName", "provinceName"},
                    {"reciverCity", "cityCode"}, {"cityName", "cityName"}, {"reciverDistrict", "districtCode"}, {"districtName", "districtName"},
                    {"reciverTown", "townCode"}, {"townName", "townName"}, {"reciverDetailAddress", "detailAddress"},
                    {"receiverName", "receiverName"}, {"receiverMobile", "receiverMobile"}}) {
                delivery.add(key[1], address.get(key[0]));
            }
        }
        return delivery;
    }

    static String decode(String value) {
        try {
            return java.net.URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static int indexOf(JsonArray array, JsonElement element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == element) {
                return i;
            }
        }
        return -1;
    }

    /** A cart line with its product's name, price and stock, as the cart and order screens read it. */
    static JsonObject cartLine(JsonObject item) {
        JsonObject product = product(item.get("partNumber").getAsString());
        int quantity = item.get("quantity").getAsInt();
        double price = product.get("price").getAsDouble();
        return ShopAnswers.withWarranties(item, obj("itemNo", item.get("itemNo").getAsInt(), "partNumber", product.get("partNumber").getAsString(), "quantity", quantity,
                "isSelected", item.get("isSelected").getAsInt(), "cmmdtyName", product.get("cmmdtyName").getAsString(),
                "webPrice", money(price), "snPrice", money(price), "prdAmount", money(price * quantity),
                "supplierCode", product.get("supplierCode").getAsString(), "supplierName", product.get("supplierName").getAsString(),
                "mainImageUrl", product.get("imageUrl").getAsString(), "availableQty", String.valueOf(product.get("stock").getAsInt()),
                // 1 is goods on the way (在途, with an arrivalDate) on the order form: none here
                "stockStatus", "0",
                "itemStatus", obj("hasSource", product.get("stock").getAsInt() >= quantity), "startAmount", 1, "taxRate", "13%"));
    }

    /**
     * The order form: selected cart lines, the addresses, the company's invoice, online payment; buying for
     * one of the company's sub-companies (purchaseMethod 2 with its companyNo) is kept for the order.
     */
    private static JsonElement showOrder(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        if (p.containsKey("purchaseMethod")) {
            db.addProperty("orderCompanyNo", "2".equals(p.get("purchaseMethod")) ? p.getOrDefault("companyNo", "") : "");
        }
        boolean helpBuy = db.has("orderCompanyNo") && !db.get("orderCompanyNo").getAsString().isEmpty();
        JsonArray lines = new JsonArray();
        double total = 0;
        int count = 0;
        for (JsonElement e : ShopAnswers.formLines(null)) {
            if (e.getAsJsonObject().get("isSelected").getAsInt() == 1) {
                JsonObject line = cartLine(e.getAsJsonObject());
                // arrival: the next day at the earliest, or the day (and slot) the buyer picked (deliveryTime.do)
                line.addProperty("earlestArrivalDate", ShopAnswers.nextDay());
                line.addProperty("deliveryTime", e.getAsJsonObject().has("servTime") ? e.getAsJsonObject().get("servTime").getAsString() : ShopAnswers.nextDay());
                total += Double.parseDouble(line.get("prdAmount").getAsString());
                count += line.get("quantity").getAsInt();
                lines.add(line);
            }
        }
        JsonObject invoice = db.getAsJsonObject("company").getAsJsonObject("invoice");
        return obj("isSuccess", true, "purchaseMethod", helpBuy ? "2" : "1", "selfTakeFlag", "0",
                "hasHelpPurchase", db.getAsJsonObject("company").getAsJsonArray("subCompanies").size() > 0,
                "deliveryVO", orderAddress(),
                "invoiceVO", ShopAnswers.orderInvoice(OrderAnswers.savedInvoice(invoice)),
                "payModeVO", payMode(money(total)),
                "commodityVO", obj("successFlag", "1", "productInfoList", lines, "amount", count, "itemsSize", lines.size(),
                        "totalProductAmt", money(total), "totalOrderAmt", money(total), "totalPromoteAmt", "0.00", "shipFree", "0.00",
                        "supportElectronicInvoice", "1".equals(invoice.get("electronInvoice").getAsString())));
    }

    /** The company's pay methods on the order form, with the one the buyer kept. */
    private static JsonObject payMode(String orderAmount) {
        JsonObject payMode = BackendStandIn.db.getAsJsonObject("company").getAsJsonObject("payMode").deepCopy();
        payMode.addProperty("hasSavedPayModel", true);
        payMode.addProperty("orderTotalAmount", orderAmount);
        return payMode;
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A JSON object of key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? null : v.toString());
            }
        }
        return o;
    }
}
