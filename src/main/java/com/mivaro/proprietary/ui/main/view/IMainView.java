/*
 * Callbacks the main screen's presenter uses to update its view: unread message count, the
 * version-update prompt and privacy-policy state.
 */
package com.mivaro.proprietary.ui.main.view;

import com.mivaro.proprietary.common.view.BaseView;

public interface IMainView extends BaseView {

    void updateMsgCount(int totalCount);

    /**
     * 版本更新
     */
    void showVersionUpdate();

    /**
     * 是否弹出隐私政策
     */
    void showPrivacy(boolean notFirst, boolean isAgreePrivacy);

    void agreePrivacy(boolean isAgreePrivacy);
}
