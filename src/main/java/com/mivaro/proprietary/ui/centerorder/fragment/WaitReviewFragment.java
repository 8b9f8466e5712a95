/*
 * Shows the orders waiting for audit, lets the user tick orders and send them to a batch review or
 * reject screen, and runs a one-second countdown on order labels. CenterPresenterImpl loads pages
 * through queryOrderDataByPage and reports back through the IOrderView methods here, such as
 * updateOrderAdapter, orderTotalPage and stopRefresh, which rebuild the list, the bottom total bar
 * and the select-all state. The countdown state lives in auditMap: AuditMessageEvent posts add or
 * remove entries, and TimeHandler walks the map once a second until it is empty. Review, reject
 * and detail screens are started for a result, and onActivityResult either reloads page one or
 * updates a single row.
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

import androidx.core.content.ContextCompat;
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
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.adapter.centerorder.OrderRejectDialogFragment;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the list's pull-to-refresh and load-more listener, the adapter's
 * item click listener, and a receiver for tab and date-range changes from the host activity.
 */
public class WaitReviewFragment extends BaseFragment implements IOrderView, XRecyclerView.LoadingListener, CenterOrderListAdapter.OnItemClickListener, TabChangedListener, OnConfirmClickListener {
    /**
     * The Message what value that drives the countdown tick; TimeHandler ignores messages with any
     * other what value.
     */
    private static final int MESSAGE_OK = 200;

    private XRecyclerView mWaitReviewReyView;

    private LinearLayoutManager layoutManager;

    private View mWaitReviewView;

    private TextView mOrderPayBtn;
    private LinearLayout mWaitReviewOrderLy;

    private CenterOrderListAdapter mWaitReviewAdapter;
    /**
     * The first list given to the adapter; showNoOrderDataLy clears it and hands it back to the
     * adapter to empty the screen.
     */
    private List<OrderBean> mWaitReviewList;
    /**
     * The latest list passed to updateOrderAdapter; select-all, the price sums and the select-all
     * check state all index into it by adapter position.
     */
    private List<OrderBean> currentList;
    private TextView totalPriceTv; // 总价
    private TextView totalTv;//合计
    /**
     * Running sum of the selected orders' totalMoney, kept as a decimal string and summed with
     * BigDecimal, so "0.1" plus "0.2" gives exactly "0.3"; it is reset to "0" on refresh and on
     * select-all.
     */
    private String checkedTotalPrice = "0";
    /**
     * Number of selected orders shown on the batch button; any count above 99 is shown as "99+".
     */
    private int checkedCount;
    private LinearLayout allCheckLayout;
    private CheckedImageView allCheckImg;
    /**
     * Tab filter sent with each page query; it is replaced by the fragment arguments, by
     * tabChanged, by updateTab and by the host activity in onHiddenChanged.
     */
    private String tabType = "0";
    private UpdateTitleListener updateTitleListener;
    private OrderCountListener orderCountListener;
    /**
     * Set on resume, on pull-to-refresh and on tab change, and cleared by refreshGone;
     * refreshFinished calls refreshStatus only while this is true and page one is loaded.
     */
    private boolean refresh;//是否支持刷新操作
    /**
     * True while a tick is already scheduled, so that registering more labels does not queue extra
     * tick messages.
     */
    private boolean hasStart;
    private String startTime;
    private String endTime;
    /**
     * Maps each order to its countdown label; it exists only when the user has audit power, so
     * countdown events are ignored otherwise.
     */
    private ConcurrentHashMap<OrderBean, TextView> auditMap;
    /**
     * Kept in a field so onDestroy can remove the same scroll listener instance.
     */
    private OrderLvScrollListener listener;

    /**
     * Static, so it holds no reference to the fragment; it reaches only the label map, and only
     * through a weak reference.
     */
    private static class TimeHandler extends Handler {
        private Set<Map.Entry<OrderBean, TextView>> entrySet;
        /**
         * Holds the map weakly so a pending delayed message does not keep the map alive. Once it
         * is collected, ticks skip the loop and stop.
         */
        private WeakReference<Map<OrderBean, TextView>> reference;//弱引用

