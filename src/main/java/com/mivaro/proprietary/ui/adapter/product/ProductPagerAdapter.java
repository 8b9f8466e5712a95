/*
 * Pages a caller-supplied list of fragments, saving no fragment state and rebuilding every page
 * whenever the data set changes.
 */
package com.mivaro.proprietary.ui.adapter.product;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivaro.proprietary.common.utils.CommonUtils;

import java.util.ArrayList;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {

	@Override
	public Parcelable saveState() {//不保存Fragment状态
		// Returning null means no fragment state is kept for restoring the pager.
		return null;
	}

	private ArrayList<Fragment> mList;

	public ProductPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.mList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged recreate every page, not only changed ones.
		return POSITION_NONE;
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			super.finishUpdate(container);
		} catch (Exception e) {
			// Exceptions from the base finishUpdate are recorded here and not rethrown.
			CommonUtils.setExceptionData(e);
		}
	}
}
