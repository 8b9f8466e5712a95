package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceMakeBean;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;
import com.mivaro.proprietary.common.model.invoicecenter.MakeInvoiceComfirmBean;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.baseimpl.BasePresenterFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter.InvoiceItemClickListener;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter.OrderMakeInVoiceAdapter;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.presenter.OrderMakePresenter;
import com.mivaro.proprietary.ui.supplement.InvoiceRepairActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One tab of the invoice-making screen: the orders of one invoice type that wait for an invoice,
 * as an order row followed by its product rows. Products are ticked (at most combineInvoiceSize)
 * and sent for confirmation; merge-by-order (combine type 3) goes on to CombineInvoiceActivity,
 * the other combine types to the invoice form (InvoiceRepairActivity).
 */
public class OrderMakeFragment extends BasePresenterFragment<OrderMakePresenter> implements IOrderMakeView,
        OnRefreshListener, InvoiceItemClickListener {

    private static final String NOT_MAKE = "不可开票";
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView swipeTargetRecycleView;
    private CheckedImageView allSelectIv;
    private TextView selectCountTv;
    private TextView combineTipTv;
    private TextView makeInvoiceTv;
    private OrderMakeInVoiceAdapter orderMakeInVoiceAdapter;
    private List<InvoiceMakeBean> makeInvoiceList;
    private HashMap<Integer, String> combineHashMap;
    private String zsInvoiceType;
    private int combineInvoiceSize;
    private boolean enableMakeInvoice;
    private String createTimeStart;
    private String createTimeEnd;
    private boolean isInvoiceVeritedSuc;
    private int pageNumber = 1;
    private boolean isRefresh;

    public static OrderMakeFragment newInstance(String zsInvoiceType, int combineInvoiceSize, boolean enableMakeInvoice,
                                                String createTimeStart, String createTimeEnd, boolean isInvoiceVeritedSuc) {
        OrderMakeFragment fragment = new OrderMakeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zsInvoiceType", zsInvoiceType);
        bundle.putInt("combineInvoiceSize", combineInvoiceSize);
        bundle.putBoolean("enableMakeInvoice", enableMakeInvoice);
        bundle.putString("createTimeStart", createTimeStart);
        bundle.putString("createTimeEnd", createTimeEnd);
        bundle.putBoolean("isInvoiceVeritedSuc", isInvoiceVeritedSuc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OrderMakePresenter binPresenter() {
        return new OrderMakePresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        showProgressDialog(getString(R.string.loading), false);
        mPresenter.getInvoiceCenterCombineType(zsInvoiceType);
        queryWaitInvoice();
    }

    /**
     * The "can be invoiced" filter sends order status "1", no filter sends "".
     */
    private void queryWaitInvoice() {
        mPresenter.queryWaitInvoice(enableMakeInvoice ? "1" : "", zsInvoiceType, pageNumber,
                createTimeStart, createTimeEnd);
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            zsInvoiceType = bundle.getString("zsInvoiceType");
            combineInvoiceSize = bundle.getInt("combineInvoiceSize", 1000);
            enableMakeInvoice = bundle.getBoolean("enableMakeInvoice");
            createTimeStart = bundle.getString("createTimeStart");
            createTimeEnd = bundle.getString("createTimeEnd");
            isInvoiceVeritedSuc = bundle.getBoolean("isInvoiceVeritedSuc");
        }
        combineHashMap = new HashMap<>();
        combineHashMap.put(0, "按订单行明细开票");
        combineHashMap.put(1, "按单品开票（一票一品）");
        combineHashMap.put(2, "按单品开票（一票多品）");
        combineHashMap.put(3, "按订单合并开票");
        makeInvoiceList = new ArrayList<>();
        orderMakeInVoiceAdapter = new OrderMakeInVoiceAdapter(mActivity, this);
        orderMakeInVoiceAdapter.setZsInvoiceType(zsInvoiceType);
        orderMakeInVoiceAdapter.setMakeInvoiceList(makeInvoiceList);
        swipeTargetRecycleView.setAdapter(orderMakeInVoiceAdapter);
        updateSelectView();
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_order_make, null);
    }

    @Override
    protected void findViewById(View view) {
        mSwipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.fragment_swipeToLoadLayout);
        mSwipeLayout.setRefreshEnabled(true);
        swipeTargetRecycleView = (ZsRecyclerView) view.findViewById(R.id.swipe_target);
        swipeTargetRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        allSelectIv = (CheckedImageView) view.findViewById(R.id.all_select_iv);
        selectCountTv = (TextView) view.findViewById(R.id.select_count_tv);
        combineTipTv = (TextView) view.findViewById(R.id.combine_tip_tv);
        makeInvoiceTv = (TextView) view.findViewById(R.id.make_invoice_tv);
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
        swipeTargetRecycleView.addOnScrollListener(onScrollListener);
        allSelectIv.setOnClickListener(this);
        makeInvoiceTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.all_select_iv) {
            selectAll(!allSelectIv.isChecked());
        } else if (v.getId() == R.id.make_invoice_tv) {
            List<WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean> selected = getSelectedList();
            if (selected.isEmpty()) {
                ToastUtils.show(mActivity, R.string.order_make_select_empty);
                return;
            }
            showProgressDialog(getString(R.string.loading), false);
            mPresenter.invoiceCenterConfim(zsInvoiceType, allSelectIv.isChecked(), selected);
        }
    }

    /**
     * Ticks every product that can be invoiced, up to combineInvoiceSize; unticks all otherwise.
     */
    private void selectAll(boolean select) {
        int count = 0;
        for (InvoiceMakeBean bean : makeInvoiceList) {
            if (bean.getType() == OrderMakeInVoiceAdapter.TYPE_PRODUCT) {
                WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean item =
                        (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean) bean.getMakeBean();
                boolean check = select && !TextUtils.equals(item.getStatus(), NOT_MAKE) && count < combineInvoiceSize;
                item.setChecked(check);
                if (check) {
                    count++;
                }
            }
        }
        orderMakeInVoiceAdapter.notifyDataSetChanged();
        updateSelectView();
    }

    private List<WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean> getSelectedList() {
        List<WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean> selected = new ArrayList<>();
        for (InvoiceMakeBean bean : makeInvoiceList) {
            if (bean.getType() == OrderMakeInVoiceAdapter.TYPE_PRODUCT) {
                WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean item =
                        (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean) bean.getMakeBean();
                if (item.isChecked()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    /**
     * The select-all box is ticked when every product that can be invoiced is ticked.
     */
    private void updateSelectView() {
        int enable = 0;
        int checked = 0;
        for (InvoiceMakeBean bean : makeInvoiceList) {
            if (bean.getType() == OrderMakeInVoiceAdapter.TYPE_PRODUCT) {
                WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean item =
                        (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean) bean.getMakeBean();
                if (!TextUtils.equals(item.getStatus(), NOT_MAKE)) {
                    enable++;
                }
                if (item.isChecked()) {
                    checked++;
                }
            }
        }
        allSelectIv.setChecked(enable > 0 && checked == enable);
        selectCountTv.setText(String.format(getString(R.string.order_make_select_count), checked));
        makeInvoiceTv.setEnabled(checked > 0);
    }

    @Override
    public void onItemClickListener(int position) {
        WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean item =
                (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean) makeInvoiceList.get(position).getMakeBean();
        if (TextUtils.equals(item.getStatus(), NOT_MAKE)) {
            return;
        }
        if (!item.isChecked() && getSelectedList().size() >= combineInvoiceSize) {
            ToastUtils.show(mActivity, String.format(getString(R.string.order_make_select_max), combineInvoiceSize));
            return;
        }
        item.setChecked(!item.isChecked());
        orderMakeInVoiceAdapter.notifyItemChanged(position);
        updateSelectView();
    }

    @Override
    public void onItemViewClickListener(View view, int position) {
        if (view.getId() == R.id.modify_invoice_tv) {
            WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean order =
                    (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean) makeInvoiceList.get(position).getMakeBean();
            mPresenter.canModifyInvoice(order.getGcOrderNo());
        }
    }

    @Override
    public void showWaitMakeInvoiceView(WaitMakeInvoicBean.DataBean data) {
        if (isRefresh) {
            isRefresh = false;
            makeInvoiceList.clear();
            mSwipeLayout.setRefreshing(false);
        }
        if (data.getAppWaitInvoiceList() != null) {
            for (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean order : data.getAppWaitInvoiceList()) {
                InvoiceMakeBean orderBean = new InvoiceMakeBean();
                orderBean.setType(OrderMakeInVoiceAdapter.TYPE_ORDER);
                orderBean.setMakeBean(order);
                makeInvoiceList.add(orderBean);
                List<WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean> items = order.getWaitInvoiceList();
                if (items == null) {
                    continue;
                }
                for (int i = 0; i < items.size(); i++) {
                    InvoiceMakeBean productBean = new InvoiceMakeBean();
                    productBean.setType(OrderMakeInVoiceAdapter.TYPE_PRODUCT);
                    productBean.setMakeBean(items.get(i));
                    productBean.setLastItem(i == items.size() - 1);
                    makeInvoiceList.add(productBean);
                }
            }
        }
        orderMakeInVoiceAdapter.setLoadState(pageNumber >= data.getTotalPageCount() ? 3 : 2);
        updateSelectView();
    }

    @Override
    public void showCombineTipView(int combineType) {
        String combineName = combineHashMap.get(combineType);
        if (TextUtils.isEmpty(combineName)) {
            combineTipTv.setVisibility(View.GONE);
        } else {
            combineTipTv.setVisibility(View.VISIBLE);
            combineTipTv.setText(String.format(getString(R.string.order_make_combine_tip), combineName));
        }
    }

    @Override
    public void jumpCombinePage(MakeInvoiceComfirmBean.DataBean combine) {
        if (combine.getCombineType() == 3) {
            closeProgressDialog();
            List<WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean> selected = getSelectedList();
            BigDecimal total = BigDecimal.ZERO;
            StringBuilder itemNos = new StringBuilder();
            for (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean item : selected) {
                if (!TextUtils.isEmpty(item.getItemAmt())) {
                    total = total.add(new BigDecimal(item.getItemAmt()));
                }
                if (itemNos.length() > 0) {
                    itemNos.append(",");
                }
                itemNos.append(item.getGcItemNo());
            }
            Intent intent = new Intent(mActivity, CombineInvoiceActivity.class);
            intent.putExtra("combine", combine);
            intent.putExtra("totalPrice", total.toPlainString());
            intent.putExtra("gcItemNos", itemNos.toString());
            startActivity(intent);
        } else {
            // The other combine types ask which orders of the batch can be invoiced first.
            mPresenter.queryInvoiceOrderInfo(combine.getBatchNo(), combine.getCombineType());
        }
    }

    @Override
    public void showInvoiceMakeDialog(final InvoiceOrderInfoBean orderInfo) {
        InvoiceMakeDialogFragment dialogFragment = new InvoiceMakeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("cannotOpenInvoiceList", orderInfo.getCannotOpenInvoiceList());
        bundle.putString("tip", String.format(getString(R.string.order_make_cannot_open_tip),
                orderInfo.getCanNotOpenInvoiceCount()));
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnCommitClickListener(new InvoiceMakeDialogFragment.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                // The products that can be invoiced still go on; with none left there is nothing to make.
                if (orderInfo.getCanOpenInvoiceCount() > 0) {
                    mPresenter.makeInvoice(orderInfo);
                }
            }
        });
        dialogFragment.show(getChildFragmentManager(), "InvoiceMakeDialogFragment");
    }

    @Override
    public void showEmptyView() {
        isRefresh = false;
        mSwipeLayout.setRefreshing(false);
        if (pageNumber == 1) {
            makeInvoiceList.clear();
        }
        orderMakeInVoiceAdapter.setLoadState(orderMakeInVoiceAdapter.LOADING_END);
        updateSelectView();
    }

    /**
     * Opens the invoice form of the invoice centre. From the modify button: the order number, modify
     * mode and batch "noDeal" (no verification). From making: the item numbers, the batch number
     * and its combine type.
     */
    @Override
    public void jumpInvoiceRepair(String batchId, boolean isPartRe, String displayTime, int repairType) {
        Intent intent = new Intent(mActivity, InvoiceRepairActivity.class);
        intent.putExtra("orderId", batchId);
        intent.putExtra("invoiceCenter", "1");
        intent.putExtra("isInvoiceVeritedSuc", isInvoiceVeritedSuc);
        intent.putExtra("modifyFlag", isPartRe);
        intent.putExtra("zsInvoiceType", zsInvoiceType);
        intent.putExtra("batchNo", displayTime);
        intent.putExtra("combineType", repairType);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNumber = 1;
        queryWaitInvoice();
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (orderMakeInVoiceAdapter.getLoadState() == orderMakeInVoiceAdapter.LOADING_END || orderMakeInVoiceAdapter.getLoadState() == orderMakeInVoiceAdapter.LOADING) {
                return;
            }
            pageNumber++;
            queryWaitInvoice();
            orderMakeInVoiceAdapter.setLoadState(orderMakeInVoiceAdapter.LOADING);
        }

        @Override
        public void invalidBackTop(boolean showBackTop) {

        }
    };

    @Subscribe
    public void filterInvoice(InvoiceMakeFilterEvent event) {
        enableMakeInvoice = event.isEnableMake();
        createTimeStart = event.getCreateTimeStart();
        createTimeEnd = event.getCreateTimeEnd();
        onRefresh();
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String progressMsg, boolean cancelable) {
        showProgressDialog(progressMsg, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
