/*
 * Shows the product lines of an invoice in a list, fetched in one of two modes chosen by the
 * "separatePage" intent extra. In paged mode, pull-to-refresh and scroll-to-end both request pages
 * of the apply detail by batch number. Each paged response flattens the detail lists of all its
 * returned orders into one growing list, and the adapter's load state decides whether another page
 * may be requested. In the other mode, one order-detail request by batch number, order number and
 * invoice status replaces the adapter's list in one go.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceDetailProductBean;
import com.mivaro.proprietary.common.model.invoicecenter.DetailListBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.baseimpl.BaseActivity;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.detail.adapter.CheckInvoiceProductAdapter;
import com.mivaro.proprietary.ui.invoicecenter.detail.presenter.CheckInvoiceProductPresenter;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.ICheckInvoiceProductView;

import java.util.ArrayList;
import java.util.List;

/**发票详情商品列表*/
public class CheckProductActivity extends BaseActivity<CheckInvoiceProductPresenter> implements ICheckInvoiceProductView, OnRefreshListener {
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView swipeTargetRecycleView;
    private List<DetailListBean> detailList;
    private CheckInvoiceProductAdapter checkInvoiceProductAdapter;
    /**
     * pageNumber starts at 1 and holds the last page requested; onLoadMore raises it before asking
     * and onRefresh resets it to 1. invoiceStatus is only sent by the non-paged request.
     */
    private int invoiceStatus,pageNumber = 1;
    private String batchNo,gcOrderNo;

    /**
     * Set by onRefresh so that the next response or empty result clears the old rows first, which
     * keeps them on screen until new data arrives.
     */
    private boolean isRefresh;
    //是否分页
    private boolean separatePage;

    @Override
    public CheckInvoiceProductPresenter binPresenter() {
        return new CheckInvoiceProductPresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        // Paged mode asks for the current pageNumber, which is 1 on first load.
        if(separatePage){
            mPresenter.getInvoiceCenterApplyDetail(batchNo,pageNumber);
        }else{
            mPresenter.getInvoiceOrderDetail(batchNo,gcOrderNo,invoiceStatus);
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_check_product), "", "", "", true, false);
        setNewPageTitle(getString(R.string.check_product_page));
        detailList = new ArrayList<>();
        // The adapter is given detailList, the same list the paged callbacks append to and clear.
        checkInvoiceProductAdapter = new CheckInvoiceProductAdapter(detailList,this);
        swipeTargetRecycleView.setAdapter(checkInvoiceProductAdapter);
        Intent intent = getIntent();
        if(intent != null){
            // Status defaults to 1 when the extra is absent.
            invoiceStatus = intent.getIntExtra("invoiceStatus", 1);
            batchNo = intent.getStringExtra("batchNo");
            gcOrderNo = intent.getStringExtra("gcOrderNo");
            separatePage = intent.getBooleanExtra("separatePage", false);

        }
        // Tells the adapter which mode the list is in, after the extras are read so it matches the
        // branch taken in getInitDataFromNet.
        checkInvoiceProductAdapter.setSeparatePage(separatePage);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_product);
    }

    @Override
    protected void findViewById() {
        mSwipeLayout = (SwipeToLoadLayout) findViewById(R.id.fragment_swipeToLoadLayout);
        swipeTargetRecycleView = (ZsRecyclerView) findViewById(R.id.swipe_target);

        swipeTargetRecycleView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void setListener() {
        // Runs before processLogic reads the extras into separatePage, so the extra is read here.
        if (getIntent() != null && getIntent().getBooleanExtra("separatePage", false)) {
            mSwipeLayout.setRefreshEnabled(true);
            mSwipeLayout.setOnRefreshListener(this);
            swipeTargetRecycleView.addOnScrollListener(onScrollListener);
        } else {
            // Without paging there is nothing to refresh or load more, so no refresh or scroll
            // listener is attached.
            mSwipeLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public void showProgress(String message, boolean isshow) {
        showProgressDialog(getString(R.string.loading),false);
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
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void showInvoiceDetailProduct(ApplyInvoiceDetailProductBean.DataBean detailProductBean) {
        // A refresh response replaces rather than extends the list: old rows are dropped here,
        // just before the new page is appended, and the refresh spinner is stopped.
        if (isRefresh) {
            isRefresh = false;
            detailList.clear();
            mSwipeLayout.setRefreshing(false);
        }
        // 2: loading complete
        checkInvoiceProductAdapter.setLoadState(checkInvoiceProductAdapter.LOADING_COMPLETE);
        // Checked after marking complete so that the last page overrides it; e.g. with 3 total
        // pages, the response to page 3 leaves LOADING_END and onLoadMore stops asking.
        if (pageNumber >= detailProductBean.getTotalPageCount()) {
            // 3: no more pages
            checkInvoiceProductAdapter.setLoadState(checkInvoiceProductAdapter.LOADING_END);
        }
        List<ApplyInvoiceDetailProductBean.DataBean.PageOrderListBean> pageOrderListBeans = detailProductBean.getPageOrderList();

        // Orders without a detail list are skipped, and each order's lines are appended in order,
        // so one page can add many rows.
        if(pageOrderListBeans != null && !pageOrderListBeans.isEmpty()){
            for(ApplyInvoiceDetailProductBean.DataBean.PageOrderListBean pageOrderListBean : pageOrderListBeans){
                if(pageOrderListBean.getDetailList() != null) {
                    detailList.addAll(pageOrderListBean.getDetailList());
                }
            }
        }
        checkInvoiceProductAdapter.setDetailList(detailList);
        checkInvoiceProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInvoiceOrderDetailProduct(List<DetailListBean> detailListBeans) {
        // Non-paged mode swaps the adapter's whole list for the response; detailList is left
        // untouched.
        checkInvoiceProductAdapter.setDetailList(detailListBeans);
        checkInvoiceProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Only reached in paged mode, since the refresh listener is attached only then; paging
        // restarts at page 1.
        isRefresh = true;
        pageNumber = 1;
        mPresenter.getInvoiceCenterApplyDetail(batchNo,pageNumber);
    }


    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // 3: no more pages
            if (checkInvoiceProductAdapter.getLoadState() != checkInvoiceProductAdapter.LOADING_END && checkInvoiceProductAdapter.getLoadState() != checkInvoiceProductAdapter.LOADING) {
                pageNumber = pageNumber + 1;
                mPresenter.getInvoiceCenterApplyDetail(batchNo,pageNumber);
                // 1: loading
                checkInvoiceProductAdapter.setLoadState(checkInvoiceProductAdapter.LOADING);
            }
        }

        @Override
        public void invalidBackTop(boolean shouldBackTop) {

        }
    };

    @Override
    public void showEmptyView() {
        // Same refresh cleanup as showInvoiceDetailProduct, so a refresh that returns nothing
        // empties the list.
        if (isRefresh) {
            isRefresh = false;
            detailList.clear();
            mSwipeLayout.setRefreshing(false);
        }
        closePorgress();
        // 3: no more pages
        checkInvoiceProductAdapter.setLoadState(checkInvoiceProductAdapter.LOADING_END);
        checkInvoiceProductAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
