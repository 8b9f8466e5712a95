/*
 * Binds a group header row in the cart. setData reads the CartShopBean, shows its select state and
 * group name, and builds a shipping-fee label from the TransFeeBean passed in through setFeeBean,
 * which must happen before setData because both fee branches dereference feeBean. Suppliers whose
 * code starts with "007" get a per-supplier fee from the cResult list through getCTransFee. Other
 * groups take the fee from the result list, matched on the bean's cmmdtyFlag. Tapping the
 * checkbox, its layout or the name goes through selectCheckBox, which updates the product beans
 * locally and sends the comma-joined ids from getProductItemIds to mCartPresenter.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CartHasSource;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.cart.TransFeeBean;
import com.mivaro.proprietary.common.model.cart.TransfeeCDBean;
import com.mivaro.proprietary.common.model.cart.TransfeeZYBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * 分组
 */

public class CartGroupCartViewHolder extends AbstractCartViewHolder {
    private CheckedImageView shopCb;
    private RelativeLayout shopCbLayout;
    private TextView shopText,groupTransfeeText;
    private View mUnEditableCoverView;
    private TransFeeBean feeBean;

    public CartGroupCartViewHolder(View itemView) {
        super(itemView);
        shopCb = (CheckedImageView) itemView.findViewById(R.id.cartShopAdapter_stateImg);
        shopCbLayout = (RelativeLayout) itemView.findViewById(R.id.cartShopAdapter_stateLayout);
        shopText = (TextView) itemView.findViewById(R.id.cartShopAdapter_shopname);
        groupTransfeeText=(TextView)itemView.findViewById(R.id.item_tv_group_transfee);
        mUnEditableCoverView = itemView.findViewById(R.id.uneditable_cover_view);
        //红色主题下更换勾选按钮的样式
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
            shopCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    public void setFeeBean(TransFeeBean feeBean) {
        this.feeBean = feeBean;
    }

    @Override
    public void setData(final Context context, int position, List<CartBean> items) {
        // The cast requires the row's payload to be a CartShopBean.
        final CartShopBean bean = (CartShopBean) items.get(position).getBean();
        shopCb.setChecked(bean.isSelect());
        String supplierCode = bean.getSupplierCode();
        String supplierName=bean.getSupplierName();
        String cmmdtyFlag = bean.getCmmdtyFlag();
        String cartOneGroupName = bean.getCartOneGroupName();
        // The "007" prefix on the supplier code decides between the per-supplier fee branch and
        // the result-list branch.
        if (!TextUtils.isEmpty(supplierCode) && supplierCode.startsWith("007")) {
            if(!TextUtils.isEmpty(supplierName)){
                // An empty supplier name clears the text the recycled row showed last.
                shopText.setText(supplierName.trim());
            } else {
                shopText.setText("");
            }

            // getCTransFee returns the zero-amount string when there is no cResult list, the list
            // is empty or the code is empty, and null when no entry matches. The check below hides
            // the label in both cases.
            String storeFee = getCTransFee(context, supplierCode, items);
            //判断商家运费是否为空或者0
            if (!TextUtils.isEmpty(storeFee) &&
                    !context.getResources().getString(R.string.rmb_amount_zero).equals(storeFee)) {
                String freight = context.getResources().getString(R.string.shop_transfee);
                try{
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(freight).append(storeFee);
                    // Only the fee part is coloured: the span starts after the label. For example,
                    // a 4-character label and a 5-character fee give a span from 4 to 9.
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.zsapp_color_FFFF0033)),freight.length(),freight.length()+storeFee.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    groupTransfeeText.setText(builder);
                }catch (Exception e){
                    groupTransfeeText.setText(freight + storeFee);
                    CommonUtils.setExceptionData(e);
                }

                groupTransfeeText.setVisibility(View.VISIBLE);
            }else{
                // Hiding is needed on this path, because a recycled row may still show the fee of
                // the group it showed before.
                groupTransfeeText.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(cartOneGroupName)) {
                shopText.setText(cartOneGroupName);
            } else {
                shopText.setText(context.getString(R.string.suning_self_support));
            }
            List<TransfeeZYBean> zyResult = feeBean.getResult();
            // A fee is looked up only for non-virtual groups whose flag is neither "01" nor "02",
            // and only when the result list has entries.
            if (zyResult!=null && !zyResult.isEmpty() && !bean.isVirtual() && !"01".equals(bean.getCmmdtyFlag()) && !"02".equals(bean.getCmmdtyFlag())) {
                // If no entry matches, the fare stays "0", which formats to the zero-amount string
                // or to empty and hides the label.
                String setFreightFare = "0";
                // The last matching entry wins. An empty group flag matches entries with an empty
                // flag; otherwise the flags must be equal. For example, a group flag "" with
                // entries ("", "6") and ("03", "10") yields "6".
                for (TransfeeZYBean transfeeZYBean : zyResult) {
                    if (TextUtils.isEmpty(cmmdtyFlag) && TextUtils.isEmpty(transfeeZYBean.getCmmdtyFlag())) {
                        setFreightFare = transfeeZYBean.getFreightFare();
                    }
                    if (!TextUtils.isEmpty(cmmdtyFlag) && cmmdtyFlag.equals(transfeeZYBean.getCmmdtyFlag())) {
                        setFreightFare = transfeeZYBean.getFreightFare();
                    }
                }
                String freight = StringUtils.getInputFormatePrice(setFreightFare);
                if (TextUtils.isEmpty(freight) || context.getResources().getString(R.string.rmb_amount_zero).equals(freight)) {
                    groupTransfeeText.setVisibility(View.GONE);
                } else {
                    String tvPrice = context.getResources().getString(R.string.contain_transfee);
                    try{
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(tvPrice).append(freight);
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.zsapp_color_EC1C1C)),tvPrice.length(),tvPrice.length()+freight.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        groupTransfeeText.setText(builder);
                    }catch (Exception e){
                        groupTransfeeText.setText(tvPrice + freight);
                        CommonUtils.setExceptionData(e);
                    }
                    groupTransfeeText.setVisibility(View.VISIBLE);
                }
            } else {
                groupTransfeeText.setVisibility(View.GONE);
            }
        }
        // The checkbox, the shop name and the checkbox layout all toggle the group the same way.
        shopCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCheckBox(context, bean);
            }
        });
        shopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCheckBox(context, bean);
            }
        });
        shopCbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCheckBox(context, bean);
            }
        });
        // The empty listener consumes taps, so the controls under the cover can't be toggled while
        // it is visible.
        mUnEditableCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The cover is shown only while the presenter reports that invalid items are being edited.
        if (mCartPresenter.isCurrentInvalidEdit()) {
            mUnEditableCoverView.setVisibility(View.VISIBLE);
        } else {
            mUnEditableCoverView.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the group's selection. It updates every eligible product bean, the checkbox and the
     * bean's select flag, sets groupChanged to "1" or "0", then sends the item ids with 1 or 0 to
     * the presenter.
     */
    private void selectCheckBox(Context context,CartShopBean bean){
        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_selectshop));

        // The click event is already recorded before this check, so rapid taps that are ignored
        // here are still counted.
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (bean.isSelect()) {
            setShopSelectAll(bean.getProductList(), false);
            shopCb.setChecked(false);
            bean.setSelect(false);
            bean.setGroupChanged("0");
            if (mCartPresenter != null) {
                mCartPresenter.selectAllGroup(getProductItemIds(bean.getProductList()), 0);
            }
        } else {
            setShopSelectAll(bean.getProductList(), true);
            shopCb.setChecked(true);
            bean.setSelect(true);
            bean.setGroupChanged("1");
            if (mCartPresenter != null) {
                mCartPresenter.selectAllGroup(getProductItemIds(bean.getProductList()),1);
            }
        }
    }

    /**
     * Returns the formatted fare of the last cResult entry whose supplier code matches, or null if
     * none matches.
     */
    private String getCTransFee(Context context,String supplierCode, List<CartBean> list) {
        String sTransfee = null;
        List<TransfeeCDBean> cResults=feeBean.getcResult();
        // The list argument is only checked for emptiness; its contents are not used.
        if (cResults==null || list.isEmpty() || TextUtils.isEmpty(supplierCode)) {
            return context.getResources().getString(R.string.rmb_amount_zero);
        } else {
            for (TransfeeCDBean data : cResults) {
                if (supplierCode.equals(data.getSupplierCode())) {
                    sTransfee = StringUtils.getInputFormatePrice(data.getFreightFare());
                }
            }
        }
        return sTransfee;
    }

    /**
     * Sets isSelected to 1 or 0 on the group's products. A null or empty list does nothing.
     */
    private void setShopSelectAll(List<CartProductBean> productList, boolean isSelect) {
        if (productList == null || productList.isEmpty()) {
            return;
        }
        for (int i = 0; i < productList.size(); i++) {
            CartProductBean bean = productList.get(i);
            //判断如果是编辑状态则所有的商品都进行操作
            if(mCartPresenter!=null && mCartPresenter.isCurrentEditView()){
                bean.setIsSelected(isSelect ? 1 : 0);
            }else{
                // Outside edit mode, only products whose status reports hasSource change; all
                // others keep their current flag.
                CartHasSource itemStatus = bean.getItemStatus();
                if (itemStatus != null && itemStatus.isHasSource()) {
                    bean.setIsSelected(isSelect ? 1 : 0);
                }
            }
        }
    }


    /**
     * Joins item numbers with commas, skipping items whose fail code is "01", "02" or "03". A
     * product without sub-items contributes its own item number. A package contributes each
     * sub-item's number, filtered by the parent product's fail code. For example, product "11", a
     * product with fail code "02", and a package with sub-items "31" and "32" give "11,31,32". An
     * empty list gives "".
     */
    public String getProductItemIds(List<CartProductBean> productList) {
        StringBuilder itemIds = new StringBuilder();
        for (int i = 0; i < productList.size(); i++) {
            CartProductBean bean = productList.get(i);
            List<PackageSubItemBean> subItems = bean.getSubItems();
            if (subItems == null || subItems.isEmpty()) {
                String status = "";
                CartHasSource itemStatus = bean.getItemStatus();
                if (itemStatus != null && !TextUtils.isEmpty(itemStatus.getFailCode())) {
                    status = itemStatus.getFailCode();
                }
                //过滤失败码为01、02、03的商品
                if (!"01".equals(status) && !"02".equals(status) && !"03".equals(status)) {
                    itemIds.append(bean.getItemNo()).append(",");
                }
            } else {
                for (PackageSubItemBean bean1 : subItems) {
                    String status = "";
                    CartHasSource itemStatus = bean.getItemStatus();
                    if (itemStatus != null && !TextUtils.isEmpty(itemStatus.getFailCode())) {
                        status = itemStatus.getFailCode();
                    }
                    //过滤失败码为01、02、03的商品
                    if (!"01".equals(status) && !"02".equals(status) && !"03".equals(status)) {
                        itemIds.append(bean1.getItemNo()).append(",");
                    }
                }
            }
        }
        // Removes the trailing comma left by the last append.
        if (itemIds.length() > 1) {
            itemIds.deleteCharAt(itemIds.length() - 1);
        }
        return itemIds.toString();
    }



}
