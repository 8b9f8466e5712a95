/*
 * Lists applied-invoice records page by page, filtered by a creation-date range. The range comes
 * from the fragment arguments and is later replaced by InvoiceRecordFilterEvent. Requests go
 * through the presenter with pageNumber and the range. Handler messages pass through handleMessage
 * to the presenter, and loaded pages arrive in showApplyInvoiceRecord. Pull-to-refresh and filter
 * events restart at page 1, and scrolling to the end asks for the next page. pageNumber, isRefresh
 * and the adapter's load state together decide whether a result replaces or extends the list, and
 * whether more loading is allowed.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceRecordBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BasePresenterFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.detail.OrderMakeInvoiceDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.OtherMakeInvoiceDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.record.adapter.MakeInvoiceRecordAdapter;
import com.mivaro.proprietary.ui.invoicecenter.record.presenter.MakeInvoiceRecordPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MakeInvoiceRecordFragment extends
        BasePresenterFragment<MakeInvoiceRecordPresenter> implements IMakeInvoiceRecordView,
        OnRefreshListener, MakeInvoiceRecordAdapter.OnViewClickListener {
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView swipeTargetRecycleView;
    private MakeInvoiceRecordAdapter makeInvoiceRecordAdapter;
    /**
     * One-based index of the last page requested. It is rolled back when a load-more request
     * fails.
     */
    private int pageNumber = 1;
    /**
     * Set by onRefresh so the next result replaces the list instead of extending it.
     */
    private boolean isRefresh;
    private List<ApplyInvoiceRecordBean.DataBean.ResultObjectBean> resultObject;
    private HashMap<Integer, String> combineHashMap;
    private HashMap<String, String> invoiceTypeMap;
    private String createTimeStart;
    private String createTimeEnd;

    @Override
    public MakeInvoiceRecordPresenter binPresenter() {
        return new MakeInvoiceRecordPresenter(this);
    }

    /**
     * The two argument keys must match the ones read back in processLogic.
     */
    public static MakeInvoiceRecordFragment newInstance(String createTimeStart,
                                                        String createTimeEnd) {
        MakeInvoiceRecordFragment makeInvoiceRecordFragment = new MakeInvoiceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("createTimeStart", createTimeStart);
        bundle.putString("createTimeEnd", createTimeEnd);
        makeInvoiceRecordFragment.setArguments(bundle);
        return makeInvoiceRecordFragment;
    }

    @Override
    public void getInitDataFromNet() {
        showProgressDialog(getString(R.string.loading), false);
        // Requests the current page, which is 1 unless a load has already advanced pageNumber.
        mPresenter.getInvoiceCenterApplyList(pageNumber, createTimeStart, createTimeEnd);
    }

    @Override
    public void onResume() {
        super.onResume();
        setNewPageTitle(BaseApplication.getInstance().getString(R.string.make_invoice_record_page));
        onResumeStatistics(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    protected void processLogic() {
        // Registers for filter events here and unregisters in onDestroy, so events are received
        // from view setup until the fragment is destroyed.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            createTimeStart = bundle.getString("createTimeStart");
            createTimeEnd = bundle.getString("createTimeEnd");
        }
        // This same list instance is handed to the adapter, so clearing or extending it and then
        // notifying the adapter changes what is shown.
        resultObject = new ArrayList<>();
        makeInvoiceRecordAdapter = new MakeInvoiceRecordAdapter(mActivity, resultObject);
        makeInvoiceRecordAdapter.setOnViewClickListener(this);
        swipeTargetRecycleView.setAdapter(makeInvoiceRecordAdapter);
        // Maps combine-type codes to their labels for the adapter. Code 3 also picks the detail
        // screen in jumpInvoiceDetail.
        combineHashMap = new HashMap<>();
        combineHashMap.put(0, "按订单行明细开票");
        combineHashMap.put(1, "按单品开票（一票一品）");
        combineHashMap.put(2, "按单品开票（一票多品）");
        combineHashMap.put(3, "按订单合并开票");
        // Maps invoice type codes to display names. Codes outside these four have no entry.
        invoiceTypeMap = new HashMap<>();
        invoiceTypeMap.put("01", "增值税专用发票");
        invoiceTypeMap.put("02", "纸质普通发票");
        invoiceTypeMap.put("04", "电子发票");
        invoiceTypeMap.put("05", "暂不开票");
        makeInvoiceRecordAdapter.setCombineHashMap(combineHashMap);
        makeInvoiceRecordAdapter.setInvoiceTypeMap(invoiceTypeMap);
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_make_invoice_record, null);
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.fragment_swipeToLoadLayout);
        mSwipeLayout.setRefreshEnabled(true);
        swipeTargetRecycleView = (ZsRecyclerView) view.findViewById(R.id.swipe_target);
        swipeTargetRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);//刷新监听
        swipeTargetRecycleView.addOnScrollListener(onScrollListener);//加载更多
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String progressMsg, boolean cancelable) {
        showProgressDialog(progressMsg, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A page that failed to load (state 1) is asked for again on the next scroll.
        if (msg.what == ZsHandleMessage.APPLY_INVOICE_RECORD_FAIL && makeInvoiceRecordAdapter.getLoadState() == makeInvoiceRecordAdapter.LOADING && pageNumber > 1) {
            // Example: if loading page 3 fails, pageNumber drops to 2 and the state leaves
            // LOADING. The next onLoadMore then raises it back to 3. The first page is left alone
            // because of the pageNumber > 1 check.
            pageNumber--;
            makeInvoiceRecordAdapter.setLoadState(makeInvoiceRecordAdapter.LOADING_COMPLETE);
            makeInvoiceRecordAdapter.notifyDataSetChanged();
        }
        // Every message, including a failure, is still passed on to the presenter.
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void showApplyInvoiceRecord(ApplyInvoiceRecordBean.DataBean data) {
        closeProgressDialog();
        // A pending refresh empties the list and stops the spinner before the new page is added,
        // so page 1 replaces the old rows.
        if (isRefresh) {
            isRefresh = false;
            resultObject.clear();
            mSwipeLayout.setRefreshing(false);
        }
        if (data.getResultObject() == null) {
            return;
        }
        makeInvoiceRecordAdapter.setLoadState(makeInvoiceRecordAdapter.LOADING_COMPLETE);
        // last page reached: state 3 stops further loading
        if (pageNumber >= data.getTotalPageCount()) {
            makeInvoiceRecordAdapter.setLoadState(makeInvoiceRecordAdapter.LOADING_END);
        }
        resultObject.addAll(data.getResultObject());
        makeInvoiceRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 without a progress dialog, since the swipe layout shows its own
        // refresh spinner. The old rows stay until the result arrives.
        isRefresh = true;
        pageNumber = 1;
        mPresenter.getInvoiceCenterApplyList(pageNumber, createTimeStart, createTimeEnd);
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // no more pages to load, or a page load is still in progress
            if (makeInvoiceRecordAdapter.getLoadState() == makeInvoiceRecordAdapter.LOADING_END
                    || makeInvoiceRecordAdapter.getLoadState() == makeInvoiceRecordAdapter.LOADING) {
                return;
            }
            pageNumber++;
            mPresenter.getInvoiceCenterApplyList(pageNumber, createTimeStart, createTimeEnd);
            makeInvoiceRecordAdapter.setLoadState(makeInvoiceRecordAdapter.LOADING);
        }

        @Override
        public void invalidBackTop(boolean showBackTop) {

        }
    };

    @Subscribe
    public void filterInvoice(InvoiceRecordFilterEvent invoiceRecordFilterEvent) {
        // Takes the range posted by the activity's filterConfirm and reloads from page 1 with it.
        createTimeStart = invoiceRecordFilterEvent.getCreateTimeStart();
        createTimeEnd = invoiceRecordFilterEvent.getCreateTimeEnd();
        onRefresh();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onClick(View v, ApplyInvoiceRecordBean.DataBean.ResultObjectBean bean) {
        // Each view group passes a different key. Every listed view opens the detail screen for
        // the record's batch.
        switch (v.getId()) {
            case R.id.record_layout:
            case R.id.applying_suc_num_tv:
            case R.id.applying_suc_tv:
                jumpInvoiceDetail(bean, 0);
                break;
            case R.id.applying_num_tv:
            case R.id.applying_tv:
                jumpInvoiceDetail(bean, 1);
                break;
            case R.id.applying_fail_num_tv:
            case R.id.applying_fail_tv:
                jumpInvoiceDetail(bean, 2);
                break;
            default:
                break;
        }
    }

    private void jumpInvoiceDetail(ApplyInvoiceRecordBean.DataBean.ResultObjectBean bean, int key) {
        // Combine type 3 opens the order-based detail screen, and any other type opens the general
        // one. Both receive the record's batchNo.
        if (bean.getCombineType() == 3) {
            Intent intent = new Intent(mActivity, OrderMakeInvoiceDetailActivity.class);
            intent.putExtra("batchNo", bean.getBatchNo());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, OtherMakeInvoiceDetailActivity.class);
            intent.putExtra("batchNo", bean.getBatchNo());
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in processLogic, so the destroyed fragment stops receiving
        // filter events.
        EventBus.getDefault().unregister(this);
    }
}
