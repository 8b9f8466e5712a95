package com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistLeadInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * 单点闭环免密支付的开通引导页：展示引导文案和协议，点开通后按验证方式进指纹页或密码页
 * （simplePass "2" 密集密码，其余简单密码）
 */
public class PayAssistScpMainFragment extends BaseFragment {
    private AssistLeadInfoBean leadInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayAssistResponseInfoBean assistBean = getArguments().getParcelable("assistBean");
        if (assistBean != null) {
            leadInfo = assistBean.getSingleClickPayLeadInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_opensc_main_fragment, container, false);
        interceptViewClickListener(rootView);
        TextView guideView = (TextView) rootView.findViewById(R.id.paysdk_opensc_guide_msg);
        TextView protocolView = (TextView) rootView.findViewById(R.id.paysdk_opensc_protocol);
        Button openButton = (Button) rootView.findViewById(R.id.paysdk_opensc_open_btn);
        if (leadInfo != null) {
            guideView.setText(leadInfo.getScpGuideMsg());
            protocolView.setText(leadInfo.getScpProtocolName());
        }
        openButton.setText(R.string.paysdk_assist_opensc_tip);
        // 没有开通引导（应答缺字段）时无法选验证方式，按钮不可点
        openButton.setEnabled(leadInfo != null && leadInfo.getSecurity() != null);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FunctionUtils.isNetConnect()) {
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                showVerifyFragment(leadInfo.getSecurity());
            }
        });
        return rootView;
    }

    private void showVerifyFragment(AssistSecurityInfoBean security) {
        BaseFragment fragment;
        if (security.isFingerprint()) {
            fragment = new PayAssistScpFingerFragment();
        } else if ("2".equals(security.getSimplePass())) {
            fragment = new PayAssistScpDenseFragment();
        } else {
            fragment = new PayAssistScpSimpleFragment();
        }
        fragment.setArguments(getArguments());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
