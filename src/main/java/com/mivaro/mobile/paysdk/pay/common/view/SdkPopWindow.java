package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * 短信验证页“收不到验证码”弹窗：提示文字、帮助链接、切换短信/语音验证码、取消
 */
public class SdkPopWindow extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "SdkPopWindow";

    /**
     * 前置收银台免密发短信的场景
     */
    public static final String SCENE_CHE3 = "CHE3";

    private Activity mActivity;
    private View mContentView;
    private TextView mTipView;
    private TextView mHelpView;
    private TextView mSwitchView;
    private String mHelpUrl;
    private String mScene;
    private boolean mNoPwdSendSms;
    private boolean isVoiceEnable;
    private boolean isCanChangeSwitch;
    private SdkPopWindowSwitchListener mSwitchListener;

    public SdkPopWindow(Activity activity, int width, int height) {
        this(activity, width, height, R.layout.paysdk2_sms_pop_fragment);
    }

    public SdkPopWindow(Activity activity, int width, int height, int layoutId) {
        super(activity.getLayoutInflater().inflate(layoutId, null), width, height, true);
        mActivity = activity;
        mContentView = getContentView();
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        mTipView = (TextView) mContentView.findViewById(R.id.paysdk_sms_pop_tip);
        mHelpView = (TextView) mContentView.findViewById(R.id.paysdk_sms_pop_help);
        mSwitchView = (TextView) mContentView.findViewById(R.id.paysdk_sms_pop_switch);
        mHelpView.setOnClickListener(this);
        mSwitchView.setOnClickListener(this);
        mContentView.findViewById(R.id.paysdk_sms_pop_cancel).setOnClickListener(this);
    }

    /**
     * @param helpUrl       收不到验证码的帮助页
     * @param tip           弹窗提示
     * @param voiceEnable   是否可以切换语音验证码
     * @param isSmsCodeType 当前是否短信验证码
     * @param canSwitch     当前能否切换（倒计时中、发送中不能切换）
     */
    public void initCustomPop(String helpUrl, String tip, boolean voiceEnable, boolean isSmsCodeType, boolean canSwitch,
                              SdkPopWindowSwitchListener listener) {
        initCustomPop(helpUrl, tip, false, null, voiceEnable, isSmsCodeType, canSwitch, listener);
    }

    public void initCustomPop(String helpUrl, String tip, boolean noPwdSendSms, String scene, boolean voiceEnable,
                              boolean isSmsCodeType, boolean canSwitch, SdkPopWindowSwitchListener listener) {
        mHelpUrl = helpUrl;
        mNoPwdSendSms = noPwdSendSms;
        mScene = scene;
        isVoiceEnable = voiceEnable;
        mSwitchListener = listener;
        mTipView.setText(tip);
        mHelpView.setVisibility(TextUtils.isEmpty(helpUrl) ? View.GONE : View.VISIBLE);
        mSwitchView.setVisibility(voiceEnable ? View.VISIBLE : View.GONE);
        showCodeSwitchTips(isSmsCodeType);
        setCanChangeSwitch(canSwitch);
    }

    /**
     * 切换按钮给出另一种验证码
     */
    public void showCodeSwitchTips(boolean isSmsCodeType) {
        mSwitchView.setText(isSmsCodeType ? R.string.paysdk_sms_pop_to_voice : R.string.paysdk_sms_pop_to_sms);
    }

    public void setCanChangeSwitch(boolean canChangeSwitch) {
        isCanChangeSwitch = canChangeSwitch;
        mSwitchView.setEnabled(canChangeSwitch);
    }

    public void showPopWindow(View parent) {
        if (ActivityUtil.isActivityDestory(mActivity)) {
            return;
        }
        LogUtils.d(TAG, "show scene:" + mScene + " noPwdSendSms:" + mNoPwdSendSms);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk_sms_pop_help) {
            dismiss();
            ActivityUtil.RouteToH5(mActivity, mHelpUrl);
        } else if (id == R.id.paysdk_sms_pop_switch) {
            // 倒计时或发送中按钮不可点；这里再挡一次重复点击
            if (!isVoiceEnable || !isCanChangeSwitch) {
                return;
            }
            dismiss();
            if (mSwitchListener != null) {
                mSwitchListener.onPopCodeSwitch();
            }
        } else if (id == R.id.paysdk_sms_pop_cancel) {
            dismiss();
        }
    }

    public interface SdkPopWindowSwitchListener {
        void onPopCodeSwitch();
    }
}