        /**
         * The no-argument Handler constructor binds to the looper of the creating thread, which
         * here is the thread that runs processLogic.
         */
        public TimeHandler(Map<OrderBean, TextView> aduitOrderMap) {
            reference = new WeakReference<Map<OrderBean, TextView>>(aduitOrderMap);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_OK) {
                //判断集合是否为空，如果集合为空了，就不需要再做不必要的循环
                if (reference != null && reference.get() != null && reference.get().size() > 0) {
                    entrySet = reference.get().entrySet();
                    if (entrySet == null || entrySet.isEmpty()) {
                        sendEmptyMessageDelayed(MESSAGE_OK, 1000);
                        return;
                    }
                    Iterator<Map.Entry<OrderBean, TextView>> iterator = entrySet.iterator();
                    while (iterator != null && iterator.hasNext()) {
                        Map.Entry<OrderBean, TextView> entry = iterator.next();
                        // Entries with a missing order or label are skipped rather than ending the
                        // tick.
                        if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                            continue;
                        }
                        // A positive value from getBetweenTime means the order has not reached its
                        // expire time; formateLastTime turns the remaining time into the label
                        // text.
                        long betweenTime = DateUtils.getBetweenTime(entry.getKey().getExpireTime());
                        if (betweenTime > 0) {
                            entry.getValue().setVisibility(View.VISIBLE);
                            entry.getValue().setText(DateUtils.formateLastTime(betweenTime));
                        } else {
                            // When posted from the main thread, the MAIN-mode subscriber
                            // updateTimeEvent runs at once and removes this entry from auditMap
                            // while this loop is still iterating; the weakly consistent iterator
                            // of ConcurrentHashMap does not throw on that.
                            AuditMessageEvent auditMessageEvent = new AuditMessageEvent();
                            auditMessageEvent.setAdd(false);
                            auditMessageEvent.setOrderBean(entry.getKey());
                            auditMessageEvent.setTextView(entry.getValue());
                            EventBus.getDefault().post(auditMessageEvent);
                            // An expired order that can still be ticked keeps a visible label with
                            // its icon removed and the unlock text; any other expired order has
                            // its label hidden.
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
                // Reschedules while labels remain; an emptied or collected map ends the chain, as
                // does removeCallbacksAndMessages.
                if (reference != null && reference.get() != null && !reference.get().isEmpty()) {
                    sendEmptyMessageDelayed(MESSAGE_OK, 1000);
                }
            }
        }
    }

    /**
     * Stays null when the user has no audit power, so every method that uses it checks for null
     * first.
     */
    private TimeHandler handler;
    /**
     * Mirrors onHiddenChanged; tab and date-range changes reload the list only while this is
     * false.
     */
    private boolean hidden;

