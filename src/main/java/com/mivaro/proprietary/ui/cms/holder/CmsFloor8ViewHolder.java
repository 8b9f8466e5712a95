/*
 * Binds a single-image CMS block to the first tag only. It loads that tag's picture and, when
 * tapped, opens the tag's link and records a banner click labelled gg001.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

public class CmsFloor8ViewHolder extends AbstractCmsViewHolder {

    private SimpleDraweeView draweeView;

    public CmsFloor8ViewHolder(View itemView) {
        super(itemView);

        draweeView = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor8_image);
    }

    @Override
    public void setData(final CmsDataDto data) {
        // With null data or no tags, the image and any earlier listener stay as they were; tags
        // after the first are ignored.
        if (data == null || data.getTagDtos() == null || data.getTagDtos().isEmpty()) return;

            ImageLoaderUtil.display(data.getTagDtos().get(0).getPicUrl(),draweeView, false);

            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tag is read again at tap time, so the tap follows the list held by
                    // data at that moment.
                    jumpToWebActivity(data.getTagDtos().get(0).getLinkUrl());
                    CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg001");
                }
            });
    }

}
