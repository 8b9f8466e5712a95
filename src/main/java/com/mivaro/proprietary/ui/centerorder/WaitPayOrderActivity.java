/*
 * Shows a paged list of orders of one status and lets the user pay for several of them together.
 * processLogic takes the status from the "extra_order_id" extra, falling back to "2" when there
 * are no extras. It builds the adapter on an empty list and asks the presenter for page 1. The
 * presenter calls back through the IOrderView methods: updateOrderAdapter to fill the list,
 * orderTotalPage to store the page count, showNoOrderDataLy for errors, and stopRefresh and
 * stopLoadMore. Pull-to-refresh, the reload button, an "update_order_detail" local broadcast and
 * result code 200 all reset to page 1. Load-more moves forward one page at a time until it reaches
 * totalPage.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterPresenter;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待支付订单页
 */
public class WaitPayOrderActivity extends BaseAppcompatActivity implements IOrderView, XRecyclerView.LoadingListener {

    protected ICenterPresenter iOrderPresenter;
    // 待付款订单列表
    private XRecyclerView mWaitPayRecView;
    // 回到顶部
    protected ImageView mOrderBacktop;
    // 总合并支付按钮
    private TextView mOrderPayBtn;
    protected TextView loadErrorTv;
    // 合并支付LY
    private LinearLayout mWaitPayOrderLy;
    protected LinearLayout loadErrorLy;
    private LinearLayout centerOrderHeadLy, orderWaitAuditAllCheckLayout;
    protected Button reloadBtn;
    /**
     * Set only by onRefresh and cleared in refreshFinished, so refreshStatus(true) runs once for
     * each pull-to-refresh that reloads page 1.
     */
    private boolean refresh;
    // 当前页
    protected int mCurrentPage = 0;
    // 总页数
    protected int totalPage = 0;
    //数据适配器
    private CenterOrderListAdapter mWaitPayAdapter;
    //待支付集合
    private List<OrderBean> mWaitPayList;

