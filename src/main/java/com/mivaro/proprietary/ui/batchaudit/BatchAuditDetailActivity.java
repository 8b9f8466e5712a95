/*
 * Shows one audit batch: the batch summary, a paged list of its orders and, for batch status 2,
 * pass and reject buttons. On start it reads batchNo, position and state from the intent, builds
 * the adapter with state and asks the presenter for the batch info. showBatchInfoView then picks
 * the layout from the batch status and asks for the first page of orders. Scrolling the
 * NestedScrollView to its bottom requests later pages until showBatchListView sees the last page.
 * Pass goes straight to the presenter, while reject runs through one or two dialog fragments whose
 * callbacks land back here. A pass or reject shown as done posts a RefreshStateEvent with position
 * and closes the screen.
 */
package com.mivaro.proprietary.ui.batchaudit;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditDetailListBean;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditInfoBean;
import com.mivaro.proprietary.common.model.batchaudit.BatchInsteadOrderCodeInfoListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.batchaudit.BatchAuditDetailAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.batchaudit.event.RefreshStateEvent;
import com.mivaro.proprietary.ui.batchaudit.presenter.BatchAuditDetailPresenterImpl;
import com.mivaro.proprietary.ui.batchaudit.presenter.IBatchAuditDetailPresenter;
import com.mivaro.proprietary.ui.batchaudit.view.IBatchAuditDetailView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 批量审核详情
 */
public class BatchAuditDetailActivity extends BaseAppcompatActivity implements IBatchAuditDetailView, NestedScrollView.OnScrollChangeListener, RejectDialogFragment.RejectReasonListener, RejectReasonDialogFragment.SubmitRejectReasonListener {
    /**
     * Number of orders asked for in each list request, for the first page and later pages alike.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Filled from the intent by ARouterUtils.injectActivity in processLogic, and used as the batch
     * key for every presenter call.
     */
    @Autowired(name = "batchNo")
    public String batchNo;
    /**
     * Sent back in RefreshStateEvent after a pass or reject; stays 0 when the extra is absent.
     */
    @Autowired(name = "position")
    public int position;
    /**
     * Chooses which tracking ids the back clicks record (0, 1 or 2; any other value records
     * nothing) and is handed to the adapter.
     */
    @Autowired(name = "state")
    public int state;

    private LinearLayout mPassAndRejectLayout;
    private RelativeLayout mPassAndRejectBatchLayout;
    private RelativeLayout mWaitAuditLayout;
    private TextView mAuditStatusTv;
    private TextView mAuditTimeTv;
    private TextView mTotalOrderTv;
    private TextView mTotalMoneyTv;
    private TextView mBatchAuditTimeTv;
    private TextView mRejectTv;
    private TextView mPassTv;
    private TextView mBatchNumberTv;
    private TextView mWaitTotalOrderTv;
    private TextView mWaitBatchNoTv;
    private TextView mWaitAuditTimeTv;
    private TextView mRejectReasonTv;

    private NestedScrollView mNestedScrollView;
    private ZsRecyclerView mRecyclerView;
    private LinearLayout mAuditBtnLayout;
    private BatchAuditDetailAdapter mAdapter;
    private IBatchAuditDetailPresenter mPresenter;

    /**
     * Page numbers start at 1. After loadMore this holds the last page number asked for, and
     * showBatchListView compares it with totalPage. A failed list query steps it back so that
     * page is asked for again.
     */
    private int curPageNum = 1;
    /**
     * Set once showBatchListView sees curPageNum reach totalPage; from then on loadMore sends no
     * request. Nothing here resets it.
     */
    private boolean isLoadMoreComplete;

    /**
     * Status filter sent with every list query and chosen by initAuditStatusLayout: "1" for status
     * 2, "2" for status 3, and empty for status 4 or before any status arrives. loadMore reuses
     * it, so later pages keep the same filter.
     */
    private String mBatchStatusStr = "";

