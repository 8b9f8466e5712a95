/*
 * Shows one paged list of audit orders, chosen by the orderStatus argument, and keeps countdown
 * labels ticking on rows of the status "0" list. processLogic reads the arguments and builds the
 * presenter and adapter. queryAduitOrderDataByPage then asks the presenter for the current page,
 * and the presenter answers through the IOrderView methods here, which fill or empty the list.
 * Pull-to-refresh, the reload button, filter confirmation, becoming visible and a status "0"
 * UpdataAduitEvent all trigger a page-1 reload, while onLoadMore steps through pages up to the
 * stored total. For status "0" only, AuditMessageEvent adds or removes order/label pairs in a
 * shared ConcurrentHashMap, and TimeHandler redraws those labels once a second until the map is
 * empty.
 */
package com.mivaro.proprietary.ui.centerorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.adapter.centerorder.OrderRejectDialogFragment;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OnConfirmClickListener;
import com.mivaro.proprietary.ui.centerorder.OrderDetailAuditActivity;
import com.mivaro.proprietary.ui.centerorder.RejectReasonActivity;
import com.mivaro.proprietary.ui.centerorder.ReviewRemarkActivity;
import com.mivaro.proprietary.ui.centerorder.TabChangedListener;
import com.mivaro.proprietary.ui.centerorder.UpdateTitleListener;
import com.mivaro.proprietary.ui.centerorder.event.AuditMessageEvent;
import com.mivaro.proprietary.ui.centerorder.fragment.event.UpdataAduitEvent;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.reject.RejectProductFragment;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.xrecycle.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HasAduitFragment extends BaseFragment implements IOrderView, XRecyclerView.LoadingListener, TabChangedListener, OnConfirmClickListener, CenterOrderListAdapter.OnItemClickListener {
    private XRecyclerView mWaitAduitRecView;
    private List<OrderBean> mWaitReviewList;
    private OrderLvScrollListener listener;
    private View mWaitAduitView;
    private CenterOrderListAdapter waitReduitAdapter;
    private String orderStatus;
    /**
     * Filter tab passed to the presenter. It defaults to "0", and onHiddenChanged falls back to
     * "0" when the host returns an empty value.
     */
    private String tabType = "0";
    /**
     * Set by onResume, onRefresh and tabChanged, and cleared by refreshGone. refreshFinished
     * reports a finished refresh only while this is true and the list is on page 1.
     */
    private boolean refresh;
    private String startTime, endTime;
    /**
     * True while a TimeHandler tick chain is scheduled, so repeated add events start at most one
     * chain. It is reset whenever the handler's messages are removed.
     */
    private boolean hasStart;
    /**
     * Order-to-label pairs being counted down. It is created only for status "0" and stays null
     * otherwise, which makes updateTimeEvent ignore adds. TimeHandler reads the same map on each
     * tick.
     */
    private ConcurrentHashMap<OrderBean, TextView> auditMap;
    private TimeHandler handler;
    private static final int MESSAGE_OK = 200;
    private UpdateTitleListener updateTitleListener;
    private OrderCountListener orderCountListener;
    /**
     * Order number of the last reject-page launch, reused by onActivityResult when the result code
     * is 100 or 101.
     */
    private String mOrderNo;
    String mSubCustNo;
    /**
     * Mirrors onHiddenChanged. While it is true, onConfirmClick and tabChanged store their new
     * values without querying, and the next show reloads.
     */
    private boolean hidden;

    @Override
    protected View loadViewLayout() {
        mWaitAduitView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mWaitAduitView;
    }

    @Override
    protected void setListener() {
        // Refresh and load-more gestures come back through onRefresh and onLoadMore. Clicks on the
        // back-to-top icon and the reload button go to onClickEvent.
        mWaitAduitRecView.setPullRefreshEnabled(true);
        mWaitAduitRecView.setLoadingListener(this);
        listener = new OrderLvScrollListener(mWaitAduitRecView, mOrderBacktop);
        mWaitAduitRecView.addOnScrollListener(listener);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Bundle bundle = getArguments();
        // Missing arguments leave orderStatus null, which maps to page type 0 and skips the
        // countdown setup below.
        if (null != bundle) {
            orderStatus = bundle.getString("orderStatus");
            tabType = bundle.getString("tabType");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }

        // Only the status "0" list subscribes to events and builds the countdown map and handler.
        // onDestroy unregisters under the same test, so registration and unregistration stay
        // paired.
        if ("0".equals(orderStatus)) {
            EventBus.getDefault().register(this);
            auditMap = new ConcurrentHashMap<>();
            handler = new TimeHandler(auditMap);
        }

        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mWaitReviewList = new ArrayList<>();

        // On this first call the adapter is still null, so updateOrderAdapter creates it. The
        // presenter and page type can only be set on it after this call.
        updateOrderAdapter(mWaitReviewList);
        waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
        waitReduitAdapter.setPageType(String.valueOf(getPageType()));
        mCurrentPage = 1;
        // Without the audit permission flag no request is made, and the empty layout shows the
        // no-permission text with no reload button.
        if (Constants.HASADUITPOWER) { // 有身份显示数据
            // The spinner is shown only when a request can go out. queryAduitOrderDataByPage
            // repeats the connectivity check and shows the offline message instead.
            if (isAdded() && JudgeNetwork.isNetWorkAvailable(mActivity)) {
                showProgress(mActivity.getString(R.string.loading), false);
            }
            queryAduitOrderDataByPage();
        } else {    // 无身份显示无身份提示页面
            if (isAdded())
                showNoOrderDataLy(mActivity.getString(R.string.aduit_no_power), false);
        }
    }

    @Override
    protected void findViewById(View view) {
        mWaitAduitRecView = (XRecyclerView) mWaitAduitView.findViewById(R.id.center_order_list);
        // The error/empty layout is added as a list header, not as a separate view, so it scrolls
        // with the list. It starts hidden.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) headerView.findViewById(R.id.load_error_tv);// 没有搜索到数据
        reloadBtn = (Button) headerView.findViewById(R.id.reload_btn);
        loadErrorIcon = (ImageView) headerView.findViewById(R.id.no_data_icon);
        loadErrorLy = (LinearLayout) headerView.findViewById(R.id.error_data_ly); // 请求失败和请求成功时无数据
        loadErrorLy.setVisibility(View.GONE);
        mWaitAduitRecView.addHeaderView(headerView);
        mOrderBacktop = (ImageView) mWaitAduitView.findViewById(R.id.order_backtop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMyContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitAduitRecView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onClickEvent(View v) {
        // Jumping to the top also hides the back-to-top icon directly.
        if (mOrderBacktop == v) {
            mWaitAduitRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }
        if (reloadBtn == v) {
            swipeToRefresh();
        }
    }

    @Override
    public void sendCountValue(int count) {
        if (orderCountListener != null) {
            orderCountListener.sendValue(count);
        }
    }

    @Override
    public void queryOrderDataByPage(int pageIndex) {

    }

    /**
     * 查询订单
     */
    private void queryAduitOrderDataByPage() {
        // Requests page mCurrentPage with the current status, tab and time range. Whether the
        // results replace or append rows follows the presenter's clear-old flag, which callers
        // set. When offline, the list is emptied and the reload button is shown.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            iOrderPresenter.queryWaitAduitOrderList(mCurrentPage, orderStatus, tabType, startTime, endTime);
        } else {
            if (isAdded())
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
        }
    }

    /**
     * 更新订单数据
     */
    @Override
    public void updateOrderAdapter(List<OrderBean> list) {
        // Any new data hides the error header and stops the countdown. Queued ticks are dropped
        // and the map is cleared, so labels bound to the old rows stop updating. hasStart is reset
        // so the next add event starts a fresh chain.
        loadErrorLy.setVisibility(View.GONE);
        mWaitAduitRecView.setVisibility(View.VISIBLE);
        if (null != handler) {
            hasStart = false;
            handler.removeCallbacksAndMessages(null);
        }
        if (null != auditMap) {
            auditMap.clear();
        }
        // The first call wraps the field mWaitReviewList and ignores the argument. Later calls
        // hand the given list to the adapter and redraw.
        if (null == waitReduitAdapter) {
            waitReduitAdapter = new CenterOrderListAdapter(mActivity);
            waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
            waitReduitAdapter.setiCenterPresenter(iOrderPresenter);
            mWaitAduitRecView.setAdapter(waitReduitAdapter);
            waitReduitAdapter.setOnItemClickListener(this);
        } else {
            waitReduitAdapter.setmOrderBeanList(list);
            waitReduitAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 根据返回状态显示无订单展示或是加载失败提示
     */
    @Override
    public void showNoOrderDataLy(String errorInfo, boolean showBtn) {
        // showBtn decides whether a reload button appears. The offline path passes true and the
        // no-permission path passes false.
        if (showBtn)
            reloadBtn.setVisibility(View.VISIBLE);
        else
            reloadBtn.setVisibility(View.GONE);
        // The icon follows getPageType: 5, 7 and 8 each get their own drawable, and page type 0
        // keeps whatever background the icon already had.
        if (getPageType() == 5) {
            loadErrorIcon.setBackgroundResource(R.drawable.review_nodata_icon);
        } else if (getPageType() == 7) {
            loadErrorIcon.setBackgroundResource(R.drawable.no_hasaduit_icon);
        } else if (getPageType() == 8) {
            loadErrorIcon.setBackgroundResource(R.drawable.no_reject_icon);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(errorInfo);
        // The list is cleared in place, so the header becomes the only visible content.
        if (waitReduitAdapter != null && mWaitReviewList != null) {
            mWaitReviewList.clear();
            waitReduitAdapter.setmOrderBeanList(mWaitReviewList);
            waitReduitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存分页总数
     */
    @Override
    public int orderTotalPage(int totalPage) {
        // Stored as the upper bound that onLoadMore checks, and also returned to the caller.
        this.totalPage = totalPage;
        return this.totalPage;
    }

    @Override
    public void showTotalPayStatus(boolean isFull) {

    }

    @Override
    public void scrollPosition(int position) {

    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return waitReduitAdapter;
    }

    @Override
    public void jumpToRejectPage(String orderNo, String subCustNo) {
        // The order number is kept because onActivityResult needs it later. This launch uses
        // request code 100.
        this.mOrderNo = orderNo;
        this.mSubCustNo = subCustNo;
        Intent rejectIntent = new Intent(mActivity, RejectReasonActivity.class);
        rejectIntent.putExtra("orderNo", mOrderNo);
        rejectIntent.putExtra("subOrderNo", mSubCustNo);
        startActivityForResult(rejectIntent, 100);
    }

    @Override
    public void jumpToReviewPage(String orderNo, String subCustNo) {
        // Launches with request code 101. onActivityResult branches on the result code, not on
        // this request code.
        Intent reviewIntent = new Intent(mActivity, ReviewRemarkActivity.class);
        reviewIntent.putExtra("orderNo", orderNo);
        reviewIntent.putExtra("subOrderNo", subCustNo);
        startActivityForResult(reviewIntent, 101);
    }

    @Override
    public void jumpToRemitSuccessPage(Intent intent) {

    }

    @Override
    public void jumpToOrderDetail(OrderBean orderBean, String orderStatus, boolean isRemitFlag) {
        // Connectivity is checked through the presenter. When offline, a one-button dialog appears
        // instead of the detail page.
        if (iOrderPresenter.hasNetConnected()) {
            Intent intent = new Intent(mActivity, OrderDetailAuditActivity.class);
            intent.putExtra("extra_order_no", orderBean.getGcOrderNo());
            intent.putExtra("extra_order_abandoned", orderBean.getAbandoned());
            intent.putExtra("extra_order_next_audit_status", orderBean.getNextAuditStatus());
            intent.putExtra("pageType", orderStatus);
            startActivityForResult(intent, 100);
        } else {
            if (isAdded())
                showPromotDialog(mActivity.getString(R.string.network_exception));
        }
    }

    @Override
    public void showShareDialog(String goodUrl) {

    }

    @Override
    public XRecyclerView orderListView() {
        return mWaitAduitRecView;
    }

    /**
     * Maps orderStatus to the page type used by the adapter and the empty-state icon. "0" gives 5,
     * "3" gives 7, "4" gives 8, and anything else, including null, gives 0.
     */
    public int getPageType() {
        int mPageType = 0;
        if ("0".equals(orderStatus)) {
            mPageType = 5;
        } else if ("3".equals(orderStatus)) {
            mPageType = 7;
        } else if ("4".equals(orderStatus)) {
            mPageType = 8;
        }
        return mPageType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the next page-1 completion as a refresh for refreshFinished.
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
        // Result code 100 or 101 refreshes the row for mOrderNo, the order last sent to the reject
        // page. RESULT_OK instead takes the order number from the returned orderBean extra.
        if (resultCode == 100 || resultCode == 101) {
            getOrderAdapter().refreshOrderList(mOrderNo, "");
        } else if (resultCode == Activity.RESULT_OK) {
            OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
            String orderNo = orderBean.getGcOrderNo();
            getOrderAdapter().refreshOrderList(orderNo, "");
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
    public void showProgress(String message, boolean cancelable) {
        // The cancelable argument is ignored, and the dialog is always shown as non-cancelable.
        showProgressDialog(message, false);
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

    @Override
    public void refreshFinished(Boolean isRefresh) {
        // The Boolean argument is not read. Only a page-1 load while the refresh flag is set
        // reports a completed refresh.
        if (refresh) {
            if (mCurrentPage == 1) {
                refreshStatus(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh = true;
        swipeToRefresh();
        mWaitAduitRecView.timeoutChecktor(false);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the bound check. For example, with totalPage 3 and
        // mCurrentPage 3 it becomes 4, 3 < 4 holds, and loading stops without a request. With
        // mCurrentPage 2 it becomes 3 and page 3 is requested.
        mWaitAduitRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            // With no adapter there is nothing to append to, so the method returns before touching
            // the page count.
            if (null == waitReduitAdapter) {
                return;
            }
            mCurrentPage++;
            if (totalPage < mCurrentPage || mCurrentPage <= 1) {
                closeProgressDialog();
                stopLoadMore();
                return;
            }
            // Load-more appends, so the presenter is told to keep the existing rows.
            iOrderPresenter.setClearOld(false);
            queryAduitOrderDataByPage();
        } else {
            // When offline, the load-more indicator stops and the page count is left unchanged.
            stopLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        if (null != mWaitAduitRecView) {
            mWaitAduitRecView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        closePorgress();
        mWaitAduitRecView.loadMoreComplete();
    }

    /**
     * 更新item
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void updataItem(UpdataAduitEvent updataEvent) {
        // Only events whose page type is "0" trigger a page-1 reload. Only the status "0" fragment
        // registers, so the other lists never receive these events.
        if (updataEvent == null) {
            return;
        }
        if (TextUtils.equals(updataEvent.getPageType(), "0")) {
            swipeToRefresh();
        }
    }

    /**
     * Resets to page 1, hides the back-to-top icon and scrolls to the top. It sets the presenter's
     * clear-old flag to true, the opposite of onLoadMore.
     */
    private void swipeToRefresh() {
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryAduitOrderDataByPage();
        iOrderPresenter.setClearOld(true);
        mWaitAduitRecView.scrollToPosition(0);
    }


    @Override
    public void onDestroy() {
        // Queued ticks are removed and the handler is nulled first, so no tick fires after
        // teardown. The null checks in updateTimeEvent then make late events do nothing.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        if (auditMap!=null){
            auditMap.clear();
            auditMap=null;
        }
        // Matches the status "0" registration in processLogic.
        if ("0".equals(orderStatus)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != mWaitAduitRecView) {
            mWaitAduitRecView.cancelTimeoutChecktor();
           if (listener!=null) {
               mWaitAduitRecView.removeOnScrollListener(listener);
           }
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (null != waitReduitAdapter) {
            waitReduitAdapter.recycle();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void updateTimeEvent(AuditMessageEvent event) {
        // Incomplete events are ignored. This also keeps nulls out of the ConcurrentHashMap, which
        // rejects null keys and values.
        if (null == event || event.getOrderBean() == null || event.getTextView() == null) {
            return;
        }
        // The first add after an idle period schedules the first tick one second later. Further
        // adds only join the map, and an equal key replaces its label.
        if (event.isAdd()) {
            if (null != auditMap && null != handler) {
                auditMap.put(event.getOrderBean(), event.getTextView());
                if (!hasStart) {
                    hasStart = true;
                    handler.sendEmptyMessageDelayed(MESSAGE_OK, 1000);
                }
            }
        } else {
            if (null == auditMap || auditMap.isEmpty() || handler == null) {
                return;
            }
            Iterator<Map.Entry<OrderBean, TextView>> iterator = auditMap.entrySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                Map.Entry<OrderBean, TextView> entry = iterator.next();
                // Entries are matched by getGcOrderNo rather than by key equality, and only the
                // first match is removed.
                if (TextUtils.equals(entry.getKey().getGcOrderNo(), event.getOrderBean().getGcOrderNo())) {
                    iterator.remove();
                    break;
                }
            }
            // An empty map ends the chain at once, without waiting for the handler's own empty
            // check.
            if (auditMap.isEmpty()) {
                hasStart = false;
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Ticks once a second over the shared countdown map. The map is held through a WeakReference,
     * so the handler does not keep it reachable. The chain ends when the map is empty after a
     * tick, or when removeCallbacksAndMessages is called in this fragment.
     */
    private static class TimeHandler extends Handler {
        private WeakReference<Map<OrderBean, TextView>> reference;
        /**
         * Reassigned from the map on every tick. It holds a live view of the map, not a copy.
         */
        private Set<Map.Entry<OrderBean, TextView>> entrySet;

        /**
         * Takes the countdown map itself and keeps only a weak reference to it.
         */
        public TimeHandler(Map<OrderBean, TextView> entrySet) {
            reference = new WeakReference<>(entrySet);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_OK) {
                // An empty or collected map skips the update; the reschedule below then stops.
                if (null != reference && null != reference.get() && reference.get().size() > 0) {
                    entrySet = reference.get().entrySet();
                    if (null != entrySet && !entrySet.isEmpty()) {
                        // A ConcurrentHashMap view does not throw when entries change during
                        // iteration, so removals caused inside this loop are tolerated.
                        for (Map.Entry<OrderBean, TextView> entry : entrySet) {
                            if (null == entry.getKey() || entry.getValue() == null) {
                                continue;
                            }
                            // A positive result from getBetweenTime on the expiry means the order
                            // is still counting down, so the label shows the formatted remainder.
                            long betweenTime = DateUtils.getBetweenTime(entry.getKey().getExpireTime());
                            if (betweenTime > 0) {
                                entry.getValue().setVisibility(View.VISIBLE);
                                entry.getValue().setText(DateUtils.formateLastTime(betweenTime));
                            } else {
                                // On expiry, a remove event is posted so the order leaves the map.
                                // With MAIN thread mode and a post from the main thread, that
                                // removal runs before post returns. The label then shows the
                                // kucun_jiesuo string without drawables when isCheckBtnIsShow is
                                // true, and is hidden otherwise.
                                AuditMessageEvent messageEvent = new AuditMessageEvent();
                                messageEvent.setAdd(false);
                                messageEvent.setOrderBean(entry.getKey());
                                messageEvent.setTextView(entry.getValue());
                                EventBus.getDefault().post(messageEvent);
                                if (entry.getKey().isCheckBtnIsShow()) {
                                    entry.getValue().setVisibility(View.VISIBLE);
                                    entry.getValue().setCompoundDrawables(null, null, null, null);
                                    entry.getValue().setText(BaseApplication.getInstance().getString(R.string.kucun_jiesuo));

                                } else {
                                    entry.getValue().setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                }
                // Reschedules one tick per second while labels remain and messages are not
                // removed.
                if (null != reference && null != reference.get() && !reference.get().isEmpty()) {
                    sendEmptyMessageDelayed(MESSAGE_OK, 1000);
                }
            }
        }
    }

    @Override
    public void onConfirmClick(String startTime, String endTime, String userId) {
        // The new time range is always stored, but a hidden fragment waits to reload. When it is
        // shown, onHiddenChanged reads the range from the activity. userId is not used.
        this.startTime = startTime;
        this.endTime = endTime;
        if (!hidden)
            swipeToRefresh();
    }

    @Override
    public void onClick(View view, int position, boolean isLongClick) {
        // Only the two state labels react. They open a one-button child dialog about the audit
        // failure and record a click statistic. Other views are ignored.
        switch (view.getId()) {
            case R.id.order_adapter_state_tv:
            case R.id.order_more_adapter_state_tv:

                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                OneButtonTwoMessageDialog dialogFragment = new OneButtonTwoMessageDialog();
                Bundle bundle = new Bundle();
                bundle.putString("dialogTile", mActivity.getString(R.string.audit_failure));
                bundle.putString("dialogMessage", mActivity.getString(R.string.audit_failed_message));
                dialogFragment.setArguments(bundle);
                fragmentTransaction.add(dialogFragment, "oneButtonTwoMessageDialog");
                fragmentTransaction.commitAllowingStateLoss();
                CommonUtils.setComClick("038", "shddlb", "sxts");
                break;

        }
    }

    @Override
    public void tabChanged(String tabType) {
        this.tabType = tabType;
        // While visible, this marks a refresh, asks the presenter to replace the old rows and
        // queries with the new tab. While hidden, only the tab is stored.
        if (!hidden) {
            refresh = true;
            iOrderPresenter.setClearOld(true);
            queryAduitOrderDataByPage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both UpdateTitleListener and OrderCountListener, or
        // these casts throw ClassCastException during attach.
        updateTitleListener = (UpdateTitleListener) getActivity();
        orderCountListener = (OrderCountListener) getActivity();
    }

    @Override
    public void updateTab(String tabType, boolean refreshPage) {
        this.tabType = tabType;
        // Stores the tab and forwards it with the refresh flag, so the host can update its title.
        if (updateTitleListener != null) {
            updateTitleListener.updateTitle(tabType, refreshPage);
        }
    }

    @Override
    public void rejectProductOrder(final OrderBean mOrderBean) {
        // Offers two choices in a child dialog. Rejecting the whole order opens the reject page,
        // using getGcOrderNo or getOrderNo when that is empty. Removing products opens
        // RejectProductFragment with the gc order number and customer number.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        OrderRejectDialogFragment orderRejectDialogFragment = new OrderRejectDialogFragment();
        orderRejectDialogFragment.setRejectOrderListener(new OrderRejectDialogFragment.RejectOrderListener() {
            @Override
            public void onOrderReject() { // 订单驳回
                String orderNo = !TextUtils.isEmpty(mOrderBean.getGcOrderNo()) ? mOrderBean.getGcOrderNo() : mOrderBean.getOrderNo();
                jumpToRejectPage(orderNo, mOrderBean.getCustNo());
            }

            @Override
            public void onRejectProduct() { // 剔除商品
                FragmentTransaction rejectFragmentTransaction = getChildFragmentManager().beginTransaction();
                RejectProductFragment rejectProductFragment = new RejectProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gcOrderNo", mOrderBean.getGcOrderNo());
                bundle.putString("custNo", mOrderBean.getCustNo());
                rejectProductFragment.setArguments(bundle);
                rejectFragmentTransaction.add(rejectProductFragment, "rejectProductFragment");
                rejectFragmentTransaction.commitAllowingStateLoss();
            }
        });
        fragmentTransaction.add(orderRejectDialogFragment, "orderRejectDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // On becoming visible, the tab and time range are read again from the host, which must be
        // a CenterOrderListActivity, so changes made while hidden take effect before the page-1
        // reload.
        if (!hidden&&getActivity()!=null) {
            tabType = ((CenterOrderListActivity) getActivity()).getTabType();
            if (TextUtils.isEmpty(tabType)) {
                tabType = "0";
            }
            startTime=((CenterOrderListActivity) getActivity()).getStartTime();
            endTime=((CenterOrderListActivity) getActivity()).getEndTime();
            swipeToRefresh();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
