/*
 * Declares the main screen's presenter operations: version, hotfix and overdue checks, logout,
 * permission and switch queries, message and cart counts, privacy-policy handling, and access to
 * its Handler.
 */
package com.mivaro.proprietary.ui.main.presenter;

import android.os.Handler;

public interface IMainPresenter {
    void checkUpdateVersion();

    void checkLocalCollect();

    void loginOut();

    Handler getHandler();

    void queryRolePermission();

    void getAssssSwitch();

    void getGrantSwitch();

    void fetchThirdToken();

    void queryAutoInvoiceRemark();

    void checkHotfix();

    void queryManageInfo();

    void queryMsgTotalCount();

    void queryCartNum();

    void setCustSecretPolicy(String version, boolean notFirst);

    void queryCustSecretPolicyIsPrompt();

    void checkOverdueImp();
}
