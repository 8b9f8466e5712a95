/*
 * Binds one purchase-list entry, with its name, formatted price and main image, to a card in the
 * horizontal purchase list. When the card is tapped, it records a click under the purchase module
 * id taken from string resources and then opens the product page through FourPagerController.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsPurchaseDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

public class  CmsPurchaseItemViewHolder extends RecyclerView.ViewHolder {
    private View view;
    private Context context;

    private SimpleDraweeView draweeView;
    private TextView nameTv;
    private TextView priceTv;

    public CmsPurchaseItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        context = itemView.getContext();
        draweeView = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_purchaseItemImg);
        nameTv = (TextView) itemView.findViewById(R.id.cmsFrag_purchaseProductName);
        priceTv = (TextView) itemView.findViewById(R.id.cmsFrag_purchasePrice);
    }

    /**
     * The position argument is captured at bind time and used in the click record, so position 0
     * gives 001; it is not read again at tap time, so it keeps the bind-time value if items move.
     */
    public void setData(final CmsPurchaseDto purchaseDto, final int position) {
        nameTv.setText(purchaseDto.getCmmdtyName());
        priceTv.setText(StringUtils.getInputFormatePriceBlank(purchaseDto.getZsPrice()));
        ImageLoaderUtil.display(purchaseDto.getMainImageUrl(), draweeView, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String posStr = String.format("%03d", position + 1);
                CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid),
                        context.getString(R.string.ssa_zs_home_cgqd_modid), posStr);
                Intent intent = new Intent();
                FourPagerController.getInstance(context).switchFourPagerActivity(intent);
                intent.putExtra("extra_product_code", purchaseDto.getPartNumber());
                // Unlike the product card, the shop code extra here comes from the supplier code;
                // the extras are added after FourPagerController has been given the intent.
                intent.putExtra("extra_shopcode", purchaseDto.getSupplierCode());
                intent.putExtra("extra_from_page", "home");
                context.startActivity(intent);
            }
        });

    }
}
