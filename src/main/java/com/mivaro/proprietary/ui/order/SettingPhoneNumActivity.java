/*
 * Collects a phone number typed twice and returns it to the activity that started this one for a
 * result. The base activity hooks find the inputs, build the presenter and attach one text watcher
 * to both fields. That watcher keeps the save button selected only while both fields hold text. A
 * save click checks format, equality and network before calling the presenter, and
 * returnToSubmitOrder then sends the number back and closes the screen. The presenter's handler is
 * released in onDestroy.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.presenter.ISettingPhoneNumPresenter;
import com.mivaro.proprietary.ui.order.presenter.SettingPhoneNumPresenterImpl;
import com.mivaro.proprietary.ui.order.view.ISettingPhoneNumView;

/**
 * @description 设置手机号界面
 */
public class SettingPhoneNumActivity extends BaseAppcompatActivity implements ISettingPhoneNumView {
    private EditText putPhoneNumEdt, putPhoneNumAgainEdt;
    private Button saveSettingPhoneNumBtn;
    /**
     * Created in processLogic; onDestroy dereferences it, so processLogic must have run before the
     * activity is destroyed.
     */
    private ISettingPhoneNumPresenter settingPhoneNumPresenter;

    @Override
    protected void findViewById() {
        initBase(getString(R.string.setting_phone_head), null, null, null, true, false);
        putPhoneNumEdt = findViewById(R.id.put_phone_num_edt);
        putPhoneNumAgainEdt = findViewById(R.id.put_phone_num_again_edt);
        saveSettingPhoneNumBtn = findViewById(R.id.save_setting_phone_num_btn);
    }

    @Override
    protected void processLogic() {
        settingPhoneNumPresenter = new SettingPhoneNumPresenterImpl(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_phone_num);
    }

    @Override
    protected void setListener() {
        // Both fields share one watcher, so an edit in either field recomputes the button state
        // from both; findViewById must have run first or these fields are null.
        putPhoneNumEdt.addTextChangedListener(textWatcher);
        putPhoneNumAgainEdt.addTextChangedListener(textWatcher);
        saveSettingPhoneNumBtn.setOnClickListener(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Selection is only a visual cue: the click handler does not read it and validates the
            // input itself. Example: "123" in the first field and nothing in the second leaves the
            // button unselected.
            if (putPhoneNumEdt.getText().toString().length() > 0 && putPhoneNumAgainEdt.getText().toString().length() > 0) {
                saveSettingPhoneNumBtn.setSelected(true);
            } else {
                saveSettingPhoneNumBtn.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.save_setting_phone_num_btn:
                String phoneNum = putPhoneNumEdt.getText().toString();
                String phoneNumAgain = putPhoneNumAgainEdt.getText().toString();
                //判断手机号格式是否正确
                if (!StringUtils.checkingPhone(phoneNum) || !StringUtils.checkingPhone(phoneNumAgain)) {
                    ToastUtils.show(this, R.string.please_put_right_phone);
                    return;
                }
                //判断两次输入的手机号是否一致
                if (!phoneNum.equals(phoneNumAgain)) {
                    ToastUtils.show(this, R.string.put_twice_right_phone);
                    return;
                }else{
                    // Network is checked only after both inputs agree, so a format or mismatch
                    // message appears even when offline.
                    if (!NetworkUtil.isNetworkConnected(this)) {
                        showPromotDialog(getString(R.string.network_exception));
                        return;
                    }
                    // Both strings are equal at this point.
                    settingPhoneNumPresenter.saveSettingPhoneNum(phoneNum, phoneNumAgain);
                }
                break;
        }
    }

    @Override
    public void showProgress(String message, boolean cancelabel) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * The listener's callbacks are empty, so the dialog's button leads to no further action here.
     */
    public void showPromotDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(this, msg, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
            }

            @Override
            public void selectNo() {

            }
        });
    }

    @Override
    public void returnToSubmitOrder() {
        Intent intent = new Intent();
        // Reads the second field, which held the same text as the first when save passed
        // validation; the caller receives it under the key "phoneNum" with RESULT_OK.
        intent.putExtra("phoneNum", putPhoneNumAgainEdt.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's handler while the activity still exists, before the base class
        // tears down.
        settingPhoneNumPresenter.recycleHandler();
        super.onDestroy();
    }
}
