/*
 * Shows a paged list of repair invoice records for a creation-time range. More rows load as the
 * list scrolls, and the list reloads from page one on pull-to-refresh or a filter event. The range
 * comes from the arguments set by newInstance and read in processLogic; an
 * InvoiceRecordFilterEvent delivered through EventBus can replace it later. Every request sends
 * the presenter the current page number, page size and range. Results come back through
 * showRepairInvoiceRecord, which fills the shared list and sets the adapter's load state, and that
 * state together with pageNumber decides whether a scroll may ask for another page.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceRecordBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BasePresenterFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.record.adapter.RepairInvoiceRecordAdapter;
import com.mivaro.proprietary.ui.invoicecenter.record.presenter.RepairInvoiceRecordPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepairInvoiceRecordFragment extends BasePresenterFragment<RepairInvoiceRecordPresenter> implements
        IRepairInvoiceRecordView, OnRefreshListener {
    
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView swipeTargetRecycleView;
    private RepairInvoiceRecordAdapter repairInvoiceRecordAdapter;
    /**
     * Rows handed to the adapter; this fragment clears it and appends to it, then calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<RepairInvoiceRecordBean.DataBean.ResultObjectBean> resultObject;
    /**
     * One-based number of the page most recently requested: it goes up on load-more, back to 1 on
     * refresh, and down by one when a load-more request fails.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Set by onRefresh so the next result replaces the rows instead of being appended, and so the
     * refresh spinner stops.
     */
    private boolean isRefresh;
    private String startTime;
    private String endTime;
    
    /**
     * Uses the keys createTimeStart and createTimeEnd, which processLogic reads back.
     */
    public static RepairInvoiceRecordFragment newInstance(String startTime, String endTime) {
        RepairInvoiceRecordFragment fragment = new RepairInvoiceRecordFragment();
        
        Bundle bundle = new Bundle();
        bundle.putString("createTimeStart", startTime);
        bundle.putString("createTimeEnd", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // load state 3: every page has been loaded
            // load state 1: a page request is already in flight
            if (repairInvoiceRecordAdapter.getLoadState() != repairInvoiceRecordAdapter.LOADING_END && repairInvoiceRecordAdapter.getLoadState() != repairInvoiceRecordAdapter.LOADING) {
                pageNumber = pageNumber + 1;
                // The guard state is set right after the request, so further scroll callbacks
                // cannot ask for the same page twice.
                mPresenter.queryRepairInvoiceList(pageNumber, pageSize, startTime, endTime);
                // load state 1: loading
                repairInvoiceRecordAdapter.setLoadState(repairInvoiceRecordAdapter.LOADING);
            }
        }
        
        @Override
        public void invalidBackTop(boolean isInvalidBackTop) {
            //不执行刷新回顶部的回调
        }
    };
    
    @Override
    public void onResume() {
        super.onResume();
        setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_pageid_351));
        onResumeStatistics(false);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }
    
    @Override
    public Context getMyContext() {
        return mActivity;
    }
    
    @Override
    public void showProgress(String content, boolean isCancel) {
        showProgressDialog(content, isCancel);
    }
    
    @Override
    public void closePorgress() {
        closeProgressDialog();
    }
    
    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }
    
    @Override
    public RepairInvoiceRecordPresenter binPresenter() {
        return new RepairInvoiceRecordPresenter(this);
    }
    
    @Override
    public void getInitDataFromNet() {
        // Asks for whatever page pageNumber holds, with the current range.
        mPresenter.queryRepairInvoiceList(pageNumber, pageSize, startTime, endTime);
    }
    
    
    @Override
    protected void processLogic() {
        // Registers so that filterInvoice can receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        
        Bundle bundle = getArguments();
        if (null != bundle) {
            startTime = bundle.getString("createTimeStart");
            endTime = bundle.getString("createTimeEnd");
        }
    }
    
    @Override
    protected void onClickEvent(View v) {
    }
    
    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_repair_invoice_record, null);
    }
    
    @Override
    protected void findViewById(View view) {
        
        resultObject = new ArrayList<>();

        mSwipeLayout = view.findViewById(R.id.fragment_swipeToLoadLayout);
        mSwipeLayout.setRefreshEnabled(true);

        swipeTargetRecycleView = view.findViewById(R.id.swipe_target);
        swipeTargetRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        repairInvoiceRecordAdapter = new RepairInvoiceRecordAdapter(mActivity, resultObject);
        swipeTargetRecycleView.setAdapter(repairInvoiceRecordAdapter);
    }
    

    
    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
        swipeTargetRecycleView.addOnScrollListener(onScrollListener);
    }
    
    @Override
    public void onRefresh() {
        // The next result will replace the current rows; the rows are not cleared here, so the old
        // ones stay on screen until that result arrives.
        isRefresh = true;
        pageNumber = 1;
        mPresenter.queryRepairInvoiceList(pageNumber, pageSize, startTime, endTime);
    }
    
    @Subscribe
    public void filterInvoice(InvoiceRecordFilterEvent event) {
        // A new range replaces the old one, and the list reloads from page 1 through onRefresh.
        startTime = event.getCreateTimeStart();
        endTime = event.getCreateTimeEnd();
        onRefresh();
    }
    
    @Override
    public void showRepairInvoiceRecord(RepairInvoiceRecordBean.DataBean data) {
        closeProgressDialog();
        if (isRefresh) {
            isRefresh = false;
            resultObject.clear();
            mSwipeLayout.setRefreshing(false);
        }
        // A result with no rows leaves the list as it is and marks loading complete rather than
        // ended, so a later scroll may still ask for another page.
        if (data.getResultObject() == null) {
            repairInvoiceRecordAdapter.setLoadState(repairInvoiceRecordAdapter.LOADING_COMPLETE);
            repairInvoiceRecordAdapter.notifyDataSetChanged();
            return;
        }
        // load state 2: loading complete
        repairInvoiceRecordAdapter.setLoadState(repairInvoiceRecordAdapter.LOADING_COMPLETE);
        // For example, with totalPageCount 3 the response to page 3 gives 3 >= 3, so LOADING_END
        // is set and onLoadMore stops requesting.
        if (pageNumber >= data.getTotalPageCount()) {
            repairInvoiceRecordAdapter.setLoadState(repairInvoiceRecordAdapter.LOADING_END);
        }
        resultObject.addAll(data.getResultObject());
        repairInvoiceRecordAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A page that failed to load (state 1) is asked for again on the next scroll.
        if (msg.what == ZsHandleMessage.REPAIR_INVOICE_RECORD_FAILED && repairInvoiceRecordAdapter.getLoadState() == repairInvoiceRecordAdapter.LOADING && pageNumber > 1) {
            // For example, a failed request for page 3 turns pageNumber back to 2, and the next
            // onLoadMore increments it to 3 again; a failure while pageNumber is 1 leaves it at 1.
            pageNumber--;
            repairInvoiceRecordAdapter.setLoadState(repairInvoiceRecordAdapter.LOADING_COMPLETE);
            repairInvoiceRecordAdapter.notifyDataSetChanged();
        }
        // The presenter still receives every message, including a failure handled above.
        mPresenter.handleModelResponse(msg);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
