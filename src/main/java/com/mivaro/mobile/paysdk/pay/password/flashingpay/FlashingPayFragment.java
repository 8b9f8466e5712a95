/*
 * Lets the user choose whether to turn on flashing pay. initData reads the host activity's Intent
 * extras tipMsg and jotPayAgreement, shows the tip or a built-in default, and keeps the agreement
 * text for later. onClick routes the four tappable views: skip leaves the SDK, don't-ask-again
 * saves a preference flag and then leaves, commit hands this fragment to
 * PasswordActionManager.jotPaySetting to open the feature on the server, and the protocol label
 * shows the agreement in a non-cancelable dialog. Each choice is also reported through
 * SnStatisticUtils with maps built on top of the page map.
 */
package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.password.manager.PasswordActionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * description :极速支付设置界面
 */
public class FlashingPayFragment extends BaseFragment implements View.OnClickListener {

    private TextView flashingPayLab;
    private TextView flashingProtocolPayLab;
    private TextView missLab;
    private TextView noAskLab;
    private Button btnCommit;
    /**
     * Agreement text for the protocol dialog; initData turns a missing or empty extra into "" so
     * the dialog is never given null content.
     */
    private String jotPayAgreement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_fragment_jotpay, null);
        interceptViewClickListener(rootView);
        // initView has to run before initData, because initData writes into flashingPayLab, which
        // initView looks up.
        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View rootView) {
        flashingPayLab = (TextView) rootView.findViewById(R.id.paysdk_jotpay_lab);
        flashingProtocolPayLab = (TextView) rootView.findViewById(R.id.paysdk_jotpay_tip_lab);
        missLab = (TextView) rootView.findViewById(R.id.paysdk_miss_lab);
        noAskLab = (TextView) rootView.findViewById(R.id.paysdk_noask_lab);
        btnCommit = (Button) rootView.findViewById(R.id.paysdk_jotpay_btn);
        flashingProtocolPayLab.setOnClickListener(this);
        missLab.setOnClickListener(this);
        noAskLab.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        String tipMsg = intent.getStringExtra("tipMsg");
        String jotPayProtocol = intent.getStringExtra("jotPayAgreement");
        if (TextUtils.isEmpty(jotPayProtocol)) {
            jotPayAgreement = "";
        } else {
            jotPayAgreement = jotPayProtocol;
        }
        if (!TextUtils.isEmpty(tipMsg)) {
            flashingPayLab.setText(tipMsg);
        } else {
            // Fallback used when no tipMsg extra arrives: a fixed Chinese text offering
            // password-free payment for single payments of at most 500 yuan.
            String flashingText = "开启小额免密,单笔≤500元免输支付密码";
            flashingPayLab.setText(flashingText);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk_miss_lab) {
            SnStatisticUtils.setClickEvent(noOpenClickStatisticsData());
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_noask_lab) {
            SnStatisticUtils.setCustomEventOnClick("clickno", ResUtil.getString(R.string.paysdk2_ebuy_statistics_nopwd_lead_cancel));
            SnStatisticUtils.setClickEvent(noGuidClickStatisticsData());
            // The flag is written before exitSDK so that it is stored even though the flow ends
            // here; it goes to preferences through the CashierApplication instance rather than
            // this fragment's context.
            SdkPreferenceUtil.putBoolean(CashierApplication.getInstance(), "flashingPaySwitch", true);
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_jotpay_btn) {
            SnStatisticUtils.setClickEvent(agreeAndOpenClickStatisticsData());
            SnStatisticUtils.setCustomEventOnClick("clickno", ResUtil.getString(R.string.paysdk2_ebuy_statistics_nopwd_lead_open));
            PasswordActionManager actionCallbackManager = new PasswordActionManager();
            // The manager shows a progress view and sends openJotPay=1. On success it toasts and
            // exits the SDK; on a server error it only toasts, so this screen stays open.
            actionCallbackManager.jotPaySetting(true, FlashingPayFragment.this);
        } else if (id == R.id.paysdk_jotpay_tip_lab) {
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_flashing_pay_tip_confirm_text);
            CustomDialog.setContent(args, jotPayAgreement);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                }
            });
            // Because the dialog is non-cancelable, only its confirm button closes the agreement.
            args.putBoolean("isCancelable", false);
            CustomDialog.show(getFragmentManager(), args);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onPause() {
        // Reported before super.onPause, while onResume reports after super.onResume.
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
        super.onPause();
    }

    /**
     * Returns a new map on every call, so the click builders below can add modid and eleid without
     * changing the page-view data.
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("pageid", "JR01010100310009001B");
        dataMap.put("pageName", ResUtil.getString(R.string.paysdk_static_pay_guidenopwd));
        return dataMap;
    }

    private Map<String, String> noGuidClickStatisticsData() {
        Map<String, String> dataMap = getFragmentShowStatisticsData();
        dataMap.put("modid", "div20200921133059786");
        dataMap.put("eleid", "pit20200921133235786");
        return dataMap;
    }

    private Map<String, String> agreeAndOpenClickStatisticsData() {
        Map<String, String> dataMap = getFragmentShowStatisticsData();
        dataMap.put("modid", "div20200921133059786");
        dataMap.put("eleid", "pit20200921133211646");
        return dataMap;
    }

    private Map<String, String> noOpenClickStatisticsData() {
        Map<String, String> dataMap = getFragmentShowStatisticsData();
        dataMap.put("modid", "div20200921133059786");
        dataMap.put("eleid", "pit20200921133227856");
        return dataMap;
    }
}
