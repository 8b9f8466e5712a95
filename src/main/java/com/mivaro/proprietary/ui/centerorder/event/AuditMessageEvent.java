/*
 * Bundles an order, a text view and an add flag into one event object; it only stores and returns
 * these three values, with no checks, so unset fields stay null or false.
 */
package com.mivaro.proprietary.ui.centerorder.event;

import android.widget.TextView;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;

public class AuditMessageEvent {
    private OrderBean orderBean;
    private TextView textView;
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
