/*
 * Footer row with a fixed "show more" text that ignores the tag data and colors the label from its
 * third character on.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;

public class CmsLookUpMoreViewHolder extends AbstractProductViewHolder {

    public TextView textView;

    public CmsLookUpMoreViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.cmsFrag_bottomText);
    }

    @Override
    public void setData(CmsTagDto data) {
        //适配显示不同颜色
        String title = textView.getContext().getString(R.string.show_more_data);
        SpannableStringBuilder spannable = new SpannableStringBuilder(title);
        int color = Color.parseColor("#007AFF");
        // Characters before index 2 keep the TextView's color and the rest take #007AFF; the
        // string resource must be at least two characters long or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(color), 2, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
