/*
 * Lists orders for review in a pull-to-refresh, load-more list, querying them through
 * ReviewPresenter for a date range and a comma-separated set of customer numbers. When there are
 * more than 100 customer numbers, the set is split into batches of 100, and queryOrder sends one
 * batch and one page at a time. The curBatch, totalBatch and mCurrentPage fields together track
 * where paging stands. The presenter gets this fragment as its view, and the IReviewView callbacks
 * showOrderList, showNoOrderDataLy and loadMoreFinished react to results; the last two move on to
 * the next batch while batches remain. Filters come from the fragment arguments, from a
 * ConfirmClickEvent, or from the host activity when the fragment is shown again, and setTotalBatch
 * must run after custNos changes and before queryOrder.
 */
package com.mivaro.proprietary.ui.more.review.fragment;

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
 * Acts as the view for ReviewPresenter, as the loading listener of its XRecyclerView and as the
 * click listener for list items.
 */
public class WaitPayOrderReviewFragment extends BaseFragment implements IReviewView, XRecyclerView.LoadingListener, ClickEventListener {
    private boolean refresh;
    private XRecyclerView mWaitPayRecView;
    private View mPayView;
    protected ImageView mOrderBacktop;
    private List<ReviewBean> mWaitPayList;
    private OrderReviewListAdapter mWaitPayAdapter;
    protected TextView loadErrorTv;
    protected LinearLayout loadErrorLy;
    protected Button reloadBtn;
    //上下文
    private Context context;
    private ReviewPresenter reviewPresenter;
    private String startTime;
    private String endTime;
    private String custNos;
    private LocalBroadcastManager manager;
    protected int mCurrentPage = 0;// 待支付订单的页码
    /**
     * Last value passed to onHiddenChanged; onConfirmClick skips its query while this is true.
     */
    private boolean hidden;
    protected int totalPage = 0;// 待支付订单的总页数

    /**
     * Number of 100-number batches. Only setTotalBatch sets it, and it is 1 when custNos is
     * empty.
     */
    private int totalBatch;

