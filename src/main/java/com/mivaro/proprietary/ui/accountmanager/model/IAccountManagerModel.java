/*
 * Declares the network calls the presenter can ask of the account-manager model. Every method
 * returns void and takes either a map of string parameters or plain batch and key strings, so any
 * result has to come back some other way, such as through the Handler the implementation is given.
 */
package com.mivaro.proprietary.ui.accountmanager.model;

import java.util.HashMap;

public interface IAccountManagerModel {

    void queryAccountListFromNet(HashMap<String, String> optionsMap);

    void toCheckStatusFromNet(HashMap<String, String> optionsMap, boolean isShare, String batchNo);

    void getValCodeFromNet(HashMap<String, String> optionsMap);

    void checkValCodeFromNet(HashMap<String, String> optionsMap);

    void setSecretKeyFromNet(HashMap<String, String> optionsMap);

    void checkSecretKeyFromNet(HashMap<String, String> optionsMap);

    void deleteBatch(HashMap<String, String> optionsMap);

    void downSecretKeyFromNet(String secretKey, String batchNo);

    void getPhoneNumberFromNet(String batchNo);

    void getResetValCodeFromNet(HashMap<String, String> optionsMap);

    void resetSecretKeyFromNet(HashMap<String, String> optionsMap);

    void checkResetValCodeFromNet(HashMap<String, String> optionsMap);
}
