/*
 * Part of the backend stand-in (see BackendStandIn): the secret keys of the sub-account batches
 * (set after a text-message code, checked, reset after a new code) and the files the account
 * screens download: a batch's account sheet for a right key, the buyer's order report. No text
 * messages are sent here: the code is the signed-in user's "smsCode" of the data set.
 */
package server;

import static server.Answers.byKey;
import static server.Answers.obj;
import static server.Answers.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountAnswers {

    private AccountAnswers() {
    }

    static JsonElement answer(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        JsonObject batch = byKey(db.getAsJsonArray("accountBatches"), "multiBatchNo", p.getOrDefault("multiBatchNo", ""));
        String key = batch == null ? "" : batch.get("secretKey").getAsString();
        switch (path) {
            case "getPhoneNumber":
                return obj("success", true, "phoneNumber", user().get("phone").getAsString());
            case "getValCode":
            case "getValCodeReset":
                // the code goes to the signed-in user's own phone only
                if (batch == null || !user().get("phone").getAsString().equals(p.get("phoneNumber"))) {
                    return obj("isSuccess", "0", "errorCode", "E002", "errorMsg", "the phone number is not the account's");
                }
                batch.addProperty("codeSent", true);
                return obj("isSuccess", "1");
            case "checkValCode":
            case "checkValCodeReset":
                if (batch == null || !batch.has("codeSent") || !user().get("smsCode").getAsString().equals(p.get("valCode"))) {
                    return obj("isSuccess", "0", "errorCode", "E003");
                }
                batch.remove("codeSent");
                batch.addProperty("codeChecked", true);
                return obj("isSuccess", "1");
            case "setSecretKey":
            case "resetSecretKey":
                // after a checked code; a reset gives the new key twice
                if (batch == null || !batch.has("codeChecked")) {
                    return obj("isSuccess", "0", "errorCode", "E004", "errorMsg", "check the text-message code first");
                }
                if ("resetSecretKey".equals(path) && !p.getOrDefault("secretKey", "").equals(p.get("reSecretKey"))) {
                    return obj("isSuccess", "0", "errorCode", "E005", "errorMsg", "the two keys differ");
                }
                batch.remove("codeChecked");
                batch.addProperty("secretKey", p.getOrDefault("secretKey", ""));
                batch.addProperty("verified", true);
                return obj("isSuccess", "1");
            case "checkSecretKey":
                if (batch == null) {
                    return obj("isSuccess", "0", "errorCode", "E001", "errorMsg", "no such batch");
                }
                boolean right = !key.isEmpty() && key.equals(p.get("secretKey"));
                return obj("isSuccess", "1", "verifyFlag", right ? "1" : "0", "multiBatchNo", p.get("multiBatchNo"), "secretKey", right ? key : "");
            case "secretKeyDownload":
                // the batch's accounts, for the right key only (else no file)
                if (key.isEmpty() || !key.equals(p.get("secretKey"))) {
                    return null;
                }
                JsonArray accounts = new JsonArray();
                for (int i = 1; i <= batch.get("accountNumber").getAsInt(); i++) {
                    accounts.add(obj("account", String.format("%s-%02d", batch.get("multiBatchNo").getAsString(), i), "secretKey", key));
                }
                return accounts;
            case "orderReport":
                // the report the Flutter page asks for, as a sheet of the buyer's orders
                JsonArray rows = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("orders")) {
                    if (Answers.mine(e.getAsJsonObject())) {
                        JsonObject order = Answers.orderBean(e.getAsJsonObject());
                        rows.add(obj("orderNo", order.get("orderNo").getAsString(), "createTime", order.get("createTime").getAsString(),
                                "totalPrice", order.get("totalPrice").getAsString()));
                    }
                }
                return rows;
            default:
                return null;
        }
    }
}
