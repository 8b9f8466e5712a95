package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view.CorpurchaseListFragment;
import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;

/**
 * The three tabs of the group-purchase activity list: not started, collecting, closed. A tab's
 * position is the activity status its list asks for ("0", "1", "2"); each list slides the
 * screen's bottom entry image while it scrolls.
 */
public class CorpurchaseListFragmentAdapter implements FragmentNavigatorAdapter {

    private ImageView bottomAnimatorImg;

    public CorpurchaseListFragmentAdapter(ImageView bottomAnimatorImg) {
        this.bottomAnimatorImg = bottomAnimatorImg;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        CorpurchaseListFragment fragment = CorpurchaseListFragment.newInstance(String.valueOf(position));
        fragment.setBottomAnimatorView(bottomAnimatorImg);
        return fragment;
    }

    @Override
    public String getTag(int position) {
        return "CorpurchaseListFragment" + position;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
