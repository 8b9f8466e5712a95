package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * 带标题栏的收银台页面：RootActivity 进入时压入 SDK 页面栈，退出时弹出
 */
public class BaseActivity extends RootActivity {
    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * Puts the fragment over the page's current one (that one stays under it).
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.paysdk_fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The page shows without the head bar.
     */
    public void dismissHeadTitle() {
        mHeadLayout.setVisibility(View.GONE);
    }

    /**
     * The head bar of the pay pages has no right button to show.
     */
    public void hideHeadRightBtn() {
    }
}
