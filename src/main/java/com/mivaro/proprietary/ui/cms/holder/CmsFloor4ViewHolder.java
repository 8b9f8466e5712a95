/*
 * Binds a CMS block of three image slots to the first three entries of the data's tag list. Each
 * filled slot loads its tag's picture. When tapped, a slot records a banner click labelled gg001,
 * gg002 or gg003 and then opens the tag's link through jumpToWebActivity. Tags after the third are
 * ignored.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

public class CmsFloor4ViewHolder extends AbstractCmsViewHolder {
    private SimpleDraweeView draweeView1;
    private SimpleDraweeView draweeView2;
    private SimpleDraweeView draweeView3;

    public CmsFloor4ViewHolder(View itemView) {
        super(itemView);
        draweeView1 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor4_image_1);
        draweeView2 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor4_image_2);
        draweeView3 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor4_image_3);
    }

    @Override
    public void setData(final CmsDataDto data) {

        // With null data or a null or empty tag list, all three slots stay untouched; with fewer
        // than three tags, the slots left over keep what they showed before.
        if (data == null || data.getTagDtos() == null || data.getTagDtos().isEmpty()) return;
        // The loop only picks which slot to fill, so for an index of 3 or more no branch matches.
        for (int i = 0; i < data.getTagDtos().size(); i++) {
            if (i == 0) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(), draweeView1,false);
                draweeView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is read from data again at tap time, so the click follows
                        // whatever list data holds at that moment.
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg001");
                        jumpToWebActivity(data.getTagDtos().get(0).getLinkUrl());
                    }
                });
            }

            if (i == 1) {

                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(), draweeView2,false);
                draweeView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg002");
                        jumpToWebActivity(data.getTagDtos().get(1).getLinkUrl());
                    }
                });
            }

            if (i == 2) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(), draweeView3,false);
                draweeView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid), context.getString(R.string.ssa_zs_home_banner_modid), "gg003");
                        jumpToWebActivity(data.getTagDtos().get(2).getLinkUrl());
                    }
                });
            }
        }
    }
}
