/*
 * Shows a paged list of order review records for a date range and a comma-separated set of
 * customer numbers, which it splits into batches of 100 when it queries. ReviewPresenter runs each
 * query and reports back through the IReviewView callbacks here, which fill the XRecyclerView,
 * move to the next batch or show the error header. Paging state (mCurrentPage, curBatch,
 * totalBatch) is shared between the pull-to-refresh and load-more paths and the presenter
 * callbacks. setTotalBatch must run before queryOrder, because the slicing in queryOrder depends
 * on totalBatch. Filters come from the fragment arguments, from a ConfirmClickEvent, or from the
 * hosting OrderReviewActivity when the fragment is shown again.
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
 * Description:订单复核待收货Fragment
 */
public class WaitReceiptOrderReviewFragment extends BaseFragment implements IReviewView, XRecyclerView.LoadingListener, ClickEventListener {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached; it is
     * used for inflating views, network checks and dialogs.
     */
    private Context context;

    private LocalBroadcastManager manager;
    protected ImageView mOrderBacktop;
    private XRecyclerView mWaitPayRecView;
    private OrderReviewListAdapter mWaitPayAdapter;
    private View mPayView;
    /**
     * Page number within the current batch, starting at 1 when queried; loadMoreFinished sets it
     * to 0 so that the increment in onLoadMore yields page 1 of the next batch.
     */
    protected int mCurrentPage = 0;
    protected int totalPage = 0;
    private List<ReviewBean> mWaitReceiptList;

    protected TextView loadErrorTv;
    protected Button reloadBtn;
    protected LinearLayout loadErrorLy;

    /**
     * Query filters; custNos is a comma-separated list of customer numbers that is split into
     * batches.
     */
    private String startTime;
    private String endTime;
    private String custNos;

    /**
     * curBatch is 1-based; totalBatch stays 0 until setTotalBatch sees a non-empty custNos.
     */
    private int curBatch = 1;
    private int totalBatch;

    private boolean refresh;
    private ReviewPresenter reviewPresenter;
    /**
     * Mirrors onHiddenChanged so that onConfirmClick does not query while the fragment is hidden.
     */
    private boolean hidden;

    @Override
    public void onAttach(Context mActivity) {
        super.onAttach(mActivity);
        this.context = mActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * If any filter argument is missing, only a toast is shown and nothing is loaded; otherwise
     * the batch count is computed before the first query for page 1 of batch 1.
     */
    @Override
    protected void processLogic() {
        reviewPresenter = new ReviewPresenter(getMyContext(), this);
        mWaitReceiptList = new ArrayList<>();
        mCurrentPage = 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            custNos = bundle.getString("custNos");
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(custNos)) {
            ToastUtils.show(getActivity(), R.string.order_review_user);
        } else {
            setTotalBatch();
            queryOrder(mCurrentPage, curBatch);
        }

    }

    @Override
    protected View loadViewLayout() {
        mPayView = mInflater.inflate(R.layout.fragment_center_order_list,
                null);
        return mPayView;
    }

