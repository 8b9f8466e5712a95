/*
 * Runs a looping banner carousel on a ViewPager. Pages come from a prebuilt view list whose first
 * and last entries serve as wrap-around edges. Images and click targets come from the parallel tag
 * list, and a row of indicator views in mIndexLayout marks the current banner. The adapter
 * registers itself as the pager's page-change listener, and when scrolling settles on an edge it
 * jumps without animation to the matching real page. PagerHandler auto-advances the pager by one
 * page for each message 200 and re-posts that message after 5000 ms.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 首页轮播图适配器
 *
 */

public class CmsBannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<View> mViewList;
    private List<CmsTagDto> tagDtos;
    private Context mContext;
    /**
     * Starts at 1, the first real page, because index 0 is the leading edge.
     */
    private int currentPosition =1;
    private PagerHandler pagerHandler;
    private ViewPager mViewPager;
    private LinearLayout mIndexLayout;

    public CmsBannerPagerAdapter(List<View> mViewList, List<CmsTagDto> tagDtos, Context mContext, ViewPager mViewPager, LinearLayout mIndexLayout) {
        this.mViewList = mViewList;
        this.tagDtos = tagDtos;
        this.mContext = mContext;
        if (pagerHandler==null){
            pagerHandler = new PagerHandler(mViewPager);
        }
        this.mViewPager = mViewPager;
        this.mIndexLayout = mIndexLayout;
        this.mViewPager.addOnPageChangeListener(this);
    }

    public void setCurrentPosition(int currentPosition){
        this.currentPosition = currentPosition;
    }
    public int getCurrentPosition(){
        return currentPosition;
    }

    public PagerHandler getPagerHandler(){
        return pagerHandler;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // tagDtos is indexed by the same position as mViewList, so it needs at least as many
        // entries.
        View inflateView = mViewList.get(position);
        SimpleDraweeView simpleDraweeView = inflateView.findViewById(R.id.cmsFrag_bannerItemImage);
        if (tagDtos.get(position) != null) {
            ImageLoaderUtil.display(tagDtos.get(position).getPicUrl(), simpleDraweeView, false);
        }
        if (tagDtos.get(position) != null && (!TextUtils.isEmpty(tagDtos.get(position).getLinkUrl()))) {
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder sb =new StringBuilder();
                    // The event id is a prefix plus position+1, and the prefix is one character
                    // shorter from position 9 on. Positions 0 and 9 therefore both give
                    // nine-character ids: the longer prefix plus "1", and the shorter prefix plus
                    // "10".
                    if (position<9){
                        sb.append("20000200").append(position+1);
                    }else {
                        sb.append("2000020").append(position+1);
                    }
                    CommonUtils.setCustomEvent(mContext, sb.toString());
                    jumpToWebActivity(tagDtos.get(position).getLinkUrl());
                }
            });
        }
        container.addView(inflateView);
        return inflateView;
    }

    private void jumpToWebActivity(String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl) && mContext != null) {
            Intent intent = new Intent(mContext, SuningWebViewActivity.class);
            intent.putExtra("background", linkUrl);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(mViewList.get(position));
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        int viewPosition = 0;
        // Indicator i is selected when the page is i+1. Page 0 selects no indicator, and
        // viewPosition then stays 0.
        for (int i = 0; i < mIndexLayout.getChildCount(); i++) {
            mIndexLayout.getChildAt(i).setSelected(false);
            if (currentPosition -1 == i) {
                mIndexLayout.getChildAt(i).setSelected(true);
                viewPosition = i;
            }
        }
        // The handler's counter tracks the indicator index, not the pager item.
        pagerHandler.setCurrentPosition(viewPosition);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Wrapping needs at least two views; with a single view, nothing is adjusted.
            if (pagerHandler != null && mViewList.size() > 1) {
                // Example: with five views (three real banners between two edges), settling on 0
                // jumps to 3 and selects indicator 2, while settling on 4 jumps to 1 and selects
                // indicator 0.
                if (currentPosition < 1) {//首位之前，跳转到末尾（N）
                    currentPosition =  mViewList.size()-2;
                    mViewPager.setCurrentItem(currentPosition, false);//false:不显示跳转过程的动画
                } else if (currentPosition > mViewList.size()-2) { //末尾之后，跳转到首位（1）
                    mViewPager.setCurrentItem(1, false);
                    currentPosition = 1;
                }
                int viewPosition = 0;
                for (int i = 0; i < mIndexLayout.getChildCount(); i++) {
                    mIndexLayout.getChildAt(i).setSelected(false);
                    if (currentPosition -1== i) {
                        mIndexLayout.getChildAt(i).setSelected(true);
                        viewPosition = i;
                    }
                }
                pagerHandler.setCurrentPosition(viewPosition);
            }
        }
    }

    /**
     * PagerAdapter  默认情况不会销毁page
     * 在新增数据或者删除数据的时候 需要重写此方法
     * 通知系统有变化 ，重新刷新数据
     * 如果返回POSITION_NONE 每次通知数据发生改变的时候，都会重新加载
     * 如果返回POSITION_UNCHANGED 表示无改变，不需要重新加载
     *
     * @param object 页面对象
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public static class PagerHandler extends Handler {

        private WeakReference<ViewPager> reference;
        private int currentPosition;

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }
        public int getCurrentPosition() {
            return currentPosition;
        }

        /**
         * The no-argument Handler constructor binds to the creating thread's Looper, so the
         * adapter must be constructed on a Looper thread, normally the main thread.
         */
        public PagerHandler(ViewPager mViewPager) {
            reference = new WeakReference<>(mViewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the ViewPager be collected. Once it is, messages are ignored
            // and the 200 cycle stops, because nothing re-posts the message.
            if(reference.get()==null){
                return;
            }
            // Each 200 message advances one page with animation and schedules the next after 5000
            // ms. A single posted 200 starts a cycle that ends only when pending messages are
            // removed or the pager is collected. Posting 200 twice runs two cycles at once.
            if (msg.what == 200) {
                currentPosition +=1;
                reference.get().setCurrentItem(reference.get().getCurrentItem() + 1, true);
                sendEmptyMessageDelayed(200, 5000);
            }

        }
    }
}
