/*
 * Binds one regular product row of the shopping cart, reading a CartProductBean out of the
 * CartBean at the given position and filling the row's name, price, tax and discount text, image,
 * product code, attribute summary, stock state, quantity bounds and warranty rows. setData
 * computes the allowed minimum and maximum quantity once per bind, and the click handlers it
 * attaches capture those bounds along with the bean. The checkbox, plus, minus and quantity-dialog
 * handlers change the bean in place and then report to mCartPresenter. mCartPresenter also decides
 * whether edit mode or the uneditable cover applies. Flags read from the shared preferences held
 * by ZSGlobleData switch the checkbox drawable, the factory icon, the no-tax price and the
 * discount text.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CartClusterItemDto;
import com.mivaro.proprietary.common.model.cart.CartHasSource;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NormalViewHolder extends AbstractCartViewHolder {

    /**
     * Parent layout of the selection checkbox; both it and the checkbox itself route taps to
     * selectCheckbox.
     */
    private RelativeLayout cartChildAdapterStateCbLayout;
    private CheckedImageView cartChildAdapterStateCb;
    private SimpleDraweeView cartChildAdapterPhotoIv;
    private TextView cartChildAdapterProductCodeTv;
    private TextView cartChildAdapterNameTv;
    private TextView cartChildAdapterNouseTv;
    private TextView cartSCSPTv;
    private TextView cartChildAdapterPromotionTv;
    private TextView cartChildAdapterNoTaxPriceTv;
    private TextView cartChildAdapterTaxRateTv;
    private TextView cartChildAdApterSubTv;
    private TextView cartChildAdapterNumEdt;
    private TextView cartChildAdapterPlusTv;
    private TextView limitNumTv;
    private LinearLineWrapLayout wrapLayout;
    private LinearLayout warrantyWrapLayout;
    private final LinearLayout cartWarrantyLlyt;
    private final RelativeLayout normalCartItemLlyt;
    /**
     * Obtained from the context on the first copy of the product code and reused for later copies
     * from this holder.
     */
    private ClipboardManager clipboardManager;
    private LinearLayout mTongZiMaSelectLl;
    private TextView mSelectInfoTv;
    /**
     * Overlay shown when the presenter reports an invalid-edit state; its empty click listener
     * absorbs taps on the row beneath it.
     */
    private View mUnEditableCoverView;

    public NormalViewHolder(View view) {
        super(view);
        cartChildAdapterStateCbLayout = (RelativeLayout) view.findViewById(R.id.cart_childadapter_state_cbLayout);
        cartChildAdapterStateCb = (CheckedImageView) view.findViewById(R.id.cart_childadapter_state_cb);
        cartChildAdapterPhotoIv = (SimpleDraweeView) view.findViewById(R.id.cart_childadapter_photo_iv);
        cartChildAdapterProductCodeTv = (TextView) view.findViewById(R.id.cart_childadapter_productCode_tv);
        cartChildAdapterNameTv = (TextView) view.findViewById(R.id.cart_childadapter_name_tv);
        cartChildAdapterNouseTv = (TextView) view.findViewById(R.id.cart_childadapter_nouse_tv);
        cartSCSPTv = (TextView) view.findViewById(R.id.cart_scsp_tv);
        cartChildAdapterPromotionTv = (TextView) view.findViewById(R.id.cart_childadapter_promotion_tv);
        cartChildAdapterNoTaxPriceTv = (TextView) view.findViewById(R.id.cart_childadapter_notax_price_tv);
        cartChildAdapterTaxRateTv = (TextView) view.findViewById(R.id.cart_childadapter_taxrate_tv);
        cartChildAdApterSubTv = (TextView) view.findViewById(R.id.cart_childadapter_sub_tv);
        cartChildAdapterNumEdt = (TextView) view.findViewById(R.id.cart_childadapter_num_edt);
        cartChildAdapterPlusTv = (TextView) view.findViewById(R.id.cart_childadapter_plus_tv);
        limitNumTv = (TextView) view.findViewById(R.id.cart_childadapter_limit_num_tv);
        wrapLayout = (LinearLineWrapLayout) view.findViewById(R.id.cart_childadapter_wrapLayout);
        warrantyWrapLayout = (LinearLayout) view.findViewById(R.id.cart_warranty_wrapLayout);
        cartWarrantyLlyt = (LinearLayout) view.findViewById(R.id.cart_warranty_rlyt);
        normalCartItemLlyt = (RelativeLayout) view.findViewById(R.id.normal_cart_item_llyt);
        mTongZiMaSelectLl = (LinearLayout) view.findViewById(R.id.tongzima_select_ll);
        mSelectInfoTv = (TextView) view.findViewById(R.id.select_info_tv);
        mUnEditableCoverView = view.findViewById(R.id.uneditable_cover_view);

        // With the zsThemType preference on, the checkbox uses the red company drawable; otherwise
        // it keeps the image set by its layout.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            cartChildAdapterStateCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    /**
     * Called for each bind, so every view whose state depends on the product is set on both
     * branches, or cleared first, to avoid carrying over state from the previous product shown in
     * this holder.
     */
    @Override
    public void setData(final Context context, int position, List<CartBean> listCart) {
        // The tax format is read from resources on every bind and stored in a static field that
        // all instances share.
        TAXRATEFORMAT = context.getString(R.string.tax_rate_no_money);
        // The cast assumes that every entry routed to this holder carries a CartProductBean; any
        // other bean type throws ClassCastException.
        final CartProductBean cartProductBean = (CartProductBean) listCart.get(position).getBean();
        // The last row of a group gets a drawable background, while the other rows get a plain
        // white colour.
        if (listCart.get(position).isLastItem()){
            normalCartItemLlyt.setBackground(ContextCompat.getDrawable(context,R.drawable.white_bg_bottom_left_right_4));
        }else {
            normalCartItemLlyt.setBackgroundColor(ContextCompat.getColor(context,R.color.zsapp_color_FFFFFF));
        }


        boolean isFactorySend = cartProductBean.isFactorySend();
        boolean isInvestmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
        boolean showFactoryGoodLogo = false, showInstallmentProductTag = false;
        // The two tags exclude each other: non-investment users see the factory logo when the item
        // ships from the factory, and investment users see the installment tag only for supplier
        // ship mode "5" or "3".
        if (!isInvestmentUser && isFactorySend) {
            showFactoryGoodLogo = true;
        } else if (isInvestmentUser && ("5".equals(cartProductBean.getSupplierShipMode())
                || "3".equals(cartProductBean.getSupplierShipMode()))) {
            showInstallmentProductTag = true;
        }

        // A non-empty warehouse tag is shown in white on the theme colour at 70% opacity;
        // otherwise the view is hidden with a dark background set.
        String warehouseTag = cartProductBean.getWarehouseTag();
        if (warehouseTag != null && !warehouseTag.isEmpty()) {
            cartSCSPTv.setText(cartProductBean.getWarehouseTag());
            cartSCSPTv.setTextColor(Color.WHITE);
            cartSCSPTv.setBackgroundColor(ZSThem.getThemColor());
            cartSCSPTv.setVisibility(View.VISIBLE);
            cartSCSPTv.setAlpha(0.7f);
        } else {
            cartSCSPTv.setTextColor(Color.WHITE);
            cartSCSPTv.setBackground(ContextCompat.getDrawable(context, R.color.zsapp_color_55000000));
            cartSCSPTv.setVisibility(View.GONE);
        }

        final int itemNo = cartProductBean.getItemNo();
        String cmmdtyName = cartProductBean.getCmmdtyName();

        //商品名称
        boolean isFactorySendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
        boolean isFactorySendSwitchv2 = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);

        // The factory icon goes in front of the name only if one of the tags applies,
        // factorySendSwitch is on and factorySendSwitchV2 is off; any other combination shows the
        // plain name, and a null name becomes an empty string.
        if ((showFactoryGoodLogo || showInstallmentProductTag) && isFactorySendSwitch && !isFactorySendSwitchv2) {
            showProductTitle(context, cartChildAdapterNameTv, TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName, R.drawable.cart1_factory_icon);
        } else {
            cartChildAdapterNameTv.setText(TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName);
        }

        //产品选择
        cartChildAdapterStateCb.setChecked(cartProductBean.getIsSelected() == 1);

        //商品数量
        int quantity = cartProductBean.getQuantity();

        // Records the quantity as bound, before any plus, minus or dialog change on this row
        // alters the bean's quantity.
        cartProductBean.setLastQuan(quantity);

        // A zero or negative quantity displays as "1", while the bean keeps its own value.
        cartChildAdapterNumEdt.setText(quantity > 0 ? String.valueOf(quantity) : "1");


        //商品价格
        String showPrice = cartProductBean.getWebPrice();
        cartChildAdapterPromotionTv.setTypeface(StringUtils.getDinTypeface());
        cartChildAdapterPromotionTv.setText(!TextUtils.isEmpty(showPrice) ? StringUtils.getInputFormatePriceBlank(showPrice) : "");

        // Both containers are emptied before the attribute and warranty rows are rebuilt, so
        // children added by an earlier bind of this holder do not pile up.
        wrapLayout.removeAllViews();
        warrantyWrapLayout.removeAllViews();


        wrapLayout.setVisibility(View.GONE);
        cartWarrantyLlyt.setVisibility(View.GONE);

        //初始化商品属性和捆绑数据

        List<CharactorItemDto> charactorItemDtos = cartProductBean.getCharactorList();

        final List<CartClusterItemDto> clusterItemDtos = cartProductBean.getClusterInfoList();

        // Attribute values win over cluster values when both are present. Either list fills the
        // selector's summary text, and the selector row is hidden when both lists are null or
        // empty.
        if (charactorItemDtos != null && !charactorItemDtos.isEmpty()) {
            initCharWrapView(context, charactorItemDtos);
            mTongZiMaSelectLl.setVisibility(View.VISIBLE);
        } else if (clusterItemDtos != null && !clusterItemDtos.isEmpty()) {
            initClusterWrapView(context, clusterItemDtos);
            mTongZiMaSelectLl.setVisibility(View.VISIBLE);
        }else {
            mTongZiMaSelectLl.setVisibility(View.GONE);
            wrapLayout.setVisibility(View.GONE);
        }

        int maxNum = 1;
        int minNum = 1;
        //商品购买数量最大限制
        maxNum = getLimitInt(cartProductBean.getCmmdtyFlag(), cartProductBean.isVirtualProduct());
        long nowTime = System.currentTimeMillis();
        Date beginDate = DateUtils.parseDate(cartProductBean.getGbBeginDate(), "yyyy-MM-dd HH:mm:ss");
        Date endDate = DateUtils.parseDate(cartProductBean.getGbEndDate(), "yyyy-MM-dd HH:mm:ss");
        //拼团活动
        if (!TextUtils.isEmpty(cartProductBean.getNmpsActivityId()) && cartProductBean.isActivityDoing() && beginDate != null && endDate != null && nowTime >= beginDate.getTime() && nowTime <= endDate.getTime()) {//拼团最大值和最小值
            // In an active group buy, meaning a non-empty activity id, isActivityDoing, both dates
            // parsed and the current time inside the inclusive range, the ceiling becomes the
            // stock-based maximum and the floor becomes the start count, and a highlighted limit
            // text is shown.
            maxNum = getMaxnNum(maxNum, cartProductBean.getAvailableQty(),cartProductBean.getRemanentQty());
            minNum = getMinNum(cartProductBean.getStartCuont(), maxNum);

            limitNumTv.setText(getMinTopNum(context, maxNum));
            limitNumTv.setVisibility(View.VISIBLE);
        } else {
            // Outside a group buy, a start amount above 1 shows "N件起购", for example "3件起购" for 3,
            // but it does not raise minNum.
            if (cartProductBean.getStartAmount() > 1) {
                limitNumTv.setVisibility(View.VISIBLE);
                limitNumTv.setText(cartProductBean.getStartAmount() + "件起购");
            } else {
                // Leading zeros are stripped, so "000123" becomes "123", and a code made only of
                // zeros becomes empty.
                final String productCode = cartProductBean.getPartNumber().replaceAll("^(0+)", "");
                String codeFormat = context.getString(R.string.product_code);
                String partProcode = String.format(codeFormat, TextUtils.isEmpty(productCode) ? "" : productCode);
                // The code view still holds the text from the previous bind at this point, because
                // it is set further down. Existing limit text is therefore kept only when this
                // holder is rebound to the same product code, and is cleared otherwise.
                if (!TextUtils.isEmpty(limitNumTv.getText().toString()) && cartChildAdapterProductCodeTv.getText().toString().equals(partProcode)){
                    //限购文案已显示且商品编码未变时保留
                }else {
                    limitNumTv.setVisibility(View.GONE);
                    limitNumTv.setText("");
                }

            }
        }
        //商品税率
        String taxRate = cartProductBean.getTaxRate();

        boolean isDiscountFlag = ZSGlobleData.getInstance().mSharePref.getBoolean("spDiscountFlag", false);

        // The tax view is visible when a tax rate exists or the discount flag is on, because the
        // discount text may be written into the same view below.
        if (TextUtils.isEmpty(taxRate) && !isDiscountFlag) {
            cartChildAdapterTaxRateTv.setVisibility(View.GONE);
        } else {
            cartChildAdapterTaxRateTv.setVisibility(View.VISIBLE);
        }

        // The text is set on both branches, so a tax rate left over from an earlier product never
        // stays on the row.
        if (!TextUtils.isEmpty(taxRate)) {
            cartChildAdapterTaxRateTv.setText(String.format(TAXRATEFORMAT, taxRate));
        } else {
            cartChildAdapterTaxRateTv.setText("");
        }

        //商品是否含税
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false) && !TextUtils.isEmpty(cartProductBean.getNoTaxWebPrice())) {
            // Shown only when the abcBankSwitch preference is on and the bean has a non-empty
            // no-tax price; the price string is appended as given, without formatting.
            cartChildAdapterNoTaxPriceTv.setText("不含税单价：¥" + cartProductBean.getNoTaxWebPrice());
            cartChildAdapterNoTaxPriceTv.setVisibility(View.VISIBLE);
        } else {
            cartChildAdapterNoTaxPriceTv.setVisibility(View.GONE);
        }

        String snPrice = cartProductBean.getSnPrice();
        String webPrice = cartProductBean.getWebPrice();

        //是否显示折扣率
        if (isDiscountFlag && !StringUtils.isZeroPrice(webPrice)) {
            // With the discount flag on and a web price that is not zero, the discount text is
            // appended after any tax text with a "/" separator, so existing text "A" with discount
            // "B" becomes "A/B". With no tax text, the discount text stands alone.
            String discountRateStr = StringUtils.getDiscountRateStr(snPrice, webPrice);
            String discountStr = String.format(context.getString(R.string.tax_discount_rate_with_money), discountRateStr);
            String taxRateText = cartChildAdapterTaxRateTv.getText().toString();
            if (TextUtils.isEmpty(taxRateText)) {
                cartChildAdapterTaxRateTv.setText(discountStr);
            } else {
                cartChildAdapterTaxRateTv.setText(taxRateText + "/" + discountStr);
            }
        }

        //商品图片以及编码设置
        final String supplierCode, partNumber;
        supplierCode = cartProductBean.getSupplierCode();
        partNumber = cartProductBean.getPartNumber();
        final String imgURL;
        // A non-empty main image URL is used directly at size "200"; otherwise the URL is built
        // from the supplier code, or a fixed default code when that is empty, plus the part
        // number.
        if (!TextUtils.isEmpty(cartProductBean.getMainImageUrl())) {
            imgURL = ImageURIBuilder.buildProductImgURI(cartProductBean.getMainImageUrl(), "200");
        } else {
            imgURL = ImageURIBuilder.buildProductImgURITimeStamp(context, TextUtils.isEmpty(supplierCode) ? "000000000" : supplierCode, partNumber, 1, "200", null);
        }

        // When the context is an Activity, its simple class name is passed to the image loader as
        // an extra argument.
        if (context instanceof Activity) {
            ImageLoaderUtil.display(imgURL, cartChildAdapterPhotoIv, false, ((Activity) context).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(imgURL, cartChildAdapterPhotoIv, false);
        }

        // The copy handlers share the same zero-stripped code that the code view displays.
        final String shortPartNum = partNumber.replaceAll("^(0+)", "");
        cartChildAdapterProductCodeTv.setText(String.format(context.getString(R.string.product_code), TextUtils.isEmpty(shortPartNum) ? "" : shortPartNum));

        final CartHasSource itemStatus = cartProductBean.getItemStatus();
        if (itemStatus != null) {
            // Availability is decided only when hasSource is false; a null status or hasSource
            // true marks the item usable, and so does a missing or "00" fail code.
            if (!itemStatus.isHasSource()) {
                String failCode = itemStatus.getFailCode();
                // Fail code "01" picks the no_sale text, "05" bottom_no_published, "03" or "06"
                // low_stock, and any other value no_product. The item is then flagged as having no
                // data.
                if (TextUtils.isEmpty(failCode) || "00".equals(failCode)) {
                    cartChildAdapterNouseTv.setVisibility(View.GONE);
                    cartProductBean.setCartNoData(false);
                } else {
                    String showText;
                    if ("01".equals(failCode)) {
                        showText = context.getString(R.string.no_sale);
                    } else if ("05".equals(failCode)) {
                        showText = context.getString(R.string.bottom_no_published);
                    } else if ("03".equals(failCode) || "06".equals(failCode)) {
                        showText = context.getString(R.string.low_stock);
                    } else {
                        showText = context.getString(R.string.no_product);
                    }

                    cartChildAdapterNouseTv.setVisibility(View.VISIBLE);
                    cartChildAdapterNouseTv.setText(showText);
                    cartProductBean.setCartNoData(true);

                    // Outside edit view, a selected unavailable item is shown unchecked, but its
                    // isSelected value in the bean is left unchanged.
                    if (null != mCartPresenter) {
                        if (!mCartPresenter.isCurrentEditView()) {
                            if (cartProductBean.getIsSelected() == 1) {
                                cartChildAdapterStateCb.setChecked(false);
                            }
                        }
                    }

                }
            } else {
                cartChildAdapterNouseTv.setVisibility(View.GONE);
                cartProductBean.setCartNoData(false);
            }
        } else {
            cartProductBean.setCartNoData(false);
        }


        //处理事件
        cartChildAdapterStateCbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectCheckbox(context, cartProductBean, itemNo);
            }
        });

        cartChildAdapterStateCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCheckbox(context, cartProductBean, itemNo);
            }
        });

        cartChildAdapterPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToProductActivity(context, supplierCode, partNumber);
            }
        });

        cartChildAdapterNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToProductActivity(context, supplierCode, partNumber);
            }
        });


        final int minLimit = minNum;
        final int limit = maxNum;
        // Minus is enabled only above the floor and plus only below the ceiling, and all three
        // quantity controls are disabled when a fail code other than empty or "00" is present,
        // even if hasSource is true.
        cartChildAdApterSubTv.setEnabled(quantity > minLimit && (itemStatus == null || TextUtils.isEmpty(itemStatus.getFailCode()) || "00".equals(itemStatus.getFailCode())));
        cartChildAdapterPlusTv.setEnabled(quantity < limit && (itemStatus == null || TextUtils.isEmpty(itemStatus.getFailCode()) || "00".equals(itemStatus.getFailCode())));
        cartChildAdapterNumEdt.setEnabled((itemStatus == null || TextUtils.isEmpty(itemStatus.getFailCode()) || "00".equals(itemStatus.getFailCode())));


        final String partNumberForSelect = partNumber;
        cartChildAdapterPlusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_add));
                // Taps within 666 ms of the last accepted plus or minus tap are ignored. Both
                // handlers read and update mTimeMill, so they throttle each other.
                if (System.currentTimeMillis() - mTimeMill < 666) {
                    return;
                }
                mTimeMill = System.currentTimeMillis();
                CommonUtils.hideKeyboard(context);

                int num = cartProductBean.getQuantity();

                // Quantity increases by one up to the ceiling. A quantity already above the
                // ceiling drops to it, for example 7 with a limit of 5 becomes 5, and that drop
                // counts as a change.
                num = num < limit ? num + 1 : limit;

                if (mCartPresenter != null) {

                    // The bean, the text and the server request change only when a presenter
                    // exists and the value actually moved; a presenter with no change sends
                    // nothing.
                    if (num != cartProductBean.getQuantity()) {

                        cartProductBean.setQuantity(num);
                        cartChildAdapterNumEdt.setText(String.valueOf(num));
                        mCartPresenter.editCartProductNum(itemNo, String.valueOf(num), cartProductBean);
                        mCartPresenter.showProcess(true);

                    }
                }
                // The button states are recomputed from the new value, for example num 5 with
                // limit 5 disables plus.
                cartChildAdApterSubTv.setEnabled(num > minLimit);
                cartChildAdapterPlusTv.setEnabled(num < limit);
            }
        });

        cartChildAdApterSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_sub));
                if (System.currentTimeMillis() - mTimeMill < 666) {
                    return;
                }
                mTimeMill = System.currentTimeMillis();
                CommonUtils.hideKeyboard(context);
                int num = cartProductBean.getQuantity();

                // Quantity drops by one but never below the floor; at the floor num equals the
                // current value and nothing is sent.
                num = num > minLimit ? num - 1 : num;
                cartChildAdApterSubTv.setEnabled(num > minLimit);
                cartChildAdapterPlusTv.setEnabled(num < limit);

                // Unlike plus, the bean and text update even without a presenter, and only the
                // server request needs one.
                if (num != cartProductBean.getQuantity()) {
                    cartProductBean.setQuantity(num);
                    cartChildAdapterNumEdt.setText(String.valueOf(num));

                    if (mCartPresenter != null) {
                        mCartPresenter.editCartProductNum(itemNo, String.valueOf(num), cartProductBean);
                        mCartPresenter.showProcess(true);
                    }
                }
            }
        });

        //处理商品数量的修改事件
        cartChildAdapterNumEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the bean's current value, so plus or minus taps since the
                // row was bound are included.
                DialogManager.showCartUpdateNumDialog(context, cartProductBean.getQuantity(),
                        minLimit, limit, new DialogManager.SelectOverListener() {
                            @Override
                            public void selectOver(Bundle bundle) {
                                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_num));
                                // The dialog returns the chosen value as a string under
                                // "quantity", and that string is parsed with Integer.valueOf; the
                                // dialog was given the same floor and ceiling as the buttons.
                                String num = bundle.getString("quantity");
                                cartChildAdapterNumEdt.setText(String.valueOf(num));
                                cartProductBean.setQuantity(Integer.valueOf(num));

                                if (mCartPresenter != null) {
                                    mCartPresenter.editCartProductNum(itemNo, String.valueOf(num), cartProductBean);
                                    mCartPresenter.showProcess(true);
                                }
                            }
                        });
            }
        });

        cartChildAdapterProductCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click and long click do the same copy, and the clipboard entry is labelled
                // "productCode".
                ClipData clipdata = ClipData.newPlainText("productCode", shortPartNum);
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                clipboardManager.setPrimaryClip(clipdata);
                ToastUtils.show(context, "商品编码已经成功复制到剪切板");
            }
        });

        cartChildAdapterProductCodeTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipData clipdata = ClipData.newPlainText("productCode", shortPartNum);
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                clipboardManager.setPrimaryClip(clipdata);
                ToastUtils.show(context, "商品编码已经成功复制到剪切板");
                // Returning true consumes the long press, so the plain click handler does not also
                // fire after it.
                return true;
            }
        });


        //保修的处理
        final Map<String, List<WarrantyAllBean>> warrantyAll = cartProductBean.getWarrantyAll();

        final List<CartWarrantyBean> warrantyBeans = cartProductBean.getWarrantyList();

        // The warranty block is shown only when the map of available warranties is non-empty;
        // otherwise it stays hidden from earlier in this bind.
        if (warrantyAll != null && !warrantyAll.isEmpty()) {
            initWarrantyView(context, warrantyBeans, warrantyAll, itemNo);
            cartWarrantyLlyt.setVisibility(View.VISIBLE);
        }

        // The selector click passes the part number and supplier code captured at bind time to the
        // inherited select listener.
        mTongZiMaSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's current quantity, so plus or minus taps since the bind are included.
                abstractOnSelectClickListener.onSelectClick(partNumberForSelect, supplierCode,
                        cartProductBean.getStartAmount(), cartProductBean.getQuantity(), cartProductBean.getItemNo());
            }
        });

        // 拦截点击，使被覆盖区域不可操作
        mUnEditableCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This reads mCartPresenter without a null check, unlike the handlers above.
        if (mCartPresenter.isCurrentInvalidEdit()) {
            mUnEditableCoverView.setVisibility(View.VISIBLE);
        } else {
            mUnEditableCoverView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles selection for one row. Analytics are logged before the fast-click guard, so rapid
     * repeat taps are still counted.
     */
    private void selectCheckbox(Context context, CartProductBean cartProductBean, int itemNo) {
        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_selectproduct));
        if (CommonUtils.isFastClick()) {
            return;
        }
        // An unavailable item can be toggled only in edit view; in every other case the checkbox
        // is forced unchecked and the presenter is not told.
        if (cartProductBean.isCartNoData()) {

            if (null != mCartPresenter && mCartPresenter.isCurrentEditView()) {
                cartProductBean.setIsSelected(cartProductBean.getIsSelected() == 1 ? 0 : 1);
                cartChildAdapterStateCb.setChecked(cartProductBean.getIsSelected() == 1);
                mCartPresenter.selectProduct(itemNo, cartProductBean.getIsSelected());
            } else {
                cartChildAdapterStateCb.setChecked(false);
            }

        } else {
            // A usable item flips isSelected between 1 and 0, updates the checkbox from the new
            // value and then reports it, if a presenter exists.
            cartProductBean.setIsSelected(cartProductBean.getIsSelected() == 1 ? 0 : 1);
            cartChildAdapterStateCb.setChecked(cartProductBean.getIsSelected() == 1);

            if (mCartPresenter != null) {
                mCartPresenter.selectProduct(itemNo, cartProductBean.getIsSelected());
            }
        }
    }


    /**
     * Static, so all holders share one value, which setData assigns before the tax text is
     * formatted.
     */
    private static String TAXRATEFORMAT;

    /**
     * Adds one child view per attribute to wrapLayout and joins the values with a full-width comma
     * into the selector summary, for example "红，L" for two values.
     */
    private void initCharWrapView(Context context, List<CharactorItemDto> charactorItemDtos) {
        StringBuilder infoSb = new StringBuilder();
        for (int i = 0; i < charactorItemDtos.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_cart1_char_child_item, null);
            TextView textView = view.findViewById(R.id.cart_char_child_itemView);
            TextView dividerLine = view.findViewById(R.id.vertical_divider_line);
            // The divider is hidden on the last child, so dividers appear only between values.
            if (i == charactorItemDtos.size() - 1) {//最后一个属性分隔线去掉
                dividerLine.setVisibility(View.GONE);
            }
            textView.setText(charactorItemDtos.get(i).getCharactorValue());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapLayout.addView(view, params);
            infoSb.append(charactorItemDtos.get(i).getCharactorValue());

            if (i != charactorItemDtos.size() - 1){
                infoSb.append("，"); //不带空格
            }
        }
        mSelectInfoTv.setText(infoSb.toString().trim());
    }

    /**
     * Same layout as the attribute version but fed from cluster entries. The divider lookup
     * happens after the layout params are created, which does not change the result.
     */
    private void initClusterWrapView(Context context, List<CartClusterItemDto> clusterItemDtos) {
        StringBuilder infoSb = new StringBuilder();
        for (int i = 0; i < clusterItemDtos.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_cart1_char_child_item, null);
            TextView textView = view.findViewById(R.id.cart_char_child_itemView);
            textView.setText(clusterItemDtos.get(i).getCharacterValueName());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView dividerLine = view.findViewById(R.id.vertical_divider_line);
            if (i == clusterItemDtos.size() - 1){ //去除最后一个分隔符
                dividerLine.setVisibility(View.GONE);
            }

            wrapLayout.addView(view, params);
            infoSb.append(clusterItemDtos.get(i).getCharacterValueName());

            if (i != clusterItemDtos.size() - 1){
                infoSb.append("，"); //不带空格
            }
        }

        mSelectInfoTv.setText(infoSb.toString().trim());
    }

    /**
     * Builds one warranty row per warranty type whose option list is non-empty. The branch chosen
     * depends on whether the product already has warranties attached in warrantyBeans.
     */
    private void initWarrantyView(Context context, List<CartWarrantyBean> warrantyBeans, final Map<String, List<WarrantyAllBean>> warrantyAll, final int itemNo) {
        Set<Map.Entry<String, List<WarrantyAllBean>>> entrySet = warrantyAll.entrySet();
        // With attached warranties, the whole warranty block opens the warranty panel. Each row
        // shows the name of a matched attached warranty, or a prompt to buy that type.
        if (warrantyBeans != null && !warrantyBeans.isEmpty()) {

            for (Map.Entry<String, List<WarrantyAllBean>> mapEntity : entrySet) {

                if (mapEntity.getValue() != null && !mapEntity.getValue().isEmpty()) {

                    View view = LayoutInflater.from(context).inflate(R.layout.adapter_cart1_warranty_child_item, null);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    warrantyWrapLayout.addView(view, params);
                    TextView warrantyTv = (TextView) view.findViewById(R.id.cart_warranty_child_itemView);
                    boolean isFind = false;
                    for (int k = 0; k < mapEntity.getValue().size(); k++) {
                        // Each option's isSelect is reset to 0 and then set to 1 where its goods
                        // code equals an attached warranty's part number. These are the option
                        // objects from the bean's own map, so the marks persist on the bean.
                        mapEntity.getValue().get(k).setIsSelect(0);
                    }
                    for (int j = 0; j < warrantyBeans.size(); j++) {
                        for (int k = 0; k < mapEntity.getValue().size(); k++) {
                            // If several attached warranties match the same type, the row keeps
                            // the name of the last match in the list order.
                            if (mapEntity.getValue().get(k).getGoodsCode().equals(warrantyBeans.get(j).getPartNumber())) {
                                mapEntity.getValue().get(k).setIsSelect(1);
                                final CartWarrantyBean includeCartWarranty = warrantyBeans.get(j);
                                warrantyTv.setText(warrantyBeans.get(j).getCmmdtyName());
                                isFind = true;
                            }
                        }
                    }

                    // With no match, the row reads "购买" plus the first option's type name plus
                    // "服务".
                    if (!isFind) {
                        warrantyTv.setText("购买" + mapEntity.getValue().get(0).getTypeName() + "服务");
                    }
                }
            }

            cartWarrantyLlyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAnim(warrantyAll, warrantyBeans, String.valueOf(itemNo));
                }
            });

        } else {
            // Without attached warranties, the block's own listener is cleared and each row's text
            // opens the panel instead, so tapping outside the rows does nothing.
            cartWarrantyLlyt.setOnClickListener(null);
            for (Map.Entry<String, List<WarrantyAllBean>> mapEntity : entrySet) {
                if (mapEntity.getValue() != null && !mapEntity.getValue().isEmpty()) {
                    View view = LayoutInflater.from(context).inflate(R.layout.adapter_cart1_warranty_child_item, null);
                    TextView warrantyTv = (TextView) view.findViewById(R.id.cart_warranty_child_itemView);
                    warrantyTv.setText("购买" + mapEntity.getValue().get(0).getTypeName() + "服务");
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    warrantyWrapLayout.addView(view, params);

                    warrantyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startAnim(warrantyAll, warrantyBeans, String.valueOf(itemNo));
                        }
                    });
                }
            }
        }
    }


    /**
     * An empty flag gives a ceiling of 50 for virtual products and 99999 for others; any non-empty
     * flag gives 999.
     */
    private int getLimitInt(String cmmdtyFlag, boolean isVirtualProduct) {
        int maxNum = 999;

        if (TextUtils.isEmpty(cmmdtyFlag)) {
            maxNum = isVirtualProduct ? 50 : 99999;
        }
        return maxNum;
    }

    /**
     * Builds "max can buy N" text from two string resources, with N coloured red; a limit of -1
     * returns an empty builder.
     */
    @SuppressLint("ResourceAsColor")
    private SpannableStringBuilder getMinTopNum(Context context, int limit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (limit != -1) {
            int length = String.valueOf(limit).length();
            builder.append(context.getString(R.string.max_can_buy)).append(String.valueOf(limit)).append(context.getString(R.string.max_can_buy_jian));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.zsapp_color_FFFF0033));
            // The red span starts at index 4 and covers the digits of the limit, so 120 has 3
            // digits and spans 4 to 7. It lines up with the number only when the max_can_buy
            // prefix is exactly four characters long.
            builder.setSpan(redSpan, 4, length + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return builder;
    }


    /**
     * Forwards the warranty map, the attached warranties and the item number as a string to the
     * presenter; with no presenter the tap does nothing.
     */
    private void startAnim(Map<String, List<WarrantyAllBean>> warrantyAll, List<CartWarrantyBean> warrantyBeans, String itemNo) {
        if (mCartPresenter != null) {
            mCartPresenter.startWarrantyAnim(warrantyAll, warrantyBeans, itemNo);
        }
    }

    /**
     * Takes the smaller of the two quantities when both are digit strings, either one when the
     * other is empty, and otherwise the fallback. For example, "30" and "12" give 12, "30" and ""
     * give 30, and "30" and "x" give maxNum.
     */
    private int getMaxnNum(int maxNum, String availableQty, String remanentQty) {
        if (!TextUtils.isEmpty(availableQty) && !TextUtils.isEmpty(remanentQty) && TextUtils.isDigitsOnly(availableQty) && TextUtils.isDigitsOnly(remanentQty)) {
            return Math.min(Integer.parseInt(availableQty), Integer.parseInt(remanentQty));
        } else if (!TextUtils.isEmpty(availableQty) && TextUtils.isDigitsOnly(availableQty) && TextUtils.isEmpty(remanentQty)) {
            return Integer.parseInt(availableQty);
        } else if (TextUtils.isEmpty(availableQty) && !TextUtils.isEmpty(remanentQty) && TextUtils.isDigitsOnly(remanentQty)) {
            return Integer.parseInt(remanentQty);
        }
        return maxNum;
    }

    /**
     * A digit-only start count becomes the floor unless it exceeds the ceiling, in which case 1 is
     * used; for example, "5" with max 12 gives 5, "20" with max 12 gives 1, and an empty or
     * non-numeric value gives 1.
     */
    private int getMinNum(String startCuont, int maxNum) {
        if (!TextUtils.isEmpty(startCuont) && TextUtils.isDigitsOnly(startCuont)) {
            if (Integer.parseInt(startCuont) > maxNum) {
                return 1;
            }
            return Integer.parseInt(startCuont);
        }
        return 1;
    }


    /**
     * 给标题文字前置图标
     *
     * @param title
     * @param resId
     */
    public void showProductTitle(final Context context, TextView textView, String title, int resId) {
        // A resId of -1 means no icon and sets the title as plain text.
        if (-1 != resId) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // The img src holds the drawable resource id as decimal text, so the getter
                    // parses it back to an int and loads that drawable.
                    int id = Integer.parseInt(source); //根据id从资源文件中获取图片对象
                    Drawable d = ContextCompat.getDrawable(context, id);
                    if (d != null) {
                        // Bounds run from (1, 1) to the drawable's intrinsic size, placing it
                        // inline before the title.
                        d.setBounds(1, 1, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    }
                    return d;
                }
            };


            // The title is HTML-encoded before being parsed along with the img tag, so markup
            // characters in it are shown rather than interpreted.
            String text = "<img src=\"" + resId + "\"> " + TextUtils.htmlEncode(title);
            CharSequence charSequence = Html.fromHtml(text, imgGetter, null);
            textView.setText(charSequence);
        } else {
            textView.setText(title);
        }
    }
}
