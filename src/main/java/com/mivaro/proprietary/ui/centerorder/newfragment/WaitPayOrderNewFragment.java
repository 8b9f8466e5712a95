/*
 * Fragment for the awaiting-payment order list with a combined-payment bar. A checkbox click runs
 * selectWaitPayList. It rejects rows that fail the payment checks, toggles the row and records the
 * batch payment way from that row. It also keeps running totals of ticked orders, items and price,
 * shown in payLlyt. The pay button asks the presenter for the selected order numbers and sends
 * them to the remit or online flow according to batchPayWay. The bar's visibility is recomputed
 * after each list load and each export-mode change, and onRefresh resets the totals.
 */
package com.mivaro.proprietary.ui.centerorder.newfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.event.ExportOrderEvent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 待付款的fragment
 */
public class WaitPayOrderNewFragment extends BaseOrderFragment {

    private LinearLayout orderWaitAuditAllCheckLayout;
    private LinearLayout totalPayLlyt;
    private LinearLayout payLlyt;
    private TextView checkedCountTv;
    private TextView totalPriceTv;
    private TextView mOrderPayBtn;
    private LinearLayout mWaitPayOrderLy;
    /**
     * The two codes batchPayWay takes once a row with a recognised payment way has been clicked.
     */
    private final int BATCH_PAY_BY_REMIT = 0;
    private final int BATCH_PAY_BY_ONLINE = 1;
    /**
     * 初始值-1, 表示当前未选择, 后续操作中将值更改为 0(汇款支付) 或 1(在线支付)
     **/
    private int batchPayWay = -1;
    /**
     * 勾选商品数量
     */
    private int checkedItem;
    /**
     * 勾选订单数量
     */
    private int checkedCount;
    /**
     * 勾选订单价格总和
     */
    private String checkedTotalPrice = "0";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View loadViewLayout() {
        // findViewById below reads from mOrderView rather than its parentView argument, so this
        // inflation must run first.
        mOrderView = mInflater.inflate(R.layout.fragment_order_list_waitpay, null);
        return mOrderView;
    }

    /**
     * 初始化view
     */
    @Override
    protected void findViewById(View parentView) {
        super.findViewById(mOrderView);
        totalPriceTv = (TextView) mOrderView.findViewById(R.id.price_tv);
        totalPayLlyt = (LinearLayout) mOrderView.findViewById(R.id.total_pay_llyt);
        payLlyt = (LinearLayout) mOrderView.findViewById(R.id.pay_llyt);
        // Both bars start hidden; payLlyt is shown by selectWaitPayList once at least one order is
        // ticked.
        totalPayLlyt.setVisibility(View.GONE);
        payLlyt.setVisibility(View.GONE);
        checkedCountTv = (TextView) mOrderView.findViewById(R.id.checked_count_tv);
        mWaitPayOrderLy = (LinearLayout) mOrderView.findViewById(R.id.waitpay_order_ly);
        orderWaitAuditAllCheckLayout = (LinearLayout) mOrderView.findViewById(R.id.order_wait_audit_allCheckLayout);
        orderWaitAuditAllCheckLayout.setVisibility(View.GONE);

        mOrderPayBtn = (TextView) mOrderView.findViewById(R.id.order_pay_btn);
        mOrderPayBtn.setText(R.string.order_total_pay);
        // A stored true value swaps the pay button background; the default is false.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
            mOrderPayBtn.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
    }

