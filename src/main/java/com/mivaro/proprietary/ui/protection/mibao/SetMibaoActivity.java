/*
 * Screen where the user types a new security question and answer and submits them. The base
 * activity's hooks load the shared update layout, bind and preset the views, attach listeners and
 * create the presenter. A text watcher keeps the submit button and the clear icons in step with
 * the two fields. Submitting passes both values to the presenter and shows a progress dialog.
 * finishSetMibao or finishMibaoPage then closes the dialog and ends the screen. The callbacks for
 * the verify step do nothing here.
 */
package com.mivaro.proprietary.ui.protection.mibao;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.protection.MibaoInfo;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 
 * 功能:设置密保Activity
 */

public class SetMibaoActivity extends BaseAppcompatActivity implements IUpdateMibaoView {

    /**
     * Looked up only to be hidden, because this screen has no step that checks an existing answer.
     */
    private LinearLayout verifyLayout;

    private LinearLayout tipLayout;
    private LinearLayout newLayout;
    private EditText questEdt;
    private ImageView questDel;
    private EditText answerEdt;
    private ImageView answerDel;
    private Button newBtn;
    private TextView titleTextView;

    private IUpdateMibaoPresenter presenter;

    /**
     * Shared by both fields. The question is trimmed but the answer is not, so a question of three
     * spaces counts as empty while an answer of three spaces counts as filled.
     */
    private TextWatcher iWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields filled enables submit and shows both clear icons. Both empty disables it
            // and hides both. Otherwise submit stays disabled and each icon follows its own field.
            if (!TextUtils.isEmpty(questEdt.getText().toString().trim())
                    && !TextUtils.isEmpty(answerEdt.getText().toString())) {
                        newBtn.setEnabled(true);
                        questDel.setVisibility(View.VISIBLE);
                        answerDel.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(questEdt.getText().toString().trim())
                    && TextUtils.isEmpty(answerEdt.getText().toString())) {
                        newBtn.setEnabled(false);
                        questDel.setVisibility(View.GONE);
                        answerDel.setVisibility(View.GONE);
                    } else {
                        newBtn.setEnabled(false);
                        if (!TextUtils.isEmpty(questEdt.getText().toString().trim())) {
                            questDel.setVisibility(View.VISIBLE);
                        } else {
                            questDel.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(answerEdt.getText().toString())) {
                            answerDel.setVisibility(View.VISIBLE);
                        } else {
                            answerDel.setVisibility(View.GONE);
                        }
                    }
        }
    };


    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_set_mi_bao));
        // The submit click checks the presenter for null, so nothing is submitted until this line
        // has run.
        presenter = new UpdateMibaoPresenterImpl(this);
        initBase("", "", "", "", true, false);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_protection_update_mibao);
    }

    @Override
    protected void findViewById() {

        verifyLayout = (LinearLayout) findViewById(R.id.updateMibao_initLayout);
        verifyLayout.setVisibility(View.GONE);
        newLayout = (LinearLayout) findViewById(R.id.updateMibao_newLayout);
        questEdt = (EditText) findViewById(R.id.updateMibao_newQuestEdit);
        questDel = (ImageView) findViewById(R.id.updateMibao_newQuestDel);
        answerEdt = (EditText) findViewById(R.id.updateMibao_newAnswerEdit);
        answerDel = (ImageView) findViewById(R.id.updateMibao_newAnswerDel);
        newBtn = (Button) findViewById(R.id.updateMibao_newBtn);

        titleTextView = (TextView) findViewById(R.id.updateMibao_title);
        tipLayout = (LinearLayout) findViewById(R.id.updateMibao_tipLayout);

        // The button starts disabled, and only the watcher enables it once both fields hold text.
        newBtn.setEnabled(false);
        newLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        titleTextView.setText(R.string.protection_set_mibao);
        newBtn.setText(R.string.comment_sub);
    }

    @Override
    protected void setListener() {

        questEdt.addTextChangedListener(iWatcher);
        answerEdt.addTextChangedListener(iWatcher);
        questDel.setOnClickListener(this);
        answerDel.setOnClickListener(this);
        newBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.updateMibao_newAnswerDel:
                // A clear icon only empties its field; the watcher then hides the icon and
                // disables the submit button.
                answerEdt.setText("");
                break;
            case R.id.updateMibao_newBtn:// 提交按钮
                // Rapid repeat taps and taps made with no network return before anything is
                // submitted or any dialog is shown.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    return;
                }
                if (presenter != null) {
                    // The question is sent trimmed and the answer exactly as typed, the same way
                    // the watcher judged them empty.
                    presenter.submitMibao(questEdt.getText().toString().trim(),
                            answerEdt.getText().toString());
                    showProgressDialog();
                }
                break;
            case R.id.updateMibao_newQuestDel:
                questEdt.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("", false);
    }

    @Override
    public void closeDialog() {
        closeProgressDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * This screen has no verify step, so currentStep, sendValCode and showInitQuest do nothing.
     */
    @Override
    public void currentStep(boolean status) {

    }

    @Override
    public void sendValCode() {

    }

    @Override
    public void showInitQuest(MibaoInfo mibaoInfo) {

    }

    @Override
    public void finishSetMibao() {
        // The dialog opened on submit is closed before the success toast and finish.
        closeDialog();
        ToastUtils.show(getApplicationContext(), R.string.protection_set_success);
        finish();
    }

    @Override
    public void finishMibaoPage() {
        closeDialog();
        finish();
    }
}
