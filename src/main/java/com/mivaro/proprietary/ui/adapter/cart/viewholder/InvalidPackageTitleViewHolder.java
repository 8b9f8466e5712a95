/*
 * Binds the title row of a package that has become invalid in the cart. It shows the package name,
 * formatted total price and quantity controls, and copies the package's selection onto each of its
 * sub-items. setData reads the CartProductBean at the given position, then switches between an
 * editing layout and a read-only layout according to mCartPresenter.isCurrentInvalidEdit(). The
 * selection and quantity listeners change that same bean and then call
 * mCartPresenter.updateInvalidData with the unchanged edit state so the presenter can refresh.
 * Each bind attaches fresh listeners holding the bean of that bind, which replaces the listeners
 * from the previous row this holder showed.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * 失效商品title
 */
public class InvalidPackageTitleViewHolder extends AbstractCartViewHolder {
    private TextView invaliidTitleName;//组合标题
    private CheckedImageView cartChildAdapterStateCb;//选中框（可编辑可点击）
    private ImageView unEditCheckBoxIcon;//预留选中框位置(不可编辑不可点击)
    private RelativeLayout invalidCheckBoxRl;//选中框
    private TextView cartChildAdApterSubTv;//减
    private TextView cartChildAdapterNumEdt;//数量
    private TextView cartChildAdapterPlusTv;//加一
    private LinearLayout numEditLl;//数量编辑
    private TextView mPackageTotalMoney;//组合总价


