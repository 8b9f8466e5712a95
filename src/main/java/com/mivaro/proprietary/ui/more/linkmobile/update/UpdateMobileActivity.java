/*
 * Screen for binding, unbinding or syncing the account phone, driven by the DTO from the manage
 * screen. processLogic inflates one of two ViewStubs. If an audit phone exists it shows the unbind
 * and sync view; otherwise it shows the bind form, prefilled with any link mobile. The binding
 * flag records which view was chosen, and later selects both the operation flag and the success
 * toast. In the bind form, sending a code starts a Handler countdown kept in a static counter, and
 * submitting sends the phone and code. Each success callback shows a toast and finishes.
 */
package com.mivaro.proprietary.ui.more.linkmobile.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.AuditAndLinkPhoneDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.lang.ref.WeakReference;

public class UpdateMobileActivity extends BaseAppcompatActivity implements IUpdateMobileView {

    /**
     * Only one stub is inflated per instance, so the view fields of the other layout stay null.
     */
    private ViewStub bindStub;
    private ViewStub updateStub;

    private TextView syncTv;
    private EditText phoneEdt;
    private ImageView delImage;
    private EditText codeEdt;
    private TextView sendTv;
    private TextView bindTv;

    private TextView updateMobileTv;
    private TextView unbindTv;
    private String userType;
    private String auditPhone;
    private String linkMobile;

    /**
     * Set to false by initBindView and to true by initUnbindView. operatePhone always receives its
     * negation.
     */
    private boolean binding = true;

    private IUpdateMobilePresenter presenter;
    private TimeHandler timeHandler;
    //重新发送验证码前的倒计时秒数
    private static int TIME_LIMIT = 60;

