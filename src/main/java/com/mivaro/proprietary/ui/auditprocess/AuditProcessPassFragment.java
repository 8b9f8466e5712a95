/*
 * Shows the audit records in status "0" as a read-only list, paged 20 rows at a time through the
 * audit presenter, with pull-to-refresh and load-more on scroll. curPageNum, isRefresh and the
 * adapter's load state (1 loading, 2 done, 3 no more) decide whether a result replaces, extends or
 * leaves the rows. The fragment subscribes to RefreshAuditProcessEvent on the default EventBus
 * from processLogic until onDetach, so another page can set this list refreshing after it changes
 * an audit. The pass and reject callbacks of the view interface are left empty here.
 */
package com.mivaro.proprietary.ui.auditprocess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.auditprocess.AuditProcessPassAdapter;
import com.mivaro.proprietary.ui.auditprocess.event.RefreshAuditProcessEvent;
import com.mivaro.proprietary.ui.auditprocess.presenter.AuditProcessPresenterImpl;
import com.mivaro.proprietary.ui.auditprocess.presenter.IAuditProcessPresenter;
import com.mivaro.proprietary.ui.auditprocess.view.IAuditProcessView;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待审批通过子页面
 */
public class AuditProcessPassFragment extends BaseFragment implements OnRefreshListener, IAuditProcessView {
    private static final int PAGE_SIZE = 20;
    /**
     * Sent as the status argument of every list query from this page.
     */
    private static final String CUR_STATUS = "0";
    /**
     * 当前页码
     */
    private int curPageNum = 1;

    private View mPassAuditView;
    private AuditProcessConfirmActivity mActivity;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private AuditProcessPassAdapter mAdapter;
    private IAuditProcessPresenter mPresenter;
    private boolean isRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AuditProcessConfirmActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in processLogic; without it the bus would keep delivering
        // events to a detached fragment.
        EventBus.getDefault().unregister(this);
        if (mRecyclerView != null && onScrollListener != null) {
            mRecyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected View loadViewLayout() {
        mPassAuditView = mInflater.inflate(R.layout.fragment_account_audit_pass, null);
        return mPassAuditView;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = (SwipeToLoadLayout) mPassAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (ZsRecyclerView) mPassAuditView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        /** 設置了下拉刷新 */
        mSwipeLayout.setRefreshEnabled(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    /**
     * Registers with EventBus before the first query, so events posted by sibling pages reach
     * refreshItem while this page is alive.
     */
    @Override
    protected void processLogic() {
        // EventBus注册
        EventBus.getDefault().register(this);
        mPresenter = new AuditProcessPresenterImpl(this);
        mAdapter = new AuditProcessPassAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, curPageNum);
    }

    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * @Description:重写下拉刷新的方法
     */
    @Override
    public void onRefresh() {
        curPageNum = 1;
        isRefresh = true;
        // Page 1 is requested directly and curPageNum is reset to match it, so the next scroll
        // asks for page 2.
        mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, 1);
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String loadingMessage, boolean cancelAble) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showAuditProcessList(AuditProcessListBean bean) {
        AuditProcessListBean.DataBean data = bean.getData();
        if (isRefresh) {
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        // 加载完成
        mAdapter.setLoadState(2);
        // With totalPageCount 1, the first result already sets state 3, so scrolling never
        // requests page 2.
        if (curPageNum >= data.getTotalPageCount()) {
            // 没有更多数据
            mAdapter.setLoadState(3);
        }
        List<AuditProcessListBean.DataBean.ResultObjectBean> resultObject = data.getResultObject();
        mAdapter.addList(resultObject);
    }

    /**
     * No pass, reject or delete request is issued from this page's shown code, so these four
     * presenter callbacks have nothing to update.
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
    public void showBatchEmptyView(String msg) {
        mSwipeLayout.setRefreshing(false);
        // Rows are cleared only for page 1; an empty or failed later page keeps them.
        if (curPageNum == 1) {
            mAdapter.clearList();
            mAdapter.showEmptyType();
        } else {
            // Restores the page number raised by onLoadMore, so a failed page 2 leaves curPageNum
            // at 1 and the next scroll retries page 2.
            curPageNum--;
            // 加载完成
            mAdapter.setLoadState(2);
        }
        // Toasts only on the refresh path and never for the audit_process_success text.
        if (!TextUtils.isEmpty(msg) && isRefresh && !mActivity.getString(R.string.audit_process_success).equals(msg)) {
            ToastUtils.show(mActivity, msg);
        }
    }

    /**
     * 滚动监听
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            /**表明有更多可读*/
            if (mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1) {
                // Guarded by load state so only one page request is in flight; state 1 is set
                // after the query is sent.
                curPageNum++;
                mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, curPageNum);
                // 正在加载
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean isShow) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(RefreshAuditProcessEvent refreshAuditProcessEvent) {
        // Acts only when the event asks for the pass page and the view exists; it puts the swipe
        // layout into its refreshing state, whose refresh listener set in setListener is this
        // fragment.
        if (refreshAuditProcessEvent != null && mSwipeLayout != null && refreshAuditProcessEvent.isRefreshPass()) {
            mSwipeLayout.setRefreshing(true);
        }
    }
}
