/*
 * Empty-state row for a product list with no data. The constructor hides the reload button and
 * sets the no-data text once, and setData leaves the row unchanged.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;

/**
 * Function:CmsProductEmptyViewHolder
 * 商品无数据空页面
 */

public class CmsProductEmptyViewHolder extends AbstractCmsViewHolder {

    Button reloadBtn;
    TextView noDataTv;

    public CmsProductEmptyViewHolder(View itemView) {
        super(itemView);
        reloadBtn = (Button) itemView.findViewById(R.id.reload_btn);
        noDataTv = (TextView)itemView.findViewById(R.id.load_error_tv);
        // INVISIBLE keeps the button's space, so the message stays where the layout places it.
        reloadBtn.setVisibility(View.INVISIBLE);
        noDataTv.setText(R.string.request_no_data);
    }


    @Override
    public void setData(CmsDataDto data) {
        //无数据空页面
    }


}
