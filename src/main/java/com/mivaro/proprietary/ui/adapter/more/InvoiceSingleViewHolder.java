/*
 * Binds one order to a row of an invoice order list: order number, creation date, first product, a
 * payment-method label, amounts and, when invoiceStatus is 3, a mailed or not-mailed label.
 * setData reads the invoiceStatus and listener already set on the holder, so the host sets both
 * before binding. Checkbox taps are passed out by position, and tapping the order number copies it
 * to the clipboard.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderInvoiceStateBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class InvoiceSingleViewHolder extends AbstractRecycleViewHolder<OrderBean> {
    private CheckBox invoiceSingleOrderChk;
    private TextView singleOrderNumTv;
    private TextView singleOrderTimeTv;
    private SimpleDraweeView singleCommodityIv;
    private TextView singleCommodityNameTv;
    private TextView singleCommodityPriceTv;
    private TextView countTv;
    private TextView singlePayWayTv;
    private TextView singlePayAmountTv;
    private TextView singleWaitPayWayTv;
    private TextView singleWaitPayAmountTv;
    private TextView singleLogisticsStatusTv;

    private final LinearLayout amountLlyt;

    private OnCheckListener onCheckListener;
    /**
     * Read by setData: 1 shows the checkbox and amount row and moves pay way and total into the
     * wait-pay fields, so the pay fields can show the invoice amount; 3 shows the logistics label;
     * any other value writes pay way and total into the pay fields.
     */
    private int invoiceStatus;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public InvoiceSingleViewHolder(View itemView) {
        super(itemView);
        invoiceSingleOrderChk = itemView.findViewById(R.id.invoice_single_order_chk);
        singleOrderNumTv = itemView.findViewById(R.id.single_order_num_tv);
        singleOrderTimeTv = itemView.findViewById(R.id.single_order_time_tv);
        singleCommodityIv = itemView.findViewById(R.id.single_commodity_iv);
        singleCommodityNameTv = itemView.findViewById(R.id.single_commodity_name_tv);
        singleCommodityPriceTv = itemView.findViewById(R.id.single_commodity_price_tv);
        countTv = itemView.findViewById(R.id.count_tv);
        singleWaitPayWayTv = itemView.findViewById(R.id.single_wait_pay_way_tv);
        singleWaitPayAmountTv = itemView.findViewById(R.id.single_wait_pay_amount_tv);
        singlePayWayTv = itemView.findViewById(R.id.single_pay_way_tv);
        singlePayAmountTv = itemView.findViewById(R.id.single_pay_amount_tv);
        singleLogisticsStatusTv = itemView.findViewById(R.id.single_logistics_status_tv);
        amountLlyt = itemView.findViewById(R.id.amount_llyt);

        // A true zsThemType preference swaps in the red checkbox background; it is read once per
        // holder, so a theme change reaches only newly created holders.
        boolean red = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (red) {
            invoiceSingleOrderChk.setBackgroundResource(R.drawable.shopping_child_check_box_red);
        }

    }

    @Override
    public void setData(final Context context, final int position, List<OrderBean> list) {
        // An order with no products has its product fields cleared, because every product field
        // below comes from the first item.
        final OrderBean orderBean = list.get(position);
        List<OrderProductBean> itemList = orderBean.getOrderItemList();
        final OrderProductBean orderProductBean = (itemList == null || itemList.isEmpty()) ? null : itemList.get(0);
        //是否选中
        invoiceSingleOrderChk.setChecked(orderBean.isSelect());
        // The holder does not change the bean's select flag; the listener gets the position
        // captured at this bind and decides what selection means.
        invoiceSingleOrderChk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckListener != null){
                    onCheckListener.onChkChanged(position);
                }
            }
        });
        singleOrderNumTv.setText(String.format(context.getString(R.string.invoice_order_num), orderBean.getGcOrderNo()));
        // Shows the first ten characters of the creation time, so that value must be at least ten
        // characters long.
        singleOrderTimeTv.setText(String.format(context.getString(R.string.invoice_order_time), orderBean.getCreateTime().substring(0,10)));
        if (orderProductBean != null) {
            // A non-empty main image URL is used directly at size 200; otherwise the URL is built
            // from the supplier and commodity codes.
            String mainImageUrl = !TextUtils.isEmpty(orderProductBean.getMainImageUrl()) ?
                    ImageURIBuilder.buildProductImgURI(orderProductBean.getMainImageUrl(),"200") :
                    ImageURIBuilder.buildProductImgURITimeStamp(context, orderProductBean.getSupplierCode(), orderProductBean.getCommdtyCode(), 1, "200", null);

            ImageLoaderUtil.display(mainImageUrl, singleCommodityIv, false);
            singleCommodityNameTv.setText(orderProductBean.getCommdtyName());
            singleCommodityPriceTv.setText(StringUtils.getInputFormatePrice(orderProductBean.getUnitPrice()));
            countTv.setText(String.format(context.getString(R.string.count), orderProductBean.getQuantiy()));
        } else {
            // The cast picks the Uri overload, since a bare null would match more than one
            // setImageURI method.
            singleCommodityIv.setImageURI((Uri) null);
            singleCommodityNameTv.setText("");
            singleCommodityPriceTv.setText("");
            countTv.setText("");
        }

        // Codes not listed below leave the label empty; a null pay way would throw, since a switch
        // on a String needs a non-null value.
        String waysPay="";
        switch (orderBean.getPayWay()) {
            case "03":
                waysPay = context.getString(R.string.paymethod_cash);
                break;
            case "04":
                waysPay = context.getString(R.string.paymethod_pos);
                break;
            // Code 01 is split by pay platform, and any platform other than 02 or 03 gets the same
            // online-pay label as platform 01.
            case "01":
                String payPlatform = orderBean.getPayPlatform();
                if (TextUtils.equals(payPlatform, "01")) {
                    waysPay = context.getString(R.string.on_line_pay);
                } else if (TextUtils.equals(payPlatform, "02")) {
                    waysPay = context.getString(R.string.paymethod_alipay);
                } else if (TextUtils.equals(payPlatform, "03")) {
                    waysPay = context.getString(R.string.paymethod_wx);
                } else {
                    waysPay = context.getString(R.string.on_line_pay);
                }
                break;
            case "08":
                waysPay = context.getString(R.string.paymethod_period);
                break;
            case "09":
                waysPay = context.getString(R.string.paymethod_deposit);
                break;
            case "10":
                waysPay = context.getString(R.string.paymethod_transfer);
                break;
            case "11":
                waysPay = context.getString(R.string.paymethod_thirdpay);
                break;
            case "12":
                waysPay = context.getString(R.string.paymethod_corporate);
                break;
            case "20":
                waysPay = context.getString(R.string.paymethod_mix);
                break;
        }
        // Total price must parse as a number; it is rounded to two decimals, e.g. "12.5" becomes
        // "12.50" and "3.456" becomes "3.46", before price formatting.
        String totalAmount = String.format("%.2f", Double.parseDouble(orderBean.getTotalPrice()));
        if (invoiceStatus == 1) {
            invoiceSingleOrderChk.setVisibility(View.VISIBLE);
            amountLlyt.setVisibility(View.VISIBLE);
            singleWaitPayWayTv.setText(String.format(context.getString(R.string.way), waysPay));
            singleWaitPayAmountTv.setText(StringUtils.getInputFormatePrice(totalAmount));
            singlePayWayTv.setText(R.string.invoice_amount);
            singlePayAmountTv.setText(StringUtils.getInputFormatePrice(orderBean.getInvoiceAmount()));
        } else {
            // Other statuses leave the visibility of the checkbox and amount row as it is.
            singlePayWayTv.setText(String.format(context.getString(R.string.way), waysPay));
            singlePayAmountTv.setText(StringUtils.getInputFormatePrice(totalAmount));
        }
        // Mailed or not is judged from the first product only: no product or item status 05 means
        // not mailed, and otherwise it is mailed only when its mail-status object exists and has
        // its response flag set.
        if (invoiceStatus == 3) {// 3-已寄送、未寄送
            singleLogisticsStatusTv.setVisibility(View.VISIBLE);
            if (orderProductBean == null || TextUtils.equals("05", orderProductBean.getOrderItemStatus())) {
                singleLogisticsStatusTv.setText(context.getText(R.string.no_send));
            } else {
                OrderInvoiceStateBean invoiceMailStatusDTO = orderProductBean.getInvoiceMailStatusDTO();
                if (null != invoiceMailStatusDTO && invoiceMailStatusDTO.isResponseFlag()) {
                    singleLogisticsStatusTv.setText(context.getText(R.string.already_send));
                } else {
                    singleLogisticsStatusTv.setText(context.getText(R.string.no_send));
                }
            }
        } else {
            singleLogisticsStatusTv.setVisibility(View.GONE);
        }

        // Copies the order number as plain text; the toast appears even when no clipboard manager
        // is returned, so the copy may not have happened.
        singleOrderNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", orderBean.getGcOrderNo());
                if (cmb != null) {
                    cmb.setPrimaryClip(clipData);
                }
                ToastUtils.show(context, context.getString(R.string.copy_clipboard));
            }
        });

    }
}
