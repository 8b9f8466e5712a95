/*
 * Empty-state row of the order list. The adapter sets a search-page tag right after building it.
 * At bind time, the tag "1" shows a search-specific message and reveals the customer-service icon
 * and tip, and both open a chat through YunXinUtils with the same fixed message. Any other tag,
 * null included, shows the all-orders message and hides both views. The reload button is hidden
 * once in the constructor and nothing here shows it again.
 */
package com.mivaro.proprietary.ui.adapter.orderlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class NoOrderHolder extends AbstractRecycleViewHolder<OrderListPageItemDto>{


    private LinearLayout parentLayout;
    private ImageView errorImg;
    private TextView errorTv;
    private Button reloadBtn;
    private String mIsSearchPageTag;
    //附加客服入口
    private ImageView mKeFuIcon;
    private TextView mKeFuTipBtn;

    public NoOrderHolder(View view) {
        super(view);
        parentLayout=(LinearLayout)view.findViewById(R.id.error_data_ly);
        errorTv=(TextView) view.findViewById(R.id.load_error_tv);
        errorImg=(ImageView)view.findViewById(R.id.no_data_icon);
        reloadBtn=(Button)view.findViewById(R.id.reload_btn);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        reloadBtn.setVisibility(View.INVISIBLE);

        mKeFuIcon = (ImageView) view.findViewById(R.id.contact_kefu_icon);
        mKeFuTipBtn = (TextView) view.findViewById(R.id.contact_kefu_tip);

    }

    @Override
    public void setData(final Context context, int position, List<OrderListPageItemDto> list) {

        // TextUtils.equals accepts null, so a tag that was never set falls into the all-orders
        // branch.
        if(TextUtils.equals("1",mIsSearchPageTag)){
            errorTv.setText(R.string.no_order_data_tip);
            mKeFuIcon.setVisibility(View.VISIBLE);
            mKeFuTipBtn.setVisibility(View.VISIBLE);
        }else{
            errorTv.setText(R.string.all_order_no_data);
            mKeFuIcon.setVisibility(View.GONE);
            mKeFuTipBtn.setVisibility(View.GONE);
        }

        // Listeners are set whether or not the views are visible; hidden views simply cannot be
        // tapped.
        mKeFuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YunXinUtils.launchChatActivityWithMsg(context, "我的订单-搜不到订单");
            }
        });

        mKeFuTipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YunXinUtils.launchChatActivityWithMsg(context, "我的订单-搜不到订单");
            }
        });


    }

    /**
     * Must be called before setData to take effect, because setData reads the tag.
     */
    public void setIsSearchPageTag(String isSearchPageTag) {
        this.mIsSearchPageTag = isSearchPageTag;
    }
}
