/*
 * Holds the single footer row at the end of a non-empty list; its text shows the paging state.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class RecycleFootViewHolder extends AbstractRecycleViewHolder<CorpurchaseListBean.ActivityListBean> {

    /**
     * Package-private so the adapter can set the loading or end-of-list text directly when
     * binding.
     */
    TextView tipTv;
    public RecycleFootViewHolder(View itemView) {
        super(itemView);
        tipTv = itemView.findViewById(R.id.footer_tv);
        tipTv.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),R.color.zsapp_color_F2F2F7));
    }

    /**
     * The adapter handles footer holders before it delegates, so this method is never called from
     * there and binds nothing.
     */
    @Override
    public void setData(Context context, int position, List<CorpurchaseListBean.ActivityListBean> activityList) {

    }
}
