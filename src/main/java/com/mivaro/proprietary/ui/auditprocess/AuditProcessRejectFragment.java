/*
 * Shows a paged list of audit-process entries queried with status "3", with pull-to-refresh and
 * loading of further pages on scroll. processLogic registers with EventBus, builds the presenter
 * and adapter and requests page 1. It uses mRecyclerView, so findViewById must have run first.
 * onRefresh resets to page 1 and onLoadMore advances curPageNum before each query. The presenter
 * answers through showAuditProcessList, which appends a page, or showBatchEmptyView, which shows
 * the empty state or steps the page back. curPageNum, isRefresh and the adapter's load state are
 * shared by these callbacks.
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
import com.mivaro.proprietary.ui.adapter.auditprocess.AuditProcessRejectAdapter;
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
 * 审核已驳回页
 */
public class AuditProcessRejectFragment  extends BaseFragment implements OnRefreshListener, IAuditProcessView {
    private ZsRecyclerView mRecyclerView;
    private SwipeToLoadLayout mSwipeLayout;
    private View mRejectAuditView;
    private IAuditProcessPresenter mPresenter;

    /**
     * Set by a cast in onAttach, so attaching this fragment to any other activity type throws
     * ClassCastException.
     */
    private AuditProcessConfirmActivity mActivity;

    private AuditProcessRejectAdapter mAdapter;
    /**
     * 1-based number of the last page requested: raised before a load-more query and lowered again
     * when that page comes back empty.
     */
    private int curPageNum = 1;// 当前页号
    private static final int PAGE_SIZE = 20;
    /**
     * Status value sent with every list query from this fragment.
     */
    private static final String CUR_STATUS = "3";

    /**
     * Set by onRefresh so that the next list result first clears the old rows and stops the
     * refresh indicator.
     */
    private boolean isRefresh;

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        mActivity = (AuditProcessConfirmActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in processLogic and drops the scroll listener, so no
        // callbacks reach a detached fragment.
        EventBus.getDefault().unregister(this);
        if (null != mRecyclerView && null != onScrollListener){
            mRecyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected void processLogic() {
        // Registration is what lets refreshItem receive RefreshAuditProcessEvent posts.
        EventBus.getDefault().register(this);
        mPresenter = new AuditProcessPresenterImpl(this);
        mAdapter = new AuditProcessRejectAdapter(mActivity);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, curPageNum);
    }

    @Override
    protected View loadViewLayout() {
        mRejectAuditView = mInflater.inflate(R.layout.fragment_account_audit_reject, null);
        return mRejectAuditView;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = (SwipeToLoadLayout)mRejectAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (ZsRecyclerView)mRejectAuditView.findViewById(R.id.swipe_target);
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
    public void closePorgress() {

    }

    @Override
    public void showProgress(final String title, final boolean isFirstRequestNet) {

    }

    @Override
    public void showPassAuditView() {

    }

    @Override
    public void showRejectAuditView() {

    }

    @Override
    public void showPassFailAuditView(final String msg) {

    }

    @Override
    public void showRejectFailAuditView(final String msg) {

    }

    @Override
    public void showAuditProcessList(final AuditProcessListBean auditProcessListBeans) {
        final AuditProcessListBean.DataBean dataBean = auditProcessListBeans.getData();
        if(isRefresh){
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        // 2: 加载完成
        mAdapter.setLoadState(2);
        // The last page marks the list as at the bottom. Example: totalPageCount 3 and curPageNum
        // 3 gives state 3, so onLoadMore stops querying.
        if(curPageNum >= dataBean.getTotalPageCount()){
            // 3: 已到底
            mAdapter.setLoadState(3);
        }
        List<AuditProcessListBean.DataBean.ResultObjectBean>  accountAuditBean =  dataBean.getResultObject();
        // Rows are appended after any clear above, so a refresh replaces the list while a
        // load-more extends it.
        mAdapter.addList(accountAuditBean);
    }

    @Override
    public void showBatchEmptyView(final String msg) {
        // Runs for both refresh and load-more results; rows are cleared only for page 1. Only the
        // toast depends on isRefresh, and isRefresh is not cleared here.
        mSwipeLayout.setRefreshing(false);
        if(curPageNum == 1){
            mAdapter.clearList();
            mAdapter.showEmptyType();
        }else{
            // Undoes the increment made in onLoadMore. Example: page 3 comes back empty,
            // curPageNum drops to 2, and the next scroll asks for page 3 again.
            curPageNum--;
            // 2: 加载完成
            mAdapter.setLoadState(2);
        }
        if(!TextUtils.isEmpty(msg)){
            if(isRefresh){//上拉加载出错时不显示toast
                // The success text is not toasted even when it arrives as the message.
                if(!mActivity.getString(R.string.audit_process_success).equals(msg)){
                    ToastUtils.show(mActivity, msg);
                }
            }
        }

    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes showAuditProcessList and showBatchEmptyView treat the
        // result as a first page.
        curPageNum = 1;
        isRefresh = true;
        mPresenter.queryAuditProcessList(CUR_STATUS,PAGE_SIZE, curPageNum);
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // 3: 已到底，1: 加载中
            if(mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1){
                // Skipped while a query is pending (1) or the last page is reached (3), so
                // scrolling cannot send duplicate requests. State 1 is set right after the query
                // is issued.
                curPageNum++;
                mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, curPageNum);
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(final boolean isScroll) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(RefreshAuditProcessEvent refreshAuditProcessEvent) {
        if (refreshAuditProcessEvent != null && mSwipeLayout != null) {
            if(refreshAuditProcessEvent.isRefreshReject()){
                // Only the refresh indicator is switched on here; this method issues no query
                // itself.
                mSwipeLayout.setRefreshing(true);
            }
        }
    }
}
