/*
 * Supplies the three pages of the order search screen to FragmentNavigator. Each position gets a
 * fresh SearchOrderFragment whose arguments fix pageType "1", pageOrderStatus "0" and a
 * position-specific searchType, and each page is tagged by its position as a string.
 */
package com.mivaro.proprietary.ui.orderlist.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;

public class SearchFragmentAdapter implements FragmentNavigatorAdapter {

    /**
     * Holds only the most recently created fragment; every onCreateFragment call overwrites it.
     */
    private SearchOrderFragment searchOrderFragment;

    @Override
    public Fragment onCreateFragment(int pos) {
        Bundle bundle = new Bundle();
        // Position maps to searchType as 0→1, 1→0, 2→2, the same mapping SearchOrderActivity
        // applies when a tab is selected, so the page and the activity agree on the type.
        switch (pos){
            case 0:
                searchOrderFragment = new SearchOrderFragment();
                bundle.putString("pageType","1");
                bundle.putString("pageOrderStatus","0");
                bundle.putInt("searchType", 1);
                searchOrderFragment.setArguments(bundle);
                return searchOrderFragment;

            case 1:
                searchOrderFragment = new SearchOrderFragment();
                bundle.putString("pageType","1");
                bundle.putString("pageOrderStatus","0");
                bundle.putInt("searchType", 0);
                searchOrderFragment.setArguments(bundle);
                return searchOrderFragment;
            case 2:
                searchOrderFragment = new SearchOrderFragment();
                bundle.putString("pageType","1");
                bundle.putString("pageOrderStatus","0");
                bundle.putInt("searchType", 2);
                searchOrderFragment.setArguments(bundle);
                return searchOrderFragment;
        }

        // Positions outside 0–2 yield null; getCount reports 3, so valid positions stop at 2.
        return null;
    }

    @Override
    public String getTag(int pos) {
        return String.valueOf(pos);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
