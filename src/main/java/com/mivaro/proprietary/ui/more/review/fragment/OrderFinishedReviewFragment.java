/*
 * Shows a paged list of finished orders for review, filtered by a start time, an end time and a
 * comma-separated list of customer numbers. The customer numbers are sent in batches of at most
 * 100 per request. The fragment tracks the current batch and page in curBatch and mCurrentPage,
 * and each request goes through ReviewPresenter.queryOrderExamine. The IReviewView callbacks then
 * fill the adapter, show the error header, or move on to the next batch. New filters come from the
 * fragment arguments, from a ConfirmClickEvent, or from the host OrderReviewActivity when the tab
 * becomes visible.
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
 * 订单检查订单列表
 */

public class OrderFinishedReviewFragment extends BaseFragment implements IReviewView, XRecyclerView.LoadingListener, ClickEventListener {
    private XRecyclerView mWaitPayRecView;//全部列表
    private OrderReviewListAdapter mWaitPayAdapter;
    private View mPayView;//全部view
    protected ImageView mOrderBacktop;
    /**
     * 1-based page within the current batch; loadMoreFinished sets it to 0 so that the increment
     * in onLoadMore lands on page 1 of the next batch.
     */
    protected int mCurrentPage = 0;//当前是那页
    protected int totalPage = 0;//总的页数
    protected LinearLayout loadErrorLy;
    protected TextView loadErrorTv;
    protected Button reloadBtn;
    private Context context;
    private String startTime, endTime, custNos;//参数
    private List<ReviewBean> mOrderFinishedList;
    /**
     * Number of 100-number slices of custNos, computed by setTotalBatch; it is 1 when there are
     * 100 or fewer numbers.
     */
    private int totalBatch;//需要调用批量接口次数
    /**
     * 1-based index of the slice of custNos being queried; it must stay within 1..totalBatch for
     * the slicing in queryOrder and onLoadMore to stay inside the array.
     */
    private int curBatch = 1;//当前调用批量接口批次，默认第一次
    private boolean refresh;//是否处理下拉刷新
    private ReviewPresenter reviewPresenter;
    /**
     * Last value received by onHiddenChanged; onConfirmClick skips querying while it is true.
     */
    private boolean hidden;//隐藏和显示tab
    private LocalBroadcastManager manager;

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
    protected void setListener() {
        mWaitPayRecView.setPullRefreshEnabled(true);
        mWaitPayRecView.setLoadingListener(this);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        reviewPresenter = new ReviewPresenter(getMyContext(), this);
        mOrderFinishedList = new ArrayList<>();
        mCurrentPage = 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");//获取起始时间
            endTime = bundle.getString("endTime");//获取截至时间
            custNos = bundle.getString("custNos");//获取用户custNos
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(custNos)) {
            // setTotalBatch must run before queryOrder, which reads totalBatch to decide whether
            // to slice custNos.
            setTotalBatch();
            queryOrder(mCurrentPage,curBatch);
        } else {
            ToastUtils.show(getActivity(), R.string.order_review_user);
        }
    }

    @Override
    protected void findViewById(View view) {
        mWaitPayRecView = (XRecyclerView) view.findViewById(R.id.center_order_list);
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) headView.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) headView.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) headView.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mWaitPayRecView.addHeaderView(headView);
        mOrderBacktop = (ImageView) view.findViewById(R.id.order_backtop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitPayRecView.setLayoutManager(layoutManager);
    }

    @Override
    protected View loadViewLayout() {
        mPayView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mPayView;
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
        if (curBatch < totalBatch) {
            curBatch++;
            if (mCurrentPage == 1) {
                mWaitPayRecView.setLoadingMoreEnabled(true);
            }
            mCurrentPage = 0;
        } else {
            mWaitPayRecView.setLoadingMoreEnabled(false);
            mWaitPayRecView.setNoMore(true);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.order_backtop:
                mWaitPayRecView.scrollToPosition(0);
                mOrderBacktop.setVisibility(View.GONE);
                break;
            case R.id.reload_btn:
                swipeToRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoOrderDataLy(String content, boolean isDisplayBtn) {
        if (curBatch < totalBatch) {//当前批次小于总批次时查询下一批次
            curBatch++;
            mCurrentPage = 1;
            queryOrder(mCurrentPage, curBatch);
            return;
        }
        if (isDisplayBtn) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorLy.setVisibility(View.VISIBLE);
        loadErrorTv.setText(content);
        if (mWaitPayAdapter != null && mOrderFinishedList != null) {
            mOrderFinishedList.clear();
            mWaitPayAdapter.setReviewBeanList(mOrderFinishedList);
            mWaitPayAdapter.notifyDataSetChanged();
        } else {
            mOrderFinishedList = new ArrayList<>();
            mWaitPayAdapter = new OrderReviewListAdapter(mOrderFinishedList, mActivity,this);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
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
        mWaitPayRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(context)) {
            mCurrentPage++;
            StringBuilder builder = new StringBuilder();
            showProgress(getString(R.string.loading), false);
            if (totalBatch > 1) {
                String[] total = custNos.split(",");
                // Same 100-per-batch bounds as queryOrder: for batch 2 of 3 this covers indices
                // 100 to 199, and the last batch runs to the end of the array. Each number gets a
                // trailing comma.
                int begin = (curBatch - 1) * 100;
                int finish = (curBatch >= totalBatch) ? total.length : (curBatch * 100);
                for (int i = begin; i < finish; i++) {
                    builder.append(total[i]);
                    builder.append(",");
                }
            } else {
                builder.append(custNos);
            }
            reviewPresenter.queryOrderExamine(startTime, endTime,builder.toString(),String.valueOf(mCurrentPage), "4");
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
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new OrderReviewListAdapter(mOrderFinishedList, mActivity,this);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOrderNo(TextView orderNo, String items) {

    }

    public void showPromotDialog(String string) {
        DialogManager.showOneButtonAlertMessageDialog(context, string, R.string.dialog_btn_for_know, null);
    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }

    @Override
    public void showProgress(String message, boolean isCancel) {
        showProgressDialog(message, isCancel);
    }

    @Override
    public void showOrderList(List<ReviewBean> mOrderFinishedList) {
        loadErrorLy.setVisibility(View.GONE);
        if (mOrderFinishedList != null && !mOrderFinishedList.isEmpty()) {
            this.mOrderFinishedList = mOrderFinishedList;
            if (mCurrentPage == 1 && mOrderFinishedList.isEmpty()) {
                mWaitPayRecView.setLoadingMoreEnabled(false);
            }
            if (mWaitPayAdapter == null) {
                mWaitPayAdapter = new OrderReviewListAdapter(this.mOrderFinishedList, mActivity,this);
                mWaitPayRecView.setAdapter(mWaitPayAdapter);
            } else {
                mWaitPayAdapter.setReviewBeanList(this.mOrderFinishedList);
                mWaitPayAdapter.notifyDataSetChanged();
            }
        }
    }

    public void queryOrder(int page, int batch) {
        // Queries one page of one batch. Any exception closes the progress dialog and is reported
        // through CommonUtils.setExceptionData instead of propagating.
        try {
            if (NetworkUtil.isNetworkConnected(context)) {
                showProgress(getString(R.string.loading), false);
                mCurrentPage = page;
                StringBuilder builder = new StringBuilder();
                // With more than 100 numbers only this batch's slice is sent. begin is
                // (batch-1)*100, and finish is batch*100, or the array length for the last batch.
                // For example, with 250 numbers batch 3 sends indices 200 to 249. With a single
                // batch, custNos is passed through unchanged.
                if (totalBatch > 1) {
                    String[] total = custNos.split(",");
                    int begin = (batch - 1) * 100;
                    int finish;
                    if (batch >= totalBatch) {
                        finish = total.length;
                    } else {
                        finish = batch * 100;
                        if (finish >= total.length) {
                            finish--;
                        }
                    }
                    for (int i = begin; i < finish; i++) {
                        builder.append(total[i]);
                        builder.append(",");
                    }
                } else {
                    builder.append(custNos);
                }
                reviewPresenter.queryOrderExamine(startTime, endTime, builder.toString(), String.valueOf(page), "4");
            } else if (isAdded()) {
                showNoOrderDataLy(getString(R.string.network_message), true);
            }
        } catch (Exception e) {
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
        mCurrentPage = 1;
        curBatch = 1;
        mWaitPayRecView.setNoMore(false);
        mWaitPayRecView.setLoadingMoreEnabled(true);
        mOrderBacktop.setVisibility(View.GONE);
        queryOrder(mCurrentPage, curBatch);
    }

    @Override
    public void onDestroy() {
        if (mWaitPayRecView != null) {
            mWaitPayRecView.cancelTimeoutChecktor();
        }
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void jumpToOrderDetail(String orderNo) {
        Intent intent = new Intent(context, OrderDetailBuyActivity.class);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("pageType", "5");
        intent.putExtra("pageFrom", "review");
        startActivity(intent);
        CommonUtils.setComClick("048", "003", "048003003");
    }

    @Override
    public void onItemClick(View view, OrderListPageItemDto page, String items, int position, CheckedImageView orderTag) {
        switch (view.getId()) {
            case R.id.orders_adapter_more_uploadremark_ly:
            case R.id.orders_adapter_uploadremark_ly:
                reviewPresenter.jumpToUploadDetail(page, "orderlist", items);
                CommonUtils.setComClick("048", "003", "048003002");
                break;
            default:
                if (view.getTag() == null) {
                    return;
                }
                OrderDetailBtn btn = (OrderDetailBtn) view.getTag();
                switch (btn.getBtnNum()) {
                    case 2:
                        reviewPresenter.jumpToSchedulePage(page);
                        CommonUtils.setComClick("048", "003", "048003001");
                        break;
                }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        reviewPresenter.handleMessage(msg);
    }

    @Subscribe
    public void onConfirmClick(ConfirmClickEvent event) {
        startTime = event.getStartTime();//获取起始时间
        endTime = event.getEndTime();//获取截至时间
        custNos = event.getCustNos();//获取用户custNos
        mCurrentPage = 1;
        curBatch = 1;
        setTotalBatch();
        if (!hidden) {
            queryOrder(mCurrentPage, curBatch);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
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
        // Counts the comma-separated customer numbers and rounds up to batches of 100: 100 numbers
        // give 1 batch, and both 250 and 300 give 3. Only the case of 100 or fewer also resets
        // curBatch. With an empty custNos nothing changes.
        if (!TextUtils.isEmpty(custNos)) {
            String[] total = custNos.split(",");
            if (total.length <= 100) {
                curBatch = 1;
                totalBatch = 1;
            } else if (total.length % 100 == 0) {
                totalBatch = total.length / 100;
            } else {
                totalBatch = total.length / 100 + 1;
            }
        }
    }

}
