/*
 * Two-step reset of a forgotten payment password. Step one shows the security question text from
 * questDesc as a hint and sends the typed answer with questNum to the presenter's checkProtection.
 * checkProtectionSuccess moves the screen to step two, and showErrorPswd marks the answer red
 * instead. Step two takes a six-character new password twice and sends the question number, the
 * answer and the new password through forgetConfirm; success returns result 100 and closes. The
 * firstStep flag decides which step's fields the shared watcher refreshes.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

public class ForgetpswdActivity extends BaseAppcompatActivity implements IPaypswdView {

    /**
     * Filled from intent extras by ARouterUtils.injectActivity in processLogic; null if the caller
     * did not pass them.
     */
    @Autowired(name = "questNum")
    public String questNum;
    @Autowired(name = "questDesc")
    public String questDesc;

    private ImageView protectionDelImg,newDelImg,confirmDelImg;
    private EditText protectionEdt,newEdit,confirmEdit;
    private TextView firstStepTv,secStepTv,firstStepConfirmTv,secStepConfirmTv;  //序号标志和确定按钮
    private LinearLayout firstStepLayout;   //第一步的布局视图
    private LinearLayout secStepLayout;     //第二部的布局视图
    private View protectionLine;
    /**
     * True until checkProtectionSuccess, and never set back, so the screen cannot return to step
     * one.
     */
    private boolean firstStep = true;

    private IPaypswdPresenter presenter;
    /**
     * Set by the watcher in step two while the new and confirm fields are non-empty.
     */
    private boolean newFlag = false,confirmFlag = false;

    @Override
    protected void processLogic() {
        presenter = new PaypswdPresenterImp(this);
        // Injection has to come before the questDesc check below, or the hint would always be
        // skipped. protectionEdt being used here also means findViewById has already run.
        ARouterUtils.injectActivity(this);
        // An empty or missing question text leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(questDesc)) {
            protectionEdt.setHint(questDesc);
        }
        initBase(getString(R.string.forget_pswd_title), null, null, null, true, false);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forget_pay_pswd);
    }

    @Override
    protected void findViewById() {
        firstStepTv = (TextView)findViewById(R.id.forgetPay_firstStep);
        secStepTv = (TextView)findViewById(R.id.forgetPay_secondStep);
        firstStepLayout = (LinearLayout)findViewById(R.id.forgetPay_firstStepLayout);
        protectionEdt = (EditText)findViewById(R.id.forgetPay_protectionEdit);
        LimitSpecialClass lsc = new LimitSpecialClass();
        // setFilters replaces the whole filter array, so any filter declared on this field in the
        // layout, such as a max length, no longer applies.
        protectionEdt.setFilters(new InputFilter[]{lsc.getEmojiFilter()});
        protectionDelImg = (ImageView)findViewById(R.id.forgetPay_protectionDelImg);
        protectionLine = findViewById(R.id.forgetPay_firstStepLine);
        firstStepConfirmTv = (TextView)findViewById(R.id.forgetPay_nextStepTv);
        secStepLayout = (LinearLayout)findViewById(R.id.forgetPay_secondStepLayout);
        newEdit = (EditText)findViewById(R.id.forgetPay_newEdit);
        newDelImg = (ImageView)findViewById(R.id.forgetPay_newDelImg);
        confirmEdit = (EditText)findViewById(R.id.forgetPay_confirmEdit);
        confirmDelImg = (ImageView)findViewById(R.id.forgetPay_confirmDelImg);
        secStepConfirmTv = (TextView)findViewById(R.id.forgetPay_submitTv);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
            firstStepConfirmTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
            secStepConfirmTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        // One watcher for all three fields; its firstStep branch decides which fields it inspects.
        protectionEdt.addTextChangedListener(iWatcher);
        newEdit.addTextChangedListener(iWatcher);
        confirmEdit.addTextChangedListener(iWatcher);
        firstStepConfirmTv.setOnClickListener(this);
        secStepConfirmTv.setOnClickListener(this);
        protectionDelImg.setOnClickListener(this);
        newDelImg.setOnClickListener(this);
        confirmDelImg.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // An empty answer only shows a toast. Otherwise the raw answer, untrimmed, so a single
            // space counts, is sent with questNum. No progress dialog is shown for this request.
            case R.id.forgetPay_nextStepTv :
                if (CommonUtils.isFastClick()) return;
                CommonUtils.hideKeyboard(this);
                String input = protectionEdt.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show(getApplicationContext(), R.string.forget_pswd_shurudaan);
                    return;
                }
                presenter.checkProtection(questNum, input);
                break;
            case R.id.forgetPay_submitTv :
                if (CommonUtils.isFastClick()) return;
                String editStr,confirmStr;
                editStr = newEdit.getText().toString();
                confirmStr = confirmEdit.getText().toString();
                // Both entries must be exactly six characters and identical, otherwise the format
                // or mismatch toast appears and nothing is sent.
                if (editStr.length() == 6 && confirmStr.length() == 6) {
                    if (editStr.compareTo(confirmStr) == 0) {
                        showProgressDialog("", true);
                        // The answer is read again from protectionEdt, which still holds the
                        // step-one text because that layout is only hidden. It fills the presenter
                        // parameter named questDesc.
                        presenter.forgetConfirm(questNum,protectionEdt.getText().toString(),editStr);
                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.forget_pswd_buyizhi);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.forget_pswd_geshibuzhengque);
                }
                break;
            case R.id.forgetPay_protectionDelImg :
                protectionEdt.setText("");
                break;
            case R.id.forgetPay_newDelImg :
                newEdit.setText("");
                break;
            case R.id.forgetPay_confirmDelImg :
                confirmEdit.setText("");
                break;
            default :
                break;
        }
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void closeProgress() {
        closeProgressDialog();
    }

    @Override
    public void updatePswdSuccess(String info) {
        closeProgressDialog();
        ToastUtils.show(getApplicationContext(), info);
        this.setResult(100);
        finish();
    }

    @Override
    public void updateWrongPswdInfo(int type, long position) {

    }

    @Override
    public void showPayTenTimesDialog(boolean isHasProtect) {

    }

    @Override
    public void checkProtectionSuccess() {
        firstStep = false;
        firstStepLayout.setVisibility(View.GONE);
        secStepLayout.setVisibility(View.VISIBLE);
        firstStepTv.setTextColor(ContextCompat.getColor(this,R.color.zsapp_color_999999));
        secStepTv.setTextColor(ContextCompat.getColor(this,R.color.zsapp_color_333333));
        firstStepTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        secStepTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
        CommonUtils.hideKeyboard(this);
    }

    @Override
    public void showErrorPswd() {
        // Marks the answer line and text red; the next edit in step one turns them back to grey
        // and dark through the watcher.
        protectionLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_EC1C1C));
        protectionEdt.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.zsapp_color_EC1C1C));
    }

    @Override
    public void updatePayPswdConfig(PayPswdConfigDto paypswdConfigDto) {

    }

    @Override
    public void updatePayPswdLayout(boolean isShowView, String paypswdSwitchTip) {

    }

    @Override
    public Activity getActivity() {return this;}

    private TextWatcher iWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // In step one every edit resets the error colours, and the next button is enabled only
            // while the answer is non-empty.
            if (firstStep) {
                protectionLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_CCCCCC));
                protectionEdt.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.zsapp_color_333333));
                if (!TextUtils.isEmpty(protectionEdt.getText().toString())) {
                    protectionDelImg.setVisibility(View.VISIBLE);
                    firstStepConfirmTv.setEnabled(true);
                }else {
                    protectionDelImg.setVisibility(View.INVISIBLE);
                    firstStepConfirmTv.setEnabled(false);
                }
            } else {
                //第二步
                if (!TextUtils.isEmpty(newEdit.getText().toString())) {
                    newDelImg.setVisibility(View.VISIBLE);
                    newFlag = true;
                }else {
                    newDelImg.setVisibility(View.INVISIBLE);
                    newFlag = false;
                }
                if (!TextUtils.isEmpty(confirmEdit.getText().toString())) {
                    confirmDelImg.setVisibility(View.VISIBLE);
                    confirmFlag = true;
                }else {
                    confirmDelImg.setVisibility(View.INVISIBLE);
                    confirmFlag = false;
                }
                // Enabled only when both fields hold text; length and match are checked only on
                // submit.
                if (newFlag && confirmFlag) {
                    secStepConfirmTv.setEnabled(true);
                }else {
                    secStepConfirmTv.setEnabled(false);
                }
            }
        }
    };
}
