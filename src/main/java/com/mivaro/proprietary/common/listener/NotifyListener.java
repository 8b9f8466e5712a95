/*
 * Declares a single callback that hands an int to the implementer when page data changes.
 */
package com.mivaro.proprietary.common.listener;

/**
 * 提示页面数据更新界口，给购物车和提取码使用方便关联设置
 */
public interface NotifyListener {
    void updateType(int num);
}
