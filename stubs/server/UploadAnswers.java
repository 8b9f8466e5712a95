/*
 * Part of the backend stand-in (see BackendStandIn): file uploads to an order (centerUpload from the
 * order centre's upload screen, uploadFile with an order number). The multipart body's file part
 * comes as the part's file name ("file") and its length ("fileSize"); the file is kept on the order
 * in data.json's "orders" under "uploadFiles" (fileName, filePath), which the order's bean carries.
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
        if (!"centerUpload".equals(path) && !"uploadFile".equals(path)) {
            return null;
        }
        String name = p.getOrDefault("file", "");
        JsonObject order = byKey(BackendStandIn.db.getAsJsonArray("orders"), "orderNo", p.getOrDefault("gcOrderNo", ""));
        if (name.isEmpty() || ("centerUpload".equals(path) && order == null)) {
            return obj("status", "error", "message", name.isEmpty() ? "no file" : "no such order");
        }
        JsonArray files = order == null ? new JsonArray() : order.has("uploadFiles") ? order.getAsJsonArray("uploadFiles") : new JsonArray();
        // stored name: a 32-character hash of the order, then the upload's number, then the extension
        byte[] order32 = p.getOrDefault("gcOrderNo", "").getBytes(StandardCharsets.UTF_8);
        String stored = "/files/" + UUID.nameUUIDFromBytes(order32).toString().replace("-", "") + String.format("%06d", files.size() + 1)
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        if (order != null) {
            files.add(obj("fileName", name, "filePath", stored, "fileSize", p.getOrDefault("fileSize", "0")));
            order.add("uploadFiles", files);
        }
        return obj("status", "success", "orginalName", name, "uploadFilePath", stored);
    }

    /** The order's bean with the files uploaded to the order. */
    static JsonObject withFiles(JsonObject order, JsonObject bean) {
        bean.add("uploadFiles", order.has("uploadFiles") ? order.get("uploadFiles").deepCopy() : new JsonArray());
        return bean;
    }
}
