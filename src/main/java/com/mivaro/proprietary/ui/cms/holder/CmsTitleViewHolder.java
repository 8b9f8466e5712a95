/*
 * Shows a section title taken from the element name of the first tag in the CMS data.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;

public class CmsTitleViewHolder extends AbstractCmsViewHolder {

    private TextView titleTv;

    public CmsTitleViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.cmsFrag_titleTxt);
    }

    @Override
    public void setData(CmsDataDto cmsDataDto) {
        // Null data, a null or empty tag list, a null first tag or an empty name all return
        // without touching the text, so a recycled holder keeps its previous title.
        if (cmsDataDto == null || cmsDataDto.getTagDtos() == null || cmsDataDto.getTagDtos().isEmpty()) {
            return;
        }
        CmsTagDto cmsTagDto = (CmsTagDto) cmsDataDto.getTagDtos().get(0);
        if (cmsTagDto == null || TextUtils.isEmpty(cmsTagDto.getElementName())) {
            return;
        }
        titleTv.setText(((CmsTagDto) cmsDataDto.getTagDtos().get(0)).getElementName());
    }
}