    @Override
    protected void processLogic() {
        initBase(getString(R.string.batch_audit_detail_title), "", null, null, true, false);

        mPresenter = new BatchAuditDetailPresenterImpl(this);

        // Must run before the adapter and the query below, because they read state and batchNo;
        // until it runs those fields hold 0 and null.
        ARouterUtils.injectActivity(this);

        mAdapter = new BatchAuditDetailAdapter(this, state);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BatchAuditDetailActivity.this));
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is off, so the NestedScrollView does the scrolling, and onScrollChange
        // watches that scrolling to page the list.
        mRecyclerView.setNestedScrollingEnabled(false);

        // 请求当前批次的数据
        mPresenter.queryCurrentBatchInfo(batchNo);

        // The title bar's back image records a return click chosen by state, then closes the
        // screen. The back key records the same click through onKeyDown.
        mBackImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (0 == state) {
                    CommonUtils.setComClick(BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_pageid), BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_daishenhe_modid), BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_daishenhe_eleid_picixqfanhui));
                } else if (1 == state) {
                    CommonUtils.setComClick(BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_pageid), BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_yitongguo_modid), BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_yitongguo_eleid_fanhui));
                } else if (2 == state) {
                    CommonUtils.setComClick(BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_pageid), BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_yibohui_modid), BatchAuditDetailActivity.this.getString(R.string.ssa_dkxd_yibohui_eleid_fanhui));
                }
                finish();
            }
        });
    }

    /**
     * Records the same return click for the back key before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyDown(keyCode, event);
        }
        // A state outside 0 to 2 records nothing, but the key still gets its default handling.
        if (0 == state) {
            CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_daishenhe_modid), getString(R.string.ssa_dkxd_daishenhe_eleid_picixqfanhui));
        } else if (1 == state) {
            CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yitongguo_modid), getString(R.string.ssa_dkxd_yitongguo_eleid_fanhui));
        } else if (2 == state) {
            CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yibohui_modid), getString(R.string.ssa_dkxd_yibohui_eleid_fanhui));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据批次状态来展示布局和请求批次订单
     */
    private void initAuditStatusLayout(int auditStatus) {
        // Each known status sets which blocks and the button row show and which filter string the
        // list uses. Any other status changes no views and leaves mBatchStatusStr as it was, yet
        // the list query below is still sent.
        if (2 == auditStatus) {
            mPassAndRejectLayout.setVisibility(View.GONE);
            mPassAndRejectBatchLayout.setVisibility(View.GONE);
            mWaitAuditLayout.setVisibility(View.VISIBLE);
            mAuditBtnLayout.setVisibility(View.VISIBLE);
            mBatchStatusStr = "1";
        } else if (3 == auditStatus) {
            mPassAndRejectLayout.setVisibility(View.VISIBLE);
            mPassAndRejectBatchLayout.setVisibility(View.VISIBLE);
            mWaitAuditLayout.setVisibility(View.GONE);
            mAuditBtnLayout.setVisibility(View.GONE);
            mAuditStatusTv.setText(getString(R.string.wait_has_passed));
            mBatchStatusStr = "2";
        } else if (4 == auditStatus) {
            mPassAndRejectLayout.setVisibility(View.VISIBLE);
            mPassAndRejectBatchLayout.setVisibility(View.VISIBLE);
            mWaitAuditLayout.setVisibility(View.GONE);
            mAuditBtnLayout.setVisibility(View.GONE);
            mAuditStatusTv.setText(getString(R.string.wait_has_reject));
            mBatchStatusStr = "";
        }
        // 请求批次订单的数据
        mPresenter.queryBatchOrderCodeList(batchNo, PAGE_SIZE, curPageNum, mBatchStatusStr);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_batch_audit_detail);
    }

    @Override
    protected void findViewById() {
        mPassAndRejectLayout = (LinearLayout) findViewById(R.id.pass_and_reject_layout);
        mPassAndRejectBatchLayout = (RelativeLayout) findViewById(R.id.pass_and_reject_batch_layout);
        mWaitAuditLayout = (RelativeLayout) findViewById(R.id.wait_audit_layout);
        mAuditBtnLayout = (LinearLayout) findViewById(R.id.audit_btn_layout);
        mAuditStatusTv = (TextView) findViewById(R.id.audit_status_tv);
        mAuditTimeTv = (TextView) findViewById(R.id.audit_time_tv);
        mTotalOrderTv = (TextView) findViewById(R.id.total_order_tv);
        mTotalMoneyTv = (TextView) findViewById(R.id.total_money_tv);
        mBatchAuditTimeTv = (TextView) findViewById(R.id.batch_audit_time_tv);
        mRejectTv = (TextView) findViewById(R.id.reject_tv);
        mPassTv = (TextView) findViewById(R.id.pass_tv);

        mRecyclerView = (ZsRecyclerView) findViewById(R.id.recyclerView);

        mBatchNumberTv = (TextView) findViewById(R.id.batch_number_tv);

        mRejectReasonTv = (TextView) findViewById(R.id.audit_reject_reason_tv);

        mWaitTotalOrderTv = (TextView) findViewById(R.id.wait_total_order_tv);

        mWaitBatchNoTv = (TextView) findViewById(R.id.wait_batch_number_tv);

        mWaitAuditTimeTv = (TextView) findViewById(R.id.wait_batch_audit_time_tv);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollView);
    }

    @Override
    protected void setListener() {
        mRejectTv.setOnClickListener(this);
        mPassTv.setOnClickListener(this);

        mNestedScrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Handles the reject and pass buttons wired in setListener; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.reject_tv:
                //  驳回
                showRejectDialogFragment();
                break;
            case R.id.pass_tv:
                // 通过
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_picixqtongguo));
                // Pass needs no dialog: after recording the click, the batch number goes to the
                // presenter at once.
                mPresenter.confirmBatchOrder(batchNo);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBatchListView(BatchAuditDetailListBean batchAuditDetailListBean) {
        // When curPageNum has reached totalPage, paging stops. Example: with totalPage 3, the
        // replies for pages 1 and 2 leave the flag false, and the reply after loadMore raised
        // curPageNum to 3 sets it. A totalPage of 0 or 1 ends paging with the first reply.
        int totalPage = batchAuditDetailListBean.getTotalPage();
        List<BatchInsteadOrderCodeInfoListBean> batchInsteadOrderCodeInfoList = batchAuditDetailListBean.getBatchInsteadOrderCodeInfoList();
        if (curPageNum >= totalPage) {
            isLoadMoreComplete = true;
        }
        // Each page is appended after the rows already shown rather than replacing them.
        mAdapter.addList(batchInsteadOrderCodeInfoList);
    }

    @Override
    public void showBatchInfoView(BatchAuditInfoBean.BatchInsteadOrderInfoBean batchInsteadOrderInfoBean) {
        int batchStatus = batchInsteadOrderInfoBean.getBatchStatus();
        // Sets the layout and sends the first list query before the text below is filled.
        initAuditStatusLayout(batchStatus);
        // Each status fills its own views. Status 2 puts the success order count and goods amount
        // into one line. Status 3 shows the success order count and pay amount. Status 4 shows the
        // total order count and goods amount plus a reject reason.
        if (2 == batchStatus) {
            mWaitTotalOrderTv.setText(String.format(getString(R.string.batch_audit_wait_total_order), batchInsteadOrderInfoBean.getSuccessOrderCount(), batchInsteadOrderInfoBean.getTotalGoodsAmountShow()));
            mWaitBatchNoTv.setText(String.format(getString(R.string.batch_audit_batch_no), batchInsteadOrderInfoBean.getBatchNo()));
            mWaitAuditTimeTv.setText(batchInsteadOrderInfoBean.getCreateTime());
        } else if (3 == batchStatus) {
            mAuditTimeTv.setText(batchInsteadOrderInfoBean.getUpdateTime());
            mTotalOrderTv.setText(String.format(getString(R.string.batch_audit_total_order), batchInsteadOrderInfoBean.getSuccessOrderCount()));
            mTotalMoneyTv.setText(String.format(getString(R.string.batch_audit_total_amount), batchInsteadOrderInfoBean.getTotalPayAmountShow()));
            mBatchNumberTv.setText(String.format(getString(R.string.batch_audit_batch_no), batchInsteadOrderInfoBean.getBatchNo()));
            mBatchAuditTimeTv.setText(batchInsteadOrderInfoBean.getCreateTime());
        } else if (4 == batchStatus) {
            mAuditTimeTv.setText(batchInsteadOrderInfoBean.getUpdateTime());
            mTotalOrderTv.setText(String.format(getString(R.string.batch_audit_total_order), batchInsteadOrderInfoBean.getTotalOrderCount()));
            mTotalMoneyTv.setText(String.format(getString(R.string.batch_audit_total_amount), batchInsteadOrderInfoBean.getTotalGoodsAmountShow()));
            mBatchNumberTv.setText(String.format(getString(R.string.batch_audit_batch_no), batchInsteadOrderInfoBean.getBatchNo()));
            mBatchAuditTimeTv.setText(batchInsteadOrderInfoBean.getCreateTime());

            mRejectReasonTv.setVisibility(View.VISIBLE);
            // A null or empty cancel remark falls back to the direct_reject string inside the same
            // reason format.
            if (!TextUtils.isEmpty(batchInsteadOrderInfoBean.getCancelRemarks())) {
                mRejectReasonTv.setText(String.format(getString(R.string.batch_audit_reject_reason_detail), batchInsteadOrderInfoBean.getCancelRemarks()));
            } else {
                mRejectReasonTv.setText(String.format(getString(R.string.batch_audit_reject_reason_detail), getString(R.string.direct_reject)));
            }
        }
    }

    @Override
    public void showPassAuditView() {
        ToastUtils.show(BatchAuditDetailActivity.this, getString(R.string.wait_has_passed));
        mAuditBtnLayout.setVisibility(View.GONE);
        // Posts the position taken from the intent, so a RefreshStateEvent subscriber can tell
        // which entry changed, then closes the screen.
        EventBus.getDefault().post(new RefreshStateEvent(position));
        finish();
    }

    @Override
    public void showPassFailAuditView(String message) {
        ToastUtils.show(BatchAuditDetailActivity.this, message);
    }

    @Override
    public void showRejectAuditView() {
        ToastUtils.show(BatchAuditDetailActivity.this, getString(R.string.wait_has_reject));
        mAuditBtnLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new RefreshStateEvent(position));
        finish();
    }

    @Override
    public void showRejectFailAuditView(String message) {
        ToastUtils.show(BatchAuditDetailActivity.this, message);
    }

    @Override
    public void showBatchInfoFailureView() {

    }

    @Override
    public void showBatchListFailureView() {
        curPageNum--;
    }

    @Override
    public void showProgress(String message, boolean flag) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires only when scrollY exactly equals the content height minus the viewport height,
        // that is, at the bottom. Example: a child 2400 px tall in a 1600 px view triggers at
        // scrollY 800. It reads the child at index 0, so the scroll view needs one.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            loadMore();
        }
    }

    private void loadMore() {
        // The page number goes up before the check, so it keeps rising on each bottom hit even
        // after paging is complete; only the request is skipped.
        int pageNum = ++curPageNum;
        if (!isLoadMoreComplete) {
            mPresenter.queryBatchOrderCodeList(batchNo, PAGE_SIZE, pageNum, mBatchStatusStr);
        }
    }

    private void showRejectDialogFragment() {
        // 驳回
        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_picixqbohui));
        // Adds the first reject dialog with this activity as its listener. commitAllowingStateLoss
        // lets the add go through even after state is saved, but then the add is not kept if the
        // activity is recreated.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        RejectDialogFragment rejectDialogFragment = new RejectDialogFragment();
        rejectDialogFragment.setRejectReasonListener(this);
        ft.add(rejectDialogFragment, "rejectDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Opened when the first dialog calls onRejectReason; the text from this dialog comes back
     * through onSubmitRejectReason.
     */
    private void showRejectReasonEditTextDialogFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        RejectReasonDialogFragment rejectReasonDialogFragment = new RejectReasonDialogFragment();
        rejectReasonDialogFragment.setSubmitRejectReasonListener(this);
        ft.add(rejectReasonDialogFragment, "rejectReasonDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * A direct reject sends an empty reason, while onSubmitRejectReason sends the typed text; both
     * go to cancelBatchOrder with batchNo.
     */
    @Override
    public void onDirectReject() {
        //直接驳回
        mPresenter.cancelBatchOrder(batchNo, "");
    }

    @Override
    public void onRejectReason() {
        showRejectReasonEditTextDialogFragment();
    }

    @Override
    public void onSubmitRejectReason(String rejectReason) {
        //填写原因后驳回
        mPresenter.cancelBatchOrder(batchNo, rejectReason);
    }

}
