/*
 * Shows the pending audit tasks (status "2") in a pull-to-refresh list loaded 20 rows per page,
 * and lets the user pass or reject one row or all checked rows after a confirm dialog. The
 * fragment is the view for an IAuditProcessPresenter: processLogic and onRefresh request page 1,
 * the scroll listener requests later pages, and the presenter answers through showAuditProcessList
 * or showBatchEmptyView. Pass and reject results come back through the show*AuditView callbacks,
 * each of which reloads page 1. curPageNum, isRefresh and the adapter's load state are shared
 * between the request side and these callbacks. The fragment is registered on EventBus from
 * processLogic until onDetach.
 */
package com.mivaro.proprietary.ui.auditprocess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.auditprocess.AuditProcessWaitAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.auditprocess.event.RefreshAuditProcessEvent;
import com.mivaro.proprietary.ui.auditprocess.presenter.AuditProcessPresenterImpl;
import com.mivaro.proprietary.ui.auditprocess.presenter.IAuditProcessPresenter;
import com.mivaro.proprietary.ui.auditprocess.view.IAuditProcessView;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待处理的任务
 */
public class AuditProcessWaitFragment extends BaseFragment implements OnRefreshListener, AuditProcessWaitAdapter.PassAndRejectListener, IAuditProcessView {
    /**
     * Status code sent with every list query and with both batch pass and batch reject calls.
     */
    private static final String CUR_STATUS = "2";
    private ZsRecyclerView mRecyclerView;
    private SwipeToLoadLayout mSwipeLayout;
    private AuditProcessWaitAdapter mAdapter;

    private static final int PAGE_SIZE = 20;
    /**
     * Starts at 1. onRefresh resets it, onLoadMore raises it, and showBatchEmptyView lowers it
     * again when a later page comes back empty.
     */
    private int curPageNum = 1;
    /**
     * Set by onRefresh so that the next showAuditProcessList clears the old rows and stops the
     * spinner before adding rows; plain page loads append instead.
     */
    private boolean isRefresh;

    private View mWaitAuditView;
    /**
     * Copy of the adapter's list reference, used only by checkAllItem.
     */
    List<AuditProcessListBean.DataBean.ResultObjectBean> mCurList;

    // 批量操作控件
    private LinearLayout mBatchAuditlayout;
    private CheckedImageView mCheckedAllIv;
    private TextView mBatchPassTv, mBatchRejectTv;

    private IAuditProcessPresenter mPresenter;
    /**
     * Used as the Context, as the source of strings and as the owner of the fragment manager for
     * the confirm dialog.
     */
    private AuditProcessConfirmActivity mActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is any other type.
        mActivity = (AuditProcessConfirmActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in processLogic.
        EventBus.getDefault().unregister(this);

        if (mRecyclerView != null) {
            if (onScrollListener != null) {
                // Removes the listener that findViewById added.
                mRecyclerView.removeOnScrollListener(onScrollListener);
            }
        }
    }

