/*
 * Shows the commodities of one order in a dialog list, one row per item with its main picture,
 * name, price and quantity. The list passed to the constructor is kept by reference and read on
 * every bind. A null list gives no rows.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.OrderCommdtyInfoListBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class BatchAuditDetailDialogAdapter extends RecyclerView.Adapter<BatchAuditDetailDialogAdapter.DetailDialogHolder> {

    private ArrayList<OrderCommdtyInfoListBean> mData;
    private Context mContext;

    public BatchAuditDetailDialogAdapter(Context context, ArrayList<OrderCommdtyInfoListBean> datas) {
        mContext = context;
        mData = datas;
    }

    @Override
    public DetailDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailDialogHolder(LayoutInflater.from(mContext).inflate(R.layout.item_batch_audit_detail_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailDialogHolder holder, int position) {
        // Each bind reads mData at the given position, so the list must not shrink without a
        // notify.
        ImageLoaderUtil.display(mData.get(position).getMainPicUrl(), holder.mPruductImg, false);
        holder.mTitleTv.setText(mData.get(position).getCommdtyName());
        // The price and the quantity are put into the price_mark and quantity_mark string formats
        // from resources.
        holder.mPriceTv.setText(String.format(mContext.getString(R.string.price_mark), mData.get(position).getPriceShow()));
        holder.mAmountTv.setText(String.format(mContext.getString(R.string.quantity_mark), mData.get(position).getQuantity()));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the image, name, price and quantity views once, when the row is created, so binding
     * only sets their values.
     */
    class DetailDialogHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mPruductImg;
        private TextView mTitleTv;
        private TextView mPriceTv;
        private TextView mAmountTv;

        public DetailDialogHolder(View itemView) {
            super(itemView);
            mPruductImg = (SimpleDraweeView) itemView.findViewById(R.id.product_img);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
            mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
            mAmountTv = (TextView) itemView.findViewById(R.id.amount_tv);
        }
    }
}
