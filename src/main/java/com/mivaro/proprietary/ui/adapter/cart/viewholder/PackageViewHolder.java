/*
 * Binds the header row of a package in the cart, which shows the package name, total web price,
 * optional discount rate, selection checkbox and a quantity stepper. setData records the bound
 * quantity as the last quantity and copies the package's selection flag to every sub-item. It also
 * derives an unavailable flag from the item status, which decides how the selection and quantity
 * controls behave. The plus and minus buttons and the number dialog update the bean first, then
 * call editPackageProductNum and showProcess on the presenter. A checkbox tap toggles the bean and
 * calls selectPackageProduct with the comma-joined sub-item numbers.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CartHasSource;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class PackageViewHolder extends AbstractCartViewHolder {

    RelativeLayout cartPackageTitleRy;
    LinearLayout cartPackageLayout;
    CheckedImageView cartPackageCb;
    RelativeLayout cartPackageCbLayout;
    TextView cartPackageNameTv;
    TextView cartPackageTotalPriceTv;
    TextView cartPackageRateTv;
    TextView cartPackageSubTv;
    /**
     * A TextView rather than an input field; tapping it opens a number dialog.
     */
    TextView cartPackageNumEdt;
    TextView cartPackagePlusTv;
    /**
     * 整个card是否可编辑的遮罩
     */
    private View mUnEditableCoverView;

    public PackageViewHolder(View itemView) {
        super(itemView);
        this.cartPackageTitleRy = (RelativeLayout) itemView.findViewById(R.id.cart_package_title_ry);
        this.cartPackageLayout = (LinearLayout) itemView.findViewById(R.id.cart_package_layout);
        this.cartPackageCb = (CheckedImageView) itemView.findViewById(R.id.cart_package_cb);
        this.cartPackageCbLayout = (RelativeLayout) itemView.findViewById(R.id.cart_package_cbLayout);
        this.cartPackageNameTv = (TextView) itemView.findViewById(R.id.cart_package_name_tv);
        this.cartPackageTotalPriceTv = (TextView) itemView.findViewById(R.id.cart_package_price_tv);
        this.cartPackageRateTv = (TextView) itemView.findViewById(R.id.cart_package_rate_tv);
        this.cartPackageSubTv = (TextView) itemView.findViewById(R.id.cart_package_sub_tv);
        this.cartPackageNumEdt = (TextView) itemView.findViewById(R.id.cart_package_num_edt);
        this.cartPackagePlusTv = (TextView) itemView.findViewById(R.id.cart_package_plus_tv);
        this.mUnEditableCoverView = itemView.findViewById(R.id.uneditable_cover_view);
    }

    /**
     * The bean must be a CartProductBean whose sub-item list is non-null, because
     * selectPackageSubItem iterates over it. The last step reads mCartPresenter, so the presenter
     * must be set before binding.
     */
    @Override
    public void setData(final Context context, int groupPosition, final List<CartBean> cartDatas) {
        final CartProductBean mCartTitleBean = (CartProductBean) cartDatas.get(groupPosition).getBean();
        // Built once per bind and captured by both checkbox listeners, so a selection change
        // reports the sub-items present at bind time.
        final String itemNoStr = getPackageItemIds(mCartTitleBean.getSubItems());
        final String partNumber = mCartTitleBean.getPartNumber();
        final int quantity = mCartTitleBean.getQuantity();
        mCartTitleBean.setLastQuan(quantity);
        // A quantity of zero or less is shown as "1".
        cartPackageNumEdt.setText(quantity > 0 ? String.valueOf(quantity) : "1");
        //网络价格
        String webPrice = mCartTitleBean.getWebPrice();
        cartPackageTotalPriceTv.setTypeface(StringUtils.getDinTypeface());
        cartPackageTotalPriceTv.setText(TextUtils.isEmpty(webPrice) ? "" : StringUtils.getInputFormatePrice(webPrice));

        // When spDiscountFlag is set, the rate text is derived from snPrice and webPrice and
        // formatted into tax_discount_rate_with_money. Otherwise the label is INVISIBLE, which
        // keeps its space in the layout, unlike GONE.
        boolean isVip = ZSGlobleData.getInstance().getmSharePref().getBoolean("spDiscountFlag", false);
        String snPrice = mCartTitleBean.getSnPrice();
        if (isVip) {
            String strPrice = StringUtils.getDiscountRateStr(snPrice, webPrice);
            String rateText = String.format(context.getString(R.string.tax_discount_rate_with_money), strPrice);
            cartPackageRateTv.setText(rateText);
            cartPackageRateTv.setVisibility(View.VISIBLE);
        } else {
            cartPackageRateTv.setVisibility(View.INVISIBLE);
        }
        String cmmdtyName = mCartTitleBean.getCmmdtyName();
        //货品名称
        cartPackageNameTv.setText(TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName);
        cartPackageCb.setChecked(mCartTitleBean.getIsSelected() == 1);

        // Every sub-item's selected flag follows the package flag: selected only when
        // getIsSelected() is 1.
        selectPackageSubItem(mCartTitleBean);

        // cartNoData becomes true only when a status exists, the item has no source, and failCode
        // is non-empty and not "00". In that case, outside the edit view, a selected package is
        // shown unchecked while the bean itself stays selected.
        final CartHasSource itemStatus = mCartTitleBean.getItemStatus();
        if (null != itemStatus) {
            if (itemStatus.isHasSource()) {
                mCartTitleBean.setCartNoData(false);
            } else {
                String failCode = itemStatus.getFailCode();
                if (!TextUtils.isEmpty(failCode) && !"00".equals(failCode)) {
                    mCartTitleBean.setCartNoData(true);
                    if (mCartPresenter != null && !mCartPresenter.isCurrentEditView()) {
                        if (mCartTitleBean.getIsSelected() == 1) {
                            cartPackageCb.setChecked(false);
                        }
                    }
                } else {
                    mCartTitleBean.setCartNoData(false);
                }
            }
        } else {
            mCartTitleBean.setCartNoData(false);
        }

        cartPackageCbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCheckBox(context, mCartTitleBean, itemNoStr);
            }
        });
        cartPackageCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCheckBox(context, mCartTitleBean, itemNoStr);
            }
        });
        // The limit depends on the commodity flag and the virtual flag; see getLimitInt.
        final int limitInt = getLimitInt(mCartTitleBean.getCmmdtyFlag(), mCartTitleBean.isVirtualProduct());
        // The minus button needs quantity above 1, the plus button needs quantity below the limit,
        // and both need no blocking fail code; the number view needs only the latter. These checks
        // read failCode alone, not hasSource. For example, quantity 1 with no status disables
        // minus and enables plus.
        cartPackageSubTv.setEnabled(quantity > 1 && (null == itemStatus || TextUtils.isEmpty(itemStatus.getFailCode()) || "00".equals(itemStatus.getFailCode())));
        cartPackagePlusTv.setEnabled(quantity < limitInt && (null == itemStatus || TextUtils.isEmpty(itemStatus.getFailCode()) || "00".equals(itemStatus.getFailCode())));
        cartPackageNumEdt.setEnabled(!(null != itemStatus && !TextUtils.isEmpty(itemStatus.getFailCode()) && !"00".equals(itemStatus.getFailCode())));
        cartPackagePlusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品数量+
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid), BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_add));
                // The 666 ms guard uses the inherited mTimeMill field. The tracking call above
                // runs before it, so ignored taps are still recorded.
                if (System.currentTimeMillis() - mTimeMill < 666) {
                    return;
                }
                mTimeMill = System.currentTimeMillis();
                CommonUtils.hideKeyboard(context);
                // The count is read from the bean, not the bound value, so repeated taps add up.
                // The presenter is called only when the count changes; for example, 998 with limit
                // 999 sends "999", and a further tap sends nothing.
                int mCartPlusNumber = mCartTitleBean.getQuantity();
                if (mCartPlusNumber < limitInt) {
                    mCartPlusNumber++;
                } else {
                    mCartPlusNumber = limitInt;
                }
                if (mCartPlusNumber != mCartTitleBean.getQuantity()) {
                    mCartTitleBean.setQuantity(mCartPlusNumber);
                    cartPackageNumEdt.setText(String.valueOf(mCartPlusNumber));
                    if (mCartPresenter != null) {
                        mCartPresenter.editPackageProductNum(partNumber, String.valueOf(mCartPlusNumber), mCartTitleBean);
                        mCartPresenter.showProcess(true);
                    }
                }
                // After a tap, the enabled states are recomputed from the new count alone.
                cartPackageSubTv.setEnabled(mCartPlusNumber > 1);
                cartPackagePlusTv.setEnabled(mCartPlusNumber < limitInt);
            }
        });

        cartPackageSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品数量-
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid), BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_sub));
                if (System.currentTimeMillis() - mTimeMill < 666) {
                    return;
                }
                mTimeMill = System.currentTimeMillis();
                CommonUtils.hideKeyboard(context);
                // The count never drops below 1. For example, 2 becomes 1 and disables minus,
                // while 1 stays 1 and the presenter is not called.
                int mCartMinusNumber = mCartTitleBean.getQuantity();
                if (mCartMinusNumber > 1) {
                    mCartMinusNumber--;
                }
                cartPackageSubTv.setEnabled(mCartMinusNumber > 1);
                cartPackagePlusTv.setEnabled(mCartMinusNumber < limitInt);
                if (mCartMinusNumber != mCartTitleBean.getQuantity()) {
                    mCartTitleBean.setQuantity(mCartMinusNumber);
                    cartPackageNumEdt.setText(String.valueOf(mCartMinusNumber));
                    if (mCartPresenter != null) {
                        //购物车Title商品数量减
                        mCartPresenter.editPackageProductNum(partNumber, String.valueOf(mCartMinusNumber), mCartTitleBean);
                        mCartPresenter.showProcess(true);
                    }
                }
            }
        });
        cartPackageNumEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog allows 1..limitInt and starts from the bean's current quantity,
                // including any count changed by later stepper taps.
                DialogManager.showCartUpdateNumDialog(context, mCartTitleBean.getQuantity(), 1, limitInt, new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle bundle) {
                        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_num));
                        // The dialog returns the chosen count under "quantity"; it is parsed with
                        // Integer.valueOf, which throws on a non-numeric string, and the presenter
                        // receives the same string.
                        String quantityStr = bundle.getString("quantity");
                        mCartTitleBean.setQuantity(Integer.valueOf(quantityStr));
                        cartPackageNumEdt.setText(quantityStr);
                        if (mCartPresenter != null) {
                            mCartPresenter.editPackageProductNum(partNumber, quantityStr, mCartTitleBean);
                            mCartPresenter.showProcess(true);
                        }
                    }
                });
            }
        });
        cartPackageNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supplier code is read from the bean at tap time, while the part number was
                // captured at bind time.
                String supplierCode = mCartTitleBean.getSupplierCode();
                jumpToProductActivity(context, supplierCode, partNumber);
            }
        });

        // 吞掉点击，防止遮罩下的控件被点到
        mUnEditableCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Shown only in invalid-edit mode; the empty listener above makes the cover swallow taps.
        if (mCartPresenter.isCurrentInvalidEdit()) {
            mUnEditableCoverView.setVisibility(View.VISIBLE);
        } else {
            mUnEditableCoverView.setVisibility(View.GONE);
        }
    }


    /**
     * 选择套装复选框
     */
    private void selectCheckBox(Context context, final CartProductBean bean, String idstr) {
        // The custom event is sent before the fast-click guard, so it fires even for taps that are
        // then ignored. For an unavailable package, the selection toggles and is reported only in
        // the edit view; outside it the box is forced unchecked and the bean is untouched. For an
        // available package, getIsSelected() flips between 0 and 1, and the checkbox updates even
        // when the presenter is null.
        CommonUtils.setCustomEvent(context, "203001008");
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (bean.isCartNoData()) {
            if (mCartPresenter != null && mCartPresenter.isCurrentEditView()) {
                bean.setIsSelected(bean.getIsSelected() == 1 ? 0 : 1);
                cartPackageCb.setChecked(bean.getIsSelected() == 1);
                mCartPresenter.selectPackageProduct(idstr, bean.getIsSelected());
            } else {
                cartPackageCb.setChecked(false);
            }
        } else {
            bean.setIsSelected(bean.getIsSelected() == 1 ? 0 : 1);
            cartPackageCb.setChecked(bean.getIsSelected() == 1);
            if (mCartPresenter != null) {
                mCartPresenter.selectPackageProduct(idstr, bean.getIsSelected());
            }
        }

    }

    /**
     * 套装选中，所有子货品选中
     */
    private void selectPackageSubItem(CartProductBean bean) {
        // Fails on a null sub-item list. An empty list changes nothing.
        for (PackageSubItemBean packageSubItemBean : bean.getSubItems()) {
            packageSubItemBean.setSelected(bean.getIsSelected() == 1);
        }
    }


    /**
     * 获取当前商品购买限制
     *
     * @param cmmdtyFlag 商品标识
     * @return 返回限制的数字
     */
    private int getLimitInt(String cmmdtyFlag, boolean virtual) {
        // An empty cmmdtyFlag gives 50 for virtual products and 99999 otherwise, and any non-empty
        // flag gives 999. Both the stepper and the number dialog use this as their upper bound.
        if (TextUtils.isEmpty(cmmdtyFlag)) {
            return virtual ? 50 : 99999;
        } else {
            return 999;
        }
    }

    /**
     * 获取套装内的子货品
     */
    private String getPackageItemIds(List<PackageSubItemBean> subItems) {
        // Joins each getItemNo value with commas and removes the trailing comma, so items A, B, C
        // give "A,B,C". A null or empty list gives an empty string.
        StringBuilder itemId = new StringBuilder();
        if (null != subItems && !subItems.isEmpty()) {
            for (PackageSubItemBean packageSubItemBean : subItems) {
                itemId.append(packageSubItemBean.getItemNo()).append(",");
            }
            if (itemId.length() > 0) {
                itemId.deleteCharAt(itemId.length() - 1);
            }
        }
        return itemId.toString();
    }


}
