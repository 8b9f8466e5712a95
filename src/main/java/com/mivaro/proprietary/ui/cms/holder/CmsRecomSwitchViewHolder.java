/*
 * Shows a button that opens PrivacyListActivity; setData does not read the data passed to it and
 * only sets the click listener.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.PrivacyListActivity;

public class CmsRecomSwitchViewHolder extends AbstractCmsViewHolder {
    private Context context;
    private TextView textView;
    public CmsRecomSwitchViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        textView = itemView.findViewById(R.id.cmsFrag_recomSwitchBtn);
        // When the zsThemType preference is true, the button gets the red background; otherwise
        // the layout's own background stays.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            textView.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    public void setData(CmsDataDto cmsDataDto) {
        // A new listener is set on every bind, replacing the previous one, and it starts the
        // activity from the item view's context.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrivacyListActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
