/*
 * Shows the line items of one bill in a paged XRecyclerView. processLogic reads the bill's
 * identity from the topOrgCode and billNo intent extras and sends the first page request through
 * BillPresenterImpl. handleMessage passes handler messages to the presenter, and
 * showBillDetailView receives each page of results. currentPage is the shared cursor:
 * pull-to-refresh resets it to 1, load-more raises it by one, and showBillDetailView checks it to
 * decide whether to clear old rows and whether paging has ended.
 */
package com.mivaro.proprietary.ui.more.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.BillDetailBean;
import com.mivaro.proprietary.ui.adapter.bill.BillDetailListAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.more.presenter.BillPresenterImpl;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情
 *
 */
public class BillDetailsActivity extends BaseAppcompatActivity implements IBillDetailView, XRecyclerView.LoadingListener {

    private BillPresenterImpl billPresenter;
    private String billNo;
    private XRecyclerView billDetailsRecycleView;
    private List<BillDetailBean.DataBean.ResultObjectBean> billDetailList;
    private BillDetailListAdapter billDetailListAdapter;
    /**
     * One-based page index, used both for the request and for the clear-on-first-page check.
     */
    private int currentPage = 1;
    /**
     * Kept as a string because the presenter's query takes its paging arguments as strings.
     */
    private String pageSize = "15";
    private String topOrgCode;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_my_bill_detail));
        initBase(getString(R.string.bill_details), "", "", "", true, false);
        // Created before the first request so that showBillDetailView has a list to append to.
        billDetailList = new ArrayList<>();
        Intent intent = getIntent();
        topOrgCode = intent.getStringExtra("topOrgCode");
        billNo = intent.getStringExtra("billNo");

        billPresenter = new BillPresenterImpl(this, this);
        // Non-cancelable loading dialog for the first page.
        showProgressDialog(getString(R.string.loading),false);
        billPresenter.queryBillDetailByPage(topOrgCode,billNo, String.valueOf(currentPage), pageSize);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bill_details_activity);
    }

    @Override
    protected void findViewById() {
        billDetailsRecycleView = (XRecyclerView) findViewById(R.id.bill_details_recycle_view);
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(this);
        billDetailsRecycleView.setLayoutManager(myLayoutManager);
        billDetailsRecycleView.setPullRefreshEnabled(true);
        billDetailsRecycleView.setLoadingMoreEnabled(true);
    }

    @Override
    public XRecyclerView getBillDetailsRecycleView() {
        return billDetailsRecycleView;
    }

    @Override
    public void showBillDetailView(BillDetailBean data) {
        // Missing data or an empty page leaves the rows and the paging state unchanged.
        if (data.getData() != null) {
            int totalPageCount = data.getData().getTotalPageCount();
            List<BillDetailBean.DataBean.ResultObjectBean> list = data.getData().getResultObject();
            if (list != null && !list.isEmpty()) {
                // Page 1 means a first load or a refresh. Old rows are dropped, and load-more is
                // switched back on in case an earlier last page turned it off.
                if (currentPage == 1) {
                    billDetailList.clear();
                    billDetailsRecycleView.setNoMore(false);
                    billDetailsRecycleView.setLoadingMoreEnabled(true);
                }
                billDetailList.addAll(list);

                // The adapter is created on the first non-empty page, with a header view and the
                // bill number. Later pages hand back the same list and redraw it fully.
                if (billDetailListAdapter == null) {
                    //账单明细适配器
                    billDetailListAdapter = new BillDetailListAdapter(this, billDetailList);
                    //添加头部view
                    billDetailListAdapter.addHeadView();
                    billDetailListAdapter.setBillNo(billNo);
                    billDetailsRecycleView.setAdapter(billDetailListAdapter);
                } else {
                    billDetailListAdapter.setBillDetailList(billDetailList);
                    billDetailListAdapter.notifyDataSetChanged();
                }

                // For example, with totalPageCount 3, pages 1 and 2 leave load-more on. Once page
                // 3 arrives, setNoMore(true) marks the end and further load-more is disabled.
                if (currentPage >= totalPageCount) {
                    billDetailsRecycleView.setNoMore(true);
                    billDetailsRecycleView.setLoadingMoreEnabled(false);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        billDetailsRecycleView.setLoadingListener(this);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        showProgressDialog(getString(R.string.loading),false);
        billPresenter.queryBillDetailByPage(topOrgCode,billNo, String.valueOf(currentPage), pageSize);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it, so after page 2 this asks for page 3.
        // Unlike refresh, no progress dialog is shown.
        currentPage = ++currentPage;
        billPresenter.queryBillDetailByPage(topOrgCode,billNo, String.valueOf(currentPage), pageSize);
    }

    @Override
    public void showProgress(String msg, boolean isCancelable) {
        showProgressDialog(msg, isCancelable);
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
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The base class handles the message first, then the presenter.
        billPresenter.handleMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks and messages keeps queued presenter work from reaching
        // the activity after it is destroyed.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
