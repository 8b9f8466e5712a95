/*
 * Holds the footer row of an order list; setData ignores the position and the list, so the row
 * keeps whatever its inflated layout shows.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.content.Context;
import android.view.View;

import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

/**
 * 添加底部内容区域
 */

public class FooterHolder extends AbstractRecycleViewHolder<OrderListPageItemDto> {

    public FooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Context context, int position, List<OrderListPageItemDto> orderBeanList) {

    }
}
