/*
 * Hosts the cashier's second verification step in one of two modes chosen by the "isFaceMode"
 * argument: an SMS or voice code entry screen, or a face-verification waiting screen. In SMS mode
 * the view is built in initView, the code field drives the Next button, and SmsObserver handles
 * each send-code reply by starting the resend countdown and filling the phone tip. In face mode
 * initFaceData starts a looping loading animation and calls sendFacePay, and the cancel control
 * stays inert until clearLoadingAnimation ends the loading state. initData, sendFacePay,
 * faceToSmsVerify and changeSwitch do nothing here and are left for subclasses to override. Two
 * non-cancelable dialogs, one for account unfreezing and one for an anti-fraud warning, are built
 * through CustomDialog's static setters on an argument Bundle.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.SNFundUnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.faceverify.fragment.PaySdkFaceVerifyFailedFragment;

import java.util.HashMap;
import java.util.Map;

public class SmsBaseFragment extends BaseFragment {
    protected NetDataListener<CashierBean> mSmsObserver;
    protected View rootView;

    protected SmsResponseInfo smsBean;
    protected BaseActivity mBaseActivity;

    protected NewPaySafeKeyboardPopWindow smsCodeNewPaySafeKeyboardPopWindow;

    /**
     * Read once in onResume, which then sets it to false, so the safe keyboard pops up
     * automatically only on the first resume.
     */
    protected boolean isInitShowKeyBoard = true;

    protected TimeCount mTimeCount;

    protected Button mBtnGetSmsCode;
    protected Button mBtnNext;

    protected TextView phoneTip;
    protected TextView phoneTipLab;
    protected TextView mProtocolView;

    protected String mCode;
    /**
     * Holds "1" by default; nothing in this class reads it, so any meaning comes from subclasses.
     */
    protected String codeType = "1";

    protected SdkPopWindow popWindow;
    protected String hidePhone;

    protected EditText mEditTextSmsCode;
    /**
     * When false, showSwitchPhoneCodeTips rewrites the tips and title for a voice-call code
     * instead of an SMS.
     */
    protected boolean isSmsCodeType = true;
    protected boolean isCanChangeSwitch = false;

    protected String loanPayWhiteTokenTemp;

    protected TextView noPhoneTip;
    /**
     * Starts true so the face-mode cancel control ignores taps until clearLoadingAnimation sets it
     * to false.
     */
    private boolean isLoading = true;
    /**
     * Scales both the angle and the duration in viewRotate, so the rotation speed stays at one
     * full turn per 1500 ms whatever its value.
     */
    private int animateLoadingTime = 1;
    protected boolean isFaceMode;
    /**
     * If a subclass sets this before onCreateView, initView starts the resend countdown at once,
     * with no wait for an SmsObserver reply.
     */
    protected boolean isFirstSendSuccess;
    protected long payMoney;
    private ImageView faceVerifyLoadingCenter;
    private ImageView faceVerifyLoadingLine;
    private TextView faceVerifyLoadingTrips;
    private TextView faceVerifyTrips;
    protected String faceVerifyToken;
    protected String faceVerifySerialNo;
    private RelativeLayout faceVerifyLoadingCancel;
    protected String reqSource;
    /**
     * Set when the user chooses to continue in the anti-fraud dialog, so that the following
     * sendFacePay call can tell a retry from a first attempt.
     */
    protected boolean csiAntiFraudGoPay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both modes depend on arguments, so this fragment must be created with an arguments
        // Bundle.
        isFaceMode = getArguments().getBoolean("isFaceMode", false);
        loanPayWhiteTokenTemp = getArguments().getString("loanPayWhiteTokenTemp");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Face mode never calls initView, so the keyboard, code field, buttons and timer stay null
        // unless a subclass creates them.
        if (isFaceMode) {
            rootView = inflater.inflate(R.layout.paysdk_fragment_face_verify_success, container, false);
            interceptViewClickListener(rootView);
            initFaceView(rootView);
            initFaceData();
        } else {
            rootView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout, container, false);
            setHeadTitle(getString(R.string.paysdk_title_phone_sms));
            interceptViewClickListener(rootView);
            initView(rootView);
            initData();
        }
        return rootView;
    }

    protected void initData() {

    }

    /**
     * Shows the masked number when hidePhone is known, or a no-phone notice when it is empty. The
     * final call may then overwrite these texts for voice mode, so it must run after the SMS texts
     * are set.
     */
    void showPhoneTip() {
        if (TextUtils.isEmpty(hidePhone)) {
            noPhoneTip.setVisibility(View.VISIBLE);
            noPhoneTip.setText(ResUtil.getString(R.string.paysdk_sms_no_phone_text));
            phoneTip.setVisibility(View.GONE);
            phoneTipLab.setVisibility(View.GONE);
        } else {
            noPhoneTip.setVisibility(View.GONE);
            phoneTip.setVisibility(View.VISIBLE);
            phoneTip.setText(ResUtil.getString(R.string.paysdk_sms_phone_text));
            phoneTipLab.setVisibility(View.VISIBLE);
            phoneTipLab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            phoneTipLab.setText(hidePhone);
        }
        setHeadTitle("短信验证");
        showSwitchPhoneCodeTips();
    }

    private void showSwitchPhoneCodeTips() {
        if (!isSmsCodeType) {
            noPhoneTip.setText("已向" + hidePhone + "进行语音电话呼叫");
            phoneTip.setText("已向" + hidePhone + "进行语音电话呼叫");
            phoneTipLab.setText("请注意接听并记录验证码");
            phoneTipLab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            setHeadTitle("语音验证");
        }
    }

    /**
     * Returns false and shows nothing when the info is null or has no URL or no message. Otherwise
     * it records an exposure event, shows a non-cancelable exit/unfreeze dialog and returns true,
     * so the caller knows the dialog has taken over the flow.
     */
    public boolean checkRiskUserUnfreeze(final UnfreezeInfo unfreezeInfo) {
        if (unfreezeInfo == null || TextUtils.isEmpty(unfreezeInfo.getUnfreezeUrl()) || TextUtils.isEmpty(unfreezeInfo.getUnfreezeMsg())) {
            return false;
        }
        SnStatisticUtils.setExposureEvent(dialogFreezeExposureStatisticsData());
        Bundle args = new Bundle();
        // The activity is captured now so that the unfreeze click, which may come much later, can
        // use it for the unfreeze request.
        final Activity mySelf = getActivity();
        args.putBoolean("isCancelable", false);
        CustomDialog.setLeftBtnTxt(args, R.string.paysdk_card_sign_dialog_exit);
        CustomDialog.setRightBtnTxt(args, R.string.paysdk_dialog_user_unfreeze);
        CustomDialog.setDialogBackground(args, R.drawable.paysdk_bg_buttongray_normal);
        CustomDialog.setContent(args, unfreezeInfo.getUnfreezeMsg());
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnStatisticUtils.setClickEvent(noApplyClickStatisticsData());
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnStatisticUtils.setClickEvent(applyClickStatisticsData());
                CustomDialog.dismissDialog();
                // The unfreeze result callback is empty, so this fragment does not react to how
                // the unfreeze ends.
                SNFundUnfreezeManager.getInstance().unFreezeNew(mySelf, unfreezeInfo.getUnfreezeUrl(), new SNFundUnfreezeManager.FundUnfreezeListener() {
                    @Override
                    public void onFundFreezeCallBack(KernelConfig.SDKResult result) {
                    }
                });
            }
        });
        CustomDialog.show(getFragmentManager(), args);
        return true;
    }


    private void initView(View rootView) {
        noPhoneTip = (TextView) rootView.findViewById(R.id.sms_no_phone_tip);
        phoneTip = (TextView) rootView.findViewById(R.id.sms_phone_tip);
        phoneTipLab = (TextView) rootView.findViewById(R.id.sms_phone_lab);
        mEditTextSmsCode = (EditText) rootView.findViewById(R.id.epp_sms_code);
        // The third constructor argument, 3, is passed as given. Long press is enabled so the
        // keyboard can handle holding a key.
        smsCodeNewPaySafeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(getActivity(), mEditTextSmsCode, 3);
        smsCodeNewPaySafeKeyboardPopWindow.setNeedSupportLongPress(true);
        mEditTextSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            // Reads the field again and trims it, so Next is enabled only with at least four
            // non-space characters: "1234" enables it, while "123" or " 12 " disables it.
            @Override
            public void afterTextChanged(Editable arg0) {
                String code = mEditTextSmsCode.getText().toString().trim();
                if (code.length() > 3) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        });
        final View smscodeDelete = rootView.findViewById(R.id.smscode_delete);
        EditTextUtils.editSmsCode(mEditTextSmsCode, smscodeDelete, 6);
        mBtnGetSmsCode = (Button) rootView.findViewById(R.id.epp_getsms_code);
        mProtocolView = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);
        mBtnNext = (Button) rootView.findViewById(R.id.next);
        // Starts disabled so an empty field cannot be submitted before the watcher has run.
        mBtnNext.setEnabled(false);
        // Built with 60000 and 1000 and tied to the get-code button. When it finishes, switching
        // the code channel is allowed and changeSwitch lets a subclass act on it.
        mTimeCount = new TimeCount(60000, 1000, mBtnGetSmsCode, new TimeCount.TimeCountFinishListener() {

            @Override
            public void onTimeFinish() {
                isCanChangeSwitch = true;
                changeSwitch();
            }
        });
        if (isFirstSendSuccess) {
            mTimeCount.start();
        }
    }

    private void initFaceView(View rootView) {
        faceVerifyLoadingCancel = (RelativeLayout) rootView.findViewById(R.id.paysdk_face_verify_loading_cancel);
        // Taps are ignored while isLoading is true. After loading ends, a tap records a close
        // event and hands the arguments to the face-verify manager to change the payment method.
        faceVerifyLoadingCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoading) {
                    SnStatisticUtils.setClickEvent(getCloseClickMap());
                    new PaySdkFaceVerifyManager().failToChangePayAays(getActivity(), getArguments());
                }
            }
        });
        faceVerifyLoadingCenter = (ImageView) rootView.findViewById(R.id.paysdk_face_verify_loading_center);
        faceVerifyLoadingLine = (ImageView) rootView.findViewById(R.id.paysdk_face_verify_loading_line);
        faceVerifyLoadingTrips = (TextView) rootView.findViewById(R.id.face_verify_loading_trips);
        faceVerifyTrips = (TextView) rootView.findViewById(R.id.face_verify_trips);
    }

    private Map<String, String> getCloseClickMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", "JR010101003100090009");
        map.put("modid", "div20200211180138561");
        map.put("eleid", "pit20200211180246936");
        return map;
    }

    /**
     * The token and serial number are read before sendFacePay runs, so an override can use them in
     * its request.
     */
    private void initFaceData() {

        faceVerifyToken = getArguments().getString("faceVerifyToken");
        faceVerifySerialNo = getArguments().getString("faceVerifySerialNo");

        startLoadingAnimation();
        sendFacePay();
    }

    public void faceToSmsVerify(SmsAndPayResponse arg) {


    }

    public void sendFacePay() {

    }

    /**
     * Sets isLoading first so the cancel control stays blocked for as long as the animations run.
     */
    private void startLoadingAnimation() {
        isLoading = true;
        viewAlpha(faceVerifyLoadingCenter);
        viewRotate(faceVerifyLoadingLine, animateLoadingTime);
    }

    /**
     * Fades from full opacity down to 0.1 over 2000 ms and back again in reverse, so one full
     * pulse lasts 4000 ms and repeats forever.
     */
    private void viewAlpha(View viewById) {
        AlphaAnimation alpha = new AlphaAnimation(1, 0.1f);
        alpha.setDuration(2000);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        viewById.startAnimation(alpha);
    }

    private void viewRotate(View viewById, int animateLoadingTime) {
        // Pivots at (1f, 1f) relative to the view, which is its bottom-right corner. With
        // animateLoadingTime = 1 it turns 0 to 360 degrees in 1500 ms and restarts forever.
        RotateAnimation rotate = new RotateAnimation(0, 360 * animateLoadingTime, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        rotate.setDuration(1500 * animateLoadingTime);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        viewById.startAnimation(rotate);
    }

    /**
     * Ends the loading state, which also unblocks the cancel control. The face views exist only in
     * face mode, so callers must be in that mode.
     */
    protected void clearLoadingAnimation() {
        isLoading = false;
        faceVerifyLoadingCenter.clearAnimation();
        faceVerifyLoadingLine.clearAnimation();
    }

    /**
     * Writes the element into the caller's own bundle, which becomes the new fragment's arguments.
     * commitAllowingStateLoss lets the swap go ahead even after the activity has saved its state.
     */
    protected void toFaceVerifyFailedFragment(FragmentActivity activity, ValidateFaceElement element, Bundle bundle) {
        PaySdkFaceVerifyFailedFragment fragment = new PaySdkFaceVerifyFailedFragment();
        bundle.putParcelable("validateFaceElement",element);
        fragment.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.paysdk_fragment_container,fragment,"PaySdkFaceVerifyFailedFragment");
        ft.commitAllowingStateLoss();
    }

    public void showCsiAntiFraudDialog( String content) {
        Bundle args = new Bundle();
        CustomDialog.setLeftBtnTxt(args, R.string.paysdk_card_sign_dialog_continue);
        CustomDialog.setLeftBtnColor(args, R.color.paysdk_color_333333);
        CustomDialog.setRightBtnTxt(args, R.string.paysdk_card_sign_dialog_exit);
        CustomDialog.setWarning(args, true);
        CustomDialog.setTitle(args, R.string.paysdk_card_sign_dialog_title);
        CustomDialog.setTitleColor(args, R.color.paysdk_color_333333);
        CustomDialog.setTitleBold(args, true);
        CustomDialog.setContent(args, content);
        CustomDialog.setDialogBackground(args, R.drawable.paysdk_bg_buttongray_normal);
        // The dialog stays open with its left button in a loading state while sendFacePay is
        // retried with csiAntiFraudGoPay set.
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.getInstance().setleftBtnLoading();
                csiAntiFraudGoPay = true;
                sendFacePay();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving here closes the whole SDK with an ABORT result instead of just going
                // back.
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        args.putBoolean("isCancelable", false);
        CustomDialog.show(getFragmentManager(), args);

    }

    @Override
    public void onDestroy() {
        // Cancelled before the superclass teardown so no later tick touches the get-code button
        // after the fragment is gone. The null check covers face mode, where initView never
        // created the timer.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles one send-code response. It is not attached to anything here; a subclass has to
     * register it as the listener.
     */
    public class SmsObserver implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(CashierBean data) {
            // The progress view is dismissed before the lifecycle check, so it closes even when
            // the fragment has already been destroyed.
            ProgressView.getInstance().dismissProgress();
            if (ActivityUtil.isFragmentDestory(getActivity(), SmsBaseFragment.this)) {
                return;
            }
            if (null == data) {
                ToastUtil.showMessage(R.string.paysdk_pay_sms_error_str);
                return;
            }
            // The cast happens before the code check, so every response must carry an
            // SmsResponseInfo payload.
            SmsResponseInfo smsData = (SmsResponseInfo) data.getResponseData();
            // Only "0000" counts as success. It restarts the countdown and replaces smsBean; the
            // phone tip changes only if a non-empty masked phone came back, so an earlier number
            // is kept otherwise. Any other code shows the server's message.
            if ("0000".equals(data.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                mTimeCount.start();
                if (smsData.getSmsInfo() != null && !TextUtils.isEmpty(smsData.getSmsInfo().getHidePhone())) {
                    hidePhone = smsData.getSmsInfo().getHidePhone();
                    showPhoneTip();
                }
                smsBean = smsData;
            } else {
                ToastUtil.showMessage(data.getResponseMsg());
            }
        }
    }

    public void changeSwitch() {

    }


    protected void hideNewPaySafeKeyboardPopWindow() {
        if (smsCodeNewPaySafeKeyboardPopWindow != null) {
            smsCodeNewPaySafeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The keyboard popup is dismissed before the superclass pause so it does not stay on
        // screen over whatever comes next.
        hideNewPaySafeKeyboardPopWindow();
        super.onPause();
        if (isFaceMode){
            StatisticUtil.onNewPause(this, ResUtil.getString(R.string.paysdk_static_face_waiting));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In face mode the popup is usually null, so only the statistics branch runs.
        if (smsCodeNewPaySafeKeyboardPopWindow != null && isInitShowKeyBoard) {
            isInitShowKeyBoard = false;
            smsCodeNewPaySafeKeyboardPopWindow.showPop();
        }
        if (isFaceMode){
            StatisticUtil.onNewResume(this, ResUtil.getString(R.string.paysdk_static_face_waiting));
        }
    }

    /**
     * Returns a fresh map on each call with an empty element id; the two click builders below
     * overwrite that id, and because each call makes a new map, their changes never affect each
     * other.
     */
    public Map<String, String> dialogFreezeExposureStatisticsData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", "JR010101003100010001");
        map.put("modid", "div20200220130112235");
        map.put("eleid", "");
        return map;
    }
    private Map<String, String> applyClickStatisticsData() {
        Map<String, String> map = dialogFreezeExposureStatisticsData();
        map.put("eleid", "pit20200220130303095");
        return map;
    }
    private Map<String, String> noApplyClickStatisticsData() {
        Map<String, String> map = dialogFreezeExposureStatisticsData();
        map.put("eleid", "pit20200220140425376");
        return map;
    }
}
