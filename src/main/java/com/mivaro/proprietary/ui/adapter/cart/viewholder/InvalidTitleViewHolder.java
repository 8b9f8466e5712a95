/*
 * Binds the header of the invalid-products section, which has a clear button and a button that
 * toggles the section's edit mode. Clearing asks for confirmation in a yes/no dialog and calls
 * mCartPresenter.deleteCartProduct(true) only when the user picks yes. The toggle reads the
 * presenter's current edit state, flips it, updates the label and passes the new state to
 * updateInvalidData. The product rows read the same presenter state when they are bound, which is
 * how their layouts switch.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.util.List;

/**
 * 失效商品标题item
 */

public class InvalidTitleViewHolder extends AbstractCartViewHolder {
    private TextView clearInvalidBtn;//清除失效商品按钮
    private TextView mSubmitPurchaseBtn;//提报采购意向按钮
    /**
     * Holds the edit state requested by the latest toggle click, worked out from the presenter's
     * state at click time.
     */
    private boolean isInvalidEdit;//是否编辑


    public InvalidTitleViewHolder(View itemView) {
        super(itemView);
        clearInvalidBtn = itemView.findViewById(R.id.tv_invalid_clear);
        mSubmitPurchaseBtn = itemView.findViewById(R.id.submit_purchase_btn);
    }

    @Override
    public void setData(final Context context, int position, List<CartBean> cartBeanList) {
        // 清除失效品  已添加埋点
        clearInvalidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_clear));
                // Choosing no closes the dialog without side effects; only yes reaches the
                // presenter.
                DialogManager.showYesOrNoDialog(context,
                        R.string.clear_invalid_product_title,
                        R.string.clear_invalid_product_cancel,
                        R.string.clear_invalid_product_confirm,
                        new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                if (mCartPresenter != null) {
                                    mCartPresenter.deleteCartProduct(true);
                                }
                            }

                            @Override
                            public void selectNo() {
                            }
                        });
            }
        });
        //是否编辑状态的切换、按钮文案切换
        if (mCartPresenter.isCurrentInvalidEdit()) {
            // The label follows the presenter's state at bind time, so a rebound header always
            // matches the current mode.
            mSubmitPurchaseBtn.setText("取消提报采购意向");
        } else {
            mSubmitPurchaseBtn.setText("提报采购意向");
        }
        //提报采购意向
        mSubmitPurchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断当前是否为编辑状态
                if (mCartPresenter.isCurrentInvalidEdit()) {
                    //编辑状态变为不编辑
                    isInvalidEdit = false;
                    mSubmitPurchaseBtn.setText("提报采购意向");
                } else {
                    //不编辑变为编辑
                    isInvalidEdit = true;
                    mSubmitPurchaseBtn.setText("取消提报采购意向");
                }
                // Passes the flipped state. For example, if the presenter reports edit mode, false
                // is sent and the label goes back to the submit wording.
                mCartPresenter.updateInvalidData(isInvalidEdit);
            }
        });
    }
}
