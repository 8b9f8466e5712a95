/*
 * Part of the backend stand-in (see BackendStandIn): the answers of the search box (hot words,
 * suggestions, product codes), wishes, the often-buy checkout, buy now, arrival and price
 * subscriptions, extended warranties in the cart, the purchase permission and delivery times,
 * read from and written to the data set (data.json) like Answers.
 */
package server;

import static server.Answers.byKey;
import static server.Answers.cartLine;
import static server.Answers.money;
import static server.Answers.obj;
import static server.Answers.product;
import static server.Answers.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ShopAnswers {

    private ShopAnswers() {
    }

    /** The answer of a service of this family, or null for the other services. */
    static JsonElement answer(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        switch (path) {
            case "hotSearch":
                JsonArray hot = new JsonArray();
                for (JsonElement e : sorted(array("hotSearch"))) {
                    if (hot.size() < 10) {
                        hot.add(obj("keyWord", e.getAsJsonObject().get("keyWord").getAsString()));
                    }
                }
                return obj("isSuccess", true, "list", hot.toString());
            case "searchKeywords":
                return obj("isSuccess", true, "data", suggestions(p.getOrDefault("term", "")));
            case "searchGetSkuid":
                String code = p.getOrDefault("searchContent", "").trim().replaceFirst("^0+", "");
                for (JsonElement e : db.getAsJsonArray("products")) {
                    String partNumber = e.getAsJsonObject().get("partNumber").getAsString();
                    if (!code.isEmpty() && partNumber.replaceFirst("^0+", "").equals(code)) {
                        return obj("success", true, "data", partNumber);
                    }
                }
                return obj("success", true, "data", "");
            case "getPrice":
                // partNumbers: vendorCode_partNumber, repeated (joined by commas); state 1 for a product on sale
                JsonArray prices = new JsonArray();
                for (String entry : p.getOrDefault("partNumbers", "").split(",")) {
                    JsonObject priced = product(entry.substring(entry.indexOf('_') + 1));
                    if (priced != null) {
                        prices.add(obj("partNumber", priced.get("partNumber").getAsString(), "vendorCode", entry.substring(0, Math.max(0, entry.indexOf('_'))),
                                "state", "1", "webPrice", money(priced.get("price").getAsDouble()), "hasInPool", true,
                                "shopCode", priced.get("supplierCode").getAsString(), "salesStatus", priced.get("stock").getAsInt() > 0 ? "1" : "0"));
                    }
                }
                return obj("isSuccess", true, "priceList", prices);
            case "queryProductNameByPartNumber":
                JsonObject named = product(p.getOrDefault("commdtyCode", ""));
                return named == null ? obj("success", false, "errorCode", "1", "errorMsg", "no such product")
                        : obj("success", true, "errorCode", "0", "data", obj("commdtyCode", named.get("partNumber").getAsString(),
                        "commdtyName", named.get("cmmdtyName").getAsString(), "productImg", named.get("imageUrl").getAsString()));
            case "homeGuessLike":
                return oftenBought();
            case "kTipTimeOut":
                return contractTip();
            case "queryUserPhone":
                return obj("success", true, "data", obj("phoneNo", user().get("phone").getAsString()));
            case "delProductWishOrder":
                JsonObject wish = byKey(db.getAsJsonArray("wishes"), "id", p.getOrDefault("productWishId", ""));
                if (wish == null || !wish.get("custNo").getAsString().equals(user().get("userCode").getAsString())) {
                    return obj("success", false, "errorMsg", "no such wish");
                }
                db.getAsJsonArray("wishes").remove(wish);
                return obj("success", true);
            case "submitBatchWillOrder":
                return batchWishes(p);
            case "goToBuy":
                return goToBuy(p);
            case "checkoutOrder":
                return oftenBuyCheckout(p);
            case "oftenBuyInit":
            case "updateQuantity":
            case "deleteDItem":
            case "oftenSaveInvoiceRemark":
                return oftenBuyOrder(path, p);
            case "oftenBuyShow":
                JsonObject flags = new JsonObject();
                for (String flag : new String[]{"muchAuditFlow", "deliveryRemarkFlag", "poConfigFlag", "hasHelpPurchase", "selfTakeFlag",
                        "designAudiUserFlag", "generalRemarkFlag", "moreAddressFlag", "permanentAddressFlag", "elecCard", "snCard",
                        "isYangCaiUser", "cmmdtyFlag", "normalSixFlag"}) {
                    flags.addProperty(flag, "0");
                }
                flags.addProperty("contractOutOfDate", db.getAsJsonObject("answers").getAsJsonObject("personalQueryCompanyInfo")
                        .get("contractOutTimeFlag").getAsString());
                return obj("cart2SeparteCommonParam", flags);
            case "queryAddressAndInvoice":
                return addressAndInvoice();
            case "subscribe":
                return subscribe(p);
            case "subscribeState":
                return obj("isSuccess", "1", "subscribtionStatus", byKey(array("subscriptions"), "productCode", p.getOrDefault("productCode", "")) != null);
            case "checkPowerStatus":
            case "applySubmitPower":
                return purchasePower(path);
            case "warranty":
                return warranties(p.getOrDefault("warrantyJson", ""));
            case "addWarranty":
                return addWarranty(p);
            case "limitedCatalogID":
                // the company buys from the whole catalogue: no limited catalogue
                return obj("success", true, "catalogId", "", "catalogName", "");
            case "searchCondition":
                return searchFilters(p);
            case "searchCorrection":
            case "searchCorrectionUrlNew":
                // a word that finds nothing: the names that start like it
                String word = p.getOrDefault("searchContent", p.getOrDefault("keyword", "")).trim();
                JsonArray corrections = new JsonArray();
                for (JsonElement name : suggestions(word.length() > 3 ? word.substring(0, 3) : word)) {
                    if (!name.getAsString().toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                        corrections.add(name);
                    }
                }
                return corrections;
            case "pickupSites":
                JsonArray sites = new JsonArray();
                for (JsonElement e : array("pickupSites")) {
                    if (e.getAsJsonObject().get("city").getAsString().equals(p.getOrDefault("cityCode", ""))) {
                        sites.add(e);
                    }
                }
                return obj("status", sites.size() > 0, "pickupSites", sites);
            case "saveInvioce":
            case "cart2SaveOnlineInvoice":
                // the invoice chosen on the order form (names and addresses come URL-encoded by the app)
                JsonObject chosen = new JsonObject();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!e.getKey().matches("callback|_|version|companyNo")) {
                        chosen.addProperty(e.getKey(), Answers.decode(e.getValue()));
                    }
                }
                db.add("saveInvioce".equals(path) ? "orderInvoice" : "onlineInvoice", chosen);
                return "saveInvioce".equals(path) ? obj("isSuccess", true, "invoiceVO", obj("invoiceType", text(chosen, "invoiceType"),
                        "invoiceTitle", text(chosen, "invoiceTitle"), "companyName", text(chosen, "companyName"),
                        "invoiceSendType", text(chosen, "invoiceSendType")).toString()) : obj("status", true);
            case "cart2QueryOnlineInvoice":
                JsonObject company = db.getAsJsonObject("company").getAsJsonObject("invoice");
                JsonObject online = db.has("onlineInvoice") ? db.getAsJsonObject("onlineInvoice") : obj("invoiceType", "0",
                        "invoiceTitleType", company.get("elecInvoiceTitleType").getAsString(), "personalInvoiceTitle", "",
                        "companyInvoiceTitle", company.get("elecInvoiceTitle").getAsString(), "taxNo", company.get("elecTaxNo").getAsString());
                return obj("status", true, "onlineInvoiceDto", online);
            case "multInvoiceAdd":
                return obj("isSuccess", true, "zsMaxReceiveAddressNum", "10", "multInvoiceAddressDTOList", array("invoiceAddresses").deepCopy());
            case "addOrModifyInvoiceAdd":
                return saveInvoiceAddress(p);
            case "deleteInvoiceAdd":
                JsonObject goneAddress = byKey(array("invoiceAddresses"), "id", p.getOrDefault("addressID", ""));
                if (goneAddress == null) {
                    return obj("isSuccess", false, "errorMsg", "no such address");
                }
                array("invoiceAddresses").remove(goneAddress);
                return obj("isSuccess", true);
            case "queryB2cDeliverable":
                return deliverable(p.getOrDefault("_args", "").split("_"));
            case "deliveryTime":
                return deliveryTime(p);
            default:
                return orderChecks(path, p);
        }
    }

    /** The checks and settings the order form asks for before an order is placed, and the placed order. */
    private static JsonElement orderChecks(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject company = db.getAsJsonObject("company");
        JsonObject admin = byKey(company.getAsJsonArray("users"), "userType", "0");
        JsonObject me = Answers.userOf(user().get("userCode").getAsString());
        switch (path) {
            case "checkAduit":
                // whether the lines checked out hold a product under approval (a category of the company's categoryAudits):
                // "1" places a remittance order (pay way 12) as it is, "0" lets the remittance dialog ask how to remit
                return obj("isSuccess", true, "auditStatus", auditedLines(db.getAsJsonArray("cart")) ? "1" : "0");
            case "checkVatInvoiceTax":
                return obj("response", obj("success", true, "responseCode", "VT01", "responseMsg", "",
                        "taxNo", company.getAsJsonObject("invoice").get("addTaxNo").getAsString()));
            case "queryAuditPhone":
                // the user's own binding: the phone the user bound (confAuditPhone), none ("") until then
                return obj("status", true, "auditPhone", user().has("auditPhone") ? user().get("auditPhone").getAsString() : "");
            case "queryAuditProcessList":
                JsonObject department = Answers.departmentOf(me.get("orgCode").getAsString());
                JsonArray processes = new JsonArray();
                processes.add(obj("processDefId", "AP-" + department.get("orgCode").getAsString(), "orgId", department.get("orgCode").getAsString(),
                        "auditName", department.get("orgName").getAsString() + " approval"));
                return obj("success", true, "auditProcessList", processes);
            case "homeQueryManage":
                return obj("isSuccess", true, "managerInfo", obj("managerName", admin.get("userName").getAsString(),
                        "managerMobile", admin.get("phone").getAsString()).toString());
            case "queryUserInfoStatus":
            case "userBindingInfo":
                return obj("success", true, "data", obj("phoneNo", user().get("phone").getAsString(), "emailAddr", user().get("email").getAsString(),
                        "phoneStatus", true, "emailStatus", user().get("emailStatus").getAsBoolean(), "setedSecurity", true, "isInitSecurity", false));
            case "getFreezeFlag":
                return obj("isSuccess", true, "autoFreeze", frozen(), "managerName", admin.get("userName").getAsString(),
                        "managerPhone", admin.get("phone").getAsString());
            case "checkUnFreezeStatus":
            case "applyUnFreeze":
                JsonObject applied = byKey(array("unfreezeApplications"), "userCode", me.get("userCode").getAsString());
                if ("applyUnFreeze".equals(path)) {
                    if (!frozen() || applied != null) {
                        return obj("success", false, "errorCode", "1", "errorMsg", frozen() ? "already applied, waiting for approval" : "the account is not frozen");
                    }
                    array("unfreezeApplications").add(obj("userCode", me.get("userCode").getAsString(), "auditStatus", "1"));
                    return obj("success", true);
                }
                return obj("success", true, "data", obj("appliedOrNot", applied == null ? "N" : "Y",
                        "auditStatus", applied == null ? "" : applied.get("auditStatus").getAsString(),
                        "superUserName", admin.get("userName").getAsString(), "superUserAccount", admin.get("userAccount").getAsString()));
            case "queryMatterInfo":
                return obj("isSuccess", true, "commodityMaterMap", new JsonObject());
            case "categoryLimitCheck":
                return obj("isSuccess", true, "overLimitDetails", new JsonArray());
            case "getGeneralRemark":
                return obj("generalRemarkFlag", "0", "remarks", new JsonArray());
            case "queryProtectionQuestion":
                JsonArray questions = new JsonArray();
                questions.add(question());
                return obj("errorCode", "0", "data", questions);
            case "queryCart4":
                JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
                if (order == null || !Answers.mine(order)) {
                    return obj("isSuccess", false, "errorMsg", "no such order");
                }
                return obj("orderResult", Answers.orderBean(order), "orderTime", OrderAnswers.remitDays(order), "remittanceDto", OrderAnswers.remittance(order), "noNeedAudit", "wait".equals(order.get("review").getAsString()) ? "0" : "1",
                        "processStatus", "1", "orgInfo", obj("userType", Answers.userType(), "orgName", company.get("orgName").getAsString()));
            default:
                return accountAnswers(path, p);
        }
    }

    /** For tests only: the operator sets the day the company's purchasing contract ends (yyyy-MM-dd). */
    public static synchronized void setContractEnd(String day) {
        synchronized (BackendStandIn.class) {
            BackendStandIn.db.getAsJsonObject("answers").getAsJsonObject("personalQueryCompanyInfo").addProperty("contractEndTime", day);
        }
    }

    /** The home page's tip on the company's contract: ended, or ending within 15 days; none while it runs longer. */
    private static JsonElement contractTip() {
        String end = BackendStandIn.db.getAsJsonObject("answers").getAsJsonObject("personalQueryCompanyInfo").get("contractEndTime").getAsString();
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(end));
        String tip = days < 0 ? "The company's purchasing contract ended on " + end + ". "
                : days <= 15 ? "The company's purchasing contract ends on " + end + " (in " + days + " days). " : "";
        return obj("isSuccess", true, "data", tip);
    }

    /** The home page's often-bought floor: the products of the user's orders (not cancelled), most bought first. */
    private static JsonElement oftenBought() {
        Map<String, Integer> bought = new java.util.LinkedHashMap<>();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            if (Answers.mine(e.getAsJsonObject()) && !"cancelled".equals(e.getAsJsonObject().get("state").getAsString())) {
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                    bought.merge(i.getAsJsonObject().get("partNumber").getAsString(), i.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
                }
            }
        }
        JsonArray list = new JsonArray();
        bought.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(b -> {
            JsonObject product = product(b.getKey());
            list.add(obj("partNumber", b.getKey(), "cmmdtyName", product.get("cmmdtyName").getAsString(), "mainImageUrl", product.get("imageUrl").getAsString(),
                    "supplierCode", product.get("supplierCode").getAsString(), "zsPrice", money(product.get("price").getAsDouble())));
        });
        return obj("isSuccess", true, "recommendList", list);
    }

    /** The "my" page: order counts, quota, the company's members (freeze, roles), the administrator, review notes of orders. */
    private static JsonElement accountAnswers(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject company = db.getAsJsonObject("company");
        JsonObject quota = db.getAsJsonObject("answers").getAsJsonObject("quotaList").getAsJsonArray("data").get(0).getAsJsonObject();
        switch (path) {
            case "orderCountNew":
                int[] count = new int[3];
                for (JsonElement e : db.getAsJsonArray("orders")) {
                    int state = java.util.Arrays.asList("audit", "pay", "receive").indexOf(e.getAsJsonObject().get("state").getAsString());
                    if (state >= 0 && Answers.mine(e.getAsJsonObject())) {
                        count[state]++;
                    }
                }
                return obj("isSuccess", true, "waitAuditNum", count[0], "waitPayNum", count[1], "waitReceiveNum", count[2]);
            case "centerTotalQuota":
                return obj("isSuccess", true, "errorCode", "0", "quotaSwitch", true, "wholeQuota", quota.get("creditValue").getAsString(),
                        "selfQuota", quota.get("remainCreditValue").getAsString());
            case "quotaDetail":
                JsonArray changes = new JsonArray();
                changes.add(obj("optNo", quota.get("lineid").getAsString(), "optDate", quota.get("creditStartDate").getAsString(),
                        "increaseAmount", quota.get("creditValue").getAsString(), "afterAmount", quota.get("creditValue").getAsString()));
                return obj("success", true, "totalPage", 1, "data", changes);
            case "superManagerPhone":
                return obj("success", true, "phoneNumber", byKey(company.getAsJsonArray("users"), "userType", "0").get("phone").getAsString());
            case "frozenUser":
                JsonObject member = Answers.userOf(p.getOrDefault("userCode", ""));
                if (member == null || "0".equals(member.get("userType").getAsString()) || !p.getOrDefault("frozenFlag", "").matches("[0-2]")) {
                    return obj("isSuccess", false, "errorMsg", member == null ? "no such member" : "this member can't be frozen");
                }
                member.addProperty("frozenFlag", p.get("frozenFlag"));
                return obj("isSuccess", true);
            case "deleteRole":
                JsonObject role = byKey(company.getAsJsonArray("roles"), "rolecode", p.getOrDefault("roleId", ""));
                for (JsonElement u : company.getAsJsonArray("users")) {
                    if (role != null && u.getAsJsonObject().getAsJsonArray("roles").contains(role.get("rolecode"))) {
                        return obj("isSuccess", false, "errorMsg", "the role is still given to members");
                    }
                }
                if (role == null) {
                    return obj("isSuccess", false, "errorMsg", "no role chosen");
                }
                company.getAsJsonArray("roles").remove(role);
                return obj("isSuccess", true);
            case "queryAduitSchedule":
            case "queryOrderAuditProcess":
            case "logisticAging":
                return orderProgress(path, p);
            case "queryOrderItem":
            case "rejectItem":
            case "queryRejectInfo":
                return rejectLines(path, p);
            case "queryBillBaseList":
            case "queryBillDetailList":
                return bills(path, p);
            case "overdueCheck":
                return overdue();
            case "needsCreate":
            case "saveNeeds":
            case "needsDetail":
            case "deleteNeeds":
            case "updateSubmitMaxTimes":
            case "needsProductList":
            case "needsAddToList":
            case "needsRemoveFromList":
            case "tibaoPersonList":
            case "addTibaoPerson":
            case "modifyTibaoPerson":
            case "removeTibaoPerson":
                return groupPurchase(path, p);
            case "queryWaitInvoice":
            case "invoiceCenterConfim":
            case "invoiceInfoEstimate":
            case "invoiceCenterConmmit":
            case "getInvoiceCenterApplyList":
                return invoiceCentre(path, p);
            case "payPswd":
            case "checkPswd":
            case "changePswd":
            case "updatePaypswdSwitch":
            case "checkProtectionQuestion":
            case "forgetConfirm":
                return payPassword(path, p);
            case "query":
                // switchConfig/query.do: a remote switch by key (singleClickPay/query.do is the pay service's)
                if (!p.containsKey("switchKey")) {
                    return null;
                }
                JsonElement setting = db.getAsJsonObject("switches").get(p.get("switchKey"));
                return setting == null ? obj("code", "1", "msg", "no such switch") : obj("code", "0", "data", setting.deepCopy());
            case "checkPhoneEnableBind":
            case "checkEmailEnableBind":
            case "sendProPhoneVal":
            case "sendProEmailVal":
            case "setProPhone":
            case "setProEmail":
            case "protectionChangePswd":
            case "skipProtection":
            case "verifyPhoneCanbind":
            case "sendPhoneValCode":
            case "sendEmailValCode":
            case "verifyPhoneValCode":
            case "verifyEmailValCode":
            case "changePhoneValCode":
            case "changePswdByPhoneAndEmail":
                return protection(path, p);
            case "saveElectronicPhoneNo":
                // the phone the e-invoices of the company's orders are sent to
                if (!p.getOrDefault("phoneNo", "").matches("1\\d{10}") || !p.get("phoneNo").equals(p.getOrDefault("confirmPhoneNo", p.get("phoneNo")))) {
                    return obj("status", "fail", "errorMsg", "the phone numbers differ or are wrong");
                }
                db.getAsJsonObject("company").getAsJsonObject("invoice").addProperty("elecPhone", p.get("phoneNo"));
                return obj("status", "success");
            case "remittanceBank":
                // the banks a corporate remittance can come from: the company's own bank
                JsonArray banks = new JsonArray();
                banks.add(db.getAsJsonObject("company").getAsJsonObject("invoice").get("elecRegBank").getAsString());
                return obj("status", "1", "bankList", banks);
            case "helpBuySubCompany":
                // buying on behalf of the company's sub-companies, those whose name holds the keyWord
                JsonArray subCompanies = new JsonArray();
                for (JsonElement e : db.getAsJsonObject("company").getAsJsonArray("subCompanies")) {
                    if (e.getAsJsonObject().get("companyName").getAsString().contains(p.getOrDefault("keyWord", ""))) {
                        subCompanies.add(e);
                    }
                }
                return obj("isSuccess", true, "subCompanyDtoList", subCompanies);
            case "generateToken":
                // the customer-service chat's token of the signed-in user
                return obj("errorCode", "0", "data", "im-" + user().get("userCode").getAsString());
            case "queryPushCnt":
            case "updatePushCnt":
                // the icon badge's count: the signed-in user's unread pushes (data set's pushes); the badge cleared (update) reads them all
                int unread = 0;
                for (JsonElement e : db.getAsJsonArray("pushes")) {
                    if (e.getAsJsonObject().get("userCode").getAsString().equals(user().get("userCode").getAsString())) {
                        e.getAsJsonObject().addProperty("read", e.getAsJsonObject().get("read").getAsBoolean() || "updatePushCnt".equals(path));
                        unread += e.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                    }
                }
                return obj("isSuccess", true, "pushCount", unread);
            case "getMibaoInfo":
            case "queryMibao":
                return obj("success", true, "data", question());
            case "checkAnswer":
            case "checkMibao":
                return rightAnswer(p) ? obj("success", true) : obj("success", false, "errorMsg", "the answer is wrong");
            case "submitNewMibao":
                // a new security question and answer (the old one was answered on the screen before)
                if (p.getOrDefault("questDesc", "").trim().isEmpty() || p.getOrDefault("questAnswer", "").trim().isEmpty()) {
                    return obj("success", false, "errorMsg", "the question and the answer are needed");
                }
                JsonObject asked = db.getAsJsonObject("securityQuestion");
                asked.addProperty("questNum", String.valueOf(asked.get("questNum").getAsInt() + 1));
                asked.addProperty("questDesc", p.get("questDesc"));
                asked.addProperty("questAnswer", p.get("questAnswer"));
                return obj("success", true);
            case "getVerifyCode":
            case "confAuditPhone":
            case "updateAuditToLink":
                String auditPhone = p.getOrDefault("auditPhone", "");
                if (!auditPhone.matches("1\\d{10}")) {
                    return obj("status", false, "success", false, "errorMsg", "wrong phone number");
                }
                if ("getVerifyCode".equals(path)) {
                    db.add("verification", obj("target", auditPhone, "code", user().get("smsCode").getAsString()));
                    return obj("status", true);
                }
                if ("confAuditPhone".equals(path) && "false".equals(p.get("binding"))) {
                    // unbinding the user's own phone (no code): approval texts go to the department's approver again
                    if (!user().has("auditPhone") || !auditPhone.equals(user().get("auditPhone").getAsString())) {
                        return obj("status", false, "errorMsg", "this phone is not bound");
                    }
                    user().remove("auditPhone");
                    return obj("status", true, "auditPhone", "");
                }
                if ("confAuditPhone".equals(path)) {
                    JsonObject code = db.getAsJsonObject("verification");
                    if (code == null || !code.get("target").getAsString().equals(auditPhone) || !code.get("code").getAsString().equals(p.get("identifyCode"))) {
                        return obj("status", false, "errorMsg", "the code is wrong");
                    }
                    db.remove("verification");
                }
                user().addProperty("auditPhone", auditPhone);
                return obj("status", true, "success", true, "auditPhone", auditPhone);
            case "permanantAddressList":
                JsonArray common = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("addresses")) {
                    if ("1".equals(e.getAsJsonObject().has("addrTag") ? e.getAsJsonObject().get("addrTag").getAsString() : "")) {
                        common.add(e.deepCopy());
                    }
                }
                return obj("success", true, "addressList", common);
            case "queryCustSecretPolicyIsPrompt":
                // the privacy policy is asked for (policySwitch 1: may be put off) until the user agrees
                return obj("success", true, "data", db.get("secretPolicyAgreed").getAsBoolean() ? new JsonObject() : obj("policySwitch", "1"));
            case "setCustSecretPolicy":
                db.addProperty("secretPolicyAgreed", true);
                return obj("success", true);
            case "queryVersionIntroduce":
                JsonArray versions = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("versions")) {
                    versions.add(obj("versionName", e.getAsJsonObject().get("versionName").getAsString(),
                            "releaseTime", e.getAsJsonObject().get("releaseTime").getAsString()));
                }
                return obj("isSuccess", true, "zsVersionInfoList", obj("totalPageCount", 1, "resultObject", versions));
            case "queryVersionIntroduceDetail":
                JsonObject version = byKey(db.getAsJsonArray("versions"), "versionName", p.getOrDefault("versionName", ""));
                JsonArray modules = new JsonArray();
                for (JsonElement e : version == null ? new JsonArray() : version.getAsJsonArray("modules")) {
                    JsonObject module = e.getAsJsonObject().deepCopy();
                    module.addProperty("versionName", version.get("versionName").getAsString());
                    modules.add(module);
                }
                return obj("isSuccess", version != null, "queryVersionModularList", modules);
            case "waitAuditRole":
            case "auditRolesBatch":
            case "auditRolesAll":
                return roleChanges(path, p);
            case "queryOrderStatusInfo":
                JsonArray notes = new JsonArray();
                for (String key : p.getOrDefault("paramList", "").split(",")) {
                    String[] parts = key.split("_");
                    JsonObject order = parts.length > 1 ? byKey(db.getAsJsonArray("orders"), "orderNo", parts[1]) : null;
                    if (order != null) {
                        notes.add(obj("omsOrderNo", order.get("orderNo").getAsString(), "orderRemark", order.has("remark") ? order.get("remark").getAsString() : "",
                                "auditRemark", order.has("auditRemark") ? order.get("auditRemark").getAsString() : "", "auditFiles", new JsonArray()));
                    }
                }
                return obj("status", "success", "list", notes, "giftCardList", new JsonArray());
            default:
                return null;
        }
    }

    /**
     * How an order goes on: its approval (the approvers of the buyer's department, their answer) or
     * its delivery steps (placed, approved, shipped, received) as far as its state has come.
     */
    private static JsonElement orderProgress(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        String orderNo = p.getOrDefault("gcOrderNo", p.getOrDefault("orderNo", ""));
        JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", orderNo);
        if (order == null) {
            return obj("success", false, "responseMsg", "no such order");
        }
        String review = order.get("review").getAsString();
        // the approval's state as the detail and the progress page read it: 0 waiting, 1 agreed, 2 rejected
        String status = "wait".equals(review) ? "0" : "agree".equals(review) ? "1" : "2";
        JsonObject buyer = Answers.userOf(order.get("buyer").getAsString());
        JsonArray persons = new JsonArray();
        for (JsonElement u : db.getAsJsonObject("company").getAsJsonArray("users")) {
            JsonObject approver = u.getAsJsonObject();
            // an agreed or rejected order names the account that did it; a waiting one, the approvers who can
            if (order.has("auditor") ? approver.get("userCode").equals(order.get("auditor"))
                    : approver != buyer && approver.get("orgCode").equals(buyer.get("orgCode"))
                    && Answers.functionsOf(approver).contains(new JsonPrimitive("2"))) {
                persons.add(obj("auditAccount", approver.get("userAccount").getAsString(), "auditorName", approver.get("userName").getAsString(),
                        "auditStatus", status, "auditRemark", order.has("auditRemark") ? order.get("auditRemark").getAsString() : "",
                        "isLoginUser", approver.get("userCode").getAsString().equals(user().get("userCode").getAsString()) ? "1" : "0"));
            }
        }
        if ("queryOrderAuditProcess".equals(path)) {
            return obj("success", true, "data", obj("activityAuditStatus", status, "dealStatus", "wait".equals(review) ? "0" : "1",
                    "processInvalid", "0", "auditPersons", persons));
        }
        if ("queryAduitSchedule".equals(path)) {
            JsonArray activities = new JsonArray();
            activities.add(obj("auditOrder", "1", "auditMode", "1", "activityAuditStatus", status, "auditBeginTime", order.get("createTime").getAsString(),
                    "auditEndTime", "wait".equals(review) ? "" : order.has("auditTime") ? order.get("auditTime").getAsString() : order.get("createTime").getAsString(),
                    "auditPersons", persons, "auditRemark", order.has("auditRemark") ? order.get("auditRemark").getAsString() : ""));
            return obj("success", true, "responseCode", "0", "gcOrderNo", orderNo, "orderAuditStatus", status,
                    "abandoned", "0", "dealStatus", "wait".equals(review) ? "0" : "1", "processInvalid", "0", "activityList", activities);
        }
        String[] steps = {"Order placed", "Order approved", "Shipped", "Received"};
        int reached = java.util.Arrays.asList("audit", "pay", "receive", "done").indexOf(order.get("state").getAsString());
        JsonArray trace = new JsonArray();
        for (int i = Math.max(reached, 0); i >= 0; i--) {
            trace.add(obj("operateCode", String.valueOf(i + 1), "operateState", steps[i], "operateTime", order.get("createTime").getAsString()));
        }
        int quantity = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            quantity += e.getAsJsonObject().get("quantity").getAsInt();
        }
        return obj("success", true, "orderId", orderNo, "packageCount", 1, "quantity", quantity,
                "sku", order.getAsJsonArray("items").get(0).getAsJsonObject().get("partNumber").getAsString(), "orderLogisticStatus", trace);
    }

    /**
     * Lines of an order under approval that the approver turns down one by one (gcItemNo: order-line);
     * when every line is turned down the order is rejected.
     */
    private static JsonElement rejectLines(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
        if (order == null) {
            return obj("success", false, "responseMsg", "no such order");
        }
        JsonArray items = order.getAsJsonArray("items");
        JsonArray lines = Answers.orderBean(order).getAsJsonArray("orderItemList");
        if ("queryRejectInfo".equals(path)) {
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (lines.get(i).getAsJsonObject().get("orderItemNoStr").getAsString().equals(p.get("gcItemNo")) && item.has("rejected")) {
                    return obj("success", true, "data", item.get("rejected"));
                }
            }
            return obj("success", true, "responseMsg", "the line was not turned down");
        }
        if ("rejectItem".equals(path)) {
            if (!"wait".equals(order.get("review").getAsString())) {
                return obj("success", false, "responseMsg", "the order is not waiting for approval");
            }
            JsonArray chosen = JsonParser.parseString(p.getOrDefault("gcItemNoList", "[]")).getAsJsonArray();
            JsonObject approver = Answers.userOf(user().get("userCode").getAsString());
            int left = 0;
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (chosen.contains(lines.get(i).getAsJsonObject().get("orderItemNoStr"))) {
                    item.add("rejected", obj("auditUserAccount", approver.get("userAccount").getAsString(), "auditUserName", approver.get("userName").getAsString(),
                            "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                            "rejectReason", p.getOrDefault("rejectReason", "")));
                }
                left += item.has("rejected") ? 0 : 1;
            }
            if (left == 0) {
                Answers.orderStep(order.get("orderNo").getAsString(), "cancelled", "reject");
                order.addProperty("auditRemark", p.getOrDefault("rejectReason", ""));
            }
            return obj("success", true, "responseMsg", left == 0 ? "every line is turned down: the order is rejected" : "the lines are turned down");
        }
        JsonObject buyer = Answers.userOf(order.get("buyer").getAsString());
        double total = 0;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            line.addProperty("createTime", order.get("createTime").getAsString());
            total += Double.parseDouble(line.get("totalPrice").getAsString());
        }
        return obj("success", true, "isSuccess", "1", "data", obj("custAccount", buyer.get("userAccount").getAsString(),
                "custName", buyer.get("userName").getAsString(), "custNo", buyer.get("userCode").getAsString(), "gcOrderNo", order.get("orderNo").getAsString(),
                "receiveName", buyer.get("userName").getAsString(), "receiveTel", buyer.get("phone").getAsString(), "totalAmt", total, "totalFreight", 0,
                "itemList", lines));
    }

    /**
     * Monthly bills of the company's delivered orders (billNo B + yyyyMM): the amount, what is paid
     * (received orders) and what is left; a bill's orders.
     */
    private static JsonElement bills(String path, Map<String, String> p) {
        Map<String, double[]> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        JsonArray lines = new JsonArray();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.get("state").getAsString().matches("receive|done")) {
                continue;
            }
            String month = order.get("createTime").getAsString().substring(0, 7);
            double amount = Double.parseDouble(Answers.orderBean(order).get("totalPrice").getAsString());
            boolean paid = "done".equals(order.get("state").getAsString());
            double[] bill = months.computeIfAbsent(month, k -> new double[2]);
            bill[0] += amount;
            bill[1] += paid ? amount : 0;
            if (("B" + month.replace("-", "")).equals(p.get("billNo"))) {
                lines.add(obj("gcOrderNo", order.get("orderNo").getAsString(), "gcItemNo", order.get("orderNo").getAsString() + "-1",
                        "orderCreateTime", order.get("createTime").getAsString(), "orderInterest", "0.00",
                        "paymentStatus", paid ? "1" : "2", "totalAmt", money(amount)));
            }
        }
        if ("queryBillDetailList".equals(path)) {
            return obj("isSuccess", true, "data", obj("totalPageCount", 1, "resultObject", lines));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> bill : months.entrySet()) {
            java.time.YearMonth month = java.time.YearMonth.parse(bill.getKey());
            list.add(obj("billNo", "B" + bill.getKey().replace("-", ""), "billStartDate", month.atDay(1).toString(),
                    "billEndDate", month.atEndOfMonth().toString(), "billPayDate", month.plusMonths(1).atDay(10).toString(),
                    "billPrice", money(bill.getValue()[0]), "realPayAmount", money(bill.getValue()[1]), "orderInterest", "0.00",
                    "supplierSumPrice", money(bill.getValue()[0]), "supplierLeftPrice", money(bill.getValue()[0] - bill.getValue()[1]),
                    "topOrgCode", BackendStandIn.db.getAsJsonObject("company").get("orgCode").getAsString()));
        }
        return obj("isSuccess", true, "data", list);
    }

    /** The reminder of the company's bills that are past their pay date and not paid in full; none when there are none. */
    private static JsonElement overdue() {
        StringBuilder tip = new StringBuilder();
        for (JsonElement e : ((JsonObject) bills("queryBillBaseList", new java.util.HashMap<>())).getAsJsonArray("data")) {
            JsonObject bill = e.getAsJsonObject();
            if (java.time.LocalDate.parse(bill.get("billPayDate").getAsString()).isBefore(java.time.LocalDate.now())
                    && Double.parseDouble(bill.get("supplierLeftPrice").getAsString()) > 0) {
                tip.append("Bill ").append(bill.get("billNo").getAsString()).append(" was due on ").append(bill.get("billPayDate").getAsString())
                        .append(": ").append(bill.get("supplierLeftPrice").getAsString()).append(" is still unpaid. ");
            }
        }
        return obj("success", true, "data", tip.toString().trim());
    }

    /**
     * Group-purchase plans: a new draft (needsCreate), filled in or changed (saveNeeds), shown,
     * deleted, the times a member may submit, and the products the plan offers.
     */
    private static JsonElement groupPurchase(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonArray plans = array("groupPurchases");
        if ("needsCreate".equals(path)) {
            String assistNo = "GP" + (20240501 + plans.size());
            plans.add(obj("assistNo", assistNo, "activityTitle", "", "activityDesc", "", "activityStatus", 0, "productType", 1, "addressType", 2,
                    "startTime", "", "endTime", "", "submitMaxTimes", "1", "totalPersonCount", "0", "reportPersonCount", "0",
                    "totalPoolCount", "0", "reportedProCount", "0", "waitSubmitProCount", "0", "products", new JsonArray()));
            return obj("success", true, "assistNo", assistNo, "scmSubmitMaxTimes", "3");
        }
        JsonObject plan = byKey(plans, "assistNo", p.getOrDefault("assistNo", p.getOrDefault("activityId", "")));
        if (plan == null) {
            return obj("success", false, "errorCode", "1", "errorMsg", "no such plan");
        }
        switch (path) {
            case "saveNeeds":
                for (String key : new String[]{"activityTitle", "activityDesc", "startTime", "endTime", "submitMaxTimes"}) {
                    if (p.containsKey(key)) {
                        plan.addProperty(key, p.get(key));
                    }
                }
                for (String key : new String[]{"addressType", "productType"}) {
                    if (p.containsKey(key)) {
                        plan.addProperty(key, Integer.parseInt(p.get(key)));
                    }
                }
                JsonObject address = byKey(db.getAsJsonArray("addresses"), "addressID", p.getOrDefault("addressId", ""));
                if (address != null) {
                    String[][] keys = {{"receiverName", "receiveName"}, {"receiverMobile", "receivePhone"}, {"provinceName", "receiveProvince"},
                            {"reciverProvince", "receiveProvinceCode"}, {"cityName", "receiveCity"}, {"reciverCity", "receiveCityCode"},
                            {"districtName", "receiveDistrict"}, {"reciverDistrict", "receiveDistrictCode"}, {"townName", "receiveTown"},
                            {"reciverTown", "receiveTownCode"}, {"reciverDetailAddress", "receiveAddressDetail"}, {"addressID", "addressID"}};
                    for (String[] key : keys) {
                        plan.add(key[1], address.get(key[0]));
                    }
                }
                plan.addProperty("activityStatus", 1);
                return obj("success", true);
            case "needsDetail":
                JsonObject detail = plan.deepCopy();
                detail.remove("products");
                detail.addProperty("id", plan.get("assistNo").getAsString());
                detail.addProperty("topOrgCode", db.getAsJsonObject("company").get("orgCode").getAsString());
                detail.addProperty("custNo", user().get("userCode").getAsString());
                detail.addProperty("channel", "1");
                detail.addProperty("progressStatus", 1);
                detail.addProperty("submissionTimes", "0");
                detail.addProperty("scmSubmitMaxTimes", "3");
                // the detail gives its dates as days, yyyy.MM.dd (the screen shows them and its date picker reads them so)
                for (String key : new String[]{"startTime", "endTime"}) {
                    detail.addProperty(key, plan.get(key).getAsString().replaceAll("^(\\d{4})-(\\d{2})-(\\d{2}).*", "$1.$2.$3"));
                }
                return obj("success", true, "assistBuyActivityDTO", detail);
            case "deleteNeeds":
                plans.remove(plan);
                return obj("success", true);
            case "updateSubmitMaxTimes":
                plan.addProperty("submitMaxTimes", p.getOrDefault("submitMaxTimes", "1"));
                return obj("success", true);
            case "tibaoPersonList":
            case "addTibaoPerson":
            case "modifyTibaoPerson":
            case "removeTibaoPerson":
                // the members who submit what they want in the plan
                if (!plan.has("persons")) {
                    plan.add("persons", new JsonArray());
                }
                JsonArray persons = plan.getAsJsonArray("persons");
                JsonObject person = byKey(persons, "id", p.getOrDefault("userId", ""));
                if ("tibaoPersonList".equals(path)) {
                    return obj("success", true, "errorCode", "0", "data", persons.deepCopy());
                } else if (!"addTibaoPerson".equals(path) && person == null) {
                    return obj("success", false, "errorCode", "1", "errorMsg", "no such member");
                } else if ("removeTibaoPerson".equals(path)) {
                    persons.remove(person);
                } else {
                    if (!p.getOrDefault("userMobile", "").matches("1\\d{10}")) {
                        return obj("success", false, "errorCode", "1", "errorMsg", "wrong phone number");
                    }
                    if (person == null) {
                        int next = 1;
                        for (JsonElement e : persons) {
                            next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
                        }
                        person = obj("id", String.valueOf(next), "assistNo", plan.get("assistNo").getAsString(), "submissionTimes", "0");
                        persons.add(person);
                    }
                    person.addProperty("userName", p.getOrDefault("userName", ""));
                    person.addProperty("userPhone", p.get("userMobile"));
                    person.addProperty("remark", p.getOrDefault("remark", ""));
                }
                plan.addProperty("totalPersonCount", String.valueOf(persons.size()));
                return obj("success", true, "errorCode", "0");
            case "needsAddToList":
            case "needsRemoveFromList":
                JsonArray chosen = plan.getAsJsonArray("products");
                for (String code : p.getOrDefault("commdtyCodes", "").split(",")) {
                    JsonPrimitive product = new JsonPrimitive(code.trim());
                    if ("needsRemoveFromList".equals(path)) {
                        chosen.remove(product);
                    } else if (product(code.trim()) != null && !chosen.contains(product)) {
                        chosen.add(product);
                    }
                }
                plan.addProperty("totalPoolCount", String.valueOf(chosen.size()));
                return obj("success", true, "errorCode", "0");
            default:
                JsonArray offered = new JsonArray();
                for (JsonElement code : plan.getAsJsonArray("products")) {
                    JsonObject product = product(code.getAsString());
                    offered.add(obj("commdtyCode", product.get("partNumber").getAsString(), "commdtyName", product.get("cmmdtyName").getAsString(),
                            "mainPicUrl", product.get("imageUrl").getAsString(), "price", money(product.get("price").getAsDouble()),
                            "unitPrice", money(product.get("price").getAsDouble()), "salesStatus", product.get("stock").getAsInt() > 0 ? "1" : "0",
                            "supplierCode", product.get("supplierCode").getAsString(), "cmmdtyFlag", "0", "cmmdtyType", "0"));
                }
                return obj("success", true, "data", offered);
        }
    }

    /**
     * The invoice centre: lines of received orders not yet invoiced, a batch of chosen lines
     * (confirmed, then committed: its orders count as invoiced, an invoice in progress), the number
     * of invoices (one per order) and the records of the batches.
     */
    private static JsonElement invoiceCentre(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject company = db.getAsJsonObject("company").getAsJsonObject("invoice");
        if ("queryWaitInvoice".equals(path)) {
            JsonArray orders = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                // the filter's dates (yyyy-MM-dd, both ends or none) bound the day the order was placed
                String day = order.get("createTime").getAsString().substring(0, 10);
                if (!"done".equals(order.get("state").getAsString()) || order.has("invoiced") || !Answers.mine(order)
                        || day.compareTo(p.getOrDefault("createTimeStart", "")) < 0 || day.compareTo(p.getOrDefault("createTimeEnd", "9999")) > 0) {
                    continue;
                }
                JsonArray lines = new JsonArray();
                for (JsonElement l : Answers.orderBean(order).getAsJsonArray("orderItemList")) {
                    JsonObject line = l.getAsJsonObject();
                    lines.add(obj("id", line.get("orderItemNo").getAsLong(), "gcOrderNo", order.get("orderNo").getAsString(),
                            "gcItemNo", line.get("orderItemNoStr").getAsString(), "partNumber", line.get("commdtyCode").getAsString(),
                            "commodityName", line.get("commdtyName").getAsString(), "createTime", order.get("createTime").getAsString(),
                            "status", "0", "invoiceType", company.get("invoiceType").getAsString(), "taxerNumber", company.get("addTaxNo").getAsString(),
                            "quantiy", line.get("quantiy").getAsInt(), "tax", "13%", "invoiceTitle", company.get("addInvoiceTitle").getAsString(),
                            "receivePhone", user().get("phone").getAsString(), "itemAmt", line.get("totalPrice").getAsString(),
                            "picUrl", line.get("mainImageUrl").getAsString()));
                }
                orders.add(obj("gcOrderNo", order.get("orderNo").getAsString(), "invoiceTitle", company.get("addInvoiceTitle").getAsString(),
                        "taxerNumber", company.get("addTaxNo").getAsString(), "invoiceType", company.get("invoiceType").getAsString(), "waitInvoiceList", lines));
            }
            return obj("errorCode", "0", "data", obj("success", true, "totalCount", orders.size(), "totalPageCount", 1, "appWaitInvoiceList", orders));
        }
        JsonArray batches = array("invoiceBatches");
        if ("invoiceCenterConfim".equals(path) || "invoiceInfoEstimate".equals(path)) {
            java.util.Set<String> orders = new java.util.LinkedHashSet<>();
            JsonArray items = new JsonArray();
            if (p.containsKey("jsonArray")) {
                for (JsonElement e : JsonParser.parseString(p.get("jsonArray")).getAsJsonArray()) {
                    orders.add(e.getAsJsonObject().get("gcOrderNo").getAsString());
                    items.add(e.getAsJsonObject().get("gcItemNo"));
                }
            } else {
                for (String item : p.getOrDefault("gcItemNos", "").split(",")) {
                    orders.add(item.trim().replaceAll("-.*", ""));
                }
            }
            orders.remove("");
            if ("invoiceInfoEstimate".equals(path)) {
                return obj("success", true, "data", obj("invoiceNum", String.valueOf(orders.size())));
            }
            for (String orderNo : orders) {
                JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", orderNo);
                if (order == null || !"done".equals(order.get("state").getAsString()) || order.has("invoiced")) {
                    return obj("errorCode", "1", "errorMsg", "order " + orderNo + " can't be invoiced");
                }
            }
            String batchNo = "INV" + (db.getAsJsonArray("invoices").size() + batches.size() + 1001);
            JsonArray list = new JsonArray();
            orders.forEach(list::add);
            int combineType = InvoiceAnswers.combineType(p.getOrDefault("invoiceType", ""));
            batches.add(obj("batchNo", batchNo, "orders", list, "invoiceType", p.getOrDefault("invoiceType", company.get("invoiceType").getAsString()),
                    "combineType", combineType, "items", items));
            return obj("errorCode", "0", "data", obj("batchNo", batchNo, "invoiceType", p.getOrDefault("invoiceType", company.get("invoiceType").getAsString()),
                    "combineType", combineType, "allOrderCommit", Boolean.parseBoolean(p.getOrDefault("allOrderCommit", "false")),
                    "custNo", user().get("userCode").getAsString(), "topOrgCode", db.getAsJsonObject("company").get("orgCode").getAsString(),
                    "gcOrderNo", String.join(",", orders), "invoiceTitle", company.get("addInvoiceTitle").getAsString(), "invoiceTitleType", "2",
                    "taxNo", company.get("addTaxNo").getAsString(), "regAdd", company.get("addRegAddr").getAsString(), "regTel", company.get("addRegTel").getAsString(),
                    "regBank", company.get("addRegBank").getAsString(), "regAccount", company.get("addRegAccount").getAsString(),
                    "receiveName", company.get("addReceiverName").getAsString(), "receivePhone", company.get("addReceiverTel").getAsString(),
                    "receiveAddr", company.get("addReceiverAddr").getAsString(), "invoiceRemark", ""));
        }
        if ("invoiceCenterConmmit".equals(path)) {
            JsonObject batch = byKey(batches, "batchNo", p.getOrDefault("batchNo", ""));
            if (batch == null) {
                return obj("errorCode", "1", "errorMsg", "no such batch");
            }
            double amount = 0;
            for (JsonElement orderNo : batch.getAsJsonArray("orders")) {
                JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", orderNo.getAsString());
                order.addProperty("invoiced", batch.get("batchNo").getAsString());
                amount += Double.parseDouble(Answers.orderBean(order).get("totalPrice").getAsString());
            }
            batches.remove(batch);
            db.getAsJsonArray("invoices").add(obj("batchNo", batch.get("batchNo").getAsString(),
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "invoiceAmount", money(amount),
                    "invoiceState", "0", "invoiceType", batch.get("invoiceType").getAsString(), "invoiceTitle", company.get("addInvoiceTitle").getAsString(),
                    "combineType", batch.get("combineType").getAsInt(),
                    "orders", String.join(",", new com.google.gson.Gson().fromJson(batch.get("orders"), String[].class))));
            return obj("errorCode", "0", "data", batch.get("batchNo").getAsString());
        }
        JsonArray records = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            int count = invoice.get("orders").getAsString().split(",").length;
            boolean issued = "1".equals(invoice.get("invoiceState").getAsString());
            records.add(obj("batchNo", invoice.get("batchNo").getAsString(), "combineType", invoice.has("combineType") ? invoice.get("combineType").getAsInt() : 1, "createTime", invoice.get("createTime").getAsString(),
                    "invoiceType", invoice.get("invoiceType").getAsString(), "extData", obj("applyTotalCount", String.valueOf(count),
                            "applySuccessCount", issued ? String.valueOf(count) : "0", "applyProcessCount", issued ? "0" : String.valueOf(count), "applyFailCount", "0")));
        }
        return obj("errorCode", "0", "data", obj("totalPageCount", 1, "resultObject", records));
    }

    /**
     * The pay password of the data set: asked at checkout unless the password-free switch is on;
     * checked, changed with the old one, reset with the answer to the security question.
     */
    private static JsonElement payPassword(String path, Map<String, String> p) {
        JsonObject pay = BackendStandIn.db.getAsJsonObject("payPassword");
        boolean free = pay.get("freeSwitch").getAsBoolean();
        if ("payPswd".equals(path)) {
            return obj("errorCode", "0", "data", obj("payPasswordConfig", !free, "forceConfig", false, "scmDefaultPayPassword", false, "freeSwitch", free,
                    "payPasswordErrorStatus", triesStatus(pay), "fiveErrorTime", waitLeft(pay)));
        }
        if ("checkProtectionQuestion".equals(path) || "forgetConfirm".equals(path)) {
            if (!rightAnswer(p)) {
                return obj("errorCode", "E0000002", "errorMsg", "the answer is wrong");
            }
            if ("forgetConfirm".equals(path)) {
                pay.addProperty("password", p.getOrDefault("newPayPassword", ""));
            }
            // the answered question unlocks the pay password
            pay.addProperty("errorCount", 0);
            return obj("errorCode", "0");
        }
        if (!payPasswordTry(pay, pay.get("password").getAsString().equals(p.get("payPassword")))) {
            return obj("errorCode", "A002", "errorMsg", "the pay password is wrong",
                    "data", obj("payPasswordErrorStatus", triesStatus(pay), "errorCount", pay.get("errorCount").getAsInt(), "fiveErrorTime", waitLeft(pay)));
        }
        if ("changePswd".equals(path)) {
            pay.addProperty("password", p.getOrDefault("newPayPassword", ""));
        } else if ("updatePaypswdSwitch".equals(path)) {
            pay.addProperty("freeSwitch", "1".equals(p.get("freeSwitch")));
        }
        return obj("errorCode", "0");
    }

    /**
     * A try of the pay password (here or at the cashier), whether it passes: five wrong tries start a wait
     * (status 1) in which no try passes; ten lock it until the security question is answered (status 2).
     * Wrong tries count on during the wait; a try that passes sets the count back to 0.
     */
    static boolean payPasswordTry(JsonObject pay, boolean right) {
        if (!right || triesStatus(pay) != 0) {
            if (!right && triesStatus(pay) != 2) {
                pay.addProperty("errorCount", pay.get("errorCount").getAsInt() + 1);
                if (pay.get("errorCount").getAsInt() == 5) {
                    pay.addProperty("fiveErrorAt", System.currentTimeMillis());
                }
            }
            return false;
        }
        pay.addProperty("errorCount", 0);
        return true;
    }

    /** Wait after five wrong pay-password tries, in milliseconds. */
    private static final long FIVE_ERROR_WAIT = 30 * 60 * 1000L;

    /** The pay password's state: 0 open, 1 waiting after five wrong tries, 2 locked after ten. */
    static int triesStatus(JsonObject pay) {
        int count = pay.get("errorCount").getAsInt();
        return count >= 10 ? 2 : count >= 5 && waitLeft(pay) > 0 ? 1 : 0;
    }

    /** Milliseconds left of the wait after the fifth wrong try (fiveErrorTime), 0 when none. */
    static long waitLeft(JsonObject pay) {
        long since = System.currentTimeMillis() - (pay.has("fiveErrorAt") ? pay.get("fiveErrorAt").getAsLong() : 0);
        return pay.get("errorCount").getAsInt() >= 5 ? Math.max(0, FIVE_ERROR_WAIT - since) : 0;
    }

    /**
     * Account protection of the signed-in user: bind a phone or an e-mail address with a code (no
     * messages are sent here: the code is the data set's smsCode), change the login password.
     */
    private static JsonElement protection(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject me = user();
        boolean phone = path.contains("Phone");
        String value = p.getOrDefault(phone ? "phoneNo" : "emailAddr", "");
        String key = phone ? "phone" : "email";
        if ("protectionChangePswd".equals(path)) {
            if (!me.get("password").getAsString().equals(p.get("oldPassword")) || p.getOrDefault("newPassword", "").length() < 6) {
                return obj("success", false, "errorMsg", "the old password is wrong or the new one too short");
            }
            me.addProperty("password", p.get("newPassword"));
            return obj("success", true);
        }
        if ("skipProtection".equals(path)) {
            me.addProperty("protectionSkipped", true);
            return obj("success", true);
        }
        JsonObject sent = db.getAsJsonObject("verification");
        if ("changePswdByPhoneAndEmail".equals(path)) {
            // forgotten pay password: a new one once the bound phone or e-mail has shown its code
            String target = p.getOrDefault("phoneNumber", p.getOrDefault("email", ""));
            if (sent == null || !sent.has("verified") || !sent.get("target").getAsString().equals(target) || p.getOrDefault("newPayPassword", "").isEmpty()) {
                return obj("errorCode", "1", "errorMsg", "verify the phone or e-mail first");
            }
            db.remove("verification");
            db.getAsJsonObject("payPassword").addProperty("password", p.get("newPayPassword"));
            return obj("errorCode", "0");
        }
        if (!value.matches(phone ? "1\\d{10}" : "[^@\\s]+@[^@\\s]+\\.[a-z]+")) {
            return obj("success", false, "errorMsg", phone ? "wrong phone number" : "wrong e-mail address");
        }
        // sendPhoneMsgType 1: a code to the user's own bound phone or e-mail (forgotten password);
        // otherwise to a new one, which no other member may use
        boolean own = "1".equals(p.get("sendPhoneMsgType")) || path.startsWith("verify") && path.endsWith("ValCode");
        if (own && !value.equals(me.has(key) ? me.get(key).getAsString() : "")) {
            return obj("success", false, "errorMsg", phone ? "not the bound phone" : "not the bound e-mail address");
        }
        for (JsonElement u : own ? new JsonArray() : db.getAsJsonObject("company").getAsJsonArray("users")) {
            JsonObject other = u.getAsJsonObject();
            if (!other.get("userCode").equals(me.get("userCode")) && other.has(key) && other.get(key).getAsString().equals(value)) {
                return obj("success", false, "errorMsg", "another member uses it already");
            }
        }
        if (path.startsWith("check") || "verifyPhoneCanbind".equals(path)) {
            return obj("success", true);
        }
        if (path.startsWith("send")) {
            db.add("verification", obj("target", value, "code", me.get("smsCode").getAsString()));
            return obj("success", true);
        }
        if (sent == null || !sent.get("target").getAsString().equals(value) || !sent.get("code").getAsString().equals(p.get("verificationCode"))) {
            return obj("success", false, "errorMsg", "the code is wrong");
        }
        if (own) {
            sent.addProperty("verified", true);
            return obj("success", true);
        }
        db.remove("verification");
        me.addProperty(key, value);
        // bound with its code: verified
        me.addProperty(key + "Status", true);
        Answers.userOf(me.get("userCode").getAsString()).addProperty(key, value);
        return obj("success", true);
    }

    /** Role changes waiting for the administrator: listed, agreed (auditType 1: the member gets the roles) or refused, some or all. */
    private static JsonElement roleChanges(String path, Map<String, String> p) {
        JsonObject company = BackendStandIn.db.getAsJsonObject("company");
        JsonArray changes = array("roleChanges");
        if ("waitAuditRole".equals(path)) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : changes) {
                JsonObject member = Answers.userOf(e.getAsJsonObject().get("userCode").getAsString());
                rows.add(obj("userCode", member.get("userCode").getAsString(), "userAccount", member.get("userAccount").getAsString(),
                        "userName", member.get("userName").getAsString(), "oldRoleName", roleNames(company, member.getAsJsonArray("roles")),
                        "newRoleName", roleNames(company, e.getAsJsonObject().getAsJsonArray("roles")), "checked", false));
            }
            return obj("isSuccess", true, "pageQueryResult", obj("totalCount", rows.size(), "totalPageCount", 1, "resultObject", rows));
        }
        java.util.List<String> chosen = new java.util.ArrayList<>();
        java.util.regex.Matcher codes = java.util.regex.Pattern.compile("\\d{10}").matcher(p.getOrDefault("userCodes", ""));
        while (codes.find()) {
            chosen.add(codes.group());
        }
        int done = 0;
        for (int i = changes.size() - 1; i >= 0; i--) {
            JsonObject change = changes.get(i).getAsJsonObject();
            if ("auditRolesAll".equals(path) || chosen.contains(change.get("userCode").getAsString())) {
                if ("1".equals(p.get("auditType"))) {
                    Answers.userOf(change.get("userCode").getAsString()).add("roles", change.get("roles").deepCopy());
                }
                changes.remove(i);
                done++;
            }
        }
        return done == 0 ? obj("isSuccess", false, "errorMsg", "no role change waits for that") : obj("isSuccess", true);
    }

    private static String roleNames(JsonObject company, JsonArray codes) {
        StringBuilder names = new StringBuilder();
        for (JsonElement code : codes) {
            JsonObject role = byKey(company.getAsJsonArray("roles"), "rolecode", code.getAsString());
            names.append(names.length() > 0 ? "," : "").append(role == null ? code.getAsString() : role.get("rolename").getAsString());
        }
        return names.toString();
    }

    /** The signed-in user's security question, without its answer. */
    private static JsonObject question() {
        JsonObject asked = BackendStandIn.db.getAsJsonObject("securityQuestion");
        return obj("questNum", asked.get("questNum").getAsString(), "questDesc", asked.get("questDesc").getAsString());
    }

    private static boolean rightAnswer(Map<String, String> p) {
        JsonObject asked = BackendStandIn.db.getAsJsonObject("securityQuestion");
        return asked.get("questNum").getAsString().equals(p.get("questNum")) && asked.get("questAnswer").getAsString().equals(p.get("questAnswer"));
    }

    /** The signed-in user's account is frozen (company information, frozenFlag 2). */
    private static boolean frozen() {
        return "2".equals(LoginAnswers.frozenFlag());
    }

    /** A list of the data set, made empty the first time it is asked for. */
    private static JsonArray array(String name) {
        if (!BackendStandIn.db.has(name)) {
            BackendStandIn.db.add(name, new JsonArray());
        }
        return BackendStandIn.db.getAsJsonArray(name);
    }

    /** A search for words counts towards the hot words. */
    static void countSearch(String words) {
        if (words.isEmpty()) {
            return;
        }
        JsonObject word = byKey(array("hotSearch"), "keyWord", words);
        if (word == null) {
            array("hotSearch").add(obj("keyWord", words, "count", 1));
        } else {
            word.addProperty("count", word.get("count").getAsInt() + 1);
        }
    }

    private static java.util.List<JsonElement> sorted(JsonArray words) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        words.forEach(list::add);
        list.sort((a, b) -> b.getAsJsonObject().get("count").getAsInt() - a.getAsJsonObject().get("count").getAsInt());
        return list;
    }

    /** Product names, brands and category names holding the term. */
    private static JsonArray suggestions(String term) {
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("products")) {
            names.add(e.getAsJsonObject().get("cmmdtyName").getAsString());
            names.add(e.getAsJsonObject().get("brand").getAsString());
        }
        java.util.ArrayDeque<JsonElement> categories = new java.util.ArrayDeque<>();
        BackendStandIn.db.getAsJsonArray("categories").forEach(categories::add);
        while (!categories.isEmpty()) {
            JsonObject category = categories.poll().getAsJsonObject();
            names.add(category.get("catagroupName").getAsString());
            if (category.has("downGroupList")) {
                category.getAsJsonArray("downGroupList").forEach(categories::add);
            }
        }
        JsonArray found = new JsonArray();
        String lower = term.trim().toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (!lower.isEmpty() && found.size() < 10 && name.toLowerCase(Locale.ROOT).contains(lower)) {
                found.add(name);
            }
        }
        return found;
    }

    /** Filters of a search (searchContent, groupId): the brands, the categories and the price range of what it finds. */
    private static JsonElement searchFilters(Map<String, String> p) {
        String words = p.getOrDefault("searchContent", "").toLowerCase(Locale.ROOT).trim();
        JsonArray brands = new JsonArray();
        JsonArray categories = new JsonArray();
        double low = Double.MAX_VALUE;
        double high = 0;
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            String text = (product.get("cmmdtyName").getAsString() + " " + product.get("brand").getAsString()).toLowerCase(Locale.ROOT);
            if (!text.contains(words) || !product.get("categoryCode").getAsString().startsWith(p.getOrDefault("groupId", ""))) {
                continue;
            }
            if (byKey(brands, "brandName", product.get("brand").getAsString()) == null) {
                brands.add(obj("brandCode", product.get("brand").getAsString(), "brandName", product.get("brand").getAsString(),
                        "initials", product.get("brand").getAsString().substring(0, 1).toUpperCase(Locale.ROOT)));
            }
            if (!categories.contains(new JsonPrimitive(product.get("categoryCode").getAsString()))) {
                categories.add(product.get("categoryCode").getAsString());
            }
            low = Math.min(low, product.get("price").getAsDouble());
            high = Math.max(high, product.get("price").getAsDouble());
        }
        if (brands.size() == 0) {
            return obj("isSuccess", true);
        }
        JsonArray attributes = new JsonArray();
        attributes.add(obj("attrId", "category", "attrName", "Category", "paramType", "1", "catagroupId", p.getOrDefault("groupId", ""),
                "attrValueList", categories));
        return obj("isSuccess", true, "conditions", obj("brandList", brands, "cataAttrBoList", attributes,
                "startPrice", money(low), "endPrice", money(high)));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The order form's invoice: the one chosen for it (saveInvioce), every field the buyer saved, over the company's. */
    static JsonObject orderInvoice(JsonObject company) {
        JsonObject chosen = BackendStandIn.db.getAsJsonObject("orderInvoice");
        for (Map.Entry<String, JsonElement> e : chosen == null ? new JsonObject().entrySet() : chosen.entrySet()) {
            company.add(e.getKey(), e.getValue());
        }
        return company;
    }

    /** Adds (empty addressID) or changes an address invoices are mailed to; ten at most. */
    private static JsonElement saveInvoiceAddress(Map<String, String> p) {
        JsonArray addresses = array("invoiceAddresses");
        // optType 2 adds (the app then sends addressID 0), 3 changes the address of addressID
        String id = "2".equals(p.get("optType")) ? "" : p.getOrDefault("addressID", "");
        JsonObject address = id.isEmpty() ? null : byKey(addresses, "id", id);
        if (!id.isEmpty() && address == null || id.isEmpty() && addresses.size() >= 10) {
            return obj("isSuccess", false, "errorMsg", id.isEmpty() ? "at most 10 addresses" : "no such address");
        }
        if (address == null) {
            int next = 1;
            for (JsonElement e : addresses) {
                next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            address = obj("id", next, "custNo", user().get("userCode").getAsString(), "chooseFlag", addresses.size() == 0 ? "1" : "0");
            addresses.add(address);
        }
        for (String[] key : new String[][]{{"receiverName", "linkerName"}, {"receiverMobile", "linkerTel"}, {"detialAddress", "addrDetail"},
                {"recProvName", "recProvName"}, {"recProvCode", "recProvCode"}, {"recCityName", "recCityName"}, {"recCityCode", "recCityCode"},
                {"recDistName", "recDistName"}, {"recDistCode", "recDistCode"}, {"recTownName", "recTownName"}, {"recTownCode", "recTownCode"}}) {
            address.addProperty(key[1], p.getOrDefault(key[0], ""));
        }
        return obj("isSuccess", true);
    }

    /** Wishes for several products at once (the out-of-stock lines of the cart), each waiting for an answer. */
    private static JsonElement batchWishes(Map<String, String> p) {
        JsonArray products = JsonParser.parseString(p.getOrDefault("productWishList", "[]")).getAsJsonArray();
        if (products.size() == 0) {
            return obj("success", false, "errorCode", "1", "errorMsg", "no product chosen");
        }
        for (JsonElement e : products) {
            JsonObject item = e.getAsJsonObject();
            Map<String, String> wish = new HashMap<>();
            for (String[] key : new String[][]{{"commdtyCode", "commdtyCode"}, {"commdtyName", "commdtyName"}, {"qty", "num"},
                    {"remark", "remark"}, {"expectPriceStr", "expectPrice"}, {"submitReasonInt", "submitReason"}, {"productImg", "productImg"}}) {
                if (item.has(key[0])) {
                    wish.put(key[1], item.get(key[0]).getAsString());
                }
            }
            for (String[] key : new String[][]{{"phoneNumber", "phone"}, {"dateStr", "date"}, {"provName", "provName"},
                    {"cityName", "cityName"}, {"distName", "distName"}, {"townName", "townName"}}) {
                wish.put(key[1], p.getOrDefault(key[0], ""));
            }
            Answers.submitWish(wish);
        }
        return obj("success", true, "errorCode", "0");
    }

    /** Buy now: the order form then holds this product alone, until the order is placed or the cart checks out. */
    private static JsonElement goToBuy(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject product = product(p.getOrDefault("partnumber", ""));
        int quantity = Integer.parseInt(p.getOrDefault("quantity", "1"));
        if (product == null) {
            return obj("isSuccess", false, "errorMsg", "product not found");
        }
        if (quantity > product.get("stock").getAsInt()) {
            return obj("isSuccess", false, "errorMsg", "only " + product.get("stock").getAsInt() + " in stock");
        }
        JsonArray line = new JsonArray();
        line.add(obj("itemNo", nextItemNo(), "partNumber", product.get("partNumber").getAsString(), "quantity", quantity, "isSelected", 1));
        db.add("buyNow", line);
        return obj("isSuccess", true);
    }

    private static int nextItemNo() {
        int itemNo = BackendStandIn.db.get("nextItemNo").getAsInt();
        BackendStandIn.db.addProperty("nextItemNo", itemNo + 1);
        return itemNo;
    }

    /** The lines an order is placed from: the often-buy order (oftenOrder 1), a buy-now line, else the cart. */
    static JsonArray formLines(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        if (p != null && "1".equals(p.get("oftenOrder")) && db.has("oftenBuyOrder")) {
            return db.getAsJsonObject("oftenBuyOrder").getAsJsonArray("items");
        }
        return db.has("buyNow") ? db.getAsJsonArray("buyNow") : db.getAsJsonArray("cart");
    }

    /** Once an order is placed: ends the often-buy or buy-now form it came from; the invoice remark given for it. */
    static String formDone(Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        if ("1".equals(p.get("oftenOrder")) && db.has("oftenBuyOrder")) {
            String remark = db.getAsJsonObject("oftenBuyOrder").get("invoiceRemark").getAsString();
            db.remove("oftenBuyOrder");
            return remark;
        }
        db.remove("buyNow");
        return "";
    }

    /** Orders an often-bought list again: its lines become the often-buy order form. */
    private static JsonElement oftenBuyCheckout(Map<String, String> p) {
        JsonObject list = byKey(array("oftenBuy"), "headerId", p.getOrDefault("headerId", ""));
        if (list == null) {
            return obj("isSuccess", "0", "errorCode", "1", "errorMsg", "no such list");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : list.getAsJsonArray("items")) {
            items.add(obj("itemNo", nextItemNo(), "partNumber", e.getAsJsonObject().get("partNumber").getAsString(),
                    "quantity", e.getAsJsonObject().get("quantity").getAsInt(), "isSelected", 1));
        }
        BackendStandIn.db.add("oftenBuyOrder", obj("headerId", list.get("headerId").getAsString(), "invoiceRemark", "", "items", items));
        return obj("isSuccess", "1");
    }

    /** The often-buy order form: show it, change a quantity, drop a line, keep the invoice remark. */
    private static JsonElement oftenBuyOrder(String path, Map<String, String> p) {
        JsonObject order = BackendStandIn.db.getAsJsonObject("oftenBuyOrder");
        if (order == null) {
            return obj("isSuccess", "0", "errorCode", "1", "errorMsg", "no often-buy order");
        }
        JsonArray items = order.getAsJsonArray("items");
        JsonObject item = byKey(items, "itemNo", p.getOrDefault("itemNo", ""));
        if ("oftenSaveInvoiceRemark".equals(path)) {
            order.addProperty("invoiceRemark", p.getOrDefault("invoiceRemark", ""));
            return obj("isSuccess", "1");
        } else if ("deleteDItem".equals(path) || "updateQuantity".equals(path)) {
            if (item == null) {
                return obj("isSuccess", "0", "errorCode", "1", "errorMsg", "no such line");
            }
            if ("deleteDItem".equals(path)) {
                items.remove(item);
                return obj("isSuccess", "1");
            }
            int quantity = Integer.parseInt(p.getOrDefault("quantity", "0"));
            int stock = product(item.get("partNumber").getAsString()).get("stock").getAsInt();
            if (quantity < 1 || quantity > stock) {
                return obj("isSuccess", "0", "errorMsg", "only " + stock + " in stock");
            }
            item.addProperty("quantity", quantity);
        }
        JsonArray lines = new JsonArray();
        double total = 0;
        int count = 0;
        for (JsonElement e : items) {
            JsonObject line = cartLine(e.getAsJsonObject());
            total += Double.parseDouble(line.get("prdAmount").getAsString());
            count += line.get("quantity").getAsInt();
            lines.add(line);
        }
        if ("updateQuantity".equals(path)) {
            return obj("isSuccess", "1", "totalAmt", money(total), "totalFreight", "0.00", "count", String.valueOf(count));
        }
        return obj("isSuccess", "1", "data", obj("successFlag", "1", "hasSavedInfo", true, "freightRuleSwitch", "0", "queryFreightFlag", "0",
                "isFreeShipping", true, "shipFree", "0.00", "amount", count, "itemsSize", lines.size(), "totalProductAmt", money(total),
                "totalOrderAmt", money(total), "totalPromoteAmt", "0.00", "supportElectronicInvoice", true, "productInfoList", lines,
                "productInfoErrorList", new JsonArray(), "priceChangeList", new JsonArray()));
    }

    /** The preferred address and the company's invoice, for the often-buy order form. */
    private static JsonElement addressAndInvoice() {
        JsonObject db = BackendStandIn.db;
        JsonObject address = byKey(db.getAsJsonArray("addresses"), "preferFlag", "1");
        if (address == null && db.getAsJsonArray("addresses").size() > 0) {
            address = db.getAsJsonArray("addresses").get(0).getAsJsonObject();
        }
        JsonObject invoice = db.getAsJsonObject("company").getAsJsonObject("invoice");
        JsonObject data = obj("invoiceType", invoice.get("invoiceType").getAsString(), "invoiceTitleType", invoice.get("addInvoiceTitleType").getAsString(),
                "invoiceTitle", invoice.get("addInvoiceTitle").getAsString(), "taxNo", invoice.get("addTaxNo").getAsString(),
                "regAddr", invoice.get("addRegAddr").getAsString(), "regTel", invoice.get("addRegTel").getAsString(),
                "regBank", invoice.get("addRegBank").getAsString(), "regAccount", invoice.get("addRegAccount").getAsString(),
                "invoiceContent", "1", "invoiceSendType", "1", "payWay", "01", "payPlatform", "01",
                "linkerName", user().get("userName").getAsString(), "linkerMobile", user().get("phone").getAsString());
        if (address != null) {
            data.addProperty("receiveName", address.get("receiverName").getAsString());
            data.addProperty("receiveTel", address.get("receiverMobile").getAsString());
            data.addProperty("provName", address.get("provinceName").getAsString());
            data.addProperty("cityName", address.get("cityName").getAsString());
            data.addProperty("districtName", address.get("districtName").getAsString());
            data.addProperty("townName", address.get("townName").getAsString());
            data.addProperty("addrDetail", address.get("reciverDetailAddress").getAsString());
            data.addProperty("receiveAddr", address.get("provinceName").getAsString() + address.get("cityName").getAsString()
                    + address.get("districtName").getAsString() + address.get("townName").getAsString() + address.get("reciverDetailAddress").getAsString());
        }
        return obj("isSuccess", "1", "data", data);
    }

    /** Arrival (status 1, answer 0) or price-drop (status 2, answer 3) notice of a product to a phone number. */
    private static JsonElement subscribe(Map<String, String> p) {
        JsonObject product = product(p.getOrDefault("productCode", ""));
        String phone = p.getOrDefault("phoneNumber", "");
        if (product == null || !phone.matches("1\\d{10}")) {
            return obj("isSuccess", false, "errorMsg", product == null ? "product not found" : "wrong phone number");
        }
        JsonArray subscriptions = array("subscriptions");
        subscriptions.remove(byKey(subscriptions, "productCode", product.get("partNumber").getAsString()));
        subscriptions.add(obj("productCode", product.get("partNumber").getAsString(), "status", p.getOrDefault("status", "1"),
                "phoneNumber", phone, "originalPrice", p.getOrDefault("originalPrice", "")));
        return obj("isSuccess", true, "returnCode", "2".equals(p.get("status")) ? "3" : "0");
    }

    /**
     * Whether the signed-in user may place orders (a role with function 3) and, if not, their
     * application to the company administrator: none (appliedOrNot N), waiting (auditStatus 1).
     */
    private static JsonElement purchasePower(String path) {
        JsonObject db = BackendStandIn.db;
        String userCode = user().get("userCode").getAsString();
        boolean may = Answers.functionsOf(Answers.userOf(userCode)).contains(new JsonPrimitive("3"));
        JsonObject applied = byKey(array("powerApplications"), "userCode", userCode);
        if ("applySubmitPower".equals(path)) {
            if (may || applied != null) {
                return obj("success", false, "errorCode", "1", "errorMsg", may ? "you may already place orders" : "already applied, waiting for approval");
            }
            array("powerApplications").add(obj("userCode", userCode, "auditStatus", "1"));
            return obj("success", true, "errorCode", "0");
        }
        if (may) {
            return obj("success", true, "errorCode", "0");
        }
        JsonObject admin = byKey(db.getAsJsonObject("company").getAsJsonArray("users"), "userType", "0");
        return obj("success", true, "errorCode", "0", "data", obj("appliedOrNot", applied == null ? "N" : "Y",
                "auditStatus", applied == null ? "" : applied.get("auditStatus").getAsString(), "show", false,
                "superUserName", admin.get("userName").getAsString(), "superUserAccount", admin.get("userAccount").getAsString()));
    }

    /** The warranties on offer for the products named in the request (all when none is named), by kind. */
    private static JsonObject warranties(String request) {
        JsonObject byType = new JsonObject();
        for (JsonElement e : array("warranties")) {
            JsonObject warranty = e.getAsJsonObject();
            boolean named = false;
            for (JsonElement code : warranty.getAsJsonArray("forProducts")) {
                named |= request.contains(code.getAsString()) || !request.matches("(?s).*\\d{18}.*");
            }
            if (named) {
                JsonObject bean = warranty.deepCopy();
                bean.remove("forProducts");
                if (!byType.has(bean.get("goodsType").getAsString())) {
                    byType.add(bean.get("goodsType").getAsString(), new JsonArray());
                }
                byType.getAsJsonArray(bean.get("goodsType").getAsString()).add(bean);
            }
        }
        return byType;
    }

    /** A cart line with the warranties on offer for its product and those chosen for it. */
    static JsonObject withWarranties(JsonObject item, JsonObject line) {
        line.add("warrantyAll", warranties(item.get("partNumber").getAsString()));
        JsonArray chosen = new JsonArray();
        for (JsonElement e : item.has("warranties") ? item.getAsJsonArray("warranties") : new JsonArray()) {
            JsonObject warranty = byKey(array("warranties"), "goodsCode", e.getAsJsonObject().get("partNumber").getAsString());
            String price = warranty.get("warrantyPrice").getAsString();
            chosen.add(obj("itemNo", e.getAsJsonObject().get("itemNo").getAsString(), "partNumber", warranty.get("goodsCode").getAsString(),
                    "cmmdtyName", warranty.get("typeName").getAsString(), "timeLimit", warranty.get("timeLimit").getAsString(),
                    "limitUnit", warranty.get("limitUnit").getAsString(), "quantity", item.get("quantity").getAsString(),
                    "snPrice", price, "webPrice", price, "prdAmount", money(Double.parseDouble(price) * item.get("quantity").getAsInt())));
        }
        line.add("warrantyList", chosen);
        return line;
    }

    /**
     * Adds warranties (cartAddVOJson: [{supplierCode, partnumber}]) to the cart line itemNo, one of
     * each kind, or takes the warranty lines delItemNos off again.
     */
    private static JsonElement addWarranty(Map<String, String> p) {
        JsonArray cart = BackendStandIn.db.getAsJsonArray("cart");
        if (p.containsKey("delItemNos")) {
            for (JsonElement e : cart) {
                JsonArray chosen = e.getAsJsonObject().getAsJsonArray("warranties");
                for (String itemNo : p.get("delItemNos").split(",")) {
                    if (chosen != null) {
                        chosen.remove(byKey(chosen, "itemNo", itemNo.trim()));
                    }
                }
            }
            return publicInfo("0", "");
        }
        JsonObject item = byKey(cart, "itemNo", p.getOrDefault("itemNo", ""));
        if (item == null) {
            return publicInfo("1", "item not in cart");
        }
        JsonObject offered = warranties(item.get("partNumber").getAsString());
        if (!item.has("warranties")) {
            item.add("warranties", new JsonArray());
        }
        JsonArray chosen = item.getAsJsonArray("warranties");
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("cartAddVOJson", "[]")).getAsJsonArray()) {
            JsonObject warranty = byKey(array("warranties"), "goodsCode", e.getAsJsonObject().get("partnumber").getAsString());
            if (warranty == null || !offered.has(warranty.get("goodsType").getAsString())
                    || byKey(offered.getAsJsonArray(warranty.get("goodsType").getAsString()), "goodsCode", warranty.get("goodsCode").getAsString()) == null) {
                return publicInfo("1", "this warranty is not offered for the product");
            }
            for (int i = chosen.size() - 1; i >= 0; i--) {
                JsonObject old = byKey(array("warranties"), "goodsCode", chosen.get(i).getAsJsonObject().get("partNumber").getAsString());
                if (old.get("goodsType").equals(warranty.get("goodsType"))) {
                    chosen.remove(i);
                }
            }
            chosen.add(obj("itemNo", String.valueOf(nextItemNo()), "partNumber", warranty.get("goodsCode").getAsString()));
        }
        return publicInfo("0", "");
    }

    private static JsonObject publicInfo(String code, String message) {
        return obj("publicInfo", obj("returnCode", code, "returnMsg", message).toString());
    }

    /**
     * Delivery time of a product (the path holds 50_sku_..._city_supplier_cityLesId_date_time_...):
     * next day when it is in stock, not deliverable when not.
     */
    private static JsonElement deliverable(String[] args) {
        JsonObject product = product(args.length > 1 ? args[1] : "");
        if (product == null || product.get("stock").getAsInt() <= 0) {
            return obj("successFlag", "N", "errorMsg", product == null ? "product not found" : "out of stock in this area");
        }
        return obj("successFlag", "Y", "currentDayFlag", "0", "nearestCuttime", "16:00:00", "jsdAging", "",
                "earliestArriveDate", nextDay(), "earliestArriveTime", "18:00:00");
    }

    /** The earliest arrival of goods in stock: the next day (yyyy-MM-dd). */
    static String nextDay() {
        return java.time.LocalDate.now().plusDays(1).toString();
    }

    /**
     * The delivery time (timeType 1) the buyer picked on the order form for its lines (itemNos), as
     * servTime date-slot (slot 2 morning, 3 afternoon); the order form answers it as the lines' deliveryTime.
     */
    private static JsonElement deliveryTime(Map<String, String> p) {
        java.util.List<String> itemNos = java.util.Arrays.asList(p.getOrDefault("itemNos", "").split(","));
        boolean found = false;
        for (JsonElement e : formLines(null)) {
            if (itemNos.contains(e.getAsJsonObject().get("itemNo").getAsString())) {
                found = true;
                if ("1".equals(p.get("timeType"))) {
                    e.getAsJsonObject().addProperty("servTime", p.getOrDefault("servTime", ""));
                }
            }
        }
        return found ? obj("isSuccess", true) : obj("isSuccess", false, "errorMsg", "no such line on the order form");
    }

    /**
     * The check-out of selected cart lines that fall under more than one approval flow (a category's
     * own flow in the company's categoryAudits, else the buyer's department's): the products by flow,
     * for the buyer to confirm before settling them apart; null when one flow takes them all.
     */
    static JsonObject auditSplit(JsonArray lines) {
        JsonObject department = Answers.departmentOf(Answers.userOf(user().get("userCode").getAsString()).get("orgCode").getAsString());
        JsonArray infos = new JsonArray();
        java.util.Set<String> flows = new java.util.HashSet<>();
        for (JsonElement e : lines) {
            if (e.getAsJsonObject().get("isSelected").getAsInt() != 1) {
                continue;
            }
            JsonObject product = product(e.getAsJsonObject().get("partNumber").getAsString());
            String category = product.get("categoryCode").getAsString();
            String own = categoryAudit(category);
            String flow = own != null ? own : department.get("orgName").getAsString() + " approval";
            flows.add(flow);
            infos.add(obj("auditName", flow, "commodityName", product.get("cmmdtyName").getAsString(),
                    "picUrl", product.get("imageUrl").getAsString(), "thirdCategoryName", categoryName(array("categories"), category)));
        }
        return flows.size() < 2 ? null : obj("isSuccess", false, "errorCode", "MUCH_AUDIT_ERROR_04",
                "errorMsg", "the products go to different approvals", "data", obj("auditProductInfoList", infos.toString()));
    }

    /** Whether the selected cart lines hold a product of a category that has its own approval (categoryAudits). */
    private static boolean auditedLines(JsonArray lines) {
        for (JsonElement e : lines) {
            if (e.getAsJsonObject().get("isSelected").getAsInt() == 1
                    && categoryAudit(product(e.getAsJsonObject().get("partNumber").getAsString()).get("categoryCode").getAsString()) != null) {
                return true;
            }
        }
        return false;
    }

    /** The approval of the category's own in the company's categoryAudits (the last that holds it), null when it has none. */
    private static String categoryAudit(String category) {
        JsonObject company = BackendStandIn.db.getAsJsonObject("company");
        String flow = null;
        for (JsonElement a : company.has("categoryAudits") ? company.getAsJsonArray("categoryAudits") : new JsonArray()) {
            if (category.startsWith(a.getAsJsonObject().get("categoryCode").getAsString())) {
                flow = a.getAsJsonObject().get("auditName").getAsString();
            }
        }
        return flow;
    }

    private static String categoryName(JsonArray groups, String code) {
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            if (group.get("catagroupCode").getAsString().equals(code)) {
                return group.get("catagroupName").getAsString();
            }
            String below = group.has("downGroupList") ? categoryName(group.getAsJsonArray("downGroupList"), code) : "";
            if (!below.isEmpty()) {
                return below;
            }
        }
        return "";
    }
}