    private LocalBroadcastManager manager;
    /**
     * Either taken from the "extra_order_id" extra or defaulted to "2". "10" and "2" pick
     * different titles and pay actions, and the value is parsed as an integer for each query.
     */
    private String orderStatus;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_wait_pay_order_list));
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mWaitPayList = new ArrayList<OrderBean>();
        // Paging is 1-based; the field starts at 0 only until this line runs.
        mCurrentPage = 1;
        // Must run before the adapter calls below, because this call is what creates
        // mWaitPayAdapter. It also depends on findViewById having already bound loadErrorLy and
        // the recycler view.
        updateOrderAdapter((ArrayList<OrderBean>) mWaitPayList);
        mWaitPayAdapter.setiCenterPresenter(iOrderPresenter);
        mWaitPayAdapter.setPageType("3");
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            orderStatus = intent.getStringExtra("extra_order_id");
            String clickNo = intent.getStringExtra("clickNo");
            if (!TextUtils.isEmpty(clickNo)) {
                CommonUtils.setCustomEvent(this, clickNo);
            }
        } else {
            orderStatus = "2";
        }

        // Status "10" gets the corporate-payment title and no broadcast receiver. manager then
        // stays null, which is why onDestroy checks it before unregistering.
        if ("10".equals(orderStatus)) {
            mHeadTitleTextV.setText(getString(R.string.corporate_payment_title));
        } else {
            mHeadTitleTextV.setText(getString(R.string.wait_pay_title));
            manager = LocalBroadcastManager.getInstance(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("update_order_detail");
            manager.registerReceiver(receiver, filter);
        }
        queryOrderDataByPage(mCurrentPage);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.fragment_waitpay_list);
    }

    @Override
    protected void findViewById() {
        orderWaitAuditAllCheckLayout = (LinearLayout) findViewById(R.id.order_wait_audit_allCheckLayout);
        orderWaitAuditAllCheckLayout.setVisibility(View.INVISIBLE);
        mWaitPayRecView = (XRecyclerView) findViewById(R.id.center_order_pay_list);
        centerOrderHeadLy = (LinearLayout) findViewById(R.id.center_order_head_ly);
        centerOrderHeadLy.setVisibility(View.VISIBLE);
        // 加载错误页加入列表头部
        View util_loaderror_layout = LayoutInflater.from(this).inflate(
                R.layout.layout_load_error, null);
        loadErrorTv = (TextView) util_loaderror_layout.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) util_loaderror_layout.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) util_loaderror_layout.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.VISIBLE);
        mWaitPayRecView.addHeaderView(util_loaderror_layout);
        mOrderBacktop = (ImageView) findViewById(R.id.order_backtop);
        mWaitPayOrderLy = (LinearLayout) findViewById(R.id.waitpay_order_ly);
        mOrderPayBtn = (TextView) findViewById(R.id.order_pay_btn);
        mOrderPayBtn.setText(R.string.order_total_pay);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitPayRecView.setLayoutManager(linearLayoutManager);
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mRightTextV = (TextView) findViewById(R.id.headRightTv);
        mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mOrderPayBtn.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // 回到顶部
            case R.id.order_backtop:
                mWaitPayRecView.scrollToPosition(0);
                mOrderBacktop.setVisibility(View.GONE);
                break;
            //总合并支付
            case R.id.order_pay_btn: {
                // The presenter returns a map whose "selectOrder" entry holds the chosen order
                // numbers; the third argument is true only when the status is "2".
                HashMap<String, String> result = iOrderPresenter.getSelectBatchOrderNo(
                        mWaitPayAdapter.getmOrderBeanList(), "2".equals(orderStatus), true);

                String selectOrder = result.get("selectOrder");
                String selectOrderPrice = result.get("selectOrderPrice");
                // With no order selected, nothing is requested and no custom event is logged.
                if(!TextUtils.isEmpty(selectOrder) && selectOrder.length() > 0){
                    if ("10".equals(orderStatus)) {
                        // For status "10", a "selectOrderPrice" of "1" opens the remit screen with
                        // the "wait" marker; any other value shows the remit dialog instead.
                        if ("1".equals(selectOrderPrice)){
                            iOrderPresenter.showRemitActivity(this, selectOrder, "wait");
                        }else{
                            iOrderPresenter.showRemitDialog(this, selectOrder);
                        }
                    } else if ("2".equals(orderStatus)) {
                        iOrderPresenter.requestBatchPayInfoWay(selectOrder);
                    }
                    // Logged for any non-empty selection, even when the status is neither "10" nor
                    // "2" and no pay action ran.
                    CommonUtils.setCustomEvent(this, "212005005");
                }
                break;
            }
            case R.id.reload_btn:
                swipeToRefresh();
                break;
            case R.id.backImageButton:
                // Result 100 is the same one onKeyDown sets, so the calling screen gets the same
                // result from the header back button and from the hardware back key.
                setResult(100);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        mWaitPayRecView.setPullRefreshEnabled(true);
        mWaitPayRecView.setLoadingListener(this);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
        mOrderPayBtn.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    public void queryOrderDataByPage(int pageNum) {
        // mCurrentPage changes only when a request is actually sent. Offline, the error header is
        // shown with its reload button and the page number stays as it was.
        if (NetworkUtil.isNetworkConnected(getMyContext())) {
            mCurrentPage = pageNum;
            iOrderPresenter.queryOrderList(pageNum, Integer.valueOf(orderStatus));
        } else {
            showNoOrderDataLy(getString(R.string.network_message), true);
        }
    }

    @Override
    public void jumpToOrderDetail(OrderBean order, String backPageType, boolean isFromHiatory) {
        if (iOrderPresenter.hasNetConnected()) {
            Intent intent = new Intent(getMyContext(), OrderDetailBuyActivity.class);
            intent.putExtra("extra_order_no", order.getGcOrderNo());
            intent.putExtra("pageType", backPageType);
            // Request code 100; onActivityResult does not check request codes and reacts only to
            // the result code and the returned "orderBean".
            startActivityForResult(intent, 100);
        } else {
            showPromotDialog(getMyContext().getString(R.string.network_exception));
        }
    }

    @Override
    public XRecyclerView orderListView() {
        return mWaitPayRecView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A RESULT_OK with an OrderBean refreshes just that order in the adapter, while result
            // code 200 reloads the whole list from page 1. Exceptions, such as from a null data
            // Intent, are printed and ignored.
            if (resultCode == RESULT_OK && data.getSerializableExtra("orderBean") instanceof OrderBean) {
                OrderBean bean = (OrderBean) data.getSerializableExtra("orderBean");
                String orderNo = bean.getGcOrderNo();
                getOrderAdapter().refreshOrderList(orderNo, "");
            }
            if (resultCode == 200) {
                swipeToRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateOrderAdapter(List<OrderBean> mOrderList) {
        // 隐藏订单页网络错误状态
        loadErrorLy.setVisibility(View.GONE);
        mWaitPayRecView.setVisibility(View.VISIBLE);
        // The size is taken from the argument, but the first call binds the adapter to the field
        // mWaitPayList. From processLogic both are the same empty list, so listSize is 0 and the
        // bottom bar starts hidden.
        int listSize = mOrderList.size();
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new CenterOrderListAdapter(this);
            mWaitPayAdapter.setmOrderBeanList(mWaitPayList);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.setmOrderBeanList(mOrderList);
            mWaitPayAdapter.notifyDataSetChanged();
        }
        showBottomTotalPay(listSize);
    }

    /*
     * 显示全选支付部分
     */
    private void showBottomTotalPay(int listSize) {
        String userType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "");
        // The merge-pay bar appears only when there are at least two orders and the stored user
        // type is "0". For example, one order or a user type of "1" hides it and turns off the row
        // checkboxes.
        if (listSize > 1 && !TextUtils.isEmpty(userType) && "0".equals(userType)) {
            // The pay button's enabled state follows the presenter's check of the current
            // selection on mWaitPayList, using page type 3.
            boolean isSelected = iOrderPresenter.hasTotalPaySelect(mWaitPayList, 3);
            mWaitPayOrderLy.setVisibility(View.VISIBLE);
            mWaitPayAdapter.setSelectCheckBoxShow(true);
            showTotalPayStatus(isSelected);
        } else {
            mWaitPayOrderLy.setVisibility(View.GONE);
            mWaitPayAdapter.setSelectCheckBoxShow(false);
        }
    }

    @Override
    public int orderTotalPage(int totalPage) {
        // Stored so that onLoadMore can stop once mCurrentPage would go past this count.
        this.totalPage = totalPage;
        return totalPage;
    }

    @Override
    public void jumpToUploadDetail(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void jumpToReviewPage(String orderid, String pageType) {

    }

    @Override
    public void jumpToRemitSuccessPage(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void jumpToRejectPage(String orderid, String pageType) {

    }

    @Override
    public void rejectProductOrder(OrderBean orderBean) {

    }

    @Override
    public void showTotalPayStatus(boolean flag) {
        mOrderPayBtn.setEnabled(flag);
    }

    @Override
    public void showShareDialog(String shareContent) {

    }

    @Override
    public void showNoOrderDataLy(String promotStr, boolean showReload) {
        if (showReload) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(promotStr);
        // Clears the shared list in place, so the adapter empties and showBottomTotalPay(0) hides
        // the merge-pay bar. Before the adapter exists, only the error header is updated.
        if (mWaitPayAdapter != null && mWaitPayList != null) {
            mWaitPayList.clear();
            mWaitPayAdapter.setmOrderBeanList(mWaitPayList);
            mWaitPayAdapter.notifyDataSetChanged();
            showBottomTotalPay(mWaitPayList.size());
        }
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
    }

    @Override
    public void refreshFinished(Boolean needFresh) {
        // needFresh is not read; only a pending pull-to-refresh on page 1 finishes the refresh
        // state.
        if (refresh && mCurrentPage == 1) {
            refreshStatus(true);
            refresh = false;
        }
    }

    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return mWaitPayAdapter;
    }

    @Override
    public void showPromotDialog(String promotStr) {
        DialogManager.showOneButtonAlertMessageDialog(getMyContext(), promotStr, R.string.dialog_btn_for_know, null);
    }

    @Override
    public void sendCountValue(int mTotal) {

    }

    @Override
    public void scrollPosition(int mPosition) {

    }

    @Override
    public void updateTab(String countNum, boolean isUpdate) {

    }

    @Override
    public void onRefresh() {
        refresh = true;
        mWaitPayRecView.timeoutChecktor(false);
        // The pay button stays disabled until showTotalPayStatus enables it again after new data
        // arrives.
        mOrderPayBtn.setEnabled(false);
        swipeToRefresh();
    }

    /*
     * 刷新
     */
    private void swipeToRefresh() {
        // 刷新，清空老数据，显示第一页新数据
        mCurrentPage = 1;
        // Page 1 is queried first, and only after that does the presenter get setClearOld(true);
        // onLoadMore sets it to false for later pages.
        mOrderBacktop.setVisibility(View.GONE);
        queryOrderDataByPage(mCurrentPage);
        iOrderPresenter.setClearOld(true);
    }

    @Override
    public void onLoadMore() {
        mWaitPayRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(this)) {
            if (mWaitPayAdapter != null) {
                // The page is raised before the check and kept even when loading stops. For
                // example, with totalPage 3: page 1 becomes 2 and page 2 is fetched, while page 3
                // becomes 4 and load-more just ends. Offline, the page is not raised.
                mCurrentPage++;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    iOrderPresenter.setClearOld(false);
                    queryOrderDataByPage(mCurrentPage);
                } else
                    stopLoadMore();
            }
        } else {
            stopLoadMore();
        }
    }

    @Override
    public void showProgress(String content, boolean cancelable) {
        showProgressDialog(content,cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void stopRefresh() {
        if (mWaitPayRecView != null) {
            mWaitPayRecView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        mWaitPayRecView.loadMoreComplete();
    }

    /**
     * 订单更新广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only when the status is not "10"; any "update_order_detail" broadcast
            // reloads from page 1.
            if ("update_order_detail".equals(intent.getAction())) {
                swipeToRefresh();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Timers, presenter messages, adapter resources and the receiver are released before
        // super.onDestroy(); each step is null-checked because some of them are never created for
        // some statuses.
        if (mWaitPayRecView != null) {
            mWaitPayRecView.cancelTimeoutChecktor();
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (mWaitPayAdapter != null) {
            mWaitPayAdapter.recycle();
        }
        if (manager != null) {
            manager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with result 100, the same as the header back button, and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
