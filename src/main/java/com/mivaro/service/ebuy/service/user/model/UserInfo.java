package com.mivaro.service.ebuy.service.user.model;

import org.json.JSONObject;

/**
 * The signed-in user as the member service returns it.
 */
public class UserInfo {

    public String custNum;
    public String logonId;
    public String logonIdTM;
    public String userName;
    public String nickName;
    public String partName;
    public String mobileNum;
    public String email;
    public String gender;
    public String headImageUrl;
    public String custLevelNum;

    /**
     * @param json    the user object of the answer; the member's fields are under memberBaseInfo
     * @param logonId the account name typed at sign-in, used when the answer has none
     */
    public UserInfo(JSONObject json, String logonId) {
        if (json.has("memberBaseInfo")) {
            json = json.optJSONObject("memberBaseInfo");
        }
        custNum = json.optString("custNum");
        this.logonId = json.optString("logonId", logonId);
        logonIdTM = json.optString("logonIdTM");
        userName = json.optString("userName");
        nickName = json.optString("nickName");
        partName = json.optString("partName");
        mobileNum = json.optString("mobileNum");
        email = json.optString("email");
        gender = json.optString("gender");
        headImageUrl = json.optString("headImageUrl");
        custLevelNum = json.optString("custLevelNum");
    }
}
