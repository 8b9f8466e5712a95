/*
 * Binds one CMS product tag to a home-page product card showing its name, image and price, plus an
 * optional status tip and an add-to-cart icon. setData picks one of four display branches from the
 * sales status string, then installs two click listeners. Tapping the card records a click for
 * this module and opens a product page through FourPagerController, while tapping the icon posts a
 * CmsAddcartEvent on the default EventBus. Holders are recycled, so every branch sets the price
 * text, size and color and the visibility of both the tip and the icon, and nothing is left over
 * from an earlier item.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cms.event.CmsAddcartEvent;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品 Item
 */
public class CmsProductItemViewHolder extends AbstractProductViewHolder {

    private Context context;
    private View itemView;

    private LinearLayout parentLayout;
    private SimpleDraweeView draweeView;
    private TextView nameTv;
    private TextView priceTv;
    private TextView tagTv;
    private ImageView addCartImg;
    /**
     * Module id passed in by whoever creates the holder, sent as the module field of the click
     * record when the card is tapped.
     */
    private String modId;
    private TextView mStatusTip;//已售罄、不在客户商品池提示


    public CmsProductItemViewHolder(View itemView, String modId) {
        super(itemView);
        context = itemView.getContext();
        this.modId = modId;
        this.itemView = itemView;
        parentLayout = (LinearLayout) itemView.findViewById(R.id.cmsFragg_productParentLayout);
        draweeView = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_productItemImg);
        nameTv = (TextView) itemView.findViewById(R.id.cmsFrag_productItemName);
        priceTv = (TextView) itemView.findViewById(R.id.cmsFrag_productItemPrice);
        priceTv.setTypeface(StringUtils.getDinTypeface());
        tagTv = (TextView) itemView.findViewWithTag(R.id.cmsFrag_productItemTag);
        addCartImg = (ImageView) itemView.findViewById(R.id.cmsFrag_productItemAddcart);
        mStatusTip = (TextView) itemView.findViewById(R.id.status_tip);

        // When the shared-preference flag zsThemType is true, the add-cart icon switches to the
        // red drawable. This is read only once per holder, so a theme change shows only on holders
        // created afterwards.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            addCartImg.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.home_page_addcart_red));
        }
    }

    @Override
    public void setData(final CmsTagDto tagDto) {
        nameTv.setText(tagDto.getElementName());
        String salesStatus = tagDto.getSalesStatus();//在售状态
        // Hide the tip first so a recycled holder does not keep the tip from its last item; the
        // sold-out and not-in-pool branches turn it back on.
        mStatusTip.setVisibility(View.GONE);
        // Statuses 0, 2, 3 and 5 show the sold-out tip, no quote and no add-cart icon. A null
        // status matches none of the four tests and falls through to the final else.
        if("0".equals(salesStatus)||"2".equals(salesStatus)||"3".equals(salesStatus)||"5".equals(salesStatus)){
            mStatusTip.setText("已售罄");
            mStatusTip.setVisibility(View.VISIBLE);
            priceTv.setText("暂无报价");
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            priceTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
            addCartImg.setVisibility(View.GONE);
        }else if("1".equals(salesStatus)){
            // Only an empty price or the exact string 0 counts as missing. A value such as 0.00 is
            // still formatted and shown, and the icon stays visible.
            if (TextUtils.isEmpty(tagDto.getSalesPrice()) || "0".equals(tagDto.getSalesPrice())) {
                priceTv.setText("暂无报价");
                priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
                addCartImg.setVisibility(View.GONE);
            } else {
                priceTv.setText(StringUtils.getInputFormatePriceBlank(tagDto.getSalesPrice()));
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_EC1C1C));
                priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                addCartImg.setVisibility(View.VISIBLE);
            }
            mStatusTip.setVisibility(View.GONE);
        }else if("4".equals(salesStatus)){//不在客户商品池
            if (TextUtils.isEmpty(tagDto.getSalesPrice()) || "0".equals(tagDto.getSalesPrice())) {
                priceTv.setText("暂无报价");
                priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
            } else {
                priceTv.setText(StringUtils.getInputFormatePriceBlank(tagDto.getSalesPrice()));
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_EC1C1C));
                priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            }
            // Status 4 still shows a price when it has one, but the add-cart icon is hidden
            // whatever the price.
            addCartImg.setVisibility(View.GONE);
            mStatusTip.setText("不在客户商品池");
            mStatusTip.setVisibility(View.VISIBLE);
        } else {
            // Any other status, including null, shows no quote and hides both the tip and the
            // icon.
            priceTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
            priceTv.setText("暂无报价");
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            addCartImg.setVisibility(View.GONE);
            mStatusTip.setVisibility(View.GONE);
        }

        ImageLoaderUtil.display(tagDto.getProductPic(), draweeView, false);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time and made 1-based with three digits, so adapter
                // position 4 gives 005; a detached holder returns -1, which gives 000.
                String posStr = String.format("%03d", getAdapterPosition() + 1);
                CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid),
                        modId, posStr);

                // The empty intent is handed to FourPagerController first; the product code,
                // source page and shop code extras are added afterwards, then the activity is
                // started.
                Intent intent = new Intent();
                FourPagerController.getInstance(context).switchFourPagerActivity(intent);
                intent.putExtra("extra_product_code", tagDto.getPartnumber());
                intent.putExtra("extra_from_page", "home");
                intent.putExtra("extra_shopcode", tagDto.getVendorCode());
                context.startActivity(intent);
            }
        });

        addCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CmsAddcartEvent addcartEvent = new CmsAddcartEvent();
                addcartEvent.setPartNumber(tagDto.getPartnumber());
                // The event's vendor code falls back to the supplier code when the vendor code is
                // empty; the shop code is copied as it is and the quantity is always 1.
                if (!TextUtils.isEmpty(tagDto.getVendorCode())) {
                    addcartEvent.setVendorCode(tagDto.getVendorCode());
                } else {
                    addcartEvent.setVendorCode(tagDto.getSupplierCode());
                }
                addcartEvent.setShopCode(tagDto.getShopCode());
                addcartEvent.setQuantity("1");
                EventBus.getDefault().post(addcartEvent);
            }
        });

        // This runs after the status branches, so virtual goods always hide the add-cart button;
        // otherwise the visibility set by the status branches stays.
        if (tagDto.isVirtualGoods()) {
            addCartImg.setVisibility(View.GONE);
        }
    }
}