    @Override
    protected void processLogic() {
        // Lets refreshItem receive RefreshAuditProcessEvent on the main thread.
        EventBus.getDefault().register(this);

        mPresenter = new AuditProcessPresenterImpl(this);
        mAdapter = new AuditProcessWaitAdapter(mActivity);
        mAdapter.setPassAndRejectListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The first query for page 1. mRecyclerView must already be set by findViewById, since
        // setAdapter is called on it above.
        mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, curPageNum);
    }

    @Override
    protected View loadViewLayout() {
        // The "zsThemType" preference chooses the red layout variant; setButtonStatus reads the
        // same flag.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mWaitAuditView = mInflater.inflate(R.layout.fragment_account_audit_wait_red, null);
        } else {
            mWaitAuditView = mInflater.inflate(R.layout.fragment_account_audit_wait, null);
        }
        return mWaitAuditView;
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = (SwipeToLoadLayout) mWaitAuditView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (ZsRecyclerView) mWaitAuditView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeLayout.setRefreshEnabled(true);
        // onScrollListener is set when the field is declared, so it is not null here.
        mRecyclerView.addOnScrollListener(onScrollListener);

        mCheckedAllIv = (CheckedImageView) mWaitAuditView.findViewById(R.id.check_image_all);
        mBatchPassTv = (TextView) mWaitAuditView.findViewById(R.id.batch_pass_tv);
        mBatchRejectTv = (TextView) mWaitAuditView.findViewById(R.id.batch_reject_tv);
        mBatchAuditlayout = (LinearLayout) mWaitAuditView.findViewById(R.id.batch_layout);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.batch_pass_tv:
                // Pass sends false and reject sends true as the isReject argument.
                clickBatchDeal(false);
                break;
            case R.id.batch_reject_tv:
                clickBatchDeal(true);
                break;
            case R.id.check_image_all:
                checkAllItem();
                break;
        }
    }

    /**
     * 批量审核
     */
    private void clickBatchDeal(boolean isReject) {
        if (mAdapter == null || mAdapter.getCurList() == null || mAdapter.getCurList().isEmpty()) {
            return;
        }

        List<AuditProcessListBean.DataBean.ResultObjectBean> curList = mAdapter.getCurList();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < curList.size(); i++) {
            if (curList.get(i).isCheckItem()) {
                builder.append(curList.get(i).getProcessDefId()).append(",");
            }
        }
        if (TextUtils.isEmpty(builder.toString())) {
            return;
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            // Drops the trailing comma, so ids "a,b," become "a,b". If nothing is checked, no
            // dialog is opened.
            builder.deleteCharAt(builder.length() - 1);
        }

        showRejectDialog(isReject, builder.toString());
    }

    /**
     * Acts as a toggle. If select-all is currently checked, every row is unchecked; otherwise
     * every row is checked. setButtonStatus is given the negated pre-toggle state, so the button
     * style and the flipped checkbox end up matching.
     */
    private void checkAllItem() {
        if (mAdapter == null) return;
        mCurList = mAdapter.getCurList();
        if (mCurList == null || mCurList.isEmpty()) return;

        if (mCheckedAllIv.isChecked()) {
            for (int i = 0; i < mCurList.size(); i++) {
                mCurList.get(i).setCheckItem(false);
            }
        } else {
            for (int i = 0; i < mCurList.size(); i++) {
                mCurList.get(i).setCheckItem(true);
            }
        }
        setButtonStatus(!mCheckedAllIv.isChecked());
        mCheckedAllIv.setChecked(!mCheckedAllIv.isChecked());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
        mBatchRejectTv.setOnClickListener(this);
        mBatchPassTv.setOnClickListener(this);
        mCheckedAllIv.setOnClickListener(this);
    }

    /**
     * 实现下拉刷新
     */
    @Override
    public void onRefresh() {
        // Unchecks select-all before reloading page 1, because the reload replaces every row.
        curPageNum = 1;
        isRefresh = true;
        mCheckedAllIv.setChecked(false);
        mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, curPageNum);
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // 3: 已加载到底
            if (mAdapter.getLoadState() != 3 && mAdapter.getLoadState() != 1) {
                // Runs only when the state is neither 3 (end reached) nor 1 (loading). Repeated
                // scroll events while a request is pending therefore cannot skip pages. The state
                // is set to 1 after the request is sent.
                curPageNum++;
                mPresenter.queryAuditProcessList(CUR_STATUS, PAGE_SIZE, curPageNum);
                // 1: 加载中
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean show) {
        }
    };

    @Override
    public void onPass(String curBatchNo) {
        // Single-row actions pass that row's id to the same confirm dialog used for batches.
        showRejectDialog(false, curBatchNo);
    }

    @Override
    public void onReject(String curBatchNo) {
        showRejectDialog(true, curBatchNo);
    }

    @Override
    public void onCheck() {
        // Called after a row checkbox changes. It styles the batch buttons as active if at least
        // one row is checked; the select-all checkbox is left alone.
        if (mAdapter == null) return;
        List<AuditProcessListBean.DataBean.ResultObjectBean> curList = mAdapter.getCurList();
        if (curList == null || curList.isEmpty()) return;
        boolean isCheck = false;
        for (int i = 0; i < curList.size(); i++) {
            if (curList.get(i).isCheckItem()) {
                isCheck = true;
                break;
            }
        }
        //有选中项时批量按钮可用
        setButtonStatus(isCheck);
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showAuditProcessList(AuditProcessListBean toDoBillList) {
        // On a refresh, old rows are cleared first. The state becomes 2, or 3 when this is the
        // last page. Then the rows are appended, the batch bar is shown and select-all is
        // unchecked.
        AuditProcessListBean.DataBean data = toDoBillList.getData();
        if (isRefresh) {
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }

        // 2: 加载完成
        mAdapter.setLoadState(2);
        // Example: with totalPageCount 3, loading page 3 gives 3 >= 3, so the state is 3 and
        // onLoadMore stops asking.
        if (curPageNum >= data.getTotalPageCount()) {
            // 3: 已加载到底
            mAdapter.setLoadState(3);
        }

        List<AuditProcessListBean.DataBean.ResultObjectBean> list = data.getResultObject();
        mAdapter.addList(list);

        // 显示批量审核操作
        mBatchAuditlayout.setVisibility(View.VISIBLE);
        mCheckedAllIv.setChecked(false);
    }

    @Override
    public void showBatchEmptyView(String toast) {
        // The spinner stops whether page 1 or a later page failed.
        mSwipeLayout.setRefreshing(false);
        // Rows are cleared only for page 1; an empty or failed later page keeps them.
        if (curPageNum == 1) {
            mAdapter.clearList();
            mAdapter.showEmptyType();
            mBatchAuditlayout.setVisibility(View.GONE);
        } else {
            // Undoes the increment from onLoadMore. Example: page 4 comes back empty, curPageNum
            // returns to 3 and state 2 lets the next scroll request page 4 again.
            curPageNum--;
            // 2: 加载完成
            mAdapter.setLoadState(2);
        }
        // No toast is shown for an empty message or for the audit_process_success text.
        if (!TextUtils.isEmpty(toast) && !mActivity.getString(R.string.audit_process_success).equals(toast)) {
            ToastUtils.show(mActivity, toast);
        }
    }

    @Override
    public void showPassAuditView() {
        ToastUtils.show(mActivity, getString(R.string.wait_has_passed));
        // Reloads page 1 after a pass. The posted event also reaches this fragment's own
        // refreshItem, which reacts only when isRefreshWait is true.
        onRefresh();
        // 通知其他页面刷新
        EventBus.getDefault().post(new RefreshAuditProcessEvent(false, true, false));
    }

    @Override
    public void showPassFailAuditView(String toast) {
        ToastUtils.show(mActivity, toast);
        // A failed pass also reloads page 1 after the toast.
        onRefresh();
    }

    @Override
    public void showRejectAuditView() {
        ToastUtils.show(mActivity, getString(R.string.wait_has_reject));
        onRefresh();

        // Same pattern as a pass, but with the event flags set for a reject.
        EventBus.getDefault().post(new RefreshAuditProcessEvent(false, false, true));

    }

    @Override
    public void showRejectFailAuditView(String toast) {
        ToastUtils.show(mActivity, toast);
        // A failed reject also reloads page 1 after the toast.
        onRefresh();
    }

    /**
     * 通过/驳回确认弹窗
     */
    private void showRejectDialog(boolean isReject, final String curBatchNo) {
        // The dialog text depends on isReject. On submit, the ids go to batchCancelOrg with "0"
        // for a reject or to batchConfirmOrg with "1" for a pass. commitAllowingStateLoss lets the
        // add go through even after the activity has saved its state.
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        final ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        confirmDialog.setCloseIvVisibility(false);

        if (isReject) {
            confirmDialog.setContentText(getString(R.string.audit_process_reject_tip));
        } else {
            confirmDialog.setContentText(getString(R.string.audit_process_pass_tip));
        }

        confirmDialog.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                if (isReject) {
                    mPresenter.batchCancelOrg(curBatchNo, CUR_STATUS, "0");
                } else {
                    mPresenter.batchConfirmOrg(curBatchNo, CUR_STATUS, "1");
                }
            }
        });

        ft.add(confirmDialog, "confirmDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Changes only text colors and backgrounds, not whether the views are clickable. Active means
     * white-on-accent pass and blue-on-white reject, with the red accent when "zsThemType" is set;
     * inactive greys both buttons.
     */
    public void setButtonStatus(boolean clickable) {
        if (clickable) {
            mBatchPassTv.setTextColor(ContextCompat.getColor(mActivity, R.color.zsapp_color_FFFFFF));
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                mBatchPassTv.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
            } else {
                mBatchPassTv.setBackgroundResource(R.drawable.shape_buy_now_bg);
            }
            mBatchRejectTv.setTextColor(ContextCompat.getColor(mActivity, R.color.zsapp_color_007AFF));
            mBatchRejectTv.setBackgroundResource(R.drawable.shape_buy_now_bg_white);
        } else {
            mBatchPassTv.setTextColor(ContextCompat.getColor(mActivity, R.color.zsapp_color_999999));
            mBatchPassTv.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
            mBatchRejectTv.setTextColor(ContextCompat.getColor(mActivity, R.color.zsapp_color_999999));
            mBatchRejectTv.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
        }
    }

    /**
     * Ignores events that arrive before findViewById has set mSwipeLayout. Otherwise it only shows
     * the refresh spinner when the event asks for a refresh of the pending list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(RefreshAuditProcessEvent event) {
        if (event == null || mSwipeLayout == null) {
            return;
        }
        //通知待处理刷新
        if (event.isRefreshWait()) {
            mSwipeLayout.setRefreshing(true);
        }
    }

    /**
     * Progress requests from the presenter do nothing in this fragment.
     */
    @Override
    public void closePorgress() {
    }

    @Override
    public void showProgress(String loadMsg, boolean isSetTransparent) {
    }

}
