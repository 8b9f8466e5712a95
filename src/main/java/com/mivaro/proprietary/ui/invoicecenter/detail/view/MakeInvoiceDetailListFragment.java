/*
 * Paged, pull-to-refresh list of the orders in one batch invoice application, driven by
 * MakeInvoiceDetailPresenter. The batch number and invoice status come in through the arguments
 * that newInstance sets. Requests go out through the presenter. The replies come back when
 * handleMessage forwards each Message to handleModelResponse, which then calls
 * showApplyInvoiceDetailList or showEmptyView. Those two methods share the refresh flag, the page
 * number and the list that backs the adapter. They close the progress dialog, drop the old rows
 * after a refresh, and set the adapter's load state, which onLoadMore checks before it asks for
 * the next page. A row can be expanded, one at a time, or can open the product-check screen.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvocieDetailBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.baseimpl.BasePresenterFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.detail.CheckProductActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.adapter.MakeInvoiceDetailAdapter;
import com.mivaro.proprietary.ui.invoicecenter.detail.presenter.MakeInvoiceDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class MakeInvoiceDetailListFragment extends BasePresenterFragment<MakeInvoiceDetailPresenter> implements IMakeInvoiceDetailView,
        OnRefreshListener, MakeInvoiceDetailAdapter.OnItemClickListener {

    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView swipeTargetRecycleView;
    private MakeInvoiceDetailAdapter makeInvoiceDetailAdapter;
    /**
     * Backing list handed to the adapter when it is built; the fragment adds, clears and flags its
     * rows in place, then calls notifyDataSetChanged.
     */
    private List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> resultObject;
    /**
     * Set by pull-to-refresh and cleared by the next reply, success or empty. That reply then
     * drops the old rows and stops the refresh spinner, so the old rows stay on screen while the
     * refresh loads.
     */
    private boolean isRefresh;
    /**
     * Page last requested, starting at 1. onLoadMore raises it before each request, and
     * showEmptyView lowers it again when it is above 1, so a page that failed or came back empty
     * is asked for again on the next load-more.
     */
    private int pageNumber = 1;
    private int invoiceStatus;
    private String batchNo;
    private ShowApplyTotalCountListener showApplyTotalCountListener;
    private ImageView backTopIv;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ShowApplyTotalCountListener, or this cast throws
        // ClassCastException.
        showApplyTotalCountListener = (ShowApplyTotalCountListener) getActivity();
    }

    /**
     * The keys written here are the ones processLogic reads back.
     */
    public static MakeInvoiceDetailListFragment newInstance(int type, String batchNo) {
        MakeInvoiceDetailListFragment fragment = new MakeInvoiceDetailListFragment();
        Bundle args = new Bundle();
        args.putInt("invoiceStatus", type);
        args.putString("batchNo", batchNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        showProgressDialog(message, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public MakeInvoiceDetailPresenter binPresenter() {
        return new MakeInvoiceDetailPresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        // The dialog cannot be cancelled and is closed only by showApplyInvoiceDetailList or
        // showEmptyView.
        showProgress(getString(R.string.loading), false);
        // The page number goes into the presenter's type argument.
        mPresenter.getApplyDetailList(batchNo, pageNumber, invoiceStatus);
    }

    @Override
    protected void processLogic() {
        resultObject = new ArrayList<>();

        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            // Falls back to status 3 when the key is missing.
            invoiceStatus = bundle.getInt("invoiceStatus", 3);
            batchNo = bundle.getString("batchNo");
            // The adapter is created only when arguments are present, which newInstance always
            // provides. It is attached to the RecyclerView only once a page arrives or the empty
            // view is shown.
            makeInvoiceDetailAdapter = new MakeInvoiceDetailAdapter(resultObject, mActivity);
            makeInvoiceDetailAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_make_invoice_detail, null);
    }

    @Override
    protected void findViewById(View view) {
        backTopIv = (ImageView) view.findViewById(R.id.back_top_iv);
        mSwipeLayout = (SwipeToLoadLayout) view
                .findViewById(R.id.fragment_swipeToLoadLayout);
        mSwipeLayout.setRefreshEnabled(true);
        swipeTargetRecycleView = (ZsRecyclerView) view.findViewById(R.id.swipe_target);
        swipeTargetRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_top_iv:
                if (resultObject != null && !resultObject.isEmpty() && makeInvoiceDetailAdapter != null) {
                    // Needs at least two rows; with one row, or none, the tap does nothing.
                    if (resultObject.size() - 1 > 0 && swipeTargetRecycleView != null) {
                        backTopIv.setVisibility(View.INVISIBLE);
                        //滑动到第一个位置
                        swipeTargetRecycleView.smoothScrollToPosition(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        swipeTargetRecycleView.addOnScrollListener(onScrollListener);
        mSwipeLayout.setOnRefreshListener(this);

        backTopIv.setOnClickListener(this);
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public void onRefresh() {
        // Page 1 is requested again, but the rows are cleared only when the reply comes in.
        isRefresh = true;
        pageNumber = 1;
        mPresenter.getApplyDetailList(batchNo, pageNumber, invoiceStatus);
    }

    @Override
    public void showApplyInvoiceDetailList(ApplyInvocieDetailBean.DataBean dataBean) {
        if (isRefresh) {
            isRefresh = false;
            resultObject.clear();
            mSwipeLayout.setRefreshing(false);
        }
        closePorgress();
        // The total application count comes from extData and is passed to the host activity
        // whenever it is present, even if this page has no rows.
        ApplyInvocieDetailBean.DataBean.ExtDataBean extDataBean = dataBean.getExtData();
        if (extDataBean != null) {
            int applyTotalCount = extDataBean.getApplyTotalCount();
            if (showApplyTotalCountListener != null) {
                showApplyTotalCountListener.showApplyTotalCount(applyTotalCount);
            }
        }
        List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> resultObjectBeanList = dataBean.getResultObject();
        // An empty page is handled like a failure, and showEmptyView rolls back the page number.
        if (resultObjectBeanList == null || resultObjectBeanList.isEmpty()) {
            showEmptyView();
            return;
        }
        // 2：加载完成
        makeInvoiceDetailAdapter.setLoadState(makeInvoiceDetailAdapter.LOADING_COMPLETE);
        int totalPageCount = dataBean.getTotalPageCount();
        // Example: with 3 pages in total, the reply for page 3 leaves the state at LOADING_END, so
        // onLoadMore stops asking; the replies for pages 1 and 2 leave it at LOADING_COMPLETE.
        if (pageNumber >= totalPageCount) {
            // 3：已到最后一页
            makeInvoiceDetailAdapter.setLoadState(makeInvoiceDetailAdapter.LOADING_END);
        }
        // The adapter is attached only the first time, so later pages just append to the list.
        if (swipeTargetRecycleView.getAdapter() != makeInvoiceDetailAdapter) {
            swipeTargetRecycleView.setAdapter(makeInvoiceDetailAdapter);
        }
        resultObject.addAll(dataBean.getResultObject());
        makeInvoiceDetailAdapter.notifyDataSetChanged();

    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // Skips while a page is in flight or once the last page is reached, so scrolling
            // cannot send two requests for the same page.
            if (makeInvoiceDetailAdapter.getLoadState() != makeInvoiceDetailAdapter.LOADING_END && makeInvoiceDetailAdapter.getLoadState() != makeInvoiceDetailAdapter.LOADING) {
                // Example: after page 2 is shown, scrolling to the end raises the page to 3 and
                // marks the adapter LOADING until the reply resets the state.
                pageNumber++;
                mPresenter.getApplyDetailList(batchNo, pageNumber, invoiceStatus);
                // 1：加载中
                makeInvoiceDetailAdapter.setLoadState(makeInvoiceDetailAdapter.LOADING);
            }
        }

        @Override
        public void invalidBackTop(boolean isShow) {
            // The scroll listener decides when the back-to-top button should show; its visibility
            // just follows.
            if (isShow) {
                backTopIv.setVisibility(View.VISIBLE);
            } else {
                backTopIv.setVisibility(View.INVISIBLE);
            }
        }

    };

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.check_more_llyt:
                ApplyInvocieDetailBean.DataBean.ResultObjectBean bean = resultObject.get(position);
                // Opening a row closes every other row, so after an open only the tapped row is
                // expanded; tapping an open row just closes it.
                boolean IsOpen = bean.isDetailOpen();
                if (IsOpen) {
                    bean.setDetailOpen(false);
                } else {
                    bean.setDetailOpen(true);
                    for (int i = 0; i < resultObject.size(); i++) {
                        ApplyInvocieDetailBean.DataBean.ResultObjectBean bea = resultObject.get(i);
                        if (i != position) {
                            bea.setDetailOpen(false);
                        }
                    }
                }
                makeInvoiceDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.check_product_tv:
                // Opens the product-check screen for the tapped row's order within this batch,
                // with separatePage set to false.
                Intent intent = new Intent(mActivity, CheckProductActivity.class);
                intent.putExtra("batchNo", batchNo);
                intent.putExtra("invoiceStatus", invoiceStatus);
                intent.putExtra("gcOrderNo", resultObject.get(position).getGcOrderNo());
                intent.putExtra("separatePage", false);
                startActivity(intent);
                // Reports the click with page and module id strings taken from resources.
                CommonUtils.setComClick(getString(R.string.ssa_make_invoice_record_pageid), getString(R.string.ssa_make_invoice_record_modid), "1");
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handling runs first; then every message goes on to the presenter.
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void showEmptyView() {
        // Also called for failures and for empty pages, so it repeats the refresh cleanup and
        // closes the dialog.
        if (isRefresh) {
            isRefresh = false;
            resultObject.clear();
            mSwipeLayout.setRefreshing(false);
        }
        closePorgress();
        // Example: if page 3 fails, the number goes back to 2 and the state to LOADING_COMPLETE,
        // so the next load-more asks for page 3 again; page 1 is never rolled back.
        if (pageNumber > 1) {
            pageNumber--;
            // 2：加载完成
            makeInvoiceDetailAdapter.setLoadState(makeInvoiceDetailAdapter.LOADING_COMPLETE);
        }
        // Set every time, so the list, which a refresh may have just cleared, is attached even
        // when no page has loaded.
        swipeTargetRecycleView.setAdapter(makeInvoiceDetailAdapter);
        makeInvoiceDetailAdapter.notifyDataSetChanged();
    }
}
