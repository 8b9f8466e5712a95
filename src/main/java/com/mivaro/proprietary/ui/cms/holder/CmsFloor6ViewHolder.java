/*
 * Binds a two-image CMS block to the first two tags of the data. Each slot loads its tag's picture
 * and, when tapped, records a banner click labelled gg001 or gg002 before opening the tag's link.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

public class CmsFloor6ViewHolder extends AbstractCmsViewHolder {
    private SimpleDraweeView draweeView1;
    private SimpleDraweeView draweeView2;

    public CmsFloor6ViewHolder(View itemView) {
        super(itemView);
        draweeView1 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor6_image1);
        draweeView2 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor6_image2);
    }

    @Override
    public void setData(final CmsDataDto data) {
        // With null data or no tags, both slots keep their previous image and listener. With one
        // tag, only the first slot is filled, and tags after the second are ignored.
        if (data == null||data.getTagDtos()==null||data.getTagDtos().isEmpty()) return;
        for (int i = 0; i < data.getTagDtos().size(); i++) {

            if (i == 0) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(),draweeView1,false);
                draweeView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click is recorded before the link is opened; the floor 7 and floor 8
                        // holders open the link first.
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg001");
                        jumpToWebActivity(data.getTagDtos().get(0).getLinkUrl());
                    }
                });
            }

            if (i == 1) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(),draweeView2,false);
                draweeView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg002");
                        jumpToWebActivity(data.getTagDtos().get(1).getLinkUrl());
                    }
                });
            }
        }
    }
}
