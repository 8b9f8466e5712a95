/*
 * Binds one frequently bought product row in the cart list. setData casts the row's CartBean
 * payload to a CommonlyGoods.GoodsBean, loads its picture, shows the title with a theme-dependent
 * icon and shows the formatted price with its last three characters drawn smaller. Each bind
 * installs two click listeners. The add-to-cart icon records a click event and passes the product,
 * shop and supplier codes to the inherited mCartPresenter. The whole row records a different event
 * and opens the detail page through FourPagerController.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import java.util.List;

/**
 * 常购商品
 */

public class CartCommonlyGoodsViewHolder extends AbstractCartViewHolder {
    private TextView commdtyTv;
    private SimpleDraweeView picture;
    private TextView priceTv;
    private ImageView addCartIv;
    private LinearLayout commonlyLlyt;

    public CartCommonlyGoodsViewHolder(View itemView) {
        super(itemView);
        commonlyLlyt = itemView.findViewById(R.id.commonly_llyt);
        picture = itemView.findViewById(R.id.one_pic);
        commdtyTv = itemView.findViewById(R.id.commdty_tv);
        priceTv = itemView.findViewById(R.id.price_tv);
        // The typeface is set once here because the same TextView is reused on every bind.
        priceTv.setTypeface(StringUtils.getDinTypeface());
        addCartIv = itemView.findViewById(R.id.add_cart_iv);
    }

    @Override
    public void setData(final Context context, int position, List<CartBean> items) {
        // The cast holds only if the adapter sends CommonlyGoods entries to this view type; any
        // other bean type throws ClassCastException.
        final CommonlyGoods.GoodsBean bean = ((CommonlyGoods.GoodsBean) items.get(position).getBean());
        // With an Activity context, the activity's simple class name goes to ImageLoaderUtil as an
        // extra argument; otherwise the three-argument overload is used.
        if (context instanceof Activity) {
            ImageLoaderUtil.display(bean.getPicUrl(), picture, false, ((Activity) context).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(bean.getPicUrl(), picture, false);
        }
        // The shared preference "zsThemType" defaults to false; true selects the red title icon.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
            CommonUtils.showProductTitle(context, commdtyTv, bean.getCommdtyName(), R.drawable.icon_zs_red);
        } else {
            CommonUtils.showProductTitle(context, commdtyTv, bean.getCommdtyName(), R.drawable.icon_zs);
        }
        SpannableStringBuilder goodsTitle = new SpannableStringBuilder(StringUtils.getInputFormatePrice(bean.getPrice()));
        // The last three characters get 13dp text whenever the string is longer than three and has
        // a dot, wherever the dot sits. For example, "12.50" (length 5) gets the span over indices
        // 2 to 5, so ".50" is smaller.
        if (goodsTitle.length() > 3 && goodsTitle.toString().contains(".")) {
            goodsTitle.setSpan(new AbsoluteSizeSpan(13, true), goodsTitle.length() - 3, goodsTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        priceTv.setText(goodsTitle);
        // The listener is rebuilt on every bind and captures the final bean, so a click always
        // acts on the item currently shown.
        addCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_recom_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_recom_eleid_addcart));
                // Without a presenter, the click only records the event.
                if (mCartPresenter != null) {
                    mCartPresenter.addToCart(bean.getCommdtyCode(), bean.getShopCode(), bean.getSupplierCode());
                }
            }
        });
        commonlyLlyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_recom_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_recom_eleid_gotodetail));
                // The bare intent is passed to FourPagerController to be set up first; the product
                // code and shop code extras are added after that, before the bound context starts
                // it.
                Intent intent = new Intent();
                FourPagerController.getInstance(context).switchFourPagerActivity(intent);
                intent.putExtra("extra_product_code", bean.getCommdtyCode());
                intent.putExtra("extra_shopcode", bean.getShopCode());
                context.startActivity(intent);
            }
        });
    }
}
