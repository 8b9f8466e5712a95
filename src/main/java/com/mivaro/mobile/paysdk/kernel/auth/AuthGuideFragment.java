package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;

/**
 * 实名认证引导：说明为何需要认证，去完善资料（有服务端给的地址时打开它，否则打开反洗钱资料页）
 */
public class AuthGuideFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fragment_auth_guide, container, false);
        TextView tipView = (TextView) rootView.findViewById(R.id.paysdk_auth_guide_tip);
        Button button = (Button) rootView.findViewById(R.id.paysdk_auth_guide_button);
        String tipMsg = getActivity().getIntent().getStringExtra("tipMsg");
        if (!TextUtils.isEmpty(tipMsg)) {
            tipView.setText(tipMsg);
        }
        final String url = getActivity().getIntent().getStringExtra("url");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    // 结果 3：由页面打开反洗钱资料页并结束认证流程
                    getActivity().setResult(3);
                    getActivity().finish();
                } else {
                    ActivityUtil.RouteToH5(getActivity(), url, getString(R.string.paysdk_app_title_sdk));
                }
            }
        });
        return rootView;
    }
}
