/*
 * Declares the callbacks, on top of BaseView, that an account-manager screen implements. Several
 * report an outcome as a success flag plus an error message, two pass only a flag, and others hand
 * over a bean, an error message, or (for showValCodeView) a phone number and batch number.
 */
package com.mivaro.proprietary.ui.accountmanager.view;

import com.mivaro.proprietary.common.model.accountmanager.AccouCheckSecretBean;
import com.mivaro.proprietary.common.model.accountmanager.AccountListBean;
import com.mivaro.proprietary.common.model.accountmanager.GetPhoneNumberBean;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * Description : 账户管理 view接口类
 * <p>
 */
public interface IAccountManagerView extends BaseView{

    void showAccountListView(AccountListBean.DataBean data);

    void checkSecretKeySuccessView(AccouCheckSecretBean secretKey);

    void checkSecretKeyFailureView(String errorMessage);

    void downloadSecretView(boolean isSuccess, String errorMessage);

    void setSecretKeyView(boolean isSuccess, String errorMessage);

    void resetSecretKeyView(boolean isSuccess, String errorMessage);

    void checkValCodeView(boolean isSuccess);

    void deleteBatchView(boolean isSuccess, String errorMessage);

    void getPhoneNumberView(GetPhoneNumberBean phoneNumber);

    void showValCodeView(String phone, String batchNo);

    void checkResetValCodeView(boolean isSuccess);

    void showEmptyView(String errorMessage);

    void showProcessingView();

    void onDeleteOrShareItem(boolean isSuccess, String errorMessage);

}
