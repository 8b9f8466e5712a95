/*
 * Reject-reason page for an order awaiting audit. It reads the order number, sub-order number,
 * batch flag and from-home flag from the launching intent, then lets the user type a reason of at
 * most MAXLENGTH characters. The reason is validated and sent through the presenter as a single or
 * batch rejection. Finishing through exitSuccess returns result code 100 with the order number,
 * batch flag and reason; the back paths return 100 without data, and only when the page was opened
 * from home.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.view.ISettingView;
import com.mivaro.proprietary.ui.more.presenter.IMorePresenter;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterImpl;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

public class RejectReasonActivity extends BaseAppcompatActivity implements ISettingView {

    private RelativeLayout rejectReasonBackRy;
    private Button rejectReasonSubmitBtn;
    private EditText rejectReasonEdit;
    private IMorePresenter iMorePresenter;
    /**
     * Upper bound for the reason, enforced while typing by the text watcher and again on submit by
     * compareAduitRemark.
     */
    private static final int MAXLENGTH = 100;
    private String mOrderNo;
    private String mSubCustNo;
    private boolean mBatch;
    private boolean fromHome;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_295_reject));
        iMorePresenter = new MorePresenterImpl(this);
        Intent intent = getIntent();
        mBatch = intent.getBooleanExtra("batch", false);
        mOrderNo = intent.getStringExtra("orderNo");
        // The "subOrderNo" extra is stored in mSubCustNo and passed to the presenter as the second
        // argument of either reject call.
        mSubCustNo = intent.getStringExtra("subOrderNo");
        fromHome = intent.getBooleanExtra("extra_from_home", false);
        iMorePresenter.queryAuditPhone();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_reject_reason);
    }

    @Override
    protected void findViewById() {
        rejectReasonBackRy = findViewById(R.id.reject_reason_back_ry);
        rejectReasonSubmitBtn = findViewById(R.id.reject_reason_submit_btn);
        rejectReasonEdit = findViewById(R.id.reject_reason_edit);
        LimitSpecialClass limit = new LimitSpecialClass();
        rejectReasonEdit.setFilters(new InputFilter[]{limit.enterFilter});
        // When the stored "zsThemType" flag is true, the submit button gets the alternate selector
        // background; with the default false, the layout's own background stays.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false))
            rejectReasonSubmitBtn.setBackgroundResource(R.drawable.blue_grey_square_button_selector_red);
    }

    @Override
    protected void setListener() {
        rejectReasonBackRy.setOnClickListener(this);
        rejectReasonSubmitBtn.setOnClickListener(this);

        rejectReasonEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On the delete key the submit button is re-enabled when the text is non-empty and
                // its StringUtils.getCharacterNum count is within MAXLENGTH. Returning false lets
                // the key still reach the EditText, so the deletion happens.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String strEdit = rejectReasonEdit.getText().toString();
                    int len = StringUtils.getCharacterNum(strEdit);
                    if (!TextUtils.isEmpty(strEdit) && len <= MAXLENGTH) {
                        rejectReasonSubmitBtn.setEnabled(true);
                    }
                }
                return false;
            }
        });
        rejectReasonEdit.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            int selectionStart;
            int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the latest full text so afterTextChanged can check its length.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = rejectReasonEdit.getSelectionStart();
                selectionEnd = rejectReasonEdit.getSelectionEnd();
                // Over MAXLENGTH, the character just before the cursor is removed and the cursor
                // is put back. Example: typing a 101st character leaves the cursor at 101, so
                // [100, 101) is deleted and the cursor is set to 100. The setText call fires this
                // watcher again, but the length is now 100, so nothing more is removed.
                if (temp.length() > MAXLENGTH) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    rejectReasonEdit.setText(s);
                    rejectReasonEdit.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.reject_reason_back_ry:
                // Back from home returns result 100 with no data; otherwise the page just
                // finishes.
                if (fromHome) {
                    setResult(100);
                }
                finish();
                break;
            case R.id.reject_reason_submit_btn:
                // 检查网络
                if (!NetworkUtil.isNetworkConnected(this)) {
                    showPromotDialog(getString(R.string.network_exception), false);
                    break;
                }

                // Validation runs first, so the fast-click check is reached only for a valid
                // reason, and an invalid one still gets its toast or dialog on rapid taps.
                if (compareAduitRemark() && !CommonUtils.isFastClick()) {
                    rejectReasonEdit.clearFocus();
                    String reason = rejectReasonEdit.getText().toString();
                    // The same order and sub-order numbers are sent either way; mBatch only picks
                    // the batch or the single reject call.
                    if (mBatch) {
                        iMorePresenter.batchRejectWaitAduitOrder(mOrderNo, mSubCustNo, reason);
                    } else {
                        iMorePresenter.rejectWaitAduitOrder(mOrderNo, mSubCustNo, reason);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From home, the back key is consumed and closes the page with result 100.
        if (fromHome && keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No progress UI is shown on this page: both progress callbacks are empty and getProgressBar
     * returns null.
     */
    @Override
    public void showProgress(String content, boolean cancleable) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showPromotDialog(String content, final boolean isExit) {
        DialogManager.showOneButtonAlertMessageDialog(this, content, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // Only a dialog opened with isExit true ends the page, through exitSuccess, when
                // its button is confirmed.
                if (isExit) {
                    exitSuccess();
                }
            }

            @Override
            public void selectNo() {

            }
        });
    }

    @Override
    public void showBindingDialog(String message, String content, int type, int bindingPhoneStatus) {
        // Confirming opens the link-phone route and leaves this page open; declining finishes
        // through exitSuccess, so the page still returns result 100 with its data.
        DialogManager.showYesOrNoDialog(this, message, content, type, bindingPhoneStatus, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // 去绑定手机号
                ARouterUtils.navigation("/activity/auditLinkPhoneManage");
                CommonUtils.setComClick("038","shtc","001");
            }

            @Override
            public void selectNo() {
                exitSuccess();
                CommonUtils.setComClick("038","shtc","002");
            }
        });

    }

    @Override
    public void jumpToSettingPhone(UserBindingDto userBindingDto) {

    }

    @Override
    public void showSendMessageWithContact(String phoneDivision, String phoneNumber) {

    }

    @Override
    public void showFinishedNet() {

    }

    @Override
    public void showPaypswdConfig(PayPswdConfigDto payPswdConfigDto) {

    }

    /**
     * 判断审核备注
     */
    private boolean compareAduitRemark() {
        String auditRemark = rejectReasonEdit.getText().toString();
        // Empty and whitespace-only reasons get the same toast. The later length check uses the
        // untrimmed text, so surrounding spaces count toward MAXLENGTH.
        if (TextUtils.isEmpty(auditRemark)) {
            ToastUtils.show(getApplicationContext(), R.string.reject_reason_empty);
            return false;
        }

        String auditRemarkTrim = auditRemark.trim();
        if (auditRemarkTrim.isEmpty()) {
            ToastUtils.show(getApplicationContext(), R.string.reject_reason_empty);
            return false;
        }
        int len = auditRemark.length();
        boolean hasUnsupportedChar = StringUtils.containsUnChar(auditRemark, "[`~!@#$%^&*()+=|':;',//[//].<>/?~@#￥%……&*——+|”’、]");
        // An over-long reason fails with no message, while the listed special characters also open
        // a dialog; the typing watcher normally keeps the length at or below MAXLENGTH.
        if (len > MAXLENGTH || hasUnsupportedChar) {
            if (hasUnsupportedChar) {
                showPromotDialog(getString(R.string.reject_character_promot), false);
            }
            return false;
        }
        return true;
    }

    @Override
    public void exitSuccess() {
        Intent intent = new Intent();
        // Result 100 is also what the from-home back path returns, but only this path adds the
        // order number, batch flag and the entered reason.
        intent.putExtra("extra_order_no", mOrderNo);
        intent.putExtra("isBatch", mBatch);
        intent.putExtra("reason", rejectReasonEdit.getText().toString());
        setResult(100, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning request with code 100 ends this page through exitSuccess, whatever the
        // result code or data.
        if (requestCode == 100) {
            exitSuccess();
        }
    }

    @Override
    public ProgressBar getProgressBar() {
        return null;
    }

    @Override
    public Context getMyContext() {
        return RejectReasonActivity.this;
    }
}
