/*
 * Hosts one fragment container from the sheet_pay_activity_base layout and gives helpers that add
 * or replace fragments in it, with or without slide animations. mFragmentManager is assigned in
 * onCreate, so the helpers work only after that. Each helper commits with commitAllowingStateLoss,
 * so it does not throw after state has been saved, but such a change can be lost when the activity
 * is restored. Back-stack entries are added without a name.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;

/**
 * Desc: 付款基准组件 Activity
 */

public class PayBaseSheetActivity extends RootActivity {

    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_pay_activity_base);
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * 添加Fragment,附加动画
     */
    public void addFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The four animations are applied in order to enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(R.anim.sheet_pay_horizontal_right_in, R.anim.sheet_pay_horizontal_left_out, R.anim.sheet_pay_horizontal_left_in, R.anim.sheet_pay_horizontal_right_out);
        // add keeps any fragment already in the container underneath, while the replace helpers
        // remove it.
        transaction.add(R.id.sheet_pay_base_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 添加Fragment
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.sheet_pay_base_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * fragment动画及跳转
     */
    public void replaceFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack, int inAminid) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // Only the enter animation is given; 0 means no animation for exit, pop-enter and
        // pop-exit.
        transaction.setCustomAnimations(inAminid, 0, 0, 0);
        transaction.replace(R.id.sheet_pay_base_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * fragment .进行替换操作
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.sheet_pay_base_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * fragment back 动画
     */
    public void replaceFragmentBackAnim(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Only the pop-exit animation is set, so this fragment slides out only when its back-stack
        // entry is popped.
        transaction.setCustomAnimations(0, 0, 0, R.anim.sheet_pay_horizontal_right_out);
        transaction.replace(R.id.sheet_pay_base_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void setContainerPadding(int left, int top, int right, int bottom) {
        ((FrameLayout) findViewById(R.id.sheet_pay_base_container)).setPadding(left, top, right, bottom);
    }


    /**
     * The cast is unchecked; a wrong T fails with ClassCastException where the caller assigns the
     * result.
     */
    protected final <T extends View> T getView(int id) {
        return (T) findViewById(id);

    }
}
