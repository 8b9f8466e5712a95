/*
 * Binds one product row of the invoice-making list: photo, name, price, item number, status and a
 * checkbox image. setData unwraps the WaitInvoiceListBean from the InvoiceMakeBean at the position
 * and picks the background from isLastItem. It then chooses the colours and checkbox image from
 * the status string. The click listener that receives the row's position is passed in by the
 * adapter.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceMakeBean;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * 商品数据ViewHolder
 */
public class MakeInvoiceProductViewHolder extends AbstractRecycleViewHolder<InvoiceMakeBean> {
    private final RelativeLayout makeInvoiceProductRlyt;
    private CheckedImageView makeInvoiceCb;
    private SimpleDraweeView makeInvoicePhotoIv;
    private TextView productNameTv;
    private TextView productPriceTv;
    private TextView invoiceStatusTv;
    private final TextView orderItemNoTv;
    private InvoiceItemClickListener invoiceItemClickListener;
    /**
     * Holds the bean from the most recent bind. Each setData call overwrites it.
     */
    private WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean waitInvoiceListBean;

    public MakeInvoiceProductViewHolder(View itemView) {
        super(itemView);
        makeInvoiceProductRlyt = itemView.findViewById(R.id.make_invoice_product_rlyt);
        makeInvoiceCb = itemView.findViewById(R.id.make_invoice_cb);
        makeInvoicePhotoIv = itemView.findViewById(R.id.make_invoice_photo_iv);
        productNameTv = itemView.findViewById(R.id.product_name_tv);
        productPriceTv = itemView.findViewById(R.id.product_price_tv);
        invoiceStatusTv = itemView.findViewById(R.id.invoice_status_tv);
        orderItemNoTv = itemView.findViewById(R.id.order_item_no_tv);
        // Overwritten on every bind, since setData sets the checkbox image again.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
            makeInvoiceCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    @Override
    public void setData(Context context, final int position, List<InvoiceMakeBean> list) {
        // The last item gets a drawable background and the others a plain white colour. Setting
        // one or the other in both branches clears whatever background a recycled row had.
        if (list.get(position).isLastItem()) {
            makeInvoiceProductRlyt.setBackground(ContextCompat.getDrawable(context, R.drawable.white_bg_bottom_left_right_4));
        } else {
            makeInvoiceProductRlyt.setBackgroundColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF));
        }
        waitInvoiceListBean = (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean) list.get(position).getMakeBean();
        productNameTv.setText(waitInvoiceListBean.getCommodityName());
        productPriceTv.setText(StringUtils.getInputFormatePriceBlank(waitInvoiceListBean.getItemAmt()));
        // Rows whose status equals 不可开票 get grey text, a disabled inner layout and the
        // invalid_check image. Every other status gets the normal colours, an enabled layout and
        // check_box_company. Each branch resets all of these so recycled rows do not keep old
        // styling.
        if (TextUtils.equals(waitInvoiceListBean.getStatus(), "不可开票")) {
            invoiceStatusTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_CCCCCC)));
            productNameTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_CCCCCC)));
            productPriceTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_CCCCCC)));
            orderItemNoTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_CCCCCC)));
            makeInvoiceProductRlyt.setEnabled(false);
            makeInvoiceCb.setImageResource(R.drawable.invalid_check);
        } else {
            invoiceStatusTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_007AFF)));
            productNameTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_333333)));
            productPriceTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_333333)));
            orderItemNoTv.setTextColor((ContextCompat.getColor(context, R.color.zsapp_color_999999)));
            makeInvoiceProductRlyt.setEnabled(true);
            makeInvoiceCb.setImageResource(R.drawable.check_box_company);
        }
        // The item number goes into the apply_order_item_no format resource as the bean returns
        // it.
        orderItemNoTv.setText(String.format(context.getString(R.string.apply_order_item_no), waitInvoiceListBean.getGcItemNo()));
        invoiceStatusTv.setText(waitInvoiceListBean.getStatus());
//        商品图片
        ImageLoaderUtil.display(waitInvoiceListBean.getPicUrl(), makeInvoicePhotoIv, false);
        // The checked state comes from the bean, so a selection must be stored on the bean to
        // survive recycling and rebinding.
        makeInvoiceCb.setChecked(waitInvoiceListBean.isChecked());
        // With the theme preference on, the red checkbox replaces the normal image chosen
        // above; invalid_check is kept.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)
                && !TextUtils.equals(waitInvoiceListBean.getStatus(), "不可开票")) {
            makeInvoiceCb.setImageResource(R.drawable.check_box_company_red);
        }
        // The listener sits on itemView, not on the layout disabled above, and reports the
        // position captured at this bind. Nothing is sent when no listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceItemClickListener != null) {
                    invoiceItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    public void setInvoiceItemClickListener(InvoiceItemClickListener invoiceItemClickListener) {
        this.invoiceItemClickListener = invoiceItemClickListener;
    }
}
