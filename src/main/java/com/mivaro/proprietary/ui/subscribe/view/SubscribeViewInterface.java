/*
 * Callbacks the presenter uses to update the subscribe screen after submits, typing and loading.
 */
package com.mivaro.proprietary.ui.subscribe.view;

//处理ui事件及数据更新
public interface SubscribeViewInterface {

    void subscribeOver(boolean isSuccess, int resourceID);

    void changeSubmitAlpha(boolean isClick, float alpha);

    void showLatestPhonenum(String inputNum);

    void updateFavorLayout();
}
