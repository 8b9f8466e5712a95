/*
 * Shows the batches awaiting audit as a paged, pull-to-refresh list and lets the user approve or
 * reject a batch from its row. List loading works as in the other audit tabs: onRefresh loads page
 * 1, the scroll listener loads further pages, and the adapter's load state (1 loading, 2 loaded, 3
 * no more data) gates the requests. Rejecting runs through two dialogs, RejectDialogFragment and
 * then optionally RejectReasonDialogFragment. The batch number is kept in curRejectBatchNo between
 * those callbacks. Any pass or reject result from the presenter ends in a toast, and a success
 * also reloads the list. A RefreshStateEvent on the EventBus turns the refresh indicator on.
 */
package com.mivaro.proprietary.ui.batchaudit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.batchaudit.BatchWaitAuditAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.event.RefreshStateEvent;
import com.mivaro.proprietary.ui.batchaudit.presenter.BatchAuditPresenterImpl;
import com.mivaro.proprietary.ui.batchaudit.presenter.IBatchAuditPresenter;
import com.mivaro.proprietary.ui.batchaudit.view.IBatchAuditView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待批量审核
 */

public class BatchWaitAuditFragment extends BaseFragment implements BatchWaitAuditAdapter.PassAndRejectListener,
        RejectDialogFragment.RejectReasonListener, RejectReasonDialogFragment.SubmitRejectReasonListener, OnRefreshListener,IBatchAuditView {

    /**
     * Status filter for the waiting tab, sent with every list query.
     */
    private static final String CUR_STATUS = "2";
    private static final int PAGE_SIZE = 20;
    private static final String REJECT_DIALOG_FRAGMENT_TAG = "rejectDialogFragment";
    private static final String REJECT_REASON_DIALOG_FRAGMENT_TAG = "rejectReasonDialogFragment";
    public static final int REQUEST_REFRESH = 844;

    private View mWaitAuditView;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private BatchWaitAuditAdapter mAdapter;
    private IBatchAuditPresenter mPresenter;

    private BatchAuditActivity mActivity;
    /**
     * Last requested page; onRefresh returns it to 1 and load-more raises it before each request.
     */
    private int curPageNum = 1;
    private int curPassPosition = -1;
    private int curRejectPosition = -1;
    /**
     * Batch chosen in onReject; onDirectReject and onSubmitRejectReason later cancel this batch
     * number.
     */
    private String curRejectBatchNo = "";
    /**
     * Also blocks load-more here, so a next-page request cannot overlap a page-1 reload.
     */
    private boolean isRefresh;
    private int mDateStatus = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host other than BatchAuditActivity makes this cast throw ClassCastException.
        mActivity = (BatchAuditActivity) context;
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDetach, so refreshItem receives events only within
        // that span.
        EventBus.getDefault().register(this);
        mPresenter = new BatchAuditPresenterImpl(this);
        mAdapter = new BatchWaitAuditAdapter(mActivity);
        mAdapter.setPassAndRejectListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Turns on the indicator only; page 1 is queried in onRefresh.
        mSwipeLayout.setRefreshing(true);
    }

    @Override
    protected View loadViewLayout() {
        // findViewById looks up views in this field, so inflation has to happen before it.
        mWaitAuditView = mInflater.inflate(R.layout.fragment_batch_wait_audit, null);
        return mWaitAuditView;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = mWaitAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = mWaitAuditView.findViewById(R.id.swipe_target);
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
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检测RecyclerView是否移动到底
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            int curStatus = mAdapter.getLoadState();
            // 3: 没有更多数据, 1: 加载中
            if (curStatus != 3 && curStatus != 1 && !isRefresh) {
                // Advanced before the request so the reply can compare it with the total page
                // count. States 3 and 1, or a pending refresh, prevent another request.
                curPageNum++;
                mPresenter.queryBatchList(CUR_STATUS, PAGE_SIZE, curPageNum,getDateStatus());
                // State 1 makes onLoadMore ignore bottom hits until the reply sets 2 or 3.
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean can) {

        }
    };

    @Override
    public void onPass(String batchNo, int position) {
        curPassPosition = position;
        // The result comes back through showPassAuditView or showPassFailAuditView.
        mPresenter.confirmBatchOrder(batchNo);
    }

    @Override
    public void onReject(String batchNo, int position) {
        curRejectPosition = position;
        // Stored before the dialog opens, because the dialog's callbacks carry no batch number.
        curRejectBatchNo = batchNo;
        showRejectDialogFragment();
    }

    @Override
    public void onDirectReject() {
        // Direct rejection sends an empty reason string.
        mPresenter.cancelBatchOrder(curRejectBatchNo, "");
    }

    @Override
    public void onRejectReason() {
        // The second dialog reports its text through onSubmitRejectReason.
        showRejectReasonEditTextDialogFragment();
    }

    @Override
    public void onSubmitRejectReason(String rejectReason) {
        mPresenter.cancelBatchOrder(curRejectBatchNo, rejectReason);
    }

    /**
     * 显示RejectDialogFragment
     */
    private void showRejectDialogFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        RejectDialogFragment rejectDialogFragment = new RejectDialogFragment();
        rejectDialogFragment.setRejectReasonListener(this);
        transaction.add(rejectDialogFragment, REJECT_DIALOG_FRAGMENT_TAG);
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
        // activity has saved its state, at the cost that the dialog may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示RejectReasonDialogFragment
     */
    private void showRejectReasonEditTextDialogFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        RejectReasonDialogFragment rejectReasonDialogFragment = new RejectReasonDialogFragment();
        rejectReasonDialogFragment.setSubmitRejectReasonListener(this);
        transaction.add(rejectReasonDialogFragment, REJECT_REASON_DIALOG_FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        curPageNum = 1;
        isRefresh = true;
        // Page 1 matches the curPageNum just set, so the reply's last-page check uses 1.
        mPresenter.queryBatchList(CUR_STATUS, PAGE_SIZE, 1,getDateStatus());
    }

    @Override
    public Context getMyContext() {
        return mActivity;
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
        // Example: with totalPage 4, replies for pages 1 to 3 leave state 2 and page 4 sets 3;
        // totalPage 0 gives 3 on page 1.
        if (curPageNum >= resultBean.getTotalPage()) {
            mAdapter.setLoadState(3);
        }
        List<BatchAuditListBean.BatchInsteadInfoListBean> list = resultBean.getBatchInsteadInfoList();
        // Appended after the rows already shown, or after the clear above when this reply answers
        // a refresh.
        mAdapter.addList(list);
    }

    @Override
    public void showBatchEmptyView() {
        mAdapter.showEmptyType();
        // Empty reply: the rows are dropped and the indicator is turned off here, because no list
        // reply will turn it off.
        mAdapter.clearList();
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showPassAuditView() {
        ToastUtils.show(mActivity, "已通过");
        // Reloads from page 1 so the passed batch leaves this list.
        onRefresh();
    }

    @Override
    public void showPassFailAuditView(String failReason) {
        // Only the toast is shown; the list is not reloaded after a failure.
        ToastUtils.show(mActivity, failReason);
    }

    @Override
    public void showRejectAuditView() {
        ToastUtils.show(mActivity, "已驳回");
        // Reloads from page 1 so the rejected batch leaves this list.
        onRefresh();
    }

    @Override
    public void showRejectFailAuditView(String failReason) {
        ToastUtils.show(mActivity, failReason);
    }

    /**
     * Delivered on the main thread. Any non-null event only shows the indicator; this method
     * itself sends no query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(RefreshStateEvent event) {
        if (event != null) {
            setRefreshing();
        }
    }

    /**
     * 设置Refreshing状态
     **/
    public void setRefreshing() {
        // Safe to call before the view exists; it then does nothing.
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
        // Only stored; the next query sends the new value.
        mDateStatus = dateStatus;
    }
}
