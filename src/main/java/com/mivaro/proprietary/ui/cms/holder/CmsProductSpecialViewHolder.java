/*
 * Placeholder product holder whose setData binds nothing, so the item shows only what the inflated
 * layout itself contains.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.mivaro.proprietary.common.model.cms.CmsTagDto;

/**
 * 商品ViewHolder，item为空
 */
public class CmsProductSpecialViewHolder extends AbstractProductViewHolder {
    public CmsProductSpecialViewHolder(View item) {
        super(item);
    }

    @Override
    public void setData(CmsTagDto tagDto) {
        //空的
    }
}
