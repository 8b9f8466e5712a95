package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

/**
 * 支付成功页（数字密码引导时）：显示支付金额（totalFee，分），完成或返回都带成功结果退出 SDK
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_pay_success_title);
        dismissHeadLeftBtn();
        View view = getLayoutInflater().inflate(R.layout.paysdk_activity_pay_success, null);
        ((ViewGroup) findViewById(R.id.paysdk_fragment_container)).addView(view);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) view.findViewById(R.id.paysdk_pay_success_amount)).setText(
                ResUtil.getString(R.string.paysdk_pay_success_amount, StringUtil.fenToYuan(extras.getString("totalFee"))));
        view.findViewById(R.id.paysdk_pay_success_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            }
        });
    }

    @Override
    public void onBackPressed() {
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }
}
