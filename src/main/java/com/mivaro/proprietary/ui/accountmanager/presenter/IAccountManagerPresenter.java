/*
 * Lists the actions the account-manager view can trigger. Each takes plain values such as a batch
 * number, phone number, code or key, returns nothing, and leaves the result to be delivered back
 * to the view later.
 */
package com.mivaro.proprietary.ui.accountmanager.presenter;

public interface IAccountManagerPresenter {

    void queryAccountList(int pageSize, int pageNumber);

    void toCheckStatus(String batchNo, boolean isShare);

    void getValCode(String phoneNumber, String batchNo);

    void checkValCode(String phoneNumber, String batchNo, String valCode);

    void setSecretKey(String password, String batchNo);

    void checkSecretKey(String password, String batchNo);

    void deleteBatch(String batchNo);

    void downSecretKey(String secretKey, String batchNo);

    void getPhoneNumber(String batchNo);

    void getResetValCode(String phoneNumber, String batchNo);

    void resetSecretKey(String secretKey, String reSecretKey, String batchNo);

    void checkResetValCode(String phoneNumber, String batchNo, String valCode);
}
