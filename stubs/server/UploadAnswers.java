/*
 * Part of the backend stand-in (see BackendStandIn): file uploads to an order (centerUpload from the
 * order centre's upload screen, uploadFile with an order number). The multipart body's file part
 * comes as the part's file name ("file") and its length ("fileSize"); the file is kept on the order
 * in data.json's "orders" under "uploadFiles" (fileName, filePath), which the order's bean carries.
 * Files attached on the order form (uploadFileCartTwo) are kept for the form and listed (queryCartTwoFiles).
 */
package server;

import static server.Answers.byKey;
import static server.Answers.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

final class UploadAnswers {

    private UploadAnswers() {
    }

    static JsonElement answer(String path, Map<String, String> p) {
        if ("uploadFileCartTwo".equals(path) || "queryCartTwoFiles".equals(path)) {
            return orderForm(path, p);
        }
        if (!"centerUpload".equals(path) && !"uploadFile".equals(path)) {
            return null;
        }
        String name = p.getOrDefault("file", "");
        JsonObject order = byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
        if (name.isEmpty() || ("centerUpload".equals(path) && order == null)) {
            return obj("status", "error", "message", name.isEmpty() ? "no file" : "no such order");
        }
        JsonArray files = order == null ? new JsonArray() : order.has("uploadFiles") ? order.getAsJsonArray("uploadFiles") : new JsonArray();
        String stored = stored(p.getOrDefault("gcOrderNo", ""), files.size() + 1, name);
        if (order != null) {
            files.add(obj("fileName", name, "filePath", stored, "fileSize", p.getOrDefault("fileSize", "0")));
            order.add("uploadFiles", files);
        }
        return obj("status", "success", "orginalName", name, "uploadFilePath", stored);
    }

    /**
     * The files attached on the order form before the order is placed (uploadFileCartTwo), kept in
     * data.json's "orderFormFiles" (fileName, filePath, custNo) and listed by queryCartTwoFiles.
     */
    private static JsonElement orderForm(String path, Map<String, String> p) {
        JsonObject db = BackendStandIn.db;
        if (!db.has("orderFormFiles")) {
            db.add("orderFormFiles", new JsonArray());
        }
        JsonArray files = db.getAsJsonArray("orderFormFiles");
        String custNo = Answers.user().get("userCode").getAsString();
        if ("queryCartTwoFiles".equals(path)) {
            return obj("status", "success", "cartTwoFiles", files.deepCopy());
        }
        String name = p.getOrDefault("file", "");
        if (name.isEmpty()) {
            return obj("status", "error", "message", "no file");
        }
        String stored = stored(custNo, files.size() + 1, name);
        files.add(obj("fileName", name, "filePath", stored, "custNo", custNo, "num", files.size() + 1));
        return obj("status", "success", "orginalName", name, "uploadFilePath", stored);
    }

    /** The files the user attached on the order form, taken off it for the order placed from it. */
    static JsonArray takeFormFiles() {
        JsonArray taken = new JsonArray();
        JsonArray files = BackendStandIn.db.has("orderFormFiles") ? BackendStandIn.db.getAsJsonArray("orderFormFiles") : new JsonArray();
        for (JsonElement e : files.deepCopy()) {
            if (e.getAsJsonObject().get("custNo").getAsString().equals(Answers.user().get("userCode").getAsString())) {
                taken.add(obj("fileName", e.getAsJsonObject().get("fileName").getAsString(), "filePath", e.getAsJsonObject().get("filePath").getAsString()));
                files.remove(e);
            }
        }
        return taken;
    }

    /** A stored file's name: a 32-character hash of its owner, then the upload's number, then the extension. */
    private static String stored(String owner, int number, String name) {
        return "/files/" + UUID.nameUUIDFromBytes(owner.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")
                + String.format("%06d", number) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
    }

    /** The order's bean with the files uploaded to the order. */
    static JsonObject withFiles(JsonObject order, JsonObject bean) {
        bean.add("uploadFiles", order.has("uploadFiles") ? order.get("uploadFiles").deepCopy() : new JsonArray());
        return bean;
    }
}
