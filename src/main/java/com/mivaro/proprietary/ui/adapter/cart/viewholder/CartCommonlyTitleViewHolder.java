/*
 * Header row of the frequently bought section: it has no views to bind, so setData does nothing
 * and the inflated layout shows unchanged.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.content.Context;
import android.view.View;

import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;

import java.util.List;

/**
 * 常购商品标题
 */

public class CartCommonlyTitleViewHolder extends AbstractCartViewHolder {
    public CartCommonlyTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Context context, int postion, List<CartBean> items) {
    }

}
