package com.mivaro.proprietary.ui.centerorder.fragment;

/**
 * Description:<订单数量监听>
 */
public interface OrderCountListener {
    /**
     * 向外部传递订单数量的变化
     *
     * @param count 订单数量
     */
    void sendValue(int count);
}
