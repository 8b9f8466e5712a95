/*
 * Wraps a guess-you-like result: an int purchaseAuth value, 0 until set, and the list of
 * HomeGuessLikeBean items. toString prints the list through the list's own toString, so each item
 * shows its fields, or prints null when no list was set.
 */
package com.mivaro.proprietary.common.model.home;

import java.util.List;

/**
 * Description: 猜你喜欢商品列表
 * 
 */

public class HomeGuessLikeListBean {
    private int purchaseAuth ;
    private List<HomeGuessLikeBean> recommendList ;

    public int getPurchaseAuth() {
        return purchaseAuth;
    }

    public void setPurchaseAuth(int purchaseAuth) {
        this.purchaseAuth = purchaseAuth;
    }

    public List<HomeGuessLikeBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HomeGuessLikeBean> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public String toString() {
        return "HomeGuessLikeListBean{" +
                "purchaseAuth=" + purchaseAuth +
                ", recommendList=" + recommendList +
                '}';
    }
}
