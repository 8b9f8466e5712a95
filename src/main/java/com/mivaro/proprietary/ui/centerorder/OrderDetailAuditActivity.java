/*
 * Shows the detail page of an order waiting for audit, on top of OrderDetailBaseActivity. It sets
 * isAuditOrder before the base setup runs. On each detail update, it copies two intent extras into
 * the returned OrderBean and decides through canAduitOrder whether audit actions apply. It then
 * lets the base render the bean. bottomBtn turns that decision into reject and approve buttons.
 * Rejecting offers whole-order rejection in RejectReasonActivity or per-product rejection in
 * RejectProductFragment. An UpdataAduitEvent whose page type is "1" closes the page, optionally
 * returning the updated bean.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.app.Activity;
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
import com.mivaro.proprietary.common.model.orderdetail.OrderDetailBtn;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.adapter.centerorder.OrderRejectDialogFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.event.UpdataAduitEvent;
import com.mivaro.proprietary.ui.centerorder.reject.RejectProductFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版订单详情(待审核时)
 *
 */
public class OrderDetailAuditActivity extends OrderDetailBaseActivity {
    /**
     * Holds the bean from the latest updateOrderDetail and is read by the audit-invalid click.
     * mOrderBean is a separate base-class field.
     */
    private OrderBean orderBean;

    @Override
    protected void processLogic() {
        // Must be set before super.processLogic so the base setup already runs in audit mode.
        isAuditOrder = true;
        super.processLogic();
    }

