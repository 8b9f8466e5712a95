/*
 * Shows a paged, pull-to-refresh list of orders in an XRecyclerView, loaded through a
 * CenterPresenterImpl that processLogic creates and that always queries with the arguments 5 and
 * "". The presenter reports back through this fragment's IOrderView methods: updateOrderAdapter
 * and showNoOrderDataLy fill the list or show the error header, orderTotalPage sets the page
 * count, and refreshFinished, stopRefresh and stopLoadMore end the indicators. The fragment keeps
 * the paging state in mCurrentPage and totalPage, both inherited from BaseFragment, and in its own
 * refresh flag. setListener and processLogic rely on the list view, error header and reload button
 * that findViewById assigns. A pull-down or the reload button restarts at page 1, and reaching the
 * end of the list requests the next page while totalPage allows.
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
 * 订单状态为已取消的订单列表页面
 */
public class HasCanceledFragment extends BaseFragment implements IOrderView, XRecyclerView.LoadingListener {
    private Handler handler = new Handler();
    private XRecyclerView mTakenBuyRecView;
    private CenterOrderListAdapter takenBuyAdapter;
    private View mTakenBuyView;
    /**
     * Kept as a field so that onDestroy can remove the same listener instance it added to the
     * list.
     */
    private OrderLvScrollListener listener;
    /**
     * Backing list given to the adapter when it is created; showNoOrderDataLy empties this same
     * list so that no rows are shown.
     */
    private List<OrderBean> mTakenBuyList;
    /**
     * Order and sub-order numbers from the latest jumpToRejectPage call, kept after the reject
     * screen starts.
     */
    private String mOrderNo;
    String mSubCustNo;
    /**
     * True only from a pull-down onRefresh until refreshFinished handles a page-1 reply; onResume
     * clears it so a flag left from before the pause cannot trigger refreshStatus.
     */
    private boolean refresh;

    /**
     * The presenter is built first because updateOrderAdapter passes it to the new adapter. With
     * takenBuyAdapter still null, that call creates the adapter over the empty list and attaches
     * it, which is why the next lines can use the adapter without a null check.
     */
    @Override
    protected void processLogic() {
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mTakenBuyList = new ArrayList<>();
        updateOrderAdapter(mTakenBuyList);
        takenBuyAdapter.setiCenterPresenter(iOrderPresenter);
        takenBuyAdapter.setPageType("-1");
        // Paging starts at 1, and onLoadMore counts up from this value.
        mCurrentPage = 1;
        queryCanceledOrderByPage();
    }

    /**
     * Inflated without a parent, and the root is kept because findViewById looks up views on
     * mTakenBuyView rather than on its argument.
     */
    @Override
    protected View loadViewLayout() {
        mTakenBuyView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mTakenBuyView;
    }

