/*
 * Part of the backend stand-in (see BackendStandIn): the signed-in user's company information with
 * the user's own freeze state (a member frozen by the administrator, company.users frozenFlag), and
 * the privacy policy the operator may publish anew, which each user then has to agree to again, and the
 * login that a partner app hands over.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class LoginAnswers {

    private LoginAnswers() {
    }

    /** For tests only: the operator publishes a new privacy policy; the user is asked to agree again. */
    public static synchronized void publishPrivacyPolicy() {
        synchronized (BackendStandIn.class) {
            BackendStandIn.db.addProperty("secretPolicyAgreed", false);
        }
    }

    /** The signed-in user's freeze flag as the administrator set it ("0" when never frozen). */
    static String frozenFlag() {
        JsonObject me = Answers.userOf(Answers.user().get("userCode").getAsString());
        return me != null && me.has("frozenFlag") ? me.get("frozenFlag").getAsString() : "0";
    }

    /** The answer of a service of this family, or null for the other services. */
    static JsonElement answer(String path, Map<String, String> p) {
        if ("unionLogin".equals(path)) {
            // a login handed over by a partner app (the app has checked its extras): the test user, named by account
            JsonObject user = Answers.user();
            return user.get("account").getAsString().equals(p.get("username"))
                    ? Answers.obj("success", "true", "roleType", user.get("roleType").getAsString(), "isSuccess", true)
                    : Answers.obj("isSuccess", false, "errorCode", "E4700456");
        }
        if ("personalQueryCompanyInfo".equals(path)) {
            JsonObject info = BackendStandIn.db.getAsJsonObject("answers").getAsJsonObject(path).deepCopy();
            info.getAsJsonObject("comInfo").addProperty("frozenFlag", frozenFlag());
            // the signed-in user's own details (the main account's type 0 is level 1)
            JsonObject user = Answers.user();
            for (String[] key : new String[][]{{"userCode", "userCode"}, {"userAccount", "account"}, {"userMail", "email"}, {"userName", "userName"},
                    {"userNickName", "userName"}, {"orgCode", "orgCode"}}) {
                info.getAsJsonObject("comInfo").add(key[0], user.get(key[1]));
            }
            info.getAsJsonObject("comInfo").addProperty("userType", Answers.userType());
            info.getAsJsonObject("comInfo").addProperty("level", "0".equals(Answers.userType()) ? "1" : "2");
            return info;
        }
        return null;
    }
}
