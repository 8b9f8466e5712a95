/*
 * One entry in a horizontal category menu tied to a CmsViewPager. setData shows the category name
 * and marks the entry selected with its text state and underline. Tapping an unselected entry
 * smooth-scrolls the pager to the page at this holder's adapter position, so menu positions and
 * page indices must match. setMoreBtn turns the same holder into a "更多" entry whose click goes to
 * the listener the caller supplies.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsCategoryDto;
import com.mivaro.proprietary.ui.cms.view.CmsViewPager;

/**
 * 描述：cms，类目item
 */
public class CmsCategoryMenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView titleTv;
    private View indexView;
    private CmsCategoryDto categoryDto;
    private CmsViewPager viewPager;

    public CmsCategoryMenuItemViewHolder(View itemView, CmsViewPager viewPager) {
        super(itemView);
        this.viewPager = viewPager;
        this.titleTv = (TextView) itemView.findViewById(R.id.cmsFrag_menuItemTv);
        this.indexView = itemView.findViewById(R.id.cmsFrag_menuItemIndex);
    }

    public void setData(CmsCategoryDto categoryDto) {
        this.categoryDto = categoryDto;
        this.titleTv.setText(categoryDto.getCategoryName());
        this.titleTv.setSelected(categoryDto.isSelect());
        this.titleTv.setClickable(true);
        this.titleTv.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the entry's size the same whether or not it is
        // selected.
        indexView.setVisibility(categoryDto.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Replaces this holder as click listener, so onClick below never runs for a "more" entry even
     * if categoryDto is still set from an earlier bind.
     */
    public void setMoreBtn(View.OnClickListener moreOnClickListener) {
        this.titleTv.setText("更多");
        this.titleTv.setSelected(false);
        this.titleTv.setClickable(true);
        this.titleTv.setOnClickListener(moreOnClickListener);
        indexView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cmsFrag_menuItemTv) {
            // Does nothing before setData has run or when this category is already selected, so
            // the pager is not scrolled onto its own page.
            if (categoryDto != null && viewPager != null && !categoryDto.isSelect()) {
                viewPager.setCurrentItem(getAdapterPosition(),true);
            }
        }
    }


}
