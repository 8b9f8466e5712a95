/*
 * Binds one batch-audit order that holds a single product: the order totals, order code, receiver
 * contact and address, plus the name, price, quantity and main image of the first product. The
 * constructor looks up every view once through findViewId, and setData fills them for the given
 * position; no click handling is set up in this holder.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.BatchInsteadOrderCodeInfoListBean;
import com.mivaro.proprietary.common.model.batchaudit.OrderCommdtyInfoListBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleBatchAuditHolder extends AbstractRecycleViewHolder<BatchInsteadOrderCodeInfoListBean> {
    private TextView mTotalAmountTv;
    private TextView mTotalMoneyTv;
    private TextView mOrderNumberTv;
    private TextView mContactsTv;
    private TextView mAddressTv;

    private TextView mTitleTv;
    private TextView mPriceTv;
    private TextView mQuantityTv;
    private SimpleDraweeView mSingleImg;

    private View mItemView;
    private int state;

    /**
     * Views are resolved here once, so each later setData call only writes to the cached fields.
     */
    public SingleBatchAuditHolder(View itemView, int state) {
        super(itemView);
        this.state = state;
        findViewId(itemView);

    }

    /**
     * Only element 0 of the product list is read, so the list must hold at least one entry; with
     * an empty list get(0) throws IndexOutOfBoundsException and the row fails to bind.
     */
    @Override
    public void setData(Context context, int position, List<BatchInsteadOrderCodeInfoListBean> datas) {
        ArrayList<OrderCommdtyInfoListBean> orderCommdtyInfoList = datas.get(position).getOrderCommdtyInfoList();
        mTotalAmountTv.setText(String.format(context.getString(R.string.batch_audit_detail_total_order), datas.get(position).getTotalQuantity()));
        mTotalMoneyTv.setText(String.format(context.getString(R.string.batch_audit_detail_total_amount), datas.get(position).getTotalPriceShow()));
        mOrderNumberTv.setText(String.format(context.getString(R.string.batch_audit_detail_order_number), datas.get(position).getOrderCode()));

        mTitleTv.setText(orderCommdtyInfoList.get(0).getCommdtyName());
        // The unit price reuses the total-amount format string, so it shows with the same label
        // pattern as the order total.
        mPriceTv.setText(String.format(context.getString(R.string.batch_audit_detail_total_amount), orderCommdtyInfoList.get(0).getPriceShow()));
        // The quantity is turned into a String first, so the quantity format string is filled with
        // text rather than a number.
        mQuantityTv.setText(String.format(context.getString(R.string.batch_audit_detail_total_quality), String.valueOf(orderCommdtyInfoList.get(0).getQuantity())));
        mContactsTv.setText(datas.get(position).getReceiverName() + datas.get(position).getReceiverPhone());
        mAddressTv.setText(datas.get(position).getReceiveFullAddress());

        // The image comes from the main picture URL of that same first product, which also
        // supplies the title, price and quantity above.
        ImageLoaderUtil.display(orderCommdtyInfoList.get(0).getMainPicUrl(), mSingleImg, false);
    }

    private void findViewId(View itemView) {
        mItemView = itemView;
        mTotalAmountTv = (TextView) itemView.findViewById(R.id.total_amount_tv);
        mTotalMoneyTv = (TextView) itemView.findViewById(R.id.total_money_tv);
        mOrderNumberTv = (TextView) itemView.findViewById(R.id.order_number_tv);
        mSingleImg = (SimpleDraweeView) itemView.findViewById(R.id.single_img);
        mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
        mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
        mQuantityTv = (TextView) itemView.findViewById(R.id.quantity_tv);
        mContactsTv = (TextView) itemView.findViewById(R.id.contacts_tv);
        mAddressTv = (TextView) itemView.findViewById(R.id.address_tv);
    }
}
