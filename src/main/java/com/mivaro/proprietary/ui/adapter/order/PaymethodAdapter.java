/*
 * Shows each payment method as a fixed-width button in a list and keeps at most one of them marked
 * as chosen. A tap first records a click event for the method. It then either blocks corporate
 * payment with a message dialog, or reports the choice to the SelectPayListener, clears every
 * other flag, selects the tapped bean and redraws. Selection lives in the shared
 * SelectPaymethodBean list, so the caller sees the same flags through getPaymethodBeanList.
 * setSelectListener must be called before the first accepted tap.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.view.PaymethodPopupWindow;

import java.util.List;

/**
 * 所有支付方式列表
 */
public class PaymethodAdapter extends BaseAdapter {

    private List<SelectPaymethodBean> paymethodBeanList;
    private Context context;
    private int itemWidth;
    PaymethodPopupWindow.SelectPayListener selectListener;
    /**
     * Only "0" blocks corporate payment. The default "1", and any other value, lets method "12" be
     * selected like the rest.
     */
    private String corporateSupportState = "1";
    /**
     * Message shown when corporate payment is blocked. A null or empty value falls back to the
     * corporate_limit_info string resource.
     */
    private String corporateLimitInfo;

    public PaymethodAdapter(Context context, List<SelectPaymethodBean> paymethodBeanList) {
        this.paymethodBeanList = paymethodBeanList;
        this.context = context;
        int screenWidth = Constants.screenWidth;
        // Width in pixels that lets about three and a half buttons fit across the screen. For
        // example, a 1080-pixel width gives 1080 / 3.5 = 308.57, truncated to 308. It is read once
        // here, so a later change to Constants.screenWidth does not affect this adapter.
        itemWidth = (int) (screenWidth / 3.5f);
    }

    /**
     * Takes effect on the next tap with no redraw needed, because both values are read only inside
     * the click handler.
     */
    public void setCorporateLimit(String state, String info) {
        corporateSupportState = state;
        corporateLimitInfo = info;
    }

    @Override
    public int getCount() {
        return paymethodBeanList == null ? 0 : paymethodBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return paymethodBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PronviceHolder holder;
        if (convertView == null) {
            // The stored theme flag picks the red layout variant. A recycled view keeps whichever
            // layout it was first inflated with.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_paymethod_item_red, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_paymethod_item, null);
            }
            holder = new PronviceHolder();
            convertView.setTag(holder);
            holder.paymethodNameBtn = (Button) convertView.findViewById(R.id.paymethod_name_btn);
        } else {
            holder = (PronviceHolder) convertView.getTag();
        }
        final SelectPaymethodBean selectPaymethodBean = paymethodBeanList.get(position);
        // The cast assumes the button's parent in both layouts is a LinearLayout. The width is
        // reapplied on every bind.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.paymethodNameBtn.getLayoutParams();
        params.width = itemWidth;
        holder.paymethodNameBtn.setLayoutParams(params);
        // Every bind sets the selected state explicitly, so a recycled button never keeps the
        // previous row's highlight.
        if (selectPaymethodBean.isSelect()) {
            holder.paymethodNameBtn.setSelected(true);
        }else {
            holder.paymethodNameBtn.setSelected(false);
        }
        holder.paymethodNameBtn.setText(selectPaymethodBean.getPaymethodName());
        holder.paymethodNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayMethod(position);
            }

            private void selectPayMethod(final int position) {
                SelectPaymethodBean selectPaymethodBean = paymethodBeanList.get(position);
                String paymethodName = selectPaymethodBean.getPaymethodName();
                String paymethodNo = selectPaymethodBean.getPaymethodNo();
                String payPlatform = selectPaymethodBean.getPayPlatform();

                // Runs before the corporate check, so a tap on a blocked corporate method is still
                // recorded.
                setComClickData(paymethodNo, payPlatform);
                // 如果是公司支付，判断是否支持
                if ("12".equals(paymethodNo) && "0".equals(corporateSupportState)) {
                    String limitInfo = corporateLimitInfo;
                    if (TextUtils.isEmpty(limitInfo)) {
                        limitInfo = context.getString(R.string.corporate_limit_info);
                    }
                    DialogManager.showMessageDialog(context, limitInfo, R.string.app_dialog_confirm);
                } else {
                    selectListener.getSelectPayName(paymethodName,paymethodNo,payPlatform);
                    // Clearing all flags first and then setting the tapped one keeps exactly one
                    // bean selected.
                    clearOtherPaymethod();
                    paymethodBeanList.get(position).setSelect(true);
                    notifyDataSetChanged();
                    // A second click event is sent only for accepted selections. It carries page
                    // and module ids from string resources and the bean's own click number.
                    CommonUtils.setComClick(context.getString(R.string.ssa_cart2_pageid),
                            context.getString(R.string.ssa_cart2_pay_modid),selectPaymethodBean.getPaymethodClickNo());
                }
            }
        });
        return convertView;
    }

    //所有支付选项先设置成不选中
    private void clearOtherPaymethod() {
        for(int i = 0 ;i < paymethodBeanList.size();i++){
            paymethodBeanList.get(i).setSelect(false);
        }
    }

    public List<SelectPaymethodBean> getPaymethodBeanList() {
        return paymethodBeanList;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must notify for the
     * new items to be drawn.
     */
    public void setPaymethodBeanList(List<SelectPaymethodBean> paymethodBeanList) {
        this.paymethodBeanList = paymethodBeanList;
    }

    public void setSelectListener(PaymethodPopupWindow.SelectPayListener selectListener) {
        this.selectListener = selectListener;
    }


    /**
     * Maps a payment method number to a fixed click-event code, also using the platform for method
     * "01". Numbers not listed send nothing. paymethodNo must not be null, since a switch on a
     * null String throws NullPointerException.
     */
    public void setComClickData(String paymethodNo, String payPlatform) {
        switch (paymethodNo) {
            case "01":
                // Only platform "02" gives a different code. "01", null and any other platform
                // share the same one.
                if (TextUtils.equals(payPlatform,"01")) {
                    CommonUtils.setComClick("012", "008", "012002001");
                }else if (TextUtils.equals(payPlatform,"02")) {
                    CommonUtils.setComClick("012", "008", "012002004");
                }else {
                    CommonUtils.setComClick("012", "008", "012002001");
                }
                break;
            case "03":
                CommonUtils.setComClick("012", "008", "012002008");
                break;
            case "04":
                CommonUtils.setComClick("012", "008", "012002007");
                break;
            case "08":
                CommonUtils.setComClick("012", "008", "012002002");
                break;
            case "09":
                CommonUtils.setComClick("012", "008", "012002003");
                break;
            case "10":
                CommonUtils.setComClick("012", "008", "012002006");
                break;
            case "12":
                CommonUtils.setComClick("012", "008", "012002005");
                break;
            case "20":
                CommonUtils.setComClick("012", "008", "012002009");
                break;
            default:
                break;
        }
    }

    static class PronviceHolder {
        Button paymethodNameBtn;
    }
}
