package com.mivaro.proprietary.ui.invoicecenter.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceDetailBean;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseActivity;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.detail.adapter.RepairMakeInvoiceDetailAdapter;
import com.mivaro.proprietary.ui.invoicecenter.detail.presenter.RepairMakeInvoiceDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class RepairMakeInvoiceDetailActivity extends BaseActivity<RepairMakeInvoiceDetailPresenter>
        implements IRepairMakeInvoiceDetailView, OnRefreshListener {
    private TextView backImageTv;
    private TextView repairTotalCountTv;
    private String batchNo;
    /**
     * Backing list handed to the adapter; it is changed in place with clear and addAll and then
     * notifyDataSetChanged, never reassigned after findViewById.
     */
    private List<RepairInvoiceDetailBean.DataBean.ResultObjectBean> resultObject;
    private TextView repairBatchNoTv;

    private SwipeToLoadLayout repairSwipeToLoadLayout;
    private ZsRecyclerView swipeTargetRecycleView;
    private RepairMakeInvoiceDetailAdapter repairMakeInvoiceDetailAdapter;
    /**
     * Set by onRefresh and consumed by the next response, which then clears the old rows before
     * appending.
     */
    private boolean isRefresh;
    /**
     * 1-based number of the last page requested; onLoadMore raises it before asking and onRefresh
     * resets it to 1.
     */
    private int pageNumber = 1;

    @Override
    public Handler getHandler() {
        return this.getBaseHandler();
    }

    @Override
    public void showProgress(String content, boolean force) {
        this.showProgressDialog(content, force);
    }

    @Override
    public void closePorgress() {
        this.closeProgressDialog();
    }

    @Override
    public RepairMakeInvoiceDetailPresenter binPresenter() {
        return new RepairMakeInvoiceDetailPresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        // Sends batchNo as read in processLogic, with pageNumber still at 1 for the first load.
        mPresenter.queryRepairInvoiceDetail(batchNo, pageNumber);
    }

    @Override
    protected void processLogic() {
        this.setNewPageTitle(getString(R.string.ssa_pageid_352));
        StatusBarCompat.setStatusBarColor(this, ZSThem.getThemColor());
        Intent intent = getIntent();
        if (intent != null) {
            batchNo = intent.getStringExtra("batchNo");
            // Writes to repairBatchNoTv, so findViewById must already have run or this call has no
            // view to write to.
            repairBatchNoTv.setText(String.format(getString(R.string.repair_batch_no), batchNo));
        }

    }

    @Override
    protected void loadViewLayout() {
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            this.setContentView(R.layout.activity_repair_make_invoice_detail_red);
        } else {
            this.setContentView(R.layout.activity_repair_make_invoice_detail);
        }
    }

    @Override
    protected void findViewById() {
        // The list is created before the adapter so both share the same instance.
        resultObject = new ArrayList<>();
        backImageTv = (TextView) findViewById(R.id.back_image_tv);
        repairTotalCountTv = (TextView) findViewById(R.id.repair_total_count_tv);
        repairBatchNoTv = (TextView) findViewById(R.id.repair_batch_no_tv);
        repairSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.repair_swipeToLoadLayout);
        swipeTargetRecycleView = (ZsRecyclerView) findViewById(R.id.swipe_target);
        repairSwipeToLoadLayout.setRefreshEnabled(true);
        swipeTargetRecycleView.setLayoutManager(new LinearLayoutManager(this));
        repairMakeInvoiceDetailAdapter = new RepairMakeInvoiceDetailAdapter(this, resultObject);
        swipeTargetRecycleView.setAdapter(repairMakeInvoiceDetailAdapter);
    }

    @Override
    protected void setListener() {
        backImageTv.setOnClickListener(this);
        repairSwipeToLoadLayout.setOnRefreshListener(this);
        swipeTargetRecycleView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_image_tv:
                finish();
                break;
            default:

        }
    }

    @Override
    public void showRepairInvoiceDetail(RepairInvoiceDetailBean.DataBean dataBean) {
        closeProgressDialog();
        // The total count is refreshed from every response, including later pages.
        repairTotalCountTv.setText(String.format(getString(R.string.apply_total_count), dataBean.getTotalCount()));
        if (isRefresh) {
            isRefresh = false;
            // Old rows are kept until the refreshed first page arrives, then cleared so page 1
            // replaces rather than duplicates them.
            resultObject.clear();
            repairSwipeToLoadLayout.setRefreshing(false);
        }
        // A null result list leaves the rows and the load state as they were, after any refresh
        // bookkeeping above has run.
        if (dataBean.getResultObject() == null) {
            return;
        }
        // 2: 加载完成
        repairMakeInvoiceDetailAdapter.setLoadState(repairMakeInvoiceDetailAdapter.LOADING_COMPLETE);
        // For example, with pageNumber 3 and a total page count of 3, the state becomes
        // LOADING_END and onLoadMore stops asking.
        if (pageNumber >= dataBean.getTotalPageCount()) {
            // 3: 已无更多数据
            repairMakeInvoiceDetailAdapter.setLoadState(repairMakeInvoiceDetailAdapter.LOADING_END);
        }
        resultObject.addAll(dataBean.getResultObject());
        repairMakeInvoiceDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A page that failed to load (state 1) is asked for again on the next scroll.
        if (msg.what == ZsHandleMessage.REPAIR_INVOICE_DETAIL_FAILED && repairMakeInvoiceDetailAdapter.getLoadState() == repairMakeInvoiceDetailAdapter.LOADING && pageNumber > 1) {
            pageNumber--;
            repairMakeInvoiceDetailAdapter.setLoadState(repairMakeInvoiceDetailAdapter.LOADING_COMPLETE);
            repairMakeInvoiceDetailAdapter.notifyDataSetChanged();
        }
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The adapter's load state is not reset here, but the response sets it to LOADING_COMPLETE
        // and back to LOADING_END only when page 1 is already the last.
        isRefresh = true;
        pageNumber = 1;
        mPresenter.queryRepairInvoiceDetail(batchNo, pageNumber);

    }

    /**
     * 列表滚动监听，滑到底部时加载下一页
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // State 3 (no more data) and state 1 (a page still loading) block further requests.
            // The page number is raised before the request so that the response appends the next
            // page.
            if (repairMakeInvoiceDetailAdapter.getLoadState() != repairMakeInvoiceDetailAdapter.LOADING_END
                    && repairMakeInvoiceDetailAdapter.getLoadState() != repairMakeInvoiceDetailAdapter.LOADING) {
                pageNumber++;
                mPresenter.queryRepairInvoiceDetail(batchNo, pageNumber);
                // 1: 正在加载
                repairMakeInvoiceDetailAdapter.setLoadState(repairMakeInvoiceDetailAdapter.LOADING);

            }
        }

        @Override
        public void invalidBackTop(boolean isBackTopOutBound) {
        }
    };
}
