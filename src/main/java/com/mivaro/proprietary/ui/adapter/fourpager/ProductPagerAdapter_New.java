/*
 * Supplies a ViewPager with a fixed, caller-built list of fragments for the product detail screen,
 * on top of FragmentStatePagerAdapter. A page position maps straight to the list index.
 * getItemPosition returns POSITION_NONE, so every page is rebuilt whenever the data set changes.
 * saveState returns null, so the adapter keeps no fragment state of its own. Failures while
 * committing page updates are reported through CommonUtils instead of being thrown.
 */
package com.mivaro.proprietary.ui.adapter.fourpager;

import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.common.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 产品详情界面的页面适配器
 *
 */
public class ProductPagerAdapter_New extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    //存放Fragment数据
    private ArrayList<Fragment> mList;

    public ProductPagerAdapter_New(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4234, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Returns the caller's existing fragment instead of creating a new one.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4235, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 4236, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the superclass's commit of pending fragment changes is handed to
        // CommonUtils.setExceptionData instead of reaching the pager.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged removes and re-adds all pages
        // instead of keeping current ones.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores no fragment state from this adapter.
        return null;
    }
}
