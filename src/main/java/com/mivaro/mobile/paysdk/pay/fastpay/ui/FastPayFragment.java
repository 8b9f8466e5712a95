/*
 * Fast-pay welcome screen. It reads helpUrl, protocalUrl, pwdType and resultPath from the host
 * intent and links two labels to web pages. When resultPath is present, the open button closes the
 * activity and reports ABORT to SNFastPayManager with preSingleClickPay "0", and the cancel label
 * acts only for "singleClickPay" or "showCashier". With no resultPath, open pushes the password
 * fragment chosen by pwdType, and cancel closes with ABORT and no bundle. Page statistics are
 * recorded on resume and pause.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;

/**
 * 免密免短信支付欢迎页
 */
public class FastPayFragment extends BaseFragment {
    private TextView helpLab, protocalLab;
    private TextView cancelLab;
    private Button btnOpen;

    private String helpUrl, protocalUrl;
    private String pwdType;
    /**
     * Null unless the launcher passed it; its value decides how the open and cancel actions end
     * the flow.
     */
    private String resultPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_fastpayguide, null);
        interceptViewClickListener(view);
        btnOpen = (Button) view.findViewById(R.id.paysdk_fastpay_btn);
        cancelLab = (TextView) view.findViewById(R.id.paysdk_fastpay_cancel_lab);
        helpLab = (TextView) view.findViewById(R.id.paysdk_fastpay_help_lab);
        protocalLab = (TextView) view.findViewById(R.id.paysdk_fastpay_protocal_lab);
        initData();
        return view;
    }

    private void initData() {

        Activity activity = getActivity();
        // Without an attached activity the fields stay null, but the listeners are still set
        // below.
        if (activity != null) {
            Intent intent = activity.getIntent();
            helpUrl = intent.getStringExtra("helpUrl");
            protocalUrl = intent.getStringExtra("protocalUrl");
            pwdType = intent.getStringExtra("pwdType");
            resultPath = intent.getStringExtra("resultPath");
            if (resultPath != null) {
                // For "showCashier" the preference flag is stored as soon as the view is created,
                // before the user picks either button.
                if ("showCashier".equals(resultPath)) {
                    // 埋标签回显收银台的标志位
                    SdkPreferenceUtil.putBoolean(CashierApplication.getInstance(),
                            "preFastPaySwitch", true);
                }
            }
        }

        btnOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onOpen();
                SnStatisticUtils.setCommonCustomEventOnClick("clickno",
                        ResUtil.getString(R.string.paysdk2_statistics_open_fastpay));
            }
        });
        protocalLab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // protocalUrl is passed as read, even if null, while the help link below is opened
                // only when helpUrl is non-null.
                ActivityUtil.RouteToH5(getActivity(), protocalUrl);
            }
        });
        helpLab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (helpUrl != null) {
                    ActivityUtil.RouteToH5(getActivity(), helpUrl);
                }
            }
        });
        cancelLab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // "singleClickPay" exits the whole SDK with ABORT; "showCashier" finishes, hides
                // the tip and reports ABORT with preSingleClickPay "1". Any other non-null value
                // does nothing, and null finishes and reports ABORT with no bundle.
                if (resultPath != null) {
                    if ("singleClickPay".equals(resultPath)) {
                        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                    } else if ("showCashier".equals(resultPath)) {
                        getActivity().finish();
                        PayKernelApplication.setHideFastPayTip(true);
                        Bundle bundle = new Bundle();
                        bundle.putString("preSingleClickPay", "1");
                        SNFastPayManager.getInstance().finish(
                                KernelConfig.SDKResult.ABORT, bundle);
                    }
                } else {
                    getActivity().finish();
                    PayKernelApplication.setHideFastPayTip(true);
                    SNFastPayManager.getInstance().finish(
                            KernelConfig.SDKResult.ABORT, null);
                }
            }
        });
    }

    private void onOpen() {
        // Any non-null resultPath, whatever its value, ends the flow here with preSingleClickPay
        // "0" instead of opening a password step.
        if (resultPath != null) {
            getActivity().finish();
            PayKernelApplication.setHideFastPayTip(true);
            Bundle bundle = new Bundle();
            bundle.putString("preSingleClickPay", "0");
            SNFastPayManager.getInstance().finish(
                    KernelConfig.SDKResult.ABORT, bundle);
        } else {
            if (!TextUtils.isEmpty(pwdType)) {
                // pwdType "1" picks the simple fragment and "2" the dense one; any other value
                // leaves fragment null, so nothing is pushed, and an empty pwdType skips this
                // block.
                FastPayHandlerFragment fragment = null;
                if (pwdType.equals("1")) {
                    fragment = new FastPaySimpleFragment();
                } else if (pwdType.equals("2")) {
                    fragment = new FastPayDenseFragment();
                }
                if (fragment != null) {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // The fragment is added on top of this guide rather than replacing it, and put
                    // on the back stack so a pop returns to the guide; FastPayActivity's
                    // password-recovery swap pops this entry.
                    transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call under the same page-name string.
        StatisticUtil.onResume(this, ResUtil.getString(R.string.sdk_static_pay_fastpay_guide));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.onPause(this, ResUtil.getString(R.string.sdk_static_pay_fastpay_guide), "FastPayFragment");
    }

}
