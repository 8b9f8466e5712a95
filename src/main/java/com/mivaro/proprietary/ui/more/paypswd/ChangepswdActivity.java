/*
 * Screen for changing a six-digit payment password. The user types the old password, the new one
 * and a repeat, and the screen passes old and new to a PaypswdPresenterImp, which answers through
 * the IPaypswdView methods below. One TextWatcher on all three fields keeps the clear icons and
 * the submit button in step with which fields are non-empty, and clears the error styling.
 * Submitting checks length and equality locally, then shows a progress dialog that
 * updatePswdSuccess and updateWrongPswdInfo close. Lockout and security-question flows reach the
 * user through updateWrongPswdInfo and showPayTenTimesDialog.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.protection.mibao.SetMibaoActivity;
import com.mivaro.proprietary.ui.protection.mibao.VerifyMibaoActivity;

public class ChangepswdActivity extends BaseAppcompatActivity implements IPaypswdView {

    private EditText oldEdt,newEdt,confirmEdt;
    private ImageView oldImg,newImg,confirmImg;
    /**
     * Set by the watcher to true while the matching field is non-empty; read only there to decide
     * whether submit is enabled.
     */
    private boolean oldFlag,newFlag,confirmFlag;
    private TextView submitTv;
    private TextView errorTv;   //输入错误时显示的提示文案
    private View errorLine;     //输入错误时显示的红线

    /**
     * Created in processLogic with this activity as its view, so every request goes out through it
     * and its results come back to the callbacks here.
     */
    private IPaypswdPresenter presenter;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_modify_pay_pwd));   // 页面标识
        ARouterUtils.injectActivity(this);
        presenter = new PaypswdPresenterImp(this);
        initBase(getString(R.string.change_pswd_title), null, null, null, true, false);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_pay_pswd);
    }

    @Override
    protected void findViewById() {
        oldEdt = (EditText)findViewById(R.id.changePay_oldPswdEdit);
        newEdt  = (EditText)findViewById(R.id.changePay_newPswdEdit);
        confirmEdt  = (EditText)findViewById(R.id.changePay_confirmPswdEdit);

        oldImg = (ImageView)findViewById(R.id.changePay_oldStateImg);
        newImg  = (ImageView)findViewById(R.id.changePay_newStateImg);
        confirmImg  = (ImageView)findViewById(R.id.changePay_confirmStateImg);
        errorTv = (TextView)findViewById(R.id.changePay_errorInput);
        errorLine = (View)findViewById(R.id.changePay_lineView1);
        submitTv = (TextView)findViewById(R.id.changePay_submitTv);

        // A stored "zsThemType" of true switches the submit button to the red drawable; when the
        // key is missing, the default of false keeps the layout's background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
            submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        // The same watcher on all three fields, so an edit to any one of them recomputes the state
        // of every field and of the submit button.
        oldEdt.addTextChangedListener(iWatcher);
        newEdt.addTextChangedListener(iWatcher);
        confirmEdt.addTextChangedListener(iWatcher);
        // The clear icons and the submit button share this activity as their listener, and
        // onClickEvent tells them apart by view id.
        oldImg.setOnClickListener(this);
        newImg.setOnClickListener(this);
        confirmImg.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Each state icon empties its own field; the watcher then hides that icon and disables
            // submit.
            case R.id.changePay_oldStateImg :
                oldEdt.setText("");
                break;
            case R.id.changePay_newStateImg :
                newEdt.setText("");
                break;
            case R.id.changePay_confirmStateImg :
                confirmEdt.setText("");
                break;
            case R.id.changePay_submitTv :
                // Rapid repeat taps are dropped, so one press sends at most one request.
                if (CommonUtils.isFastClick()) return;
                CommonUtils.hideKeyboard(this);
                String oldStr,newStr,confirmStr;
                oldStr = oldEdt.getText().toString();
                newStr  = newEdt.getText().toString();
                confirmStr = confirmEdt.getText().toString();
                // All three entries must be exactly six characters: an old password of "12345"
                // stops here with the format toast before the new and confirmed values are
                // compared.
                if (oldStr.length() == 6 && newStr.length() == 6 && confirmStr.length() == 6) {
                    // For strings, compareTo returning 0 means equal text: "123456" against
                    // "123457" gives the mismatch toast and sends nothing. Only old and new are
                    // sent, never the confirmation.
                    if (newStr.compareTo(confirmStr) == 0) {
                        // The dialog stays up until the presenter calls back, and
                        // updatePswdSuccess, updateWrongPswdInfo and closeProgress each close it.
                        showProgressDialog("", true);
                        presenter.changePswd(oldStr,newStr);
                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.change_pswd_buyizhi);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.change_pswd_geshibuzhengque);
                }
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
    public void showErrorPswd() {

    }

    @Override
    public void updateWrongPswdInfo(int type, long position) {
        closeProgressDialog();
        String info = "";
        errorTv.setVisibility(View.VISIBLE);
        errorLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_EC1C1C));
        oldEdt.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.zsapp_color_EC1C1C));
        info = getString(R.string.change_pswd_error_old_input);
        if (type == 1) {
            // 当天十次密码锁定，显示剩余分钟数（至少1分钟）
            long time = position/60000L == 0L?1L:position/60000L;
            // position is in milliseconds: 150000 divides to 2 minutes, the half minute being
            // dropped, and 30000 divides to 0, which is raised to 1.
            info = String.format(getString(R.string.pay_pswd_wrong_time_5),time);
        } else if (type == 2) {
            presenter.queryProtectionQuestion();
        }
        errorTv.setText(info);
    }

    @Override
    public void showPayTenTimesDialog(final boolean isHasProtect) {
        DialogManager.showPayTenTimesProtectionMessageDialog(this, isHasProtect, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                oldEdt.setText("");
                newEdt.setText("");
                confirmEdt.setText("");
                oldEdt.requestFocus();
                if (isHasProtect) {
                    Intent i = new Intent(ChangepswdActivity.this, VerifyMibaoActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(ChangepswdActivity.this, SetMibaoActivity.class);
                    startActivity(i);
                }
            }
            @Override
            public void selectNo() {

            }
        });
    }

    private TextWatcher iWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Undoes the red line, red text and message that updateWrongPswdInfo applies,
            // restoring the grey line and dark text.
            if (errorLine.getVisibility() == View.VISIBLE) {
                errorTv.setVisibility(View.GONE);
                errorLine.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_CCCCCC));
                oldEdt.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.zsapp_color_333333));
            }
            if (!TextUtils.isEmpty(oldEdt.getText().toString())) {
                oldImg.setVisibility(View.VISIBLE);
                oldFlag = true;
            }else {
                oldImg.setVisibility(View.INVISIBLE);
                oldFlag = false;
            }

            if (!TextUtils.isEmpty(newEdt.getText().toString())) {
                newImg.setVisibility(View.VISIBLE);
                newFlag = true;
            }else {
                newImg.setVisibility(View.INVISIBLE);
                newFlag = false;
            }
            if (!TextUtils.isEmpty(confirmEdt.getText().toString())) {
                confirmImg.setVisibility(View.VISIBLE);
                confirmFlag = true;
            }else {
                confirmImg.setVisibility(View.INVISIBLE);
                confirmFlag = false;
            }

            // Submit is enabled only when all three fields hold text; the six-character rule is
            // checked only on click.
            if (newFlag && oldFlag && confirmFlag) {
                submitTv.setEnabled(true);
            }else {
                submitTv.setEnabled(false);
            }
        }
    };

    /**
     * The configuration, layout and security-answer callbacks have no use on this screen and are
     * left empty.
     */
    @Override
    public void updatePayPswdConfig(PayPswdConfigDto paypswdConfigDto) {

    }
    @Override
    public void updatePayPswdLayout(boolean isShowView, String paypswdSwitchTip) {

    }

    @Override
    public void checkProtectionSuccess() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
