/*
 * Creates the new-style order-list fragments for a tabbed navigator and keeps references to the
 * ones it made, so sign requests can be forwarded. Each creation increments a call counter and
 * writes it into the fragment's Bundle along with a page type and an order status. Positions 0 and
 * 3 also become the current target for updateSign and jumpSaveSign, so those calls require one of
 * them to have been created first.
 */
package com.mivaro.proprietary.ui.fragnavigator.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.newfragment.AllOrderNewFragment;
import com.mivaro.proprietary.ui.centerorder.newfragment.BaseOrderFragment;
import com.mivaro.proprietary.ui.centerorder.newfragment.WaitPayOrderNewFragment;

import java.util.Map;

public class OrderNewFragmentAdapter implements FragmentNavigatorAdapter {
    private AllOrderNewFragment.ShareOrderInterface shareOrderInterface;
    AllOrderNewFragment orderFragment;
    /**
     * Overwritten by each BaseOrderFragment creation, so it holds only the most recent one.
     */
    BaseOrderFragment baseOrderFragment;
    WaitPayOrderNewFragment payFragment;
    /**
     * Whichever of position 0 or 3 was created last; null until one of them exists.
     */
    BaseOrderFragment currentSelectFragement;
    private int tabAcount = 4;

    /**
     * Counts onCreateFragment calls across all positions, starting from 1 on the first call.
     */
    private int initCnt;

    public OrderNewFragmentAdapter(AllOrderNewFragment.ShareOrderInterface shareOrderInterface) {
        this.shareOrderInterface = shareOrderInterface;
    }

    public  AllOrderNewFragment getAllOrderFragment(){

        return  orderFragment;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        // Incremented before use, so the third creation, whatever its position, passes initCnt 3.
        initCnt ++;
        Fragment fragment = null;
        Bundle bundle;
        switch (position) {
            case 0:

                orderFragment = new AllOrderNewFragment();
                bundle = new Bundle();
                // For positions 0 to 5, pageType is the position plus 1 and pageOrderStatus equals
                // the position, e.g. position 2 sends "3" and "2".
                bundle.putString("pageType","1");
                bundle.putString("pageOrderStatus","0");
                bundle.putInt("initCnt",initCnt);
                orderFragment.setArguments(bundle);
                orderFragment.setiShareInterface(shareOrderInterface);
                // Records this fragment as the sign target; position 3 does the same, and the
                // later creation wins.
                currentSelectFragement = orderFragment;
                fragment = orderFragment;
                break;
            case 1:
                    baseOrderFragment = new BaseOrderFragment();
                bundle = new Bundle();
                bundle.putString("pageType","2");
                bundle.putString("pageOrderStatus","1");
                bundle.putInt("initCnt",initCnt);
                baseOrderFragment.setArguments(bundle);
                fragment = baseOrderFragment;
                break;
            case 2:
                    payFragment = new WaitPayOrderNewFragment();
                bundle = new Bundle();
                bundle.putString("pageType","3");
                bundle.putString("pageOrderStatus","2");
                bundle.putInt("initCnt",initCnt);
                payFragment.setArguments(bundle);
                fragment = payFragment;
                break;
            case 3:
                    baseOrderFragment = new BaseOrderFragment();
                bundle = new Bundle();
                bundle.putString("pageType","4");
                bundle.putString("pageOrderStatus","3");
                bundle.putInt("initCnt",initCnt);
                baseOrderFragment.setArguments(bundle);
                currentSelectFragement = baseOrderFragment;
                fragment = baseOrderFragment;
                break;
            case 4:
                    baseOrderFragment = new BaseOrderFragment();
                bundle = new Bundle();
                bundle.putString("pageType","5");
                bundle.putString("pageOrderStatus","4");
                bundle.putInt("initCnt",initCnt);
                baseOrderFragment.setArguments(bundle);
                fragment = baseOrderFragment;
                break;

            case 5:
                    baseOrderFragment = new BaseOrderFragment();
                bundle = new Bundle();
                bundle.putString("pageType","6");
                bundle.putString("pageOrderStatus","5");
                bundle.putInt("initCnt",initCnt);
                baseOrderFragment.setArguments(bundle);
                fragment = baseOrderFragment;
                break;

            case 6:
                    baseOrderFragment = new BaseOrderFragment();
                bundle = new Bundle();
                // Position 6 breaks the pattern: pageType "-1", status "0", and subCustNo read
                // from shared preferences under company_user_code, or empty if absent.
                bundle.putString("pageType","-1");
                bundle.putString("pageOrderStatus","0");
                bundle.putInt("initCnt",initCnt);
                bundle.putString("subCustNo",ZSGlobleData.getInstance().getmSharePref().getString("company_user_code", ""));
                baseOrderFragment.setArguments(bundle);
                fragment = baseOrderFragment;
                break;

            // Other positions return null.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public String getTag(int position) {
        return String.valueOf(position);
    }

    public void setTabCount(int tabCnt) {

        // Replaces the default of 4, while onCreateFragment handles positions 0 to 6.
        tabAcount = tabCnt;
    }

    @Override
    public int getCount() {
        return tabAcount;
    }

    public  void  updateSign(Map<String, String> data){

            // Goes to currentSelectFragement, which is null unless position 0 or 3 has been
            // created.
            currentSelectFragement.updateSign(data);
    }


    public  void jumpSaveSign(Map<String,String> params){

            // Follows the same target rule as updateSign: the last-created fragment at position 0
            // or 3.
            currentSelectFragement.jumpSaveSign(params);
    }

}
