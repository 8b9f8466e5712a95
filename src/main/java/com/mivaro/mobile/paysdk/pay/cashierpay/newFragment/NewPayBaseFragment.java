package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.SDKBackStackManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.FragmentBackHandler;

/**
 * Base of the pages of the pay sheet: they run in a PayBaseSheetActivity and stand in the SDK's
 * fragment stack while they live. A page keeps the back key by overriding interceptBackPressed.
 */
public class NewPayBaseFragment extends BaseFragment implements FragmentBackHandler {
    protected PayBaseSheetActivity baseSheetActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PayBaseSheetActivity) {
            baseSheetActivity = (PayBaseSheetActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKBackStackManager.getInstance().pushFragment(this);
    }

    @Override
    public void onDestroy() {
        SDKBackStackManager.getInstance().popFragment(this);
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return interceptBackPressed();
    }

    /**
     * 回退拦截：页面要自己处理返回键时返回 true
     */
    public boolean interceptBackPressed() {
        return false;
    }

    protected View getView(View parent, int id) {
        return parent.findViewById(id);
    }
}
