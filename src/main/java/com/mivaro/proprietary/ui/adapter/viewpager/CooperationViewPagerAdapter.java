/*
 * Serves a fixed list of ready-made views to a ViewPager, with one page for each list entry. When
 * the pager creates a position, the view at that position is added to the container, and the same
 * view is returned as the page key. isViewFromObject checks that key by identity, and destroyItem
 * removes the view at the same position. If a listener is set before a page is created, a click on
 * that page reports the adapter, the view, the position modulo the list size and the raw position.
 */
package com.mivaro.proprietary.ui.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CooperationViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;
    protected OnItemClickListener mOnItemClickListener;

    public CooperationViewPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 :  mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View view = mViewList.get(position);
        container.addView(view);
        // get(position) above would already have thrown for a position outside the list, so this
        // modulo leaves the position unchanged. With five views, position 2 gives realPosition 2.
        final int realPosition = position % mViewList.size();
        // The listener is read when the page is created, so a listener set later only reaches
        // pages created after it.
        if (mOnItemClickListener != null) {
            mViewList.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(CooperationViewPagerAdapter.this, view, realPosition, position);
                }
            });
        }
        return mViewList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PagerAdapter adapter, View view, int realPosition, int position);
    }


    public List<View> getmViewList() {
        return mViewList;
    }

    public void setmViewList(List<View> mViewList) {
        this.mViewList = mViewList;
    }
}
