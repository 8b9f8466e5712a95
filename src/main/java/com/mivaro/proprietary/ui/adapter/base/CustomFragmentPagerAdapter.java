/*
 * Fills a ViewPager from a list of fragments, and each page is the root view of its fragment.
 * instantiateItem adds the fragment to the FragmentManager when it is not yet added and runs the
 * transaction at once so that its view exists. It then puts the view into the container and
 * returns the view itself as the page object, which isViewFromObject matches by identity.
 * destroyItem detaches that view and removes the fragment. getItemPosition makes every page be
 * rebuilt on each data change.
 */
package com.mivaro.proprietary.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.List;

public class CustomFragmentPagerAdapter extends PagerAdapter {

    private List<BaseFragment> fragmentList;
    private FragmentManager fragmentManager;

    /**
     * Both arguments are kept as given. A null list gives zero pages, and a null manager makes
     * instantiateItem return null.
     */
    public CustomFragmentPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> list) {
        this.fragmentList = list;
        this.fragmentManager = fragmentManager;
    }

    /** 返回这个adapter所提供的view的总数 */
    @Override
    public int getCount() {
        int size = 0;
        if (fragmentList != null) {
            size = fragmentList.size();
        }
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 初始化itempager,position表示第几个item
        if (fragmentList == null || position >= fragmentList.size() || fragmentList.get(position) == null || fragmentManager == null) {
            // An out-of-range position, a null fragment or a missing manager yields null instead
            // of a page.
            return null;
        }
        BaseFragment mBaseFragment = fragmentList.get(position);
        if (!mBaseFragment.isAdded()) {
            // fragment 尚未添加到 FragmentManager 时,通过事务添加
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is added without a container id and is tagged with this adapter's class
            // name. Its view is therefore placed in the container by hand below.
            transaction.add(mBaseFragment, getClass().getSimpleName());
            transaction.commitAllowingStateLoss();// 必须是commitAllowingStateLoss()才不会抛异常
            fragmentManager.executePendingTransactions();// 需要立即执行事务,否则下面会返回空
        }
        if (mBaseFragment.getView() != null && mBaseFragment.getView().getParent() == null) {
            // view 还没有父控件时才添加到 container 中
            container.addView(mBaseFragment.getView());
        }
        // Returns the view as the page key. destroyItem receives it back as object, and only then
        // removes it.
        return mBaseFragment.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);// 将界面从container中移出
            if (fragmentManager != null && position < fragmentList.size()) {
                // The fragment stays in the list: instantiateItem adds it again when its page returns.
                fragmentManager.beginTransaction().remove(fragmentList.get(position)).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Any exception from the base update is reported through CommonUtils.setExceptionData
            // and swallowed, so paging goes on.
            super.finishUpdate(container);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    // 更新数据源
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager rebuild every page on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
