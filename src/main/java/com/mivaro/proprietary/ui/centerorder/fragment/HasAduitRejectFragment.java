/*
 * Shows a paged, pull-to-refresh list of orders filtered by the orderStatus argument, with the
 * empty, error and no-permission message drawn as a header row inside the list. The work is shared
 * with CenterPresenterImpl, which is built with this fragment as its IOrderView, so paging and tab
 * state live here while the presenter holds the adapter and the clear-old flag. swipeToRefresh
 * resets to page 1 and sets clear-old, while onLoadMore moves to the next page and clears it. Tab,
 * date-range, visibility and EventBus changes all funnel into swipeToRefresh. Results from
 * launched screens refresh a single order in the adapter. processLogic must build the adapter
 * before the first query, and onDestroy releases what processLogic and setListener set up.
 */
package com.mivaro.proprietary.ui.centerorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.OneButtonTwoMessageDialog;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.adapter.centerorder.OrderRejectDialogFragment;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OnConfirmClickListener;
import com.mivaro.proprietary.ui.centerorder.OrderDetailAuditActivity;
import com.mivaro.proprietary.ui.centerorder.RejectReasonActivity;
import com.mivaro.proprietary.ui.centerorder.ReviewRemarkActivity;
import com.mivaro.proprietary.ui.centerorder.TabChangedListener;
import com.mivaro.proprietary.ui.centerorder.UpdateTitleListener;
import com.mivaro.proprietary.ui.centerorder.fragment.event.UpdataAduitEvent;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.reject.RejectProductFragment;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已审核 已拒绝
 */

