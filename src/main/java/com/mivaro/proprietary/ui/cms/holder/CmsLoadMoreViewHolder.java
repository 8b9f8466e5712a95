/*
 * Placeholder row for the paging footer; setData ignores the tag data, so the row shows only its
 * inflated layout.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.mivaro.proprietary.common.model.cms.CmsTagDto;

/**
 * 加载更多分页
 */

public class CmsLoadMoreViewHolder extends AbstractProductViewHolder {

    public CmsLoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CmsTagDto data) {
    }

}
