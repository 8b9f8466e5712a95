/*
 * Offers the user a chance to set a payment password before the SDK closes. onCreate records an
 * exposure statistic, then wires three controls: back, set and skip. Each control records its own
 * click statistic, ends the SDK with a success result and finishes the activity. The set control
 * does so only after the password helper calls back.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 引导用户设置支付密码界面
 */
public class GuideSetPayPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk2_activity_guide_set_pwd);
        // The three maps are final because the click listeners below capture them. Each holds the
        // page, module and element keys passed to the statistics calls.
        final Map<String, String> clickMap1 = new HashMap<String, String>();
        clickMap1.put("pageid", "JR010101003100090012");
        clickMap1.put("modid", "div20200623141927906");
        clickMap1.put("eleid", "pit20200623142541293");
        final Map<String, String> clickMap2 = new HashMap<String, String>();
        clickMap2.put("pageid", "JR010101003100090012");
        clickMap2.put("modid", "div20200623141927906");
        clickMap2.put("eleid", "pit20200623142511424");
        final Map<String, String> clickMap3 = new HashMap<String, String>();
        clickMap3.put("pageid", "JR010101003100090012");
        clickMap3.put("modid", "div20200623141927906");
        clickMap3.put("eleid", "pit20200623142511424");
        // The exposure event is sent once per onCreate, so recreating the activity sends it again.
        SnStatisticUtils.setExposureEvent(clickMap2);
        ((TextView)findViewById(R.id.title)).setText("设置支付密码");
        ((ImageView)findViewById(R.id.btn_back1)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.btn_back1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SnStatisticUtils.setClickEvent(clickMap1);
                // exitSDK runs before finish() on each path, so the success result is reported
                // before the activity goes away.
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                GuideSetPayPwdActivity.this.finish();
            }
        });
        ((Button)findViewById(R.id.btn_set)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value in result is not inspected. Whether or not a password was set, the
                // callback reports SUCCESS and closes this screen.
                PayPwdSdkHelper.setPayPwd(GuideSetPayPwdActivity.this, new PayPwdSdkHelper.SNPayPwdListener() {
                    @Override
                    public void callBack(KernelConfig.SDKResult result) {
                        SnStatisticUtils.setClickEvent(clickMap2);
                        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                        GuideSetPayPwdActivity.this.finish();
                    }
                });
            }
        });
        ((TextView)findViewById(R.id.tv_skip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SnStatisticUtils.setClickEvent(clickMap3);
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                GuideSetPayPwdActivity.this.finish();
            }
        });
    }
}
