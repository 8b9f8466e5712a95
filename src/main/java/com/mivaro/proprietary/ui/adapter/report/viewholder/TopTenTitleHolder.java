/*
 * Binds the column-label row of a ranked report section. The first label names what is ranked and
 * is chosen from the top type. The second names the figure shown and is chosen from the select
 * type, which the header's switch sets.
 */
package com.mivaro.proprietary.ui.adapter.report.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.report.TopTenConvertBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class TopTenTitleHolder extends AbstractRecycleViewHolder<TopTenConvertBean> {
    TextView city;
    TextView number;

    public TopTenTitleHolder(View itemView) {
        super(itemView);
        city = itemView.findViewById(R.id.tv_city);
        number = itemView.findViewById(R.id.tv_number);
    }

    @Override
    public void setData(Context context, int position, List<TopTenConvertBean> data) {
        // Top types 2 and 3 share the same label. An unknown top type leaves the recycled text
        // unchanged.
        if (data.get(position).getTopType() == 1) {//区域分布:城市名称
            city.setText("城市名称");
        } else if (data.get(position).getTopType() == 2) {//热销商品:商品名称
            city.setText("商品名称");
        } else if (data.get(position).getTopType() == 3) {//优惠商品:商品名称
            city.setText("商品名称");
        } else if (data.get(position).getTopType() == 4) {//热销品类:品类名称
            city.setText("品类名称");
        } else if (data.get(position).getTopType() == 5) {//热销品牌:品牌名称
            city.setText("品牌名称");
        }

        // Only 0 gives the amount label and any other select type gives the order-count label, the
        // same split the content rows use.
        if (data.get(position).getSelectType() == 0) {//采购金额
            number.setText("采购金额(元)");
        } else {//订单数量
            number.setText("订单数量(单)");
        }
    }
}
