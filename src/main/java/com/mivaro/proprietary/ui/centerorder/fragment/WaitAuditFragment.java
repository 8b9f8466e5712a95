/*
 * Shows the paged list of orders awaiting review in an XRecyclerView, with an error header that
 * also serves as the empty and offline state. processLogic builds a CenterPresenterImpl around
 * this fragment as its IOrderView, creates the adapter with page type "2", and requests page 1
 * through queryAduitOrderDataByPage. The IOrderView methods, such as updateOrderAdapter,
 * orderTotalPage and showNoOrderDataLy, replace the rows, store the page count or reveal the error
 * header. Pull-to-refresh, the reload button and load-more share mCurrentPage and totalPage, and
 * each tells the presenter whether to clear or extend the list. findViewById must run before
 * processLogic, because updateOrderAdapter touches loadErrorLy and the list view.
 */
package com.mivaro.proprietary.ui.centerorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.RejectReasonActivity;
import com.mivaro.proprietary.ui.centerorder.ReviewRemarkActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审核订单列表
 */

public class WaitAuditFragment extends BaseFragment implements IOrderView,
        XRecyclerView.LoadingListener {

    // 待审核订单recycler
    private XRecyclerView mWaitAduitRecView;
    // 待审核订单view
    private View mWaitAduitView;
    // 待审核订单结果model集合
    private List<OrderBean> mWaitReviewList;
    /**
     * Set only by onRefresh, so refreshFinished reports completion for pull-to-refresh and not for
     * reload-button or load-more requests; onResume clears it.
     */
    private boolean refresh;
    private Handler handler = new Handler();
    // 待审核订单adapter
    private CenterOrderListAdapter waitReduitAdapter;
    /**
     * Kept so onDestroy can detach this same listener instance from the list.
     */
    private OrderLvScrollListener listener;

    @Override
    protected View loadViewLayout() {
        // The root is inflated without a parent and kept in a field, because findViewById looks up
        // its children there.
        mWaitAduitView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mWaitAduitView;
    }

    @Override
    protected void findViewById(View view) {
        mWaitAduitRecView = mWaitAduitView.findViewById(R.id.center_order_list);
        // The error layout is added as a list header, not a footer, so it sits above the rows and
        // stays visible when the list is emptied; it starts hidden.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = footerView.findViewById(R.id.load_error_tv);
        reloadBtn = footerView.findViewById(R.id.reload_btn);
        loadErrorLy = footerView.findViewById(R.id.error_data_ly);
        loadErrorIcon = footerView.findViewById(R.id.no_data_icon);
        loadErrorLy.setVisibility(View.GONE);
        loadErrorIcon.setBackgroundResource(R.drawable.no_waitaduit_icon);
        mWaitAduitRecView.addHeaderView(footerView);
        mOrderBacktop = mWaitAduitView.findViewById(R.id.order_backtop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getMyContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mWaitAduitRecView.setLayoutManager(layoutManager);
    }

    @Override
    protected void setListener() {
        mWaitAduitRecView.setPullRefreshEnabled(true);
        // Both pull-to-refresh and load-more call back into this fragment's onRefresh and
        // onLoadMore.
        mWaitAduitRecView.setLoadingListener(this);
        listener =
                new OrderLvScrollListener(mWaitAduitRecView, mOrderBacktop);
        mWaitAduitRecView.addOnScrollListener(listener);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The title is set only while the fragment is attached to its activity.
        if (isAdded()) {
            setNewPageTitle(mActivity.getString(R.string.ssa_wait_audit_order_list));
        }
        // The presenter is created before updateOrderAdapter so that the adapter built there
        // receives a non-null presenter.
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mWaitReviewList = new ArrayList<>();
        // The adapter is still null at this point, so this call takes the creation branch and
        // binds mWaitReviewList to a new adapter.
        updateOrderAdapter(mWaitReviewList);
        waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
        waitReduitAdapter.setPageType("2");
        // Paging starts from 1, and onLoadMore increments from here.
        mCurrentPage = 1;
        queryAduitOrderDataByPage();
    }

    @Override
    protected void onClickEvent(View v) {
        // Jumps to the first row and hides the back-to-top button.
        if (mOrderBacktop == v) {
            mWaitAduitRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }
        // Reload behaves like pull-to-refresh but leaves refresh false, so refreshFinished does
        // not call refreshStatus for it.
        if (reloadBtn == v) {
            swipeToRefresh();
        }
    }

    /**
     * 分页获取待审核订单列表
     */
    private void queryAduitOrderDataByPage() {
        // When offline, no request is made and the error header is shown with its reload button.
        // Online, the presenter is asked for list type 1 at mCurrentPage, so callers set that
        // field first.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            iOrderPresenter.queryOrderList(mCurrentPage, 1);
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
            }
        }
    }

    @Override
    public void updateOrderAdapter(List<OrderBean> orderList) {
        // Any update hides the error header and shows the list again.
        loadErrorLy.setVisibility(View.GONE);
        mWaitAduitRecView.setVisibility(View.VISIBLE);
        // The first call creates the adapter and binds the fragment's own mWaitReviewList, not the
        // argument. Later calls swap in the given list and redraw.
        if (null == waitReduitAdapter) {
            waitReduitAdapter = new CenterOrderListAdapter(mActivity);
            waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
            waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
            mWaitAduitRecView.setAdapter(waitReduitAdapter);
        } else {
            waitReduitAdapter.setmOrderBeanList(orderList);
            waitReduitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoOrderDataLy(String message, boolean showReloadBtn) {
        if (showReloadBtn) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        // The header shows the message, and the rows are emptied so that only the header remains.
        // mWaitReviewList is cleared and rebound even if the adapter was showing another list. The
        // null checks cover calls made before processLogic creates the list and adapter.
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(message);
        if (null != waitReduitAdapter && null != mWaitReviewList) {
            mWaitReviewList.clear();
            waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
            waitReduitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int orderTotalPage(int totalPage) {
        // Saved for onLoadMore, which stops paging once mCurrentPage passes this value.
        this.totalPage = totalPage;
        return totalPage;
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return waitReduitAdapter;
    }

    @Override
    public void jumpToRejectPage(String orderNo, String subOrderNo) {
        // Reject uses request code 100 and approve uses 101, but onActivityResult branches on the
        // result code, not on these request codes.
        Intent intent = new Intent(mActivity, RejectReasonActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", subOrderNo);
        // 跳转驳回原因填写
        startActivityForResult(intent, 100);
    }

    @Override
    public void jumpToReviewPage(String orderNo, String subOrderNo) {
        Intent intent = new Intent(mActivity, ReviewRemarkActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", subOrderNo);
        // 跳转审核通过
        startActivityForResult(intent, 101);
    }

    @Override
    public void jumpToOrderDetail(OrderBean orderListBean, String pageType, boolean isPopIndex) {
        // When offline, the detail page is not opened; the one-button dialog appears only while
        // the fragment is attached.
        if (iOrderPresenter.hasNetConnected()) {
            Intent detailBuy = new Intent(mActivity, OrderDetailBuyActivity.class);
            // 加入需要传递的参数
            detailBuy.putExtra("extra_order_no", orderListBean.getGcOrderNo());
            detailBuy.putExtra("pageType", pageType);
            startActivityForResult(detailBuy, 100);
        } else {
            if (isAdded()) {
                showPromotDialog(mActivity.getString(R.string.network_exception));
            }
        }
    }

    @Override
    public XRecyclerView orderListView() {
        return mWaitAduitRecView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order number comes back under extra_order_no and stays null when no data is
        // returned.
        String selectOrder = null;
        if (null != data) {
            selectOrder = data.getStringExtra("extra_order_no");
        }
        // Result code 100 or 101 makes the presenter update that order in list type 1. Neither
        // equals Activity.RESULT_OK (-1), so for these codes the RESULT_OK branch below is skipped
        // and the update runs once.
        if (resultCode == 100) {
            iOrderPresenter.updateOrderListAdapter(selectOrder, 1);
        }
        if (resultCode == 101) {
            iOrderPresenter.updateOrderListAdapter(selectOrder, 1);
        } else if (resultCode == Activity.RESULT_OK && null != data) {
            OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
            if (null != orderBean) {
                String orderNo = orderBean.getGcOrderNo();
                getOrderAdapter().refreshOrderList(orderNo, "");
            } else {
                if (!TextUtils.isEmpty(selectOrder)) {
                    iOrderPresenter.updateOrderListAdapter(selectOrder, 1);
                }
            }
        }
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showShareDialog(String status) {

    }

    @Override
    public void showProgress(String message, boolean cancelable) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void jumpToUploadDetail(Intent intent) {
        // Request code 1 gets no branch of its own in onActivityResult, which reads only the
        // result code.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showTotalPayStatus(boolean show) {

    }

    @Override
    public void showPromotDialog(String promotMsg) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, promotMsg,
                R.string.dialog_btn_for_know, null);
    }

    @Override
    public void sendCountValue(int numberValue) {

    }

    @Override
    public void updateTab(String totalOrder, boolean waitPayed) {

    }

    @Override
    public void rejectProductOrder(OrderBean bean) {

    }

    @Override
    public void scrollPosition(int position) {

    }

    @Override
    public void jumpToRemitSuccessPage(Intent intent) {

    }

    /**
     * Left empty; this fragment pages through queryAduitOrderDataByPage, which reads mCurrentPage
     * directly.
     */
    @Override
    public void queryOrderDataByPage(int mCurrentPage) {

    }

    @Override
    public void refreshGone() {
        refreshViewGone();
    }

    /**
     * The success flag is not consulted. Only a pull-to-refresh that has page 1 current reaches
     * refreshStatus(true).
     */
    @Override
    public void refreshFinished(Boolean success) {
        // 下拉刷新且为第一页时，更新刷新状态并重置标记
        if (refresh && mCurrentPage == 1) {
            refreshStatus(true);
            refresh = false;
        }
    }

    @Override
    public void onRefresh() {
        refresh = true;
        // Marks this as a pull-to-refresh before the shared reload path runs.
        mWaitAduitRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    @Override
    public void onLoadMore() {
        mWaitAduitRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (null != waitReduitAdapter) {
                // The page is advanced before the check and is not rolled back. With totalPage 3
                // and mCurrentPage 3, it becomes 4, the check 3 >= 4 fails and load-more stops,
                // leaving mCurrentPage at 4 until a refresh resets it to 1.
                mCurrentPage = mCurrentPage + 1;
                if ((totalPage >= mCurrentPage) && (mCurrentPage > 1)) {
                    // showProgress is empty in this class, so this call shows nothing.
                    showProgress(isAdded() ? mActivity.getString(R.string.loading) : "",
                            false);
                    // false makes the next page extend the current rows instead of replacing them.
                    iOrderPresenter.setClearOld(false);
                    queryAduitOrderDataByPage();
                } else {
                    closeProgressDialog();
                    stopLoadMore();
                }
            }
        } else {
            // When offline, the page is not advanced and load-more simply ends.
            stopLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        if (mWaitAduitRecView != null) {
            mWaitAduitRecView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        mWaitAduitRecView.loadMoreComplete();
    }

    /**
     * 下拉刷新
     */
    private void swipeToRefresh() {
        // Resets to page 1 and hides the back-to-top button. The clear flag is set only after the
        // request has been issued.
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryAduitOrderDataByPage();
        // true 清除旧数据
        iOrderPresenter.setClearOld(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any pending pull-to-refresh flag, so a later result does not call refreshStatus.
        refresh = false;
        onResumeStatistics(isHidden());
    }

    @Override
    public void onDestroy() {
        // The timeout checker is stopped and the scroll listener detached before the presenter and
        // adapter release their resources; super.onDestroy runs last.
        if (mWaitAduitRecView != null) {
            mWaitAduitRecView.cancelTimeoutChecktor();
            if (listener != null) {
                mWaitAduitRecView.removeOnScrollListener(listener);
            }
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (waitReduitAdapter != null) {
            waitReduitAdapter.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }
}
