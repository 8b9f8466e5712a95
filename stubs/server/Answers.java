/*
 * Part of the backend stand-in (see BackendStandIn): the answers to the app's requests, one method
 * per family of services, read from and written to the data set (data.json). "paths" in the data
 * set names the service behind each path the app calls; "answers" holds the fixed answers of the
 * services that show configuration only.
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
        JsonElement service = db.getAsJsonObject("paths").get(path);
        String name = service == null ? path : service.getAsString();
        switch (name) {
            case "login":
                return login(p, ex);
            case "cart":
                return cart();
            case "cartNum":
                return obj("isSuccess", true, "number", cartCount());
            case "addCart":
                return addCart(p);
            case "updateCartItem":
                return updateCartItem(p);
            case "selectCartItems":
                for (String id : p.getOrDefault("itemIds", "").split(",")) {
                    JsonObject item = byKey(db.getAsJsonArray("cart"), "itemNo", id);
                    if (item != null) {
                        item.addProperty("isSelected", Integer.parseInt(p.getOrDefault("isSelected", "1")));
                    }
                }
                return obj("isSuccess", true);
            case "deleteCartItems":
                for (String id : p.getOrDefault("itemIds", "").split(",")) {
                    JsonObject item = byKey(db.getAsJsonArray("cart"), "itemNo", id);
                    db.getAsJsonArray("cart").remove(item);
                }
                return obj("isSuccess", true);
            case "categories":
                return obj("isSuccess", true, "categories", db.get("categories").deepCopy());
            default:
                JsonElement fixed = db.getAsJsonObject("answers").get(name);
                return fixed == null ? null : fixed.deepCopy();
        }
    }

    /**
     * Passport sign-in: the test user of the data set with its password (sent RSA-encrypted as
     * password2), or, with no user name, the session cookie of an earlier sign-in.
     */
    private static JsonElement login(Map<String, String> p, HttpExchange ex) {
        JsonObject user = BackendStandIn.db.getAsJsonObject("user");
        String session = "standin_session=" + user.get("userCode").getAsString();
        String name = p.get("username");
        if (name == null) {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            return cookie != null && cookie.contains(session) ? loggedIn(ex, session, user) : obj("isSuccess", false, "errorCode", "needVerifyCode");
        }
        if (!name.equals(user.get("account").getAsString())) {
            return obj("isSuccess", false, "errorCode", "E4700456");
        }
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

    static JsonObject product(String partNumber) {
        return byKey(BackendStandIn.db.getAsJsonArray("products"), "partNumber", partNumber);
    }

    private static int cartCount() {
        int n = 0;
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("cart")) {
            n += e.getAsJsonObject().get("quantity").getAsInt();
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
            return obj("isSuccess", false, "errorMsg", "item not in cart");
        }
        int quantity = Integer.parseInt(p.get("quantity"));
        int stock = product(item.get("partNumber").getAsString()).get("stock").getAsInt();
        if (quantity > stock) {
            return obj("isSuccess", false, "errorCode", "RETURN_INVENTORY_CODE", "inventoryNum", stock);
        }
        item.addProperty("quantity", quantity);
        return obj("isSuccess", true);
    }

    /** The cart grouped by supplier, each line with its product's name, price and stock. */
    private static JsonElement cart() {
        JsonObject db = BackendStandIn.db;
        JsonArray shops = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(item.get("partNumber").getAsString());
            JsonObject shop = byKey(shops, "supplierCode", product.get("supplierCode").getAsString());
            if (shop == null) {
                shop = obj("supplierCode", product.get("supplierCode").getAsString(), "supplierName",
                        product.get("supplierName").getAsString(), "productList", new JsonArray());
                shops.add(shop);
            }
            int quantity = item.get("quantity").getAsInt();
            double price = product.get("price").getAsDouble();
            shop.getAsJsonArray("productList").add(obj("itemNo", item.get("itemNo").getAsInt(), "partNumber",
                    product.get("partNumber").getAsString(), "quantity", quantity, "isSelected", item.get("isSelected").getAsInt(),
                    "cmmdtyName", product.get("cmmdtyName").getAsString(), "webPrice", money(price), "snPrice", money(price),
                    "prdAmount", money(price * quantity), "supplierCode", product.get("supplierCode").getAsString(),
                    "supplierName", product.get("supplierName").getAsString(), "mainImageUrl", product.get("imageUrl").getAsString(),
                    "availableQty", String.valueOf(product.get("stock").getAsInt()), "stockStatus", product.get("stock").getAsInt() > 0 ? "1" : "0",
                    "itemStatus", obj("hasSource", product.get("stock").getAsInt() >= quantity), "startAmount", 1, "taxRate", "13%"));
        }
        return obj("isSuccess", true, "isEmpty", shops.size() == 0,
                "data", obj("custStatus", true, "emptyCart", shops.size() == 0, "successItems", shops));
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
