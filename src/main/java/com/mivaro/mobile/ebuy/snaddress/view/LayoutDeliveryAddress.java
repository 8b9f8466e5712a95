/*
 * Shows one line, a fixed prefix followed by a full address, for where goods will be delivered.
 * showDeliveryAddress picks the source in this order: the given receiver if it is non-null and not
 * illegal, else the user service's selected receiver, else the location service's current address.
 * One of two private renderers then writes the text view. The O2O renderer prefers the location
 * service's O2O address and falls back to the ordinary renderer when that is null.
 */
package com.mivaro.mobile.ebuy.snaddress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressUtil;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

/**
 * 指定收货地址
 */

public class LayoutDeliveryAddress extends FrameLayout {
    private static final String TAG = "LayoutDeliveryAddress";
    private TextView mTvAddressDetail;
    private SNReceiver mSnReceiver;
    /**
     * Filled only when no receiver could be found; the renderer reads it only when mSnReceiver is
     * null.
     */
    private SNAddress mSnAddress;

    public LayoutDeliveryAddress(Context context) {
        super(context);
        init(context);
    }

    public LayoutDeliveryAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LayoutDeliveryAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_poiaddress_delivery_address, this);
        mTvAddressDetail = (TextView) findViewById(R.id.tv_delivery_address_detail);
    }

    /**
     * 显示指定收货地址
     */
    public void showDeliveryAddress(SNReceiver receiver, boolean isO2O) {
        if (receiver != null && !receiver.isIllegal()) {
            mSnReceiver = receiver;
        } else {
            // A rejected or null argument does not end the search: the user's current selection is
            // tried next.
            mSnReceiver = Module.getUserService().getSelectedReceiver();
        }
        // 没有收货地址时使用当前定位服务的地址
        if (mSnReceiver == null) {
            mSnAddress = Module.getLocationService().getAddress();
        }
        if (isO2O) {
            showO2OSNReceiverName();
        } else {
            showSNReceiverName();
        }
    }

    /**
     * Same as the two-argument form with isO2O false, so the O2O address is never consulted.
     */
    public void showDeliveryAddress(SNReceiver receiver) {
        showDeliveryAddress(receiver, false);
    }

    /**
     * 更新指定收货地址信息
     */
    private void showSNReceiverName() {
        String strMessage = Module.getApplication().getString(R.string.cpt_select_address_send_to);
        if (mSnReceiver != null) {
            // The receiver always wins over the located address. If both are null, the text view
            // keeps whatever it showed before.
            mTvAddressDetail.setText(strMessage + SNAddressUtil.getTotalAddress(mSnReceiver));
        } else if (mSnAddress != null) {
            mTvAddressDetail.setText(strMessage + SNAddressUtil.getTotalAddress(mSnAddress));
        }
    }

    /**
     * 更新指定收货地址信息
     */
    private void showO2OSNReceiverName() {
        String strMessage = Module.getApplication().getString(R.string.cpt_select_address_send_to);
        // The O2O address is fetched fresh on every call rather than stored, so it does not depend
        // on the receiver chosen above.
        SNAddress snAddress = Module.getLocationService().getO2OAddress();
        if (snAddress != null) {
            mTvAddressDetail.setText(strMessage + SNAddressUtil.getO2OTotalAddress(snAddress));
        } else {
            showSNReceiverName();
        }
    }
}