    @Override
    @Subscribe
    public void exportModel(ExportOrderEvent exportOrderEvent) {
        // The base class handles the event, null included, before this method reads exportModel.
        super.exportModel(exportOrderEvent);
        if (exportOrderEvent == null) {
            return;
        }
        if (exportModel) {
            exportBottomLlyt.setVisibility(View.VISIBLE);
            mWaitPayOrderLy.setVisibility(View.GONE);
        } else {
            exportBottomLlyt.setVisibility(View.GONE);
            // Leaving export mode re-evaluates the combined-pay bar rather than simply showing it.
            showBottomTotalPay();

        }
        // Every row is redrawn after the mode switch.
        mListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void setListener() {
        super.setListener();
        mOrderPayBtn.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v 要处理的view对象
     */
    @Override
    protected void onClickEvent(View v) {
        super.onClickEvent(v);
        switch (v.getId()) {
            case R.id.order_pay_btn:
                // The presenter returns a map: "selectOrder" holds the order numbers, and
                // "selectOrderPrice" is compared with "1" to choose the remit screen over the
                // remit dialog. The middle argument is true only for online payment.
                HashMap<String, String> selectBatchOrderNo = iListPresenter.getSelectBatchOrderNo(mOrderListDtos, batchPayWay == BATCH_PAY_BY_ONLINE, true);
                String orderNo = selectBatchOrderNo.get("selectOrder");
                String orderType = selectBatchOrderNo.get("selectOrderPrice");
                //判断是否所选的订单号是为空
                if (!TextUtils.isEmpty(orderNo) && orderNo.length() > 0) {
                    if (batchPayWay == BATCH_PAY_BY_REMIT) {
                        // 兼容多订单
                        if ("1".equals(orderType)) {
                            iListPresenter.showRemitActivity(mContext, orderNo, "wait");
                        } else {
                            iListPresenter.showRemitDialog(mContext, orderNo);
                        }
                    } else if (BATCH_PAY_BY_ONLINE == batchPayWay) {
                        // When batchPayWay is still -1, neither branch runs, but the event below
                        // is still logged.
                        iListPresenter.requestBatchPayInfoWay(orderNo);
                    }
                    CommonUtils.setCustomEvent(mContext, "212005005");
                }
        }
    }


    /**
     * 显示底部的合并付款按钮
     */
    public void showBottomTotalPay() {
        String userType = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_TYPE, "");
        // The bar appears only outside export mode, with more than one order in the list and a
        // stored user type of "0"; a list with a single order hides it.
        if (!exportModel && mOrderListDtos != null && mOrderListDtos.size() > 1 && !TextUtils.isEmpty(userType) && "0".equals(userType)) {
            boolean hasSelect = iListPresenter.isHasSelectOrder(mOrderListDtos);
            mWaitPayOrderLy.setVisibility(View.VISIBLE);
            showTotalPayStatus(hasSelect);
        } else {
            mWaitPayOrderLy.setVisibility(View.GONE);
        }
    }

    /**
     * 显示合并付款是否可点，根据用户选择的订单号显示
     *
     * @param hasSelect 是否有选择的订单号
     */
    public void showTotalPayStatus(boolean hasSelect) {
        if (hasSelect) {
            mOrderPayBtn.setEnabled(true);
        } else {
            mOrderPayBtn.setEnabled(false);
        }
    }

    @Override
    public void showOrderList(List<OrderListPageItemDto> list) {
        super.showOrderList(list);
        // Recomputed after each load so the bar matches the new rows.
        showBottomTotalPay();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Hides the summary and zeroes the counters; batchPayWay keeps its last value.
        payLlyt.setVisibility(View.GONE);
        checkedItem = 0;
        checkedCount = 0;
        checkedTotalPrice = "0";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View v, OrderListPageItemDto waitReceiveOrderDto, String orderNo, int position, CheckedImageView checkedImageView) {
        // Outside export mode, checkbox clicks go to the payment selection logic; other clicks,
        // and any click in export mode, go to the base class.
        if (!exportModel && (v.getId() == R.id.order_multi_check_box || v.getId() == R.id.order_adapter_check_box)) {
            selectWaitPayList(v, waitReceiveOrderDto, orderNo, position);
        } else {
            super.onItemClick(v, waitReceiveOrderDto, orderNo, position, checkedImageView);
        }
    }


    private void selectWaitPayList(View v, OrderListPageItemDto waitReceiveOrderDto, String orderNo, int position) {
        // Each of the four guards rejects the click the same way: it unchecks the view, clears the
        // row flag, redraws the row and returns before the counters change.
        if (waitReceiveOrderDto.getModifyOrderHeaderDto().getPayVisibleValue() == 8) {
            ToastUtils.show(mContext, R.string.pay_check);
            ((CheckedImageView) v).setChecked(false);
            mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(false);
            mListAdapter.notifyItemRangeChanged(position, 1);
            return;
        } else if (!waitReceiveOrderDto.getModifyOrderHeaderDto().isCombinePayMethod()) {
            ToastUtils.show(mContext, R.string.pay_support);
            ((CheckedImageView) v).setChecked(false);
            mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(false);
            mListAdapter.notifyItemRangeChanged(position, 1);
            return;
        } else if (!iListPresenter.isSameSelect(waitReceiveOrderDto, mOrderListDtos)) {
            // The presenter decides whether this row can be combined with the orders already
            // selected.
            ToastUtils.show(mContext, R.string.pay_tips);
            ((CheckedImageView) v).setChecked(false);
            mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(false);
            mListAdapter.notifyItemRangeChanged(position, 1);
            return;
        } else if (!waitReceiveOrderDto.getModifyOrderHeaderDto().isSelect() && (checkedItem + waitReceiveOrderDto.getOrderItemList().size()) > 99) {
            // Applies only when selecting: with checkedItem at 95, a 5-item order gives 100 and is
            // rejected, while a 4-item order gives 99 and is accepted.
            ToastUtils.show(getContext(), R.string.check_limit);
            ((CheckedImageView) v).setChecked(false);
            mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(false);
            mListAdapter.notifyItemRangeChanged(position, 1);
            return;
        }
        mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(!mOrderListDtos.get(position).getModifyOrderHeaderDto().isSelect());
        mListAdapter.notifyItemRangeChanged(position, 1);
        //保存汇款或者在线支付状态
        if ("12".equals(waitReceiveOrderDto.getPayWay())) {
            // "12" sets remit; "01" with an empty or "01" platform sets online; anything else sets
            // -1. This runs on both select and deselect, so the value follows the last row
            // clicked.
            batchPayWay = BATCH_PAY_BY_REMIT;
        } else if ("01".equals(waitReceiveOrderDto.getPayWay()) && (TextUtils.isEmpty(waitReceiveOrderDto.getPayPlatform()) || "01".equals(waitReceiveOrderDto.getPayPlatform()))) {
            batchPayWay = BATCH_PAY_BY_ONLINE;
        } else {
            batchPayWay = -1;
        }
        if (iListPresenter.isHasSelectOrder(mOrderListDtos)) {
            // Enablement comes from the presenter's check over the whole list, not from
            // checkedCount.
            mOrderPayBtn.setEnabled(true);
        } else {
            mOrderPayBtn.setEnabled(false);
        }
        //勾选订单数量
        if (waitReceiveOrderDto.getModifyOrderHeaderDto().isSelect()) {
            // Counters follow the state after the toggle. Selecting a 3-item order priced "12.50"
            // from zero gives checkedItem 3, checkedCount 1 and total "12.50"; unticking it
            // reverses each counter.
            checkedItem += waitReceiveOrderDto.getOrderItemList().size();
            checkedCount++;
            countAdd(waitReceiveOrderDto.getTotalPrice());
        } else {
            checkedCount--;
            countSubtract(waitReceiveOrderDto.getTotalPrice());
            checkedItem -= waitReceiveOrderDto.getOrderItemList().size();
        }
        // When the count drops to zero, the total and item count are reset to "0" and 0 so the
        // next selection starts from zero.
        if (checkedCount > 0) {
            payLlyt.setVisibility(View.VISIBLE);
            totalPriceTv.setText("\u00a5 " + StringUtils.getDecimalPrice(checkedTotalPrice));
            // The format receives the order count first and the item count second.
            checkedCountTv.setText(String.format(getString(R.string.checked_count), checkedCount, checkedItem));
        } else {
            payLlyt.setVisibility(View.GONE);
            checkedTotalPrice = "0";
            checkedItem = 0;
        }
    }

    /**
     * BigDecimal keeps decimal strings exact, so "0.3" minus "0.1" gives "0.2". If either string
     * fails isDoubleOrFloat, the total is left unchanged.
     */
    private void countSubtract(String orderAmount) {
        if (!TextUtils.isEmpty(checkedTotalPrice) && StringUtils.isDoubleOrFloat(checkedTotalPrice) && StringUtils.isDoubleOrFloat(orderAmount)) {
            BigDecimal c1 = new BigDecimal(checkedTotalPrice);
            BigDecimal c2 = new BigDecimal(orderAmount);
            checkedTotalPrice = c1.subtract(c2).toString();
        }
    }

    /**
     * Exact decimal addition, so "0.1" plus "0.2" gives "0.3". An amount that fails
     * isDoubleOrFloat is not added.
     */
    private void countAdd(String orderAmount) {
        if (!TextUtils.isEmpty(checkedTotalPrice) && StringUtils.isDoubleOrFloat(checkedTotalPrice) && StringUtils.isDoubleOrFloat(orderAmount)) {
            BigDecimal c1 = new BigDecimal(checkedTotalPrice);
            BigDecimal c2 = new BigDecimal(orderAmount);
            checkedTotalPrice = c1.add(c2).toString();
        }
    }
}
