/*
 * Shows a screen that offers to turn fingerprint payment on, or to turn it off when the arguments
 * say it is already on, and reports each tap to the statistics helper. onCreateView reads the
 * launch source, the opened flag and the token from the fragment arguments before initView,
 * because the layout branches on them. Opening calls IfaaSdkHelper.openFpPay directly when SNPay
 * reports isEpa, and otherwise only after a trust login. Closing first asks for confirmation in a
 * dialog and then calls closeFpPay with the stored token. Every statistics map starts from the
 * page map and adds module and element ids.
 */
package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.SNTrustLoginManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.PaySdkGuideManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 指纹引导页
 */

public class FingerPrintGuideFragment extends BaseFragment implements View.OnClickListener {
    private Bundle bundleParam;
    private Button btnCommit;
    private TextView cancleLab;
    private TextView noAskLab;
    /**
     * Where the guide was launched from. It stays the post-payment guide when the arguments have
     * no "from" key, which shows the cancel and don't-ask links and makes a successful opening
     * exit the SDK.
     */
    private PaySdkGuideManager.FingerSource comeFrom = PaySdkGuideManager.FingerSource.FROM_PAYSUCCESS_GUIDE;
    private LinearLayout protocolLayout;
    private ImageView protocolImage;
    private TextView protocolTxt;
    private TextView tipsTxt;
    /**
     * Starts false, so in the not-opened layout the commit button is disabled until the agreement
     * is ticked.
     */
    private boolean isProtocolCheck = false;
    /**
     * True switches the screen into close mode; it stays false when the arguments omit "isOpened".
     */
    private boolean isOpened;
    /**
     * Token handed to closeFpPay; it stays an empty string when the arguments omit "mToken".
     */
    private String mToken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_fragment_fingerprint_guide, null);
        interceptViewClickListener(view);
        // These fields must be filled before initView runs, since initView decides which controls
        // to wire from comeFrom and isOpened.
        bundleParam = getArguments();
        if (bundleParam.containsKey("from")) {
            comeFrom = (PaySdkGuideManager.FingerSource) bundleParam.get("from");
        }
        if(bundleParam.containsKey("isOpened")) {
            isOpened = bundleParam.getBoolean("isOpened");
        }
        if(bundleParam.containsKey("mToken")) {
            mToken = bundleParam.getString("mToken");
        }
        LogUtils.e("comeFrom:" + comeFrom + "============"
                + "isOpened:" + isOpened);
        initView(view);
        // Asks FpProxyUtils for the device id once the view is built; its return value is not kept
        // by this fragment.
        initIfaaId();
        return view;
    }

    private void initView(View view) {
        btnCommit = (Button) view.findViewById(R.id.paysdk_fingerprint_btn);
        tipsTxt = (TextView) view.findViewById(R.id.paysdk_fingerprint_lab);
        btnCommit.setOnClickListener(this);
        // The cancel and don't-ask links are found and wired only for the post-payment guide. In
        // other cases their fields stay null, and their ids never reach onClick from here.
        if (comeFrom == PaySdkGuideManager.FingerSource.FROM_PAYSUCCESS_GUIDE) {
            cancleLab = (TextView) view.findViewById(R.id.paysdk_cancle_lab);
            noAskLab = (TextView) view.findViewById(R.id.paysdk_noask_lab);
            cancleLab.setOnClickListener(this);
            noAskLab.setOnClickListener(this);
            cancleLab.setVisibility(View.VISIBLE);
            noAskLab.setVisibility(View.VISIBLE);
        }
        protocolLayout = (LinearLayout) view.findViewById(R.id.paysdk_fingerprint_protocol_layout);
        // In close mode the protocol row is hidden but keeps its space, the button is enabled at
        // once, and protocolImage is never looked up.
        if (isOpened) {
            protocolLayout.setVisibility(View.INVISIBLE);
            btnCommit.setEnabled(true);
            btnCommit.setText("关闭服务");
            tipsTxt.setText("指纹验证快速完成支付，更安全快捷");
        } else {
            protocolImage = (ImageView) view.findViewById(R.id.protocol_cb_checke);
            protocolImage.setOnClickListener(this);
            protocolTxt = (TextView) view.findViewById(R.id.protocol);
            protocolTxt.setOnClickListener(this);
            protocolLayout.setVisibility(View.VISIBLE);
            btnCommit.setText("确认开启");
            tipsTxt.setText("开启指纹支付，可通过验证指纹快速完成付款，安全便捷。");
            // Applies the initial unchecked state, so the button starts disabled.
            protocolStatusUpdat();
        }
    }

    /**
     * Syncs the checkbox drawable and the commit button's enabled state with isProtocolCheck. It
     * needs protocolImage, which is set only in the not-opened branch of initView, so it must not
     * run in close mode.
     */
    public void protocolStatusUpdat() {
        if (isProtocolCheck) {
            protocolImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paysdk_protocol_checked));
            btnCommit.setEnabled(true);
        } else {
            protocolImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paysdk_protocol_unchecked));
            btnCommit.setEnabled(false);
        }
    }

    private void initIfaaId() {
        FpProxyUtils.getInstance().getIfaaDeviceId();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Declining still exits the SDK with a SUCCESS result after logging both the custom and
        // the click event.
        if (i == R.id.paysdk_cancle_lab) {
            SnStatisticUtils.setCustomEventOnClick("clickno", ResUtil.getString(R.string.paysdk2_ebuy_statistics_finger_lead_cancel));
            SnStatisticUtils.setClickEvent(noOpenClickStatisticsData());
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);

        } else if (i == R.id.paysdk_fingerprint_btn) {
            // Both modes log the same open-click events before branching on isOpened.
            SnStatisticUtils.setCustomEventOnClick("clickno", ResUtil.getString(R.string.paysdk2_ebuy_statistics_finger_lead_open));
            SnStatisticUtils.setClickEvent(agreeAndOpenClickStatisticsData());
            if (isOpened) {
                Bundle args = new Bundle();
                args.putString("content", "确定要关闭指纹验证支付服务吗？");
                // The left button confirms and runs closeService before dismissing. The right
                // button only dismisses, leaving the service on.
                CustomDialog.setLeftBtnTxt(args, ResUtil.getString(R.string.paysdk_confrim));
                CustomDialog.setLeftBtnColor(args,R.color.paysdk_color_333333);
                CustomDialog.setRightBtnTxt(args,ResUtil.getString(R.string.paysdk_cancel));
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeService();
                        CustomDialog.dismissDialog();
                    }
                });
                CustomDialog.setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                    }
                });
                CustomDialog.show(getFragmentManager(),args);
            } else {
                openService();
            }

        } else if (i == R.id.paysdk_noask_lab) {
            SnStatisticUtils.setClickEvent(noGuideClickStatisticsData());
            // Stores true under "fingerPaySwitch" in SDK preferences before leaving with SUCCESS.
            SdkPreferenceUtil.putBoolean(CashierApplication.getInstance(), "fingerPaySwitch", true);
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);

        } else if (i == R.id.protocol_cb_checke) {
            SnStatisticUtils.setClickEvent(agreeMarkStatisticsData());
            // Each tap flips the flag and re-renders. For example, unchecked, then a tap gives
            // checked with the button enabled, and a second tap disables it again.
            isProtocolCheck = !isProtocolCheck;
            protocolStatusUpdat();
        } else if (i == R.id.protocol) {
            SnStatisticUtils.setClickEvent(agreementClickStatisticsData());
            String url = "https://cashier.example/eppClientApp/html/fingerprint/protocol.html";
            // The H5 page title is the link text with the angle markers removed; for example
            // "<<Terms>>" becomes "Terms".
            ActivityUtil.RouteToH5(getActivity(), url, protocolTxt.getText().toString().replace("<<", "").replace(">>", ""));
        }
    }

    //开启指纹支付
    private void openService() {
        // In the EPA variant openFpPay runs right away. Otherwise a trust login with the IFAASDK
        // cookie type runs first, and openFpPay is called inside its callback whatever result it
        // reports.
        if(SNPay.getInstance().isEpa()) {
            IfaaSdkHelper.openFpPay(getActivity(), new IfaaSdkHelper.SNPayOpenFpPayListener() {
                @Override
                public void callBack(String result, String errorMsg) {
                    SnStatisticUtils.setExposureEvent(fingerPayOpenExposureStatisticsData(result,errorMsg));
                    // Only the exact string "success" counts as opened; anything else shows a
                    // failure toast and leaves the screen up so the user can retry.
                    if (result.equals("success")) {
                        ToastUtil.showMessage("开启成功");
                        // From the post-payment guide a success ends the whole SDK. From any other
                        // source it finishes only the host activity, and only if the fragment is
                        // still attached, since getActivity returns null after detach.
                        if (comeFrom == PaySdkGuideManager.FingerSource.FROM_PAYSUCCESS_GUIDE) {
                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                        } else {
                            if(getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    } else {
                        ToastUtil.showMessage("开启失败");
                    }
                }
            });
        } else {
            SNTrustLoginManager.getInstance().executeTrustLogin(
                    getActivity(),
                    SNPayCookieType.IFAASDK,
                    new SNTrustLoginManager.TrustLoginListener() {
                        @Override
                        public void onTrustLoginCallBack(KernelConfig.SDKResult result, String msg) {
                            IfaaSdkHelper.openFpPay(getActivity(), new IfaaSdkHelper.SNPayOpenFpPayListener() {
                                @Override
                                public void callBack(String result, String errorMsg) {
                                    // The outcome is logged as an exposure event with the raw
                                    // result and error text before acting on it, matching the EPA
                                    // branch.
                                    SnStatisticUtils.setExposureEvent(fingerPayOpenExposureStatisticsData(result,errorMsg));
                                    if (result.equals("success")) {
                                        ToastUtil.showMessage("开启成功");
                                        if (comeFrom == PaySdkGuideManager.FingerSource.FROM_PAYSUCCESS_GUIDE) {
                                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                        } else if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    } else {
                                        ToastUtil.showMessage("开启失败");
                                    }
                                }
                            });
                        }
                    }
            );
        }
    }

    //关闭指纹支付服务
    private void closeService() {
        // On "success" the host activity is finished if still attached; on failure only a toast is
        // shown and the screen stays in close mode.
        IfaaSdkHelper.closeFpPay(mToken, new IfaaSdkHelper.SNPayOpenFpPayListener() {
            @Override
            public void callBack(String result, String errorMsg) {
                if (result.equals("success")) {
                    ToastUtil.showMessage("关闭成功");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.showMessage("关闭失败");
                }
            }
        });
    }

    /**
     * 统计策略
     */

    @Override
    public void onResume() {
        super.onResume();
        // Page view start and end are reported with the same page map, so both events share pageid
        // and pageName.
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onPause() {
        // Reported before super.onPause so the event is sent while the fragment is still in its
        // resumed state.
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
        super.onPause();
    }

    private Map<String, String> getFragmentShowStatisticsData() {
        // A new map on every call, so each caller can add keys without changing the maps built for
        // other events.
        Map<String, String> data = new HashMap<>();
        data.put("pageid", "JR010101003100090019");
        data.put("pageName", ResUtil.getString(R.string.paysdk_static_pay_guidefinger));
        return data;
    }

    private Map<String, String> fingerPayOpenExposureStatisticsData(String result,String errorMsg) {
        // Exposure data for the open attempt: it carries the SDK's result and error message, with
        // an empty element id.
        Map<String, String> data = getFragmentShowStatisticsData();
        data.put("modid", "div20200921115609001");
        data.put("eleid", "");
        data.put("result", result);
        data.put("errorMsg", errorMsg);
        return data;
    }

    private Map<String, String> agreementClickStatisticsData() {
        // Each click map below shares the same module id and differs only in its element id, which
        // tells the statistics side which control was tapped.
        Map<String, String> data = getFragmentShowStatisticsData();
        data.put("modid", "div20200921115609001");
        data.put("eleid", "pit20200921132403651");
        return data;
    }

    private Map<String, String> agreeAndOpenClickStatisticsData() {
        // Used for the commit button in both open and close mode.
        Map<String, String> data = getFragmentShowStatisticsData();
        data.put("modid", "div20200921115609001");
        data.put("eleid", "pit20200921132414255");
        return data;
    }

    private Map<String, String> noOpenClickStatisticsData() {
        // Used by the cancel link on the post-payment guide.
        Map<String, String> data = getFragmentShowStatisticsData();
        data.put("modid", "div20200921115609001");
        data.put("eleid", "pit20200921132424962");
        return data;
    }

    private Map<String, String> noGuideClickStatisticsData() {
        // Used by the don't-ask link, logged before the preference is written.
        Map<String, String> data = getFragmentShowStatisticsData();
        data.put("modid", "div20200921115609001");
        data.put("eleid", "pit20200921132435699");
        return data;
    }

    private Map<String, String> agreeMarkStatisticsData() {
        // Used for each tap on the agreement checkbox, whichever way it toggles.
        Map<String, String> data = getFragmentShowStatisticsData();
        data.put("modid", "div20200921115609001");
        data.put("eleid", "pit20200921132346704");
        return data;
    }
}
