/*
 * View holder for an empty CMS block: it looks up no views and ignores the data it is bound with.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.mivaro.proprietary.common.model.cms.CmsDataDto;

public class CmsEmptyViewHolder extends AbstractCmsViewHolder {

    public CmsEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CmsDataDto data) {

    }
}
