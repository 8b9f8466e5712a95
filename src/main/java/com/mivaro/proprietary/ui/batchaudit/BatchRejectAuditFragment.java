/*
 * Shows the rejected batches as a paged list with pull-to-refresh. onRefresh asks for page 1 and
 * flags the reply as a refresh, and the scroll listener asks for the next page at the bottom.
 * showBatchAuditList and showBatchEmptyView take the presenter's answers. curPageNum together with
 * the adapter's load state (1 loading, 2 loaded, 3 no more data) allows one page request at a time
 * and ends paging at the total page count.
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
import com.mivaro.proprietary.ui.adapter.batchaudit.BatchRejectAuditAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.presenter.BatchAuditPresenterImpl;
import com.mivaro.proprietary.ui.batchaudit.presenter.IBatchAuditPresenter;
import com.mivaro.proprietary.ui.batchaudit.view.IBatchAuditView;

import java.util.List;

/**
 * 已驳回批量审核
 */

public class BatchRejectAuditFragment extends BaseFragment implements OnRefreshListener,IBatchAuditView {

    /**
     * Status filter this tab sends with each list query.
     */
    private static final String CUR_STATUS = "4";
    private static final int PAGE_SIZE = 20;

    private View mRejectAuditView;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private BatchRejectAuditAdapter mAdapter;
    private IBatchAuditPresenter mPresenter;

    private BatchAuditActivity mActivity;
    /**
     * Last requested page: set to 1 on refresh and raised by one for each load-more.
     */
    private int curPageNum = 1;
    /**
     * Set by onRefresh and cleared by the next list reply, which then clears the old rows before
     * adding new ones.
     */
    private boolean isRefresh;
    private int mDateStatus = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity is not a BatchAuditActivity.
        mActivity = (BatchAuditActivity) context;
    }

    @Override
    protected void processLogic() {
        mPresenter = new BatchAuditPresenterImpl(this);
        mAdapter = new BatchRejectAuditAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // Shows the refresh indicator only; the page-1 request in this class comes from onRefresh.
        mSwipeLayout.setRefreshing(true);
    }

    @Override
    protected View loadViewLayout() {
        // The field, not the parameter of findViewById, is where views are later looked up, so
        // inflation must come first.
        mRejectAuditView = mInflater.inflate(R.layout.fragment_batch_reject_audit, null);
        return mRejectAuditView;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = mRejectAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = mRejectAuditView.findViewById(R.id.swipe_target);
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

    /**
     * 检测RecyclerView是否移动到底
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            int curStatus = mAdapter.getLoadState();
            // 3: 没有更多数据, 1: 加载中
            if (curStatus != 3 && curStatus != 1) {
                // Advanced before the request so the reply can be checked against the total page
                // count. States 3 and 1 prevent another request.
                curPageNum++;
                mPresenter.queryBatchList(CUR_STATUS, PAGE_SIZE, curPageNum,getDateStatus());
                // While state is 1, onLoadMore sends nothing more until the reply moves the state
                // to 2 or 3.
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
        // curPageNum was just set to 1, so the reply's check against the total page count uses
        // page 1.
        mPresenter.queryBatchList(CUR_STATUS, PAGE_SIZE, 1,getDateStatus());
    }

    @Override
    public void closePorgress() {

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
        // Appends the page's rows; after a refresh the list was emptied just above.
        mAdapter.addList(list);

    }

    @Override
    public void showBatchEmptyView() {
        // Empty reply: empty display, no rows, and the indicator is turned off here since no list
        // reply follows.
        mAdapter.showEmptyType();
        mAdapter.clearList();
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

    /**
     * 设置Refreshing状态
     **/
    public void setRefreshing() {
        // Does nothing until findViewById has assigned the swipe layout.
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
        // Used by the next query only; nothing reloads when the value changes.
        mDateStatus = dateStatus;
    }
}
