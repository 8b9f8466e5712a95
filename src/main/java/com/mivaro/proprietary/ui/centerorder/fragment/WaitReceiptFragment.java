/*
 * Shows the paged list of orders awaiting receipt in an XRecyclerView, with an error header that
 * serves as the empty and offline state. processLogic builds a CenterPresenterImpl around this
 * fragment as its IOrderView, creates the adapter with page type "4", and loads page 1 through
 * queryOrderDataByPage, which asks the presenter for list type 3. Pull-to-refresh, the reload
 * button and load-more share mCurrentPage and totalPage, and each tells the presenter whether the
 * next results clear or extend the list. findViewById must run before processLogic, because
 * updateOrderAdapter uses loadErrorLy and the list view.
 */
package com.mivaro.proprietary.ui.centerorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货订单
 */

public class WaitReceiptFragment extends BaseFragment implements IOrderView,
        XRecyclerView.LoadingListener {

    /**
     * Root of the inflated layout, kept so findViewById can read its children.
     */
    private View mWaitReceiptView;
    private XRecyclerView mWaitReceiptRecView;
    private List<OrderBean> mWaitReceiptList;
    private CenterOrderListAdapter mWaitReceiptAdapter;
    /**
     * Kept so onDestroy can remove this same listener from the list.
     */
    private OrderLvScrollListener listener;
    /**
     * Set by onRefresh and read by refreshFinished; onResume clears it.
     */
    private boolean refresh;

    @Override
    public void closePorgress() {

    }

    @Override
    protected View loadViewLayout() {
        mWaitReceiptView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mWaitReceiptView;
    }

    @Override
    public void onDestroy() {
        // The timeout checker is stopped and the scroll listener removed before the presenter and
        // adapter release their resources; super.onDestroy runs last.
        if (mWaitReceiptRecView != null) {
            mWaitReceiptRecView.cancelTimeoutChecktor();
            if (listener != null) {
                mWaitReceiptRecView.removeOnScrollListener(listener);
            }
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (mWaitReceiptAdapter != null) {
            mWaitReceiptAdapter.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void findViewById(View view) {
        mWaitReceiptRecView = mWaitReceiptView.findViewById(R.id.center_order_list);
        // The error layout is added as a header above the rows and starts hidden until
        // showNoOrderDataLy reveals it.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = footerView.findViewById(R.id.load_error_tv);
        reloadBtn = footerView.findViewById(R.id.reload_btn);
        loadErrorLy = footerView.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mWaitReceiptRecView.addHeaderView(footerView);
        mOrderBacktop = mWaitReceiptView.findViewById(R.id.order_backtop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getMyContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mWaitReceiptRecView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any pending pull-to-refresh flag, so a later result does not call refreshStatus.
        refresh = false;
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    protected void setListener() {
        listener = new OrderLvScrollListener(mWaitReceiptRecView, mOrderBacktop);
        mWaitReceiptRecView.addOnScrollListener(listener);
        mOrderBacktop.setOnClickListener(this);
        // Refresh and load-more callbacks arrive at this fragment's onRefresh and onLoadMore.
        mWaitReceiptRecView.setLoadingListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        if (isAdded()) {
            setNewPageTitle(mActivity.getString(R.string.ssa_wait_receipt_order_list));
        }
        // Created before updateOrderAdapter, but the creation branch there does not pass the
        // presenter on, so it is set on the adapter a few lines below.
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mWaitReceiptList = new ArrayList<>();
        // The adapter is still null here, so this call creates it and binds mWaitReceiptList.
        updateOrderAdapter(mWaitReceiptList);
        mWaitReceiptAdapter.setiCenterPresenter(iOrderPresenter);
        // 待收货类别
        mWaitReceiptAdapter.setPageType("4");
        mCurrentPage = 1;
        // Page 1 is loaded through the same method that load-more and reload use.
        queryOrderDataByPage(mCurrentPage);
    }

    @Override
    protected void onClickEvent(View v) {
        if (mOrderBacktop == v) {
            // Jumps to the first row and hides the back-to-top button.
            mWaitReceiptRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }
        if (reloadBtn == v) {
            // Reload resets to page 1 but leaves refresh false, so refreshFinished skips
            // refreshStatus for it.
            swipeToRefresh();
        }
    }

    @Override
    public void queryOrderDataByPage(int mCurrentPage) {
        // The page is stored only when online; offline, mCurrentPage keeps its value and the error
        // header with its reload button is shown instead.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            this.mCurrentPage = mCurrentPage;
            iOrderPresenter.queryOrderList(this.mCurrentPage, 3);
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
            }
        }
    }

    @Override
    public void updateOrderAdapter(List<OrderBean> orderList) {
        // Each update hides the error header but does not change the list view's own visibility.
        loadErrorLy.setVisibility(View.GONE);
        // The first call binds the fragment's own list, not the argument. Later calls rebind to
        // the given list and redraw.
        if (null == mWaitReceiptAdapter) {
            mWaitReceiptAdapter = new CenterOrderListAdapter(mActivity);
            mWaitReceiptAdapter.setmOrderBeanList(mWaitReceiptList);
            mWaitReceiptRecView.setAdapter(mWaitReceiptAdapter);
        } else {
            mWaitReceiptAdapter.setmOrderBeanList(orderList);
            mWaitReceiptAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoOrderDataLy(String message, boolean showReloadBtn) {
        if (showReloadBtn) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        // The error header is shown, and the rows are cleared so only the header remains.
        // mWaitReceiptList is emptied and rebound even if the adapter held another list. The null
        // checks cover calls made before processLogic runs.
        loadErrorLy.setVisibility(View.VISIBLE);
        if (null != mWaitReceiptAdapter && null != mWaitReceiptList) {
            mWaitReceiptList.clear();
            mWaitReceiptAdapter.setmOrderBeanList(mWaitReceiptList);
            mWaitReceiptAdapter.notifyDataSetChanged();
        }
        loadErrorTv.setText(message);
    }

    @Override
    public void onRefresh() {
        refresh = true;
        mWaitReceiptRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    @Override
    public void onLoadMore() {
        mWaitReceiptRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (null != mWaitReceiptAdapter) {
                // The page is advanced before the check and never rolled back. With totalPage 2
                // and mCurrentPage 2, it becomes 3, the check 2 >= 3 fails and load-more ends,
                // leaving mCurrentPage at 3 until a refresh sets it to 1.
                mCurrentPage = mCurrentPage + 1;
                if ((totalPage >= mCurrentPage) && (mCurrentPage > 1)) {
                    // showProgress is empty in this class, so this call shows nothing.
                    showProgress(isAdded() ? mActivity.getString(R.string.loading) : "",
                            false);
                    // false makes the next page extend the current rows rather than replace them.
                    iOrderPresenter.setClearOld(false);
                    queryOrderDataByPage(mCurrentPage);
                } else {
                    closeProgressDialog();
                    stopLoadMore();
                }
            }
        } else {
            // When offline, the page is not advanced; any dialog is closed and load-more ends.
            closeProgressDialog();
            stopLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        if (mWaitReceiptRecView != null) {
            mWaitReceiptRecView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        mWaitReceiptRecView.loadMoreComplete();
    }

    @Override
    public int orderTotalPage(int totalPage) {
        // Saved for onLoadMore, which stops paging once mCurrentPage passes this value.
        this.totalPage = totalPage;
        return totalPage;
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return mWaitReceiptAdapter;
    }

    @Override
    public void jumpToRejectPage(String orderNo, String subOrderNo) {

    }

    @Override
    public void jumpToRemitSuccessPage(Intent intent) {

    }

    @Override
    public void jumpToReviewPage(String orderNo, String subOrderNo) {

    }

    @Override
    public void rejectProductOrder(OrderBean bean) {

    }

    @Override
    public void jumpToUploadDetail(Intent intent) {
        // onActivityResult ignores the request code, so only a RESULT_OK result from this screen
        // has any effect.
        startActivityForResult(intent, 1);
    }

    @Override
    public void scrollPosition(int position) {

    }

    @Override
    public void sendCountValue(int numberValue) {

    }

    @Override
    public void updateTab(String totalOrder, boolean waitPayed) {

    }

    @Override
    public void jumpToOrderDetail(OrderBean orderListBean, String pageType, boolean isPopIndex) {
        // When offline, the detail page is not opened; the dialog appears only while the fragment
        // is attached.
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
        return mWaitReceiptRecView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data carrying an OrderBean refreshes that row by its order number;
        // any other result changes nothing.
        if (resultCode == Activity.RESULT_OK && null != data) {
            OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
            if (null != orderBean) {
                String orderNumber = orderBean.getGcOrderNo();
                getOrderAdapter().refreshOrderList(orderNumber, "");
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

    /**
     * 下拉刷新
     */
    private void swipeToRefresh() {
        // Resets to page 1 and hides the back-to-top button. The clear flag is set after the
        // request has been issued.
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryOrderDataByPage(mCurrentPage);
        iOrderPresenter.setClearOld(true);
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
}
