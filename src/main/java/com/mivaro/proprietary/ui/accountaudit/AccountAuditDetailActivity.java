/*
 * Shows the accounts in one audit batch as a paged list, and lets the user pass or reject the
 * whole batch. The batch number comes from the launching intent. It is sent to the presenter for
 * the first page, for each further page requested on scroll, and for the pass or reject call
 * confirmed in a dialog. Each page result updates the adapter's load state and decides whether the
 * pass/reject bar is shown. A successful pass or reject posts a RefreshAccountAuditEvent on
 * EventBus, so that the list fragments can reload, and then closes this screen.
 */
package com.mivaro.proprietary.ui.accountaudit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.accountaudit.event.RefreshAccountAuditEvent;
import com.mivaro.proprietary.ui.accountaudit.presenter.AccountAuditDetailPresenterImpl;
import com.mivaro.proprietary.ui.accountaudit.presenter.IAccountAuditDetailPresenter;
import com.mivaro.proprietary.ui.accountaudit.view.IAccountAuditDetailView;
import com.mivaro.proprietary.ui.adapter.accountaudit.AccountAuditDetailAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 账务审核详情
 */
public class AccountAuditDetailActivity extends BaseAppcompatActivity implements IAccountAuditDetailView {
    private static final int PAGE_SIZE = 20;

    private LinearLayout mRejectAndPassLayout;
    private TextView mAccountNumberTv;
    private TextView mRejectTv;
    private TextView mPassTv;

    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private AccountAuditDetailAdapter mAdapter;
    private IAccountAuditDetailPresenter mPresenter;