    /**
     * Required. Without it the screen finishes before any view or presenter is set up.
     */
    private AuditAndLinkPhoneDto linkPhoneDto;

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        if (intent != null) {
            linkPhoneDto = intent.getParcelableExtra("linkPhoneDto");
        }
        // The early return also skips presenter creation, so no click handler can run against a
        // null presenter.
        if (linkPhoneDto == null) {
            finish();
            return;
        }
        initBase("", "", "", "", true, false);
        userType = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_TYPE, "0");
        auditPhone = linkPhoneDto.getAuditPhone();
        // Null or empty numbers become "", so the later equals calls on auditPhone and linkMobile
        // cannot fail on null.
        if (TextUtils.isEmpty(auditPhone)) {
            auditPhone = "";
        }
        linkMobile = linkPhoneDto.getLinkMobile();
        if (TextUtils.isEmpty(linkMobile)) {
            linkMobile = "";
        }
        presenter = new UpdateMobilePresenterImpl(this);
        // A present audit phone decides the layout: the unbind and sync view if set, the bind form
        // otherwise.
        if (!TextUtils.isEmpty(auditPhone)) {
            initUnbindView();
        } else {
            initBindView();
            if (!TextUtils.isEmpty(linkMobile)) {
                phoneEdt.setText(linkMobile);
                // Moves the cursor to the end of the prefilled number.
                phoneEdt.setSelection(linkMobile.length());
            }
        }
    }

    private void initBindView() {
        View bindView = bindStub.inflate();
        phoneEdt = (EditText) bindView.findViewById(R.id.updateMobile_input_numEdit);
        delImage = (ImageView) bindView.findViewById(R.id.updateMobile_input_numDel);
        codeEdt = (EditText) bindView.findViewById(R.id.updateMobile_input_codeEdit);
        sendTv = (TextView) bindView.findViewById(R.id.updateMobile_input_sendCodeTv);
        bindTv = (TextView) bindView.findViewById(R.id.updateMobile_input_submitBtn);
        delImage.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        bindTv.setOnClickListener(this);
        phoneEdt.addTextChangedListener(iWatcher);
        codeEdt.addTextChangedListener(iWatcher);
        // The countdown handler exists only in the bind form, so startCountTime and resetCountTime
        // do nothing in the unbind view.
        timeHandler = new TimeHandler(this);
        binding = false;
    }

    private void initUnbindView() {
        View unbindView = updateStub.inflate();
        updateMobileTv = (TextView) unbindView.findViewById(R.id.updateMobile_phoneNum);
        unbindTv = (TextView) unbindView.findViewById(R.id.updateMobile_jiebang);
        syncTv = (TextView) unbindView.findViewById(R.id.updateMobile_tongbu);
        // The sync option is shown only for userType "0" when the two numbers differ. For example,
        // an audit phone with an empty link mobile gives "" as linkMobile, and sync is shown.
        if ("0".equals(userType) && !auditPhone.equals(linkMobile)) {
            syncTv.setVisibility(View.VISIBLE);
        } else {
            syncTv.setVisibility(View.GONE);
        }
        // Shows the label text followed by the formatted audit phone.
        updateMobileTv.setText(getText(R.string.audit_mobile_title) + " " + StringUtils.phoneFormat(auditPhone));
        unbindTv.setOnClickListener(this);
        syncTv.setOnClickListener(this);
        binding = true;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_update_link_mobile);
    }

    @Override
    protected void findViewById() {
        bindStub = (ViewStub) findViewById(R.id.updateMobile_bindStub);
        updateStub = (ViewStub) findViewById(R.id.updateMobile_manageStub);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Attached to both bind form fields, so it only runs after initBindView has set delImage and
     * bindTv. The delete icon appears when the phone field has text. Submit is enabled only when
     * the phone and the code are both non-empty.
     */
    private TextWatcher iWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(phoneEdt.getText().toString())) {
                delImage.setVisibility(View.GONE);
            } else {
                delImage.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(phoneEdt.getText().toString()) || TextUtils.isEmpty(codeEdt.getText().toString())) {
                bindTv.setEnabled(false);
            } else {
                bindTv.setEnabled(true);
            }
        }
    };

    @Override
    protected void onClickEvent(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (CommonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.updateMobile_input_numDel:
                // Clearing the field triggers the watcher, which hides the icon and disables
                // submit.
                phoneEdt.setText("");
                break;
            case R.id.updateMobile_input_sendCodeTv:
                CommonUtils.setComClick(getString(R.string.ssa_link_and_audit_pageid), getString(R.string
                        .ssa_link_and_audit_code_modid), getString(R.string.ssa_link_and_audit_code_eleid));
                // Network and phone format are checked before the countdown starts, so a failed
                // check leaves the send button usable.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.net_error);
                    return;
                }
                if (!StringUtils.checkingPhone(phoneEdt.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.input_correct_mobile_phone);
                    return;
                }
                // The countdown starts before the request and does not depend on its outcome.
                startCountTime();
                presenter.sendCode(phoneEdt.getText().toString());
                break;
            case R.id.updateMobile_input_submitBtn:
                CommonUtils.setComClick(getString(R.string.ssa_link_and_audit_pageid), getString(R.string
                        .ssa_link_and_audit_bind_modid), getString(R.string.ssa_link_and_audit_bind_eleid));
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.net_error);
                    return;
                }
                if (!StringUtils.checkingPhone(phoneEdt.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.input_correct_mobile_phone);
                    return;
                }
                showProgressDialog("", false);
                // binding is false in the bind form, so the flag passed here is true.
                presenter.operatePhone(phoneEdt.getText().toString(), codeEdt.getText().toString(), !binding);
                break;
            case R.id.updateMobile_jiebang:
                CommonUtils.setComClick(getString(R.string.ssa_link_and_audit_pageid), getString(R.string
                        .ssa_link_and_audit_unbind_modid), getString(R.string.ssa_link_and_audit_unbind_eleid));
                createUnbindDialog();
                break;
            case R.id.updateMobile_tongbu:
                CommonUtils.setComClick(getString(R.string.ssa_link_and_audit_pageid), getString(R.string
                        .ssa_link_and_audit_sync_modid), getString(R.string.ssa_link_and_audit_sync_eleid));
                createSyncDialog();
                break;
        }
    }

    /**
     * On confirm, syncs using the audit phone taken straight from the DTO, not the normalized
     * field.
     */
    private ConfirmDialogFragment.DialogSubmitListener syncListener = new ConfirmDialogFragment.DialogSubmitListener() {
        @Override
        public void submit() {
            showProgressDialog("", false);
            presenter.syncPhone(linkPhoneDto.getAuditPhone());
        }
    };

    private void createSyncDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setCloseIvVisibility(false);
        fragment.setDialogSubmitListener(syncListener);
        fragment.setContentText(getString(R.string.sync_mobile_info));
        ft.add(fragment, "cancel");
        // commitAllowingStateLoss avoids an exception when committing after the state was saved,
        // at the cost that the dialog may not be restored. Both confirm dialogs use the same tag.
        ft.commitAllowingStateLoss();
    }

    /**
     * Unbinds with an empty code; binding is true in this view, so the flag is false.
     */
    private ConfirmDialogFragment.DialogSubmitListener submitListener = new ConfirmDialogFragment.DialogSubmitListener() {
        @Override
        public void submit() {
            showProgressDialog("", false);
            presenter.operatePhone(linkPhoneDto.getAuditPhone(), "", !binding);
        }
    };

    private void createUnbindDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setCloseIvVisibility(false);
        fragment.setDialogSubmitListener(submitListener);
        // The company wording needs userType other than "1", a non-empty link mobile and equal
        // numbers. For example, userType "0" with matching numbers gives the company text; every
        // other case gives the person text.
        if ("1".equals(userType)) {
            fragment.setContentText(getString(R.string.audit_and_link_unbind_person_info));
        } else if (TextUtils.isEmpty(linkMobile)) {
            fragment.setContentText(getString(R.string.audit_and_link_unbind_person_info));
        } else if (auditPhone.equals(linkMobile)) {
            fragment.setContentText(getString(R.string.audit_and_link_unbind_company_info));
        } else {
            fragment.setContentText(getString(R.string.audit_and_link_unbind_person_info));
        }
        ft.add(fragment, "cancel");
        ft.commitAllowingStateLoss();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void finishUpdate() {
        // binding false means the bind form was used, so the bind success toast is shown;
        // otherwise the unbind one.
        if (!binding) {
            ToastUtils.show(getApplicationContext(), R.string.audit_mobile_bind_success);
        } else {
            ToastUtils.show(getApplicationContext(), R.string.audit_mobile_unbind_success);
        }
        finish();
    }

    @Override
    public void syncSuccess() {
        ToastUtils.show(getApplicationContext(), R.string.audit_mobile_sync_success);
        finish();
    }

    /**
     * Each message 200 is one tick. While the counter is at least 1, the tick decrements it, shows
     * it with the seconds suffix, disables send and schedules the next tick one second later.
     * Starting from 60, the display runs 59 down to 0. The tick after that finds 0, resets it to
     * 60 and restores the button, so the button stays disabled for about 60 seconds.
     */
    private static class TimeHandler extends Handler {
        public WeakReference<UpdateMobileActivity> reference;

        public TimeHandler(UpdateMobileActivity activity) {
            reference = new WeakReference<UpdateMobileActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity is collected, no further tick is scheduled and the loop stops.
            if (reference == null || reference.get() == null) {
                return;
            }
            if (msg.what == 200) {
                if (TIME_LIMIT >= 1) {
                    TIME_LIMIT--;
                    reference.get().sendTv.setText(TIME_LIMIT + " 秒");
                    this.sendEmptyMessageDelayed(200, 1000);
                    reference.get().sendTv.setEnabled(false);
                } else {
                    TIME_LIMIT = 60;
                    reference.get().sendTv.setEnabled(true);
                    reference.get().sendTv.setText(R.string.protection_send_code);
                }
            }
        }
    }

    /**
     * 启动倒计时
     */
    public void startCountTime() {
        // Resets the shared counter first, so a new start always counts from 60. The first tick
        // runs immediately.
        if (null != timeHandler) {
            TIME_LIMIT = 60;
            timeHandler.sendEmptyMessage(200);
        }
    }

    /**
     * 停止倒计时并重置参数
     */
    public void resetCountTime() {
        if (null != sendTv && null != timeHandler) {
            if (null != timeHandler) {
                TIME_LIMIT = 60;
                // Removing every pending message cancels the scheduled tick, ending the loop.
                timeHandler.removeCallbacksAndMessages(null);
            }
            sendTv.setEnabled(true);
            sendTv.setText(R.string.protection_send_code);

        }
    }

    /**
     * The countdown is cancelled here whenever isFinishing is queried while the activity is
     * finishing.
     */
    @Override
    public boolean isFinishing() {
        boolean isFinish = super.isFinishing();
        if (isFinish) {
            resetCountTime();
        }
        return isFinish;
    }

    @Override
    public UpdateMobileActivity getActivity() {
        return this;
    }

}
