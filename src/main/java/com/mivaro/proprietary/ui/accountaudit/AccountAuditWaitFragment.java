/*
 * Lists account-audit batches awaiting review (status "0"), paged 20 at a time, and lets the user
 * pass or reject each one. The adapter's pass and reject buttons call onPass and onReject, which
 * open a confirmation dialog. On submit, the dialog calls the presenter's confirm or cancel method
 * for that batch number. The presenter then reports back through the show*AuditView callbacks. A
 * success toasts, reloads this list from page 1 and posts a RefreshAccountAuditEvent so other
 * subscribed lists can reload. Paging and refresh follow the same isRefresh and load-state rules
 * as the rejected list: the first result after a pull replaces the rows, and later pages are
 * appended.
 */
package com.mivaro.proprietary.ui.accountaudit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.accountaudit.event.RefreshAccountAuditEvent;
import com.mivaro.proprietary.ui.accountaudit.presenter.AccountAuditPresenterImpl;
import com.mivaro.proprietary.ui.accountaudit.presenter.IAccountAuditPresenter;
import com.mivaro.proprietary.ui.accountaudit.view.IAccountAuditView;
import com.mivaro.proprietary.ui.adapter.accountaudit.AccountAuditWaitAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待审核list
 */
public class AccountAuditWaitFragment extends BaseFragment implements OnRefreshListener,
        AccountAuditWaitAdapter.PassAndRejectListener, IAccountAuditView {
    private static final int PAGE_SIZE = 20;
    /**
     * Every list query from this screen uses this status code.
     */
    private static final String CUR_STATUS = "0";
    private AccountAuditActivity mActivity;
    private View mWaitAuditView;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private AccountAuditWaitAdapter mAdapter;
    private IAccountAuditPresenter mPresenter;
    /**
     * This is the 1-based number of the last page requested. It is raised by onLoadMore and reset
     * to 1 by onRefresh.
     */
    private int curPageNum = 1;
    /**
     * Set by onRefresh and cleared by the next showAccountAuditList, so only that result clears
     * the old rows before adding new ones.
     */
    private boolean isRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast limits the host to AccountAuditActivity; any other host throws
        // ClassCastException.
        mActivity = (AccountAuditActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in processLogic.
        EventBus.getDefault().unregister(this);
        if (mRecyclerView != null && onScrollListener != null) {
            mRecyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(RefreshAccountAuditEvent refreshAccountAuditEvent) {
        if (refreshAccountAuditEvent == null) {
            return;
        }
        // The null check keeps an event that arrives before the views are bound from failing. Only
        // events with the wait flag set react here.
        if (mSwipeLayout != null && refreshAccountAuditEvent.isRefreshWait()) {
            mSwipeLayout.setRefreshing(true);
        }
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        mPresenter = new AccountAuditPresenterImpl(this);
        mAdapter = new AccountAuditWaitAdapter(mActivity);
        // The adapter's pass and reject buttons call back into onPass and onReject on this
        // fragment.
        mAdapter.setPassAndRejectListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // curPageNum is still 1 here, so the initial load is page 1.
        mPresenter.queryAccountList(CUR_STATUS, PAGE_SIZE, curPageNum);
    }

    @Override
    protected View loadViewLayout() {
        mWaitAuditView = mInflater.inflate(R.layout.fragment_account_audit_wait, null);
        return mWaitAuditView;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = mWaitAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = mWaitAuditView.findViewById(R.id.swipe_target);
        // The layout manager is set only here; processLogic sets just the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeLayout.setRefreshEnabled(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // load state 3: no more pages; load state 1: a page request is still in flight
            if (mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1) {
                // For example, after page 2 this requests page 3. State 1 is set straight after,
                // so repeated scroll callbacks skip until a result arrives.
                curPageNum += 1;
                mPresenter.queryAccountList(CUR_STATUS, PAGE_SIZE, curPageNum);
                // load state 1: loading
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean isShow) {
        }
    };

    @Override
    public void onRefresh() {
        curPageNum = 1;
        isRefresh = true;
        // Page 1 is passed directly. curPageNum was reset above, so later paging resumes at page
        // 2.
        mPresenter.queryAccountList(CUR_STATUS, PAGE_SIZE, 1);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onPass(String batchNo) {
        // Pass and reject share one dialog; the boolean picks the dialog text and which presenter
        // call runs on submit.
        showRejectDialog(false, batchNo);
    }

    @Override
    public void onReject(String batchNo) {
        showRejectDialog(true, batchNo);
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String msg, boolean cancelAble) {

    }

    @Override
    public void showAccountAuditList(AccountAuditListBean list) {
        if (isRefresh) {
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        // load state 2: loading complete
        mAdapter.setLoadState(2);
        // For example, with totalPage 2, reaching curPageNum 2 leaves state 3 and onLoadMore stops
        // requesting. A totalPage of 0 also ends paging at page 1.
        if (curPageNum >= list.getTotalPage()) {
            mAdapter.setLoadState(3);
        }
        List<AccountAuditListBean.ZsUserBatchDTOListBean> zsUserBatchDTOList = list.getZsUserBatchDTOList();
        mAdapter.addList(zsUserBatchDTOList);
    }

    @Override
    public void showBatchEmptyView() {
        // The empty view replaces all rows and stops the refresh indicator, but isRefresh is not
        // reset here.
        mAdapter.clearList();
        mSwipeLayout.setRefreshing(false);
        mAdapter.showEmptyType();
    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showPassAuditView() {
        // After a pass, this list reloads from page 1 and an event is posted so other subscribed
        // lists can refresh. The flags passed differ from those in the reject case.
        ToastUtils.show(mActivity, getString(R.string.wait_has_passed));
        onRefresh();
        EventBus.getDefault().post(new RefreshAccountAuditEvent(false, true, false));
    }

    @Override
    public void showPassFailAuditView(String message) {
        // The presenter's message is shown as it is, and the list is not reloaded after a failure.
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void showRejectAuditView() {
        ToastUtils.show(mActivity, getString(R.string.wait_has_reject));
        // This mirrors the pass case, but the event carries a different flag combination.
        onRefresh();
        EventBus.getDefault().post(new RefreshAccountAuditEvent(false, false, true));
    }

    @Override
    public void showRejectFailAuditView(String message) {
        ToastUtils.show(mActivity, message);
    }

    private void showRejectDialog(final boolean isReject, final String curBatchNo) {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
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
                // isReject and curBatchNo are captured when the dialog is built, so submit acts on
                // the batch whose button was tapped.
                if (isReject) {
                    mPresenter.batchCancelOrg(curBatchNo);
                } else {
                    mPresenter.batchConfirmOrg(curBatchNo);
                }
            }
        });
        transaction.add(confirmDialogFragment, "confirmDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state. In that case the dialog may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }
}
