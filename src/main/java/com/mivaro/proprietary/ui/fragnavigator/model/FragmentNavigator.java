package com.mivaro.proprietary.ui.fragnavigator.model;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;

/**
 * Shows one fragment of an adapter at a time in a container: the other tabs' fragments are hidden,
 * not destroyed. The current position survives a state save under "extra_current_position".
 */
public class FragmentNavigator {

    private static final String EXTRA_CURRENT_POSITION = "extra_current_position";

    private final FragmentManager mFragmentManager;
    private final FragmentNavigatorAdapter mAdapter;
    @IdRes
    private final int mContainerViewId;
    private int mCurrentPosition = -1;
    private int mDefaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, @IdRes int containerViewId) {
        this.mFragmentManager = fragmentManager;
        this.mAdapter = adapter;
        this.mContainerViewId = containerViewId;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, mDefaultPosition);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_POSITION, mCurrentPosition);
    }

    public void setDefaultPosition(int defaultPosition) {
        this.mDefaultPosition = defaultPosition;
        if (mCurrentPosition == -1) {
            mCurrentPosition = defaultPosition;
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void showFragment(int position) {
        showFragment(position, false);
    }

    /**
     * @param reset true drops the fragment of this position and creates it anew
     */
    public void showFragment(int position, boolean reset) {
        mCurrentPosition = position;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                continue;
            }
            Fragment other = mFragmentManager.findFragmentByTag(mAdapter.getTag(i));
            if (other != null && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        String tag = mAdapter.getTag(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null && reset) {
            transaction.remove(fragment);
            fragment = null;
        }
        if (fragment == null) {
            fragment = mAdapter.onCreateFragment(position);
            transaction.add(mContainerViewId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    public Fragment getFragment(int position) {
        return mFragmentManager.findFragmentByTag(mAdapter.getTag(position));
    }

    public Fragment getCurrentFragment() {
        return getFragment(mCurrentPosition);
    }

    public void removeAllFragment(boolean allowingStateLoss) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment fragment = mFragmentManager.findFragmentByTag(mAdapter.getTag(i));
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
