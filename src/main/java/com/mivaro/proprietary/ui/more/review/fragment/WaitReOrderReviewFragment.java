/*
 * Lists orders awaiting review for a date range and a comma-separated set of customer numbers,
 * paging through results from ReviewPresenter in an XRecyclerView. Customer numbers are split into
 * batches of 100, and queryOrder sends one batch and one page at a time. The presenter answers
 * through the IReviewView callbacks, mainly showOrderList, showNoOrderDataLy and loadMoreFinished.
 * Those callbacks share mCurrentPage and curBatch with the load-more, refresh and filter-change
 * entry points, and swipeToRefresh resets both to 1. The filters come from the fragment arguments,
 * from a ConfirmClickEvent, or from the hosting OrderReviewActivity when the fragment is shown
 * again.
 */
package com.mivaro.proprietary.ui.more.review.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.more.ReviewBean;
import com.mivaro.proprietary.common.model.orderdetail.OrderDetailBtn;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.more.OrderReviewListAdapter;
import com.mivaro.proprietary.ui.adapter.orderlist.ClickEventListener;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.more.presenter.ReviewPresenter;
import com.mivaro.proprietary.ui.more.review.ConfirmClickEvent;
import com.mivaro.proprietary.ui.more.review.IReviewView;
import com.mivaro.proprietary.ui.more.review.OrderReviewActivity;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 等待审核
 */
public class WaitReOrderReviewFragment extends BaseFragment implements IReviewView, XRecyclerView.LoadingListener,ClickEventListener {

