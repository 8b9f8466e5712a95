/*
 * Collects a remark for approving an audited order and submits it through the presenter, as a
 * single or batch approval depending on an intent flag. processLogic reads the order extras and
 * asks the presenter for the audit phone. The listeners keep the remark within MAXLENGTH
 * characters. The ISettingView callbacks end the page through exitSuccess, which returns code 101
 * with the order number, batch flag and remark text. Several of those callbacks are left empty
 * here.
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

import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.view.ISettingView;
import com.mivaro.proprietary.ui.more.presenter.IMorePresenter;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterImpl;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

public class ReviewRemarkActivity extends BaseAppcompatActivity implements ISettingView {
    /**
     * Limit shared by the text watcher, the delete-key listener and compareAduitRemark; the
     * watcher and compareAduitRemark use String length, while the key listener uses
     * StringUtils.getCharacterNum.
     */
    private static final int MAXLENGTH = 100;
    private RelativeLayout rejectReasonBackRy;
    private Button rejectReasonSubmitBtn;
    private EditText rejectReasonEdit;
    private IMorePresenter iMorePresenter;
    /**
     * Picks batchAgreeAduitOrder over agreeAduitOrder on submit and is handed back as "isBatch" in
     * exitSuccess.
     */
    private boolean mBatch;
    private String mOrderNo;
    /**
     * Filled from the "subOrderNo" extra, not from a key matching the field name.
     */
    private String mSubCustNo;
    // 是否从首页进入此页面
    private boolean fromHome;

    /**
     * Runs after the layout and views are set up; the extras must be read here before any click
     * handler uses mBatch or mOrderNo.
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_295_accept));
        iMorePresenter = new MorePresenterImpl(this);
        Intent data = getIntent();
        mBatch = data.getBooleanExtra("batch", false);
        mOrderNo = data.getStringExtra("orderNo");
        mSubCustNo = data.getStringExtra("subOrderNo");
        fromHome = data.getBooleanExtra("extra_from_home", false);
        iMorePresenter.queryAuditPhone();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_review_remark);
    }

    @Override
    protected void findViewById() {
        rejectReasonBackRy = (RelativeLayout) findViewById(R.id.reject_reason_back_ry);
        rejectReasonSubmitBtn = (Button) findViewById(R.id.reject_reason_submit_btn);
        rejectReasonEdit = (EditText) findViewById(R.id.reject_reason_edit);
        LimitSpecialClass limitSpecialClass = new LimitSpecialClass();
        // Replaces any filters the layout declared, so suggestFilter is the only input filter on
        // the remark field.
        rejectReasonEdit.setFilters(new InputFilter[]{limitSpecialClass.suggestFilter});
    }

    @Override
    protected void setListener() {
        rejectReasonBackRy.setOnClickListener(this);
        rejectReasonSubmitBtn.setOnClickListener(this);
        rejectReasonEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Fires before the EditText applies the deletion, so the text checked is the
                // content as it stood when the key arrived.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String edittext = rejectReasonEdit.getText().toString();
                    int charNum = StringUtils.getCharacterNum(edittext);
                    if (!TextUtils.isEmpty(edittext) && charNum <= MAXLENGTH) {
                        rejectReasonSubmitBtn.setEnabled(true);
                    }
                }
                // Returning false lets the EditText still perform the deletion.
                return false;
            }
        });
        rejectReasonEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept so afterTextChanged can measure the full new text.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = rejectReasonEdit.getSelectionStart();
                selectionEnd = rejectReasonEdit.getSelectionEnd();
                // Trims one character before the cursor when the text grows past the limit; typing
                // a 101st character at the end gives selectionStart 101, deletes range 100 to 101
                // and puts the cursor back at 100.
                if (temp.length() > MAXLENGTH) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // Re-setting the text moves the cursor to the start, so the saved position is
                    // restored on the next line.
                    rejectReasonEdit.setText(s);
                    rejectReasonEdit.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.reject_reason_back_ry:
                if (fromHome) {
                    // Only the home entry gets a bare 101 result; other callers see the default
                    // result when the back area is tapped.
                    setResult(101);
                }
                finish();
                break;
            case R.id.reject_reason_submit_btn:
                // The network check comes before the fast-click guard, so the dialog appears on
                // every tap while offline.
                if (!NetworkUtil.isNetworkConnected(ReviewRemarkActivity.this)) {
                    showPromotDialog(getString(R.string.network_exception), false);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Clearing focus first lets the field's input state settle before the text is
                // read.
                rejectReasonEdit.clearFocus();
                String reason = rejectReasonEdit.getText().toString();
                // Stays open until the presenter reaches closePorgress.
                showProgressDialog("", true);
                if (mBatch) {
                    iMorePresenter.batchAgreeAduitOrder(mOrderNo, mSubCustNo, reason);
                } else {
                    iMorePresenter.agreeAduitOrder(mOrderNo, mSubCustNo, reason);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从首页进入时，按键直接返回首页
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With fromHome set, the back key ends the page; other keys are handled normally.
        if (fromHome && keyCode == KeyEvent.KEYCODE_BACK) {
            // Same code as exitSuccess but with no extras, so the caller cannot tell which order
            // was handled; returning true keeps super from handling the key as well.
            setResult(101);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void showPromotDialog(String message, final boolean isExit) {
        DialogManager.showOneButtonAlertMessageDialog(ReviewRemarkActivity.this,
                message, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        // Only isExit true closes the page after the user acknowledges; the
                        // offline message passes false and only informs.
                        if (isExit) {
                            exitSuccess();
                        }
                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    /**
     * 校验备注长度及是否包含不支持的特殊字符
     */
    private boolean compareAduitRemark() {
        String edittext = rejectReasonEdit.getText().toString();
        if (!TextUtils.isEmpty(edittext)) {
            int charNum = edittext.length();
            boolean isCheckSuccess = StringUtils.containsUnChar(edittext,
                    "[`~!@#$%^&*()+=|':;',//[//].<>/?~@#\uffe5%\u2026\u2026&*\u2014\u2014+|\u201d\u2019\u3001]");
            if (charNum > MAXLENGTH || isCheckSuccess) {
                if (isCheckSuccess) {
                    showPromotDialog(getString(R.string.reject_character_promot), false);
                    return false;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public Context getMyContext() {
        return ReviewRemarkActivity.this;
    }

    @Override
    public void showProgress(String message,boolean canCancel) {

    }

    @Override
    public void showPaypswdConfig(PayPswdConfigDto payPswdConfigDto) {

    }

    @Override
    public void showBindingDialog(String title, String sendMessage, int yesTextRes, int noTextRes) {
        DialogManager.showYesOrNoDialog(this, title, sendMessage, yesTextRes, noTextRes,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        // The yes branch opens the phone-linking screen and leaves this page open.
                        ARouterUtils.navigation("/activity/auditLinkPhoneManage");
                        CommonUtils.setComClick("038", "shtc", "001");
                    }

                    @Override
                    public void selectNo() {
                        // The no branch finishes the approval page with a full result instead of
                        // linking a phone.
                        exitSuccess();
                        CommonUtils.setComClick("038", "shtc", "002");
                    }
                });
    }
    @Override
    public void exitSuccess() {
        // The remark is read at exit time, so it reflects whatever the field holds when the page
        // closes.
        Intent data = new Intent();
        data.putExtra("extra_order_no", mOrderNo);
        data.putExtra("isBatch", mBatch);
        data.putExtra("reason", rejectReasonEdit.getText().toString());
        setResult(101, data);
        finish();
    }

    @Override
    public void jumpToSettingPhone(UserBindingDto userBindingDto) {

    }

    @Override
    public ProgressBar getProgressBar() {
        // No progress bar is supplied; progress uses the dialog from showProgressDialog.
        return null;
    }

    @Override
    public void showFinishedNet() {

    }

    @Override
    public void closePorgress() {
        // Pairs with showProgressDialog in onClickEvent.
        closeProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 ends the page with a full result whatever resultCode or data come
            // back.
            case 100:
                exitSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSendMessageWithContact(String sendMessage, final String msg) {
        DialogManager.showOnlineContactWithMessage(this, sendMessage, " 在线客服", new DialogManager.DialogCancelListener() {
            @Override
            public void cancel() {
                // The message goes to the chat screen only when the dialog reports cancel.
                YunXinUtils.launchChatActivityWithMsg(ReviewRemarkActivity.this,msg);
            }
        });
    }

}
