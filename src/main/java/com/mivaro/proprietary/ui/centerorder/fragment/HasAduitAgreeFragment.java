/*
 * Shows a paged, pull-to-refresh list of audit orders for one order status, which comes from the
 * fragment arguments together with a tab type and a start/end time. Loading goes through
 * CenterPresenterImpl: swipeToRefresh restarts at page 1, onLoadMore steps forward while the page
 * stays within the totalPage the presenter reports via orderTotalPage, and results come back
 * through updateOrderAdapter or showNoOrderDataLy. The host activity must implement
 * UpdateTitleListener and OrderCountListener, and onHiddenChanged also needs it to be a
 * CenterOrderListActivity. EventBus registration in processLogic is undone in onDestroy, and tab,
 * date and update events all reload from page 1.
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
 * Acts as the presenter's view, the list's pull/load listener, the receiver of tab and date-picker
 * changes and the adapter's item click handler.
 */
public class HasAduitAgreeFragment extends BaseFragment implements
        IOrderView, XRecyclerView.LoadingListener, TabChangedListener,
        OnConfirmClickListener, CenterOrderListAdapter.OnItemClickListener {
    private View mWaitAduitView;
    private XRecyclerView mWaitAduitRecView;
    /**
     * "0", "3" and "4" map to page types 5, 7 and 8 in getPageType. Any other value, including
     * null, gives 0.
     */
    private String orderStatus;
    /**
     * Handed to the adapter when it is first created, and emptied by showNoOrderDataLy so the list
     * shows no stale rows beside the message.
     */
    private List<OrderBean> mWaitReviewList;
    private CenterOrderListAdapter waitReduitAdapter;
    /**
     * Set only by jumpToRejectPage, so onActivityResult can refresh that order's row when a result
     * code of 100 comes back.
     */
    private String mOrderNo;
    private OrderLvScrollListener listener;
    private UpdateTitleListener updateTitleListener;
    private OrderCountListener orderCountListener;
    /**
     * Bundle.getString returns null for an absent key, so an argument bundle without "tabType"
     * replaces this default with null.
     */
    private String tabType = "0";
    /**
     * Raised on resume, on pull-to-refresh and on tab change. refreshFinished consumes it once,
     * for page 1 only, to end the refresh animation.
     */
    private boolean refresh;
    /**
     * Mirrors onHiddenChanged. Tab and date callbacks skip reloading while the fragment is hidden,
     * and onHiddenChanged reloads when it is shown again.
     */
    private boolean hidden;
    private String startTime;
    private String endTime;
    String mSubCustNo;

    @Override
    protected void processLogic() {
        // Without arguments every filter keeps its field default, so orderStatus stays null and
        // the page type is 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            //订单类型
            orderStatus = bundle.getString("orderStatus");
            tabType = bundle.getString("tabType");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }
        // Must stay paired with the unregister in onDestroy, so the subscriber is not kept after
        // the fragment is gone.
        EventBus.getDefault().register(this);

        iOrderPresenter = new CenterPresenterImpl(this);
        //初始化一些数据
        iOrderPresenter.setOrderStringRes();
            /*获取数据*/
        mWaitReviewList = new ArrayList<>();
        // The adapter is still null here, so this call builds it around mWaitReviewList and
        // attaches it. loadErrorLy and mWaitAduitRecView must already be bound, because this
        // method touches them.
        updateOrderAdapter(mWaitReviewList);
        waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
        // The page type goes to the adapter as text. For example, orderStatus "3" gives "7".
        waitReduitAdapter.setPageType(String.valueOf(getPageType()));
        //默认加载第一页
        mCurrentPage = 1;
        // Without audit permission no request is made. The empty layout shows the no-permission
        // text, and the reload button is hidden.
        if (Constants.HASADUITPOWER) {
            // The progress dialog opens only when the network is up. When it is down, the query
            // below shows the network message instead.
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
    protected View loadViewLayout() {
        mWaitAduitView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mWaitAduitView;
    }

    @Override
    protected void findViewById(View parentView) {
        mWaitAduitRecView = mWaitAduitView.findViewById(R.id.center_order_list);
        //添加错误布局，对于错误视图的控件进行处理
        View header = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) header.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) header.findViewById(R.id.reload_btn);
        loadErrorIcon = (ImageView) header.findViewById(R.id.no_data_icon);
        loadErrorLy = (LinearLayout) header.findViewById(R.id.error_data_ly);

        loadErrorLy.setVisibility(View.GONE);
        mWaitAduitRecView.addHeaderView(header);
        mOrderBacktop = (ImageView) mWaitAduitView.findViewById(R.id.order_backtop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitAduitRecView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void setListener() {
        mWaitAduitRecView.setPullRefreshEnabled(true);
        mWaitAduitRecView.setLoadingListener(this);
        // The scroll listener gets the back-to-top button so it can control it while the list
        // scrolls.
        listener = new OrderLvScrollListener(mWaitAduitRecView, mOrderBacktop);
        mWaitAduitRecView.addOnScrollListener(listener);

        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }


    @Override
    protected void onClickEvent(View v) {
        // Back-to-top jumps to the first row and hides itself. The reload button restarts from
        // page 1.
        if (mOrderBacktop == v) {
            mWaitAduitRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }
        if (reloadBtn == v) {
            swipeToRefresh();
        }
    }

    /**
     * 根据当前页数加载订单
     * 待审核成功、待审核失败调用
     */
    private void queryAduitOrderDataByPage() {
        // A request needs a connection. Offline, the network message appears with the reload
        // button visible, because isNetwork is true.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            iOrderPresenter.queryWaitAduitOrderList(mCurrentPage, orderStatus, tabType,
                    startTime, endTime);
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
            }
        }
    }

    @Override
    public void sendCountValue(int value) {
        if (orderCountListener != null) {
            orderCountListener.sendValue(value);
        }
    }

    @Override
    public void queryOrderDataByPage(int requestPage) {

    }

    /**
     * On the first call the adapter is bound to mWaitReviewList, not to the argument. Later calls
     * swap in the passed list and redraw.
     */
    @Override
    public void updateOrderAdapter(List<OrderBean> mOrderBeanList) {
        loadErrorLy.setVisibility(View.GONE);
        mWaitAduitRecView.setVisibility(View.VISIBLE);
        if (waitReduitAdapter == null) {
            waitReduitAdapter = new CenterOrderListAdapter(mActivity);
            waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
            waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
            mWaitAduitRecView.setAdapter(waitReduitAdapter);

            waitReduitAdapter.setOnItemClickListener(this);
        } else {
            waitReduitAdapter.setmOrderBeanList(mOrderBeanList);
            waitReduitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTotalPayStatus(boolean isSuccessed) {

    }

    /**
     * Which icon shows depends on the page type. Page type 0 leaves the header icon as it was. The
     * reload button shows only for network failures.
     */
    @Override
    public void showNoOrderDataLy(String message, boolean isNetwork) {
        if (isNetwork) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        if (getPageType() == 5) {
            loadErrorIcon.setBackgroundResource(R.drawable.review_nodata_icon);
        } else if (getPageType() == 7) {
            loadErrorIcon.setBackgroundResource(R.drawable.no_hasaduit_icon);
        } else if (getPageType() == 8) {
            loadErrorIcon.setBackgroundResource(R.drawable.no_reject_icon);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(message);
        // The field list is cleared and set back on the adapter, so whatever list the presenter
        // last supplied is replaced by an empty one.
        if (waitReduitAdapter != null && mWaitReviewList != null) {
            mWaitReviewList.clear();
            waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
            waitReduitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the presenter's page count, which onLoadMore uses as its upper bound.
     */
    @Override
    public int orderTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return totalPage;
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return waitReduitAdapter;
    }

    @Override
    public void jumpToRemitSuccessPage(Intent intent) {

    }

    /**
     * Uses request code 100. onActivityResult checks only the result code, so the request code
     * does not decide which branch runs.
     */
    @Override
    public void jumpToRejectPage(String orderNo, String custNo) {
        mOrderNo = orderNo;
        mSubCustNo = custNo;
        Intent intent = new Intent(mActivity, RejectReasonActivity.class);
        intent.putExtra("orderNo", mOrderNo);
        intent.putExtra("subOrderNo", mSubCustNo);
        startActivityForResult(intent, 100);
    }

    @Override
    public void jumpToReviewPage(String orderNo, String custNo) {
        Intent intent = new Intent(mActivity, ReviewRemarkActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", custNo);
        startActivityForResult(intent, 101);
    }

    /**
     * The detail screen opens only when the presenter reports a connection. Otherwise a one-button
     * alert shows the network exception text.
     */
    @Override
    public void jumpToOrderDetail(OrderBean order, String pageType, boolean reject) {
        if (iOrderPresenter.hasNetConnected()) {
            Intent intent = new Intent(mActivity, OrderDetailAuditActivity.class);
            intent.putExtra("extra_order_no", order.getGcOrderNo());
            intent.putExtra("extra_order_abandoned", order.getAbandoned());
            intent.putExtra("pageType", pageType);
            intent.putExtra("extra_order_next_audit_status", order.getNextAuditStatus());
            startActivityForResult(intent, 100);
        } else {
            if (isAdded()) {
                showPromotDialog(mActivity.getString(R.string.network_exception));
            }
        }
    }

    @Override
    public void scrollPosition(int currentScrollY) {

    }

    /**
     * 获取当前页面的类型
     */
    public int getPageType() {
        // Example: orderStatus "4" gives 8, which showNoOrderDataLy maps to the reject icon.
        int pageType = 0;
        if ("0".equals(orderStatus)) {
            pageType = 5;
        } else if ("3".equals(orderStatus)) {
            pageType = 7;
        } else if ("4".equals(orderStatus)) {
            pageType = 8;
        }
        return pageType;
    }

    @Override
    public XRecyclerView orderListView() {
        return mWaitAduitRecView;
    }

    @Override
    public void showShareDialog(String url) {

    }

    /**
     * 生命周期统计方法，不同页面请注意修改
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh = true;
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    /**
     * A result code of 100 refreshes the row of the last order passed to jumpToRejectPage.
     * RESULT_OK expects the intent to carry a serializable "orderBean", whose gcOrderNo picks the
     * row to refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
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
    public void showPromotDialog(String stringId) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, stringId, R.string.dialog_btn_for_know, null);
    }

    /**
     * The cancelable argument is ignored, so the dialog can never be cancelled.
     */
    @Override
    public void showProgress(String msg, boolean cancelable) {
        showProgressDialog(msg, false);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void jumpToUploadDetail(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
        refresh = false;
    }

    /**
     * Acts only when a refresh was requested and page 1 was loaded. Clearing the flag keeps later
     * load-more results from ending the refresh again.
     */
    @Override
    public void refreshFinished(Boolean error) {
        if (refresh && mCurrentPage == 1) {
            refreshStatus(true);
            refresh = false;
        }
    }

    @Override
    public void onRefresh() {
        refresh = true;
        swipeToRefresh();
        mWaitAduitRecView.timeoutChecktor(false);
    }

    /**
     * The page counter is incremented before the bound check. Example: with totalPage 3 and
     * mCurrentPage 3, it becomes 4, which is over 3, so loading stops. The counter stays at 4
     * until swipeToRefresh resets it to 1.
     */
    @Override
    public void onLoadMore() {
        mWaitAduitRecView.timeoutChecktor(true);
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            stopLoadMore();
        } else {
            if (getOrderAdapter() != null) {
                mCurrentPage++;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    // setClearOld(false) makes the presenter keep the rows already loaded, so the
                    // next page is appended to them.
                    iOrderPresenter.setClearOld(false);
                    queryAduitOrderDataByPage();
                } else {
                    closeProgressDialog();
                    stopLoadMore();
                }
            }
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
        closePorgress();
        mWaitAduitRecView.loadMoreComplete();
    }

    /**
     * 收到审核更新事件时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataItem(UpdataAduitEvent event) {
        //判断订单是否刷新
        if (event != null && TextUtils.equals(event.getPageType(), "0")) {
            swipeToRefresh();
        }
    }

    /**
     * Resets to page 1, hides back-to-top and scrolls to the top. setClearOld(true) tells the
     * presenter that the loaded rows are to be replaced, not appended to.
     */
    private void swipeToRefresh() {
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryAduitOrderDataByPage();
        iOrderPresenter.setClearOld(true);
        mWaitAduitRecView.scrollToPosition(0);
    }

    /**
     * Stops the list's timeout checker, detaches the scroll listener, lets the presenter and
     * adapter release what they hold, and unregisters from EventBus, all before the superclass
     * teardown.
     */
    @Override
    public void onDestroy() {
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

    /**
     * The new tab is always stored. It is loaded now only if the fragment is visible. A hidden
     * fragment picks up the tab from the activity in onHiddenChanged.
     */
    @Override
    public void tabChanged(String tabType) {
        this.tabType = tabType;
        if (!hidden) {
            refresh = true;
            swipeToRefresh();
        }
    }

    /**
     * These casts throw ClassCastException if the host activity does not implement both listener
     * interfaces.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        updateTitleListener = (UpdateTitleListener) getActivity();
        orderCountListener = (OrderCountListener) getActivity();
    }

    @Override
    public void updateTab(String tabType, boolean totalPayStatus) {
        // Passes the tab and the total-pay flag up to the activity's title, if a title listener
        // was attached.
        this.tabType = tabType;
        if (updateTitleListener != null) {
            updateTitleListener.updateTitle(tabType, totalPayStatus);
        }
    }

    /**
     * Opens a choice dialog with two paths. Rejecting the whole order goes to
     * RejectReasonActivity, using gcOrderNo or, if that is empty, orderNo. Rejecting products
     * opens RejectProductFragment with gcOrderNo and custNo. Both use commitAllowingStateLoss, so
     * the commit does not throw after state has been saved.
     */
    @Override
    public void rejectProductOrder(OrderBean orderBean) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        OrderRejectDialogFragment fragment = new OrderRejectDialogFragment();
        fragment.setRejectOrderListener(new OrderRejectDialogFragment.RejectOrderListener() {
            @Override
            public void onOrderReject() {
                String orderNo = !TextUtils.isEmpty(orderBean.getGcOrderNo()) ?
                        orderBean.getGcOrderNo() : orderBean.getOrderNo();
                jumpToRejectPage(orderNo, orderBean.getCustNo());
            }

            @Override
            public void onRejectProduct() {
                FragmentTransaction  transaction = getChildFragmentManager().beginTransaction();
                RejectProductFragment fragment = new RejectProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gcOrderNo", orderBean.getGcOrderNo());
                bundle.putString("custNo", orderBean.getCustNo());
                fragment.setArguments(bundle);
                transaction.add(fragment, "rejectProductFragment");
                transaction.commitAllowingStateLoss();
            }
        });
        transaction.add(fragment, "orderRejectDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * On becoming visible, the tab and date range are taken from the activity, with an empty tab
     * falling back to "0", and the list reloads. This catches up on changes that were skipped
     * while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden && getActivity() != null) {
            tabType = ((CenterOrderListActivity) getActivity()).getTabType();
            if (TextUtils.isEmpty(tabType)) {
                tabType = "0";
            }
            startTime = ((CenterOrderListActivity) getActivity()).getStartTime();
            endTime = ((CenterOrderListActivity) getActivity()).getEndTime();
            swipeToRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Stores the picked date range and reloads from page 1 only when the fragment is visible.
     */
    @Override
    public void onConfirmClick(String startTime, String endTime, String date) {
        this.startTime = startTime;
        this.endTime = endTime;
        if (!hidden) {
            swipeToRefresh();
        }
    }

    /**
     * Only the two status views react. They open a one-button dialog that explains the audit
     * failure and record the click through CommonUtils.setComClick. Any other view id is ignored.
     */
    @Override
    public void onClick(View view, int position, boolean isMore) {
        int viewId = view.getId();
        if (viewId == R.id.order_adapter_state_tv
                || viewId == R.id.order_more_adapter_state_tv) {
            FragmentTransaction  transaction = getChildFragmentManager().beginTransaction();
            OneButtonTwoMessageDialog dialog = new OneButtonTwoMessageDialog();
            Bundle bundle = new Bundle();
            bundle.putString("dialogTile", mActivity.getString(R.string.audit_failure));
            bundle.putString("dialogMessage", mActivity.getString(R.string.audit_failed_message));
            dialog.setArguments(bundle);
            transaction.add(dialog, "oneButtonTwoMessageDialog");
            transaction.commitAllowingStateLoss();
            CommonUtils.setComClick("038", "shddlb", "sxts");
        }
    }
}