    /**
     * One-based index of the batch being queried; queryOrder sends the customer numbers from
     * (curBatch - 1) * 100 up to curBatch * 100, stopping at the array length on the last batch.
     */
    private int curBatch = 1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating the error header, network checks, dialogs and intents.
        this.context = context;
    }

    @Override
    protected void processLogic() {
        reviewPresenter = new ReviewPresenter(getMyContext(), this);
        mWaitPayList = new ArrayList<>();
        mCurrentPage = 1;
        Bundle bundle = getArguments();
        if (null != bundle) {
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            custNos = bundle.getString("custNos");
        }
        // All three filters are required; if any is missing the user is told and no query runs, so
        // the list stays empty until a refresh, a ConfirmClickEvent or onHiddenChanged supplies
        // them.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(custNos)) {
            ToastUtils.show(getActivity(), R.string.order_review_user);
            return;
        }
        // totalBatch must be set before queryOrder, which uses it to decide whether to slice
        // custNos.
        setTotalBatch();
        queryOrder(mCurrentPage, curBatch);
    }

    @Override
    protected View loadViewLayout() {
        mPayView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mPayView;
    }

    @Override
    protected void findViewById(View view) {
        mWaitPayRecView = (XRecyclerView) view.findViewById(R.id.center_order_list);
        // The error message and reload button sit in a header view of the list, hidden until
        // showNoOrderDataLy reveals them.
        View headerLayout = LayoutInflater.from(context).inflate(R.layout.layout_load_error, null);
        loadErrorTv = headerLayout.findViewById(R.id.load_error_tv);
        reloadBtn = headerLayout.findViewById(R.id.reload_btn);
        loadErrorLy = headerLayout.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mWaitPayRecView.addHeaderView(headerLayout);
        mOrderBacktop = (ImageView) view.findViewById(R.id.order_backtop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitPayRecView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void setListener() {
        mWaitPayRecView.setPullRefreshEnabled(true);// 设置下拉监听
        mWaitPayRecView.setLoadingListener(this);
        // Both views use this fragment as their click listener; onClickEvent tells them apart by
        // id.
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        int viewId = v.getId();
        if (viewId == R.id.order_backtop) {
            mWaitPayRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);

        } else if (viewId == R.id.reload_btn) {
            // Reload restarts from page 1 of batch 1.
            swipeToRefresh();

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
        // Ends paging within the current batch. If another batch remains, it steps to that batch
        // and sets the page to 0, so the next onLoadMore increments it to 1. Otherwise loading
        // more is switched off.
        if (curBatch < totalBatch) {
            curBatch = curBatch + 1;
            mCurrentPage = 0;
        } else {
            mWaitPayRecView.setLoadingMoreEnabled(false);
            mWaitPayRecView.setNoMore(true);
        }
    }

    @Override
    public void showNoOrderDataLy(String message, boolean hasSuning) {
        // An empty result with batches left moves straight to page 1 of the next batch instead of
        // showing the error, so the message appears only once the last batch is empty. With no
        // network this repeats through every remaining batch, because queryOrder calls back here
        // each time.
        if (curBatch < totalBatch) {
            curBatch = curBatch + 1;
            mCurrentPage = 1;
            queryOrder(mCurrentPage, curBatch);
        } else {
            // hasSuning decides only whether the reload button is shown.
            if (hasSuning) {
                reloadBtn.setVisibility(View.VISIBLE);
            } else {
                reloadBtn.setVisibility(View.GONE);
            }
            loadErrorLy.setVisibility(View.VISIBLE);
            loadErrorTv.setText(message);
            // The list is emptied so old orders do not remain under the message; if no adapter
            // exists yet, one is created over a fresh empty list.
            if (mWaitPayAdapter != null && mWaitPayList != null) {
                mWaitPayList.clear();
                mWaitPayAdapter.setReviewBeanList(mWaitPayList);
                mWaitPayAdapter.notifyDataSetChanged();
            } else {
                mWaitPayList = new ArrayList<>();
                mWaitPayAdapter = new OrderReviewListAdapter(mWaitPayList, mActivity, this);
                mWaitPayRecView.setAdapter(mWaitPayAdapter);
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh = true;
        mWaitPayRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    @Override
    public void onLoadMore() {
        // 开始上拉定时
        mWaitPayRecView.timeoutChecktor(true);
        // Without network the page number is left unchanged and the footer is closed, so the same
        // page is requested on the next attempt.
        if (NetworkUtil.isNetworkConnected(context)) {
            mCurrentPage = mCurrentPage + 1;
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
        // Creates the adapter on first use; after that it only redraws, so mWaitPayList must
        // already hold the data.
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new OrderReviewListAdapter(mWaitPayList, mActivity, this);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }


    public void showPromotDialog(String errMsg) {
        DialogManager.showOneButtonAlertMessageDialog(context, errMsg, R.string.dialog_btn_for_know, null);
    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }

    @Override
    public void showProgress(String msg, boolean statisticsClick) {
        showProgressDialog(msg, statisticsClick);
    }

    @Override
    public void showOrderList(List<ReviewBean> orderList) {
        loadErrorLy.setVisibility(View.GONE);
        // A null or empty list is ignored, leaving the current rows and the adapter untouched
        // apart from hiding the error header.
        if (orderList == null || orderList.isEmpty()) {
            return;
        }
        // The list reference is replaced rather than appended to, and it is handed to the adapter,
        // which then shows exactly this list.
        mWaitPayList = orderList;
        if (mCurrentPage == 1 && mWaitPayList.isEmpty()) {
            //刷新直接没有分页了
            mWaitPayRecView.setLoadingMoreEnabled(false);
        }
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new OrderReviewListAdapter(mWaitPayList, mActivity, this);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.setReviewBeanList(mWaitPayList);
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }

    public void queryOrder(int currentPage, int currentBatch) {
        try {
            // 查询数据
            if (NetworkUtil.isNetworkConnected(context)) {
                showProgress(getString(R.string.loading), false);
                // Stored so that getCurrentPage reports the page of the request in flight.
                this.mCurrentPage = currentPage;
                StringBuilder custNosContent = new StringBuilder();
                // Example with 250 numbers (totalBatch 3): batch 1 sends indices 0-99, batch 2
                // sends 100-199 and batch 3 sends 200-249, each number followed by a comma. With a
                // single batch, custNos is sent unchanged and without a trailing comma.
                if (totalBatch > 1) {
                    // 每批最多100个客户编号
                    String[] custNosArray = custNos.split(",");
                    int start = (currentBatch - 1) * 100;
                    int end;
                    if (currentBatch >= totalBatch) {
                        end = custNosArray.length;
                    } else {
                        end = currentBatch * 100;
                    }
                    for (int i = start; i < end; i++) {
                        custNosContent.append(custNosArray[i]).append(",");
                    }
                } else {
                    custNosContent.append(custNos);
                }
                reviewPresenter.queryOrderExamine(startTime, endTime, custNosContent.toString(), String.valueOf(currentPage), "2");
            } else if (isAdded()) {
                showNoOrderDataLy(getString(R.string.network_message), true);
            }
        } catch (Exception e) {
            closePorgress();
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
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
        // 查询待支付订单
        mCurrentPage = 1;
        curBatch = 1;
        mWaitPayRecView.setNoMore(false);
        mWaitPayRecView.setLoadingMoreEnabled(true);
        mOrderBacktop.setVisibility(View.GONE);
        queryOrder(mCurrentPage, curBatch);
    }

    @Override
    public void onDestroy() {
        // Stops the list's timeout checker and drops pending handler messages before the fragment
        // is destroyed, so no queued message reaches the presenter afterwards.
        if (mWaitPayRecView != null) {
        mWaitPayRecView.cancelTimeoutChecktor();}
        if (null != getHandler()) {
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void jumpToOrderDetail(String orderNo) {
        // Opens order detail with the order number and fixed page markers, then records a click
        // statistic.
        Intent intent = new Intent(context, OrderDetailBuyActivity.class);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("pageType", "5");
        intent.putExtra("pageFrom", "review");
        startActivity(intent);
        CommonUtils.setComClick("048", "003", "048003003");
    }


    @Override
    public void onItemClick(View view, OrderListPageItemDto orderItem, String orderNo, int position, CheckedImageView imageview) {
        int viewId = view.getId();
        // Either upload-remark area opens the upload detail. Other views are handled only when
        // they carry an OrderDetailBtn tag, and only button number 2 acts, opening the schedule
        // page. A tag of another type would fail the cast.
        if (viewId == R.id.orders_adapter_more_uploadremark_ly || viewId == R.id.orders_adapter_uploadremark_ly) {
            reviewPresenter.jumpToUploadDetail(orderItem, "orderlist", orderNo);
            CommonUtils.setComClick("048", "003", "048003002");
        } else {
            if (view.getTag() != null) {
                OrderDetailBtn btnValue = (OrderDetailBtn) view.getTag();
                if (btnValue.getBtnNum() == 2) {
                    reviewPresenter.jumpToSchedulePage(orderItem);
                    CommonUtils.setComClick("048", "003", "048003001");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first, then the presenter.
        super.handleMessage(msg);
        reviewPresenter.handleMessage(msg);
    }

    @Subscribe
    public void onConfirmClick(ConfirmClickEvent event) {
        startTime = event.getStartTime();
        endTime = event.getEndTime();
        custNos = event.getCustNos();
        mCurrentPage = 1;
        curBatch = 1;
        setTotalBatch();
        if (!hidden) {
            queryOrder(mCurrentPage, curBatch);
        }
    }

    @Override
    public void showOrderNo(TextView tv, String orderno) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // On becoming visible the filters are read again from the host, which must be an
        // OrderReviewActivity for the casts; the list reloads only when customer numbers are
        // present.
        if (!hidden && getActivity() != null) {
            custNos = ((OrderReviewActivity) getActivity()).getUserCode();
            startTime = ((OrderReviewActivity) getActivity()).getStartTime();
            endTime = ((OrderReviewActivity) getActivity()).getEndTime();
            if (!TextUtils.isEmpty(custNos)) {
                setTotalBatch();
                swipeToRefresh();
            }
        }
    }

    public void setTotalBatch() {
        // Ceiling division by 100: 250 numbers give 2 + 1 = 3 batches, 200 give exactly 2, and up
        // to 100 give 1. curBatch is reset here only in the up-to-100 case, so callers otherwise
        // rely on curBatch already being 1.
        totalBatch = 1;
        if (!TextUtils.isEmpty(custNos)) {
            String[] custNosArray = custNos.split(",");
            if (custNosArray.length <= 100) {
                curBatch = 1;
                totalBatch = 1;
            } else {
                if (custNosArray.length % 100 == 0) {
                    totalBatch = custNosArray.length / 100;
                } else {
                    totalBatch = custNosArray.length / 100 + 1;
                }
            }
        }
    }
}
