/*
 * Shows the order items that still await a review, taken from an OrderBean passed in the launching
 * intent under "evaluate_wait", and keeps that list current after each review. processLogic keeps
 * only items whose isNeededReview is "Y" and binds them to the adapter, or shows the empty layout
 * when none qualify. Tapping an item opens WebViewActivity for a result with request code 9. A
 * RESULT_OK return makes the presenter query review status for the order again, and
 * updateEvaluateWaitDates replaces the list with the presenter's filtered result.
 */
package com.mivaro.proprietary.ui.evaluatewait;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.adapter.evaluate.EvaluateWaitRcylvAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.evaluatewait.model.OrderReviewWithAgainDto;
import com.mivaro.proprietary.ui.evaluatewait.presenter.EvaluateWaitPresenterImpl;
import com.mivaro.proprietary.ui.evaluatewait.presenter.IEvaluateWaitPresenter;
import com.mivaro.proprietary.ui.evaluatewait.view.IEvluateWaitView;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价
 *
 */
public class EvaluateWaitActivity extends BaseAppcompatActivity implements EvaluateWaitRcylvAdapter.OnItemClickListener, IEvluateWaitView {
    private RecyclerView waitRcylv;
    private EvaluateWaitRcylvAdapter evaluateWaitRcylvAdapter;
    /**
     * Items still to review: it starts as the filtered intent items and is later replaced by
     * whatever the presenter's updateList returns.
     */
    private List<OrderProductBean> evaluateList;
    private String url;
    private LinearLayout evaluateEmptyLlyt;
    private final int REQUEST_CODE = 100;
    private IEvaluateWaitPresenter iEvaluateWaitPresenter;
    /**
     * Kept so onActivityResult can pass its OMS order number. Item clicks need the adapter, and
     * the adapter only exists when this bean was non-null.
     */
    private OrderBean orderBean;

    @Override
    protected void processLogic() {
        // The activity is passed both as the context and as the view that receives
        // updateEvaluateWaitDates callbacks.
        iEvaluateWaitPresenter = new EvaluateWaitPresenterImpl(this, this);
        mHeadTitleTextV.setText(R.string.evaluate_wait);
        Intent intent = getIntent();
        evaluateList = new ArrayList<>();
        // A missing extra leaves orderBean null and evaluateList empty, so the empty layout is
        // shown.
        orderBean = (OrderBean) intent.getSerializableExtra("evaluate_wait");
        if (orderBean != null) {
            List<OrderProductBean> orderItemList = orderBean.getOrderItemList();
            for (int i = 0; i < orderItemList.size(); i++) {
                // Only an exact "Y" qualifies: for items flagged "Y", "N" and null, only the first
                // is kept.
                if (!TextUtils.isEmpty(orderItemList.get(i).getIsNeededReview()) && "Y".equals(orderItemList.get(i).getIsNeededReview())) {
                    evaluateList.add(orderItemList.get(i));
                }
            }
        }
        // The adapter is created only when there is something to show, so with an empty list
        // evaluateWaitRcylvAdapter stays null.
        if (!evaluateList.isEmpty()) {
            evaluateEmptyLlyt.setVisibility(View.GONE);
            evaluateWaitRcylvAdapter = new EvaluateWaitRcylvAdapter(EvaluateWaitActivity.this, evaluateList);
            LinearLayoutManager rcylvManger = new LinearLayoutManager(this);
            waitRcylv.setLayoutManager(rcylvManger);
            waitRcylv.setAdapter(evaluateWaitRcylvAdapter);
            // The adapter gets the whole order as well as the filtered items.
            evaluateWaitRcylvAdapter.setOrderBean(orderBean);
            evaluateWaitRcylvAdapter.setOnItemClickListener(this);
        } else {
            evaluateEmptyLlyt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_evaluate_wait);
    }

    @Override
    protected void findViewById() {
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        waitRcylv = (RecyclerView) findViewById(R.id.wait_rcylv);
        // processLogic and updateEvaluateWaitDates switch between these two views.
        evaluateEmptyLlyt = (LinearLayout) findViewById(R.id.evaluate_empty_llyt);
    }

    @Override
    protected void setListener() {
        // The back button is the only view registered here, so onClickEvent treats every click it
        // receives as back.
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("EvaluateWaitActivity", "onActivityResult requestCode=" + requestCode + "   resultCode=" + resultCode);
        // Returning from the review page: reload which items still need a review
        if (resultCode == RESULT_OK && requestCode == 9) {
            // The order number ties the query to this order; the answer comes back later through
            // updateEvaluateWaitDates.
            iEvaluateWaitPresenter.queryEvaluateDetail(orderBean.getOmsOrderNo());
        }
    }

    @Override
    public void onItemClick(String url) {
        this.url = url;
        jumpToWeb(url);
    }

    /**
     * The URL goes under "background" with webview_type 1. Request code 9 must match the check in
     * onActivityResult, or a finished review won't trigger a reload.
     */
    private void jumpToWeb(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("background", url);
        intent.putExtra("webview_type", 1);
        startActivityForResult(intent, 9);
        LogUtils.e("EvaluateWaitActivity", "jumpToWeb=" + url);
    }


    @Override
    public void updateEvaluateWaitDates(List<OrderReviewWithAgainDto> list) {
        // The presenter narrows the current list against the server's answer, so the list shrinks
        // as items are reviewed.
        evaluateList = iEvaluateWaitPresenter.updateList(list, evaluateList);
        if (!evaluateList.isEmpty()) {
            waitRcylv.setVisibility(View.VISIBLE);
            evaluateEmptyLlyt.setVisibility(View.GONE);
            evaluateWaitRcylvAdapter.setDataList(evaluateList);
            evaluateWaitRcylvAdapter.notifyDataSetChanged();
        } else {
            // The list is hidden so the empty layout takes its place.
            waitRcylv.setVisibility(View.GONE);
            evaluateEmptyLlyt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter can drop queued work meant for this view.
        iEvaluateWaitPresenter.recycleMessage();
    }
}
