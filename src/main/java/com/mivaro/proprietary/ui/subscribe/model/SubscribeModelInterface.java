/*
 * Contract the subscribe presenter uses for the model: submitting a request, validating a phone
 * number, and asynchronously loading and saving the last number entered for each user.
 */
package com.mivaro.proprietary.ui.subscribe.model;

import com.mivaro.proprietary.ui.subscribe.presenter.SubscribePresenterInterface;

import java.util.Map;

public interface SubscribeModelInterface {

    void submit(Map<String, String> map);

    boolean isPhoneAvailable(String phoneNum);

    void searchLatestInputphoneNum(String user,SubscribePresenterInterface presenterInterface);

    void saveInputPhonenum(String loginUser,String inputPhone,SubscribePresenterInterface presenterInterface,int resourceID);

}
