/*
 * Pages a list of CmsProductListFragment by adding each fragment to the FragmentManager when
 * needed and placing its root view in the pager container. That view is the page key object.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged destroys and re-creates every
 * page. finishUpdate catches exceptions and passes them to CommonUtils.setExceptionData.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.mivaro.proprietary.common.utils.CommonUtils;

import java.util.List;

/**
 * Cms HomePageFragment对应底部列表页Adapter
 */
public class CmsProductPagerAdapter extends PagerAdapter {

    private FragmentManager fragmentManager;
    private List<CmsProductListFragment> listFragments;

    public CmsProductPagerAdapter(FragmentManager fm, List<CmsProductListFragment> list) {
        this.fragmentManager = fm;
        this.listFragments = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return listFragments == null ? 0 : listFragments.size();
    }

    /**
     * instantiateItem returns the fragment's view, so the key and the view are the same object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem返回的是fragment的View
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns null for an out-of-range position, a null fragment or a missing manager.
        if (listFragments != null && position < listFragments.size()
                && listFragments.get(position) != null && fragmentManager != null) {
            CmsProductListFragment fragment = listFragments.get(position);
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is added without a container, and every fragment shares the
                // adapter's class name as its tag.
                transaction.add(fragment, this.getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
                // Runs the add at once, so the fragment's view exists when it is read below.
                fragmentManager.executePendingTransactions();
            }
            // fragment添加到ViewGroup中
            if (null != fragment.getView() && fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
            return fragment.getView();
        }
        return null;
    }

    /**
     * Removes the view and the fragment. The fragment stays in the list, so instantiateItem adds it
     * again when its page returns.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
            // fragment从FragmentManager中移除
            if (null != fragmentManager && position < listFragments.size()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is removed but stays in listFragments for a later instantiateItem.
                transaction.remove(listFragments.get(position));// fragment仅移除而不添加
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // 课利用getItemPosition()方法对关联的Item及时更新
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Exceptions from committing page changes are reported here instead of being thrown.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

}
