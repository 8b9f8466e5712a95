/*
 * Binds a three-image CMS block to the first three tags. Each slot loads its tag's picture and,
 * when tapped, opens the tag's link through jumpToWebActivity and then records a banner click
 * labelled gg001, gg002 or gg003.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

public class CmsFloor7ViewHolder extends AbstractCmsViewHolder {

    private SimpleDraweeView draweeView1;
    private SimpleDraweeView draweeView2;
    private SimpleDraweeView draweeView3;

    public CmsFloor7ViewHolder(View itemView) {
        super(itemView);
        draweeView1 = itemView.findViewById(R.id.cmsFrag_floor7_image_1);
        draweeView2 = itemView.findViewById(R.id.cmsFrag_floor7_image_2);
        draweeView3 = itemView.findViewById(R.id.cmsFrag_floor7_image_3);
    }

    @Override
    public void setData(final CmsDataDto data) {

        // Null data or an empty or missing tag list leaves every slot as it was.
        if (data == null || data.getTagDtos() == null || data.getTagDtos().isEmpty()) return;

        // Only indexes 0 to 2 match a slot, so any further tags are skipped and missing ones leave
        // their slots unchanged.
        for (int i = 0; i < data.getTagDtos().size(); i++) {

            if (i == 0) {

                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(),draweeView1,false);
                draweeView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The link is opened before the click is recorded, the reverse of the
                        // floor 4 and floor 6 holders.
                        jumpToWebActivity(data.getTagDtos().get(0).getLinkUrl());
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg001");
                    }
                });
            }

            if (i == 1) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(),draweeView2,false);
                draweeView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToWebActivity(data.getTagDtos().get(1).getLinkUrl());
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg002");
                    }
                });
            }

            if (i == 2) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(),draweeView3,false);
                draweeView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToWebActivity(data.getTagDtos().get(2).getLinkUrl());
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg003");
                    }
                });
            }
        }
    }
}
