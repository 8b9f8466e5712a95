/*
 * Callbacks the presenter's handler invokes on the screen. A message is dropped when getActivity
 * or getContext returns null, and showProductInfo receives null when a lookup fails.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import android.content.Context;

import com.mivaro.proprietary.common.model.wish.WishProductDto;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public interface ICreateWishView {
    /**
     * 返回上下文
     */
    Context getContext();

    /**
     * 返回当前Activity
     */
    BaseAppcompatActivity getActivity();


    /**
     * 显示用户手机号
     */
    void showUserPhone(String phone);

    /**
     * 创建成功
     */
    void createSuccess();

    /**
     * 显示商品信息
     */
    void showProductInfo(WishProductDto wishProductInfo);

}
