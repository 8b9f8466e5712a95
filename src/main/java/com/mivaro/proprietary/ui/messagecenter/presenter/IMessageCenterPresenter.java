package com.mivaro.proprietary.ui.messagecenter.presenter;

/**
 * 消息中心presenter接口
 *
 */
public interface IMessageCenterPresenter {
    /**
     * 获取消息中心消息
     * @param totalCount 当前系统消息总数
     */
    void getMessageCenter(String totalCount);

}
