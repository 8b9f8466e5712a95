/*
 * Base for the cart row holders: subclasses render one row through setData, reading a shared row
 * list at the given position. The adapters set the cart presenter before each setData call, and
 * CartAdapter sets the selection listener right after it. jumpToProductActivity gives subclasses
 * one way to open a product page that also records the click.
 */
package com.mivaro.proprietary.ui.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.cart.presenter.ICartPresenter;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import java.util.List;

/**
* <p><b>Description</b>: 购物车商品ViewHolder基类</p>
* 此基类持有购物车的Presenter引用，并声明抽象的setData方法
*/
public abstract class AbstractCartViewHolder extends RecyclerView.ViewHolder {

    /**
     * String codes kept for subclasses to compare against; this class does not read them.
     */
    protected static final String NO_SALE = "01";
    protected static final String UNDER_CARRIAGE = "05";
    protected static final String NO_PRD = "02";
    protected static final String NO_ENOUGH_RPD = "03";
    protected static final String NO_ENOUGH_DX_RPD = "06";

    /**
     * Static, so a single value is shared by the holders of every subclass; it starts at 0 and
     * this class never changes it.
     */
    public static long mTimeMill = 0;
    public ICartPresenter mCartPresenter;
    /**
     * Set by CartAdapter on each bind after setData; CartCommonlyAdapter does not set it.
     */
    public CartAdapter.TongZiMaSelectListener abstractOnSelectClickListener;

    public AbstractCartViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Implementations bind the row at position in cartList; CartAdapter passes a list of cart rows
     * followed by recommendation rows.
     */
    public abstract void setData(Context mContext, int position, List<CartBean> cartList);

    public void setmCartPresenter(ICartPresenter mCartPresenter){
        this.mCartPresenter = mCartPresenter;
    }

    /**
     * 统一跳转放方法
     */
    public void jumpToProductActivity(Context mContext, String code, String productCode) {
        // The click is recorded first with three string resources, then the intent is prepared.
        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_productdetail));
        Intent intent = new Intent();
        // FourPagerController receives the empty intent before the product and shop codes are
        // added as extras, and then the context starts it.
        FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", productCode);
        intent.putExtra("extra_shopcode", code);
        mContext.startActivity(intent);
    }

    /**
     * 暴露同子码回调出接口
     */
    public void setSelectListener(CartAdapter.TongZiMaSelectListener selectListener) {
        this.abstractOnSelectClickListener = selectListener;
    }
}