    @Override
    protected void findViewById(View view) {
        mTakenBuyRecView = (XRecyclerView) mTakenBuyView.findViewById(R.id.center_order_list);
        // The load-error layout is inflated on its own and added as a list header, so its message,
        // icon and reload button sit inside the list instead of replacing it; it starts hidden.
        View emptyDataView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) emptyDataView.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) emptyDataView.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) emptyDataView.findViewById(R.id.error_data_ly);
        loadErrorIcon = (ImageView) emptyDataView.findViewById(R.id.no_data_icon);
        loadErrorLy.setVisibility(View.GONE);
        loadErrorIcon.setBackgroundResource(R.drawable.no_takenbuy_icon);

        mTakenBuyRecView.addHeaderView(emptyDataView);
        mOrderBacktop = (ImageView) mTakenBuyView.findViewById(R.id.order_backtop);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getMyContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mTakenBuyRecView.setLayoutManager(layoutManager1);
    }

    /**
     * Resets the pull-refresh flag each time the fragment resumes, before the statistics call.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh = false;
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    /**
     * Pull-down and load-more report to this fragment through onRefresh and onLoadMore. Both
     * buttons register this fragment as their click listener, and onClickEvent tells them apart by
     * reference.
     */
    @Override
    protected void setListener() {
        mTakenBuyRecView.setPullRefreshEnabled(true);
        mTakenBuyRecView.setLoadingListener(this);
        listener = new OrderLvScrollListener(mTakenBuyRecView, mOrderBacktop);
        mTakenBuyRecView.addOnScrollListener(listener);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    /**
     * The back-to-top button jumps to the first row and hides itself; the reload button restarts
     * from page 1.
     */
    @Override
    protected void onClickEvent(View v) {
        if (mOrderBacktop == v) {
            mTakenBuyRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }
        if (reloadBtn == v) {
            swipeToRefresh();
        }
    }

    /**
     * 根据页数查询已取消
     */
    private void queryCanceledOrderByPage() {
        // Requests the current page only when a connection exists. When offline, it shows the
        // error header with a reload button and empties the list, but only while the fragment is
        // added, since the message comes from mActivity.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            iOrderPresenter.queryOrderList(mCurrentPage, 5, "");
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
            }
        }
    }

    /**
     * 更新已取消的订单的列表
     *
     * @param mTakenBuyList 带渲染的列表
     */
    @Override
    public void updateOrderAdapter(List<OrderBean> mTakenBuyList) {
        // Always hides the error header and shows the list. The first call creates the adapter
        // over the field list, hands it the presenter and attaches it; later calls pass the given
        // list to the adapter and redraw every row.
        loadErrorLy.setVisibility(View.GONE);
        mTakenBuyRecView.setVisibility(View.VISIBLE);
        if (takenBuyAdapter == null) {
            takenBuyAdapter = new CenterOrderListAdapter(mActivity);
            takenBuyAdapter.setmOrderBeanList(this.mTakenBuyList);
            takenBuyAdapter.setiCenterPresenter(iOrderPresenter);
            mTakenBuyRecView.setAdapter(takenBuyAdapter);
        } else {
            takenBuyAdapter.setmOrderBeanList(mTakenBuyList);
            takenBuyAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 当前标签没有订单的时候进行占位图的显示
     *
     * @param message  需要显示的提示语句
     * @param isReload 是否需要重新刷新的按钮
     */
    @Override
    public void showNoOrderDataLy(String message, boolean isReload) {
        // The reload button shows only when isReload is true. The list is then cleared in place
        // and redrawn, so the error header is all that remains; before the adapter or list exist,
        // only the header changes.
        if (isReload) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(message);
        if (takenBuyAdapter != null && mTakenBuyList != null) {
            mTakenBuyList.clear();
            takenBuyAdapter.setmOrderBeanList(mTakenBuyList);
            takenBuyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the page count the presenter reports. For example, with 3, onLoadMore loads pages 2
     * and 3 and then only stops the footer.
     */
    @Override
    public int orderTotalPage(int pageTotalNum) {
        totalPage = pageTotalNum;
        return totalPage;
    }

    @Override
    public XRecyclerView orderListView() {
        return mTakenBuyRecView;
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return takenBuyAdapter;
    }

    /**
     * Starts RejectReasonActivity with request code 100. onActivityResult branches only on the
     * result code, so the request code does not affect how the reply is handled.
     */
    @Override
    public void jumpToRejectPage(String orderNo, String subCustNo) {
        mOrderNo = orderNo;
        mSubCustNo = subCustNo;
        Intent intent = new Intent(mActivity, RejectReasonActivity.class);
        intent.putExtra("orderNo", mOrderNo);
        intent.putExtra("subOrderNo", mSubCustNo);
        startActivityForResult(intent, 100);
    }

    @Override
    public void rejectProductOrder(OrderBean order) {

    }

    /**
     * Same screen and extras as the reject path, but with request code 101.
     */
    @Override
    public void jumpToReviewPage(String orderNo, String subCustNo) {
        Intent intent = new Intent(mActivity, RejectReasonActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", subCustNo);
        startActivityForResult(intent, 101);
    }

    /**
     * Opens the detail screen only when the presenter reports a connection, passing the order
     * number and showSettleStatus as pageType. Offline it shows a one-button dialog instead, if
     * the fragment is still added.
     */
    @Override
    public void jumpToOrderDetail(OrderBean orderBean, String showSettleStatus, boolean isAgentGoodsFlag) {
        if (iOrderPresenter.hasNetConnected()) {
            Intent intent = new Intent(mActivity, OrderDetailBuyActivity.class);
            intent.putExtra("extra_order_no", orderBean.getGcOrderNo());
            intent.putExtra("pageType", showSettleStatus);
            startActivityForResult(intent, 100);
        } else if (isAdded()) {
            showPromotDialog(mActivity.getString(R.string.network_exception));
        }
    }

    /**
     * Reads extra_order_no from any returned intent. Result code 100 passes that number to the
     * presenter with 1. RESULT_OK prefers a returned OrderBean and refreshes that row through the
     * adapter, and falls back to the number when no bean came back and the number is not empty.
     * Other result codes leave the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String orderNo = null;
        if (data != null) {
            orderNo = data.getStringExtra("extra_order_no");
        }
        if (resultCode == 100) {
            iOrderPresenter.updateOrderListAdapter(orderNo, 1);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            OrderBean bean = (OrderBean) data.getSerializableExtra("orderBean");
            if (bean != null) {
                String orderNoSuaning = bean.getGcOrderNo();
                getOrderAdapter().refreshOrderList(orderNoSuaning, "");
            } else if (!TextUtils.isEmpty(orderNo)) {
                iOrderPresenter.updateOrderListAdapter(orderNo, 1);
            }
        }
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String content, boolean isLoading) {
    }

    /**
     * The dialog has one button, labelled by dialog_btn_for_know, with no listener.
     */
    @Override
    public void showPromotDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, msg, R.string.dialog_btn_for_know, null);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    /**
     * The page comes from the caller instead of being counted here. When offline, mCurrentPage is
     * left as it was and the error header is shown.
     */
    @Override
    public void queryOrderDataByPage(int showLoad) {
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            mCurrentPage = showLoad;
            // This uses the same query arguments as the tab's own paging query, and sets the page
            // from the caller.
            iOrderPresenter.queryOrderList(mCurrentPage, 5, "");
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
            }
        }
    }

    @Override
    public void showShareDialog(String shareImageUrl) {

    }

    @Override
    public void updateTab(String payFlag, boolean isContinue) {

    }

    @Override
    public void showTotalPayStatus(boolean isShowPayData) {

    }

    @Override
    public void sendCountValue(int total) {

    }

    /**
     * Starts the intent the caller built with request code 1; its reply goes through the same
     * result-code branches in onActivityResult.
     */
    @Override
    public void jumpToUploadDetail(Intent jumpIntent) {
        startActivityForResult(jumpIntent, 1);
    }

    @Override
    public void jumpToRemitSuccessPage(Intent jumpIntent) {
    }

    @Override
    public void scrollPosition(int pos) {
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
    }

    /**
     * Calls refreshStatus(true) once per pull-down, only when the finished load is page 1, and
     * clears the flag so later loads do not repeat it.
     */
    @Override
    public void refreshFinished(Boolean isSilent) {
        if (refresh && mCurrentPage == 1) {
            refreshStatus(true);
            refresh = false;
        }

    }

    /**
     * The flag is set before the query so that refreshFinished can recognise the reply. The
     * timeout checker is armed with false here and with true in onLoadMore.
     */
    @Override
    public void onRefresh() {
        refresh = true;
        mTakenBuyRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    /**
     * Offline, the footer simply stops. Online, the page is advanced before it is checked against
     * totalPage. For example, with totalPage 3, page 1 becomes 2 and is loaded with
     * setClearOld(false), while page 3 becomes 4 and only the footer stops.
     */
    @Override
    public void onLoadMore() {
        mTakenBuyRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (takenBuyAdapter != null) {
                mCurrentPage++;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    showProgress(isAdded() ? mActivity.getString(R.string.loading) : "", false);
                    iOrderPresenter.setClearOld(false);
                    queryCanceledOrderByPage();
                } else {
                    closeProgressDialog();
                    stopLoadMore();
                }
            }
        } else {
            stopLoadMore();
        }
    }

    /**
     * Ends the pull-down indicator, and does nothing if the list view was never assigned.
     */
    @Override
    public void stopRefresh() {
        if (mTakenBuyRecView != null) {
            mTakenBuyRecView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        mTakenBuyRecView.loadMoreComplete();
    }

    /**
     * 重新查询第1页的订单
     */
    private void swipeToRefresh() {
        // Shared by pull-down and the reload button. It hides back-to-top, requests page 1 and
        // then sets clear-old to true, the opposite of onLoadMore.
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryCanceledOrderByPage();
        iOrderPresenter.setClearOld(true);
    }

    /**
     * Before the base teardown, releases the timeout checker, scroll listener, presenter messages,
     * pending handler callbacks and the adapter in that order, each guarded against null.
     */
    @Override
    public void onDestroy() {
        if (mTakenBuyRecView != null) {
            mTakenBuyRecView.cancelTimeoutChecktor();
            if (listener != null) mTakenBuyRecView.removeOnScrollListener(listener);
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (takenBuyAdapter != null) {
            takenBuyAdapter.recycle();
        }
        super.onDestroy();
    }

}
