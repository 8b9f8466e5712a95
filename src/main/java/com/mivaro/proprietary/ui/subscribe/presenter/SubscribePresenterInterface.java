/*
 * Presenter contract for the subscribe screen, covering submitting, watching input for button
 * state and validating phone numbers. It also receives callbacks from the model's load and save
 * tasks.
 */
package com.mivaro.proprietary.ui.subscribe.presenter;

import android.text.TextWatcher;

//处理用户交互
public interface SubscribePresenterInterface {

    void submitInfo(String state, String phone, String partNo, String invStatus,
                    String promotionPrice, String oriPrice, String productName, String type);


    void notifyHasInputNumber(String inputNum);

    void saveOver(int resourceId);

    TextWatcher getTextWatcher();

    void searchLatestPhoneNum();

    boolean judgePhoneNum(String phoneNum);
}
