/*
 * Compound view that shows a "send to" line: a fixed prefix string followed by a concatenated
 * address. showReceiverAddress picks the source. It uses the receiver passed in if that is
 * non-null and not marked illegal, otherwise the user service's selected receiver, otherwise the
 * location service's current address. The chosen source is kept in fields, and showSNReceiverName
 * formats it, preferring the receiver when both fields are set.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

public class LayoutReceiverItem extends FrameLayout {

    private static final String TAG = "LayoutReceiverItem";

    private TextView mTvReceiveAddress;
    private LinearLayout mLayoutSendTo;

    private SNReceiver mSnReceiver;
    private SNAddress mSnAddress;

    public LayoutReceiverItem(Context context) {
        super(context);
        init(context);
    }

    public LayoutReceiverItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LayoutReceiverItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cpt_base_layout_location_receiver_item,this);
        mLayoutSendTo = (LinearLayout) findViewById(R.id.layout_receiver_address_sendto);
        mTvReceiveAddress = (TextView) findViewById(R.id.tv_base_receiver_address);
    }

    public void showReceiverAddress(SNReceiver receiver) {
        if (null != receiver && !receiver.isIllegal()) {
            mSnReceiver = receiver;
        } else {
            mSnReceiver = Module.getUserService().getSelectedReceiver();
        }
        if (mSnReceiver != null) {

            showSNReceiverName();
        } else {

            // The address is fetched only when no receiver is available. It stays in the field
            // afterwards, but is ignored whenever a receiver is set.
            mSnAddress = Module.getLocationService().getAddress();
            showSNReceiverName();
        }
    }

    private void showSNReceiverName() {

        String receiverContent = Module.getApplication().getString(R.string.cpt_select_address_send_to);
        if (mSnReceiver != null) {
            // With neither source set, the text view keeps its previous text.
            mTvReceiveAddress.setText(receiverContent + getTotalAddress(mSnReceiver));
        } else if (mSnAddress != null) {
            mTvReceiveAddress.setText(receiverContent + geTotalAddress(mSnAddress));
        }
    }

    /**
     * Joins province, city and district, then adds the town plus the receiver's free-text content.
     * When that content is empty, it adds the town plus the address's POI name instead, skipping
     * empty parts. For example, content "Room 5" with town "T" gives
     * province+city+district+"T"+"Room 5".
     */
    private String getTotalAddress(SNReceiver snReceiver) {

        if (snReceiver == null || snReceiver.getAddress() == null){
            return "";
        }

        SNAddress snAddress = snReceiver.getAddress();
        StringBuilder builder = new StringBuilder();
        builder.append(snAddress.getProvinceName());
        builder.append(snAddress.getCityName());
        builder.append(snAddress.getDistrictName());
        if (!TextUtils.isEmpty(snReceiver.getAddressContent())){
            if (!TextUtils.isEmpty(snAddress.getTownName())){
                builder.append(snAddress.getTownName());
            }
            builder.append(snReceiver.getAddressContent());
        }else {
            if (!TextUtils.isEmpty(snAddress.getTownName())){
                builder.append(snAddress.getTownName());
            }
            if (!TextUtils.isEmpty(snAddress.getPoiName())){
                builder.append(snAddress.getPoiName());
            }
        }
        return builder.toString();
    }

    /**
     * For a bare address the POI name is preferred, and the town is used only when there is no
     * POI. The receiver form can include both.
     */
    private String geTotalAddress(SNAddress snAddress) {

        if (snAddress == null){
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(snAddress.getProvinceName());
        builder.append(snAddress.getCityName());
        builder.append(snAddress.getDistrictName());
        if (!TextUtils.isEmpty(snAddress.getPoiName())){
            builder.append(snAddress.getPoiName());
        }else if (!TextUtils.isEmpty(snAddress.getTownName())){
            builder.append(snAddress.getTownName());
        }
        return builder.toString();
    }
}
