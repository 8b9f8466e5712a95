/*
 * Part of the backend stand-in (see BackendStandIn): the app's update service. updateVersion offers the
 * newest version of the data set's "versions" when it is newer than the version the app sends
 * (appVersion), with its modules' introductions as the description (parts split by "#"), whether
 * it must be installed (upgradeStatus 1, "forced"; the launch asks only for those) and the address of its package, which this stand-in serves: a small zip made here (an APK is one), named
 * by the version. The backend's publishing of a new version is another party's step: tests call
 * publishVersion, as LoginAnswers.publishPrivacyPolicy stands for the operator.
 */
package server;

import static server.Answers.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class UpdateAnswers {

    private static final String PACKAGE = "zsapp-";

    private UpdateAnswers() {
    }

    /** For tests only: the backend publishes a new version of the app (released today), one to be installed before going on or not. */
    public static synchronized void publishVersion(String versionName, String introduce, boolean forced) {
        synchronized (BackendStandIn.class) {
            JsonArray modules = new JsonArray();
            modules.add(obj("id", "1", "versionTitle", versionName, "versionIntroduce", introduce, "imageUrlLeft", "", "imageUrlRight", ""));
            BackendStandIn.db.getAsJsonArray("versions").add(obj("versionName", versionName,
                    "releaseTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "modules", modules, "forced", forced));
        }
    }

    /** The answer of a service of this family, or null for the other services. */
    static JsonElement answer(String path, Map<String, String> p) {
        JsonObject newest = null;
        for (JsonElement e : BackendStandIn.db.getAsJsonArray("versions")) {
            String name = e.getAsJsonObject().get("versionName").getAsString();
            if (newest == null || newer(name, newest.get("versionName").getAsString())) {
                newest = e.getAsJsonObject();
            }
        }
        if ("updateVersion".equals(path)) {
            String current = p.getOrDefault("appVersion", "");
            boolean offer = newest != null && newer(newest.get("versionName").getAsString(), current);
            StringBuilder desc = new StringBuilder();
            for (JsonElement m : offer ? newest.getAsJsonArray("modules") : new JsonArray()) {
                desc.append(desc.length() > 0 ? "#" : "").append(m.getAsJsonObject().get("versionIntroduce").getAsString());
            }
            String version = offer ? newest.get("versionName").getAsString() : current;
            return obj("errorCode", "0", "data", obj("appVersion", version, "appDesc", desc.toString(),
                    "appUrl", offer ? "https://zs.shop.example/apk/" + PACKAGE + version + ".apk" : "", "upgradeStatus", offer && forced(newest) ? 1 : 0, "appPrivacy", ""));
        }
        if (path.startsWith(PACKAGE) && Answers.byKey(BackendStandIn.db.getAsJsonArray("versions"), "versionName", path.substring(PACKAGE.length())) != null) {
            return apk(path.substring(PACKAGE.length()));
        }
        return null;
    }

    /** A version that must be installed before the app goes on (upgradeStatus 1; else an update offered, 0 with its address). */
    private static boolean forced(JsonObject version) {
        return version.has("forced") && version.get("forced").getAsBoolean();
    }

    /** Whether version a (dotted numbers) is after version b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return u > v;
            }
        }
        return false;
    }

    /** The package of a version: a zip whose manifest names the version (sent as it is, see BackendStandIn.handle). */
    private static JsonElement apk(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nImplementation-Version: " + version + "\r\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new JsonPrimitive(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
    }
}
