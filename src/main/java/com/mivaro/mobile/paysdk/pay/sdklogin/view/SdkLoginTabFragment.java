/*
 * Hosts the password-login and SMS-login child fragments under two tab headers and switches
 * between them. The cls array fixes the order: index 0 is the password fragment and index 1 the
 * SMS fragment, and each index, turned into a string, is also the fragment's tag. initView sets
 * the tab texts and builds both fragments, but only the password one is added at first. The SMS
 * fragment is added on the first switch, and later switches only hide and show. isPwdFragment
 * holds the selected tab and decides which child changeFragment shows.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.tab.SdkPwdLoginFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.tab.SdkSMSLoginFragment;

/**
 * 双模式支付登录
 */

public class SdkLoginTabFragment extends BaseFragment {
    private RelativeLayout tabPwdLayout;
    private RelativeLayout tabSmsLayout;
    private TextView smsTv;
    /**
     * True while the password tab is selected; setTabStatus updates it together with the tab
     * highlights.
     */
    private boolean isPwdFragment;
    private Fragment[] mFragment;
    /**
     * Order matters: changeFragment uses index 0 for the password fragment and index 1 for the SMS
     * fragment.
     */
    private Class<?>[] cls = {SdkPwdLoginFragment.class,SdkSMSLoginFragment.class };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.paysdk2_tab_login_fragment, container, false);
        initView(view);
        initListener();
        return view;
    }

    public  void initView(View view) {
        tabPwdLayout = (RelativeLayout) view.findViewById(R.id.pwdTab);
        tabSmsLayout = (RelativeLayout) view.findViewById(R.id.smsTab);

        ((TextView) tabPwdLayout.findViewById(R.id.tab_content)).setText(R.string.paysdk_login_pwd_tab_text);


        smsTv =  (TextView) tabSmsLayout.findViewById(R.id.tab_content);
        // Comes from the host activity's intent; "2" labels the SMS tab as voice login, and any
        // other value, including none, labels it as text-message login.
        String smsValidateType=getActivity().getIntent().getStringExtra("smsValidateType");
        if ("2".equals(smsValidateType)) {
            changTabTitle(false);
        } else {
            changTabTitle(true);
        }

        // Runs after the tab views are found, because setTabStatus at its end changes their
        // selected state.
        initTabFragment();

    }
    private void initTabFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The array is reused if present, but the loop below replaces both instances on every
        // call.
        if (mFragment == null) {
            mFragment = new Fragment[cls.length];
        }
        try {
            for (int i = 0, length = cls.length; i < length; i++) {
                // Reflection needs each fragment class to have a public no-argument constructor;
                // any failure jumps to the catch, so nothing is added.
                mFragment[i] = (Fragment) Class.forName(cls[i].getName()).newInstance();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Only the password fragment is added here, under tag "0"; the SMS fragment waits
            // until the first switch.
            transaction.add(R.id.login_child_layout, mFragment[0], String.valueOf(0));


            // commitAllowingStateLoss also commits after the host state is saved, so this
            // transaction can be lost if the state is later restored.
            transaction.commitAllowingStateLoss();

        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs even when the fragments failed to build, so the password tab is always shown as
        // selected.
        setTabStatus(true);

    }
    public void setTabStatus(boolean isPwdTab){
        isPwdFragment=isPwdTab;

        // Exactly one tab header is marked selected at any time.
        tabPwdLayout.setSelected(isPwdFragment);
        tabSmsLayout.setSelected(!isPwdFragment);

    }
    private void initListener() {
        tabPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabStatus(true);
                changeFragment();
            }
        });
        tabSmsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabStatus(false);
                changeFragment();
            }
        });
    }

    private void changeFragment() {
        FragmentManager fmanager = getChildFragmentManager();

        // 短信登录页首次切换时才添加
        if(fmanager.findFragmentByTag(String.valueOf(1))==null){
            FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
            fragmentTransaction.add(R.id.login_child_layout,mFragment[1], String.valueOf(1));

            fragmentTransaction.commitAllowingStateLoss();
        }
        // A second transaction does the hide and show after the add above has been committed.
        FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
        try {

            // isPwdFragment must already be set by setTabStatus, because it decides which child is
            // hidden and which is shown.
            if (isPwdFragment) {
                fragmentTransaction.hide(mFragment[1]);
                fragmentTransaction.show(mFragment[0]);
                fragmentTransaction.commitAllowingStateLoss();

            } else {

                fragmentTransaction.hide(mFragment[0]);
                fragmentTransaction.show(mFragment[1]);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }catch (Exception e){
        }
    }

    /**
     * true shows the text-message label on the second tab, false the voice label; only the label
     * changes, not the fragment.
     */
    public void changTabTitle(boolean open) {
        if (open) {
            smsTv.setText(R.string.paysdk_login_sms_tab_text);
        } else {
            smsTv.setText(R.string.paysdk_login_voice_tab_text);
        }
    }
    /**
     * Flips the selected tab and shows the matching child, for example from password to SMS login.
     */
    public void changeTab() {
        setTabStatus(!isPwdFragment);
        changeFragment();
    }


}
