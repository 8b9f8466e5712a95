/*
 * Shows the guide screen that offers to open one-click payment, open it and pay, or upgrade it.
 * The screen is built from fragment arguments: lead info, security info, the isOnlyOpen and isPre
 * flags and leadType. A leadType of "UPDATE_SCP" picks the upgrade texts, request and exit;
 * otherwise isOnlyOpen chooses between password-manager opening and open-and-pay, which tries
 * fingerprint first and falls back to a password fragment. Network results reach the two inner
 * observers, which route to a success fragment, a failure dialog, an SMS-check activity, face
 * verification or the error handler. The click events build on a shared page map.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.fingerprint.PaySdkFingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPrivilegeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickUpdateResponse;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SingleClickErrDialogUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.fastpay.CashierFastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.net.NewFastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPaySuccessFragment;
import com.mivaro.mobile.paysdk.pay.password.manager.PasswordActionManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @Description: 一键付新规则
 * @classname FastPayNewFragment
 */
public class FastPayNewFragment extends BaseFragment {
    /**
     * Used as the page label passed to StatisticUtil.onPause when the fingerprint dialog succeeds.
     */
    public static final String TAG = "FastPayNewFragment";
    /**
     * Supplies button tips, protocol name and URL, the background picture, privilege rows and the
     * serial number sent with the open-and-pay request.
     */
    private SingleClickPayNewLeadInfo singleClickPayNewLeadInfo;
    /**
     * Holds the password info that open-and-pay passes to the fingerprint check and the password
     * fallback.
     */
    private SingleClickPaySecurity singleClickPaySecurity;
    private ImageView fastpayIcon;
    private Button btnOpen;
    ImageLoader mImageLoader;
    private TextView protocalLab;
    private LinearLayout fastpayRecommendMarkLayout, protocalLabLayout;
    private RelativeLayout fastpayUpdateLayout;
    private TextView fastpayRecommendTV,cancelLab;
    /**
     * Taken from the SNPay singleton once in onCreate and sent with the upgrade, skip-upgrade and
     * decline requests.
     */
    String payOrderId;
    /**
     * Only the exact value "UPDATE_SCP" selects the upgrade path; a missing argument defaults to
     * "", which takes the open path.
     */
    String leadType;
    /**
     * Created once in onCreate and reused for every upgrade request sent from onCommit.
     */
    private SingleClickUpdateObserver singleClickUpdateObserver;
    //isOnlyOpen：true为只开通，false为开通并支付；isPre：是否预授权
    boolean isOnlyOpen,isPre;

