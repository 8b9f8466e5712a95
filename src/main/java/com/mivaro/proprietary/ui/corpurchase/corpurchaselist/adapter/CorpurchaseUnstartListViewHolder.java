/*
 * Binds one not-yet-started activity row and routes its gestures. It shows the title, date range
 * and head count. Taps on the card or title and a long press on the whole item go to the adapter's
 * listener. The modify button opens the create-needs route in edit mode, with the item's fields
 * copied into a Bundle. The adapter must call setScmSubmitMaxTimes and setOnItemClickListener
 * after construction; both values are read only when the user acts.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class CorpurchaseUnstartListViewHolder extends AbstractRecycleViewHolder<CorpurchaseListBean.ActivityListBean> {

    private TextView activityTitleTv;
    private TextView activityTimeTv;
    private TextView modifyTv;
    private TextView pepoleNumTv;
    private final ConstraintLayout unstartLayout;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private String scmSubmitMaxTimes;
    /**
     * The item's root view, kept so the long-press handler covers the whole row rather than only
     * the card layout.
     */
    private View parentView;

    public CorpurchaseUnstartListViewHolder(View itemView) {
        super(itemView);
        activityTitleTv = itemView.findViewById(R.id.activity_title_tv);
        activityTimeTv = itemView.findViewById(R.id.activity_time_tv);
        modifyTv = itemView.findViewById(R.id.modify_tv);
        pepoleNumTv = itemView.findViewById(R.id.pepole_num_tv);
        unstartLayout = itemView.findViewById(R.id.unstart_layout);
        parentView = itemView;
        // The theme is read once at creation, so a holder keeps its button background even if the
        // preference changes later.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)){
            modifyTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    public void setScmSubmitMaxTimes(String scmSubmitMaxTimes) {
        this.scmSubmitMaxTimes = scmSubmitMaxTimes;
    }

    @Override
    public void setData(Context context,int position, List<CorpurchaseListBean.ActivityListBean> activityList) {
        final CorpurchaseListBean.ActivityListBean activityListBean = activityList.get(position);
        activityTitleTv.setText(activityListBean.getActivityTitle());
        // Uses the same dash-to-dot display as started rows, while the modify button still passes
        // the raw, undotted times.
        activityTimeTv.setText(activityListBean.getStartTime().replaceAll("\\-", ".") + " - " + activityListBean.getEndTime().replaceAll("\\-", "."));
        pepoleNumTv.setText(String.format(BaseApplication.getInstance().getString(R.string.pepole_count),activityListBean.getTotalPersonCount()));
        unstartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, getAdapterPosition());
                }
            }
        });
        activityTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, getAdapterPosition());
                }
            }
        });
        // This long-press handler is the only caller of OnLongItemClick among these holders. It
        // reports the position current at the moment of the press.
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.OnLongItemClick(v, getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed, so the view may still handle
                // the touch as an ordinary click on release.
                return false;
            }
        });
        modifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // isEdit true, together with assistNo, opens the create-needs route for this
                // existing activity rather than a blank one.
                bundle.putBoolean("isEdit", true);
                bundle.putString("assistNo", activityListBean.getAssistNo());
                bundle.putString("title", activityListBean.getActivityTitle());
                bundle.putString("brief", activityListBean.getActivityDesc());
                bundle.putInt("addressType", activityListBean.getAddressType());
                bundle.putInt("productType", activityListBean.getProductType());
                bundle.putString("addressDetail", activityListBean.getReceiveAddressDetail());
                bundle.putInt("status", activityListBean.getActivityStatus());
                bundle.putString("startDate", activityListBean.getStartTime());
                bundle.putString("endDate", activityListBean.getEndTime());
                bundle.putString("tibaoPerson", activityListBean.getTotalPersonCount());
                bundle.putString("tibaoProduct", activityListBean.getTotalPoolCount());
                bundle.putString("province", activityListBean.getReceiveProvince());
                bundle.putString("provinceCode", activityListBean.getReceiveProvinceCode());
                bundle.putString("city", activityListBean.getReceiveCity());
                bundle.putString("cityCode", activityListBean.getReceiveCityCode());
                bundle.putString("district", activityListBean.getReceiveDistrict());
                bundle.putString("districtCode", activityListBean.getReceiveDistrictCode());
                bundle.putString("town", activityListBean.getReceiveTown());
                bundle.putString("townCode", activityListBean.getReceiveTownCode());
                bundle.putString("receiveName", activityListBean.getReceiveName());
                bundle.putString("receivePhone", activityListBean.getReceivePhone());
                // Two limits travel together: submitMaxTimes is the item's own value, and
                // scmSubmitMaxTimes is the adapter-wide one, which is null if the setter was never
                // called.
                bundle.putString("submitMaxTimes", activityListBean.getSubmitMaxTimes());
                bundle.putString("scmSubmitMaxTimes", scmSubmitMaxTimes);
                ARouterUtils.navigation("/activity/createNeeds",bundle);
            }
        });
    }
}
