/*
 * Drives a banner carousel. setData copies the tag list and draws one indicator dot per real
 * banner. When there is more than one banner it pads the list with the last item at the front and
 * the first at the end, so paging can wrap around. It then inflates one page view per padded
 * entry. The pager adapter is created once and only notified on later binds. Pending handler
 * messages are cleared on each bind, and the current position and auto-advance message are
 * restored.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.ui.cms.view.CmsBannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：轮播图viewHolder
 */

public class CmsBannerViewHolder extends AbstractCmsViewHolder {
    private ViewPager viewPager;
    private LinearLayout indexLayout;

    private CmsBannerPagerAdapter pagerAdapter;
    /**
     * Passed to the adapter when it is created. Later binds clear and refill this same list object
     * instead of replacing it, then call notifyDataSetChanged.
     */
    private List<CmsTagDto> tagDtoList;
    private List<View> viewList;
    private Context mContext;

    public CmsBannerViewHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.indexLayout = (LinearLayout) itemView.findViewById(R.id.cmsBanner_indexLayout);
        this.viewPager = (ViewPager) itemView.findViewById(R.id.cmsBanner_viewPager);
        this.tagDtoList = new ArrayList<>();
        this.viewList = new ArrayList<>();
    }

    public CmsBannerPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void setData(CmsDataDto dataDto) {
        if(mContext == null){
            return;
        }
        if (this.tagDtoList != null) {
            this.tagDtoList.clear();
        } else {
            this.tagDtoList = new ArrayList<>();
        }
        if (dataDto.getTagDtos() != null) {
            this.tagDtoList.addAll(dataDto.getTagDtos());
        }
        // The dot count uses the unpadded size, so it must come before the padding below. For
        // example, 3 tags give 3 dots, while the list grows to 5 entries.
        setOvalLayout(tagDtoList.size());

        //轮播，头尾各加一个位置
        if(tagDtoList.size()>1) {
            // Read from dataDto, which is non-null here because the copied list has more than one
            // entry. For example, [A, B, C] becomes [C, A, B, C, A].
            CmsTagDto firstDto = dataDto.getTagDtos().get(0);
            CmsTagDto lastDto = dataDto.getTagDtos().get(dataDto.getTagDtos().size() - 1);
            tagDtoList.add(0,lastDto);
            tagDtoList.add(firstDto);
        }

        if (viewList != null) {
            viewList.clear();
        } else {
            viewList = new ArrayList<>();
        }
        // One page view per padded entry, so 3 banners yield 5 views.
        for(int i =0;i<tagDtoList.size();i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_cms_home_banner_item,null);
            viewList.add(view);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new CmsBannerPagerAdapter(viewList, tagDtoList, mContext, viewPager, indexLayout);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // Clearing queued messages on every bind keeps repeated binds from stacking several
        // auto-advance timers.
        if(pagerAdapter.getPagerHandler() != null){
            pagerAdapter.getPagerHandler().removeCallbacksAndMessages(null);
        }

        if(tagDtoList.size()>1){
            viewPager.setCurrentItem(pagerAdapter.getCurrentPosition(),false);
            pagerAdapter.setCurrentPosition(pagerAdapter.getCurrentPosition());
            if (pagerAdapter.getPagerHandler() != null) {
                pagerAdapter.getPagerHandler().setCurrentPosition(pagerAdapter.getPagerHandler().getCurrentPosition());

                // Highlights the dot whose index equals the handler's current position and clears
                // the rest.
                for (int i = 0; i < indexLayout.getChildCount(); i++) {
                    indexLayout.getChildAt(i).setSelected(false);
                    if (pagerAdapter.getPagerHandler().getCurrentPosition() == i) {
                        indexLayout.getChildAt(i).setSelected(true);
                    }
                }

                // Restarts auto-advance with a single delayed message after 5000 ms.
                pagerAdapter.getPagerHandler().sendEmptyMessageDelayed(
                        200, 5000);
            }

        }else{
            // With zero or one banner there is no padding or auto-advance, and the position is
            // pinned to 0.
            viewPager.setCurrentItem(0,false);
            pagerAdapter.setCurrentPosition(0);
            if(pagerAdapter.getPagerHandler() != null){
                pagerAdapter.getPagerHandler().setCurrentPosition(0);
            }
        }

    }

    /**
     * Returns null until setData has created the adapter.
     */
    public CmsBannerPagerAdapter.PagerHandler getPagerHandler() {
        if (viewPager != null && pagerAdapter != null) {
            return pagerAdapter.getPagerHandler();
        }
        return null;
    }

    /**
     * Zero or one item hides the dots with INVISIBLE, which keeps their space. Otherwise the dots
     * are rebuilt from scratch with the first one selected, and each has an 8-pixel right margin.
     */
    protected void setOvalLayout(int count) {
        if (count <= 1) {
            indexLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            indexLayout.setVisibility(View.VISIBLE);
        }

        if (count > 1 && indexLayout != null) {
            indexLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(mContext);
                point.setBackgroundResource(R.drawable.home_banner_point_bg);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 8, 0);
                if (i == 0) {
                    point.setSelected(true);
                } else {
                    point.setSelected(false);
                }
                indexLayout.addView(point, layoutParams);
            }
        }
    }
}