    /**
     * Reads all arguments before onCreateView runs, because initData and the click handlers read
     * these fields; the arguments bundle is dereferenced directly, so the fragment must be created
     * with one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        singleClickPayNewLeadInfo = data.getParcelable("singleClickPayLeadInfo");
        singleClickPaySecurity = data.getParcelable("singleClickPaySecurity");
        isOnlyOpen = data.getBoolean("isOnlyOpen",false);
        isPre = data.getBoolean("isPre",false);
        leadType = data.getString("leadType","");
        payOrderId = SNPay.getInstance().getPayOrderId();
        singleClickUpdateObserver = new SingleClickUpdateObserver();
    }

    /**
     * The order matters: mImageLoader must exist and initView must bind the views before initData,
     * which sets texts, wires listeners and starts image loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.paysdk_fragment_fastpayguide_new, null);
        interceptViewClickListener(content);
        mImageLoader = new ImageWorker();
        initView(content);
        initData();
        return content;
    }

    /**
     * Binds every view field; all later view access assumes these lookups found views in
     * paysdk_fragment_fastpayguide_new.
     */
    private void initView(View content) {
        fastpayIcon = (ImageView) content.findViewById(R.id.paysdk_fastpay_icon);
        fastpayUpdateLayout = (RelativeLayout) content.findViewById(R.id.paysdk_fastpay_recommend);
        fastpayRecommendTV = (TextView) content.findViewById(R.id.paysdk_fastpay_recommend_title);
        fastpayRecommendMarkLayout = (LinearLayout) content.findViewById(R.id.paysdk_fastpay_recommend_layout);
        protocalLabLayout = (LinearLayout) content.findViewById(R.id.paysdk_fastpay_protocal_layout);
        protocalLab = (TextView) content.findViewById(R.id.paysdk_fastpay_protocal);
        btnOpen = (Button) content.findViewById(R.id.paysdk_fastpay_btn);
        cancelLab = (TextView) content.findViewById(R.id.paysdk_fastpay_cancel_lab);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Upgrade mode shows the recommendation block with the server tip, or a fixed fallback
        // when the tip is empty; open mode hides that block and picks the button and cancel texts
        // from isOnlyOpen.
        if ("UPDATE_SCP".equals(leadType)){
            btnOpen.setText(R.string.paysdk_app_fastpay_new_update_text);
            fastpayUpdateLayout.setVisibility(View.VISIBLE);
            String tips = singleClickPayNewLeadInfo.getScpUpdateTips();
            if (TextUtils.isEmpty(tips)){
                fastpayRecommendTV.setText("升级一键付可享");
            }else {
                fastpayRecommendTV.setText(tips);
            }
            cancelLab.setText(R.string.paysdk_app_fastpay_cancel_update_text);
        }else {
            fastpayUpdateLayout.setVisibility(View.GONE);
            if (isOnlyOpen){
                btnOpen.setText(R.string.paysdk_app_fastpay_new_open_text);
                cancelLab.setText(R.string.paysdk_app_fastpay_new_cancel_text);
            }else {
                btnOpen.setText(R.string.paysdk_app_fastpay_new_openpay_text);
                cancelLab.setText(R.string.paysdk_app_fastpay_cancel_text);
            }
        }
        // The protocol row gets a click listener only when both name and URL are non-empty;
        // otherwise it keeps its layout defaults and does nothing when tapped.
        if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpProtocolName())
                && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpProtocolUrl())){
            // Substitutes the protocol name into the paysdk_first_protal format string.
            String protocalTips = String.format(ResUtil.getString(R.string.paysdk_first_protal),singleClickPayNewLeadInfo.getScpProtocolName());
            protocalLab.setText(protocalTips);
            protocalLabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SnStatisticUtils.setClickEvent(agreementClickStatisticsData());
                    ActivityUtil.RouteToH5(FastPayNewFragment.this.getActivity(),singleClickPayNewLeadInfo.getScpProtocolUrl());
                }
            });
        }
        // Logs the agree-and-open event before onCommit, so the event is recorded even if the
        // commit goes no further.
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnStatisticUtils.setClickEvent(agreeAndOpenClickStatisticsData());
                onCommit();
            }
        });
        // Logs the decline event and then calls executeCancelBtn, which logs its own close event,
        // so one tap here records two events.
        cancelLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnStatisticUtils.setClickEvent(noOpenClickStatisticsData());
                executeCancelBtn();
            }
        });
        showBackIcon();
        addMarkView();
    }

    /**
     * In upgrade mode it sends request 1042 with no listener and exits the SDK with SUCCESS at
     * once, without waiting for a reply. In open mode it always sends the decline request first
     * and then exits according to the flags.
     */
    public void executeCancelBtn(){
        SnStatisticUtils.setClickEvent(closeClickStatisticsData());
        if ("UPDATE_SCP".equals(leadType)){
            NewFastPayNetHelper netHelper = new NewFastPayNetHelper();
            Bundle params = new Bundle();
            params.putString("payOrderId",payOrderId);
            netHelper.sendNetRequest(params, 1042, null, null);
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }else {
            noOpen();
            // Only-open exits the SDK with SUCCESS; open-and-pay finishes the host activity, sets
            // the hide-tip flag and reports ABORT to SNFastPayManager.
            if (isOnlyOpen){
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            }else {
                // The two branches differ only in the bundle passed to finish: an empty Bundle
                // when isPre is set, null otherwise.
                if (isPre){
                    getActivity().finish();
                    PayKernelApplication.setHideFastPayTip(true);
                    Bundle params = new Bundle();
                    SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, params);
                }else {
                    getActivity().finish();
                    PayKernelApplication.setHideFastPayTip(true);
                    SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, null);
                }
            }
        }
    }

    /**
     * Fire-and-forget request 1043: the null listener and response class mean no result is handled
     * here.
     */
    private void noOpen() {
        NewFastPayNetHelper netHelper = new NewFastPayNetHelper();
        Bundle params = new Bundle();
        params.putString("payOrderId",payOrderId);
        netHelper.sendNetRequest(params, 1043, null, null);
    }

    /**
     * 顶部图片加载
     */
    private void showBackIcon() {
        // Exceptions thrown synchronously by get, such as for a bad URL, are caught and logged, so
        // a broken background URL never stops initData.
        try {
            mImageLoader.get(singleClickPayNewLeadInfo.getScpBgPictureUrl(), new ImageLoader.ImageListener() {

                // Load errors are ignored, so the icon keeps its layout size and default content.
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate)
                {
                    // Scales the bitmap to the full screen width and to 95% of the proportional
                    // height. Example: a screen 1080 wide and a 540x300 bitmap give a scale of
                    // 2.0, width 1080 and height 300*2*0.95 = 570; the int casts truncate
                    // fractions.
                    if (container != null && container.getBitmap() != null) {
                        Bitmap bitmap = container.getBitmap();
                        float newW = DeviceInfoUtil.getScreenWidth();
                        float scale = (newW / bitmap.getWidth());
                        float newHeight = bitmap.getHeight() * scale * 0.95f;
                        ViewGroup.LayoutParams params = fastpayIcon.getLayoutParams();
                        params.width= (int) newW;
                        params.height= (int) newHeight;
                        fastpayIcon.setLayoutParams(params);
                        fastpayIcon.setImageBitmap(bitmap);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e("logoUrl is illegal " + e.getMessage());
        }
    }

    /**
     * 添加特权标签
     */
    private void addMarkView() {
        // Adds nothing when the lead info or its privilege list is null or empty. Otherwise it
        // inflates one row per privilege into fastpayRecommendMarkLayout, in list order.
        if (singleClickPayNewLeadInfo != null && singleClickPayNewLeadInfo.getScpPrivilegeList() != null
                && singleClickPayNewLeadInfo.getScpPrivilegeList().size() != 0) {
            LayoutInflater inflate = this.getActivity().getLayoutInflater();
            // Counts rows added so far, so only the first row is left without a left margin.
            int i = 0;
            for (SingleClickPayPrivilegeInfo item : singleClickPayNewLeadInfo.getScpPrivilegeList()) {
                View layout = inflate.inflate(
                        R.layout.paysdk_fragment_fastpayguide_item, null);

                // Each row is added with weight 1.0, so every row gets an equal share of the
                // parent's spare space.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                if (i > 0) {
                    //设置左边距
                    layoutParams.setMargins(ResUtil.dip2px(getActivity(),19.0F),0,0,0);
                }
                ImageView iconView = (ImageView) layout.findViewById(R.id.paysdk_fastpay_mark_icon);
                TextView nameView = (TextView) layout.findViewById(R.id.paysdk_fastpay_mark_name);
                TextView desView = (TextView) layout.findViewById(R.id.paysdk_fastpay_mark_tips);
                ImageLoader.ImageListener imageListener = ImageNetListener.getImageListener(iconView, R.drawable.paysdk_fastpay_default_logo);
                // A bad logo URL only skips that icon; the row's name and description are still
                // set and the row is still added.
                try {
                    mImageLoader.get(item.getScpPrivilegeLogoUrl(), imageListener);
                } catch (Exception e) {
                    LogUtils.e("logoUrl is illegal "+e.getMessage());
                }
                nameView.setText(item.getScpPrivilegeName());
                desView.setText(item.getScpPrivilegeDesc());
                fastpayRecommendMarkLayout.addView(layout,layoutParams);
                i++;
            }
        }
    }

    /**
     * 提交一键付设置或者更新一键付
     */
    private void onCommit() {
        // Upgrade mode sends request 1038 and waits for SingleClickUpdateObserver. Only-open
        // delegates to PasswordActionManager. Open-and-pay tries the fingerprint route and, on any
        // failure, opens the password fragment.
        if ("UPDATE_SCP".equals(leadType)){
            // The progress view shown here is dismissed by SingleClickUpdateObserver once the
            // reply arrives.
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            NewFastPayNetHelper netHelper = new NewFastPayNetHelper();
            Bundle params = new Bundle();
            params.putString("payOrderId",payOrderId);
            netHelper.sendNetRequest(params, 1038, singleClickUpdateObserver, SingleClickUpdateResponse.class);
        } else if(isOnlyOpen){
            PasswordActionManager passwordActionManager = new PasswordActionManager();
            passwordActionManager.openFastPay(this);
        } else {
            SingleClickPayPwdInfo singleClickPayPwdInfo = singleClickPaySecurity.getOcpayPwd();
            fingerOpenFastPay(singleClickPayPwdInfo, new OnFastPayFingerCheckListener() {
                @Override
                public void onSuccess(String ifaaMsg) {
                    // Sends request 1026 with the fingerprint message and the lead serial number;
                    // NewPaymentObserver dismisses this progress view and routes the result.
                    ProgressView.getInstance().showProgressView(FastPayNewFragment.this.getActivity(), ResUtil.getString(R.string.paysdk_loading));
                    Bundle params = new Bundle();
                    params.putString("ifaaMessage", ifaaMsg);
                    params.putString("singleClickPaySerialNo", singleClickPayNewLeadInfo.getSingleClickPaySerialNo());
                    FastPayNetHelper netHelper = new FastPayNetHelper();
                    netHelper.sendNetRequest(params, 1026, new NewPaymentObserver(), FastPaymentResponse.class);
                }

                @Override
                public void onFailer(){
                    // Every fingerprint outcome other than a non-empty message lands here, using
                    // the same password info.
                    toPwdOpen(singleClickPayPwdInfo);
                }
            });
        }
    }

    /**
     * 通过密码验证开通
     */
    public void toPwdOpen(SingleClickPayPwdInfo pwdBean){
        // Nothing happens when pwdBean is null. simplePass "1" pushes the simple-password fragment
        // and "2" the dense one; any other value pushes no fragment.
        if (pwdBean!=null) {
            BaseFragment baseFragment = null;
            String isSimpleStr = pwdBean.getSimplePass();
            if (isSimpleStr.equals("1")) {//简单密码
                baseFragment = new FastPayNewSimpleFragment();
            } else if (isSimpleStr.equals("2")) {//密集型密码
                baseFragment = new FastPayNewDenseFragment();
            }

            if (baseFragment != null) {
                // The password fragment gets this fragment's own arguments bundle, so it sees the
                // same lead info, flags and leadType.
                baseFragment.setArguments(getArguments());
                FragmentManager fragmentManager = this.getFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Adds the fragment over this one on the back stack, so Back returns here;
                // commitAllowingStateLoss lets the commit go through even after the host state has
                // been saved.
                ft.add(R.id.layout_fullscreen_fragment, baseFragment, null);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 单击开通
     */
    public class NewPaymentObserver implements NetDataListener<CashierBean> {

        /**
         * Handles the reply to the fingerprint open-and-pay request. It returns early if the
         * fragment is gone, before touching the progress view or the fragment manager.
         */
        @Override
        public void onUpdate(CashierBean cashierBean) {
            if (ActivityUtil.isFragmentDestory(getActivity(), FastPayNewFragment.this)) {
                return;
            }
            ProgressView.getInstance().dismissProgress();
            // A transport-level error shows the generic server-error message with an empty error
            // code.
            if (cashierBean.getError() != null) {
                handlerError("",ResUtil.getString(R.string.paysdk2_server_wrong));//服务器异常，请稍后重试。
                return;
            }
            FastPaymentResponse fastPaymentResponse = (FastPaymentResponse) cashierBean.getResponseData();
            // On "0000", face verification takes priority over the result scene. Scene 1 pushes
            // the success fragment, 3 shows the failure dialog and 4 opens SMS check.
            if ("0000".equals(cashierBean.getResponseCode())) {
                //支付结果场景：1-成功页；3-支付失败弹框；4-短信验证页
                String payResultScene = fastPaymentResponse.getPayResultScene();
                SingleClickPayResult singleClickPayResult = fastPaymentResponse.getSingleClickPayResult();
                if (singleClickPayResult != null && singleClickPayResult.getValidateFaceElement()!=null){
                    singleClickPayFaceAuth(singleClickPayResult);
                    return;
                }
                // An empty or unrecognised scene does nothing more; the progress view is already
                // dismissed.
                if (!TextUtils.isEmpty(payResultScene)) {
                    if ("1".equals(payResultScene)) {
                        FastPaySuccessFragment fastPaySuccessFragment = new FastPaySuccessFragment();
                        Bundle bundle = new Bundle();
                        // The success URL is added only when the pay info exists; the result
                        // parcel is added even if it is null.
                        if (fastPaymentResponse.getSingleClickPayInfo()!=null) bundle.putString("url", fastPaymentResponse.getSingleClickPayInfo().getSinglePaySuccessUrl());
                        SingleClickPayResult data = fastPaymentResponse.getSingleClickPayResult();
                        bundle.putParcelable("singleClickPayResult", data);
                        fastPaySuccessFragment.setArguments(bundle);
                        FragmentManager fragmentManager = FastPayNewFragment.this.getFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.add(R.id.layout_fullscreen_fragment, fastPaySuccessFragment,null);
                        ft.addToBackStack(null);
                        ft.commitAllowingStateLoss();
                    } else if ("3".equals(payResultScene)) {
                        // The show-cashier serial number on the SNPay singleton is replaced only
                        // when the response carries a non-empty one.
                        if (!TextUtils.isEmpty(fastPaymentResponse.getShowCashierSerialNo()))
                            SNPay.getInstance().lastShowCashierSerialNo = fastPaymentResponse.getShowCashierSerialNo();
                        SingleClickErrDialogUtils.showSingleClickPayFail(FastPayNewFragment.this.getFragmentManager(), singleClickPayResult != null ? singleClickPayResult.getCyclePayFailInfo() : null);
                    } else if ("4".equals(payResultScene)) {
                        Intent intent = new Intent(FastPayNewFragment.this.getActivity(), SingleClickPaySmsCheckActivity.class);
                        Bundle bundle = new Bundle();
                        if (fastPaymentResponse.getSingleClickPayInfo()!=null) bundle.putString("url", fastPaymentResponse.getSingleClickPayInfo().getSinglePaySuccessUrl());
                        // The SMS info comes from the result's security object, so the result must
                        // carry security whenever it is non-null in scene 4.
                        if (singleClickPayResult != null) bundle.putParcelable("singleClickPaySmsInfo", singleClickPayResult.getSecurity().getOcpaySms());
                        intent.putExtras(bundle);
                        FastPayNewFragment.this.startActivity(intent);
                    }
                }
            } else {
                // Any code other than "0000" passes the server's own code and message to
                // handlerError.
                String errCode = cashierBean.getResponseCode();
                String errMsg = cashierBean.getResponseMsg();
                handlerError(errCode, errMsg);
            }
        }
    }

    /**
     * 一键付升级结果回调
     */
    public class SingleClickUpdateObserver implements NetDataListener<CashierBean> {
        /**
         * Handles the reply to the upgrade request. A null bean or transport error returns
         * silently after the progress view is dismissed, leaving the user on this screen.
         */
        @Override
        public void onUpdate(CashierBean cashierBean) {
            if (ActivityUtil.isFragmentDestory(getActivity(), FastPayNewFragment.this)) {
                return;
            }
            ProgressView.getInstance().dismissProgress();
            if (cashierBean == null)
                return;
            if (cashierBean.getError() != null) {
                return;
            }
            // On success it shows a toast and exits the SDK with SUCCESS.
            if ("0000".equals(cashierBean.getResponseCode())) {
               ToastUtil.showMessage("一键付升级成功");
               SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            } else {
                // On failure it shows a non-cancelable dialog with the server message; its confirm
                // button also exits with SUCCESS, so every answered upgrade ends the SDK the same
                // way.
                Bundle params = new Bundle();
                CustomDialog.setLeftBtnTxt(params, R.string.paysdk_confrim);
                CustomDialog.setContent(params, cashierBean.getResponseMsg());
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    }
                });
                params.putBoolean("isCancelable", false);
                CustomDialog.show(FastPayNewFragment.this.getFragmentManager(), params);
            }
        }
    }

    /**
     * 指纹验证弹框回调
     *
     */
    private interface OnFastPayFingerCheckListener {
        /**
         * Exactly one of the two methods is called for each attempt: onSuccess only with a
         * non-empty message, onFailer for every other outcome.
         */
        void onSuccess(String ifaaMsg);

        void onFailer();
    }

    /**
     * 一键付指纹支付
     *
     * @param winningPortion
     * @param listener
     */
    private void fingerOpenFastPay(SingleClickPayPwdInfo winningPortion, OnFastPayFingerCheckListener listener) {
        // The fingerprint dialog is shown only when all of these hold: the password info is
        // present and flagged for fingerprint, IfaaSdkHelper.isSupported(1) is true,
        // checkUserStatus(1, token) returns 2 and the server response is non-empty. Any failed
        // check calls onFailer at once.
        final Activity mySelf = this.getActivity();

        if (winningPortion != null && winningPortion.isFingerprint() &&
                IfaaSdkHelper.isSupported(1) &&
                IfaaSdkHelper.checkUserStatus(1, winningPortion.getFingerPrintToken()) == 2 &&
                !TextUtils.isEmpty(winningPortion.getIfaaServerResponse())){

            // This statistics start is ended only in the success callback; the fail, password and
            // cancel callbacks do not call onPause.
            StatisticUtil.onResume(mySelf, ResUtil.getString(R.string.paysdk_static_singlepay_standard_finger_pay));
            PaySdkFingerprintPayUtil.getInstance().showFpPayVerifyDialog(mySelf, winningPortion.getIfaaServerResponse(), new PaySdkFingerprintPayUtil.FpPayVerifyListener() {
                @Override
                public void success(String ifaaMsg) {
                    StatisticUtil.onPause(mySelf, ResUtil.getString(R.string.paysdk_static_singlepay_standard_finger_pay), TAG);
                    // A success callback with an empty message is treated as a failure and goes to
                    // the password fallback.
                    if (!TextUtils.isEmpty(ifaaMsg)){
                        listener.onSuccess(ifaaMsg);
                    }else {
                        listener.onFailer();
                    }
                }

                // Dialog failure, the switch-to-password choice and cancel all route to the same
                // password fallback.
                @Override
                public void fail(String s) {
                    listener.onFailer();
                }

                @Override
                public void gotoPwd(){
                    listener.onFailer();
                }

                @Override
                public void cancel(int i) {
                    listener.onFailer();
                }
            });
        }else{
            listener.onFailer();
        }
    }

    /**
     * 人脸二次认证
     *
     * @param singleClickPayResult 数据
     */
    private void singleClickPayFaceAuth(SingleClickPayResult singleClickPayResult) {

        // Sends the SMS info from the result's security object, plus the isFrontCashier and
        // isFromSinglePay flags, to the face-verify dialog; the result must carry security when it
        // has a face element.
        ValidateFaceElement validateFaceElement = singleClickPayResult.getValidateFaceElement();
        SingleClickPaySecurity singleClickPaySecurity = singleClickPayResult.getSecurity();

        Bundle params = new Bundle();
        params.putParcelable("singleClickPaySmsInfo", singleClickPaySecurity.getOcpaySms());
        params.putBoolean("isFrontCashier", true);
        params.putBoolean("isFromSinglePay", true);
        PaySdkFaceVerifyManager paySdkFaceVerifyManager = new PaySdkFaceVerifyManager();
        paySdkFaceVerifyManager.showFaceVerifyDialog(this.getActivity(),params,validateFaceElement);
    }

    /**
     * 一键付支付错误处理
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    private void handlerError(final String errorCode, final String errorMsg) {
        // A new handler is built for each error, and the host activity is cast to BaseActivity, so
        // the fragment must be hosted by one. The left-button callback does nothing.
        CashierFastPayErrorHandler payErrorHandler = new CashierFastPayErrorHandler(this, (BaseActivity) getActivity());
        payErrorHandler.setHandlerInterface(new CashierFastPayErrorHandler.PayErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
            }
        });
        payErrorHandler.handlePayError(errorCode, errorMsg);
    }

    /**
     * The page-show statistics start on resume and end on pause, each with a freshly built page
     * map.
     */
    @Override
    public void onResume() {
        super.onResume();
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onPause() {
        // The pause event is recorded before super.onPause.
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
        super.onPause();
    }

    /**
     * Returns a new map on each call, so the click builders can add their keys without changing
     * other maps.
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageid","JR010101003100090018");
        map.put("pageName", ResUtil.getString(R.string.paysdk_static_pay_guidefastpay));
        return map;
    }

    /**
     * 点击协议
     */
    private Map<String, String> agreementClickStatisticsData() {
        // Base page map plus the shared module id and the protocol-click element id.
        Map<String, String> map = getFragmentShowStatisticsData();
        map.put("modid","div20200921114415859");
        map.put("eleid","pit20200921114832751");
        return map;
    }

    /**
     * 同意并开通
     */
    private Map<String, String> agreeAndOpenClickStatisticsData() {
        // Base page map plus the shared module id and the agree-and-open element id.
        Map<String, String> map = getFragmentShowStatisticsData();
        map.put("modid","div20200921114415859");
        map.put("eleid","pit20200921114849090");
        return map;
    }

    /**
     * 残忍拒绝
     */
    private Map<String, String> noOpenClickStatisticsData() {
        // Base page map plus the shared module id and the decline element id.
        Map<String, String> map = getFragmentShowStatisticsData();
        map.put("modid","div20200921114415859");
        map.put("eleid","pit20200921114903437");
        return map;
    }

    /**
     * 关闭
     */
    private Map<String, String> closeClickStatisticsData() {
        // Built from scratch rather than from the page map, so the close event carries no
        // pageName.
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageid","JR010101003100090018");
        map.put("modid","div20200921114415859");
        map.put("eleid","pit20200921114528973");
        return map;
    }
}
