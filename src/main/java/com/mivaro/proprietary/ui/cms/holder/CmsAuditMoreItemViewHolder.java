package com.mivaro.proprietary.ui.cms.holder;

import android.content.Intent;
import android.view.View;

import com.mivaro.proprietary.common.model.cms.CmsAuditOrderDto;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;

/**
 * The "more" card at the end of the home page's pending-audit list: opens the order list on its
 * pending-audit tab (extra_order_state 1), as the audit messages of the message centre do.
 */
public class CmsAuditMoreItemViewHolder extends AbstractAuditViewHolder {

    public CmsAuditMoreItemViewHolder(final View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CenterOrderListActivity.class);
                intent.putExtra("extra_from_page", "aduit");
                intent.putExtra("extra_from_home", true);
                intent.putExtra("extra_order_state", 1);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(CmsAuditOrderDto orderDto, int position) {
        // The card shows no order data.
    }
}
