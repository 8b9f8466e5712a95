/*
 * Shows the rejected account-audit batches (status "2") as a paged list of 20 rows per request.
 * The presenter is created with this fragment as its view, so query results come back through
 * showAccountAuditList or showBatchEmptyView. A pull-to-refresh resets paging to page 1 and marks
 * isRefresh, so the next result replaces the rows rather than being appended. Scrolling to the end
 * asks for the next page, and the adapter's load state blocks repeat requests. A
 * RefreshAccountAuditEvent with its reject flag set puts the swipe layout into its refreshing
 * state.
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
import com.mivaro.proprietary.ui.adapter.accountaudit.AccountAuditRejectAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已拒绝页面
 */
public class AccountAuditRejectFragment extends BaseFragment implements OnRefreshListener, IAccountAuditView {
    private static final int PAGE_SIZE = 20;
    /**
     * Every query from this screen sends this same status code, whatever the page.
     */
    private static final String CUR_STATUS = "2";
    private AccountAuditActivity mActivity;
    private View mRejectAuditView;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private AccountAuditRejectAdapter mAdapter;
    private IAccountAuditPresenter mPresenter;
    /**
     * This is the 1-based number of the last page requested. onLoadMore raises it before asking,
     * and onRefresh sets it back to 1.
     */
    private int curPageNum = 1;

    /**
     * Only the first result after a pull clears the adapter, and then this flag is reset, so the
     * old rows stay visible until new data arrives.
     */
    private boolean isRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only be hosted by AccountAuditActivity; any other
        // host throws ClassCastException here.
        mActivity = (AccountAuditActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This is paired with the register call in processLogic.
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
        // Only events with the reject flag set affect this list; other events are ignored here.
        if (refreshAccountAuditEvent.isRefreshReject()) {
            mSwipeLayout.setRefreshing(true);
        }
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        mPresenter = new AccountAuditPresenterImpl(this);
        mAdapter = new AccountAuditRejectAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // curPageNum is still 1 at this point, so the first load is page 1.
        mPresenter.queryAccountList(CUR_STATUS, PAGE_SIZE, curPageNum);
    }

    @Override
    protected View loadViewLayout() {
        mRejectAuditView = mInflater.inflate(R.layout.fragment_account_audit_reject, null);
        return mRejectAuditView;
    }

    @Override
    protected void findViewById(View view) {
        // The views are looked up in the layout that loadViewLayout stored, so that method must
        // have run first.
        mSwipeLayout = mRejectAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = mRejectAuditView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeLayout.setRefreshEnabled(true);
        // The onScrollListener field is set when the fragment is constructed, so it is already
        // non-null when it is added here.
        mRecyclerView.addOnScrollListener(onScrollListener);



    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // load state 3: no more pages
            // load state 1: a page request is still in flight
            if (mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1) {
                // For example, with page 1 shown this asks for page 2. The state is set to 1 right
                // after, so further end-of-list callbacks do nothing until the answer comes.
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
    protected void onClickEvent(View v) {

    }

    @Override
    public void showAccountAuditList(AccountAuditListBean list) {
        if (isRefresh){
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        // load state 2: loading complete
        mAdapter.setLoadState(2);
        // For example, with totalPage 3 and curPageNum 3, the state ends at 3 and paging stops. A
        // totalPage of 0 on the first page also stops paging.
        if (curPageNum >= list.getTotalPage()) {
            mAdapter.setLoadState(3);
        }
        List<AccountAuditListBean.ZsUserBatchDTOListBean> zsUserBatchDTOList = list.getZsUserBatchDTOList();
        mAdapter.addList(zsUserBatchDTOList);
    }

    @Override
    public void showBatchEmptyView() {
        // The rows are dropped and the refresh indicator is stopped whether or not a refresh was
        // pending; isRefresh is left as it is.
        mAdapter.clearList();
        mSwipeLayout.setRefreshing(false);
        mAdapter.showEmptyType();
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showPassAuditView() {

    }

    @Override
    public void showPassFailAuditView(String message) {

    }

    @Override
    public void showRejectAuditView() {

    }

    @Override
    public void showRejectFailAuditView(String message) {

    }

    @Override
    public void showProgress(String title, boolean isProgress) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void onRefresh() {
        curPageNum = 1;
        isRefresh = true;
        // Page 1 is passed directly. Because curPageNum was reset above, the next scroll to the
        // end asks for page 2.
        mPresenter.queryAccountList(CUR_STATUS, PAGE_SIZE, 1);
    }
}
