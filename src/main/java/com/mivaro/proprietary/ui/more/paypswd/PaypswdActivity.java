/*
 * Screen for managing the pay password: it links to changing and recovering the password and
 * toggles password-free payment. On start it asks PaypswdPresenterImp for the config, fills
 * payPswdConfigDto from the launch Intent and draws the switch; updatePayPswdConfig later replaces
 * the config and redraws. A tap on the switch checks the config's flags and error status, then
 * shows a toast, asks for the protection question, or opens the password dialog. Replies to the
 * password check reach updatePayPswdLayout, which uses the tip view and adapter captured from that
 * dialog. The static DialogManager.canInputNumber flag is set before each dialog and after each
 * failed check.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.protection.mibao.SetMibaoActivity;
import com.mivaro.proprietary.ui.protection.mibao.VerifyMibaoActivity;

/**
 * @Description:支付密码管理页面
 */
public class PaypswdActivity extends BaseAppcompatActivity implements IPaypswdView {
    //修改密码布局
    private RelativeLayout changeLayout;
    //忘记密码布局
    private RelativeLayout forgetLayout;
    //免密开关布局
    private RelativeLayout freeSwitchLayout;
    //免密支付开关状态
    private boolean isFreeOn;
    //支付弹窗
    private Dialog mPayDialog;
    //支付密码弹窗中的提示Tv
    private TextView dialogTipTv;
    //支付密码弹窗中输入框的adapter
    private DialogManager.InputPswdRecyclerAdapter dialogAdapter;

    /**
     * Created in processLogic, and every click branch and dialog callback sends its request
     * through it.
     */
    private IPaypswdPresenter paypswdPresenter;
    //免密开（常开）
    private ImageView freeOnImg;
    //免密关（常关）
    private ImageView freeOffImg;
    //支付密码配置，可由跳转参数注入
    @Autowired
    public PayPswdConfigDto payPswdConfigDto;

