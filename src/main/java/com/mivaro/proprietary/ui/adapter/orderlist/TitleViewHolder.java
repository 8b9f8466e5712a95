/*
 * Holder that shows a purchaser line formatted from the bean's user name for a single
 * OrderSearchTotalAmountDTOBean. The text is filled only by the two-argument setData, which calls
 * the base version first.
 */
package com.mivaro.proprietary.ui.adapter.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.ListBean;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class TitleViewHolder extends AbstractRecycleViewHolder<ListBean.OrderSearchTotalAmountDTOBean> {

    private TextView userNameTv;
    public TitleViewHolder(View view) {
        super(view);

        userNameTv=(TextView) view.findViewById(R.id.user_name_tv);
    }

    @Override
    public void setData(Context context,  ListBean.OrderSearchTotalAmountDTOBean data) {
        super.setData(context, data);
        userNameTv.setText(String.format(context.getString(R.string.order_purchase),data.getUserName()));
    }

    @Override
    public void setData(Context context, int position, List<ListBean.OrderSearchTotalAmountDTOBean> list) {
    }


}