    @Override
    protected void findViewById(View view) {
        mWaitPayRecView = (XRecyclerView) view
                .findViewById(R.id.center_order_list);

        // The error layout is added as a list header and starts hidden; showNoOrderDataLy reveals
        // it, and showOrderList hides it again.
        View headErrorView = LayoutInflater.from(context)
                .inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) headErrorView.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) headErrorView.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) headErrorView.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mWaitPayRecView.addHeaderView(headErrorView);

        mOrderBacktop = (ImageView) view.findViewById(R.id.order_backtop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitPayRecView.setLayoutManager(layoutManager);
    }

    @Override
    protected void setListener() {
        mWaitPayRecView.setPullRefreshEnabled(true);
        mWaitPayRecView.setLoadingListener(this);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public int getCurrentBatch() {
        return curBatch;
    }

    /**
     * Called when the current batch has no more pages: with 3 batches and curBatch 1, it moves to
     * batch 2 and the next load-more fetches its page 1; on the last batch it turns load-more off
     * and shows the no-more footer.
     */
    @Override
    public void loadMoreFinished() {
        if (curBatch < totalBatch) {
            curBatch += 1;
            //每个批次页码都从1开始
            mCurrentPage = 0;
        } else {
            mWaitPayRecView.setLoadingMoreEnabled(false);
            mWaitPayRecView.setNoMore(true);
        }
    }


    @Override
    protected void onClickEvent(View v) {
        int tag = v.getId();

        switch (tag) {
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

    /**
     * While batches remain, an empty or failed result moves on to page 1 of the next batch instead
     * of showing the error. Because each call raises curBatch, repeated calls (for example while
     * offline) stop once the last batch is reached. Only there are the message and the optional
     * reload button shown, and the list is emptied.
     */
    @Override
    public void showNoOrderDataLy(String message, boolean isShowReloadButton) {
        if (curBatch < totalBatch) {
            curBatch += 1;
            mCurrentPage = 1;
            queryOrder(1, curBatch);
        } else {
            if (isShowReloadButton) {
                reloadBtn.setVisibility(View.VISIBLE);
            } else {
                reloadBtn.setVisibility(View.GONE);
            }
            loadErrorLy.setVisibility(View.VISIBLE);
            loadErrorTv.setText(message);

            // Clears the rows already in the adapter so that stale orders are not shown under the
            // error; with no adapter yet, an empty one is attached.
            if (mWaitPayAdapter != null && mWaitReceiptList != null) {
                mWaitReceiptList.clear();
                mWaitPayAdapter.setReviewBeanList(mWaitReceiptList);
                mWaitPayAdapter.notifyDataSetChanged();
            } else {
                mWaitReceiptList = new ArrayList<>();
                mWaitPayAdapter = new OrderReviewListAdapter((ArrayList<ReviewBean>) mWaitReceiptList, mActivity, this);
                mWaitPayRecView.setAdapter(mWaitPayAdapter);
            }
        }

    }

    /**
     * Pull-to-refresh restarts from batch 1, page 1 through swipeToRefresh.
     */
    @Override
    public void onRefresh() {
        refresh = true;
        mWaitPayRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    /**
     * When offline, the loading footer is closed without changing the page number, so a later
     * attempt requests the same page.
     */
    @Override
    public void onLoadMore() {
        mWaitPayRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(context)) {
            mCurrentPage++;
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

    /**
     * Creates the adapter with page type "3" on first use; later calls only redraw the current
     * list.
     */
    @Override
    public void notifyList() {
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new OrderReviewListAdapter(mWaitReceiptList, mActivity, this);
            mWaitPayAdapter.setPageType("3");
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }

    public void showPromotDialog(String message) {
        DialogManager.showOneButtonAlertMessageDialog(context, message,
                R.string.dialog_btn_for_know, null);
    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        showProgressDialog(msg, cancelable);
    }

    /**
     * A null or empty result returns right after hiding the error header and leaves the rows shown
     * so far. Otherwise the presenter's list replaces the field and is handed to the adapter
     * whole, not appended here.
     */
    @Override
    public void showOrderList(List<ReviewBean> list) {
        loadErrorLy.setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        mWaitReceiptList = list;
        if (mCurrentPage == 1 && mWaitReceiptList.isEmpty()) {
            mWaitPayRecView.setLoadingMoreEnabled(false);
        }
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new OrderReviewListAdapter(mWaitReceiptList, mActivity, this);
            mWaitPayAdapter.setPageType("3");
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.setReviewBeanList(mWaitReceiptList);
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the customer-number parameter for one batch. With 250 numbers (totalBatch 3), batch 2
     * sends indices 100 to 199 and batch 3 sends 200 to 249, because the last batch runs to the
     * array end. Each number is followed by a comma. With a single batch, custNos is sent
     * unchanged. The page size is fixed at "3".
     */
    public void queryOrder(int currentPage, int currentBatch) {
        try {
            String pageSize = "3";
            if (NetworkUtil.isNetworkConnected(context)) {
                showProgress(getString(R.string.loading), false);
                // The page is stored before the request so that getCurrentPage reports the page
                // being loaded to the presenter.
                mCurrentPage = currentPage;
                StringBuilder sbCustNo = new StringBuilder();
                if (totalBatch > 1) {
                    // 每批最多取100个客户号
                    String[] strArray = custNos.split(",");
                    int initialIndex = (currentBatch - 1) * 100;
                    int limit;
                    if (currentBatch >= totalBatch) {
                        limit = strArray.length;
                    } else {
                        limit = currentBatch * 100;
                    }
                    for (int i = initialIndex; i < limit; i++) {
                        sbCustNo.append(strArray[i]).append(",");
                    }
                } else {
                    sbCustNo.append(custNos);
                }
                reviewPresenter.queryOrderExamine(startTime, endTime, sbCustNo.toString(), String.valueOf(currentPage), pageSize);
            } else {
                // The offline message is only shown while the fragment is added, since getString
                // needs an attached context.
                if (isAdded()) {
                    showNoOrderDataLy(getString(R.string.network_message), true);
                }
            }
        } catch (Exception e) {
            // Any exception closes the progress dialog shown above and is passed to CommonUtils
            // for reporting instead of being thrown.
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

    /**
     * Resets paging to batch 1, page 1 and re-enables load-more, since an earlier batch run may
     * have turned it off.
     */
    @Override
    public void swipeToRefresh() {
        mCurrentPage = 1;
        curBatch = 1;
        mWaitPayRecView.setNoMore(false);
        mWaitPayRecView.setLoadingMoreEnabled(true);
        mOrderBacktop.setVisibility(View.GONE);
        queryOrder(mCurrentPage, curBatch);
    }

    /**
     * Cancels the list's timeout checker and drops pending handler messages before teardown, so no
     * callback reaches destroyed views.
     */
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

    /**
     * Opens the order detail with page type "5" and source "review", then records a click event.
     */
    @Override
    public void jumpToOrderDetail(String orderNumber) {
        //订单详情--埋点
        Intent intent = new Intent(context, OrderDetailBuyActivity.class);
        intent.putExtra("extra_order_no", orderNumber);
        intent.putExtra("pageType", "5");
        intent.putExtra("pageFrom", "review");
        startActivity(intent);
        //监控订单复核订单详情
        CommonUtils.setComClick("048", "003", "048003003");
    }

    @Override
    public void showOrderNo(TextView tvContent, String orderNo) {
    }

    /**
     * Both upload-remark layouts open the upload detail through the presenter. Any other view is
     * handled only if its tag is an OrderDetailBtn, and only button number 2 opens the schedule
     * page.
     */
    @Override
    public void onItemClick(View v, OrderListPageItemDto order, String orderIndex, int position, CheckedImageView ivChecked) {
        switch (v.getId()) {
            case R.id.orders_adapter_more_uploadremark_ly: //点击上传详情ly
            case R.id.orders_adapter_uploadremark_ly: //点击上传详情复核
                reviewPresenter.jumpToUploadDetail(order, "orderlist", orderIndex);
                //订单复核,上传复核单明细/上传详情.
                CommonUtils.setComClick("048", "003", "048003002");
                break;
            default:
                Object tag = v.getTag();
                if (tag != null) {
                    OrderDetailBtn detailBtn = (OrderDetailBtn) tag;
                    if (detailBtn.getBtnNum() == 2) {
                        reviewPresenter.jumpToSchedulePage(order);
                        CommonUtils.setComClick("048", "003", "048003001");
                    }
                }
                break;
        }
    }

    /**
     * Messages from the base handler are forwarded to the presenter after the base class handles
     * them.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        reviewPresenter.handleMessage(msg);
    }

    /**
     * EventBus subscriber that replaces the filters, resets paging and recomputes the batches. It
     * queries only while visible; a hidden fragment instead reloads in onHiddenChanged, which
     * reads the filters from the host activity, not from this event.
     */
    @Subscribe
    public void onConfirmClick(ConfirmClickEvent event) {
        this.startTime = event.getStartTime();
        this.endTime = event.getEndTime();
        this.custNos = event.getCustNos();
        mCurrentPage = 1;
        curBatch = 1;
        mWaitPayRecView.setNoMore(false);
        mWaitPayRecView.setLoadingMoreEnabled(true);
        setTotalBatch();
        if (!hidden) {
            queryOrder(mCurrentPage, curBatch);
        }
    }

    /**
     * On becoming visible, the filters are taken from the host, which must be an
     * OrderReviewActivity for the casts to succeed. A refresh runs only when customer numbers are
     * present.
     */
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

    /**
     * Example: 250 numbers give 250 / 100 = 2 plus 1 for the remainder, so 3 batches; 200 give
     * exactly 2; 100 or fewer give 1 and also reset curBatch. An empty custNos leaves both values
     * unchanged.
     */
    public void setTotalBatch() {
        if (!TextUtils.isEmpty(custNos)) {
            String custNo[] = custNos.split(",");
            // 客户号按每批100个分批查询
            if (custNo.length <= 100) {
                curBatch = 1;
                totalBatch = 1;
            } else {
                if (custNo.length % 100 == 0) {
                    totalBatch = custNo.length / 100;
                } else {
                    totalBatch = custNo.length / 100 + 1;
                }
            }
        }
    }


}
