/*
 * View contract: returnToSubmitOrder is called after a successful phone-number save.
 */
package com.mivaro.proprietary.ui.order.view;

import com.mivaro.proprietary.common.view.BaseView;

/**
 * 联系人手机号设置View接口
 *
 */

public interface ISettingPhoneNumView extends BaseView {

    void returnToSubmitOrder();
}