    private XRecyclerView mWaitPayRecView;
    protected ImageView mOrderBacktop;
    private OrderReviewListAdapter mWaitPayAdapter;
    private View mPayView;
    /**
     * Rows handed to the adapter; showOrderList replaces this reference with the presenter's list
     * rather than appending to it.
     */
    private List<ReviewBean> mWaitReviewList ;
    private ReviewPresenter reviewPresenter;
    /**
     * 1-based page sent to the presenter; loadMoreFinished sets it to 0 so that the next
     * onLoadMore increment lands on page 1 of the following batch.
     */
    protected int mCurrentPage = 0;
    protected int totalPage = 0;
    /** 加载错误提示 **/
    protected TextView loadErrorTv;
    /** 重新加载 **/
    protected Button reloadBtn;
    protected LinearLayout loadErrorLy;
    /**
     * Set in onAttach and cleared in onDetach, so inflating views and checking the network only
     * work while the fragment is attached.
     */
    private Context context;
    /**
     * custNos holds comma-separated customer numbers, which are sliced into batches of 100 when
     * querying.
     */
    private String startTime,endTime,custNos;
    /**
     * hidden mirrors onHiddenChanged and decides whether onConfirmClick queries at once.
     */
    private boolean refresh,hidden;
    private LocalBroadcastManager manager;
    /**
     * Both counters are 1-based; totalBatch stays 0 until setTotalBatch sees a non-empty custNos.
     */
    private int totalBatch, curBatch = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    protected void processLogic() {
        // The presenter must exist before queryOrder runs, because every query goes through it.
        reviewPresenter = new ReviewPresenter(getMyContext(), this);
        mWaitReviewList = new ArrayList<>();
        mCurrentPage = 1;
        if (getArguments()!=null){
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
            custNos = getArguments().getString("custNos");
        }
        // All three filters are needed; if any is empty, a toast is shown and no request is made.
        if (!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)&&!TextUtils.isEmpty(custNos)){
            // The batch count must be known before queryOrder slices custNos.
            setTotalBatch();
            queryOrder(mCurrentPage, curBatch);
        } else {
            ToastUtils.show(getActivity(),R.string.order_review_user);
        }
    }

    @Override
    protected View loadViewLayout() {
        mPayView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mPayView;
    }

    @Override
    protected void findViewById(View view) {
        mWaitPayRecView = (XRecyclerView) view.findViewById(R.id.center_order_list);
        // The error layout is added as a list header, so it scrolls with the rows; it stays hidden
        // until showNoOrderDataLy reveals it.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) headerView.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) headerView.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) headerView.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mWaitPayRecView.addHeaderView(headerView);
        mOrderBacktop = (ImageView) view.findViewById(R.id.order_backtop);
        LinearLayoutManager ll = new LinearLayoutManager(context);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitPayRecView.setLayoutManager(ll);
    }

    @Override
    protected void setListener() {
        mWaitPayRecView.setPullRefreshEnabled(true);
        mWaitPayRecView.setLoadingListener(this);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // 重新加载
            case R.id.reload_btn:
                // Reloading restarts from page 1 of batch 1.
                swipeToRefresh();
                break;
            case R.id.order_backtop:// 返回顶部
                mWaitPayRecView.scrollToPosition(0);
                mOrderBacktop.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public int getCurrentBatch() {
        return curBatch;
    }

    @Override
    public void loadMoreFinished() {
        // While batches remain, this moves to the next batch and sets the page to 0, so the
        // following onLoadMore asks for page 1. On the last batch, load-more is switched off and
        // the no-more footer is shown.
        if (curBatch < totalBatch) {
            curBatch++;
            mCurrentPage = 0;
        } else {
            mWaitPayRecView.setLoadingMoreEnabled(false);
            mWaitPayRecView.setNoMore(true);
        }
    }

    @Override
    public void showNoOrderDataLy(String text, boolean btnVisible) {
        // An empty result for a batch that is not the last is never displayed; the next batch is
        // queried from page 1 instead. Example: with totalBatch 3 and batch 1 empty, batch 2 is
        // requested at once. With no network, each call advances one batch until the last, and
        // only then is the message shown.
        if (curBatch < totalBatch) {
            curBatch++;
            mCurrentPage = 1;
            queryOrder(mCurrentPage, curBatch);
        } else {
            if (btnVisible) {
                reloadBtn.setVisibility(View.VISIBLE);
            } else {
                reloadBtn.setVisibility(View.GONE);
            }
            loadErrorLy.setVisibility(View.VISIBLE);
            loadErrorTv.setText(text);

            // An existing adapter is kept and its list emptied; otherwise a fresh adapter with an
            // empty list is attached.
            if(mWaitPayAdapter != null && mWaitReviewList != null){
                mWaitReviewList.clear();
                mWaitPayAdapter.setReviewBeanList(mWaitReviewList);
                mWaitPayAdapter.notifyDataSetChanged();
            } else {
                mWaitReviewList = new ArrayList<>();
                mWaitPayAdapter = new OrderReviewListAdapter(mWaitReviewList, mActivity, this);
                mWaitPayRecView.setAdapter(mWaitPayAdapter);
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh = true;
        // Refresh passes false to the timeout checker, while load-more passes true.
        mWaitPayRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    @Override
    public void onLoadMore() {
        mWaitPayRecView.timeoutChecktor(true);
        // Without a network the page is not incremented; only the loading footer is closed.
        if (NetworkUtil.isNetworkConnected(context)) {
            mCurrentPage ++;
            queryOrder(mCurrentPage, curBatch);
        } else {
            stopLoadMore();
        }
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

    @Override
    public void notifyList() {
        // The first call creates the adapter with page type "3"; later calls only redraw, because
        // the rows live in mWaitReviewList.
        if(mWaitPayAdapter == null){
            mWaitPayAdapter = new OrderReviewListAdapter(mWaitReviewList, mActivity, this);
            mWaitPayAdapter.setPageType("3");
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        }else{
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }

    public void showPromotDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(context, msg, R.string.dialog_btn_for_know, null);
    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }

    @Override
    public void showProgress(String text, boolean outside) {
        showProgressDialog(text, outside);
    }

    @Override
    public void showOrderList(List<ReviewBean> list) {
        loadErrorLy.setVisibility(View.GONE);
        // A null or empty list leaves the current rows untouched; only the error layout is hidden.
        if (list != null && !list.isEmpty()) {
            mWaitReviewList = list;
            if(mCurrentPage == 1 && list.isEmpty()){
                mWaitPayRecView.setLoadingMoreEnabled(false);
            }
            if (mWaitPayAdapter == null) {
                mWaitPayAdapter = new OrderReviewListAdapter(mWaitReviewList, mActivity, this);
                mWaitPayAdapter.setPageType("3");
                mWaitPayRecView.setAdapter(mWaitPayAdapter);
            } else {
                // The adapter is pointed at the new list because mWaitReviewList was just
                // reassigned.
                mWaitPayAdapter.setReviewBeanList(mWaitReviewList);
                mWaitPayAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showOrderNo(TextView tv, String finalOrderNo) {}

    public void queryOrder(int page, int batch) {
        try {
            boolean networkConnected = NetworkUtil.isNetworkConnected(context);
            StringBuilder codes = new StringBuilder();
            if (networkConnected) {
                showProgress(getString(R.string.loading), false);
                // The page is recorded only when a request is actually sent.
                mCurrentPage = page;
                if (totalBatch > 1) {//批量查询
                    String[] users = custNos.split(",");
                    // Example with 250 numbers and totalBatch 3: batch 1 takes indexes 0–99, batch
                    // 2 takes 100–199, and batch 3 runs to users.length, taking 200–249. Each code
                    // is followed by a comma, so the string sent ends with one.
                    int start = (batch - 1) * 100;
                    int end = batch >= totalBatch ? users.length : batch * 100;
                    for (int i = start; i < end; i++) {
                        codes.append(users[i]).append(",");
                    }
                } else {
                    // With a single batch, custNos is sent unchanged.
                    codes.append(custNos);
                }

                reviewPresenter.queryOrderExamine(startTime, endTime, codes.toString(), String.valueOf(page), "1");
            } else if (isAdded()) {
                showNoOrderDataLy(getString(R.string.network_message), true);
            }
        } catch (Exception e) {
            // Any exception closes the progress dialog opened above and is recorded instead of
            // propagating.
            closePorgress();
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void swipeToRefresh() {
        // Load-more is enabled again because loadMoreFinished may have disabled it on the last
        // batch.
        mCurrentPage = 1;
        curBatch = 1;
        mWaitPayRecView.setNoMore(false);
        mWaitPayRecView.setLoadingMoreEnabled(true);
        mOrderBacktop.setVisibility(View.GONE);
        queryOrder(mCurrentPage, curBatch);
    }

    @Override
    public void onDestroy() {
        // The timeout checker is cancelled and queued handler messages are dropped before super,
        // so the presenter gets no messages after destruction.
        if (mWaitPayRecView != null) {
            mWaitPayRecView.cancelTimeoutChecktor();
        }
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void jumpToOrderDetail(String order) {
        Intent intent = new Intent(context, OrderDetailBuyActivity.class);
        intent.putExtra("extra_order_no", order);
        intent.putExtra("pageType", "5");
        intent.putExtra("pageFrom", "review");
        startActivity(intent);
        CommonUtils.setComClick("048","003","048003003");
    }

    @Override
    public void onItemClick(View view, OrderListPageItemDto orderListPageItemDto, String orderNo, int adapterItemPosition, CheckedImageView chView) {
        switch (view.getId()){
            case R.id.orders_adapter_more_uploadremark_ly:
            case R.id.orders_adapter_uploadremark_ly:
                //复审上传
                reviewPresenter.jumpToUploadDetail(orderListPageItemDto, "orderlist", orderNo);
                CommonUtils.setComClick("048","003","048003002");
                break;
            default:
                // Other clickable views carry an OrderDetailBtn tag; untagged views are ignored,
                // and among tagged ones only button number 2 does anything.
                if(view.getTag() == null){
                    return;
                }
                OrderDetailBtn orderDetailBtn = (OrderDetailBtn) view.getTag();
                if(orderDetailBtn.getBtnNum() == 2){
                    //复审计划
                    reviewPresenter.jumpToSchedulePage(orderListPageItemDto);
                    CommonUtils.setComClick("048","003","048003001");
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages go through the base handling first, then to the presenter.
        reviewPresenter.handleMessage(message);
    }

    /**
     * EventBus subscriber for new filters, which reset paging to page 1 of batch 1. The query runs
     * only while the fragment is visible; a hidden fragment reloads from the activity in
     * onHiddenChanged.
     */
    @Subscribe
    public void onConfirmClick(ConfirmClickEvent event){
        startTime = event.getStartTime();
        endTime = event.getEndTime();
        custNos = event.getCustNos();
        mCurrentPage = 1;
        curBatch = 1;
        setTotalBatch();
        if(!hidden){
            queryOrder(mCurrentPage, curBatch);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if(!hidden){
            if(getActivity() != null){
                // The host must be OrderReviewActivity, or the cast throws. The list is refreshed
                // only when the customer numbers are non-empty.
                custNos = ((OrderReviewActivity)getActivity()).getUserCode();
                startTime = ((OrderReviewActivity)getActivity()).getStartTime();
                endTime = ((OrderReviewActivity)getActivity()).getEndTime();
                if(!TextUtils.isEmpty(custNos)){
                    setTotalBatch();
                    swipeToRefresh();
                }
            }
        }
    }

    public void setTotalBatch() {
        if (!TextUtils.isEmpty(custNos)) {
            String[] users = custNos.split(",");
            // 100 or fewer numbers give one batch and reset curBatch. Above that the count rounds
            // up: 250 gives 2 with remainder 50, so 3; 300 gives exactly 3. That branch leaves
            // curBatch alone, so callers reset it themselves.
            if (users.length <= 100) {
                totalBatch = 1;
                curBatch = 1;
            } else {
                if (users.length % 100 == 0) {
                    totalBatch = users.length / 100;
                } else {
                    totalBatch = users.length / 100 + 1;
                }
            }
        }
    }
}
