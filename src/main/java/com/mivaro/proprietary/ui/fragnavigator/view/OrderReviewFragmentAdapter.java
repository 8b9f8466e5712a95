package com.mivaro.proprietary.ui.fragnavigator.view;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.more.review.fragment.AllOrderReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.OrderFinishedReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.WaitPayOrderReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.WaitReOrderReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.WaitReceiptOrderReviewFragment;

/**
 * The five tabs of the order review screen; a position is the order state the tab's page asks
 * for: 0 all, 1 waiting for review, 2 waiting for payment, 3 waiting for receipt, 4 finished.
 * The pages read the screen's date and account filters themselves.
 */
public class OrderReviewFragmentAdapter implements FragmentNavigatorAdapter {

    @Override
    public Fragment onCreateFragment(int position) {
        switch (position) {
            case 1:
                return new WaitReOrderReviewFragment();
            case 2:
                return new WaitPayOrderReviewFragment();
            case 3:
                return new WaitReceiptOrderReviewFragment();
            case 4:
                return new OrderFinishedReviewFragment();
            default:
                return new AllOrderReviewFragment();
        }
    }

    @Override
    public String getTag(int position) {
        return String.valueOf(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
