/*
 * Declares the main screen's back-end operations: version and hotfix checks, chat registration,
 * token fetch, favourites upload, cart, privacy, message and logout requests. Every method returns
 * void, so no caller gets a result from the call itself.
 */
package com.mivaro.proprietary.ui.main.model;

import java.util.HashMap;
import java.util.Map;

public interface IMainModel {

    void checkUpdateVersion();

    void registerYunXinChat(String appId, String appSecret);

    void fetchThirdToken();

    void uploadCollectInfo(String infos);

    void requestCartPermission(Map<String,String> params);

    void requestCartCount(Map<String,String> params);

    void requestPrivacySwitch();

    void checkHotfix();

    void requestCustManagerInfo(Map<String,String> params);

    void queryMsgTotalCountFromNet(HashMap<String, String> params);

    void queryCustSecretPolicyIsPromptFromNet();

    void setCustSecretPolicyFromNet(HashMap<String, String> params);

    void loginOut(HashMap<String, String> params);

    void queryAutoInvoiceRemark();

    void checkOverdueReq();
}
