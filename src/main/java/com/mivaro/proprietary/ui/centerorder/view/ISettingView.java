/*
 * Callbacks for a settings screen. They cover payment-password configuration, messages with a
 * contact, a binding dialog with separate left and right visibility values, and navigation to
 * phone settings with binding data. Prompts, exit, and a progress bar with its network-finished
 * state are also part of it.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import android.widget.ProgressBar;

import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.view.BaseView;

public interface ISettingView extends BaseView {
    void showPaypswdConfig(PayPswdConfigDto configDto);

    void showSendMessageWithContact(String message,String recipient);

    void showBindingDialog(String title, String content, int leftVis, int rightVis);

    void jumpToSettingPhone(UserBindingDto userBindingDto);

    void showPromotDialog(String message,boolean showOption);

    void exitSuccess();

    ProgressBar getProgressBar();

    void showFinishedNet();
}