    /**
     * Looks up every child view once per holder. When the zsThemType shared-preference flag is
     * true, the checkbox is switched to the red drawable before any binding happens.
     */
    public InvalidPackageTitleViewHolder(View itemView) {
        super(itemView);
        invaliidTitleName = itemView.findViewById(R.id.cart_invalid_package_title_name_tv);
        cartChildAdapterStateCb = itemView.findViewById(R.id.invalid_checkbox);
        unEditCheckBoxIcon = itemView.findViewById(R.id.cart_package_cb); //预留选中框位置(不可编辑)
        invalidCheckBoxRl = itemView.findViewById(R.id.tv_cart_invalid_item_invalidLayout);
        cartChildAdApterSubTv = itemView.findViewById(R.id.cart_childadapter_sub_tv);
        cartChildAdapterNumEdt = itemView.findViewById(R.id.cart_childadapter_num_edt);
        cartChildAdapterPlusTv = itemView.findViewById(R.id.cart_childadapter_plus_tv);
        numEditLl = itemView.findViewById(R.id.cart_childadapter_edit_num_ly);
        mPackageTotalMoney = itemView.findViewById(R.id.package_total_money);// 组合总价
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            cartChildAdapterStateCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    @Override
    public void setData(final Context context, final int position, List<CartBean> cartBeanList) {
        // The cast assumes the CartBean at this position wraps a CartProductBean. Any other bean
        // type throws ClassCastException before anything is bound.
        final CartProductBean invalidPackageBean = (CartProductBean) cartBeanList.get(position).getBean();
        //选择组合自营商品子项
        selectPackageSubItem(invalidPackageBean);
        // 组合商品总金额
        String webPrice = invalidPackageBean.getWebPrice();
        // The DIN typeface is set on every bind because a recycled holder is reused for other
        // packages.
        mPackageTotalMoney.setTypeface(StringUtils.getDinTypeface());
        // A null or empty webPrice shows blank text rather than a formatted zero, so a missing
        // price is never mistaken for a free package.
        mPackageTotalMoney.setText(!TextUtils.isEmpty(webPrice) ? StringUtils.getInputFormatePrice(webPrice) : "");
        invaliidTitleName.setText(invalidPackageBean.getCmmdtyName());
        // Tapping the package name opens the product page through jumpToProductActivity, using the
        // package's supplier code and part number.
        invaliidTitleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToProductActivity(context, invalidPackageBean.getSupplierCode(), invalidPackageBean.getPartNumber());
            }
        });
        //判断是否是编辑状态、编辑状态显示选中框、非编辑状态显示预留选中框位置、右侧图标切换、布局切换
        if (mCartPresenter.isCurrentInvalidEdit()) {
            // Edit mode hides the fixed placeholder icon and shows the clickable checkbox, the
            // quantity editor and the total price in its place.
            unEditCheckBoxIcon.setVisibility(View.GONE); //预留选中框位置(不可编辑)
            cartChildAdapterStateCb.setVisibility(View.VISIBLE);
            // The box is checked only when isSelected is exactly 1; any other value is shown as
            // unchecked.
            cartChildAdapterStateCb.setChecked(invalidPackageBean.getIsSelected() == 1);
            invaliidTitleName.setTextColor(context.getResources().getColor(R.color.zsapp_color_333333));//组合标题颜色

            numEditLl.setVisibility(View.VISIBLE);//数量编辑
            mPackageTotalMoney.setVisibility(View.VISIBLE);//组合总价
        } else {
            // Read-only mode shows only the placeholder icon and a grey title. The quantity editor
            // and the total are hidden entirely, not just disabled.
            unEditCheckBoxIcon.setVisibility(View.VISIBLE); //预留选中框位置(不可编辑)
            cartChildAdapterStateCb.setVisibility(View.GONE);
            invaliidTitleName.setTextColor(context.getResources().getColor(R.color.zsapp_color_999999));//组合标题颜色

            numEditLl.setVisibility(View.GONE);//数量编辑
            mPackageTotalMoney.setVisibility(View.GONE);//组合总价
        }
        //选中框整个区域点击区域
        invalidCheckBoxRl.setOnClickListener(new View.OnClickListener() {
            // A click on the whole checkbox area acts only in edit mode. In read-only mode the
            // checkbox is hidden, so this click does nothing there.
            @Override
            public void onClick(View v) {
                // 失效商品在编辑状态时
                if (mCartPresenter.isCurrentInvalidEdit()) {
                    //点击当前项
                    invalidPackageBean.setIsSelected(invalidPackageBean.getIsSelected() == 1 ? 0 : 1);
                    //判断当前是否选中
                    cartChildAdapterStateCb.setChecked(invalidPackageBean.getIsSelected() == 1);
                    //选择组合自营商品子项
                    if (invalidPackageBean.getSubItems() != null && !invalidPackageBean.getSubItems().isEmpty()) {
                        // After the package flag flips, each sub-item is set to match it. For
                        // example, going from 0 to 1 marks every sub-item selected. The null and
                        // empty check stops the loop from running on a package without sub-items.
                        selectPackageSubItem(invalidPackageBean);
                    }
                    if (mCartPresenter != null) {
                        // The presenter is refreshed with the current edit state, so the mode
                        // stays the same and only the data is reloaded.
                        mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                    }
                }
            }
        });
        //选中框点击
        cartChildAdapterStateCb.setOnClickListener(new View.OnClickListener() {
            // The checkbox toggles in the same way as the surrounding area but skips the edit-mode
            // check. It can only be clicked while visible, which happens only in edit mode.
            @Override
            public void onClick(View v) {
                //点击当前项
                invalidPackageBean.setIsSelected(invalidPackageBean.getIsSelected() == 1 ? 0 : 1);
                //判断当前是否选中
                cartChildAdapterStateCb.setChecked(invalidPackageBean.getIsSelected() == 1);
                //选择组合自营商品子项
                if (invalidPackageBean.getSubItems() != null && !invalidPackageBean.getSubItems().isEmpty()) {
                    selectPackageSubItem(invalidPackageBean);
                }
                if (mCartPresenter != null) {
                    mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                }
            }
        });
        //数字
        cartChildAdapterNumEdt.setText(String.valueOf(invalidPackageBean.getQuantity()));
        // The minus button is enabled only above 1, so the quantity can never drop below 1 from
        // this control.
        cartChildAdApterSubTv.setEnabled(invalidPackageBean.getQuantity() > 1);
        //减少
        cartChildAdApterSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                CommonUtils.hideKeyboard(context);
                // Traced: a quantity of 3 becomes 2 and minus stays enabled; a quantity of 2
                // becomes 1 and minus turns disabled. A quantity of 1 stays 1.
                int num = invalidPackageBean.getQuantity();
                //数量减一
                if (num > 1) {
                    num = num - 1;
                }
                //减号是否可以点击（最小可以减到一）
                cartChildAdApterSubTv.setEnabled(num > 1);
                //判断当前数量是否改变
                if (num != invalidPackageBean.getQuantity()) {
                    // The bean and the shown number are written only when the value actually
                    // dropped.
                    invalidPackageBean.setQuantity(num);
                    //设置当前item的数量
                    cartChildAdapterNumEdt.setText(String.valueOf(num));
                }
                // The presenter refresh runs even when the quantity did not change.
                if (mCartPresenter != null) {
                    mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                }
            }
        });
        //加号
        cartChildAdapterPlusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                CommonUtils.hideKeyboard(context);
                // The plus button has no upper limit here; only the dialog limits the value to
                // 999999999. Going from 1 to 2 re-enables minus through the line below.
                int num = invalidPackageBean.getQuantity() + 1;
                //设置当前item的数量
                if (mCartPresenter != null && num != invalidPackageBean.getQuantity()) {//判断当前数量是否改变
                    invalidPackageBean.setQuantity(num);
                    cartChildAdapterNumEdt.setText(String.valueOf(num));
                }
                //减号是否可点击状态
                cartChildAdApterSubTv.setEnabled(num > 1);
                if (mCartPresenter != null) {
                    mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                }
            }
        });
        //弹框
        cartChildAdapterNumEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The number dialog opens at the current quantity, with 1 as the minimum and
                // 999999999 as the maximum.
                DialogManager.showCartUpdateNumDialog(context, invalidPackageBean.getQuantity(), 1, 999999999, new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle msg) {
                        // The chosen value comes back under the "quantity" key as a string. It is
                        // shown first, then parsed into the bean, so it must be a decimal integer.
                        String quantity = msg.getString("quantity");
                        cartChildAdapterNumEdt.setText(String.valueOf(quantity));
                        invalidPackageBean.setQuantity(Integer.valueOf(quantity));
                        if (mCartPresenter != null) {
                            mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                        }
                    }
                });
            }
        });
    }

    /**
     * 选择组合自营商品子项
     */
    private void selectPackageSubItem(CartProductBean packageData) {
        // Sets each sub-item's selected flag to whether the package's isSelected equals 1. A
        // deselected package therefore deselects all of its sub-items.
        for (PackageSubItemBean itemBean : packageData.getSubItems()) {
            itemBean.setSelected(packageData.getIsSelected() == 1);
        }
    }
}
