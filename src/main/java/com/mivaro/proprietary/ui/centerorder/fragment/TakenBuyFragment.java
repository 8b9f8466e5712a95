/*
 * Shows the "taken" orders as a paged XRecyclerView list with pull-to-refresh, load-more and a
 * back-to-top icon, driven by a CenterPresenterImpl that fetches pages through
 * queryOrderList(page, 0, "2") and calls back through the IOrderView methods. mCurrentPage and the
 * inherited totalPage decide which page is fetched next and when loading more stops. The refresh
 * flag links a pull gesture to the later refreshFinished callback. processLogic needs findViewById
 * to have run, because updateOrderAdapter touches the error layout and the recycler view. Results
 * from the reject, review and detail screens come back through onActivityResult and update single
 * orders in the list.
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

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.RejectReasonActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已拍商品页面
 */

public class TakenBuyFragment extends BaseFragment implements IOrderView, XRecyclerView.LoadingListener {

    private XRecyclerView mTakenBuyRecView;
    /**
     * This is the list object given to the adapter when it is created; showNoOrderDataLy clears it
     * in place to empty the shown rows.
     */
    private List<OrderBean> mTakenBuyList;
    private View mTakenBuyView;
    /**
     * Set only by jumpToRejectPage from the order it was asked to reject.
     */
    private String mOrderNo;
    private CenterOrderListAdapter takenBuyAdapter;
    String mSubCustNo;
    /**
     * 下拉刷新标识
     */
    private boolean refresh;

    /**
     * Kept so onDestroy can remove the same listener instance from the recycler view.
     */
    private BaseFragment.OrderLvScrollListener listener;


