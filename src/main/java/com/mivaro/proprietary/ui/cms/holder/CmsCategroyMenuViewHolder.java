/*
 * Binds a CMS block made of a horizontal category strip and a pager that holds one product-list
 * fragment per category, with the fragments owned by the home page fragment's child fragment
 * manager. setData first fills the strip adapter, then builds a CmsProductListFragment for each
 * category with its own module id, and then installs the pager adapter. A page-change listener
 * keeps the strip's selection flags, the strip's scroll position and selectPos in step with the
 * pager. backScrollTop, getCurrentCmsChildRecyclerView and saStatistics read listFragments and
 * selectPos, so they do nothing or return null until setData has run.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.cms.HomePageFragment;
import com.mivaro.proprietary.ui.cms.view.CmsCategoryItemAdapter;
import com.mivaro.proprietary.ui.cms.view.CmsProductListFragment;
import com.mivaro.proprietary.ui.cms.view.CmsProductPagerAdapter;
import com.mivaro.proprietary.ui.cms.view.CmsViewPager;

import java.util.ArrayList;
import java.util.List;

public class CmsCategroyMenuViewHolder extends AbstractCmsViewHolder implements CmsCategoryItemAdapter.OnCmsCategoryItemAdapterCallback {

    private Context mContext;

    private ZsRecyclerView mCategoryRecyclerView;//分类recyclerView
    private LinearLayoutManager mCategoryLayoutManager;//分类布局管理器
    private CmsViewPager mCmsViewPager;//cms专用viewpager

    private FragmentManager mFragmentManager;
    private CmsProductPagerAdapter mPagerAdapter;//商品列表viewPager适配器
    /**
     * One fragment per category, in category order, indexed by pager position; the list is rebuilt
     * on every setData call.
     */
    private List<CmsProductListFragment> listFragments;
    private CmsCategoryItemAdapter mItemAdapter;
    /**
     * Listener from the previous setData call, kept so the next call can remove it before adding
     * its own.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private HomePageFragment mHomepageFragment;
    private HomePageFragment.ProductReyclerViewScrollListener iScrollListener;

    /**
     * Pager position of the page being shown. It is set from the category flagged as selected in
     * setData and updated in onPageSelected, and the accessors below use it to index
     * listFragments.
     */
    int selectPos = 0;

    /**
     * Finds the strip and the pager in itemView and gives the strip a horizontal
     * LinearLayoutManager; the pager gets its adapter only in setData.
     */
    public CmsCategroyMenuViewHolder(View itemView, HomePageFragment fragment, HomePageFragment.ProductReyclerViewScrollListener scrollListener) {
        super(itemView);
        this.mHomepageFragment = fragment;
        this.iScrollListener = scrollListener;
        mContext = itemView.getContext();
        mCategoryRecyclerView = (ZsRecyclerView) itemView.findViewById(R.id.cmsFrag_categoryRecyclerView);
        mCmsViewPager = (CmsViewPager) itemView.findViewById(R.id.cmsFrag_productListViewPager);
        mCategoryLayoutManager = new LinearLayoutManager(mContext);
        mCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryRecyclerView.setLayoutManager(mCategoryLayoutManager);

    }

    @Override
    public void setData(final CmsDataDto data) {

        try{
            // Returns early unless the home fragment is added and has its activity and context,
            // because its child fragment manager is needed further down.
            if (mHomepageFragment == null || mHomepageFragment.getMainActivity() == null || mHomepageFragment.getContext() == null || !mHomepageFragment.isAdded()||mContext==null) {
                return;
            }

            // The strip adapter is created on the first bind; later binds reuse it and only swap
            // its list and refresh it.
            if (mItemAdapter == null) {
                mItemAdapter = new CmsCategoryItemAdapter(data.getCategoryDtos(), mContext, mCmsViewPager, this);
                mCategoryRecyclerView.setAdapter(mItemAdapter);
            } else {
                mItemAdapter.setList(data.getCategoryDtos());
                mItemAdapter.notifyDataSetChanged();
            }
            int size = data.getCategoryDtos().size();

            listFragments = new ArrayList<>(size);
            CmsProductListFragment fragment;
            String moduleId = "";
            // isTag is true when the first category's level is "-1"; a null or empty list gives
            // false.
            final boolean isTag = data.getCategoryDtos() != null && !data.getCategoryDtos().isEmpty() ? "-1".equals(data.getCategoryDtos().get(0).getLevel()) : false;
            // The first page of a tag list gets the rmtj module id plus the tag list. Every other
            // page fills the ml format with a zero-padded two-digit number counting non-tag pages
            // from 01. With isTag, i=2 gives "02"; without it, i=0 gives "01" and i=2 gives "03".
            for (int i = 0; i < size; i++) {
                fragment = new CmsProductListFragment();
                if(i==0){//第一个

                    if(isTag){//标签

                        moduleId = context.getString(R.string.ssa_zs_home_rmtj_modid);
                        fragment.setTagDtos(data.getTagDtos());
                    }else{

                        moduleId = String.format(context.getString(R.string.ssa_zs_home_ml_modid),String.format("%02d",1));
                    }

                }else{

                    if(isTag){//标签

                        moduleId = String.format(context.getString(R.string.ssa_zs_home_ml_modid), String.format("%02d", i));
                    }else{

                        moduleId = String.format(context.getString(R.string.ssa_zs_home_ml_modid), String.format("%02d", i+1));
                    }

                }

                // If several categories are flagged, the last one wins; if none is flagged,
                // selectPos keeps its earlier value.
                if (data.getCategoryDtos().get(i).isSelect()) {

                    selectPos = i;
                }

                fragment.setHomePageFragment(mHomepageFragment);
                fragment.setCategoryDto(data.getCategoryDtos().get(i),moduleId,i, true);
                fragment.setScrollListener(iScrollListener);
                listFragments.add(fragment);
            }

            mFragmentManager = mHomepageFragment.getChildFragmentManager();
            mPagerAdapter = new CmsProductPagerAdapter(mFragmentManager, listFragments);
            // A limit equal to the page count keeps every category's fragment alive, so switching
            // pages does not recreate them.
            mCmsViewPager.setOffscreenPageLimit(size);
            mCmsViewPager.setAdapter(mPagerAdapter);
            mCmsViewPager.setCurrentItem(selectPos);
            // Each bind creates a listener that captures this call's data, so the old listener is
            // removed first; otherwise several would fire on each page change.
            if (mPageChangeListener != null) {
                mCmsViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                        selectPos = position;
                        // Only the chosen category stays flagged, the strip redraws and the new
                        // page's list goes back to the top; the strip then scrolls so that
                        // category is visible.
                        if (listFragments != null && position <= listFragments.size() - 1) {
                            for (int i = 0; i < data.getCategoryDtos().size(); i++) {
                                data.getCategoryDtos().get(i).setSelect(false);
                                if (i == position) {
                                    data.getCategoryDtos().get(i).setSelect(true);
                                }
                            }
                            mItemAdapter.notifyDataSetChanged();
                            listFragments.get(position).setScrollToTop();
                        }
                        mCategoryRecyclerView.smoothScrollToPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            mCmsViewPager.addOnPageChangeListener(mPageChangeListener);
        }catch (Exception e){

            // Any exception thrown while binding is passed here instead of propagating, and the
            // views stay as far as binding had got.
            CommonUtils.setExceptionData(e);
        }


    }

    /**
     * Strip adapter callback: asks the main activity to switch to tab 2, but only while the home
     * fragment still has its activity and context.
     */
    @Override
    public void onClickMore() {
        if (mHomepageFragment != null && mHomepageFragment.getMainActivity() != null && mHomepageFragment.getContext() != null) {
            mHomepageFragment.getMainActivity().changeTab(2);
        }
    }

    /**
     * Scrolls every page's list back to the top and skips null entries.
     */
    public void backScrollTop() {
        if (listFragments != null) {

            for (int i = 0; i < listFragments.size(); i++) {

                if(listFragments.get(i)!=null)
                listFragments.get(i).setScrollToTop();
            }
        }
    }

    /**
     * Returns the shown page's recycler view, or null if there is no fragment list yet, selectPos
     * is past its end, or the fragment or its view is missing.
     */
    public CmsChildRecyclerView getCurrentCmsChildRecyclerView() {
        if (listFragments != null && selectPos < listFragments.size() && listFragments != null && listFragments.get(selectPos) != null && listFragments.get(selectPos).getmRecyclerView() != null) {
            return listFragments.get(selectPos).getmRecyclerView();
        }
        return null;
    }

    /**
     * Sends an "end" event with the shown page's module id once its list has been scrolled to the
     * bottom.
     */
    public void saStatistics(){


        if (listFragments != null&&!listFragments.isEmpty()&&selectPos<listFragments.size()&&listFragments.get(selectPos)!=null){

            boolean lastFooter = listFragments.get(selectPos).isLastFooter();
            StaggeredGridLayoutManager layoutManager = listFragments.get(selectPos).getmLayoutManager();
            String modId = listFragments.get(selectPos).getModId();
            // Requires the fragment's footer flag, a non-empty module id and a layout manager.
            if (lastFooter&&!TextUtils.isEmpty(modId)&&layoutManager!=null){
                // Passing null makes the staggered layout manager allocate one entry per span.
                // With 20 items, loc[0] equal to 19 meets the check and the event is sent.
                int[] loc = layoutManager.findLastCompletelyVisibleItemPositions(null);
                if (loc != null) {
                    // 第一列最后完全可见的位置为最后一项时，视为已滑到底部
                    int len = loc.length;
                    if(len>=1&&loc[0]==layoutManager.getItemCount()-1){
                        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid), modId, "end");
                    }
                }
            }
        }
    }
}
