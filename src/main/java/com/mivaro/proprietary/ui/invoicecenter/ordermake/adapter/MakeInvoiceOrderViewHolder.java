/*
 * Binds an order header row of the invoice-making list: the order number, the invoice type and,
 * unless the adapter's invoice type is "05", the invoice title, tax number and a modify link. The
 * adapter sets the type and the click listener right after construction. setData then reads the
 * order bean wrapped in the InvoiceMakeBean at the position and wires the modify link to report
 * that position.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceMakeBean;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * 订单数据ViewHolder
 */
public class MakeInvoiceOrderViewHolder extends AbstractRecycleViewHolder<InvoiceMakeBean> {
    private final TextView orderNoTv;
    private final TextView invoiceTypeTv;
    private final TextView invoiceTitleTv;
    private final TextView taxNoTv;
    private final LinearLayout invoiceTitleLlyt;
    private final LinearLayout taxNoLlyt;
    private final TextView modifyInvoiceTv;
    /**
     * The adapter sets this once, when the holder is created, not on each bind. A later change to
     * the adapter's type therefore reaches only holders created afterwards.
     */
    private String zsInvoiceType;
    private InvoiceItemClickListener invoiceItemClickListener;

    public void setZsInvoiceType(String zsInvoiceType) {
        this.zsInvoiceType = zsInvoiceType;
    }

    public MakeInvoiceOrderViewHolder(View itemView) {
        super(itemView);
        orderNoTv = itemView.findViewById(R.id.order_no_tv);
        invoiceTypeTv = itemView.findViewById(R.id.invoice_type_tv);
        invoiceTitleTv = itemView.findViewById(R.id.invoice_title_tv);
        taxNoTv = itemView.findViewById(R.id.tax_no_tv);
        invoiceTitleLlyt = itemView.findViewById(R.id.invoice_title_llyt);
        taxNoLlyt = itemView.findViewById(R.id.tax_no_llyt);
        modifyInvoiceTv = itemView.findViewById(R.id.modify_invoice_tv);
        // Theme flag read from shared preferences at construction. When it is true, the modify
        // link takes the theme colour and the invoice_more_red drawable at its end.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
            modifyInvoiceTv.setTextColor(ZSThem.getThemColor());
            modifyInvoiceTv.setCompoundDrawablesWithIntrinsicBounds(null,null,itemView.getResources().getDrawable(R.drawable.invoice_more_red),null);
        }
    }

    @Override
    public void setData(Context context, final int position, List<InvoiceMakeBean> list) {
        // The cast requires the entry at this position to wrap an AppWaitInvoiceListBean. Any
        // other kind throws ClassCastException.
        WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean appWaitInvoiceListBean = (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean) list.get(position).getMakeBean();
        //订单号
        orderNoTv.setText(String.format(context.getString(R.string.apply_order_no), appWaitInvoiceListBean.getGcOrderNo()));
        //发票类型
        invoiceTypeTv.setText(appWaitInvoiceListBean.getInvoiceType());

        //修改发票
        modifyInvoiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces the previous listener, so the reported position is the one
                // from this bind. With no listener set, the tap does nothing.
                if (invoiceItemClickListener != null) {
                    invoiceItemClickListener.onItemViewClickListener(v, position);
                }
            }
        });

        // Both branches set all three visibilities, because a recycled holder keeps whatever the
        // previous bind left.
        if (TextUtils.equals(zsInvoiceType, "05")) {
            invoiceTitleLlyt.setVisibility(View.GONE);
            taxNoLlyt.setVisibility(View.GONE);
            modifyInvoiceTv.setVisibility(View.GONE);
        } else {
            invoiceTitleLlyt.setVisibility(View.VISIBLE);
            taxNoLlyt.setVisibility(View.VISIBLE);
            modifyInvoiceTv.setVisibility(View.VISIBLE);
            //发票抬头
            invoiceTitleTv.setText(appWaitInvoiceListBean.getInvoiceTitle());
            //纳税人识别号
            taxNoTv.setText(appWaitInvoiceListBean.getTaxerNumber());
        }
    }

    public void setInvoiceItemClickListener(InvoiceItemClickListener invoiceItemClickListener) {
        this.invoiceItemClickListener = invoiceItemClickListener;
    }
}
