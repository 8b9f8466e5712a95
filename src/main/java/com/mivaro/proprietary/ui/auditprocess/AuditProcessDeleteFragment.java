/*
 * Shows the audit records in status "4", fetched through the audit presenter 20 rows at a time,
 * with pull-to-refresh and load-more on scroll. Each row can be rejected or deleted after a
 * confirm dialog, and the presenter reports back through the IAuditProcessView callbacks.
 * curPageNum, isRefresh and the adapter's load state (1 loading, 2 done, 3 no more) are shared by
 * the scroll listener, the refresh path and the result callbacks, and together they decide whether
 * rows are replaced, appended or kept. After a successful action the list reloads from page 1 and
 * a RefreshAuditProcessEvent goes out on the default EventBus for other subscribed pages.
 */
package com.mivaro.proprietary.ui.auditprocess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.auditprocess.AuditProcessDeleteAdapter;
import com.mivaro.proprietary.ui.auditprocess.event.RefreshAuditProcessEvent;
import com.mivaro.proprietary.ui.auditprocess.presenter.AuditProcessPresenterImpl;
import com.mivaro.proprietary.ui.auditprocess.presenter.IAuditProcessPresenter;
import com.mivaro.proprietary.ui.auditprocess.view.IAuditProcessView;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待审批删除子页面
 */
public class AuditProcessDeleteFragment extends BaseFragment implements OnRefreshListener, IAuditProcessView,
        AuditProcessDeleteAdapter.PassAndDeleteListener {
    private static final int PAGE_SIZE = 20;
    /**
     * Sent as the status argument to every list query and batch call of this page.
     */
    private static final String CUR_STATUS = "4";
    /**
     * 当前页码
     */
    private int curPageNum = 1;

    private View mDeleteAuditView;
    private AuditProcessConfirmActivity mActivity;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private AuditProcessDeleteAdapter mAdapter;
    private IAuditProcessPresenter mPresenter;
    /**
     * Set by onRefresh so the next successful list result replaces the rows instead of appending,
     * and cleared once that result arrives.
     */
    private boolean isRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to AuditProcessConfirmActivity; any other host fails this
        // cast.
        mActivity = (AuditProcessConfirmActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both fields can be null when detach happens before the view was built, hence the guard.
        if (mRecyclerView != null && onScrollListener != null) {
            mRecyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected View loadViewLayout() {
        mDeleteAuditView = mInflater.inflate(R.layout.fragment_account_audit_delete, null);
        return mDeleteAuditView;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = (SwipeToLoadLayout) mDeleteAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (ZsRecyclerView) mDeleteAuditView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        /** 設置了下拉刷新 */
        mSwipeLayout.setRefreshEnabled(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void processLogic() {
        mPresenter = new AuditProcessPresenterImpl(this);
        mAdapter = new AuditProcessDeleteAdapter(mActivity);
        mAdapter.setPassAndDeleteListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // First load uses curPageNum, still 1 at this point.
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
        // Resets paging so that a later load-more asks for page 2 again; the query passes 1
        // directly, which matches the reset.
        curPageNum = 1;
        isRefresh = true;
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
        // Only a refresh result drops the old rows and stops the spinner; a load-more result falls
        // through and is appended.
        if (isRefresh) {
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        // 加载完成
        mAdapter.setLoadState(2);
        // With totalPageCount 3, loading page 3 makes 3 >= 3 true, so state 3 blocks any further
        // onLoadMore; on pages 1 and 2 the state stays 2 and scrolling can still fetch more.
        if (curPageNum >= data.getTotalPageCount()) {
            // 没有更多数据
            mAdapter.setLoadState(3);
        }
        List<AuditProcessListBean.DataBean.ResultObjectBean> resultObject = data.getResultObject();
        mAdapter.addList(resultObject);
    }

    @Override
    public void showPassFailAuditView(String msg) {
        ToastUtils.show(mActivity, msg);
        // 刷新列表
        onRefresh();
    }

    @Override
    public void showBatchEmptyView(String msg) {
        mSwipeLayout.setRefreshing(false);
        // Rows are cleared only for page 1; an empty or failed later page keeps them.
        if (curPageNum == 1) {
            mAdapter.clearList();
            mAdapter.showEmptyType();
        } else {
            // Undoes the increment made in onLoadMore, so with page 3 failing curPageNum goes back
            // to 2 and the next scroll asks for page 3 again.
            curPageNum--;
            // 加载完成
            mAdapter.setLoadState(2);
        }
        // Shows the message only on the refresh path, and never when it equals the
        // audit_process_success text.
        if (!TextUtils.isEmpty(msg) && isRefresh && !mActivity.getString(R.string.audit_process_success).equals(msg)) {
            ToastUtils.show(mActivity, msg);
        }
    }

    @Override
    public void onReject(String batchNo) {
        showRejectDialog(true, batchNo);
    }

    @Override
    public void onDelete(String batchNo) {
        showRejectDialog(false, batchNo);
    }

    /**
     * isReject chooses both the dialog text and the presenter call on submit: reject uses
     * batchCancelOrg with "0", delete uses batchConfirmOrg with "1", each for the row's batch
     * number.
     */
    private void showRejectDialog(final boolean isReject, final String curBatchNo) {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setCloseIvVisibility(false);
        if (isReject) {
            dialogFragment.setContentText(getString(R.string.audit_process_delete_reject_tip));
        } else {
            dialogFragment.setContentText(getString(R.string.audit_process_delete_tip));
        }
        dialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                if (isReject) {
                    mPresenter.batchCancelOrg(curBatchNo, CUR_STATUS, "0");
                } else {
                    mPresenter.batchConfirmOrg(curBatchNo, CUR_STATUS, "1");
                }
            }
        });
        transaction.add(dialogFragment, "confirmDialogFragment");
        // Commits even after the activity has saved its state, so the dialog can be lost on
        // restore instead of the call throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showPassAuditView() {
        ToastUtils.show(mActivity, getString(R.string.account_manager_delete_already));
        // 刷新列表
        onRefresh();

        // After a delete the page reloads itself and posts the event; subscribers such as the pass
        // page act only on the flag they check.
        RefreshAuditProcessEvent refreshAuditProcessEvent = new RefreshAuditProcessEvent(false, true, false);
        EventBus.getDefault().post(refreshAuditProcessEvent);
    }

    @Override
    public void showRejectAuditView() {
        ToastUtils.show(mActivity, getString(R.string.wait_has_reject));
        // 刷新列表
        onRefresh();

        RefreshAuditProcessEvent refreshAuditProcessEvent = new RefreshAuditProcessEvent(false, false, true);
        EventBus.getDefault().post(refreshAuditProcessEvent);
    }

    @Override
    public void showRejectFailAuditView(String msg) {
        ToastUtils.show(mActivity, msg);
        // 刷新列表
        onRefresh();
    }

    /**
     * 滚动监听
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            /**表明有更多可读*/
            if (mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1) {
                // Runs only when the adapter is neither loading (1) nor finished (3), so a second
                // scroll during a pending request does not skip a page; the load state is set to 1
                // after the query is issued.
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
}
