/*
 * Searches audit orders by one keyword and lists the results with paging, detail navigation and
 * reject actions. The intent sets the search type and tab. goSearch() checks the text, stores it
 * as either orderNo or subCustAccount, and asks CenterPresenterImpl for page 1. The presenter's
 * callbacks (orderTotalPage, updateOrderAdapter, showNoOrderDataLy, stopLoadMore) then drive the
 * list and the empty layout, while load-more, EventBus refresh events and activity results reuse
 * the stored keyword. AuditMessageEvent add events put countdown TextViews into auditMap, and
 * TimeHandler ticks once a second to update or expire them until the map empties or the list is
 * rebuilt.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.OneButtonTwoMessageDialog;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.adapter.centerorder.OrderRejectDialogFragment;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.event.AuditMessageEvent;
import com.mivaro.proprietary.ui.centerorder.fragment.event.UpdataAduitEvent;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.reject.RejectProductFragment;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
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

/**
 * @description 审核订单 搜索页面
 */
public class SearchAuditOrderActivity extends BaseAppcompatActivity implements IOrderView,
        XRecyclerView.LoadingListener, CenterOrderListAdapter.OnItemClickListener {

    /**
     * Values of the searchOrderType intent extra; any value other than 1 behaves like
     * TYPE_ORDER_NO in initEdit() and goSearch().
     */
    private static final int TYPE_ORDER_NO = 0;
    private static final int TYPE_ORDER_ACCOUNT = 1;
    private ImageView backImg;
    private LinearLayoutManager layoutManager;
    private InputMethodManager imm;
    private TextView searchGoTv;
    private LinearLayout errorDataLlyty;
    private TextView loadErrorTv;
    private Button reloadBtn;
    private CenterOrderListAdapter mSearchReviewAdapter;
    private XRecyclerView searchReviewReyView;
    private RelativeLayout editLayout;
    private EditText searchEdt;
    private DelImgView delImgView;
    /**
     * Read once from the intent in processLogic(), so one screen only ever fills one of orderNo or
     * subCustAccount; the other stays null and is sent as null in every query.
     */
    private int searchType;
    private String tabType;
    private CenterPresenterImpl iOrderPresenter;
    private List<OrderBean> currentList;
    /**
     * 1-based page of the last request, compared with totalPage to decide the footer and whether
     * load-more fetches.
     */
    private int mCurrentPage;
    /**
     * Last accepted keyword, reused by load-more, refresh events and reloads.
     */
    private String inputWords, orderNo, subCustAccount;
    private String searchHintText;


    @Override
    protected void processLogic() {
        // initEdit() uses searchEdt, so findViewById() must already have run; auditMap is created
        // before TimeHandler because the handler keeps only a weak reference to this same map
        // instance.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        currentList = new ArrayList<>();
        mCurrentPage = 1;
        // Matched by unregister in onDestroy(); both @Subscribe methods are delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        auditMap = new ConcurrentHashMap<>();
        handler = new TimeHandler(auditMap);
        Intent intent = getIntent();
        searchType = intent.getIntExtra("searchOrderType", TYPE_ORDER_NO);
        tabType = intent.getStringExtra("tabType");
        initEdit();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_order_layout);
    }

    @Override
    protected void findViewById() {
        searchGoTv = (TextView) findViewById(R.id.search_right_tv);
        backImg = (ImageView) findViewById(R.id.cat_back_iv);
        searchEdt = (EditText) findViewById(R.id.search_edit);
        delImgView = (DelImgView) findViewById(R.id.title_clear_iv);
        editLayout = (RelativeLayout) findViewById(R.id.cat_edit_layout);
        editLayout.setBackgroundResource(R.drawable.search_cornor_bg);
        searchReviewReyView = (XRecyclerView) findViewById(R.id.orderSearchList_recyclerView);
        errorDataLlyty = (LinearLayout) findViewById(R.id.error_data_ly);
        errorDataLlyty.setVisibility(View.GONE);
        loadErrorTv = (TextView) findViewById(R.id.load_error_tv);
        reloadBtn = (Button) findViewById(R.id.reload_btn);
        layoutManager = new LinearLayoutManager(getMyContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchReviewReyView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off and load-more is on, so paging happens only through onLoadMore().
        searchReviewReyView.setPullRefreshEnabled(false);
        searchReviewReyView.setLoadingMoreEnabled(true);
    }

    /**
     * Type 1 allows only digits and every other type gets the emoji filter; assigning the filter
     * array replaces any filters set by the layout.
     */
    private void initEdit() {
        LimitSpecialClass lsc = new LimitSpecialClass();
        if (searchType == TYPE_ORDER_ACCOUNT) {
            searchHintText = getString(R.string.search_order_by_no_hint);
            searchEdt.setFilters(new InputFilter[]{lsc.getNumFilter()});//只能输入数字
        } else {
            searchHintText = getString(R.string.search_order_by_account_hint);
            searchEdt.setFilters(new InputFilter[]{lsc.getEmojiFilter()});//不能输入特殊符号
        }
        searchEdt.setHint(searchHintText);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard request waits 300 ms so the edit text can take focus once the window is
        // laid out; the imm check covers a null service lookup.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    searchEdt.requestFocus();
                    imm.showSoftInput(searchEdt, 0);
                }
            }
        }, 300);
    }


    @Override
    protected void setListener() {
        backImg.setOnClickListener(this);
        searchGoTv.setOnClickListener(this);
        delImgView.setOperEditText(searchEdt);
        searchReviewReyView.setLoadingListener(this);
        searchGoTv.setOnClickListener(this);
        // Only the IME search action is consumed; other actions return false so default handling
        // still runs. Unlike the search button, this path checks the network first and hides the
        // keyboard.
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                        ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                        return true;
                    }
                    //隐藏输入法
                    CommonUtils.hideImm(SearchAuditOrderActivity.this);
                    goSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.cat_back_iv:// 返回键
                finish();
                break;
            case R.id.order_backtop:
                searchReviewReyView.scrollToPosition(0);
                break;
            case R.id.search_right_tv:
                // No network check on this path; queryOrderSearchData() shows the no-data layout
                // when offline.
                goSearch();
                searchEdt.clearFocus();
                break;
            default:
                break;
        }

    }

    /**
     * Example: for type 1, input "12345" has length 5, below 10, so a toast shows and nothing is
     * sent; a 15-digit value passes and becomes orderNo. Type 0 accepts 1 to 50 trimmed characters
     * as subCustAccount.
     */
    private void goSearch() {
        // The page is reset even if validation later rejects the input.
        mCurrentPage = 1;
        inputWords = searchEdt.getText().toString().trim();
        if (TextUtils.isEmpty(inputWords)) {
            ToastUtils.show(getMyContext(), R.string.input_search_key);
            return;
        }
        if (searchType == TYPE_ORDER_ACCOUNT) {
            if (inputWords.length() < 10 || inputWords.length() > 20) {
                ToastUtils.show(getMyContext(), R.string.search_num_tip);
                return;
            }
            orderNo = inputWords;
        } else {
            if (inputWords.length() > 50) {
                ToastUtils.show(getMyContext(), R.string.search_account_tip);
                return;
            }
            subCustAccount = inputWords;
        }
        // Tells the presenter to replace rather than append the list for this new search.
        iOrderPresenter.setClearOld(true);
        queryOrderSearchData(mCurrentPage, orderNo, subCustAccount);
    }

    @Override
    public void queryOrderDataByPage(int pageNum) {

    }

    @Override
    public void refreshFinished(Boolean isFinished) {

    }

    @Override
    public void sendCountValue(int totalNum) {
    }

    @Override
    public void jumpToOrderDetail(OrderBean order, String state, boolean isOrderAll) {
        // Uses request code 100, but onActivityResult() branches on resultCode, not requestCode.
        boolean isConnected = iOrderPresenter.hasNetConnected();
        if (isConnected) {
            Intent orderDetailIntent = new Intent(this, OrderDetailAuditActivity.class);
            orderDetailIntent.putExtra("extra_order_no", order.getGcOrderNo());
            orderDetailIntent.putExtra("extra_order_abandoned",order.getAbandoned());
            orderDetailIntent.putExtra("pageType", state);
            orderDetailIntent.putExtra("extra_order_next_audit_status",order.getNextAuditStatus());
            startActivityForResult(orderDetailIntent, 100);
        } else {
            showPromotDialog(getString(R.string.network_exception));
        }
    }

    @Override
    public XRecyclerView orderListView() {
        return searchReviewReyView;
    }

    @Override
    public void refreshGone() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showTotalPayStatus(boolean isShow) {

    }

    @Override
    public void updateTab(String title, boolean isNotify) {

    }

    /**
     * 刷新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataItem(UpdataAduitEvent updataAduitEvent) {
        // Only page type "0" reloads, re-querying page 1 with the stored keyword and replacing the
        // list; before any search both keywords are null.
        if (updataAduitEvent != null && TextUtils.equals(updataAduitEvent.getPageType(), "0")) {
            mCurrentPage = 1;
            iOrderPresenter.setClearOld(true);
            queryOrderSearchData(mCurrentPage, orderNo, subCustAccount);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local shadows the orderNo field and is null when no data returns, in which case
        // updateOrderListAdapter receives null.
        String orderNo = null;
        if (data != null) {
            orderNo = data.getStringExtra("extra_order_no");
        }
        // 驳回订单后,刷新列表
        if (resultCode == 100) {
            // Result codes 100 and 101 are handled the same way, with update kind 1;
            // showTotalPayStatus() does nothing in this screen.
            iOrderPresenter.updateOrderListAdapter(orderNo, 1);
            showTotalPayStatus(false);
        } else if (resultCode == 101) {
            //审核订单
            iOrderPresenter.updateOrderListAdapter(orderNo, 1);
            showTotalPayStatus(false);
        } else if (resultCode == RESULT_OK && data != null) {
            showTotalPayStatus(false);
            OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
            //刷新条目
            if (orderBean != null) {
                String gcOrderNo = orderBean.getGcOrderNo();
                getOrderAdapter().refreshOrderList(gcOrderNo, "");
            } else if (!TextUtils.isEmpty(orderNo)) {
                iOrderPresenter.updateOrderListAdapter(orderNo, 6);
            }
        }

    }

    @Override
    public void updateOrderAdapter(List<OrderBean> orderList) {
        // Called for each result page; currentList holds the list supplied by the presenter, not a
        // copy made here.
        currentList = orderList;
        errorDataLlyty.setVisibility(View.GONE);
        searchReviewReyView.setVisibility(View.VISIBLE);
        // Stops the countdown and drops all tracked rows because the rows are about to rebind;
        // hasStart is reset so the next add event restarts ticking.
        if (handler != null) {
            hasStart = false;
            handler.removeCallbacksAndMessages(null);
        }
        if (auditMap != null) {
            auditMap.clear();
        }
        if (mSearchReviewAdapter == null) {
            mSearchReviewAdapter = new CenterOrderListAdapter(this);
            // The footer is shown only on the last page of a type 0 search and is turned off on
            // any other page.
            mSearchReviewAdapter.setAddFooter(totalPage == mCurrentPage && searchType == TYPE_ORDER_NO);
            mSearchReviewAdapter.setOnItemClickListener(this);
            mSearchReviewAdapter.setmOrderBeanList(currentList);
            searchReviewReyView.setAdapter(mSearchReviewAdapter);
        } else {
            // Example: totalPage 3, mCurrentPage 3 and type 0 give a footer; on page 2, or for
            // type 1, it is off.
            mSearchReviewAdapter.setAddFooter(totalPage == mCurrentPage && searchType == TYPE_ORDER_NO);
            mSearchReviewAdapter.setmOrderBeanList(currentList);
            mSearchReviewAdapter.notifyDataSetChanged();
        }
        // The presenter and page type "5" are applied on every call, whether the adapter is new or
        // reused.
        mSearchReviewAdapter.setiCenterPresenter(iOrderPresenter);
        mSearchReviewAdapter.setPageType("5");
    }

    @Override
    public void showNoOrderDataLy(String errorMessage, boolean isError) {
        // 列表为空
        reloadBtn.setVisibility(View.GONE);
        // Both parameters are ignored, so offline and empty results show the same no-data text
        // with no reload button; clearing currentList and handing it back to the adapter empties
        // the rows and removes the footer.
        errorDataLlyty.setVisibility(View.VISIBLE);
        loadErrorTv.setText(getString(R.string.search_order_no_data));
        if (mSearchReviewAdapter != null && currentList != null) {
            currentList.clear();
            mSearchReviewAdapter.setmOrderBeanList(currentList);
            mSearchReviewAdapter.setAddFooter(false);
            mSearchReviewAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onLoadMore() {
        //设置上拉加载时长最大阈值
        searchReviewReyView.timeoutChecktor(true);
        // Example: totalPage 3 and mCurrentPage 2 becomes 3, so page 3 is appended; at 3 it
        // becomes 4, 3 >= 4 fails and loading just stops, leaving mCurrentPage at 4. totalPage is
        // 0 until reported, so nothing loads before that.
        if (NetworkUtil.isNetworkConnected(this)) {
            if (mSearchReviewAdapter != null) {
                mCurrentPage++;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    // Appends to the existing rows, the opposite of goSearch().
                    iOrderPresenter.setClearOld(false);
                    queryOrderSearchData(mCurrentPage, orderNo, subCustAccount);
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
        searchReviewReyView.refreshComplete();
    }

    /**
     * mCurrentPage moves only when a request is actually sent; offline it keeps its value and the
     * no-data layout is shown instead.
     */
    public void queryOrderSearchData(int pageNum, String orderNo,
                                     String subCustAccount) {
        if (NetworkUtil.isNetworkConnected(this)) {
            mCurrentPage = pageNum;
            iOrderPresenter.queryAduitOrderList(pageNum, tabType, orderNo, subCustAccount);
        } else {
            showNoOrderDataLy(getString(R.string.network_message), true);
        }
    }

    @Override
    public void stopLoadMore() {
        searchReviewReyView.loadMoreComplete();
    }

    /**
     * Presenter callback that caches the page count read by updateOrderAdapter() and onLoadMore(),
     * returning it unchanged.
     */
    @Override
    public int orderTotalPage(int pageno) {
        totalPage = pageno;
        return pageno;
    }

    /**
     * 0 until the first orderTotalPage() call.
     */
    private int totalPage;

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void jumpToUploadDetail(Intent orderIntent) {
        startActivityForResult(orderIntent, 1);
    }

    @Override
    public void scrollPosition(int mPostion) {
        searchReviewReyView.scrollToPosition(mPostion);
        // An offset of 0 puts the item at the top edge, which scrollToPosition alone does not
        // ensure.
        layoutManager.scrollToPositionWithOffset(mPostion, 0);
    }

    @Override
    public void showShareDialog(String orderNo) {
        // Nothing to do
    }

    /**
     * Rejecting the whole order opens RejectReasonActivity with gcOrderNo, or orderNo when
     * gcOrderNo is empty; rejecting products adds RejectProductFragment with gcOrderNo and custNo.
     * commitAllowingStateLoss avoids an IllegalStateException after state is saved, at the cost of
     * losing that transaction on restore.
     */
    @Override
    public void rejectProductOrder(final OrderBean mOrderBean) {
        //点击弹框选择驳回
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        OrderRejectDialogFragment dialogFragment = new OrderRejectDialogFragment();
        dialogFragment.setRejectOrderListener(new OrderRejectDialogFragment.RejectOrderListener() {
            @Override
            public void onOrderReject() {
                //打开订单驳回页面
                jumpToRejectPage(!TextUtils.isEmpty(mOrderBean.getGcOrderNo()) ? mOrderBean.getGcOrderNo()
                        : mOrderBean.getOrderNo(), mOrderBean.getCustNo());
            }

            @Override
            public void onRejectProduct() {
                //驳回商品
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                RejectProductFragment fragment = new RejectProductFragment();
                Bundle args = new Bundle();
                args.putString("gcOrderNo", mOrderBean.getGcOrderNo());
                args.putString("custNo", mOrderBean.getCustNo());
                fragment.setArguments(args);
                transaction.add(fragment, "rejectProductFragment");
                transaction.commitAllowingStateLoss();
            }
        });
        transaction.add(dialogFragment, "orderRejectDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return mSearchReviewAdapter;
    }

    @Override
    public void showPromotDialog(String mismations) {
        DialogManager.showOneButtonAlertMessageDialog(this, mismations, R.string.dialog_btn_for_know, null);
    }

    @Override
    public void showProgress(String message, boolean isShow) {
        showProgressDialog(message, isShow);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void jumpToRejectPage(String orderNo, String custAccount) {
        // A comma-separated list marks a batch: "A,B" splits into 2 parts and sets batch, while
        // "A" or "A," gives 1 part because split drops trailing empty strings.
        Intent intent = new Intent(this, RejectReasonActivity.class);
        if (!TextUtils.isEmpty(orderNo)) {
            if (orderNo.trim().split(",").length > 1) {
                intent.putExtra("batch", true);
            }
        }
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", custAccount);
        startActivityForResult(intent, 100);
    }

    @Override
    public void jumpToReviewPage(String orderNo, String custAccount) {
        // Same batch rule as jumpToRejectPage(), with request code 101.
        Intent intent = new Intent(this, ReviewRemarkActivity.class);
        if (!TextUtils.isEmpty(orderNo)) {
            if (orderNo.trim().split(",").length > 1) {
                intent.putExtra("batch", true);
            }
        }
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", custAccount);
        startActivityForResult(intent, 101);
    }

    @Override
    public void jumpToRemitSuccessPage(Intent ruIntent) {

    }

    /**
     * what value of the one-second countdown tick message.
     */
    private static final int MESSAGE_OK = 200;
    /**
     * Rows with a running countdown, keyed by OrderBean; a concurrent map so TimeHandler can keep
     * iterating while expiry events remove entries.
     */
    private ConcurrentHashMap<OrderBean, TextView> auditMap;
    private TimeHandler handler;
    /**
     * True while a tick chain is scheduled, so repeated add events start at most one chain.
     */
    private boolean hasStart;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimeEvent(AuditMessageEvent event) {
        // Add events store the row and start ticking only if no chain runs; removeMessages first
        // drops any pending tick so just one chain exists.
        if (event != null && event.getOrderBean() != null && event.getTextView() != null) {
            if (event.isAdd()) {
                if (auditMap != null && handler != null) {
                    auditMap.put(event.getOrderBean(), event.getTextView());
                    if (!hasStart) {
                        hasStart = true;
                        handler.removeMessages(MESSAGE_OK);
                        handler.sendEmptyMessageDelayed(MESSAGE_OK, 1000);
                    }
                }
            } else {
                //移出handler
                if (auditMap != null && !auditMap.isEmpty() && handler != null) {
                    // Matches by gcOrderNo rather than by OrderBean identity and removes at most
                    // the first match; TextUtils.equals treats two nulls as equal.
                    Iterator<Map.Entry<OrderBean, TextView>> iter = auditMap.entrySet().iterator();
                    while (iter != null && iter.hasNext()) {
                        Map.Entry<OrderBean, TextView> next = iter.next();
                        if (TextUtils.equals(next.getKey().getGcOrderNo(), event.getOrderBean().getGcOrderNo())) {
                            //从集合中移出
                            iter.remove();
                            break;
                        }
                    }
                    // Once no rows remain, hasStart is cleared and pending ticks are dropped so
                    // the next add restarts the timer.
                    if (auditMap.isEmpty()) {
                        hasStart = false;
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        }
    }


    /**
     * Static, so it holds no reference to the activity, and reads the map through a WeakReference.
     * It runs on the looper of the thread that built it in processLogic(), and each MESSAGE_OK
     * tick updates every tracked row before queuing the next one.
     */
    private static class TimeHandler extends Handler {
        private WeakReference<Map<OrderBean, TextView>> reference;
        private Set<Map.Entry<OrderBean, TextView>> entrySet;

        public TimeHandler(Map<OrderBean, TextView> auditMap) {
            reference = new WeakReference<>(auditMap);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_OK) {
                // The entry set is a live view of the map, so rows added or removed between ticks
                // show up on the next pass.
                if (reference != null && reference.get() != null && reference.get().size() > 0) {
                    entrySet = reference.get().entrySet();
                    if (entrySet != null && !entrySet.isEmpty()) {
                        for (Map.Entry<OrderBean, TextView> entry : entrySet) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                //当前时间和过期时间比较
                                long betweenTime = DateUtils.getBetweenTime(entry.getKey().getExpireTime());
                                // A positive remaining time shows the formatted countdown; zero or
                                // less expires the row.
                                if (betweenTime > 0) {
                                    entry.getValue().setVisibility(View.VISIBLE);
                                    entry.getValue().setText(DateUtils.formateLastTime(betweenTime));
                                } else {
                                    //超时处理,移出计时
                                    AuditMessageEvent auditMessageEvent = new AuditMessageEvent();
                                    auditMessageEvent.setAdd(false);
                                    auditMessageEvent.setOrderBean(entry.getKey());
                                    auditMessageEvent.setTextView(entry.getValue());
                                    // When posted on the main thread, EventBus calls the MAIN-mode
                                    // subscriber directly, so updateTimeEvent() removes this entry
                                    // while the loop is still iterating; the ConcurrentHashMap
                                    // iterator allows that without
                                    // ConcurrentModificationException.
                                    EventBus.getDefault().post(auditMessageEvent);
                                    // Expired rows either show the unlock text with drawables
                                    // cleared, or are hidden, depending on isCheckBtnIsShow().
                                    if (entry.getKey().isCheckBtnIsShow()){
                                        entry.getValue().setVisibility(View.VISIBLE);
                                        entry.getValue().setCompoundDrawables(null, null, null,  null);
                                        entry.getValue().setText(BaseApplication.getInstance().getString(R.string.kucun_jiesuo));
                                    }else {
                                        entry.getValue().setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
                // Queued again on every MESSAGE_OK, even when the map is empty or has been
                // collected.
                sendEmptyMessageDelayed(MESSAGE_OK, 1000);
            }
        }
    }

    @Override
    public void onClick(View view, int position, boolean isClick) {
        // Only the two state text views react, showing the audit-failure dialog and recording a
        // click event; position and isClick are unused.
        switch (view.getId()) {
            case R.id.order_adapter_state_tv:
            case R.id.order_more_adapter_state_tv:
                FragmentTransaction mTransactionOne = getSupportFragmentManager().beginTransaction();
                OneButtonTwoMessageDialog fragmentOne = new OneButtonTwoMessageDialog();
                Bundle argsOne = new Bundle();
                argsOne.putString("dialogTile", getString(R.string.audit_failure));
                argsOne.putString("dialogMessage", getString(R.string.audit_failed_message));
                fragmentOne.setArguments(argsOne);
                mTransactionOne.add(fragmentOne, "oneButtonTwoMessageDialog");
                mTransactionOne.commitAllowingStateLoss();
                //点击审核失败埋点
                CommonUtils.setComClick("038","shddlb","sxts");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops load-more timeout checks, event delivery and pending ticks before the presenter
        // and adapter are recycled, and calls super last.
        if (searchReviewReyView != null) {
            //取消上拉加载超时检查
            searchReviewReyView.cancelTimeoutChecktor();
        }
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (mSearchReviewAdapter != null) {
            mSearchReviewAdapter.recycle();
        }
        super.onDestroy();
    }
}
