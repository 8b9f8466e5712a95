/*
 * Shows a paged, pull-to-refresh list of quota change details for the customer number passed as
 * the "extra_cust_no" intent extra, reusing the list screen's layout. The initial load, pull,
 * load-more and the reload button each set currentPage and the presenter's clear-data flag, then
 * queryQuotaDetailData requests that page for mQuotaCustNo. updateQuotaDetailDataView builds the
 * adapter on the first page and records totalPageCount, which together with currentPage decides
 * when load-more stops. showNoDataLy swaps the list for an error layout. The list and header
 * callbacks of the shared view interface are left empty here.
 */
package com.mivaro.proprietary.ui.quota;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.quota.QuotaDetailItemDto;
import com.mivaro.proprietary.common.model.quota.QuotaItemDto;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.quota.QuotaDetailAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.quota.presenter.IQuotaPresenter;
import com.mivaro.proprietary.ui.quota.presenter.QuotaPresenter;
import com.mivaro.proprietary.ui.quota.view.IQuotalView;
import com.xrecycle.XRecyclerView;

import java.util.List;

public class QuotaDetailActivity extends BaseAppcompatActivity implements IQuotalView, XRecyclerView.LoadingListener {

    private XRecyclerView mQuotaDetailRecView;
    private LinearLayout loadErrorLy;
    private TextView loadErrorTv;
    private Button reloadBtn;
    private ImageView loadErrorIcon;
    String mQuotaCustNo;//中心客户号
    private IQuotaPresenter iQuotaDetailPresenter;
    private QuotaDetailAdapter quotaDetailAdapter;
    /**
     * Both start at 0; currentPage becomes 1 for the first query, and each detail callback sets
     * totalPageCount.
     */
    private int currentPage, totalPageCount;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_308));
        initBase(getString(R.string.quota_changed_detail), "", null, null, true, false);
        iQuotaDetailPresenter = new QuotaPresenter(this);
        // Without extras nothing is loaded and currentPage stays 0; a later pull or reload still
        // starts from page 1, but mQuotaCustNo is then null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mQuotaCustNo = getIntent().getStringExtra("extra_cust_no");
            currentPage++;
            queryQuotaDetailData();
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quota_layout);
    }

    @Override
    protected void findViewById() {
        mQuotaDetailRecView = (XRecyclerView) findViewById(R.id.role_list);
        loadErrorLy = (LinearLayout) findViewById(R.id.load_error_ly);
        loadErrorTv = (TextView) findViewById(R.id.load_error_tv);
        reloadBtn = (Button) findViewById(R.id.reload_btn);
        loadErrorIcon = (ImageView) findViewById(R.id.no_data_icon);
        mQuotaDetailRecView.setLayoutManager(new LinearLayoutManager(this));
        mQuotaDetailRecView.setPullRefreshEnabled(true);
        ((SimpleItemAnimator) mQuotaDetailRecView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void setListener() {
        mQuotaDetailRecView.setLoadingListener(this);
        mQuotaDetailRecView.setPullRefreshEnabled(true);
        reloadBtn.setOnClickListener(this);
    }

    private void queryQuotaDetailData() {
        // When offline, no request is sent and the error layout with a reload button replaces the
        // list.
        if (NetworkUtil.isNetworkConnected(this)) {
            showProgress(getString(R.string.loading), false);
            iQuotaDetailPresenter.queryQuotaDetailDataList(this.mQuotaCustNo, this.currentPage);
        } else {
            showNoDataLy(getString(R.string.network_message), true);
        }
    }

    @Override
    public void updateQuotaDetailDataView(List<QuotaDetailItemDto> detailDtoList, int totalPageCount) {
        if (mQuotaDetailRecView.getVisibility() == View.GONE) {
            loadErrorLy.setVisibility(View.GONE);
            mQuotaDetailRecView.setVisibility(View.VISIBLE);
        }
        this.totalPageCount = totalPageCount;
        // The first page builds the adapter from detailDtoList; later pages only trigger a redraw.
        if (quotaDetailAdapter == null) {
            quotaDetailAdapter = new QuotaDetailAdapter(this, detailDtoList);
            mQuotaDetailRecView.setAdapter(quotaDetailAdapter);
        } else {
            // detailDtoList already holds every loaded row, so the adapter redraws the whole list.
            // detailDtoList itself is not handed to the adapter here.
            quotaDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * List rows belong to MyQuotaListActivity, so this screen ignores them.
     */
    @Override
    public void showQuotaListDataView(List<QuotaItemDto> quotaDtoList, int totalPageCount) {

    }

    @Override
    public void refreshQuotaData() {
        // Requires quotaDetailAdapter to exist, which happens only after updateQuotaDetailDataView
        // has run once.
        quotaDetailAdapter.notifyDataSetChanged();
    }

    /**
     * True after pull-to-refresh and false after load-more; the initial load and reload leave it
     * unchanged.
     */
    boolean refreshState;

    @Override
    public void onRefresh() {
        mQuotaDetailRecView.timeoutChecktor(false);
        // Pull restarts from page 1 with clear-data set to true, whereas load-more and reload set
        // it to false.
        currentPage = 1;
        refreshState = true;
        iQuotaDetailPresenter.setClearData(true);
        queryQuotaDetailData();
    }

    /**
     * 关闭刷新头
     */
    @Override
    public void stopRefresh() {
        if (mQuotaDetailRecView != null) {
            mQuotaDetailRecView.refreshComplete();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        mQuotaDetailRecView.timeoutChecktor(true);
        // Load-more is ignored until the first page has built the adapter.
        if (quotaDetailAdapter != null) {
            // Incremented before the check: with 2 pages and currentPage 2 the page becomes 3, 2
            // >= 3 fails, and stopLoadMore sets no-more; currentPage then stays at 3 until a pull
            // or reload resets it to 1.
            ++currentPage;
            if (totalPageCount >= currentPage) {
                showProgress(getString(R.string.loading), false);
                iQuotaDetailPresenter.setClearData(false);
                refreshState = false;
                queryQuotaDetailData();
            } else {
                closeProgressDialog();
                stopLoadMore();
            }
        }
    }

    /**
     * 显示重新加载布局
     */
    @Override
    public void showNoDataLy(String msg, boolean showReloadBtn) {
        loadErrorLy.setVisibility(View.VISIBLE);
        mQuotaDetailRecView.setVisibility(View.GONE);
        loadErrorIcon.setBackgroundResource(R.drawable.quota_no_data);
        if (showReloadBtn) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorTv.setText(msg);
        // Clears the adapter's list in place so rows from before the error are not redrawn when a
        // later page makes the list visible again.
        if (quotaDetailAdapter != null && quotaDetailAdapter.getmDetailItemList() != null) {
            quotaDetailAdapter.getmDetailItemList().clear();
            quotaDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopLoadMore() {
        mQuotaDetailRecView.loadMoreComplete();
        // No-more is set only once currentPage exceeds totalPageCount.
        if (totalPageCount >= currentPage) {
            mQuotaDetailRecView.setNoMore(false);
        } else {
            mQuotaDetailRecView.setNoMore(true);
        }
    }

    /**
     * The header figures belong to the list screen, so this screen ignores them.
     */
    @Override
    public void showQuotaHeadView(boolean isShow, String totalAmount, String lastAmount) {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v == reloadBtn) {
            reloadQuotaData();
        }
    }

    /**
     * The reload button restarts at page 1 with clear-data set to false.
     */
    private void reloadQuotaData() {
        currentPage = 1;
        iQuotaDetailPresenter.setClearData(false);
        queryQuotaDetailData();
    }

    @Override
    public void showProgress(String msg, boolean isColseable) {
        showProgressDialog(msg, isColseable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancels the list's timeout checker and calls the presenter's recycleMessage before the
        // base class destroys the activity.
        if (null != mQuotaDetailRecView) {
            mQuotaDetailRecView.cancelTimeoutChecktor();
        }
        if (iQuotaDetailPresenter != null) {
            iQuotaDetailPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
