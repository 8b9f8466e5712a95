package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * 设置支付密码的入口页：去设置（进入 MobilePayPwdSetFragment，带着本页的参数）或跳过（放弃）
 */
public class MobilePayPwdEnteryFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_activity_guide_set_pwd, null);
        interceptViewClickListener(rootView);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(ResUtil.getString(R.string.paysdk_mobile_pwd_title_setting));
        ((TextView) rootView.findViewById(R.id.title)).setText(R.string.paysdk_mobile_pwd_inittext);
        rootView.findViewById(R.id.btn_back1).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_set).setOnClickListener(this);
        rootView.findViewById(R.id.tv_skip).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_set) {
            MobilePayPwdSetFragment fragment = new MobilePayPwdSetFragment();
            fragment.setArguments(getArguments() == null ? new Bundle() : getArguments());
            ((MobilePayPwdActivity) getActivity()).addFragment(fragment, MobilePayPwdSetFragment.class.getSimpleName(), true);
        } else if (v.getId() == R.id.tv_skip) {
            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
        }
    }
}
