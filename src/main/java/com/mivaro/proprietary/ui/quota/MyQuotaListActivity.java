/*
 * Shows a paged, pull-to-refresh list of quota items with an optional header holding the total and
 * remaining amounts read from the launching intent. The initial load, pull, load-more and the
 * reload button each set currentPage and the presenter's clear-data flag. queryMyQuotaListData
 * then requests one page plus the total figures, and the view callbacks below receive the results.
 * showQuotaListDataView and showQuotaHeadView both create the adapter lazily, so whichever runs
 * first builds it, while showNoDataLy swaps the list for an error layout. currentPage, together
 * with the totalPageCount stored from each list callback, decides when load-more stops.
 */
package com.mivaro.proprietary.ui.quota;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.mivaro.proprietary.ui.adapter.quota.QuotaListAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.quota.presenter.IQuotaPresenter;
import com.mivaro.proprietary.ui.quota.presenter.QuotaPresenter;
import com.mivaro.proprietary.ui.quota.view.IQuotalView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyQuotaListActivity extends BaseAppcompatActivity implements IQuotalView, XRecyclerView.LoadingListener {
    private XRecyclerView mQuotaRecycleView;
    private LinearLayout loadErrorLy;
    private TextView loadErrorTv;
    private Button reloadBtn;
    private ImageView loadErrorIcon;
    private QuotaListAdapter quotaListAdapter;
    /**
     * One-based page last requested; it starts at 0 so the increment in processLogic makes the
     * first query ask for page 1.
     */
    private int currentPage = 0;
    /**
     * Page count reported by the latest list callback; it stays 0 until the first page arrives.
     */
    private int totalPageCount = 0;
    private IQuotaPresenter iQuotaPresenter;
    /**
     * Intent extras; when the adapter is first built the header is added only if both are
     * non-empty.
     */
    private String totalAmount, lastAmount;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_309));
        initBase(getString(R.string.more_my_quota), "", null, null, true, false);
        Intent lastIntent = getIntent();
        totalAmount = lastIntent.getStringExtra("totalAmount");
        lastAmount = lastIntent.getStringExtra("lastAmount");
        iQuotaPresenter = new QuotaPresenter(this);
        currentPage++;
        queryMyQuotaListData();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quota_layout);
    }

    @Override
    protected void findViewById() {
        mQuotaRecycleView = (XRecyclerView) findViewById(R.id.role_list);
        loadErrorLy = (LinearLayout) findViewById(R.id.load_error_ly);
        loadErrorTv = (TextView) findViewById(R.id.load_error_tv);
        reloadBtn = (Button) findViewById(R.id.reload_btn);
        loadErrorIcon = (ImageView) findViewById(R.id.no_data_icon);
        mQuotaRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mQuotaRecycleView.setPullRefreshEnabled(true);
        ((SimpleItemAnimator) mQuotaRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void setListener() {
        mQuotaRecycleView.setLoadingListener(this);
        mQuotaRecycleView.setPullRefreshEnabled(true);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v == reloadBtn) {
            reloadQuotaData();
        }
    }

    /**
     * Restarts from page 1 after the error layout's reload button; unlike onRefresh, it sets the
     * clear-data flag to false.
     */
    private void reloadQuotaData() {
        currentPage = 1;
        iQuotaPresenter.setClearData(false);
        queryMyQuotaListData();
    }

    /**
     * 查询额度列表及总额度
     */
    private void queryMyQuotaListData() {
        // When offline, no request is sent and the error layout with a reload button is shown
        // instead, so currentPage keeps whatever value the caller set.
        if (NetworkUtil.isNetworkConnected(this)) {
            showProgress(getString(R.string.loading), false);
            iQuotaPresenter.queryMyQuotaDataList(currentPage);
            iQuotaPresenter.queryMyTotalQuotaData();
        } else {
            showNoDataLy(getString(R.string.network_message), true);
        }
    }

    /**
     * True when the latest query came from pull-to-refresh and false when it came from load-more;
     * the initial load and reload leave it unchanged.
     */
    boolean refreshState;//刷新标识

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        mQuotaRecycleView.timeoutChecktor(true);
        // Without an adapter no page has been shown yet, so load-more is ignored and currentPage
        // does not advance.
        if (quotaListAdapter != null) {
            // Advances before the check: with totalPageCount 3 and currentPage 3 the page becomes
            // 4, 3 >= 4 fails, and stopLoadMore marks the list as having no more; currentPage
            // stays at 4 until a refresh or reload resets it.
            ++currentPage;
            if (totalPageCount >= currentPage) {
                showProgress(getString(R.string.loading), false);
                iQuotaPresenter.setClearData(false);
                refreshState = false;
                queryMyQuotaListData();
            } else {
                closeProgressDialog();
                stopLoadMore();
            }
        }
    }

    /**
     * 下拉加载
     */
    @Override
    public void onRefresh() {
        mQuotaRecycleView.timeoutChecktor(false);
        // Pull-to-refresh restarts from page 1 with the clear-data flag set to true, whereas
        // load-more and reload set it to false.
        currentPage = 1;
        refreshState = true;
        iQuotaPresenter.setClearData(true);
        queryMyQuotaListData();
        iQuotaPresenter.queryMyTotalQuotaData();
    }

    /**
     * 停止刷新
     */
    @Override
    public void stopRefresh() {
        if (mQuotaRecycleView != null) {
            mQuotaRecycleView.refreshComplete();
        }
    }

    @Override
    public void showNoDataLy(String msg, boolean showReloadBtn) {
        // Swaps the list for the error layout and empties the adapter's list in place, so rows
        // from an earlier load are not redrawn when showQuotaListDataView makes the list visible
        // again.
        loadErrorLy.setVisibility(View.VISIBLE);
        mQuotaRecycleView.setVisibility(View.GONE);
        loadErrorIcon.setBackgroundResource(R.drawable.quota_no_data);
        if (showReloadBtn) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorTv.setText(msg);
        if (quotaListAdapter != null && quotaListAdapter.getmQuotaList() != null) {
            quotaListAdapter.getmQuotaList().clear();
            quotaListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshQuotaData() {
        // Requires quotaListAdapter to exist, which happens only after showQuotaListDataView or
        // showQuotaHeadView has built it.
        quotaListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuotaHeadView(boolean isShow, String totalAmount, String lastAmount) {
        // Header changes apply only while the list is visible; while the error layout is showing,
        // the call does nothing.
        if (mQuotaRecycleView.getVisibility() == View.VISIBLE) {
            if (quotaListAdapter == null) {
                // Built empty so the header can attach before the first page arrives; the next
                // showQuotaListDataView then takes its else branch and sets the rows.
                quotaListAdapter = new QuotaListAdapter(this, new ArrayList<QuotaItemDto>());
                mQuotaRecycleView.setAdapter(quotaListAdapter);
            }
            if (isShow) {
                quotaListAdapter.addHeadView();
                quotaListAdapter.setAmount(totalAmount, lastAmount);
                quotaListAdapter.notifyDataSetChanged();
            } else {
                quotaListAdapter.removeHeadView();
                quotaListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showQuotaListDataView(List<QuotaItemDto> list, int totalPageCount) {
        // A successful page hides the error layout if it was showing.
        if (mQuotaRecycleView.getVisibility() == View.GONE) {
            loadErrorLy.setVisibility(View.GONE);
            mQuotaRecycleView.setVisibility(View.VISIBLE);
        }
        this.totalPageCount = totalPageCount;
        if (quotaListAdapter == null) {
            quotaListAdapter = new QuotaListAdapter(this, list);
            // The header is added only when both intent amounts are non-empty, but the amounts are
            // passed to the adapter either way.
            if (!TextUtils.isEmpty(this.totalAmount) && !TextUtils.isEmpty(this.lastAmount))
                quotaListAdapter.addHeadView();
            quotaListAdapter.setAmount(this.totalAmount, this.lastAmount);
            mQuotaRecycleView.setAdapter(quotaListAdapter);
        } else {
            // totalAmount and lastAmount here are the intent fields, since this method has no
            // parameters with those names.
            quotaListAdapter.setAmount(totalAmount, lastAmount);
            quotaListAdapter.setQuotaBeenList(list);
            // list already holds every loaded row, so the adapter redraws the whole list.
            quotaListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Detail rows belong to QuotaDetailActivity, so this screen ignores them.
     */
    @Override
    public void updateQuotaDetailDataView(List<QuotaDetailItemDto> detailDtoList, int totalPageCount) {

    }

    @Override
    public void stopLoadMore() {
        mQuotaRecycleView.loadMoreComplete();
        // No-more is set once currentPage has passed totalPageCount, for example page 4 of 3.
        if (totalPageCount >= currentPage) {
            mQuotaRecycleView.setNoMore(false);
        } else {
            mQuotaRecycleView.setNoMore(true);
        }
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
        if (null != mQuotaRecycleView) {
            mQuotaRecycleView.cancelTimeoutChecktor();
        }
        if (iQuotaPresenter != null) {
            iQuotaPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
