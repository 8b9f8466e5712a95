/*
 * Screen for changing the security question in two steps that share one layout. In the first step
 * the user answers the current question; in the second they enter a new question and answer. The
 * intent extra localMibaoStatus picks the starting step. For the first step the presenter is asked
 * to load the current question, and showInitQuest keeps it and shows it as the input hint.
 * currentInit records which step is shown: currentStep sets it along with the layouts, and the
 * shared text watcher reads it.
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

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.protection.MibaoInfo;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.protection.event.RefreshMajorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 功能:更新密保入口Activity
 */

public class UpdateMibaoActivity extends BaseAppcompatActivity implements IUpdateMibaoView {

    private LinearLayout initLayout;
    private EditText initEdit;
    private ImageView initDel;
    private Button resetBtn;

    private LinearLayout newLayout;
    private EditText questEdt;
    private ImageView questDel;
    private EditText answerEdt;
    private ImageView answerDel;
    private Button newBtn;

    private IUpdateMibaoPresenter presenter;
    private MibaoInfo mibaoInfo;

    /**
     * Values read from localMibaoStatus. Values 1 and 3 both start on the answer-check step, and 2
     * starts straight on the new-question step.
     */
    private final int LOCAL_STATUS_INIT_MIBAO = 1;//初始化密保
    private final int LOCAL_STATUS_NO_MIBAO = 2;// 无密保,直接设置新密保
    private final int LOCAL_STATUS_HAS_MIBAO = 3;// 有密保重置新密保

    private int status;
    /**
     * True while the old-answer step is shown; it decides which fields the text watcher checks.
     */
    private boolean currentInit;

    private TextWatcher iWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In the first step only initEdit counts, and its text is not trimmed, so a single
            // space enables the reset button.
            if (currentInit) {
                if (!TextUtils.isEmpty(initEdit.getText().toString())) {
                    resetBtn.setEnabled(true);
                    initDel.setVisibility(View.VISIBLE);
                } else {
                    resetBtn.setEnabled(false);
                    initDel.setVisibility(View.GONE);
                }
            } else {
                // Second step: the same rules as the set screen, with the question trimmed and the
                // answer not.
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
        }
    };

    @Override
    protected void processLogic() {
        if (getIntent() != null) {
            // A missing extra defaults to 1, so the current question is fetched and the first step
            // is shown.
            status = getIntent().getIntExtra("localMibaoStatus", LOCAL_STATUS_INIT_MIBAO);
            presenter = new UpdateMibaoPresenterImpl(this);
            switch (status) {
                case LOCAL_STATUS_INIT_MIBAO:
                case LOCAL_STATUS_HAS_MIBAO:
                    currentInit = true;
                    presenter.getMibao();
                    showProgressDialog();
                    break;
                // A status outside 1 to 3 matches no case, so currentInit keeps its value, false
                // on a new activity, and the new-question step is shown.
                case LOCAL_STATUS_NO_MIBAO:
                    currentInit = false;
                    break;
            }
            // currentStep uses initLayout and newLayout, so the views must already be bound when
            // processLogic runs.
            currentStep(currentInit);
        }
        initBase(getString(R.string.protection_set_mibao), "", "", "", true, false);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_protection_update_mibao);
    }

    @Override
    protected void findViewById() {
        initLayout = (LinearLayout) findViewById(R.id.updateMibao_initLayout);
        initEdit = (EditText) findViewById(R.id.updateMibao_initEdit);
        initDel = (ImageView) findViewById(R.id.updateMibao_initDel);
        resetBtn = (Button) findViewById(R.id.updateMibao_initBtn);
        resetBtn.setEnabled(false);
        newLayout = (LinearLayout) findViewById(R.id.updateMibao_newLayout);
        questEdt = (EditText) findViewById(R.id.updateMibao_newQuestEdit);
        questDel = (ImageView) findViewById(R.id.updateMibao_newQuestDel);
        answerEdt = (EditText) findViewById(R.id.updateMibao_newAnswerEdit);
        answerDel = (ImageView) findViewById(R.id.updateMibao_newAnswerDel);
        newBtn = (Button) findViewById(R.id.updateMibao_newBtn);
        newBtn.setEnabled(false);
    }

    @Override
    protected void setListener() {
        initEdit.addTextChangedListener(iWatcher);
        questEdt.addTextChangedListener(iWatcher);
        answerEdt.addTextChangedListener(iWatcher);

        initDel.setOnClickListener(this);
        questDel.setOnClickListener(this);
        answerDel.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        newBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.updateMibao_initDel:
                // Clearing a field this way fires the watcher, which hides the icon and disables
                // the matching button.
                initEdit.setText("");
                break;
            case R.id.updateMibao_newAnswerDel:
                answerEdt.setText("");
                break;
            case R.id.updateMibao_initBtn: // 重置
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    return;
                }
                // Skipped until showInitQuest has stored the current question, so tapping reset
                // before it loads does nothing.
                if (presenter != null && mibaoInfo != null) {
                    // Sends the stored question number together with the typed answer, untrimmed.
                    presenter.checkAnswer(mibaoInfo.getQuestNum(), initEdit.getText().toString());
                    showProgressDialog();
                }

                break;
            case R.id.updateMibao_newBtn:// 提交按钮
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    return;
                }
                if (presenter != null) {
                    // The question is sent trimmed and the answer as typed, matching the watcher's
                    // emptiness checks.
                    presenter.submitMibao(questEdt.getText().toString().trim(),
                            answerEdt.getText().toString());
                    showProgressDialog();
                }
                break;
            case R.id.updateMibao_newQuestDel:
                questEdt.setText("");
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
    public void currentStep(boolean init) {
        // Sets currentInit along with the layouts, so the watcher always checks the fields of the
        // step on screen.
        if (init) {
            currentInit = true;
            initLayout.setVisibility(View.VISIBLE);
            newLayout.setVisibility(View.GONE);
        } else {
            currentInit = false;
            initLayout.setVisibility(View.GONE);
            newLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendValCode() {

    }

    @Override
    public void showInitQuest(MibaoInfo mibaoInfo) {
        this.mibaoInfo = mibaoInfo;
        // The current question's text is shown only as the hint of the empty answer field, not as
        // a separate label.
        initEdit.setHint(mibaoInfo.getQuestDesc());
    }

    @Override
    public void finishSetMibao() {
        ToastUtils.show(getApplicationContext(), R.string.protection_set_success);
        RefreshMajorEvent event = new RefreshMajorEvent();
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void finishMibaoPage() {
        finish();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
