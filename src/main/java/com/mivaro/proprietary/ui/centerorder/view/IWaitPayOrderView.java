/*
 * Single callback that shows a remittance number status with an account.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.view.BaseView;

public interface IWaitPayOrderView extends BaseView{
    void showRemitNumView(String remitNumStatus, String account);
}
