/*
 * Shows the batches in the passed state as a paged list with pull-to-refresh. onRefresh asks for
 * page 1 and marks the next reply as a refresh. The scroll listener asks for the next page when
 * the user stops at the bottom. The presenter answers through showBatchAuditList or
 * showBatchEmptyView. curPageNum and the adapter's load state (1 loading, 2 loaded, 3 no more
 * data) are shared by these paths: they keep one page request in flight and stop paging after the
 * last page.
 */
package com.mivaro.proprietary.ui.batchaudit;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.batchaudit.BatchPassAuditAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.presenter.BatchAuditPresenterImpl;
import com.mivaro.proprietary.ui.batchaudit.presenter.IBatchAuditPresenter;
import com.mivaro.proprietary.ui.batchaudit.view.IBatchAuditView;

import java.util.List;

/**
 * 已通过批量审核
 *
 */
public class BatchPassAuditFragment extends BaseFragment implements OnRefreshListener, IBatchAuditView {
    /**
     * Status filter sent with every query from this tab.
     */
    private static final String CUR_STATUS = "3";
    private static final int PAGE_SIZE = 20;

    private View mPassAuditView;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private BatchPassAuditAdapter mAdapter;
    private IBatchAuditPresenter mPresenter;

    private BatchAuditActivity mActivity;
    /**
     * Page most recently requested; onRefresh sets it back to 1 and each load-more raises it by
     * one.
     */
    private int curPageNum = 1;
    /**
     * True from onRefresh until its reply arrives, so that reply replaces the rows instead of
     * being appended to them.
     */
    private boolean isRefresh;
    private int mDateStatus = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be BatchAuditActivity; attaching to any other activity throws
        // ClassCastException here.
        mActivity = (BatchAuditActivity) context;
    }

    @Override
    protected void processLogic() {
        mPresenter = new BatchAuditPresenterImpl(this);
        mAdapter = new BatchPassAuditAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // Only turns on the refresh indicator; no query is sent here, and in this class page 1 is
        // requested only by onRefresh.
        mSwipeLayout.setRefreshing(true);
    }

    @Override
    protected View loadViewLayout() {
        // Kept in a field because findViewById reads views from this field, not from its
        // parameter, so this must run first.
        mPassAuditView = mInflater.inflate(R.layout.fragment_batch_pass_audit, null);
        return mPassAuditView ;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = mPassAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = mPassAuditView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mSwipeLayout.setRefreshEnabled(true);
        // Only this tab sets the loading-more scroll duration, here 2000 milliseconds.
        mSwipeLayout.setDefaultToLoadingMoreScrollingDuration(2000);
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
    }


    /**
     * 检测RecyclerView是否移动到底
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            int curStatus = mAdapter.getLoadState();
            // 3: 没有更多数据, 1: 加载中
            if (curStatus != 3 && curStatus != 1) {
                // The page is advanced before the request, so the reply handler compares the page
                // just loaded with the total. States 1 and 3 stop requests.
                curPageNum++;
                mPresenter.queryBatchList(CUR_STATUS, PAGE_SIZE, curPageNum,getDateStatus());
                // Marks the adapter as loading, so further bottom hits are ignored until
                // showBatchAuditList sets state 2 or 3.
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean can) {

        }
    };

    @Override
    public void onRefresh() {
        curPageNum=1;
        isRefresh = true;
        // Page 1 is passed as a literal and curPageNum was just set to match, so the reply's
        // last-page check compares 1 with the total.
        mPresenter.queryBatchList(CUR_STATUS, PAGE_SIZE, 1,getDateStatus());
    }

    @Override
    public void showProgress(String msg, boolean isShowSterilon) {

    }

    @Override
    public void showBatchAuditList(BatchAuditListBean resultBean) {
        if (isRefresh) {
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        // 2: 加载完成, 3: 没有更多数据
        mAdapter.setLoadState(2);
        if (curPageNum >= resultBean.getTotalPage()) {
            mAdapter.setLoadState(3);
        }
        List<BatchAuditListBean.BatchInsteadInfoListBean> list = resultBean.getBatchInsteadInfoList();
        // Rows are appended: after a refresh they follow the clearList above, otherwise they
        // extend the pages already shown.
        mAdapter.addList(list);
    }

    @Override
    public void showBatchEmptyView() {
        // Empty result: the adapter switches to its empty display and drops its rows. The
        // indicator is stopped here because showBatchAuditList does not run for this reply.
        mAdapter.showEmptyType();
        if (mAdapter != null){
            mAdapter.clearList();
        }
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showPassAuditView() {
    }

    @Override
    public void showPassFailAuditView(String failReason) {
    }

    @Override
    public void showRejectAuditView() {
    }

    @Override
    public void showRejectFailAuditView(String failReason) {
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void closePorgress() {

    }

    /**
     * 设置Refreshing状态
     **/
    public void setRefreshing() {
        // Guarded because the swipe layout exists only after findViewById; before that this call
        // does nothing.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(true);
        }
    }

    /**
     * 返回日期状态
     */
    public int getDateStatus() {
        return mDateStatus;
    }

    /**
     * 设置日期状态
     */
    public void setDateStatus(int dateStatus) {
        // Only stored; the value takes effect with the next query, so a refresh is needed to
        // reload the list with it.
        mDateStatus = dateStatus;
    }
}