public class HasAduitRejectFragment extends BaseFragment implements IOrderView, XRecyclerView.LoadingListener, TabChangedListener,
        OnConfirmClickListener,CenterOrderListAdapter.OnItemClickListener {

    /**
     * Read from the arguments; getPageType maps "0", "3" and "4" to page types 5, 7 and 8, and any
     * other value, null included, to 0.
     */
    private String orderStatus;
    private UpdateTitleListener updateTitleListener;
    /**
     * Set only by jumpToRejectPage and read back in onActivityResult when the result code is 100.
     */
    private String mOrderNo;
    String mSubCustNo;
    /**
     * The list the adapter is first built with; showNoOrderDataLy clears it and hands it back to
     * the adapter, so the visible rows empty even if a later update gave the adapter a different
     * list.
     */
    private List<OrderBean> mWaitReviewList;
    /**
     * Defaults to "0", but a missing "tabType" argument overwrites it with null; onHiddenChanged
     * falls back to "0" when the host activity's value is empty.
     */
    private String tabType = "0";
    /**
     * Set on resume, pull-refresh and tab change; refreshFinished consumes it only for page 1, and
     * refreshGone clears it.
     */
    private boolean refresh;
    private CenterOrderListAdapter waitReduitAdapter;
    private XRecyclerView mWaitAduitRecView;
    private View mWaitAduitView;
    private OrderCountListener orderCountListener;
    private String startTime; //开始时间
    private String endTime; //结束时间
    /**
     * Mirrors the last onHiddenChanged value; tabChanged and onConfirmClick only store their input
     * while hidden, and the next show reloads.
     */
    private boolean hidden;
    private OrderLvScrollListener listener;

    @Override
    protected View loadViewLayout() {
        mWaitAduitView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mWaitAduitView;
    }

    @Override
    protected void findViewById(View view) {
        mWaitAduitRecView = (XRecyclerView) mWaitAduitView.findViewById(R.id.center_order_list);
        // The error layout is added as a header of the recycler view, so its message scrolls with
        // the list; it stays hidden until showNoOrderDataLy.
        View errorView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) errorView.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) errorView.findViewById(R.id.reload_btn);
        loadErrorIcon = (ImageView) errorView.findViewById(R.id.no_data_icon);
        loadErrorLy = (LinearLayout) errorView.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mWaitAduitRecView.addHeaderView(errorView);
        mOrderBacktop = (ImageView) mWaitAduitView.findViewById(R.id.order_backtop);
        //创建布局管理
        LinearLayoutManager layoutManager =new LinearLayoutManager(getMyContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitAduitRecView.setLayoutManager(layoutManager);
    }

    @Override
    protected void setListener() {
        mWaitAduitRecView.setPullRefreshEnabled(true);
        mWaitAduitRecView.setLoadingListener(this);
        // Kept in a field so onDestroy can remove the same instance.
        listener = new OrderLvScrollListener(mWaitAduitRecView, mOrderBacktop);
        mWaitAduitRecView.addOnScrollListener(listener);
        // Both clicks route through this fragment to onClickEvent.
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Without arguments the fields keep their defaults: tabType "0" and the status and times
        // null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderStatus = arguments.getString("orderStatus");
            tabType = arguments.getString("tabType");
            startTime = arguments.getString("startTime");
            endTime = arguments.getString("endTime");
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mWaitReviewList = new ArrayList<>();
        // The adapter is still null here, so this takes the creation branch and attaches it; the
        // next lines dereference it and would fail without this call.
        updateOrderAdapter(mWaitReviewList);
        waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
        // Passed as text, e.g. orderStatus "3" gives "7".
        waitReduitAdapter.setPageType(String.valueOf(getPageType()));
        mCurrentPage = 1;
        // Without audit permission no request is sent; the header shows the no-permission text
        // with the reload button hidden.
        if (Constants.HASADUITPOWER){
            // The progress dialog is shown only when the network is up; otherwise the query shows
            // the network message with a reload button.
            if (isAdded() && JudgeNetwork.isNetWorkAvailable(mActivity)) {
                showProgress(mActivity.getString(R.string.loading), false);
            }
            queryAduitOrderDataByPage();
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.aduit_no_power), false);
            }
        }
    }

    @Override
    protected void onClickEvent(View clickView) {
        // Two separate checks; a view matching neither does nothing.
        if (mOrderBacktop == clickView) {
            mWaitAduitRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }
        if (reloadBtn == clickView) {
            swipeToRefresh();
        }
    }


    private void queryAduitOrderDataByPage() {
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            // Sends the current page, status, tab and time range; the presenter was constructed
            // with this fragment as its view.
            iOrderPresenter.queryWaitAduitOrderList(mCurrentPage, orderStatus, tabType, startTime, endTime);
        } else if (isAdded()) {
            showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
        }
    }

    /**
     * 收到页面类型为 "0" 的审核事件时刷新列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataItem(UpdataAduitEvent event) {
        if (null == event) {
            return;
        }
        // Only events whose page type is "0" trigger a reload; ThreadMode.MAIN lets the refresh
        // touch views directly.
        if (TextUtils.equals(event.getPageType(), "0")) {
            swipeToRefresh();
        }
    }

    @Override
    public void sendCountValue(int count) {
        // The listener is the host activity, cast in onAttach.
        if (null != orderCountListener) {
            orderCountListener.sendValue(count);
        }
    }

    @Override
    public void updateOrderAdapter(List<OrderBean> orderBeanList) {
        // Every update hides the error header and shows the list again.
        loadErrorLy.setVisibility(View.GONE);
        mWaitAduitRecView.setVisibility(View.VISIBLE);
        // The first call ignores the parameter and binds mWaitReviewList; later calls swap in the
        // given list and redraw.
        if (null == waitReduitAdapter) {
            waitReduitAdapter = new CenterOrderListAdapter(mActivity);
            waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
            waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
            mWaitAduitRecView.setAdapter(waitReduitAdapter);
            waitReduitAdapter.setOnItemClickListener(this);
        } else {
            waitReduitAdapter.setmOrderBeanList(orderBeanList);
            waitReduitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoOrderDataLy(String showMsg, boolean isNetWorkNo) {
        // The reload button appears only when the failure is a network one.
        if (isNetWorkNo) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        // 待审核
        if (getPageType() == 5) {
            loadErrorIcon.setBackgroundResource(R.drawable.review_nodata_icon);
        }
        // 已审核
        else if (getPageType() == 7) {
            loadErrorIcon.setBackgroundResource(R.drawable.no_hasaduit_icon);
        }
        // 已拒绝
        else if (getPageType() == 8) {
            loadErrorIcon.setBackgroundResource(R.drawable.no_reject_icon);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(showMsg);
        // Emptying the list under the header makes the message the only row.
        if (null != waitReduitAdapter) {
            if (null != mWaitReviewList) {
                mWaitReviewList.clear();
                waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
                waitReduitAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public int orderTotalPage(int totalPageParam) {
        // Stored for onLoadMore, which compares the next page against it.
        return totalPage = totalPageParam;
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return waitReduitAdapter;
    }

    @Override
    public void showProgress(String progressMsg, boolean canCancel) {
        // The canCancel argument is not forwarded; the dialog always opens with false.
        showProgressDialog(progressMsg, false);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void jumpToRejectPage(String orderNo, String subCustNo) {
        mOrderNo = orderNo;
        mSubCustNo = subCustNo;
        Intent reasonIntent = new Intent(mActivity, RejectReasonActivity.class);
        reasonIntent.putExtra("orderNo", mOrderNo);
        reasonIntent.putExtra("subOrderNo", mSubCustNo);
        // onActivityResult checks the result code, not this request code.
        startActivityForResult(reasonIntent, 100);
    }

    @Override
    public void jumpToReviewPage(String orderNo, String subCustNo) {
        Intent reasonIntent = new Intent(mActivity, ReviewRemarkActivity.class);
        reasonIntent.putExtra("orderNo", orderNo);
        reasonIntent.putExtra("subOrderNo", subCustNo);
        startActivityForResult(reasonIntent, 101);
    }

    @Override
    public void jumpToRemitSuccessPage(Intent itemIntent) {

    }

    @Override
    public void jumpToOrderDetail(OrderBean mOrderBean, String isShow, boolean isM) {
        // When offline the detail screen is not opened; a one-button dialog shows the network
        // message instead.
        if (iOrderPresenter.hasNetConnected()) {
            Intent itemIntent = new Intent(mActivity, OrderDetailAuditActivity.class);
            itemIntent.putExtra("extra_order_no", mOrderBean.getGcOrderNo());
            itemIntent.putExtra("extra_order_abandoned", mOrderBean.getAbandoned());
            // The isShow argument travels under the "pageType" key.
            itemIntent.putExtra("pageType", isShow);
            itemIntent.putExtra("extra_order_next_audit_status", mOrderBean.getNextAuditStatus());
            // Shares request code 100 with the reject page.
            startActivityForResult(itemIntent, 100);
        } else {
            if (isAdded()) {
                showPromotDialog(mActivity.getString(R.string.network_exception));
            }
        }
    }

    @Override
    public void jumpToUploadDetail(Intent itemIntent) {
        startActivityForResult(itemIntent, 1);
    }

    @Override
    public XRecyclerView orderListView() {
        return mWaitAduitRecView;
    }

    @Override
    public void showTotalPayStatus(boolean havePayTotal) {

    }

    @Override
    public void showShareDialog(String shareUrl) {

    }

    @Override
    public void scrollPosition(int mPosition) {

    }

    /**
     * Example: orderStatus "4" gives 8, which selects no_reject_icon in showNoOrderDataLy.
     */
    public int getPageType() {
        // 待审核
        if ("0".equals(orderStatus)) {
            return 5;
        }
        // 已审核
        else if ("3".equals(orderStatus)) {
            return 7;
        }
        // 已拒绝
        else if ("4".equals(orderStatus)) {
            return 8;
        }
        return 0;
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
        refresh = false;
    }

    @Override
    public void refreshFinished(Boolean mIsDataEmpty) {
        // Acts only on a pending refresh at page 1, so load-more completions never reset the
        // refresh state; e.g. after onRefresh, page is 1 and refresh true, so refreshStatus(true)
        // runs once.
        if (refresh && mCurrentPage == 1) {
            refreshStatus(true);
            refresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume arms the flag, so the next first-page completion updates the refresh state.
        refresh = true;
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 refreshes mOrderNo from the reject flow; RESULT_OK expects an intent carrying
        // an "orderBean" extra and refreshes that order; any other code, such as a cancel, changes
        // nothing.
        if (100 == resultCode) {
            getOrderAdapter().refreshOrderList(mOrderNo, "");
        } else if (resultCode == Activity.RESULT_OK) {
            OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
            String gcOrderNo = orderBean.getGcOrderNo();
            getOrderAdapter().refreshOrderList(gcOrderNo, "");
        }

    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showPromotDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, msg, R.string.dialog_btn_for_know, null);
    }

    @Override
    public void onRefresh() {
        // The flag is set before the reload so refreshFinished sees it when page 1 completes.
        refresh = true;
        swipeToRefresh();
        mWaitAduitRecView.timeoutChecktor(false);
    }

    @Override
    public void onLoadMore() {
        mWaitAduitRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (null != waitReduitAdapter) {
                // The page moves before the check; e.g. with totalPage 3 and page 3, it becomes 4,
                // 3 >= 4 fails and loading stops, leaving the counter at 4 until the next refresh
                // resets it to 1.
                mCurrentPage++;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    // Page 2 onward adds to the rows already shown instead of replacing them.
                    iOrderPresenter.setClearOld(false);
                    queryAduitOrderDataByPage();
                } else {
                    closeProgressDialog();
                    stopLoadMore();
                }
            }
        } else
            stopLoadMore();
    }

    @Override
    public void stopRefresh() {
        if (mWaitAduitRecView != null) {
            mWaitAduitRecView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        // Also closes any progress dialog still open.
        closePorgress();
        mWaitAduitRecView.loadMoreComplete();
    }

    @Override
    public void queryOrderDataByPage(int mCurrentPage) {

    }

    private void swipeToRefresh() {
        // Every reload path (reload button, event, pull, tab, filter, show) comes through here, so
        // the next load-more starts at page 2.
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryAduitOrderDataByPage();
        iOrderPresenter.setClearOld(true);
        mWaitAduitRecView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // Stops the timeout checker and removes the scroll listener first, then releases presenter
        // messages, the adapter and the EventBus subscription before the base teardown.
        if (mWaitAduitRecView != null) {
            mWaitAduitRecView.cancelTimeoutChecktor();
            if (listener != null) {
                mWaitAduitRecView.removeOnScrollListener(listener);
            }
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (waitReduitAdapter != null) {
            waitReduitAdapter.recycle();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void tabChanged(String tabType) {
        // Stored even while hidden, though onHiddenChanged later takes the tab from the host
        // activity.
        this.tabType = tabType;
        if (!hidden) {
            refresh = true;
            swipeToRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both UpdateTitleListener and OrderCountListener, or
        // these casts throw on attach.
        updateTitleListener = (UpdateTitleListener) getActivity();
        orderCountListener = (OrderCountListener) getActivity();
    }

    @Override
    public void updateTab(String tabType, boolean toClearOld) {
        // Only updates the title through the host; it does not reload the list.
        this.tabType = tabType;
        if (updateTitleListener != null) {
            updateTitleListener.updateTitle(tabType, toClearOld);
        }
    }

    @Override
    public void rejectProductOrder(OrderBean mOrderBean) {
        // The dialog is added through the child fragment manager; commitAllowingStateLoss lets it
        // commit after state is saved, at the cost of that state.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        OrderRejectDialogFragment dialogFragment = new OrderRejectDialogFragment();
        dialogFragment.setRejectOrderListener(new OrderRejectDialogFragment.RejectOrderListener() {
            @Override
            public void onOrderReject() {
                // Falls back to the plain order number when the gc number is empty.
                String orderNo = !TextUtils.isEmpty(mOrderBean.getGcOrderNo()) ? mOrderBean.getGcOrderNo() : mOrderBean.getOrderNo();
                jumpToRejectPage(orderNo, mOrderBean.getCustNo());
            }

            @Override
            public void onRejectProduct() {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                RejectProductFragment rejectProductFragment = new RejectProductFragment();
                Bundle args = new Bundle();
                // Unlike onOrderReject, this passes the gc number with no fallback.
                args.putString("gcOrderNo", mOrderBean.getGcOrderNo());
                args.putString("custNo", mOrderBean.getCustNo());
                rejectProductFragment.setArguments(args);
                transaction.add(rejectProductFragment, "rejectProductFragment");
                transaction.commitAllowingStateLoss();
            }
        });
        transaction.add(dialogFragment, "orderRejectDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            if (getActivity() != null) {
                // The host must be a CenterOrderListActivity; tab and times are re-read from it on
                // every show, and an empty tab becomes "0".
                tabType = ((CenterOrderListActivity) getActivity()).getTabType();
                if (TextUtils.isEmpty(tabType)) {
                    tabType = "0";
                }
                startTime = ((CenterOrderListActivity) getActivity()).getStartTime();
                endTime = ((CenterOrderListActivity) getActivity()).getEndTime();
                swipeToRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfirmClick(String startTime, String endTime, String remindOrderNo) {
        // Times are kept while hidden and used by the reload that onHiddenChanged runs on the next
        // show.
        this.startTime = startTime;
        this.endTime = endTime;
        if (!hidden) {
            swipeToRefresh();
        }
    }

    @Override
    public void onClick(View view, int position, boolean mIsDataEmpty) {
        // Only the two state views open the audit-failure dialog; clicks on other views are
        // ignored.
        switch (view.getId()) {
            case R.id.order_adapter_state_tv:
            case R.id.order_more_adapter_state_tv:
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                OneButtonTwoMessageDialog messageDialog = new OneButtonTwoMessageDialog();
                Bundle args = new Bundle();
                args.putString("dialogTile", mActivity.getString(R.string.audit_failure));
                args.putString("dialogMessage", mActivity.getString(R.string.audit_failed_message));
                messageDialog.setArguments(args);
                transaction.add(messageDialog,"oneButtonTwoMessageDialog");
                transaction.commitAllowingStateLoss();
                // 统计
                CommonUtils.setComClick("038","shddlb","sxts");
                break;
        }
    }
}
