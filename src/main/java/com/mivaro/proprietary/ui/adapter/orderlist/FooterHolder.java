/*
 * Footer row of the order list whose text is fixed when the holder is built: view type -3 shows
 * the loading-more message and any other type shows the end-of-list message.
 */
package com.mivaro.proprietary.ui.adapter.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class FooterHolder extends AbstractRecycleViewHolder<OrderListPageItemDto> {
    private TextView footerView;
    private int footerType;


    public FooterHolder(View view,int footerType) {
        super(view);
        footerView=(TextView) view.findViewById(R.id.footer_tv);
        this.footerType=footerType;

        // -3：加载更多
        if(footerType!=-3){
            footerView.setText(R.string.daodile);
        }else{
            footerView.setText(R.string.loading_more);
        }
    }

    /**
     * Left empty because the text depends only on the view type, which RecyclerView fixes for each
     * holder, so rebinding never changes it.
     */
    @Override
    public void setData(Context context, int position, List<OrderListPageItemDto> list) {
    }



}
