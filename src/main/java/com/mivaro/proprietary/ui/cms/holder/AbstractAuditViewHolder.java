/*
 * Base for list rows that show an order awaiting audit. Subclasses fill the row in setData and
 * wire their clicks to the protected jump methods here. The reject, review and audit-progress
 * jumps first send a click record built from three string resources plus the order id through
 * CommonUtils.setComClick, then open a screen with the row view's context. Reject and review show
 * a one-button alert instead of navigating when the order is marked abandoned. Progress and detail
 * jumps do no such check.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cms.CmsAuditOrderDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.centerorder.AduitScheduleActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailAuditActivity;
import com.mivaro.proprietary.ui.centerorder.RejectReasonActivity;
import com.mivaro.proprietary.ui.centerorder.ReviewRemarkActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAuditViewHolder extends RecyclerView.ViewHolder {
    /**
     * Captured once from the item view and used for every intent and the alert dialog; it is
     * private, so subclasses need their own reference if they want one.
     */
    private Context mContext;

    public AbstractAuditViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /**
     * Called on each bind with the row's order and its index in the list; the base class sets no
     * listeners, so implementations attach their click handlers here.
     */
    public abstract void setData(CmsAuditOrderDto orderDto,int position);

    /**
     * orderId travels both in the click record and as orderNo; itemNo reaches the reject screen as
     * subOrderNo.
     */
    protected  void jumpToReject(String orderId, String itemNo, CmsAuditOrderDto orderDto){

        //SSA采集
        Map<String, String> ssaMap = new HashMap<>();
        ssaMap.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid));
        ssaMap.put("modid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_wddb_modid));
        ssaMap.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_wddb_eleid_bohui));
        ssaMap.put("orderid", orderId);
        // The click is recorded before the abandoned check, so it is logged even when navigation
        // is refused.
        CommonUtils.setComClick(ssaMap);
        // Only the exact string "1" counts as abandoned; null or any other value goes on to the
        // screen, and the constant-first equals keeps a null flag from throwing.
        if ("1".equals(orderDto.getAbandoned())){
            showPromotDialog(mContext.getString(R.string.dialog_abandoned_title));
        }else{
            Intent intent = new Intent(mContext, RejectReasonActivity.class);
            intent.putExtra("orderNo", orderId);
            intent.putExtra("subOrderNo", itemNo);
            intent.putExtra("extra_from_home", true);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same steps as jumpToReject, with a different element resource for the record and
     * ReviewRemarkActivity as the target; orderItemNo becomes subOrderNo.
     */
    protected void jumpToReview(String orderNo,String orderItemNo,CmsAuditOrderDto orderDto){
        Map<String, String> ssaMap1 = new HashMap<>();
        ssaMap1.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid));
        ssaMap1.put("modid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_wddb_modid));
        ssaMap1.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_wddb_eleid_shenhetongguo));
        ssaMap1.put("orderid", orderNo);
        CommonUtils.setComClick(ssaMap1);
        if ("1".equals(orderDto.getAbandoned())){
            showPromotDialog(mContext.getString(R.string.dialog_abandoned_title));
        }else{
            Intent intent = new Intent(mContext, ReviewRemarkActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("subOrderNo", orderItemNo);
            intent.putExtra("extra_from_home", true);
            mContext.startActivity(intent);
        }
    }

    /**
     * No abandoned check here, so progress opens for abandoned orders too; the id is sent as
     * extra_order_id rather than orderNo.
     */
    protected void jumpToAuditProgress(String orderId, CmsAuditOrderDto orderDto){
        //SSA采集
        Map<String, String> ssaMap = new HashMap<>();
        ssaMap.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid));
        ssaMap.put("modid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_wddb_modid));
        ssaMap.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_zs_home_wddb_eleid_shenhejindu));
        ssaMap.put("orderid", orderId);
        CommonUtils.setComClick(ssaMap);
        Intent intent = new Intent(mContext, AduitScheduleActivity.class);
        intent.putExtra("extra_order_id", orderId);
        mContext.startActivity(intent);
    }

    private void showPromotDialog(String alertMsg){
        DialogManager.showOneButtonAlertMessageDialog(mContext, alertMsg, R.string.dialog_btn_for_know, null);
    }

    /**
     * Public, unlike the other jumps, and sends no click record; it forwards the order number, the
     * abandoned flag and the next audit status, with pageType fixed at "6".
     */
    public void jumpToOrderDetail(CmsAuditOrderDto orderDto){
        Intent intent = new Intent(mContext, OrderDetailAuditActivity.class);
        intent.putExtra("extra_order_no", orderDto.getOrderNo());
        intent.putExtra("extra_order_abandoned", orderDto.getAbandoned());
        intent.putExtra("extra_order_next_audit_status", orderDto.getNextAuditStatus());
        intent.putExtra("pageType", "6");
        mContext.startActivity(intent);
    }
}