    /**
     * getActivity returns this activity, while getContext gives the presenter the application
     * context, which lives as long as the process.
     */
    @Override
    public Activity getActivity() {
        return PaypswdActivity.this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_303));
        // The presenter must exist before the config query is sent and before any click can reach
        // onClickEvent.
        paypswdPresenter = new PaypswdPresenterImp(this);
        //发送请求，查询支付密码配置
        paypswdPresenter.queryPaypasswordConfig();
        // Injection runs after the config query is sent. setSwitchState below therefore draws from
        // the Intent's config, or the all-off state when none was passed, until the query's reply
        // redraws through updatePayPswdConfig.
        ARouterUtils.injectActivity(this);
        initBase(getString(R.string.pay_pswd_title),null,null,null,true,false);
        setSwitchState();
    }

    @Override
    protected void loadViewLayout() {
        //布局
        setContentView(R.layout.activity_pay_pswd_config);
    }

    @Override
    protected void findViewById() {
        // freeOnImg is the right-hand image and freeOffImg the left; every branch of
        // setSwitchState shows exactly one of them.
        changeLayout = (RelativeLayout) findViewById(R.id.payPswdLayout_changePswdLayout);
        forgetLayout = (RelativeLayout) findViewById(R.id.payPswdLayout_forgetPswdLayout);
        freeSwitchLayout = (RelativeLayout) findViewById(R.id.payPswd_freeSwitchLayout);
        freeOnImg = (ImageView) findViewById(R.id.payPswd_SwitchImg_right);
        freeOffImg = (ImageView) findViewById(R.id.payPswd_SwitchImg_left);
    }

    @Override
    protected void setListener() {
        // All three rows report to this activity, and onClickEvent tells them apart by view id.
        changeLayout.setOnClickListener(this);
        forgetLayout.setOnClickListener(this);
        freeSwitchLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.payPswdLayout_changePswdLayout://修改密码监听
                // Each branch first logs a click with the shared page and module ids and an
                // element id for that action.
                CommonUtils.setComClick(getString(R.string.ssa_paypswd_pageid),
                        getString(R.string.ssa_paypswd_modid), getString(R.string.ssa_paypswd_eleid_change));
                ARouterUtils.navigation("/activity/changePayPswdConfig");
                break;
            case R.id.payPswdLayout_forgetPswdLayout://忘记密码按钮监听
                CommonUtils.setComClick(getString(R.string.ssa_paypswd_pageid),
                        getString(R.string.ssa_paypswd_modid), getString(R.string.ssa_paypswd_eleid_forget));
                // A tap on forgot opens no screen here; it only asks the presenter for the user's
                // binding info.
                paypswdPresenter.queryUserBindingInfo();
                break;
            case R.id.payPswd_freeSwitchLayout://免密支付开关
                // The logged element id names what the tap would do: close when the switch is on,
                // open when it is off.
                if (isFreeOn) {
                    CommonUtils.setComClick(getString(R.string.ssa_paypswd_pageid),
                            getString(R.string.ssa_paypswd_modid), getString(R.string.ssa_paypswd_eleid_close));
                } else {
                    CommonUtils.setComClick(getString(R.string.ssa_paypswd_pageid),
                            getString(R.string.ssa_paypswd_modid), getString(R.string.ssa_paypswd_eleid_open));
                }
                // With no config, from either the Intent or the query, the switch cannot change,
                // and the tap only shows the toast in the final else.
                if (payPswdConfigDto != null) {
                    //强制设置支付密码，开关置灰不允许打开
                    if (payPswdConfigDto.isForceConfig()) {
                        ToastUtils.show(getApplicationContext(),
                                R.string.pay_pswd_force_pswd);
                        return;
                    }
                    //当前正在使用默认支付密码，开关置灰不允许打开
                    else if (payPswdConfigDto.isScmDefaultPayPassword()) {
                        ToastUtils.show(getApplicationContext(),
                                R.string.pay_pswd_now_default);
                        return;
                    }
                    //根据当前状态弹出对应的设置弹框
                    if (payPswdConfigDto.getPayPasswordErrorStatus() == 0) {
                        //正常状态，可直接设置
                        //初始化“是否可以输入密码”（正常开启可以输入）
                        DialogManager.canInputNumber = true;

                        // Status 0: input is enabled and the dialog is opened. Its reference is
                        // kept so that updatePayPswdLayout and showPayTenTimesDialog can update or
                        // dismiss it.
                        mPayDialog = DialogManager.showPayPswdDialog(isFinishing(), this, new DialogManager.PayPswdOverListener() {
                            @Override
                            public void inputWords(String inputedWords, TextView dialogTipTv, DialogManager.InputPswdRecyclerAdapter adapter) {
                                // The tip view and adapter are captured only here, so
                                // updatePayPswdLayout does nothing until a password has been
                                // entered once. checkPswd then gets the current isFreeOn, the
                                // state before the change.
                                PaypswdActivity.this.dialogTipTv = dialogTipTv;
                                PaypswdActivity.this.dialogAdapter = adapter;
                                //发起免密开关的修改请求
                                paypswdPresenter.checkPswd(inputedWords, isFreeOn, payPswdConfigDto);
                            }

                            @Override
                            public void checkProtection() {
                                //查询用户绑定信息接口确定是否显示蜜保问题
                                paypswdPresenter.queryUserBindingInfo();
                            }
                        });
                        return;

                    } else if (payPswdConfigDto.getPayPasswordErrorStatus() == 1) {
                        //校验密码阶段(输入密码错误5次，需等待)
                        DialogManager.canInputNumber = false;
                        // fiveErrorTime is treated as milliseconds and truncated to whole minutes:
                        // 150000 gives 2, 90000 gives 1, and 30000 gives 0, which the next line
                        // raises to 1.
                        long _diffTime = payPswdConfigDto.getFiveErrorTime() / 1000 / 60;
                        //不足1分钟时显示为1分钟
                        _diffTime = _diffTime == 0 ? 1 : _diffTime;
                        ToastUtils.show(getApplicationContext(), String.format(getString(R.string.pay_pswd_wrong_time_5), _diffTime));
                        return;
                    } else if (payPswdConfigDto.getPayPasswordErrorStatus() == 2) {
                        //校验密码阶段(输入密码错误输入10次，需等待蜜保解冻)
                        DialogManager.canInputNumber = false;
                        // Status 2 blocks input and opens no password dialog; it only asks the
                        // presenter for the protection question.
                        paypswdPresenter.queryProtectionQuestion();
                        return;
                    } else {
                        //校验密码阶段(其他错误)
                        DialogManager.canInputNumber = false;
                        // Any status other than 0, 1 or 2 blocks input and only shows a generic
                        // toast.
                        ToastUtils.show(getApplicationContext(), R.string.pay_pswd_wrong_other_status);
                        return;
                    }
                }else {
                    ToastUtils.show(getApplicationContext(),R.string.pay_pswd_not_allow_free);
                }
                break;
        }
    }

    @Override
    public void updatePswdSuccess(String password) {

    }

    /**
     * The switch is on only when a config exists, isForceConfig is false and isFreeSwitch is true.
     * Every other case, including a null config, shows it off. isFreeOn, the visible image and the
     * row's selected state are always set together, and onClickEvent reads isFreeOn both for the
     * logged action and for the state sent with the password check.
     */
    private void setSwitchState() {
        if (payPswdConfigDto != null) {
            if (payPswdConfigDto.isForceConfig()) {
                //处于不显示开关的状态，则将其置灰，按钮可以点击
                isFreeOn = false;
                freeOnImg.setVisibility(View.GONE);
                freeOffImg.setVisibility(View.VISIBLE);
                freeSwitchLayout.setSelected(false);
            } else {
                if (!payPswdConfigDto.isForceConfig()) {
                    //开关按钮显示
                    if (payPswdConfigDto.isFreeSwitch()) {
                        //是打开状态
                        isFreeOn = true;
                        freeOnImg.setVisibility(View.VISIBLE);
                        freeOffImg.setVisibility(View.GONE);
                        freeSwitchLayout.setSelected(true);
                    } else {
                        isFreeOn = false;
                        freeOnImg.setVisibility(View.GONE);
                        freeOffImg.setVisibility(View.VISIBLE);
                        freeSwitchLayout.setSelected(false);
                    }
                } else {
                    isFreeOn = false;
                    freeOnImg.setVisibility(View.GONE);
                    freeOffImg.setVisibility(View.VISIBLE);
                    freeSwitchLayout.setSelected(false);
                }
            }
        } else {
            isFreeOn = false;
            freeOnImg.setVisibility(View.GONE);
            freeOffImg.setVisibility(View.VISIBLE);
            freeSwitchLayout.setSelected(false);
        }
    }

    @Override
    public void showErrorPswd() {

    }

    @Override
    public void checkProtectionSuccess() {

    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void updateWrongPswdInfo(int status, long fiveErrorTime) {

    }

    @Override
    public void updatePayPswdLayout(boolean isSuccess, String infoMessage) {

        //只有输密码的dialog及其控件都存在时才更新
        if (mPayDialog != null && dialogTipTv != null && dialogAdapter != null) {
            if (!isSuccess) {
                //密码输入错误
                dialogTipTv.setText(TextUtils.isEmpty(infoMessage) ? "" : infoMessage);
                dialogAdapter.clearInputWords();
                //根据状态修改是否可以输入密码
                if (payPswdConfigDto != null) {
                    // Input stays allowed only while the held config reports status 0. Status 2
                    // also asks for the protection question, as the switch tap does.
                    if (payPswdConfigDto.getPayPasswordErrorStatus() == 0) {
                        //正常状态，可以输入密码
                        DialogManager.canInputNumber = true;

                    } else {
                        //不能输入密码
                        DialogManager.canInputNumber = false;
                        if (payPswdConfigDto.getPayPasswordErrorStatus() == 2) {
                            //输入密码10次错误，需要跳转蜜保认证
                            paypswdPresenter.queryProtectionQuestion();
                        }
                    }
                }
            } else {
                //密码输入正确
                dialogAdapter.notifyDataSetChanged();
                // On success the dialog is closed and its reference cleared, so later calls stop
                // at the null check above.
                mPayDialog.dismiss();
                mPayDialog = null;
            }
        }
    }

    @Override
    public void updatePayPswdConfig(PayPswdConfigDto payPswdConfigDto) {
        // Replaces whatever the Intent supplied. A null config makes setSwitchState show off and
        // limits later switch taps to a toast.
        this.payPswdConfigDto = payPswdConfigDto;
        //接口请求回来后，设置开关状态
        setSwitchState();
    }

    @Override
    public void showPayTenTimesDialog(final boolean hasProtectionQuestion) {

        // The password dialog is closed first, unless the activity is finishing or the dialog is
        // no longer showing, so the protection dialog does not open on top of it.
        if (mPayDialog != null && !isFinishing() && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
        //买家输入密码的弹框关闭后，弹出设置或者输入蜜保问题答案的入口
        DialogManager.showPayTenTimesProtectionMessageDialog(this, hasProtectionQuestion, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // Yes opens VerifyMibaoActivity when a protection question already exists and
                // SetMibaoActivity when none does; No does nothing here.
                if (hasProtectionQuestion) {
                    Intent intent = new Intent(PaypswdActivity.this, VerifyMibaoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PaypswdActivity.this, SetMibaoActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void selectNo() {

            }
        });
    }

}
