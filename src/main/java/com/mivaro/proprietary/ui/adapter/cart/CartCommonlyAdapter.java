/*
 * Shows commonly bought goods with the same holder factory as the cart, binding each holder with
 * the presenter and the list it was given. The first entry is treated as a title, so getItemCount
 * trims the goods after it to an even count of at most ten, the same rule CartAdapter applies to
 * its recommendation block.
 */
package com.mivaro.proprietary.ui.adapter.cart;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.ui.cart.presenter.ICartPresenter;

import java.util.List;

/**
* <p><b>Description</b>: 购物车常购商品Adapter</p>
* 用于显示购物车常购商品
*/
public class CartCommonlyAdapter extends RecyclerView.Adapter<AbstractCartViewHolder> {

    /**
     * Null until setCartPresenter is called; holders bound before then receive null.
     */
    private ICartPresenter mCartPresenter;

    private Context mContext;
    private List<CartBean> cartList;

    public CartCommonlyAdapter(Context mContext, List<CartBean> cartList) {
        this.mContext = mContext;
        this.cartList = cartList;
    }

    @Override
    public AbstractCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //使用相同的ItemViewHolder生成工厂来创建常购的ViewHolder
        AbstractCartViewHolder commonlyHolder = CartItemHolderFactory.getItemHolder(parent, viewType);
        if (commonlyHolder != null) {
            return commonlyHolder;
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(AbstractCartViewHolder holder, int position) {
        holder.setmCartPresenter(mCartPresenter);
        holder.setData(mContext, position, cartList);
    }

    @Override
    public int getItemCount() {
        if (null != cartList && !cartList.isEmpty()) {
            // A title with exactly one good shows nothing, and a list holding only the title gives
            // 1. Otherwise the title plus an even number of goods is kept: 13 entries give 11, 6
            // entries (5 goods) give 5, and 5 entries give 5.
            if (cartList.size() - 1 == 1) {
                return 0;
            } else {
                if (cartList.size() - 1 > 10) {
                    return 11;
                } else {
                    if((cartList.size() - 1) % 2 == 0){
                        return cartList.size();
                    }else{
                        return cartList.size() -1;
                    }

                }
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads cart types from the list as given; positions beyond the trimmed count are not
        // requested.
        return cartList.get(position).getCartType();
    }


    public void setCartPresenter(ICartPresenter cartPresenter) {
        this.mCartPresenter = cartPresenter;
    }

}
