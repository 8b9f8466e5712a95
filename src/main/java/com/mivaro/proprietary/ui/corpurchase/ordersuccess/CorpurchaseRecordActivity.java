/*
 * List of submitted purchase records covering the last 90 days, loaded page by page, with an
 * option to email a record. The activity asks the presenter for page 1 at start. The presenter's
 * model sends the request, and the handler calls showRecordList with each page and the total page
 * count. Scrolling to the end asks for the next page. The isNowLoading, currentPage and totalPage
 * fields, shared between the scroll listener and showRecordList, keep at most one page request in
 * flight.
 */
package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.corpurchase.NeedsRecordItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.corpurchase.CorpurchaseRecordAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CorpurchaseRecordActivity extends BaseAppcompatActivity implements ICorpurchaseRecordView {

    private ZsRecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private LinearLayoutManager layoutManager;
    private ICorpurchaseRecordPresenter recordPresenter;
    private CorpurchaseRecordAdapter recordAdapter;

    /**
     * Accumulates every page received so far; adapter positions and the scroll check both index
     * into it.
     */
    private List<NeedsRecordItemDto> totalList;
    //是否正在上拉加载更多
    private boolean isNowLoading;
    //当前加载的页码
    private int currentPage = 1;
    //总的页码数
    private int totalPage = 1;

    //当前时间的字符串
    private String endTime;
    /**
     * Both bounds are fixed once at start, so every later page uses the same date range even if
     * the screen stays open past midnight.
     */
    private String startTime;//三个月前的时间

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_record));
        initBase(getString(R.string.corpurchase_activity_record_text), "", "", "", true, false);
        // Created before the first query because the presenter builds the handler that delivers
        // results back to this view.
        recordPresenter = new CorpurchaseRecordPresenterImpl(this);
        totalList = new ArrayList<>();

        long time = System.currentTimeMillis();
        Date curDate = new Date(time);
        endTime = DateUtils.dateToString(curDate, "yyyy-MM-dd");
        // Parsing endTime back gives midnight today, and 3*30*24*3600*1000L is 7,776,000,000 ms,
        // or 90 days. The trailing L makes the final multiplication long, since the value does not
        // fit in an int.
        startTime = DateUtils.dateToString(new Date(DateUtils.parseDate(endTime,"yyyy-MM-dd").getTime() - 3 * 30 * 24 * 3600 * 1000L), "yyyy-MM-dd");
        showProgressDialog("", false);
        // Uses recyclerView, so findViewById must already have run; the progress dialog is closed
        // by the presenter's handler when any result arrives.
        recyclerView.addOnScrollListener(scrollListener);
        recordPresenter.queryRecordList(startTime, endTime, currentPage);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_corpurchase_record_list);
    }

    @Override
    protected void findViewById() {
        recyclerView = (ZsRecyclerView) findViewById(R.id.corpurchase_recordLayout);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.needs_item_divider);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        noDataLayout = (LinearLayout) findViewById(R.id.corpurchaseRecord_noDataLayout);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void onDestroy() {
        // Detaches the paging listener so no further page requests start while the activity is
        // being destroyed.
        if (null != recyclerView && null != scrollListener) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroy();
    }

    /**
     * 点击发送邮件事件
     */
    private CorpurchaseRecordAdapter.OnclickListener listener = new CorpurchaseRecordAdapter.OnclickListener() {
        @Override
        public void onClick(final int pos) {
            // Ignores taps on positions beyond the loaded records, such as a row after the last
            // item.
            if(pos >= totalList.size()) return;
            if (!isFinishing()) {
                CommonUtils.setComClick(getString(R.string.ssa_corpurchase_email_eleid), getString(R.string.ssa_corpurchase_email_modid), getString(R.string.ssa_corpurchase_email_pageid));
                DialogManager.showOneBtnSendEmailDialog(CorpurchaseRecordActivity.this, getString(R.string.clear_invalid_product_confirm), new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle result) {
                        String email = result.getString("e_mail");
                        showProgressDialog("", false);
                        // Uses the tapped record's batch number with the address entered in the
                        // dialog; the result comes back as a toast through the presenter.
                        recordPresenter.sendEmail(totalList.get(pos).getBillBatchNo(), email);
                    }
                });
            }
        }
    };
    //滑动加载监听事件
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Pages on only when idle, more pages remain, records exist, and the last fully
                // visible row is the one just past the records. For example, with 10 records at
                // positions 0–9, reaching position 10 requests page 2.
                if (currentPage < totalPage && null != totalList && !totalList.isEmpty() && lastPosition == totalList.size()) {
                    // Stops a second request from starting before showRecordList clears the flag.
                    if (!isNowLoading) {
                        isNowLoading = true;
                        currentPage++;
                        recordPresenter.queryRecordList(startTime, endTime, currentPage);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * 展示记录列表
     *
     * @param list      记录列表
     * @param totalPage 总页数
     */
    @Override
    public void showRecordList(List<NeedsRecordItemDto> list, int totalPage) {
        // A failure arrives as a null list with totalPage 0, which turns the "more" footer off
        // below.
        this.totalPage = totalPage;
        if (null == totalList) {
            totalList = new ArrayList<>();
        }
        // Position where the new page begins. With 10 records held and 10 new ones, the range
        // inserted is 10 to 19.
        int posNow = 0;
        if (null == list || list.isEmpty()) {
            // An empty page after earlier records falls through, so the footer and loading flag
            // still update.
            if (totalList.isEmpty()) {
                noDataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
        } else {
            posNow = totalList.size();
            totalList.addAll(list);
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The first page with data creates and attaches the adapter over totalList; later pages
        // only announce the inserted range.
        if (null == recordAdapter) {
            recordAdapter = new CorpurchaseRecordAdapter(totalList, this);
            recordAdapter.setOnclickListener(listener);
            recyclerView.setAdapter(recordAdapter);
        } else if (null != list) {
            recordAdapter.notifyItemRangeInserted(posNow, list.size());
        }
        if (currentPage < totalPage) {
            recordAdapter.setFootHasMore(true);
        } else {
            recordAdapter.setFootHasMore(false);
        }
        // Refreshes the row after the last record so the changed footer state is redrawn.
        recordAdapter.notifyItemChanged(totalList.size());
        // Clearing the flag here lets the scroll listener request the next page.
        isNowLoading = false;
        // Only the first page resets the scroll position; later pages keep the user's place.
        if (currentPage == 1) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public CorpurchaseRecordActivity getActivity() {
        return this;
    }
}