    /**
     * Any pending callbacks or messages on this handler are removed in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected void processLogic() {
        // isAdded guards mActivity.getString, which needs the fragment attached.
        if (isAdded())
            setNewPageTitle(mActivity.getString(R.string.take_order_open));

        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mTakenBuyList = new ArrayList<>();
        // takenBuyAdapter is still null here, so this call creates the adapter; the next two lines
        // depend on it existing.
        updateOrderAdapter(mTakenBuyList);
        takenBuyAdapter.setiCenterPresenter(iOrderPresenter);
        takenBuyAdapter.setPageType("-1");
        // Starting at page 1 makes the first query fetch the first page.
        mCurrentPage = 1;
        queryTakenBuyOrderByPage();
    }

    @Override
    protected View loadViewLayout() {
        mTakenBuyView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mTakenBuyView;
    }

    @Override
    protected void findViewById(View view) {
        mTakenBuyRecView = (XRecyclerView) mTakenBuyView.findViewById(R.id.center_order_list);
        // The error view goes in as a recycler header, so it scrolls with the list; it stays GONE
        // until showNoOrderDataLy makes it visible.
        View loadErrorView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) loadErrorView.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) loadErrorView.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) loadErrorView.findViewById(R.id.error_data_ly);
        loadErrorIcon = (ImageView) loadErrorView.findViewById(R.id.no_data_icon);
        loadErrorLy.setVisibility(View.GONE);
        loadErrorIcon.setBackgroundResource(R.drawable.no_takenbuy_icon);
        mTakenBuyRecView.addHeaderView(loadErrorView);

        mOrderBacktop = (ImageView) mTakenBuyView.findViewById(R.id.order_backtop);
        // 设置显示样式为列表
        LinearLayoutManager manager = new LinearLayoutManager(getMyContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mTakenBuyRecView.setLayoutManager(manager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag on resume keeps a pull made before pausing from triggering
        // refreshStatus later.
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
        mTakenBuyRecView.setPullRefreshEnabled(true);
        mTakenBuyRecView.setLoadingListener(this);
        //设置滚动监听
        listener = new BaseFragment.OrderLvScrollListener(mTakenBuyRecView, mOrderBacktop);
        mTakenBuyRecView.addOnScrollListener(listener);
        mOrderBacktop.setOnClickListener(this);
        // The reload button restarts from page 1 through swipeToRefresh.
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {

        if (mOrderBacktop == view) {
            mTakenBuyRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }

        if (reloadBtn == view) {
            swipeToRefresh();
        }
    }


    /**
     * 查询已拍页面数据
     */
    private void queryTakenBuyOrderByPage() {
        // When offline no request is sent; the network message shows with the reload button
        // visible instead.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            iOrderPresenter.queryOrderList(mCurrentPage, 0, "2");
        } else if (isAdded()) {
            showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
        }
    }


    @Override
    public void updateOrderAdapter(List<OrderBean> orderList) {
        loadErrorLy.setVisibility(View.GONE);
        mTakenBuyRecView.setVisibility(View.VISIBLE);
        // The first call binds the adapter to mTakenBuyList rather than the argument; later calls
        // swap in the given list and redraw.
        if (takenBuyAdapter == null) {
            takenBuyAdapter = new CenterOrderListAdapter(mActivity);
            takenBuyAdapter.setmOrderBeanList(mTakenBuyList);
            takenBuyAdapter.setiCenterPresenter(iOrderPresenter);
            mTakenBuyRecView.setAdapter(takenBuyAdapter);
        } else {
            takenBuyAdapter.setmOrderBeanList(orderList);
            takenBuyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoOrderDataLy(String message, boolean isNeedShow) {
        // isNeedShow only controls the reload button; the error layout and message always show.
        if (isNeedShow) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(message);
        // Clearing the shared list empties the rows behind the error header; the guard covers
        // calls before the adapter or list exists.
        if (takenBuyAdapter != null && mTakenBuyList != null) {
            mTakenBuyList.clear();
            takenBuyAdapter.setmOrderBeanList(mTakenBuyList);
            takenBuyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int orderTotalPage(int total) {
        // The stored total is the upper bound onLoadMore checks before asking for another page.
        totalPage = total;
        return total;
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return takenBuyAdapter;
    }

    @Override
    public void showTotalPayStatus(boolean isOpen) {

    }


    @Override
    public void jumpToRejectPage(String orderNo, String subOrderNo) {
        // Reject uses request code 100 and review uses 101, both opening RejectReasonActivity;
        // onActivityResult tells them apart only by result code.
        mOrderNo = orderNo;
        mSubCustNo = subOrderNo;
        Intent intent = new Intent(mActivity, RejectReasonActivity.class);
        intent.putExtra("orderNo", mOrderNo);
        intent.putExtra("subOrderNo", mSubCustNo);
        startActivityForResult(intent, 100);
    }

    @Override
    public void rejectProductOrder(OrderBean order) {

    }

    @Override
    public void showShareDialog(String inviteCode) {

    }

    @Override
    public void jumpToReviewPage(String orderNo, String subOrderNo) {
        Intent intent = new Intent(mActivity, RejectReasonActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", subOrderNo);
        startActivityForResult(intent, 101);
    }

    @Override
    public void jumpToOrderDetail(OrderBean order, String pageType, boolean isEmbedH5Pay) {
        // Without a connection a one-button dialog shows instead of opening the detail screen.
        if (iOrderPresenter.hasNetConnected()) {
            Intent intent = new Intent(mActivity, OrderDetailBuyActivity.class);
            intent.putExtra("extra_order_no", order.getGcOrderNo());
            intent.putExtra("pageType", pageType);
            startActivityForResult(intent, 100);
        } else if (isAdded())
            showPromotDialog(mActivity.getString(R.string.network_exception));
    }


    @Override
    public void jumpToUploadDetail(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void jumpToRemitSuccessPage(Intent intent) {

    }

    @Override
    public XRecyclerView orderListView() {
        return mTakenBuyRecView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // orderNo stays null when no data comes back, and it is still passed on for result code
        // 100.
        String orderNo = null;
        if (data != null)
            orderNo = data.getStringExtra("extra_order_no");
        if (resultCode == 100) {
            // Result code 100 asks the presenter to update that order's row.
            iOrderPresenter.updateOrderListAdapter(orderNo, 1);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // With RESULT_OK, a returned orderBean refreshes its row by GC order number through
            // the adapter; otherwise a non-empty order number goes to the presenter. Request codes
            // are not checked.
            OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
            if (orderBean != null) {
                String subOrderNo = orderBean.getGcOrderNo();
                getOrderAdapter().refreshOrderList(subOrderNo, "");
            } else {
                if (!TextUtils.isEmpty(orderNo)) {
                    iOrderPresenter.updateOrderListAdapter(orderNo, 1);
                }
            }
        }
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showPromotDialog(String message) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, message, R.string.dialog_btn_for_know, null);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
    }

    @Override
    public void queryOrderDataByPage(int pageNum) {
        // The page number is only stored when online, so an offline attempt keeps the previous
        // page.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            mCurrentPage = pageNum;
            iOrderPresenter.queryOrderList(mCurrentPage, 0, "2");
        } else if (isAdded())
            showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
    }

    @Override
    public void refreshFinished(Boolean isFinish) {
        // Only a pull-to-refresh that has loaded page 1 reports its status and resets the flag;
        // load-more results pass through unchanged.
        if (refresh && mCurrentPage == 1)
        {
            refreshStatus(true);
            refresh = false;
        }
    }

    @Override
    public void onRefresh() {
        // The flag is set before swipeToRefresh so the refreshFinished callback for that query can
        // recognise it.
        refresh = true;
        mTakenBuyRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    @Override
    public void onLoadMore() {
        mTakenBuyRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (takenBuyAdapter != null) {
                // The page is advanced before the bound check: with totalPage 3 and mCurrentPage 3
                // it becomes 4, the check fails, and loading stops with mCurrentPage left at 4
                // until the next refresh resets it.
                mCurrentPage += 1;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    showProgress(isAdded() ? mActivity.getString(R.string.loading) : "", false);
                    // Load-more passes false to setClearOld, while swipeToRefresh passes true.
                    iOrderPresenter.setClearOld(false);
                    queryTakenBuyOrderByPage();
                } else {
                    closeProgressDialog();
                    stopLoadMore();
                }
            }
        } else {
            // Offline, the load-more spinner is stopped without touching the page number.
            stopLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        // Guarded against the recycler view not having been found yet.
        if (mTakenBuyRecView != null) {
            mTakenBuyRecView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        mTakenBuyRecView.loadMoreComplete();
    }

    @Override
    public void scrollPosition(int selectPosition) {

    }

    private void swipeToRefresh() {
        // Resets to page 1 and hides the back-to-top icon before querying again.
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryTakenBuyOrderByPage();
        iOrderPresenter.setClearOld(true);
    }

    @Override
    public void sendCountValue(int number) {

    }

    @Override
    public void onDestroy() {
        // Cancels the recycler's timeout checker and removes the stored scroll listener, then
        // releases presenter, handler and adapter resources before the superclass teardown.
        if (mTakenBuyRecView != null) {
            mTakenBuyRecView.cancelTimeoutChecktor();
            if (listener != null) {
                mTakenBuyRecView.removeOnScrollListener(listener);
            }
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (takenBuyAdapter != null)
            takenBuyAdapter.recycle();
        super.onDestroy();
    }

    @Override
    public void updateTab(String titleCode, boolean refresh) {
    }


}
