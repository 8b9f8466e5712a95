/*
 * Shows the success screen after an SDK login payment and offers to bind the logged-in account. It
 * reads the paid amount in fen from its arguments, shows it converted by fenToYuan, and adds a tip
 * with the formatted login account from SDKUtils. The bind button shows a progress view and sends
 * a bind request through SdkLoginBindPresenter, whose callback then exits the SDK. The other
 * button exits at once. Every exit reports SNPay.SDKResult.SUCCESS, whether or not binding worked.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.sdklogin.presenter.SdkLoginBindPresenter;

/**
 * 支付成功页
 */
public class LoginPaySuccessFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "LoginPaySuccessFragment";

    private BaseActivity activity;
    private Bundle mBundle;

    private TextView mTvPaySuccess;
    private TextView mTvSuccessTip;
    private Button bindBtn;
    private Button unBindBtn;

    private SdkLoginBindPresenter presenter;
    //绑定回调，成功或失败都退出
    SdkLoginBindPresenter.SdkLoginBindPresenterCallback callback = new SdkLoginBindPresenter.SdkLoginBindPresenterCallback() {
        @Override
        public void onBindSuccess() {
            ToastUtil.showMessage(R.string.paysdk_login_bind_success_text );
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }

        @Override
        public void onBindError(String errorCode, String errorMsg) {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(errorMsg);
            }
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LoginPaySuccessActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (LoginPaySuccessActivity) getActivity();
        // The arguments are expected to hold "payMoney"; a missing key reads as 0.
        mBundle = getArguments();
        presenter = new SdkLoginBindPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.paysdk_login_paysuccess_layout, null);
        interceptViewClickListener(contextView);
        initView(contextView);
        return contextView;
    }

    private void initView(View view) {
        mTvPaySuccess = (TextView) view.findViewById(R.id.sdk_login_tv_pay_success);
        mTvSuccessTip = (TextView) view.findViewById(R.id.sdk_login_tv_pay_success_tip);
        bindBtn = (Button) view.findViewById(R.id.paysdk_login_bind);
        unBindBtn = (Button) view.findViewById(R.id.paysdk_login_unbind);

        // Example: payMoney 1250 is turned into the string "1250", converted by fenToYuan, and
        // wrapped in an orange font tag between "成功支付" and "元".
        mTvPaySuccess.setText(Html.fromHtml("成功支付<font color=\"#ff5a00\">"
                + StringUtil.fenToYuan(mBundle.getLong("payMoney") + "") + "</font>元"));

        //提示中显示格式化后的登录账号
        mTvSuccessTip.setText(ResUtil.getString(R.string.paysdk_login_pay_succss,
                EpaInputRuleUtil.getFormatLogonId(SDKUtils.loginAccount)));

        bindBtn.setOnClickListener(this);
        unBindBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        setHeadTitle("付款成功");
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id, since both buttons share this fragment as their
        // listener.
        int i = view.getId();
        if(i == R.id.paysdk_login_bind){
            //业务处理
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            // The reply arrives through callback, which exits the SDK in both outcomes.
            presenter.sendLoginBindReq(callback);
        }else if(i == R.id.paysdk_login_unbind){
            //退出
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }
    }

}
