/*
 * Declares the four requests the wish presenter can make. All of them are void, so results reach
 * callers by another route, such as the handler CreateWishModelImpl posts to.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import java.util.Map;

public interface ICreateWishModel {
    /**
     * 新建心愿单
     */
    void submitWish(Map<String, String> params);

    /**
     * 查询产品信息通过货号
     */
    void queryProductInfoBYCode(Map<String, String> params);


    /**
     * 查询用户手机号
     */
    void queryUserPhone();

    /**
     * 提交预订单列表
     */
    void submitBatchWillOrderFromNet(String stringBean);
}
