/*
 * Recycler adapter listing the order items of an invoice-check detail. Each row shows an optional
 * order number, product name, item id, tax rate, quantity, formatted unit price and a picture
 * loaded through ImageLoaderUtil. The item flagged as last gets its own background drawable. The
 * list and context are held as given, so changes to the list show up only after the caller
 * notifies the adapter.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckDetailBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.List;

/**
 * 发票查询详情
 */

public class InvoiceCheckDetailRecycleAdapter extends RecyclerView.Adapter<InvoiceCheckDetailRecycleAdapter
        .InvoiceCheckDetailViewHolder> {
    /**
     * Held by reference, not copied; may be null, which getItemCount treats as empty.
     */
    private List<InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean.OrderItemListBean> orderItemList;
    /**
     * Used to resolve drawables, colors and format strings while binding.
     */
    private Context context;

    public InvoiceCheckDetailRecycleAdapter(List<InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean
            .OrderItemListBean> orderItemList, Context context) {
        this.orderItemList = orderItemList;
        this.context = context;
    }

    @Override
    public InvoiceCheckDetailRecycleAdapter.InvoiceCheckDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        return new InvoiceCheckDetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .adapter_invoice_check_detail_item, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(InvoiceCheckDetailRecycleAdapter.InvoiceCheckDetailViewHolder holder, int position) {
        // position is within range because getItemCount returns the list size.
        InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean.OrderItemListBean itemListBean = orderItemList.get(position);
        boolean lastItem = itemListBean.isLastItem();
        // Both branches set a background, so a recycled holder never keeps the last-item drawable
        // from an earlier row.
        if (lastItem) {
            holder.productLlyt.setBackground(ContextCompat.getDrawable(context,R.drawable.white_bg_bottom_left_right_4));
        } else {
            holder.productLlyt.setBackgroundColor(ContextCompat.getColor(context,R.color.zsapp_color_FFFFFF ));
        }
        String orderNo = itemListBean.getOrderNo();
        // An empty or null order number hides the label; both branches set visibility so recycled
        // rows are reset.
        if (!TextUtils.isEmpty(orderNo)) {
            holder.invoiceOrderNumTv.setText(String.format(context.getString(R.string.invoice_order_num),orderNo));
            holder.invoiceOrderNumTv.setVisibility(View.VISIBLE);
        } else {
            holder.invoiceOrderNumTv.setVisibility(View.GONE);
        }

        holder.productNameTv.setText(itemListBean.getCommodityName());
        // Each value is inserted into a localized format string; the price goes through the
        // StringUtils price formatter instead.
        holder.orderItemNoTv.setText(String.format(context.getString(R.string.apply_order_item_no),itemListBean.getGcItemId()));
        holder.taxRateTv.setText(String.format(context.getString(R.string.tax_rate),itemListBean.getTaxRate()));
        holder.productQualityTv.setText(String.format(context.getString(R.string.quantity_blank),itemListBean.getQuantiy()));
        holder.productPriceTv.setText(StringUtils.getInputFormatePriceBlank(itemListBean.getUnitPrice()));
        ImageLoaderUtil.display(itemListBean.getPicUrl(),holder.picIv, false);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so onBindViewHolder is never called with a null list.
        if (orderItemList!=null && !orderItemList.isEmpty()){
            return orderItemList.size();
        }
        return 0;
    }

    /**
     * Caches the row's child views once per inflated row so that binding avoids repeated lookups.
     */
    public static class InvoiceCheckDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView invoiceOrderNumTv;
        private SimpleDraweeView picIv;
        private TextView productNameTv;
        private TextView orderItemNoTv;
        private TextView taxRateTv;
        private TextView productPriceTv;
        private TextView productQualityTv;
        private LinearLayout productLlyt;

        public InvoiceCheckDetailViewHolder(View view) {
            super(view);
            invoiceOrderNumTv = (TextView) view.findViewById(R.id.invoice_order_num_tv);
            picIv = (SimpleDraweeView) view.findViewById(R.id.pic_iv);
            productNameTv = (TextView) view.findViewById(R.id.product_name_tv);
            orderItemNoTv = (TextView) view.findViewById(R.id.order_item_no_tv);
            taxRateTv = (TextView) view.findViewById(R.id.tax_rate_tv);
            productPriceTv = (TextView) view.findViewById(R.id.product_price_tv);
            productQualityTv = (TextView) view.findViewById(R.id.product_quality_tv);
            productLlyt = (LinearLayout) view.findViewById(R.id.product_llyt);


        }
    }

}