    /**
     * Read from the intent extra "curBatchNo" in processLogic, before the first query. Every list
     * request and the pass/reject calls use it.
     */
    public String curBatchNo;
    /**
     * Page numbers start at 1. onLoadMore raises this value before each further request, and
     * showAccountAuditList compares it with the total page count.
     */
    private int curPageNum = 1;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_account_audit_detail));
        curBatchNo = getIntent().getStringExtra("curBatchNo");
        initBase(getString(R.string.account_audit_detail_title), "", null, null, true, false);
        mPresenter = new AccountAuditDetailPresenterImpl(this);
        mAdapter = new AccountAuditDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Requests page 1 of PAGE_SIZE (20) rows. Later pages come only from onLoadMore.
        mPresenter.queryAccountDetailList(curBatchNo, PAGE_SIZE, curPageNum);
    }

    /**
     * Only approveStatus "0" (waiting for audit) shows the reject/pass bar and puts the adapter
     * into waiting mode. Any other value, including null, hides the bar.
     */
    private void initRejectAndPassLayout(String approveStatus) {
        //0:待审核
        if ("0".equals(approveStatus)) {
            mRejectAndPassLayout.setVisibility(View.VISIBLE);
            mAdapter.setWaitAudit(true);
        } else {
            mRejectAndPassLayout.setVisibility(View.GONE);
            mAdapter.setWaitAudit(false);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_audit_detail);
    }

    @Override
    protected void findViewById() {
        mRejectAndPassLayout = findViewById(R.id.reject_and_pass_layout);
        mAccountNumberTv = findViewById(R.id.account_number_tv);
        mRejectTv = findViewById(R.id.reject_tv);
        mPassTv = findViewById(R.id.pass_tv);

        mSwipeLayout = findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is turned off here, so this list can only grow through the scroll
        // listener.
        mSwipeLayout.setRefreshEnabled(false);
        mRecyclerView.addOnScrollListener(onScrollListener);
        // Under the red theme flag, the pass button gets the theme colour and the reject button
        // gets the white/red outline with a light grey font.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mPassTv.setBackgroundColor(ZSThem.getThemColor());
            mRejectTv.setBackgroundResource(R.drawable.shape_buy_now_bg_white_red);
            mRejectTv.setTextColor(ZSThem.getFontLightGrayColorA());
        }
    }

    @Override
    protected void setListener() {
        mRejectTv.setOnClickListener(this);
        mPassTv.setOnClickListener(this);
    }


    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {//加载更多
        @Override
        public void onLoadMore() {
            //加载状态 1:加载中 2:加载完成 3:没有更多
            if (mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1) {
                // The page number goes up before the query is sent, so the response is checked
                // against the page it asked for.
                curPageNum = curPageNum + 1;
                mPresenter.queryAccountDetailList(curBatchNo, PAGE_SIZE, curPageNum);
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean isTop) {

        }
    };

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.reject_tv) {//驳回
            showRejectDialog(true);
        } else if (id == R.id.pass_tv) {//通过
            showRejectDialog(false);
        }
    }

    /**
     * 驳回/通过 提示框
     */
    private void showRejectDialog(final boolean isReject) {
        // The same confirmation dialog serves both actions. isReject chooses its text and the
        // presenter call made on submit.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setCloseIvVisibility(false);
        if (isReject) {
            confirmDialogFragment.setContentText(getString(R.string.account_audit_dialog_reject));
        } else {
            confirmDialogFragment.setContentText(getString(R.string.account_audit_dialog_pass));
        }
        confirmDialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                if (isReject) {
                    mPresenter.batchCancelOrg(curBatchNo);
                } else {
                    mPresenter.batchConfirmOrg(curBatchNo);
                }

            }
        });
        beginTransaction.add(confirmDialogFragment, "confirmDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit would throw. The cost is that the dialog may be lost if the
        // state is restored.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showAccountAuditList(AccountAuditDetailListBean accountAuditDetailListBean) {
        mAdapter.setLoadState(2);
        // Example: with totalPage 3, loading pages 1 and 2 leaves state 2 so scrolling can
        // continue. Once page 3 arrives, curPageNum 3 >= 3 sets state 3 and onLoadMore stops
        // requesting.
        if (curPageNum >= accountAuditDetailListBean.getTotalPage()) {
            mAdapter.setLoadState(3);
        }
        // Every page response re-applies the batch's approveStatus, so the last response decides
        // whether the bar is visible.
        initRejectAndPassLayout(accountAuditDetailListBean.getApproveStatus());
        List<AccountAuditDetailListBean.ZsUserOrgDTOListBean> zsUserOrgDTOList = accountAuditDetailListBean.getZsUserOrgDTOList();
        mAdapter.addList(zsUserOrgDTOList);
        // The success count shown in the header comes from the first entry of the page. The header
        // is left unchanged when that value is empty.
        if (!TextUtils.isEmpty(zsUserOrgDTOList.get(0).getUserAccountSuccessCount())) {
            mAccountNumberTv.setText(String.format(getString(R.string.account_audit_total_count), zsUserOrgDTOList.get(0).getUserAccountSuccessCount()));
        }
    }

    @Override
    public void showBatchEmptyView() {
        // Clears all rows already loaded and only shows a toast. The refresh indicator is reset
        // even though pull-to-refresh is disabled on this screen.
        mAdapter.clearList();
        mSwipeLayout.setRefreshing(false);
        ToastUtils.show(this, getString(R.string.request_no_data));
    }

    @Override
    public void showPassAuditView() {
        ToastUtils.show(this, getString(R.string.wait_has_passed));
        // After a successful pass, the list screens are told to refresh through EventBus before
        // this screen closes. The reject path posts the same event type with different flags.
        EventBus.getDefault().post(new RefreshAccountAuditEvent(true, true, false));
        finish();
    }

    @Override
    public void showPassFailAuditView(String msg) {
        // On failure, the server message is shown and the screen stays open, so the user can try
        // again.
        ToastUtils.show(this, msg);
    }

    @Override
    public void showRejectAuditView() {
        ToastUtils.show(this, getString(R.string.wait_has_reject));
        EventBus.getDefault().post(new RefreshAccountAuditEvent(true, false, true));
        finish();
    }

    @Override
    public void showRejectFailAuditView(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * No progress UI is shown or closed for presenter calls on this screen.
     */
    @Override
    public void closePorgress() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {

    }
}