    /**
     * The order matters: EventBus registration and the presenter must exist before
     * updateOrderAdapter, and the adapter must exist before it gets the presenter and the page
     * type.
     */
    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mWaitReviewList = new ArrayList<OrderBean>();
        mCurrentPage = 1;
        // The adapter is still null here, so this call takes the first branch of
        // updateOrderAdapter, which creates the adapter and attaches it to the list.
        updateOrderAdapter(mWaitReviewList);
        mWaitReviewAdapter.setiCenterPresenter(iOrderPresenter);
        // Page type "6" matches the value passed to showOrderStateButton and hasTotalPaySelect
        // later in this class.
        mWaitReviewAdapter.setPageType("6");
        // The progress dialog is shown only when a request can actually go out; stopRefresh or the
        // no-power branch below closes it.
        if (JudgeNetwork.isNetWorkAvailable(mActivity)) {
            showProgress(isAdded() ? mActivity.getString(R.string.loading) : "", false);
        }
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for an absent key, so a bundle without these keys
            // leaves these fields null rather than keeping their defaults.
            tabType = bundle.getString("tabType");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }
        //如果有审核权限，才去刷新列表
        if (Constants.HASADUITPOWER) {
            // The map and its handler are created together, so the countdown code can rely on both
            // being null or both being set.
            auditMap = new ConcurrentHashMap<>();
            handler = new TimeHandler(auditMap);
            queryOrderDataByPage(mCurrentPage);
        } else {
            // Without audit power no request is made, so the progress dialog is closed here and
            // the header shows the no-power text with no reload button.
            closePorgress();
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.aduit_no_power), false);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != mWaitReviewReyView) {
            mWaitReviewReyView.cancelTimeoutChecktor();
            if (listener != null) {
                mWaitReviewReyView.removeOnScrollListener(listener);
            }
        }
        // Matches the register call in processLogic; without it the destroyed fragment would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            hasStart = false;
            // Drops the pending tick so that TimeHandler stops updating labels once the views are
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (mWaitReviewAdapter != null) {
            mWaitReviewAdapter.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected View loadViewLayout() {
        mWaitReviewView = mInflater.inflate(R.layout.fragment_waitpay_list, null);
        return mWaitReviewView;
    }

    @Override
    protected void findViewById(View convertView) {
        mWaitReviewReyView = (XRecyclerView) mWaitReviewView.findViewById(R.id.center_order_pay_list);
        // The error and empty-state layout is added as a list header, so loadErrorLy is shown and
        // hidden inside the list rather than covering it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) view.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) view.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) view.findViewById(R.id.error_data_ly);
        loadErrorIcon = (ImageView) view.findViewById(R.id.no_data_icon);
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorIcon.setBackgroundResource(R.drawable.no_waitaduit_icon);
        mWaitReviewReyView.addHeaderView(view);
        mOrderBacktop = (ImageView) mWaitReviewView.findViewById(R.id.order_backtop);
        mWaitReviewOrderLy = (LinearLayout) mWaitReviewView.findViewById(R.id.waitpay_order_ly);
        mOrderPayBtn = (TextView) mWaitReviewView.findViewById(R.id.order_pay_btn);
        mOrderPayBtn.setText(R.string.order_total_review);
        layoutManager = new LinearLayoutManager(getMyContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitReviewReyView.setLayoutManager(layoutManager);
        allCheckLayout = (LinearLayout) mWaitReviewView.findViewById(R.id.order_wait_audit_allCheckLayout);
        allCheckImg = (CheckedImageView) mWaitReviewView.findViewById(R.id.order_wait_audit_allCheck);
        totalPriceTv = (TextView) mWaitReviewView.findViewById(R.id.total_price_tv);
        totalTv = (TextView) mWaitReviewView.findViewById(R.id.total_tv);
        // A true value for the shared preference "zsThemType" switches the select-all box to its
        // red drawable.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            allCheckImg.setImageDrawable(ContextCompat.getDrawable(getMyContext(), R.drawable.shopping_child_check_box_red));
        }
    }

    /**
     * Clears the selection totals, goes back to page one and scrolls to the top; setClearOld(true)
     * pairs with setClearOld(false) in onLoadMore, which keeps the old rows for later pages.
     */
    private void swipeToRefresh() {
        checkedCount = 0;
        checkedTotalPrice = "0";
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryOrderDataByPage(mCurrentPage);
        iOrderPresenter.setClearOld(true);
        mWaitReviewReyView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the next page-one load as a refresh, so refreshFinished will call refreshStatus
        // for it.
        refresh = true;
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    protected void setListener() {
        mWaitReviewReyView.setPullRefreshEnabled(true);
        mWaitReviewReyView.setLoadingListener(this);
        listener = new OrderLvScrollListener(mWaitReviewReyView, mOrderBacktop);
        mWaitReviewReyView.addOnScrollListener(listener);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
        mOrderPayBtn.setOnClickListener(this);
        allCheckLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.order_backtop:
                mWaitReviewReyView.scrollToPosition(0);
                mOrderBacktop.setVisibility(View.GONE);

                break;
            case R.id.reload_btn:
                swipeToRefresh();
                break;

            // Batch review: the "selectOrder" entry holds the selected order numbers, which the
            // review and reject jumps split on commas, and the dialog opens only when at least one
            // order is selected.
            case R.id.order_pay_btn:
                CommonUtils.setComClick("038", "003", "038003002");
                // 批量查询审核
                Map<?, ?> selectOrder = iOrderPresenter.getSelectBatchOrderNo(mWaitReviewAdapter.getmOrderBeanList(), false, false);
                //拼接要批量操作的子订单号
                String selectSubCustNo = (String) selectOrder.get("selectOrder");
                String batchSubCustNo = iOrderPresenter.getSelectBatchSubCustNos(mWaitReviewAdapter.getmOrderBeanList());
                if (!TextUtils.isEmpty(selectSubCustNo) && selectSubCustNo.length() > 0) {
                    CommonUtils.setCustomEvent(mActivity, "212010004");
                    showAduitOrderDialog(selectSubCustNo, batchSubCustNo);
                }
                break;
            // Toggles select-all, then rebuilds the count and the sum from scratch over rows that
            // can be ticked; for example, two tickable rows of "10.50" and "4.25" give a count of
            // 2 and a sum of "14.75".
            case R.id.order_wait_audit_allCheckLayout:
                CommonUtils.setComClick("038", "003", "038003001");
                if (allCheckImg.isChecked()) {
                    allCheckImg.setChecked(false);
                    mOrderPayBtn.setEnabled(false);
                } else {
                    allCheckImg.setChecked(true);
                    mOrderPayBtn.setEnabled(true);

                }
                if (currentList != null) {
                    checkedCount = 0;
                    checkedTotalPrice = "0";
                    for (int i = 0; i < currentList.size(); i++) {
                        if (currentList.get(i).isCheckBtnIsShow()) {
                            // checkedCount is raised before countAdd because countAdd writes the
                            // current count into the button text.
                            if (allCheckImg.isChecked()) {
                                checkedCount++;
                                countAdd(i);
                            }
                            currentList.get(i).setSelect(allCheckImg.isChecked());
                        }
                    }
                    if (mWaitReviewAdapter != null) {
                        mWaitReviewAdapter.setmOrderBeanList(currentList);
                        mWaitReviewAdapter.notifyDataSetChanged();
                    }
                    // Runs the full list refresh again, which recomputes each row's buttons and
                    // resets the bottom bar through showBottomTotalPay, so clearing the selection
                    // also resets the totals text.
                    updateOrderAdapter(currentList);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Subtracts a row's totalMoney only when both strings are numeric, so a non-numeric total
     * changes the count but not the sum; for example, "14.75" minus "4.25" gives "10.50".
     */
    private void countSubtract(int position) {
        if (currentList.get(position) != null && !TextUtils.isEmpty(checkedTotalPrice) && StringUtils.isDoubleOrFloat(checkedTotalPrice) && StringUtils.isDoubleOrFloat(currentList.get(position).getTotalMoney())) {
            checkedTotalPrice =
                    new BigDecimal(checkedTotalPrice).subtract(new BigDecimal(currentList.get(position).getTotalMoney())).toString();
            // The labels are refreshed only while an order is still selected; once the count
            // reaches zero the old text is left for showTotalPayStatus to reset.
            if (checkedCount > 0) {
                totalPriceTv.setText("¥ " + StringUtils.getDecimalPrice(checkedTotalPrice));
                if (checkedCount <= 99) {
                    mOrderPayBtn.setText(String.format(BaseApplication.getInstance().
                                    getString(R.string.order_total_review_num)
                            , String.valueOf(checkedCount)));
                } else {
                    mOrderPayBtn.setText(String.format(BaseApplication.getInstance().
                                    getString(R.string.order_total_review_num)
                            , "99+"));
                }
            }
        }
    }

    /**
     * The caller must increment checkedCount first; for example, "0" plus "10.50" gives "10.50",
     * and a count of 100 shows "99+".
     */
    private void countAdd(int position) {
        if (currentList.get(position) != null && !TextUtils.isEmpty(checkedTotalPrice) && StringUtils.isDoubleOrFloat(checkedTotalPrice) && StringUtils.isDoubleOrFloat(currentList.get(position).getTotalMoney())) {
            checkedTotalPrice =
                    new BigDecimal(checkedTotalPrice).add(new BigDecimal(currentList.get(position).getTotalMoney())).toString();
            totalPriceTv.setText("¥ " + StringUtils.getDecimalPrice(checkedTotalPrice));
            if (checkedCount <= 99) {
                mOrderPayBtn.setText(String.format(BaseApplication.getInstance().
                                getString(R.string.order_total_review_num)
                        , String.valueOf(checkedCount)));
            } else {
                mOrderPayBtn.setText(String.format(BaseApplication.getInstance().
                                getString(R.string.order_total_review_num)
                        , "99+"));
            }
        }
    }

    /**
     * selectYes opens the review-remark screen and selectNo opens the reject screen, each only
     * when the network is up, with a notice otherwise; selectNo also requires the presenter to
     * still hold a view.
     */
    private void showAduitOrderDialog(final String orderNo, final String subCustNo) {
        String title = isAdded() ? mActivity.getString(R.string.dialog_batch_aduit_title) : "";
        DialogManager.showYesOrNoDialog(mActivity, title
                , R.string.dialog_reject_aduit,
                R.string.dialog_agree_aduit,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        if (iOrderPresenter.hasNetConnected()) {
                            jumpToReviewPage(orderNo, subCustNo);
                        } else {
                            if (isAdded()) {
                                iOrderPresenter.showPromotDialog(mActivity.getString(R.string.network_message),
                                        R.string.dialog_btn_for_know, false);
                            }
                        }

                    }

                    @Override
                    public void selectNo() {
                        if (iOrderPresenter.getOrderView() != null) {
                            if (iOrderPresenter.hasNetConnected()) {
                                jumpToRejectPage(orderNo, subCustNo);
                            } else {
                                if (isAdded()) {
                                    iOrderPresenter.showPromotDialog(mActivity.getString(R.string.network_message),
                                            R.string.dialog_btn_for_know, false);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * The page number is stored only when a request is sent; offline, the header shows the network
     * message with a reload button and mCurrentPage keeps its old value.
     */
    @Override
    public void queryOrderDataByPage(int pageIndex) {

        if (NetworkUtil.isNetworkConnected(mActivity)) {
            mCurrentPage = pageIndex;
            iOrderPresenter.queryWaitAduitOrderList(mCurrentPage, "1", tabType, startTime, endTime);
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
            }
        }
    }

    /**
     * Opens the audit detail with request code 100; whatever result code the detail screen returns
     * is handled in onActivityResult.
     */
    @Override
    public void jumpToOrderDetail(OrderBean mOrderBean, String orderStatus, boolean pay) {
        if (iOrderPresenter.hasNetConnected()) {
            Intent intent = new Intent(mActivity, OrderDetailAuditActivity.class);
            intent.putExtra("extra_order_no", mOrderBean.getGcOrderNo());
            intent.putExtra("extra_order_abandoned", mOrderBean.getAbandoned());
            intent.putExtra("pageType", orderStatus);
            intent.putExtra("extra_order_next_audit_status", mOrderBean.getNextAuditStatus());
            startActivityForResult(intent, 100);
        } else {
            if (isAdded()) {
                showPromotDialog(mActivity.getString(R.string.network_exception));
            }
        }
    }

    @Override
    public XRecyclerView orderListView() {
        return mWaitReviewReyView;
    }

    /**
     * Dispatch is by result code, not request code; a null Intent leaves gcNo null and isBatch
     * false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String gcNo = null;
        boolean isBatch = false;
        if (data != null) {
            gcNo = data.getStringExtra("extra_order_no");
            isBatch = data.getBooleanExtra("isBatch", false);
        }

        // Result codes 100 and 101 are handled the same way: a batch result reloads page one, and
        // a single result updates only that row and resets the bottom button.
        if (resultCode == 100) {
            if (isBatch) {
                mCurrentPage = 1;
                iOrderPresenter.setClearOld(true);
                queryOrderDataByPage(mCurrentPage);
            } else {
                iOrderPresenter.updateOrderListAdapter(gcNo, 1);
                showTotalPayStatus(false);
            }


        } else if (resultCode == 101) {
            if (isBatch) {
                mCurrentPage = 1;
                iOrderPresenter.setClearOld(true);
                queryOrderDataByPage(mCurrentPage);
            } else {
                iOrderPresenter.updateOrderListAdapter(gcNo, 1);
                showTotalPayStatus(false);
            }

        } else if (resultCode == Activity.RESULT_OK && data != null) {
            showTotalPayStatus(false);
            OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
            if (orderBean != null) {
                String orderNo = orderBean.getGcOrderNo();
                final CenterOrderListAdapter orderAdapter = getOrderAdapter();
                orderAdapter.refreshOrderList(orderNo, "");
            } else if (!TextUtils.isEmpty(gcNo)) {
                iOrderPresenter.updateOrderListAdapter(gcNo, 6);
            }

        }
    }

    /**
     * Forwards the order count to the host activity, which onAttach cast to OrderCountListener.
     */
    @Override
    public void sendCountValue(int value) {
        if (orderCountListener != null) {
            orderCountListener.sendValue(value);
        }
    }

    /**
     * Every list change first stops the countdown and empties auditMap, since the labels belong to
     * the old rows; rows still on screen count down again only after new add events arrive.
     */
    @Override
    public void updateOrderAdapter(List<OrderBean> currentList) {
        loadErrorLy.setVisibility(View.GONE);
        mWaitReviewReyView.setVisibility(View.VISIBLE);
        if (handler != null) {
            hasStart = false;
            handler.removeCallbacksAndMessages(null);
        }
        if (auditMap != null) {
            auditMap.clear();
        }
        int size;
        // This first-call branch always uses mWaitReviewList and ignores the argument, and it
        // hides select-all until the presenter reports a list.
        if (mWaitReviewAdapter == null) {//当adpater空时，初始化并赋值
            size = mWaitReviewList.size();
            mWaitReviewAdapter = new CenterOrderListAdapter(mActivity);
            mWaitReviewAdapter.setOnItemClickListener(this);
            mWaitReviewAdapter.setmOrderBeanList(mWaitReviewList);
            mWaitReviewReyView.setAdapter(mWaitReviewAdapter);
            allCheckLayout.setVisibility(View.INVISIBLE);
        } else {
            size = currentList != null ? currentList.size() : 0;
            for (int i = 0; i < currentList.size(); i++) {
                // Recomputes each row's action buttons for page type "6" before the adapter
                // redraws.
                iOrderPresenter.showOrderStateButton(currentList.get(i).getPayWay(),
                        currentList.get(i), "6");
            }
            mWaitReviewAdapter.setmOrderBeanList(currentList);
            mWaitReviewAdapter.notifyDataSetChanged();
        }
        // Saved after the adapter is updated, so select-all and the price sums index the same list
        // the adapter shows.
        this.currentList = currentList;
        showBottomTotalPay(size);
    }

    /**
     * The bottom bar and the per-row check boxes appear only when there is at least one row; the
     * presenter decides whether the batch button starts out enabled.
     */
    private void showBottomTotalPay(int size) {
        if (size >= 1) {
            boolean canPay = iOrderPresenter.hasTotalPaySelect(currentList, 6);
            mWaitReviewOrderLy.setVisibility(View.VISIBLE);
            mWaitReviewAdapter.setSelectCheckBoxShow(true);
            showTotalPayStatus(canPay);

        } else {
            mWaitReviewOrderLy.setVisibility(View.GONE);
            mWaitReviewAdapter.setSelectCheckBoxShow(false);
        }
    }

    @Override
    public void showNoOrderDataLy(String message, boolean showReload) {
        if (showReload) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(message);
        if (mWaitReviewAdapter != null && mWaitReviewList != null) {
            mWaitReviewList.clear();
            mWaitReviewAdapter.setmOrderBeanList(mWaitReviewList);
            mWaitReviewAdapter.notifyDataSetChanged();
            showBottomTotalPay(mWaitReviewList.size());
        }
    }

    /**
     * 下拉刷新数据操作
     */
    @Override
    public void onRefresh() {
        refresh = true;
        mWaitReviewReyView.timeoutChecktor(false);
        // The batch button stays disabled until the new data decides its state through
        // showTotalPayStatus.
        mOrderPayBtn.setEnabled(false);
        swipeToRefresh();
    }

    /**
     * The page is incremented before the bound check; for example, with three total pages and page
     * 3 loaded, the next page is 4, which exceeds 3, so loading just stops.
     */
    @Override
    public void onLoadMore() {
        mWaitReviewReyView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (mWaitReviewAdapter != null) {
                mCurrentPage++;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    iOrderPresenter.setClearOld(false);
                    queryOrderDataByPage(mCurrentPage);
                } else {
                    stopLoadMore();
                }
            }
        } else {
            stopLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        closePorgress();
        mWaitReviewReyView.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        mWaitReviewReyView.loadMoreComplete();
    }

    /**
     * Stores the page count that onLoadMore checks against.
     */
    @Override
    public int orderTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return totalPage;
    }

    /**
     * true shows the total labels and enables the button; false hides them and restores the plain
     * button text.
     */
    @Override
    public void showTotalPayStatus(boolean status) {
        mOrderPayBtn.setEnabled(status);
        totalTv.setVisibility(status ? View.VISIBLE : View.GONE);
        totalPriceTv.setVisibility(status ? View.VISIBLE : View.GONE);
        if (!status) {
            mOrderPayBtn.setText(BaseApplication.getInstance().getString(R.string.order_total_review));
        }
        // Select-all is checked only when every row that can be ticked is selected; with no such
        // rows it stays checked but the layout is made invisible.
        if (currentList != null) {
            boolean selectAll = true;
            boolean noneCheckable = true;
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).isCheckBtnIsShow()) {
                    if (!currentList.get(i).isSelect()) {
                        selectAll = false;
                    }
                    noneCheckable = false;
                }
            }
            allCheckImg.setChecked(selectAll);
            //没有可勾选的订单时隐藏全选
            allCheckLayout.setVisibility(noneCheckable ? View.INVISIBLE : View.VISIBLE);
        }

    }

    @Override
    public void jumpToRemitSuccessPage(Intent mOrderIntent) {

    }

    @Override
    public void showShareDialog(String sessionId) {

    }

    @Override
    public void jumpToUploadDetail(Intent mOrderIntent) {
        startActivityForResult(mOrderIntent, 1);
    }

    /**
     * Clearing refresh keeps refreshFinished from calling refreshStatus until the next resume,
     * pull or tab change.
     */
    @Override
    public void refreshGone() {
        refreshViewGone();
        refresh = false;
    }

    @Override
    public void refreshFinished(Boolean isSuccess) {
        if (refresh && mCurrentPage == 1) {
            refreshStatus(true);
        }
    }

    @Override
    public void scrollPosition(int position) {
        mWaitReviewReyView.scrollToPosition(position);
        // The second call places the row at the very top of the list with no offset, which the
        // plain scroll does not guarantee.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return mWaitReviewAdapter;
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showPromotDialog(String message) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, message,
                R.string.dialog_btn_for_know, null);
    }

    @Override
    public void showProgress(String message, boolean cancellable) {
        showProgressDialog(message, cancellable);
    }

    @Override
    public void closePorgress() {
        // Skips dismissing the dialog while the host activity is finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            closeProgressDialog();
        }
    }

    /**
     * Marks a batch when the order string holds more than one comma-separated value, so "A1,B2"
     * splits into two parts and counts as a batch while "A1" does not; request code 100.
     */
    @Override
    public void jumpToRejectPage(String orderNo, String custNo) {
        Intent mIntent = new Intent(mActivity, RejectReasonActivity.class);
        if (!TextUtils.isEmpty(orderNo) && orderNo.trim().split(",").length > 1) {
            mIntent.putExtra("batch", true);
        }
        mIntent.putExtra("orderNo", orderNo);
        mIntent.putExtra("subOrderNo", custNo);
        startActivityForResult(mIntent, 100);
    }

    /**
     * Same batch rule as jumpToRejectPage, but it opens the review-remark screen with request code
     * 101.
     */
    @Override
    public void jumpToReviewPage(String orderNo, String custNo) {
        Intent mIntent = new Intent(mActivity, ReviewRemarkActivity.class);
        if (!TextUtils.isEmpty(orderNo) && orderNo.trim().split(",").length > 1) {
            mIntent.putExtra("batch", true);
        }
        mIntent.putExtra("orderNo", orderNo);
        mIntent.putExtra("subOrderNo", custNo);
        startActivityForResult(mIntent, 101);
    }

    /**
     * The two state labels open the audit-failed dialog, and any other view is a row check box;
     * commitAllowingStateLoss lets the dialog commit even after the state has been saved.
     */
    @Override
    public void onClick(View view, int position, boolean isChecked) {
        switch (view.getId()) {
            case R.id.order_adapter_state_tv:
            case R.id.order_more_adapter_state_tv:
                // 弹窗
                FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
                OneButtonTwoMessageDialog fragment = new OneButtonTwoMessageDialog();
                Bundle bundle = new Bundle();
                bundle.putString("dialogTile", mActivity.getString(R.string.audit_failure));
                bundle.putString("dialogMessage", mActivity.getString(R.string.audit_failed_message));
                fragment.setArguments(bundle);
                mTransaction.add(fragment, "oneButtonTwoMessageDialog");
                mTransaction.commitAllowingStateLoss();
                CommonUtils.setComClick("038", "shddlb", "sxts");
                break;
            default:
                if (isChecked) {
                    // The count changes before countAdd or countSubtract runs, because both write
                    // the new count into the button text.
                    checkedCount++;
                    countAdd(position);
                } else {
                    checkedCount--;
                    countSubtract(position);
                }
                break;
        }
    }

    /**
     * The host activity must implement both UpdateTitleListener and OrderCountListener, or these
     * casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        updateTitleListener = (UpdateTitleListener) getActivity();
        orderCountListener = (OrderCountListener) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        updateTitleListener = null;
    }

    /**
     * 弹出拒单选择框
     *
     * @param orderBean 拒单时使用
     */
    @Override
    public void rejectProductOrder(final OrderBean orderBean) {
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        OrderRejectDialogFragment orderRejectDialogFragment = new OrderRejectDialogFragment();
        orderRejectDialogFragment.setRejectOrderListener(new OrderRejectDialogFragment.RejectOrderListener() {
            @Override
            public void onOrderReject() {
                String orderNo = !TextUtils.isEmpty(orderBean.getGcOrderNo()) ? orderBean.getGcOrderNo() : orderBean.getOrderNo();
                jumpToRejectPage(orderNo, orderBean.getCustNo());
            }

            @Override
            public void onRejectProduct() {
                FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
                RejectProductFragment rejectProductFragment = new RejectProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gcOrderNo", orderBean.getGcOrderNo());
                bundle.putString("custNo", orderBean.getCustNo());
                rejectProductFragment.setArguments(bundle);
                mTransaction.add(rejectProductFragment, "rejectProductFragment");
                mTransaction.commitAllowingStateLoss();
            }
        });
        mTransaction.add(orderRejectDialogFragment, "orderRejectDialogFragment");
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * On becoming visible, the fragment reads the tab type and date range from
     * CenterOrderListActivity and reloads; an empty tab type falls back to "0", and any other host
     * activity would fail the cast.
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
     * The type is always stored, but only a visible fragment reloads; a hidden one reloads later
     * in onHiddenChanged with the activity's tab type.
     */
    @Override
    public void tabChanged(String type) {
        tabType = type;
        if (!hidden) {
            refresh = true;
            swipeToRefresh();
        }
    }

    @Override
    public void updateTab(String title, boolean isClick) {
        tabType = title;
        if (updateTitleListener != null) {
            updateTitleListener.updateTitle(title, isClick);
        }
    }

    /**
     * Reloads only for events whose page type is "0"; events for other page types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataItem(UpdataAduitEvent event) {
        if (event != null && TextUtils.equals(event.getPageType(), "0")) {
            swipeToRefresh();
        }
    }

    /**
     * 此处更新倒计时消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimeEvent(AuditMessageEvent event) {
        if (event != null && event.getOrderBean() != null
                && event.getTextView() != null) {
            if (event.isAdd()) {
                if (auditMap != null && handler != null) {
                    auditMap.put(event.getOrderBean(), event.getTextView());
                    if (!hasStart) {
                        hasStart = true;
                        handler.sendEmptyMessageDelayed(MESSAGE_OK, 1000);
                    }
                }
            } else {
                //从集合中移除终止掉定时任务的标签
                if (auditMap != null && !auditMap.isEmpty() && handler != null) {
                    Iterator<Map.Entry<OrderBean, TextView>> iterator = auditMap
                            .entrySet().iterator();
                    while (iterator != null && iterator.hasNext()) {
                        Map.Entry<OrderBean, TextView> entry = iterator.next();
                        if (TextUtils.equals(entry.getKey().getGcOrderNo(),
                                event.getOrderBean().getGcOrderNo())) {
                            iterator.remove();
                            break;
                        }
                    }
                    //如果集合为空，则清除消息
                    if (auditMap.isEmpty()) {
                        hasStart = false;
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        }
    }

    /**
     * Stores the chosen date range for the next query; only a visible fragment reloads at once.
     */
    @Override
    public void onConfirmClick(String time1, String time2, String info) {
        startTime = time1;
        endTime = time2;
        if (!hidden) {
            swipeToRefresh();
        }
    }
}
