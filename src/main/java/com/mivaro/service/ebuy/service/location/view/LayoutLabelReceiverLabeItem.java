/*
 * Compound view that inflates three badge images and shows some of them based on a list of
 * receiver labels. showReceiverLabels hides all three first, then turns on each badge whose code
 * pair appears in any label. Several badges can show at once, and repeated labels change nothing.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.service.ebuy.service.location.model.ReceiverLabelModel;

import java.util.List;

public class LayoutLabelReceiverLabeItem extends FrameLayout {

    private static final String TAG = "LayoutReceiverLabeItem";

    /**
     * Shown for store format "Z" with delivery code "2".
     */
    private ImageView mImgHalfDay;

    /**
     * Shown for store format "Z" with delivery code "1".
     */
    private ImageView mImgOneHour;

    /**
     * Shown for store format "1", whatever the delivery code.
     */
    private ImageView mImgAnyTime;

    public LayoutLabelReceiverLabeItem(Context context) {
        super(context);
        init(context);
    }

    public LayoutLabelReceiverLabeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LayoutLabelReceiverLabeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Attaches the layout to this view itself, so the lookups below search its inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.cpt_base_layout_receiver_label_item, this);
        mImgHalfDay = (ImageView) findViewById(R.id.iv_carrefour_half_day_arrive);
        mImgOneHour = (ImageView) findViewById(R.id.iv_carrefour_one_hour);
        mImgAnyTime = (ImageView) findViewById(R.id.iv_at_any_time);
    }

    public void showReceiverLabels(List<ReceiverLabelModel> receiverLabelModelList) {
            // Hiding first makes a reused view drop badges from its previous receiver; a null or
            // empty list leaves all three hidden.
            mImgHalfDay.setVisibility(GONE);
            mImgOneHour.setVisibility(GONE);
            mImgAnyTime.setVisibility(GONE);
            if (receiverLabelModelList == null || receiverLabelModelList.isEmpty()){
                return;
            }

            int size = receiverLabelModelList.size();
            // For example, labels ("Z","1") and ("1", any) show the one-hour and any-time badges.
            for (int i = 0; i < size; i++){
                ReceiverLabelModel receiverLabelModel = receiverLabelModelList.get(i);
                String storeFormat = receiverLabelModel.storeFormat;
                String deliveryQos = receiverLabelModel.deliveryQos;
                if ("1".equals(storeFormat)){
                    mImgAnyTime.setVisibility(VISIBLE);
                }else if ("Z".equals(storeFormat)){
                    if ("2".equals(deliveryQos)){
                        mImgHalfDay.setVisibility(VISIBLE);
                    }else if ("1".equals(deliveryQos)){
                        mImgOneHour.setVisibility(VISIBLE);
                    }
                }
            }

    }
}
