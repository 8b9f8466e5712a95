/*
 * Shows the order items awaiting a review for an OrderListPageItemDto passed as a Parcelable under
 * "evaluate_wait", driven by EvaluateProductPresenterImpl. It starts from the order's full item
 * list and at once asks the presenter to query review status for the OMS order number. The
 * presenter's Handler then calls updateEvaluateWaitDates, which narrows the list via updateList.
 * Tapping an item opens WebViewActivity with request code 9, and a RESULT_OK return repeats the
 * query. When nothing remains, an UpdateOrderMessageEvent carrying the GC order number and code 4
 * is posted on the default EventBus.
 */
package com.mivaro.proprietary.ui.evaluatewait.evaluateproduct;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.adapter.evaluate.EvaluateProductRcylvAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.evaluatewait.model.OrderReviewWithAgainDto;
import com.mivaro.proprietary.ui.evaluatewait.presenter.IEvaluateWaitPresenter;
import com.mivaro.proprietary.ui.evaluatewait.view.IEvluateWaitView;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待评价
 */
public class EvaluateProductActivity extends BaseAppcompatActivity implements EvaluateProductRcylvAdapter.OnItemClickListener, IEvluateWaitView {
    private RecyclerView waitRcylv;
    private EvaluateProductRcylvAdapter evaluateProductRcylvAdapter;
    /**
     * It starts as the order's full item list, before any review filtering, and is null when no
     * DTO was passed.
     */
    private List<OrderItemDto> evaluateList;
    private String url;
    private LinearLayout evaluateEmptyLlyt;
    private final int REQUEST_CODE = 100;
    private IEvaluateWaitPresenter iEvaluateWaitPresenter;
    /**
     * Supplies the OMS order number for each query and the GC order number for the EventBus event.
     */
    private OrderListPageItemDto listPageItemDto;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_314));
        iEvaluateWaitPresenter = new EvaluateProductPresenterImpl(this, this);
        mHeadTitleTextV.setText(R.string.evaluate_wait);
        Intent intent = getIntent();
        listPageItemDto = intent.getParcelableExtra("evaluate_wait");
        if (listPageItemDto != null) {
            evaluateList = listPageItemDto.getOrderItemList();
            // The query starts before the adapter is created below; its answer reaches
            // updateEvaluateWaitDates through the presenter's Handler.
            iEvaluateWaitPresenter.queryEvaluateDetail(listPageItemDto.getOmsOrderNo());
        } else {
            // Without a DTO no query is made, and evaluateList stays null for the adapter created
            // below.
            evaluateEmptyLlyt.setVisibility(View.VISIBLE);

        }
        // The adapter is built in both branches, so updateEvaluateWaitDates can always call
        // setDataList on it.
        evaluateProductRcylvAdapter = new EvaluateProductRcylvAdapter(EvaluateProductActivity.this, evaluateList);
        LinearLayoutManager rcylvManger = new LinearLayoutManager(this);
        waitRcylv.setLayoutManager(rcylvManger);
        waitRcylv.setAdapter(evaluateProductRcylvAdapter);
        evaluateProductRcylvAdapter.setOnItemClickListener(this);
        // The adapter also receives the order DTO, which is null when no extra was passed.
        evaluateProductRcylvAdapter.setOrderListPageItemDto(listPageItemDto);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_evaluate_wait);
    }

    @Override
    protected void findViewById() {
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        waitRcylv = findViewById(R.id.wait_rcylv);
        // The view types are inferred from the fields they are assigned to.
        evaluateEmptyLlyt = findViewById(R.id.evaluate_empty_llyt);
    }

    @Override
    protected void setListener() {
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the review page: reload which items still need a review
        if (resultCode == RESULT_OK && requestCode == 9) {
            // Re-querying makes the presenter narrow evaluateList again, dropping the item that
            // was just reviewed.
            iEvaluateWaitPresenter.queryEvaluateDetail(listPageItemDto.getOmsOrderNo());
        }
    }

    @Override
    public void onItemClick(String url) {
        this.url = url;
        jumpToWeb(url);
    }

    private void jumpToWeb(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("background", url);
        intent.putExtra("webview_type", 1);
        // Request code 9 is the value onActivityResult checks before reloading.
        startActivityForResult(intent, 9);
        LogUtils.e("EvaluateWaitActivity", "jumpToWeb=" + url);
    }


    @Override
    public void updateEvaluateWaitDates(List<OrderReviewWithAgainDto> list) {
        // Example: items A, B, C with response flags A "0", B "1" and C absent give [A]; an empty
        // response gives an empty list.
        evaluateList = iEvaluateWaitPresenter.updateList(list, evaluateList);
        if (!evaluateList.isEmpty()) {
            waitRcylv.setVisibility(View.VISIBLE);
            evaluateEmptyLlyt.setVisibility(View.GONE);
            evaluateProductRcylvAdapter.setDataList(evaluateList);
            evaluateProductRcylvAdapter.notifyDataSetChanged();
        } else {
            // The event is posted only when both the DTO and its GC order number are present; the
            // code 4 is passed on as is.
            if (listPageItemDto != null) {
                if (!TextUtils.isEmpty(listPageItemDto.getGcOrderNo())) {
                    // Nothing left to review: tell the order list to refresh this order
                    EventBus.getDefault().post(new UpdateOrderMessageEvent(listPageItemDto.getGcOrderNo(), 4));
                }
            }
            waitRcylv.setVisibility(View.GONE);
            evaluateEmptyLlyt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the presenter's Handler queue is cleared so no late result
        // reaches this activity.
        iEvaluateWaitPresenter.recycleMessage();
    }
}
