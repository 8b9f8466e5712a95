package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model;

/**
 * Description : 输出model层数据
 */
public interface INeedsListModel {

    /**
     * 创建需求
     */
    void createNeeds();
}
