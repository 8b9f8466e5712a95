/*
 * Part of the backend stand-in (see BackendStandIn): the payment service the pay SDK's cashier calls
 * (epps-pwg on the pay host: show the cashier, pay with the pay password, send the payment SMS, pay,
 * payment state, the trust login from the shop's session, the assist (single-click) pay's guide and
 * opening). It is a billing service: every payment ends unpaid, unless a
 * test's own call (setPaymentAnswer) sets another answer; start() sets it back to unpaid. What the pay
 * company holds of the user's pay account (payAccount: a face check asked, identity details complete)
 * comes from the data set (tests: setAccountState).
 * The SDK sends its request as JSON, AES-encrypted with the session key it sends along (data,
 * symmetryKey); the answer is {responseCode, responseMsg, responseData}.
 */
package server;

import static server.Answers.byKey;
import static server.Answers.obj;
import static server.Answers.product;
import static server.Answers.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class CashierAnswers {

    /** What a payment is answered with when no test has set another answer. */
    public static final String UNPAID = "2001";
    private static String sPaymentAnswer = UNPAID;

    private CashierAnswers() {
    }

    /** For tests only: the response code the next payments get ("0000" pays the orders). */
    public static synchronized void setPaymentAnswer(String responseCode) {
        sPaymentAnswer = responseCode == null ? UNPAID : responseCode;
    }

    /**
     * For tests only: the pay company sets a state of the user's pay account (payAccount: faceCheck,
     * nineElements...), as the data set would hold it.
     */
    public static void setAccountState(String key, String value) {
        synchronized (BackendStandIn.class) {
            account().addProperty(key, value);
        }
    }

    static JsonElement answer(String path, Map<String, String> p, HttpExchange ex) {
        switch (path) {
            case "toEpp":
                // the shop's session (cookie of the passport sign-in) is handed on to the pay system
                String cookie = ex.getRequestHeaders().getFirst("Cookie");
                return cookie != null && cookie.contains("standin_session=" + user().get("userCode").getAsString())
                        ? obj("success", true, "targetUrl", p.getOrDefault("targetUrl", "")) : JsonNull.INSTANCE;
            case "sdkDeposit2ShowNewCashier":
                return deposit(request(p));
            case "checkCardBin":
                return cardBin(request(p));
            case "sdkShowNewCashierAndCoupons":
            case "showCashier":
            case "sdkShowUnitCashier":
            case "addCard":
                return cashier(request(p));
            case "loginAndShowNewCashier":
                // sign-in to the pay system inside the cashier: the shop's test user, by password or SMS code
                JsonObject auth = request(p).getAsJsonObject("authInfo");
                String member = auth == null ? "" : text(auth, "memberID");
                boolean known = member.equals(user().get("account").getAsString()) || member.equals(user().get("phone").getAsString());
                boolean proved = auth != null && ("0".equals(text(auth, "loginType")) ? user().get("password").getAsString().equals(text(auth, "loginPWD"))
                        : user().get("smsCode").getAsString().equals(text(auth, "code")));
                if (!known || !proved) {
                    return result("5001", "wrong account, password or code", new JsonObject());
                }
                JsonObject pending = null;
                for (JsonElement e : BackendStandIn.db.has("payments") ? BackendStandIn.db.getAsJsonArray("payments") : new JsonArray()) {
                    pending = "UNPAID".equals(e.getAsJsonObject().get("state").getAsString()) ? e.getAsJsonObject() : pending;
                }
                return pending == null ? result("0000", "", new JsonObject()) : cashier(obj("payOrderId", pending.get("payOrderId").getAsString()));
            case "sendLoginPhoneCode":
                String alias = text(request(p), "userAlias");
                return alias.equals(user().get("phone").getAsString()) || alias.equals(user().get("account").getAsString())
                        ? result("0000", "", obj("smsInfo", obj("sendSmsStatus", true, "hidePhone", user().get("phone").getAsString()
                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"), "smsValidateType", "1")))
                        : result("5002", "no such account", new JsonObject());
            case "register":
            case "validate":
                // the slider puzzle before sign-in: a ticket, accepted when it comes back
                return result("0000", "", obj("token", "slider-" + user().get("userCode").getAsString(), "valiNo", "slider"));
            case "sendSms":
            case "sendQuickPaySms":
            case "verifySliderTicket":
                return sms(path, request(p));
            case "submitPays":
                return pwdPay(request(p), p.get("symmetryKey"));
            case "showSingleClickAssist":
                // password-free (single-click) pay offered to a user who has not opened it yet
                return account().get("singleClickPay").getAsBoolean() ? result("3201", "Password-free payment is already open", new JsonObject())
                        : result("0000", "", obj("singleClickPayLeadInfo", obj("scpGuideMsg", "Pay small amounts without the pay password",
                        "scpProtocolName", "Password-free payment agreement", "security", obj("fingerprint", account().get("fingerprintPay").getAsBoolean(),
                        "ifaaServerResponse", "", "simplePass", simplePass()))));
            case "openSingleClickPay":
                JsonObject open = request(p).getAsJsonObject("authInfo");
                String refused = passwordRefused(open == null ? "" : text(open, "payPwd"), p.get("symmetryKey"));
                if (refused != null) {
                    return result("3102", refused, new JsonObject());
                }
                account().addProperty("singleClickPay", true);
                return result("0000", "", new JsonObject());
            case "validateSmsAndPays":
                JsonElement face = faceCheck(request(p));
                return face != null ? face : pay(request(p));
            case "signQuickPays":
            case "openAndPay":
                return pay(request(p));
            case "entrustPayResult":
            case "query":
                JsonObject payment = payment(request(p));
                return payment == null ? result("2002", "no such payment", new JsonObject())
                        : result("0000", "", obj("payOrderId", payment.get("payOrderId").getAsString(), "payStatus", payment.get("state").getAsString()));
            case "monitorStatistic":
                return result("0000", "", new JsonObject());
            default:
                return null;
        }
    }

    static synchronized void reset() {
        sPaymentAnswer = UNPAID;
    }

    /** The request as the SDK built it: the decrypted data, or the form itself. */
    private static JsonObject request(Map<String, String> p) {
        JsonObject request = new JsonObject();
        if (p.containsKey("data") && p.containsKey("symmetryKey")) {
            try {
                // some helpers URL-encode the data themselves before the form does
                String data = p.get("data").contains("%") ? java.net.URLDecoder.decode(p.get("data"), "UTF-8") : p.get("data");
                javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(p.get("symmetryKey").getBytes(StandardCharsets.UTF_8), "AES"));
                return JsonParser.parseString(new String(aes.doFinal(java.util.Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (Exception e) {
                return request;
            }
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            request.addProperty(e.getKey(), e.getValue());
        }
        return request;
    }

    private static JsonObject result(String code, String message, JsonObject data) {
        return obj("responseCode", code, "responseMsg", message, "responseData", data);
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The payment of payOrderId, or a new one for the orders named in orderInfo (k=v&... with orders=...). */
    private static JsonObject payment(JsonObject request) {
        JsonObject db = BackendStandIn.db;
        if (!db.has("payments")) {
            db.add("payments", new JsonArray());
        }
        JsonArray payments = db.getAsJsonArray("payments");
        if (!text(request, "payOrderId").isEmpty()) {
            return byKey(payments, "payOrderId", text(request, "payOrderId"));
        }
        JsonArray orders = new JsonArray();
        long fen = 0;
        for (String pair : text(request, "orderInfo").split("&")) {
            if (!pair.startsWith("orders=")) {
                continue;
            }
            for (String orderNo : pair.substring(7).split("[^0-9]+")) {
                JsonObject order = byKey(db.getAsJsonArray("orders"), "orderNo", orderNo);
                if (order == null || !"pay".equals(order.get("state").getAsString())
                        || !order.get("buyer").getAsString().equals(user().get("userCode").getAsString())) {
                    continue;
                }
                orders.add(orderNo);
                for (JsonElement item : order.getAsJsonArray("items")) {
                    fen += Math.round(item.getAsJsonObject().get("price").getAsDouble() * 100) * item.getAsJsonObject().get("quantity").getAsInt();
                }
            }
        }
        if (orders.size() == 0) {
            return null;
        }
        for (JsonElement e : payments) {
            if (e.getAsJsonObject().get("orders").equals(orders) && "UNPAID".equals(e.getAsJsonObject().get("state").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        JsonObject payment = obj("payOrderId", "PAY" + (payments.size() + 1001), "orders", orders, "amount", fen, "state", "UNPAID");
        payments.add(payment);
        return payment;
    }

    /** The cashier of a payment: the order, the ways to pay (account balance, the company's bank card), no certificate. */
    private static JsonElement cashier(JsonObject request) {
        JsonObject payment = payment(request);
        if (payment == null) {
            return result("2002", "the order is not waiting for payment", new JsonObject());
        }
        JsonObject firstOrder = byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", payment.getAsJsonArray("orders").get(0).getAsString());
        String goods = product(firstOrder.getAsJsonArray("items").get(0).getAsJsonObject().get("partNumber").getAsString()).get("cmmdtyName").getAsString();
        StringBuilder orderNos = new StringBuilder();
        for (JsonElement e : payment.getAsJsonArray("orders")) {
            orderNos.append(orderNos.length() > 0 ? "," : "").append(e.getAsString());
        }
        JsonArray modes = new JsonArray();
        modes.add(obj("payTypeCode", "EPP_BALANCE", "payTypeName", "Account balance", "payModeKey", "balance", "isUsable", false,
                "canInstallment", false, "supportQuickPayInstallment", false, "installments", new JsonArray()));
        return cashierOf(payment, "01", orderNos.toString(), goods, modes);
    }

    /** The cashier's answer for a payment: its amount and the ways given, then the company's bank card. */
    private static JsonElement cashierOf(JsonObject payment, String orderType, String orderNos, String goods, JsonArray modes) {
        JsonObject invoice = BackendStandIn.db.getAsJsonObject("company").getAsJsonObject("invoice");
        String account = invoice.get("elecRegAccount").getAsString();
        modes.add(obj("payTypeCode", "EPP_QUICKPAY", "payTypeName", invoice.get("elecRegBank").getAsString() + " ****" + account.substring(account.length() - 4),
                "payModeKey", "quick-" + account.substring(account.length() - 4), "isUsable", true,
                "canInstallment", false, "supportQuickPayInstallment", false, "installments", new JsonArray()));
        String amount = String.valueOf(payment.get("amount").getAsLong());
        return result("0000", "", obj("orderInfo", obj("payOrderId", payment.get("payOrderId").getAsString(), "orderType", orderType,
                "merchantOrderIds", orderNos, "finalPayAmount", amount, "totalFee", amount, "orderAmount", amount, "goodsName", goods),
                "payModeStamp", modes, "security", obj("needCert", false, "cerSeirlNumberList", new JsonArray(),
                        "fingerprint", account().get("fingerprintPay").getAsBoolean(), "ifaaServerResponse", ""), "simplePass", simplePass(),
                "accountInfo", obj("userAlias", user().get("phone").getAsString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"))));
    }

    /**
     * A recharge of the user's pay account: orderInfo (k=v&...) names the amount in fen (totalFee), a
     * whole number above 0 and at most the single recharge limit (depositMaxFen); paid by bank card only.
     */
    private static JsonElement deposit(JsonObject request) {
        String fen = "";
        for (String pair : text(request, "orderInfo").split("&")) {
            fen = pair.startsWith("totalFee=") ? pair.substring(9) : fen;
        }
        // a new pay account stays frozen for recharges until its identity details (nine elements) are complete
        if (!account().get("nineElements").getAsBoolean()) {
            JsonObject guide = obj("nineElementGuideUrl", "https://mpay.example/epps-pwg/nineElementGuide.htm?userNo=" + user().get("userCode").getAsString());
            return result("1765", "Complete your account's identity details before you recharge it", guide);
        }
        long max = BackendStandIn.db.get("depositMaxFen").getAsLong();
        if (!fen.matches("\\d{1,12}") || Long.parseLong(fen) <= 0 || Long.parseLong(fen) > max) {
            return result("3001", "The recharge amount must be between 0.01 and " + (max / 100) + ".00", new JsonObject());
        }
        payment(new JsonObject());
        JsonArray payments = BackendStandIn.db.getAsJsonArray("payments");
        JsonObject payment = obj("payOrderId", "DEP" + (payments.size() + 1001), "orders", new JsonArray(), "amount", Long.parseLong(fen), "state", "UNPAID");
        payments.add(payment);
        return cashierOf(payment, "02", "", "Account recharge", new JsonArray());
    }

    /** A new bank card for a payment: the number's first digits must be a known bank's (cardBins) and it must pass the Luhn check. */
    private static JsonElement cardBin(JsonObject request) {
        String card = text(request, "cardNum");
        if (payment(request) == null) {
            return result("2002", "no such payment", new JsonObject());
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("cardBins")) {
            JsonObject bin = e.getAsJsonObject();
            if (card.startsWith(bin.get("bin").getAsString()) && sum % 10 == 0) {
                return result("0000", "", obj("quickAuthId", "QA-" + bin.get("bin").getAsString() + "-" + card.substring(card.length() - 4),
                        "bankName", bin.get("bankName").getAsString(), "cardType", bin.get("cardType").getAsString()));
            }
        }
        return result("3002", "This card is not supported: check the card number", new JsonObject());
    }

    /** The SMS code of a payment goes to the signed-in user's phone (none is sent here); the slider check passes. */
    private static JsonElement sms(String path, JsonObject request) {
        JsonObject payment = payment(request);
        if (payment == null) {
            return result("2002", "no such payment", new JsonObject());
        }
        String payOrderId = payment.get("payOrderId").getAsString();
        if ("verifySliderTicket".equals(path)) {
            return result("0000", "", obj("payOrderId", payOrderId));
        }
        return result("0000", "", obj("payOrderId", payOrderId, "smsType", "1", "uuidStr", "sms-" + payOrderId,
                "smsInfo", obj("sendSmsStatus", true, "hidePhone", user().get("phone").getAsString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"),
                        "paySerialNum", payOrderId, "smsSessionId", "sms-" + payOrderId, "smsValidateType", "1")));
    }

    /** A payment ends unpaid; only with the answer "0000" set by a test are its orders paid (then waiting for delivery). */
    private static JsonElement pay(JsonObject request) {
        JsonObject payment = payment(request);
        if (payment == null) {
            return result("2002", "no such payment", new JsonObject());
        }
        String answer;
        synchronized (CashierAnswers.class) {
            answer = sPaymentAnswer;
        }
        JsonObject data = obj("payOrderId", payment.get("payOrderId").getAsString(), "finalPayAmount", String.valueOf(payment.get("amount").getAsLong()));
        if (!"0000".equals(answer)) {
            return result(answer, "The payment was not made: the order stays unpaid", data);
        }
        payment.addProperty("state", "PAID");
        for (JsonElement orderNo : payment.getAsJsonArray("orders")) {
            JsonObject order = byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", orderNo.getAsString());
            if ("pay".equals(order.get("state").getAsString())) {
                order.addProperty("state", "receive");
            }
        }
        data.addProperty("paySuccessUrl", "");
        // after a payment the user is led to what the pay account has not opened: password-free pay, then fingerprint pay
        if (!account().get("singleClickPay").getAsBoolean()) {
            data.add("leadInfo", obj("leadType", "OPEN_SCP"));
            data.add("singleClickPayLeadInfo", obj("leadType", "OPEN_SCP", "scpGuideMsg", "Pay small amounts without the pay password",
                    "scpProtocolName", "Password-free payment agreement", "singleClickPaySerialNo", "SCP-" + payment.get("payOrderId").getAsString()));
        } else if (!account().get("fingerprintPay").getAsBoolean()) {
            data.add("leadInfo", obj("leadType", "FINGER_PRINT"));
        }
        return result("0000", "", data);
    }

    /** The user's pay account: whether password-free (single-click) and fingerprint pay are open. */
    private static JsonObject account() {
        return BackendStandIn.db.getAsJsonObject("payAccount");
    }

    /** The pay password's kind: "1" six digits, "2" any other; null when the user has none. */
    private static String simplePass() {
        JsonElement password = BackendStandIn.db.getAsJsonObject("payPassword").get("password");
        return password == null || password.getAsString().isEmpty() ? null : password.getAsString().matches("\\d{6}") ? "1" : "2";
    }

    /** Whether the password the SDK sent (MD5 hex, or AES with the request's session key) is the user's pay password. */
    private static boolean passwordMatches(String sent, String symmetryKey) {
        String password = BackendStandIn.db.getAsJsonObject("payPassword").get("password").getAsString();
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            if (String.format("%032x", new java.math.BigInteger(1, md5)).equalsIgnoreCase(sent)) {
                return true;
            }
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(symmetryKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return password.equals(new String(aes.doFinal(java.util.Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A try of the pay password at the cashier, counted with the pay password's other tries
     * (ShopAnswers.payPasswordTry): null when it passes, else why not, with the tries left before the wait or lock.
     */
    private static String passwordRefused(String sent, String symmetryKey) {
        JsonObject pay = BackendStandIn.db.getAsJsonObject("payPassword");
        if (ShopAnswers.payPasswordTry(pay, passwordMatches(sent, symmetryKey))) {
            return null;
        }
        int count = pay.get("errorCount").getAsInt();
        switch (ShopAnswers.triesStatus(pay)) {
            case 2:
                return "The pay password is locked after ten wrong tries: answer the security question to unlock it";
            case 1:
                return "Too many wrong tries: try again in " + (ShopAnswers.waitLeft(pay) + 59999) / 60000 + " minutes";
            default:
                return "Wrong pay password: " + ((count < 5 ? 5 : 10) - count) + " tries left";
        }
    }

    /**
     * The face check that the pay company's risk check asks of the pay account before an SMS-checked
     * payment (payAccount.faceCheck): "first" its first face check, "failed" again after its last one
     * failed, "antiFraud" a payment that looks asked for by a fraudster, paid only after a face check.
     * Null when none is asked, or when the payment comes with a passed face check (faceVerifyToken).
     */
    private static JsonElement faceCheck(JsonObject request) {
        String face = text(account(), "faceCheck");
        JsonObject payment = payment(request);
        if (face.isEmpty() || payment == null || !text(request, "faceVerifyToken").isEmpty()) {
            return null;
        }
        String payOrderId = payment.get("payOrderId").getAsString();
        JsonObject data = obj("payOrderId", payOrderId, "validateFaceElement", obj("serialNo", "FACE-" + payOrderId,
                "userNo", user().get("userCode").getAsString(), "validateFaceStatus", "failed".equals(face) ? "0" : "",
                "firstValidateFaceFlag", "first".equals(face) ? "1" : "0"));
        if ("antiFraud".equals(face)) {
            data.addProperty("needCsiAntiFraudAndFace", true);
            data.addProperty("csiAntiFraudAndFaceMsg", "This payment looks like one a fraudster asks for: verify your face to go on");
        }
        return result("0000", "", data);
    }

    /** A payment with the pay password: a bank card's payment goes on to its SMS check, any other is paid (or not) at once. */
    private static JsonElement pwdPay(JsonObject request, String symmetryKey) {
        JsonObject payment = payment(request);
        if (payment == null) {
            return result("2002", "no such payment", new JsonObject());
        }
        // a fingerprint check the device passed stands in for the password once fingerprint pay is open
        boolean finger = account().get("fingerprintPay").getAsBoolean() && !text(request, "ifaaMessage").isEmpty();
        String refused = finger ? null : passwordRefused(text(request, "payPwd"), symmetryKey);
        if (refused != null) {
            return result("3102", refused, new JsonObject());
        }
        if (!"EPP_QUICKPAY".equals(text(request, "payTypeCode"))) {
            return pay(request);
        }
        JsonObject sms = ((JsonObject) sms("sendSms", request)).getAsJsonObject("responseData");
        sms.addProperty("needPaySms", true);
        return result("0000", "", sms);
    }
}