    @Override
    public void updateOrderDetail(OrderResultInfo mResultInfo, boolean isGoTYPage) {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("RejectFlag");
            // The abandoned and next-audit-status values come from the launching intent, not from
            // the server result, and are written into each freshly loaded bean.
            String extraOrderAbandoned = intent.getStringExtra("extra_order_abandoned");
            String nextAuditStatus = intent.getStringExtra("extra_order_next_audit_status");
            orderBean = mResultInfo.getOrderResult();
            orderBean.setAbandoned(extraOrderAbandoned);
            orderBean.setNextAuditStatus(nextAuditStatus);
            // checkBtnIsShow is settled before the base update renders the bean.
            canAduitOrder(orderBean);
        }
        super.updateOrderDetail(mResultInfo, isGoTYPage);
        // Each refresh scrolls the detail view back to the top.
        mOrderDetailSv.smoothScrollTo(0, 0);
    }

    /**
     * 审核处理是否显示
     *
     * @param mOrderBean orderBean
     */
    public void canAduitOrder(OrderBean mOrderBean) {
        boolean statusCanAuditing = false;
        boolean isAlreadyAufit = false;
        boolean needExaminationApproval = false;
        String status = mOrderBean.getStatus();
        // Only order status "0" or "1" counts as auditable.
        if ("0".equals(status) || "1".equals(status)) {
            statusCanAuditing = true;
        }

        String mAduitstatus = mOrderBean.getAuditStatus();
        if (!TextUtils.isEmpty(mAduitstatus) && "1".equals(mAduitstatus)) {
            isAlreadyAufit = true;
        }
        String abandoned = mOrderBean.getAbandoned();
        // A missing or "0" abandoned value counts as still needing approval.
        if (TextUtils.isEmpty(abandoned) || "0".equals(abandoned)) {
            needExaminationApproval = true;
        }
        String newAuditMode = mOrderBean.getNewAuditMode();
        boolean isNeedAudit = false;
        if (!TextUtils.isEmpty(newAuditMode) && "1".equals(newAuditMode)) {
            isNeedAudit = true;
        }

        // All three are required: the audit status is "1", Constants.HASADUITPOWER is set, and the
        // order status is auditable; otherwise the button is hidden. Example: status "1", audit
        // status "1", abandoned missing and next status "0" gives true at the next check.
        if (isAlreadyAufit && Constants.HASADUITPOWER && statusCanAuditing) {
            if (needExaminationApproval && "0".equals(mOrderBean.getNextAuditStatus())) {
                mOrderBean.setCheckBtnIsShow(true);
            } else {
                // When the next status is not "0", the button still shows if the new audit mode is
                // not "1". Example: new mode "1", next status "2", abandoned "0" matches neither
                // branch, so checkBtnIsShow keeps its previous value.
                if (!isNeedAudit) {
                    mOrderBean.setCheckBtnIsShow(true);
                } else if (!needExaminationApproval || TextUtils.isEmpty(mOrderBean.getNextAuditStatus()) || TextUtils.isEmpty(mOrderBean.getAbandoned())) {
                    mOrderBean.setCheckBtnIsShow(false);
                }
            }
        } else {
            mOrderBean.setCheckBtnIsShow(false);
        }
    }

    @Override
    public void queryOrderDetailFromNet(String orderNo) {
        //查询订单详情
        iCenterPresenter.queryOrderDetail(orderNo, 1);
    }

    @Override
    public void bottomBtn(OrderBean orderBean) {
        // The list is rebuilt on every call, so old entries are cleared first to avoid duplicate
        // buttons.
        if (!orderDetailBtnList.isEmpty()) {
            orderDetailBtnList.clear();
        }
        // The whole action bar is hidden only when all actions are hidden and buy-again is not
        // offered.
        if (orderBean.isHiddenAll() && !orderBean.isBuyAgainBtnIsShow()) {
            mOrderDetailActionLayout.setVisibility(View.GONE);
            return;
        } else {
            mOrderDetailActionLayout.setVisibility(View.VISIBLE);
        }
        boolean checkBtnIsShow = orderBean.isCheckBtnIsShow();
         // Reject and approve share the same flag, so they always appear together and in that
         // order.
         if (checkBtnIsShow){
            OrderDetailBtn rejectButton = new OrderDetailBtn("驳回", 0, 2);
            orderDetailBtnList.add(rejectButton);
        }
        //审批通过
        if (checkBtnIsShow) {
            OrderDetailBtn auditPassButton = new OrderDetailBtn("审批通过", 1, 7);
            orderDetailBtnList.add(auditPassButton);
        }

    }

    @Override
    public void jumpToRejectPage(String orderNo, String subCustNo) {
        // The base handling runs first. The dialog's callbacks then read mOrderNo and mSubCustNo
        // from the base class, not this method's parameters.
        super.jumpToRejectPage(orderNo, subCustNo);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        OrderRejectDialogFragment orderRejectDialogFragment = new OrderRejectDialogFragment();
        orderRejectDialogFragment.setRejectOrderListener(new OrderRejectDialogFragment.RejectOrderListener() {
            @Override
            public void onOrderReject() {
                Intent intent = new Intent(getMyContext(), RejectReasonActivity.class);
                intent.putExtra("orderNo", mOrderNo);
                intent.putExtra("subOrderNo", mSubCustNo);
                // Whole-order rejection is opened for a result with request code 100.
                startActivityForResult(intent, 100);
            }

            @Override
            public void onRejectProduct() {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                RejectProductFragment rejectProductFragment = new RejectProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gcOrderNo", mOrderNo);
                bundle.putString("custNo", mSubCustNo);
                // The page type "1" is what updataItem checks on the returned UpdataAduitEvent.
                bundle.putString("pageType","1");
                rejectProductFragment.setArguments(bundle);
                transaction.add(rejectProductFragment, "rejectProductFragment");
                transaction.commitAllowingStateLoss();
            }
        });
        transaction.add(orderRejectDialogFragment, "orderRejectDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Delivered on the main thread because it touches the bean, the result and finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataItem(UpdataAduitEvent updataAduitEvent) {
        if (updataAduitEvent != null) {
            if (TextUtils.equals(updataAduitEvent.getPageType(), "1")) {
                // Hides the audit buttons on the bean before it may be returned.
                mOrderBean.setCheckBtnIsShow(false);
                // A result is set only when mActionType is positive and mPageType is non-empty;
                // the page closes in either case.
                if (mActionType > 0 && !TextUtils.isEmpty(mPageType)) {
                    Intent intent = new Intent();
                    intent.putExtra("orderBean", mOrderBean);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        }
    }

    @Override
    public void auditFile(OrderBean orderBean) {
        List<UploadFileDto> uploadFiles = orderBean.getUploadFiles();
        String orderRemark = orderBean.getOrderRemark();
        boolean isEmpty = false;
        boolean isUColld = false;
        // Despite its name, isEmpty is true when a remark exists; isUColld is true when at least
        // one uploaded file exists.
        if (!TextUtils.isEmpty(orderRemark)) {
            isEmpty = true;
        }
        if (uploadFiles != null && !uploadFiles.isEmpty()) {
            isUColld = true;
        }
        isNowState = -1;
        // The remark block is hidden only when there is neither a remark nor a file. With files
        // but no remark, it shows the no_audit_remark text.
        if (!isEmpty && !isUColld) {
            mOrderDetailRemarkLy.setVisibility(View.GONE);
        } else {
            mOrderDetailRemarkLy.setVisibility(View.VISIBLE);
            mOrderDetailRemarkContentTv.setText(TextUtils.isEmpty(orderRemark) ? getString(R.string.no_audit_remark) : orderRemark);
            if (isUColld) {
                mOrderDetailRemarkPicLayout.setVisibility(View.VISIBLE);

            } else {
                mOrderDetailRemarkPicLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void jumpToMoreOrderPage() {
        // The extras match what MoreOrderListActivity reads. pageOrderType 1 makes that page query
        // with the same type used by queryOrderDetailFromNet here.
        Intent moreProductIntent = new Intent(this, MoreOrderListActivity.class);
        moreProductIntent.putExtra("pageType", mPageType);
        moreProductIntent.putExtra("pageOrderType", 1);
        moreProductIntent.putExtra("orderBean", mOrderBean);
        moreProductIntent.putExtra("selfDeliveryBean", mSelfDeliveryBean);
        startActivity(moreProductIntent);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.audit_invalid_tv://审核无效
                // The failure dialog opens only when the latest bean's audit-invalid flag is "1";
                // other taps on this view do nothing.
                if (TextUtils.equals(orderBean.getAuditInvalid(), "1")) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    OneButtonTwoMessageDialog invalidAuditDialog = new OneButtonTwoMessageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("dialogTile",getString(R.string.audit_failure));
                    bundle.putString("dialogMessage",getString(R.string.audit_failed_message));
                    invalidAuditDialog.setArguments(bundle);
                    transaction.add(invalidAuditDialog,"oneButtonTwoMessageDialog");
                    transaction.commitAllowingStateLoss();
                    CommonUtils.setComClick("038","dsh","sxts");
                }
                break;
            default:
                // All other views keep the base class's click handling.
                super.onClickEvent(v);
                break;
        }

    }
}
