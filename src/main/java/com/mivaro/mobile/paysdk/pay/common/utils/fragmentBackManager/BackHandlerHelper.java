package com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Hands the back key of a pay activity to its shown fragments, the top one first; true when one
 * of them took it.
 */
public class BackHandlerHelper {

    public static boolean handleFastPayBackPress(FragmentActivity activity) {
        return handleBackPress(activity);
    }

    public static boolean handleAssistScpBackPress(FragmentActivity activity) {
        return handleBackPress(activity);
    }

    private static boolean handleBackPress(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof FragmentBackHandler && fragment.isVisible()
                    && ((FragmentBackHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
