/*
 * Buy-side order detail page that extends the shared order detail screen. It marks itself as the
 * buy side before the base setup runs and scrolls back to the top after each detail update. From
 * an order's audit remark, uploaded files and edit flag, it decides which audit section is shown
 * and which value isNowState takes. The order passed to auditFile is kept so the more-orders page
 * and the audit-invalid click can use it later.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.OneButtonTwoMessageDialog;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.order.UploadFileDto;
import com.mivaro.proprietary.common.utils.CommonUtils;

import java.util.List;

public class OrderDetailBuyActivity extends OrderDetailBaseActivity {

    private OrderBean mOrderBean;

    @Override
    protected void processLogic() {
        // Set before calling the base processLogic so any base setup that reads currentBuy already
        // sees this page as the buy side.
        currentBuy = true;
        super.processLogic();
    }

    @Override
    public void updateOrderDetail(OrderResultInfo orderResultInfo, boolean refresh) {
        super.updateOrderDetail(orderResultInfo,refresh);
        // Runs after the base has filled in the new detail, so every update, not only the first
        // load, returns the scroll view to the top.
        mOrderDetailSv.smoothScrollTo(0,0);
    }

    @Override
    public void auditFile(OrderBean orderBean) {
        super.auditFile(orderBean);
        // Kept for jumpToMoreOrderPage and the audit_invalid_tv click; this is the only place in
        // this class that assigns it, so both see null until auditFile has run.
        this.mOrderBean = orderBean;

        List<UploadFileDto> uploadFileDtos = orderBean.getUploadFiles();
        String remarkAudit = orderBean.getOrderRemark();
        boolean isRemark = !TextUtils.isEmpty(remarkAudit);
        boolean isPlr = uploadFileDtos != null && !uploadFileDtos.isEmpty();

        // In review mode isNowState is always -1 and only the remark block is used. Otherwise
        // isNowState is 0 when files can still be edited and none are uploaded (label
        // file_upload), and 1 when files exist or editing is not allowed (label file_check).
        // Example: empty remark, two files and canEditFiles true give state 1, the no_audit_remark
        // text and file_check.
        if (fromReview) {
            isNowState = -1;
            if (isRemark || isPlr) {
                mOrderDetailRemarkLy.setVisibility(View.VISIBLE);
                mOrderDetailRemarkContentTv.setText(TextUtils.isEmpty(remarkAudit) ? getString(R.string.no_audit_remark) : remarkAudit);
                if (isPlr) {
                    mOrderDetailRemarkPicLayout.setVisibility(View.VISIBLE);
                } else {
                    mOrderDetailRemarkPicLayout.setVisibility(View.GONE);
                }
            } else {
                mOrderDetailRemarkLy.setVisibility(View.GONE);
            }
        } else {
            if (isRemark || isPlr) {
                // 有审核备注或审核文件
                mOrderDetailReviewInfoLy.setVisibility(View.VISIBLE);
                detailContentLayout.setVisibility(View.VISIBLE);
                mOrderDetailContentTv.setText(TextUtils.isEmpty(remarkAudit) ? getString(R.string.no_audit_remark) : remarkAudit);
                if (orderBean.isCanEditFiles()) {
                    if (isPlr) {
                        isNowState = 1;
                        mOrderDetailPicnameTv.setText(R.string.file_check);
                    } else {
                        isNowState = 0;
                        mOrderDetailPicnameTv.setText(R.string.file_upload);
                    }
                } else {
                    isNowState = 1;
                    mOrderDetailPicnameTv.setText(R.string.file_check);
                }
            } else {
                 // 没有上传审核文件
                if (orderBean.isCanEditFiles()) {   // 可以上传
                    isNowState = 0;
                    mOrderDetailReviewInfoLy.setVisibility(View.VISIBLE);
                    detailContentLayout.setVisibility(View.VISIBLE);
                    // In this branch isRemark was false, so the remark is always empty and this
                    // always shows the no_audit_remark text.
                    mOrderDetailContentTv.setText(TextUtils.isEmpty(remarkAudit) ? getString(R.string.no_audit_remark) : remarkAudit);
                    mOrderDetailPicnameTv.setText(R.string.file_upload);
                } else {    // 不可以上传
                    mOrderDetailReviewInfoLy.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void jumpToMoreOrderPage() {
        Intent intent = new Intent(OrderDetailBuyActivity.this, MoreOrderListActivity.class);
        intent.putExtra("pageType", mPageType);
        intent.putExtra("pageOrderType", 0);
        intent.putExtra("orderBean", mOrderBean);
        intent.putExtra("selfDeliveryBean", mSelfDeliveryBean);
        startActivity(intent);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.audit_invalid_tv:
                // TextUtils.equals tolerates a null audit flag, so a missing value simply shows no
                // dialog; only the exact string "1" opens it.
                if (TextUtils.equals(mOrderBean.getAuditInvalid(), "1")){
                    FragmentTransaction ft = OrderDetailBuyActivity.this.getSupportFragmentManager().beginTransaction();
                    OneButtonTwoMessageDialog oneButtonTwoMessageDialog = new OneButtonTwoMessageDialog();
                    //放置弹出dialog的标题和信息
                    Bundle bundle = new Bundle();
                    bundle.putString("dialogTile", getString(R.string.audit_change));//标题
                    bundle.putString("dialogMessage", getString(R.string.audit_failure_message));//弹出框的信息
                    oneButtonTwoMessageDialog.setArguments(bundle);
                    ft.add(oneButtonTwoMessageDialog,"oneButtonTwoMessageDialog");
                    // commitAllowingStateLoss lets the dialog be added even after the activity
                    // state has been saved, at the cost that the dialog may not come back after
                    // recreation.
                    ft.commitAllowingStateLoss();
                    CommonUtils.setComClick("034","dsh","sxts");
                }
                break;
            default:
                // Every other view id is left to the base detail page.
                super.onClickEvent(v);
                break;
        }
    }
}
