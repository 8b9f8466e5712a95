package com.mivaro.proprietary.ui.fragnavigator.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.more.review.fragment.AllOrderReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.OrderFinishedReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.WaitPayOrderReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.WaitReOrderReviewFragment;
import com.mivaro.proprietary.ui.more.review.fragment.WaitReceiptOrderReviewFragment;

/**
 * The five tabs of the order review screen; a position is the order state the tab's page asks
 * for: 0 all, 1 waiting for review, 2 waiting for payment, 3 waiting for receipt, 4 finished.
 * The screen's date and account filters reach a page as its arguments when the page is made.
 */
public class OrderReviewFragmentAdapter implements FragmentNavigatorAdapter {

    private String custNos, startTime, endTime;

    public void setCustNos(String custNos) {
        this.custNos = custNos;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new WaitReOrderReviewFragment();
                break;
            case 2:
                fragment = new WaitPayOrderReviewFragment();
                break;
            case 3:
                fragment = new WaitReceiptOrderReviewFragment();
                break;
            case 4:
                fragment = new OrderFinishedReviewFragment();
                break;
            default:
                fragment = new AllOrderReviewFragment();
                break;
        }
        Bundle args = new Bundle();
        args.putString("custNos", custNos);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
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
