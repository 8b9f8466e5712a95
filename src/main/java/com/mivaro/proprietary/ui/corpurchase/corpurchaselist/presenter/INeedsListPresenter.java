package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.presenter;

/**
 * Description : 输出逻辑层
 */
public interface INeedsListPresenter {

    /**
     * 创建需求
     */
    void createNeeds();
}
