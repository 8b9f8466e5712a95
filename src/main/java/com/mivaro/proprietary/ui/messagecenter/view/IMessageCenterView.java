/*
 * View contract for the message center: showMessageData receives the fetched bean, or null when
 * fetching failed.
 */
package com.mivaro.proprietary.ui.messagecenter.view;

import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IMessageCenterView extends BaseView {
    /**
     * 展示消息中心
     * @param messageCenterBean 消息中心消息
     */
    void showMessageData(MessageCenterBean messageCenterBean);
}
