/*
 * Binds a section header in the ranked report list. It titles the section from the bean's top type
 * and shows a switch only for top types 2, 4 and 5. When the switch reports a code, every bean of
 * this top type except item type 1 takes that code as its select type. The whole adapter is then
 * redrawn, so the section's title and content rows pick up the new mode together.
 */
package com.mivaro.proprietary.ui.adapter.report.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.report.TopTenConvertBean;
import com.mivaro.proprietary.common.widget.SwitchTextButton;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class TopTenHeadHolder extends AbstractRecycleViewHolder<TopTenConvertBean> {
    TextView title;
    SwitchTextButton switchTextButton;

    public TopTenHeadHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        switchTextButton = itemView.findViewById(R.id.switch_text_button);
    }

    @Override
    public void setData(Context context, int position, List<TopTenConvertBean> data) {
        // A fresh listener is set on every bind so the callback captures this row's position and
        // top type. The recycled holder keeps only the latest listener.
        switchTextButton.onCheckedChangeListener(new SwitchTextButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int code) {
                reSetSelectType(data, code, data.get(position).getTopType());
            }
        });
        // Top types outside 1 to 5 leave the title text and the switch visibility as the recycled
        // view last had them.
        if (data.get(position).getTopType() == 1) {//区域分布
            title.setText("区域分布");
            switchTextButton.setVisibility(View.GONE);
        } else if (data.get(position).getTopType() == 2) {//热销
            title.setText("热销商品");
            switchTextButton.setVisibility(View.VISIBLE);
        } else if (data.get(position).getTopType() == 3) {//优惠商品
            title.setText("优惠商品");
            switchTextButton.setVisibility(View.GONE);
        } else if (data.get(position).getTopType() == 4) {//热销品类
            title.setText("热销品类");
            switchTextButton.setVisibility(View.VISIBLE);
        } else if (data.get(position).getTopType() == 5) {//热销品牌
            title.setText("热销品牌");
            switchTextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the whole list, not just this section. For example, with code 1 and top type 2, every
     * bean of top type 2 whose item type is not 1 gets select type 1, and beans of item type 1
     * keep their old value.
     */
    public void reSetSelectType(List<TopTenConvertBean> data, int selectType, int topType) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() != 1) {
                if (data.get(i).getTopType() == topType) {
                    data.get(i).setSelectType(selectType);
                }
            }
        }
        // A full refresh is used because the changed beans span the section's title and content
        // rows, not only this header.
        getAdapter().notifyDataSetChanged();
    }

}
