/*
 * Lists audit batches whose status is "1" (passed), one page of 20 at a time, with pull-to-refresh
 * and load-more on scroll. The fragment must be attached to AccountAuditActivity, because onAttach
 * casts its context to that type. processLogic subscribes it to EventBus and requests page 1, and
 * onDetach unsubscribes it. A RefreshAccountAuditEvent with the pass flag set starts the swipe
 * layout's refresh. A pull-to-refresh resets to page 1 and sets isRefresh, so the next response
 * replaces the list instead of being appended to it.
 */
package com.mivaro.proprietary.ui.accountaudit;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.accountaudit.event.RefreshAccountAuditEvent;
import com.mivaro.proprietary.ui.accountaudit.presenter.AccountAuditPresenterImpl;
import com.mivaro.proprietary.ui.accountaudit.presenter.IAccountAuditPresenter;
import com.mivaro.proprietary.ui.accountaudit.view.IAccountAuditView;
import com.mivaro.proprietary.ui.adapter.accountaudit.AccountAuditPassAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账务审核-已通过
 */
public class AccountAuditPassFragment extends BaseFragment implements OnRefreshListener, IAccountAuditView {
    /**
     * Status code sent as the first argument of every queryAccountList call from this fragment. It
     * selects the passed batches.
     */
    private static final String CUR_STATUS = "1";
    private static final int PAGE_SIZE = 20;
    private View mPassAuditView;
    private AccountAuditActivity mActivity;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private AccountAuditPassAdapter mAdapter;
    private IAccountAuditPresenter mPresenter;
    /**
     * Set only by onRefresh and cleared by the next showAccountAuditList. It tells that method to
     * drop old rows and stop the spinner.
     */
    private boolean isRefresh;
    private int curPageNum = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A ClassCastException is thrown here if the fragment is attached to any other host. The
        // stored activity also serves as the adapter's and presenter's context.
        mActivity = (AccountAuditActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in processLogic, so no events reach this fragment after it
        // detaches.
        EventBus.getDefault().unregister(this);
        if (mRecyclerView != null && onScrollListener != null) {
            mRecyclerView.removeOnScrollListener(onScrollListener);
        }

    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        mPresenter = new AccountAuditPresenterImpl(this);
        mAdapter = new AccountAuditPassAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // The literal 20 matches PAGE_SIZE, so the first page and later pages have the same size.
        mPresenter.queryAccountList(CUR_STATUS, 20, curPageNum);
    }


    @Override
    protected View loadViewLayout() {
        mPassAuditView = mInflater.inflate(R.layout.fragment_account_audit_pass, null);
        return mPassAuditView;
    }

    @Override
    protected void findViewById(View v) {
        mSwipeLayout = mPassAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = mPassAuditView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeLayout.setRefreshEnabled(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 before querying means the end-of-list check in showAccountAuditList
        // starts again from the beginning.
        curPageNum = 1;
        isRefresh = true;
        mPresenter.queryAccountList(CUR_STATUS, PAGE_SIZE, curPageNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(RefreshAccountAuditEvent refreshAccountAuditEvent) {
        if (refreshAccountAuditEvent != null) {
            // Only the pass flag is checked. This method sends no query itself; any reload goes
            // through onRefresh once the layout reports the refresh.
            if (refreshAccountAuditEvent.isRefreshPass()) {
                mSwipeLayout.setRefreshing(true);
            }
        }
    }


    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {//加载更多
        @Override
        public void onLoadMore() {
            //加载状态 1:加载中 2:加载完成 3:没有更多
            if (mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1) {
                curPageNum = curPageNum + 1;
                mPresenter.queryAccountList(CUR_STATUS, PAGE_SIZE, curPageNum);
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean isTop) {

        }
    };

    @Override
    public void showAccountAuditList(AccountAuditListBean accountAuditListBean) {
        // Example: after scrolling to page 3, a pull-to-refresh asks for page 1. When it arrives,
        // the three pages already shown are cleared before the new rows are added.
        if (isRefresh) {
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        mAdapter.setLoadState(2);
        // When page 1 is also the last page, the state goes straight from 2 to 3, so no load-more
        // is ever sent.
        if (curPageNum >= accountAuditListBean.getTotalPage()) {
            mAdapter.setLoadState(3);
        }
        List<AccountAuditListBean.ZsUserBatchDTOListBean> zsUserBatchDTOList = accountAuditListBean.getZsUserBatchDTOList();
        mAdapter.addList(zsUserBatchDTOList);
    }

    @Override
    public void showBatchEmptyView() {
        mAdapter.clearList();
        mSwipeLayout.setRefreshing(false);
        // Empties the list and shows the adapter's empty state instead of a toast.
        mAdapter.showEmptyType();
    }

    /**
     * The pass and reject results belong to the detail screen, so these callbacks do nothing here.
     */
    @Override
    public void showPassAuditView() {

    }

    @Override
    public void showPassFailAuditView(String msg) {

    }

    @Override
    public void showRejectAuditView() {

    }

    @Override
    public void showRejectFailAuditView(String msg) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String msg, boolean cancelable) {

    }

    @Override
    public Context getMyContext() {
        // Returns the host activity stored in onAttach. It is null before attach.
        return mActivity;
    }
}
