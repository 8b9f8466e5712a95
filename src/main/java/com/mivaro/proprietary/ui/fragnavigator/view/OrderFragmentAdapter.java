/*
 * Builds order-list fragments for a tabbed navigator and picks one of two tab sets by
 * functionType. When functionType is 1, positions map to order-status fragments, and the first one
 * receives the share callback. Any other value, including the default 0, yields four audit
 * fragments whose Bundle carries a status code, the tab type and an optional time range. The
 * setters must be called before a position is created, because their values are copied into the
 * arguments at creation time.
 */
package com.mivaro.proprietary.ui.fragnavigator.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.centerorder.fragment.AllOrderFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasAduitAgreeFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasAduitFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasAduitRejectFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasCanceledFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasFinishedFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.PaymentOrderFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.TakenBuyFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.WaitAuditFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.WaitReceiptFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.WaitReviewFragment;

public class OrderFragmentAdapter implements FragmentNavigatorAdapter {
    /**
     * Passed only to the AllOrderFragment made for position 0 in functionType 1 mode.
     */
    private AllOrderFragment.ShareOrderInterface shareOrderInterface;
    /**
     * Set only when position 0 is created with functionType 1, so getAllOrderFragment returns null
     * until then.
     */
    AllOrderFragment orderFragment;
    private int functionType;
    /**
     * Added to the arguments only when both are non-empty; a single bound on its own is dropped.
     */
    private String startTime,endTime;

    private String tabType;

    private final String ORDERSTATUS = "orderStatus";

    /**
     * Defaults to 4, matching the four positions of the audit tab set.
     */
    private int tabAcount = 4;

    public OrderFragmentAdapter(AllOrderFragment.ShareOrderInterface shareOrderInterface) {
        this.shareOrderInterface = shareOrderInterface;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public  AllOrderFragment getAllOrderFragment(){

        return  orderFragment;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        Fragment fragment = null;

        // Positions 0 to 6 are handled here, so showing all of them needs setTabCount(7); other
        // positions leave fragment null.
        if (1 == functionType) {
            switch (position) {
                case 0:

                       orderFragment = new AllOrderFragment();
                      orderFragment.setiShareInterface(shareOrderInterface);
                    fragment = orderFragment;
                    break;
                case 1:
                    fragment = new WaitAuditFragment();
                    break;
                case 2:
                    fragment = new PaymentOrderFragment();
                    break;
                case 3:
                    fragment = new WaitReceiptFragment();
                    break;
                case 4:
                    fragment = new HasFinishedFragment();
                    break;
                case 5:
                    fragment = new HasCanceledFragment();
                    break;
                case 6:
                    fragment = new TakenBuyFragment();
                    break;

                default:
                    break;
            }
        } else {

            // A fresh Bundle is made on each call, so fragments never share arguments.
            Bundle args = new Bundle();

            if (position == 0) {
                HasAduitFragment audit = new HasAduitFragment();
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    args.putString("startTime", startTime);
                    args.putString("endTime", endTime);
                }
                // Status codes differ per tab: "0" here, none for position 1, "3" for position 2
                // and "4" for position 3.
                args.putString(ORDERSTATUS, "0");
                // tabType is always written, even when it is null because setTabType was never
                // called.
                args.putString("tabType", tabType);
                audit.setArguments(args);
                fragment = audit;
            } else if (position == 1) {
                WaitReviewFragment audit = new WaitReviewFragment();
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    args.putString("startTime", startTime);
                    args.putString("endTime", endTime);
                }
                args.putString("tabType", tabType);
                audit.setArguments(args);
                fragment = audit;
            } else if (position == 2) {
                HasAduitAgreeFragment audit = new HasAduitAgreeFragment();
                args.putString(ORDERSTATUS, "3");
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    args.putString("startTime", startTime);
                    args.putString("endTime", endTime);
                }
                args.putString("tabType", tabType);
                audit.setArguments(args);
                fragment = audit;
            } else if (position == 3) {
                HasAduitRejectFragment audit = new HasAduitRejectFragment();
                args.putString(ORDERSTATUS, "4");
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    args.putString("startTime", startTime);
                    args.putString("endTime", endTime);
                }
                args.putString("tabType", tabType);
                audit.setArguments(args);
                fragment = audit;
            }
        }


        // Null for any position that the chosen tab set does not match, e.g. position 4 when
        // functionType is not 1.
        return fragment;
    }

    @Override
    public String getTag(int position) {
        // Tags are the decimal position, e.g. position 2 gives "2", so each tab has a distinct
        // tag.
        return String.valueOf(position);
    }

    public void setTabCount(int tabCnt) {

        tabAcount = tabCnt;
    }

    @Override
    public int getCount() {
        return tabAcount;
    }

    public int getFunctionType() {
        return functionType;
    }

    /**
     * Must be set before fragments are created; a later change affects only positions created
     * afterwards.
     */
    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }
}
