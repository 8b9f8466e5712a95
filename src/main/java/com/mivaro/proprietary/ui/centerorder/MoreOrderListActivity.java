/*
 * Shows every product line of one order in a vertical list and opens reject details for single
 * items. processLogic reads the OrderBean, SelfDeliveryBean and page flags from the launching
 * intent. It hands them to a MoreOrderProductAdapter, which also gets the presenter and uses this
 * activity as its reject-detail listener. When the presenter returns fresh order data,
 * updateOrderDetail rebroadcasts it on EventBus and refreshes the adapter's item list and status
 * fields. The opener decides the query type through the pageOrderType extra.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.SelfDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.centerorder.moreorder.MoreOrderProductAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.moreorder.IMoreOrderPresenter;
import com.mivaro.proprietary.ui.centerorder.presenter.moreorder.MoreOrderPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.reject.RejectDetailFragment;
import com.xrecycle.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多订单
 *
 */
public class MoreOrderListActivity extends BaseAppcompatActivity implements IMoreOrderListView, MoreOrderProductAdapter.OnRejectDetailListener {
    /**
     * Page mode taken from the intent and passed to the adapter unchanged.
     */
    private String pageType;
    /**
     * Order type forwarded to every presenter query. It defaults to 0 when the extra is missing;
     * OrderDetailAuditActivity sends 1.
     */
    private int pageOrderType;
    private XRecyclerView orderListRv;
    private MoreOrderProductAdapter moreOrderProductAdapter;
    private IMoreOrderPresenter moreOrderPresenter;

    /**
     * Uses orderListRv, so findViewById must already have run when this is called.
     */
    @Override
    protected void processLogic() {
        initBase(getString(R.string.more_data_title), null, null, null, true, false);
        setNewPageTitle(getString(R.string.more_order_list_page));
        Intent intent = getIntent();
        // Everything below, including the presenter and the adapter, is created only when the
        // intent carries an orderBean extra.
        if (intent != null && intent.getSerializableExtra("orderBean") != null) {
            // The pageType extra may be absent, in which case the adapter receives null.
            pageType = intent.getStringExtra("pageType");
            pageOrderType = intent.getIntExtra("pageOrderType", 0);
            OrderBean mOrderBean = (OrderBean) intent.getSerializableExtra("orderBean");
            SelfDeliveryBean selfDeliveryBean = (SelfDeliveryBean) intent.getSerializableExtra("selfDeliveryBean");
            moreOrderPresenter = new MoreOrderPresenterImpl(this, this);
            moreOrderProductAdapter = new MoreOrderProductAdapter(this);
            moreOrderProductAdapter.setOnRejectDetailListener(this);
            // The adapter is attached to the list only when the order has at least one item. With
            // an empty or missing list, the RecyclerView is left without an adapter.
            if (mOrderBean != null && mOrderBean.getOrderItemList() != null && !mOrderBean.getOrderItemList().isEmpty()) {
                moreOrderProductAdapter.setmOrderItemList(mOrderBean.getOrderItemList());
                orderListRv.setAdapter(moreOrderProductAdapter);
                moreOrderProductAdapter.setPageOrderStatus(mOrderBean.getPageOrderStatus());
                moreOrderProductAdapter.setOrderStatus(mOrderBean.getStatus());
                moreOrderProductAdapter.setSameLogisticsNo(mOrderBean.getSameExpressCode());
                moreOrderProductAdapter.setPageType(pageType);
                moreOrderProductAdapter.setPresenter(moreOrderPresenter);
                moreOrderProductAdapter.setSelfDeliveryBean(selfDeliveryBean);
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_more_order_list);
    }

    @Override
    protected void findViewById() {
        orderListRv = (XRecyclerView) this.findViewById(R.id.order_detail_product_xRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderListRv.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is switched off and the footer collapsed, since the whole list comes
        // from the intent rather than from paging.
        orderListRv.setFooterViewHeightZero();
        orderListRv.setPullRefreshEnabled(false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Re-queries one order through the presenter, always tagged with the pageOrderType this page
     * was opened with.
     */
    @Override
    public void queryOrderDetailFromNet(String orderNo) {
        moreOrderPresenter.queryOrderDetail(orderNo, pageOrderType);
    }

    @Override
    public void showPromotDialog(int resId, int title) {
        // Both dialog callbacks are empty, so the dialog only shows the message; no answer
        // triggers further work.
        DialogManager.showOneButtonAlertMessageDialog(this, getString(resId), title, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
            }

            @Override
            public void selectNo() {
            }
        });
    }

    @Override
    public void showToast(String msg, int resId) {
        // A non-empty msg takes priority. A null or empty msg falls back to the string resource
        // resId.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(getApplicationContext(), resId);
        } else {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    @Override
    public void updateOrderDetail(OrderResultInfo mResultInfo) {
        //刷新订单详情
        EventBus.getDefault().post(mResultInfo);
        //刷新当前页面产品信息
        if (mResultInfo != null && mResultInfo.getOrderResult() != null && mResultInfo.getOrderResult().getOrderItemList() != null && !mResultInfo.getOrderResult().getOrderItemList().isEmpty()) {
            // Rows are replaced only when the new result has a non-empty item list; otherwise the
            // previous rows and statuses stay on screen. The EventBus post above happens in both
            // cases.
            moreOrderProductAdapter.setmOrderItemList(mResultInfo.getOrderResult().getOrderItemList());
            moreOrderProductAdapter.setPageOrderStatus(mResultInfo.getOrderResult().getPageOrderStatus());
            moreOrderProductAdapter.setOrderStatus(mResultInfo.getOrderResult().getStatus());
            // The setters only change adapter fields, so the full notify is what redraws the rows.
            moreOrderProductAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnRejectDetail(String gcOrderNo, String gcItemNo) {
        // The fragment is added by tag with no container view. commitAllowingStateLoss lets it
        // open even after the activity state was saved, at the cost of the transaction not being
        // restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RejectDetailFragment rejectDetailFragment = new RejectDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gcOrderNo", gcOrderNo);
        bundle.putString("gcItemNo", gcItemNo);
        rejectDetailFragment.setArguments(bundle);
        transaction.add(rejectDetailFragment, "OnRejectDetail");
        transaction.commitAllowingStateLoss();
    }
}
