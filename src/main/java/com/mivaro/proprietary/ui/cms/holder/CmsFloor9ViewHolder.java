/*
 * Binds a home-page floor of up to three images from a CMS data object. The constructor looks up
 * the three image views once. Each setData call loads the pictures of the first three tag entries
 * into those views and attaches click handlers. A click opens that entry's link through the
 * inherited web jump and records a click event whose last argument identifies which of the three
 * slots was tapped.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

/**
 * 首页9楼
 */
public class CmsFloor9ViewHolder extends AbstractCmsViewHolder {

    private SimpleDraweeView draweeView1;
    private SimpleDraweeView draweeView2;
    private SimpleDraweeView draweeView3;

    public CmsFloor9ViewHolder(View itemView) {
        super(itemView);
        draweeView1 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor9_image_1);
        draweeView2 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor9_image_2);
        draweeView3 = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_floor9_image_3);
    }

    @Override
    public void setData(final CmsDataDto data) {
        // Null data, a null tag list or an empty list returns before any view is touched, so the
        // three images keep whatever they were already showing.
        if (null == data || null == data.getTagDtos() || data.getTagDtos().isEmpty()) {
            return;
        }
        // Only indices 0, 1 and 2 match a branch, so entries past the third are walked but
        // ignored; with fewer than three entries the later image views are left unbound.
        for (int i = 0; i < data.getTagDtos().size(); i++) {
            if (i == 0) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(), draweeView1, false);
                draweeView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the list again from the captured data object when it
                        // is clicked, so the link comes from index 0 of that list at click time,
                        // not at bind time.
                        jumpToWebActivity(data.getTagDtos().get(0).getLinkUrl());
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid),
                                context.getString(R.string.ssa_zs_home_banner_modid),
                                "gg001");
                    }
                });
            }
            if (i == 1) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(), draweeView2, false);
                draweeView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToWebActivity(data.getTagDtos().get(1).getLinkUrl());
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid),
                                context.getString(R.string.ssa_zs_home_banner_modid),
                                "gg002");
                    }
                });
            }
            if (i == 2) {
                ImageLoaderUtil.display(data.getTagDtos().get(i).getPicUrl(), draweeView3, false);
                draweeView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToWebActivity(data.getTagDtos().get(2).getLinkUrl());
                        CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid),
                                context.getString(R.string.ssa_zs_home_banner_modid),
                                "gg003");
                    }
                });
            }
        }
    }
}
