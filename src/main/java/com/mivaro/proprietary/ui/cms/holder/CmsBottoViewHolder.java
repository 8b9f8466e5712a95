/*
 * Footer row of the list; setData ignores the tag passed in and always shows the same fixed string
 * resource.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;

/**
 * 描述：底部文案
 */

public class CmsBottoViewHolder extends AbstractProductViewHolder {
    TextView textView;

    public CmsBottoViewHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView.findViewById(R.id.cmsFrag_bottomText);
    }

    @Override
    public void setData(CmsTagDto tagDto) {
        textView.setText(R.string.daodile);
    }
}
