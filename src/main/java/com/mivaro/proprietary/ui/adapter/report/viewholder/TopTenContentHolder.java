/*
 * Fills one content row of a ranked report list from the bean at the given position, and the
 * bean's select type decides which three strings are shown.
 */
package com.mivaro.proprietary.ui.adapter.report.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.report.TopTenConvertBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class TopTenContentHolder extends AbstractRecycleViewHolder<TopTenConvertBean> {
    TextView city;
    TextView number;
    TextView percent;

    public TopTenContentHolder(View itemView) {
        super(itemView);
        city = itemView.findViewById(R.id.tv_city);
        number = itemView.findViewById(R.id.tv_number);
        percent = itemView.findViewById(R.id.tv_percent);
    }

    @Override
    public void setData(Context context, int position, List<TopTenConvertBean> data) {
        // A select type of 0 shows the name, amount and amount ratio. Every other value falls to
        // the order branch, not just 1. The header holder's switch rewrites this field for its
        // whole section, so the same bean can flip between the two sets.
        if (data.get(position).getSelectType() == 0) {
            city.setText(data.get(position).getName());//城市
            number.setText(data.get(position).getMoney());//采购金额
            percent.setText(data.get(position).getMoneyRadio());//采购金额占比
        } else {//订单数量
            city.setText(data.get(position).getOrderName());//名称
            number.setText(data.get(position).getOrder());//数量
            percent.setText(data.get(position).getOrderRadio());//订单占比
        }

    }
}
