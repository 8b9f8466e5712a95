package com.mivaro.proprietary.ui.corpurchase.order.model;

import java.util.HashMap;

/**
 * 专卖店模块请求接口抽象类
 * 
 */
public interface ICorPurchaseCartModel {

  /**
   * 获取商品数据
   */
  public void getProductsFromNet(HashMap<String, String> params);

  /**
   * 立即去支付接口
   * @param params
   */
  public void goToBuyFromNet(HashMap<String, String> params);
}
