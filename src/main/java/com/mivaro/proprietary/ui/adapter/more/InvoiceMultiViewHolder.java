/*
 * Binds one invoice-list order that holds several products; InvoiceOrderAdapter chooses this
 * holder when an order has more than one item. setInvoiceStatus and setOnCheckListener must be
 * called before setData, because setData reads both to decide what to show and where to send
 * checkbox taps. setData builds a horizontal thumbnail strip from the order's items, maps the
 * pay-way code to a label, sums item quantities, counts items reported as mailed and formats the
 * total price. Tapping the order number copies it to the clipboard.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderInvoiceStateBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * 发票订单列表Holder-多单
 */
public class InvoiceMultiViewHolder extends AbstractRecycleViewHolder<OrderBean> {

    private CheckBox invoiceMultiOrderChk;
    private TextView multiOrderNumTv;
    private TextView multiOrderTimeTv;
    private TextView orderCountTv;
    private TextView multiWaitPayWayTv;
    private TextView multiWaitPayAmountTv;
    private TextView multiPayWayTv;
    private TextView multiPayAmountTv;
    private LinearLayout multiAmountLlyt;
    private ZsRecyclerView picRecycleView;
    /**
     * Receives the bound position when the checkbox is clicked; setData's click handler calls it
     * without a null check, so it must be set.
     */
    private OnCheckListener onCheckListener;
    /**
     * Mode value copied from the adapter: 1 shows the checkbox and the extra amount block, 3 shows
     * the mailing status line, and other values take the plain branches.
     */
    private int invoiceStatus;
    private TextView multiLogisticsStatusTv;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public InvoiceMultiViewHolder(View view) {
        super(view);
        invoiceMultiOrderChk = view.findViewById(R.id.invoice_multi_order_chk);
        multiOrderNumTv = view.findViewById(R.id.multi_order_num_tv);
        multiOrderTimeTv = view.findViewById(R.id.multi_order_time_tv);
        orderCountTv= view.findViewById(R.id.order_count_tv);
        multiWaitPayWayTv = view.findViewById(R.id.wait_pay_way_tv);
        multiWaitPayAmountTv = view.findViewById(R.id.wait_pay_amount_tv);
        multiPayWayTv = view.findViewById(R.id.pay_way_tv);
        multiPayAmountTv = view.findViewById(R.id.pay_amount_tv);
        multiLogisticsStatusTv = view.findViewById(R.id.logistics_status_tv);
        multiAmountLlyt = view.findViewById(R.id.multi_amount_llyt);
        picRecycleView = view.findViewById(R.id.pic_recycle_view);

        // The shared-preference flag "zsThemType" switches the checkbox to another drawable; it is
        // read only at construction, so a change affects only new holders.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
            invoiceMultiOrderChk.setBackgroundResource(R.drawable.shopping_child_check_box_red);
        }
    }

    @Override
    public void setData(final Context context, final int position, List<OrderBean> orderBeanList) {
        final OrderBean orderBean = orderBeanList.get(position);
        List<OrderProductBean> orderItemList = orderBean.getOrderItemList();

        //设置图片
        LinearLayoutManager managers = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        // A new layout manager and PicAdapter are created on every bind, so the nested strip
        // always reflects this order's items.
        picRecycleView.setLayoutManager(managers);
        PicAdapter adapter = new PicAdapter(orderItemList, context);
        picRecycleView.setAdapter(adapter);

        // The box shows the bean's isSelect value; a click toggles the box itself but only reports
        // the position, which leaves updating the bean to the listener.
        invoiceMultiOrderChk.setChecked(orderBean.isSelect());
        invoiceMultiOrderChk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拿到接口回调，然后通过实现接口方法得到回调结果
                onCheckListener.onChkChanged(position);
            }
        });
        multiOrderNumTv.setText(String.format(context.getString(R.string.invoice_order_num), orderBean.getGcOrderNo()));
        // Keeps the first ten characters of createTime, so the value must be at least that long,
        // or substring throws.
        multiOrderTimeTv.setText(String.format(context.getString(R.string.invoice_order_time), orderBean.getCreateTime().substring(0, 10)));
        int totalCount = 0;
        int count = 0;
        String payWayStr;
        // Codes are matched as exact strings, so "01" and "1" differ, and an unknown code leaves
        // the label empty.
        switch (orderBean.getPayWay()) {
            case "11":
                payWayStr = context.getString(R.string.paymethod_thirdpay);
                break;
            case "20":
                payWayStr = context.getString(R.string.paymethod_mix);
                break;
            case "01":
                // Code "01" is split further by payPlatform; TextUtils.equals accepts null, so a
                // null or unmatched platform falls back to the generic online-pay label.
                String payPlatform = orderBean.getPayPlatform(); // 01：在线支付 02：支付宝 03：微信支付
                if (TextUtils.equals(payPlatform, "01")) {
                    payWayStr = context.getString(R.string.on_line_pay);
                } else if (TextUtils.equals(payPlatform, "02")) {
                    payWayStr = context.getString(R.string.paymethod_alipay);
                } else if (TextUtils.equals(payPlatform, "03")) {
                    payWayStr = context.getString(R.string.paymethod_wx);
                } else {
                    payWayStr = context.getString(R.string.on_line_pay);
                }
                break;
            case "03":
                payWayStr = context.getString(R.string.paymethod_cash);
                break;
            case "04":
                payWayStr = context.getString(R.string.paymethod_pos);
                break;
            case "08":
                payWayStr = context.getString(R.string.paymethod_period);
                break;
            case "09":
                payWayStr = context.getString(R.string.paymethod_deposit);
                break;
            case "10":
                payWayStr= context.getString(R.string.paymethod_transfer);
                break;
            case "12": //这里的12是企业付款
                payWayStr= context.getString(R.string.paymethod_corporate);
                break;
            default:
                payWayStr = "";
                break;
        }
        // orderItemList must be non-null here; the adapter routes only orders with more than one
        // item to this holder.
        for (OrderProductBean bean : orderItemList) {
            // For example, items with quantities 2 and 3 give totalCount 5.
            totalCount = totalCount + bean.getQuantiy();
            // Visibility is set once per item inside the loop, with the same result each time.
            if(invoiceStatus == 3){
                multiLogisticsStatusTv.setVisibility(View.VISIBLE);
                //商品状态为05时才进行下列判断
                if (TextUtils.equals("05", bean.getOrderItemStatus())) {
                    OrderInvoiceStateBean invoiceMailStatusDTO = bean.getInvoiceMailStatusDTO();
                    if (invoiceMailStatusDTO != null && invoiceMailStatusDTO.isResponseFlag()) {
                        //算出已寄送商品
                        count++;
                    }
                }
            }else {
                multiLogisticsStatusTv.setVisibility(View.GONE);
            }
        }
        orderCountTv.setText(String.format(context.getString(R.string.product_package_total_count), totalCount));
        //说明已寄送
        if (count != 0 && count == orderItemList.size()) {
            multiLogisticsStatusTv.setText(context.getText(R.string.already_send));
        } else if (count == 0) {
            multiLogisticsStatusTv.setText(context.getText(R.string.no_send));
        } else {
            multiLogisticsStatusTv.setText(context.getText(R.string.part_send));
        }
        // totalPrice must be a parseable number string; "12.5" becomes "12.50" before
        // StringUtils.getInputFormatePrice formats it again.
        String amount = String.format("%.2f", Double.parseDouble(orderBean.getTotalPrice()));

        // Mode 1 shows the pay way and total in the waiting fields and puts the invoice amount in
        // the lower pair; other modes hide that block and show the pay way and total in the lower
        // pair.
        if (invoiceStatus == 1) {
            invoiceMultiOrderChk.setVisibility(View.VISIBLE);
            multiAmountLlyt.setVisibility(View.VISIBLE);
            multiWaitPayWayTv.setText(String.format(context.getString(R.string.way), payWayStr));
            multiWaitPayAmountTv.setText(StringUtils.getInputFormatePrice(amount));
            multiPayWayTv.setText(R.string.invoice_amount);
            multiPayAmountTv.setText(orderBean.getInvoiceAmount());

        } else {
            // Only the amount block is hidden here, and the checkbox keeps whatever visibility it
            // already had.
            multiAmountLlyt.setVisibility(View.GONE);
            multiPayWayTv.setText(String.format(context.getString(R.string.way), payWayStr));
            multiPayAmountTv.setText(StringUtils.getInputFormatePrice(amount));
        }
        //点击订单号拷贝
        multiOrderNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSystemService may return null, so the clip is set only when a manager exists,
                // but the toast shows in either case.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", orderBean.getGcOrderNo());
                if (cm != null) {
                    cm.setPrimaryClip(mClipData);
                }
                ToastUtils.show(context, context.getString(R.string.copy_clipboard));
            }
        });
    }
}
