/*
 * Lists order reviews for a customer-code list and a time range, paging within batches of at most
 * 100 codes. processLogic reads the filters from the arguments and calls setTotalBatch, then
 * queryOrder sends the current batch's codes and page to ReviewPresenter. The IReviewView
 * callbacks (showOrderList, showNoOrderDataLy, loadMoreFinished) update the list and move the
 * shared mCurrentPage, curBatch and totalBatch counters. New filters come from a ConfirmClickEvent
 * or are re-read from OrderReviewActivity when the fragment is shown again, and both paths restart
 * at batch 1, page 1.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功    能：订单评论 [全部]
 */

public class AllOrderReviewFragment extends BaseFragment implements IReviewView, XRecyclerView.LoadingListener, ClickEventListener {
    private Context context;
    private List<ReviewBean> mAllOrderList;
    /**
     * Page within the current batch. loadMoreFinished sets it to 0 so that the next onLoadMore
     * increment asks for page 1.
     */
    protected int mCurrentPage = 0;// 当前页数
    protected int totalPage = 0;
    private XRecyclerView mWaitPayRecView;
    protected ImageView mOrderBacktop;
    private View mPayView;
    private String startTime;
    private String endTime;
    private OrderReviewListAdapter mWaitPayAdapter;
    private ReviewPresenter reviewPresenter;
    protected Button reloadBtn;
    protected LinearLayout loadErrorLy;
    protected TextView loadErrorTv;
    private String custNos;
    /**
     * Number of 100-code slices of custNos, computed by setTotalBatch. queryOrder only splits the
     * codes when this is above 1.
     */
    private int totalBatch;
    /**
     * One-based index of the code slice being queried. It runs up to totalBatch.
     */
    private int curBatch = 1;//当前批次
    /**
     * Last value passed to onHiddenChanged. While it is true, onConfirmClick stores the new
     * filters but sends no query.
     */
    private boolean hidden;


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
        // Registration lets onConfirmClick receive filter changes. onDestroy undoes it.
        EventBus.getDefault().register(this);
        reviewPresenter = new ReviewPresenter(getMyContext(), this);
        mAllOrderList = new ArrayList<>();
        mCurrentPage = 1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            startTime = arguments.getString("startTime");
            endTime = arguments.getString("endTime");
            custNos = arguments.getString("custNos");
        }

        // Without all three filters there is nothing to ask for, so a toast is shown and the list
        // stays unloaded.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(custNos)) {
            ToastUtils.show(getActivity(),R.string.order_review_user);
            return;
        }

        // This must run before queryOrder, because queryOrder reads totalBatch to decide how to
        // slice custNos.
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
        // The error view is a recycler header rather than a separate layout, so it scrolls with
        // the list. It starts hidden and only showNoOrderDataLy shows it.
        View errHeader = LayoutInflater.from(context).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) errHeader.findViewById(R.id.load_error_tv);
        reloadBtn = (Button) errHeader.findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) errHeader.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mWaitPayRecView.addHeaderView(errHeader);

        mOrderBacktop = (ImageView) view.findViewById(R.id.order_backtop);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mWaitPayRecView.setLayoutManager(manager);
    }

    @Override
    protected void setListener() {
        mWaitPayRecView.setPullRefreshEnabled(true);
        mWaitPayRecView.setLoadingListener(this);
        // The fragment itself is the click listener, and onClickEvent tells the back-to-top and
        // reload buttons apart by view id.
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.order_backtop:
                mWaitPayRecView.scrollToPosition(0);
                mOrderBacktop.setVisibility(View.GONE);
                break;
            case R.id.reload_btn://重新加载
                swipeToRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 加载失败，自动加载下一个批次
     *
     * @param errorMsg
     */
    @Override
    public void showNoOrderDataLy(String errorMsg, boolean isReload) {
        // A failed batch is skipped rather than shown. For example, with totalBatch 3, a failure
        // on batch 1 queries batch 2 from page 1. The error header appears only once the last
        // batch fails.
        if (curBatch < totalBatch) {
            curBatch++;
            mCurrentPage = 1;
            queryOrder(mCurrentPage, curBatch);
        } else {
            if (isReload) {
                reloadBtn.setVisibility(View.VISIBLE);
            } else {
                reloadBtn.setVisibility(View.GONE);
            }
            loadErrorLy.setVisibility(View.VISIBLE);
            loadErrorTv.setText(errorMsg);
            // An existing adapter is emptied in place so old rows vanish. Without an adapter, an
            // empty one is attached so the recycler still draws the error header.
            if (mWaitPayAdapter != null && mAllOrderList != null) {
                mAllOrderList.clear();
                mWaitPayAdapter.setReviewBeanList(mAllOrderList);
                mWaitPayAdapter.notifyDataSetChanged();
                return;
            }
            mAllOrderList = new ArrayList<>();
            mWaitPayAdapter = new OrderReviewListAdapter(mAllOrderList, mActivity, this);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        }
    }


    @Override
    public void onRefresh() {
        mWaitPayRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    @Override
    public void onLoadMore() {
        mWaitPayRecView.timeoutChecktor(true);
        // The page advances only when a request will actually be sent. Offline, the load-more
        // spinner is just stopped.
        if (NetworkUtil.isNetworkConnected(context)) {
            mCurrentPage++;
            queryOrder(mCurrentPage, curBatch);
        } else {
            stopLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        if (mWaitPayRecView != null)
            mWaitPayRecView.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        mWaitPayRecView.loadMoreComplete();
    }


    @Override
    public void notifyList() {
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new OrderReviewListAdapter(mAllOrderList, mActivity, this);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }

    public void showPromotDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(context, msg, R.string.dialog_btn_for_know, null);
    }

    @Override
    public void showOrderNo(TextView textView, String content) {

    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }


    @Override
    public void showProgress(String text, boolean inProgress) {
        showProgressDialog(text, inProgress);
    }

    @Override
    public void showOrderList(List<ReviewBean> reviews) {
        if (reviews == null || reviews.isEmpty()) {
            return;
        }
        loadErrorLy.setVisibility(View.GONE);
        // The list is replaced by the received one, not appended to, and the adapter is repointed
        // at it. Null or empty results return early and keep whatever is already shown.
        mAllOrderList = reviews;
        if (mCurrentPage == 1 && mAllOrderList.isEmpty()) {
            mWaitPayRecView.setLoadingMoreEnabled(false);
        }
        if (mWaitPayAdapter == null) {
            mWaitPayAdapter = new OrderReviewListAdapter(mAllOrderList, mActivity, this);
            mWaitPayRecView.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.setReviewBeanList(mAllOrderList);
            mWaitPayAdapter.notifyDataSetChanged();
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
        // A finished batch rolls over to the next one. With curBatch 1 of 2, curBatch becomes 2
        // and the page becomes 0, so the next scroll loads batch 2, page 1. On the last batch,
        // load-more is turned off and the no-more footer is shown.
        if (curBatch < totalBatch) {
            curBatch++;
            mCurrentPage = 0;
        } else {
            mWaitPayRecView.setLoadingMoreEnabled(false);
            mWaitPayRecView.setNoMore(true);
        }
    }

    public void queryOrder(int page, int curBatch) {
        try {
            boolean networkConnected = NetworkUtil.isNetworkConnected(context);
            StringBuilder sb = new StringBuilder();
            if (networkConnected) {
                showProgress(getString(R.string.loading), false);
                // The page is stored before the request, so getCurrentPage reports the page being
                // fetched.
                mCurrentPage = page;
                // Each slice covers codes [(curBatch-1)*100, curBatch*100), and the last slice
                // ends at the array length. With 250 codes, batch 2 sends indices 100 to 199 and
                // batch 3 sends 200 to 249, each code followed by a comma. A single batch sends
                // custNos exactly as given.
                if (totalBatch > 1) {
                    String userCodes[] = custNos.split(",");
                    int startIndex = (curBatch - 1) * 100;
                    int endIndex;
                    if (curBatch < totalBatch) {
                        endIndex = curBatch * 100;
                    } else {//最后一批次
                        endIndex = userCodes.length;
                    }
                    for (int i = startIndex; i < endIndex; i++) {
                        sb.append(userCodes[i]).append(",");
                    }
                } else {
                    sb.append(custNos);
                }
                reviewPresenter.queryOrderExamine(startTime, endTime, sb.toString(), String.valueOf(page), "0");
            } else {
                // getString and the error header need the fragment to be attached, hence the
                // isAdded check.
                if (isAdded()) {
                    showNoOrderDataLy(getString(R.string.network_message), true);
                }
            }
        } catch (Exception e) {
            closePorgress();
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }

    /**
     * 当前类的handler
     *
     * @return
     */
    @Override
    public Handler getHandler() {
        return super.getBaseHandler();
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void swipeToRefresh() {
        // The batch is reset along with the page, and the no-more state is cleared. Without this,
        // a refresh after the last batch would keep load-more disabled.
        mCurrentPage = 1;
        curBatch = 1;
        mWaitPayRecView.setNoMore(false);
        mWaitPayRecView.setLoadingMoreEnabled(true);
        mOrderBacktop.setVisibility(View.GONE);
        queryOrder(mCurrentPage, curBatch);
    }

    @Override
    public void onDestroy() {
        if (null != mWaitPayRecView) {
            mWaitPayRecView.cancelTimeoutChecktor();
        }
        // Pending handler messages are dropped so that no presenter result reaches a destroyed
        // view.
        if (getHandler() != null)
            getHandler().removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void jumpToOrderDetail(String orderId) {
        // Opens the order detail screen, tagging the extras to mark that it was reached from the
        // review list.
        Intent intent = new Intent(context, OrderDetailBuyActivity.class);
        intent.putExtra("extra_order_no", orderId);
        intent.putExtra("pageType", "5");
        intent.putExtra("pageFrom", "review");
        startActivity(intent);
        CommonUtils.setComClick("048", "003", "048003003");
    }

    /**
     * 功    能：点击事件集合
     *
     * @param view  点击的控件
     * @param model 订单实体
     *              按钮 "2": 查看物流
     */
    @Override
    public void onItemClick(View view, OrderListPageItemDto model, String position, int subPosition, CheckedImageView imageView) {
        switch (view.getId()) {
            case R.id.orders_adapter_uploadremark_ly:
            case R.id.orders_adapter_more_uploadremark_ly://上传凭证item
                // Both upload-voucher layouts, in the normal and the "more" item variants, lead to
                // the same upload screen.
                reviewPresenter.jumpToUploadDetail(model, "orderlist", position);
                CommonUtils.setComClick("048", "003", "048003002");
                break;
            default:
                // Among tagged buttons, only btnNum 2 is handled. Its result is the schedule page,
                // which the class comment names as viewing logistics.
                if (view.getTag() != null && (view.getTag() instanceof OrderDetailBtn)) {
                    if (((OrderDetailBtn) view.getTag()).getBtnNum() == 2) {
                        reviewPresenter.jumpToSchedulePage(model);
                        CommonUtils.setComClick("048", "003", "048003001");
                    }
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Handler messages are passed to the presenter, which receives them after the base
        // fragment's own handling.
        reviewPresenter.handleMessage(message);
    }


    @Subscribe
    public void onConfirmClick(ConfirmClickEvent event) {
        startTime = event.getStartTime();
        endTime = event.getEndTime();
        custNos = event.getCustNos();
        // Like swipeToRefresh, new filters restart from batch 1, page 1, and re-enable load-more
        // before the batch count is recomputed.
        mCurrentPage = 1;
        curBatch = 1;
        mWaitPayRecView.setNoMore(false);
        mWaitPayRecView.setLoadingMoreEnabled(true);
        setTotalBatch();
        // A hidden fragment only keeps the filters. When it is shown again, onHiddenChanged
        // reloads from the activity's values.
        if (!hidden)
            queryOrder(mCurrentPage, curBatch);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            if (getActivity() != null) {
                // The cast requires the host to be OrderReviewActivity. Its current filters
                // override any older ones held here.
                custNos = ((OrderReviewActivity) getActivity()).getUserCode();
                startTime = ((OrderReviewActivity) getActivity()).getStartTime();
                endTime = ((OrderReviewActivity) getActivity()).getEndTime();
                // With empty codes, nothing is recomputed or queried, and the list keeps its
                // previous content.
                if (!TextUtils.isEmpty(custNos)) {
                    setTotalBatch();
                    swipeToRefresh();
                }
            }

        }
    }

    /**
     * Performs a ceiling division of the code count by 100: 100 codes give 1 batch, 200 give 2 and
     * 250 give 3. Only the first branch also resets curBatch, so callers reset it themselves.
     * Empty custNos leaves totalBatch unchanged.
     */
    public void setTotalBatch() {
        if (!TextUtils.isEmpty(custNos)) {
            String userCodes[] = custNos.split(",");
            if (userCodes.length <= 100) {
                curBatch = 1;
                totalBatch = 1;
            } else if (userCodes.length % 100 == 0) {
                totalBatch = userCodes.length / 100;
            } else {
                totalBatch = userCodes.length / 100 + 1;
            }
        }
    }
}
