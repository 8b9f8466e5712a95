/*
 * Supplies the five wish-list tabs to the fragment navigator. Each position yields a new
 * WishListFragment whose arguments carry the tab index under "position", each tag is that index as
 * text, and the count is fixed at five.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;

public class WishFragmentAdapter implements FragmentNavigatorAdapter {

    public static final int TAB_ALL = 0;
    public static final int TAB_NOT_DEAL = 1;
    public static final int TAB_DEALING = 2;
    public static final int TAB_DONE_SUCCESS = 3;
    public static final int TAB_DONE_FAILURE = 4;
    /**
     * Holds whichever fragment onCreateFragment built most recently, and getCurrentFragement
     * returns that one.
     */
    private WishListFragment wishListFragment;

    public WishListFragment getCurrentFragement() {
        return wishListFragment;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        wishListFragment = new WishListFragment();
        Bundle bundle = new Bundle();
        // Positions outside 0 to 4 fall back to TAB_ALL, so position 7, for example, gets a
        // fragment set up as the all tab.
        switch (position) {
            case TAB_ALL:
                bundle.putInt("position", TAB_ALL);
                break;
            case TAB_NOT_DEAL:
                bundle.putInt("position", TAB_NOT_DEAL);
                break;
            case TAB_DEALING:
                bundle.putInt("position", TAB_DEALING);
                break;
            case TAB_DONE_SUCCESS:
                bundle.putInt("position", TAB_DONE_SUCCESS);
                break;
            case TAB_DONE_FAILURE:
                bundle.putInt("position", TAB_DONE_FAILURE);
                break;
            default:
                bundle.putInt("position", TAB_ALL);
                break;
        }
        wishListFragment.setArguments(bundle);
        return wishListFragment;
    }

    @Override
    public String getTag(int position) {
        // Position 3, for example, gets the tag "3".
        return String.valueOf(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
