/*
 * Lets the user choose whether an order needs corporate remittance, or, in warn-tip mode, only
 * shows the one-time remittance notice. Intent extras decide the mode and the initial radio
 * choice. The radio group writes the shared checked field, and the agreement checkbox enables or
 * disables the save button. The bank grids start from a cached JSON value in shared preferences
 * while the presenter queries bank data, and the adapter is exposed through getRemitBankAdapter.
 * Saving either returns the choice to an order-submit caller with result code 200, or opens a
 * dialog whose phone number starts a remittance request; any child result then ends this page with
 * code 200.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.RemittanceBank;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.utils.SpaceItemDecoration;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.view.OrderRemitDialog;
import com.mivaro.proprietary.ui.order.presenter.RemittancePresenterImpl;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.order.view.IRemittanceChannelView;
import com.mivaro.proprietary.ui.order.view.RemitBankAdapter;

import java.util.ArrayList;

public class RemittanceChannelActivity extends BaseAppcompatActivity implements IRemittanceChannelView, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    private TextView backImageButton;// 返回
    private TextView mHeadTitleTextV;// 标题
    private LinearLayout chooseRemittanceLlyt;// 是否需要对公汇款模块
    private RadioGroup chooseRemittanceRadioGroup;
    private RadioButton remitOnRadioBtn;
    private RadioButton remitOffRadioBtn;
    private LinearLayout remitWarnTipLlyt;// 温馨提示模块
    private LinearLayout remitOnTipLlyt;// 需对公汇款顾客的文案
    private LinearLayout remitOffLlyt;// 不需对公汇款顾客的文案
    private TextView remittanceWarnTv;// 需要顾客一次性汇款的文案
    private CheckBox agreeRemittanceCheckBox;// 我同意对公账户汇款
    private Button saveRemittanceBtn;// 保存
    private RecyclerView remitBankRecylv;// 对公汇款银行列表
    private ZsRecyclerView allRemitBankRcylv;// 对公汇款银行列表
    private RemitBankAdapter remitBankAdapter;
    private String gcOrderNum;// 团购订单号
    private String pageFrom;
    /**
     * When true, the page only shows the notice, and the chooser, agreement box and save button
     * are hidden.
     */
    private boolean warnTip;// 是否需要只提示页面
    /**
     * 0 means no corporate remittance and 1 means it is needed, matching the radio listener; an
     * incoming -1 is folded into 0.
     */
    private int checked;// 当前选中是否需要对公汇款
    private RemittancePresenterImpl remittancePresenter;// 对公汇款P层

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_302));
        // Relies on findViewById having already bound the header views, so that method must run
        // before this one.
        mHeadTitleTextV.setText(getString(R.string.remittance_channel));
        Intent intent = getIntent();
        gcOrderNum = intent.getStringExtra("gcOrderNum");
        pageFrom = intent.getStringExtra("pageFrom");
        warnTip = intent.getBooleanExtra("warnTip", false);
        checked = intent.getIntExtra("checked", 0);
        // Only an incoming 1 preselects the "needed" button; 0, -1 and any other value select "not
        // needed".
        if (checked == -1) {
            checked = 0;
        }
        if (warnTip) {// 打开需一次性汇款温馨提示
            chooseRemittanceLlyt.setVisibility(View.GONE);
            remitWarnTipLlyt.setVisibility(View.VISIBLE);
            remitOffLlyt.setVisibility(View.GONE);
            remitOnTipLlyt.setVisibility(View.GONE);
            remittanceWarnTv.setVisibility(View.VISIBLE);
            agreeRemittanceCheckBox.setVisibility(View.GONE);
            saveRemittanceBtn.setVisibility(View.GONE);
        } else {// 需要选择对公汇款支付通道
            chooseRemittanceLlyt.setVisibility(View.VISIBLE);
            remitWarnTipLlyt.setVisibility(View.GONE);
            remittanceWarnTv.setVisibility(View.GONE);
            agreeRemittanceCheckBox.setVisibility(View.VISIBLE);
            // Preselects the radio button that matches checked and gives the agreement box the
            // matching label.
            if (checked == 1) {
                remitOnRadioBtn.setChecked(true);
                agreeRemittanceCheckBox.setText(R.string.agree_on_remittance);
            } else {
                remitOffRadioBtn.setChecked(true);
                agreeRemittanceCheckBox.setText(R.string.agree_off_remittance);
            }
        }
        remitBankRecylv.setLayoutManager(new GridLayoutManager(this, 3));
        allRemitBankRcylv.setLayoutManager(new GridLayoutManager(this, 3));
        // Bank list cached as JSON. If the cache is empty or parses to null, the grids start empty
        // and a non-cancelable loading dialog is shown while the query below runs.
        String remitBanks = ZSGlobleData.getInstance().mSharePref.getString("remit_bank", "");
        if (!remitBanks.isEmpty()) {
            RemittanceBank listBeans = GsonUtil.gsonToBean(remitBanks, RemittanceBank.class);
            if (listBeans == null) {
                remitBankAdapter = new RemitBankAdapter(this, new ArrayList<>());
                showProgress(getString(R.string.loading), false);
            } else {
                remitBankAdapter = new RemitBankAdapter(this, listBeans.getBankList());
            }
        } else {
            remitBankAdapter = new RemitBankAdapter(this, new ArrayList<>());
            showProgress(getString(R.string.loading), false);
        }
        remittancePresenter = new RemittancePresenterImpl(this);
        // The query is issued whether or not a cached list was found.
        remittancePresenter.queryRemittanceBank();
        remitBankRecylv.setAdapter(remitBankAdapter);
        // Both grids are given the same adapter instance, so they display the same bank data.
        allRemitBankRcylv.setAdapter(remitBankAdapter);
        remitBankRecylv.addItemDecoration(new SpaceItemDecoration(10, 3));
        allRemitBankRcylv.addItemDecoration(new SpaceItemDecoration(10, 3));
        // Replaces the manager set earlier with a three-column grid that refuses vertical
        // scrolling, so this list does not scroll on its own.
        allRemitBankRcylv.setLayoutManager(new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_remittance_channel);
    }

    @Override
    protected void findViewById() {
        View headView = findViewById(R.id.title_remit);
        backImageButton = (TextView) headView.findViewById(R.id.backImageButton);
        backImageButton.setVisibility(View.VISIBLE);
        mHeadTitleTextV = (TextView) headView.findViewById(R.id.headTitleTv);
        chooseRemittanceLlyt = (LinearLayout) findViewById(R.id.choose_remittance_llyt);
        chooseRemittanceRadioGroup = (RadioGroup) findViewById(R.id.choose_remittance_radio_group);
        remitOnRadioBtn = (RadioButton) findViewById(R.id.remit_on_radio_btn);
        remitOffRadioBtn = (RadioButton) findViewById(R.id.remit_off_radio_btn);
        remitWarnTipLlyt = (LinearLayout) findViewById(R.id.remit_warn_tips_llyt);
        remitOnTipLlyt = (LinearLayout) findViewById(R.id.remit_on_tip_llyt);
        remitOffLlyt = (LinearLayout) findViewById(R.id.remit_off_tip_llyt);
        remittanceWarnTv = (TextView) findViewById(R.id.remittance_warn_tv);
        agreeRemittanceCheckBox = (CheckBox) findViewById(R.id.agree_remittance_check_box);
        saveRemittanceBtn = (Button) findViewById(R.id.save_remittance_btn);
        remitBankRecylv = (RecyclerView) findViewById(R.id.remit_bank_rcylv);
        allRemitBankRcylv = (ZsRecyclerView) findViewById(R.id.all_remit_bank_rcylv);
    }

    @Override
    protected void setListener() {
        backImageButton.setOnClickListener(this);
        chooseRemittanceRadioGroup.setOnCheckedChangeListener(this);
        saveRemittanceBtn.setOnClickListener(this);
        // Save is enabled only while the agreement box is checked, through
        // onCheckedChanged(CompoundButton, boolean).
        agreeRemittanceCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                finish();
                break;
            case R.id.save_remittance_btn:// 保存
                if (!warnTip) {// 需要选择汇款通道
                    // A caller passing "submit" gets the choice back under result code 200 and no
                    // remittance request is made here.
                    if ("submit".equals(pageFrom)) {// 从订单提交过来
                        Intent intent = new Intent();
                        intent.putExtra("checked", checked);
                        setResult(200, intent);
                        finish();
                    } else {
                        // Any other pageFrom, including null, goes to the phone-number dialog
                        // instead.
                        showRemitDialog();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgress(String progressMsg, boolean cancelable) {
        showProgressDialog(progressMsg, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {// 需要对公汇款模块的单选按钮的监听
        switch (checkedId) {
            case R.id.remit_off_radio_btn:// 不需要对公汇款
                remitOffLlyt.setVisibility(View.VISIBLE);
                remitOnTipLlyt.setVisibility(View.GONE);
                agreeRemittanceCheckBox.setText(R.string.agree_off_remittance);
                agreeRemittanceCheckBox.setChecked(false);
                checked = 0;
                break;
            case R.id.remit_on_radio_btn:// 需要对公汇款
                remitOffLlyt.setVisibility(View.GONE);
                remitOnTipLlyt.setVisibility(View.VISIBLE);
                agreeRemittanceCheckBox.setText(R.string.agree_on_remittance);
                checked = 1;
                agreeRemittanceCheckBox.setChecked(false);
                break;
        }
    }

    private void showRemitDialog() {
        // Rapid repeated taps, or a page that is already finishing, open no dialog.
        if (CommonUtils.isFastClick() || isFinishing())
            return;
        OrderRemitDialog dialog = new OrderRemitDialog(this);
        dialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
            @Override
            public void setPhoneNumber(String phoneNumber) {// 点击确认按钮，发起对公汇款请求
                // The number entered in the dialog is sent with the group-buy order number from
                // the intent.
                remittancePresenter.remitPayRequest(gcOrderNum, phoneNumber);
            }
        });
        dialog.showDialog();
    }

    @Override
    public void jumpToRemitSuccessPage(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public RemitBankAdapter getRemitBankAdapter() {
        return remitBankAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(200);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            saveRemittanceBtn.setEnabled(true);
        } else {
            saveRemittanceBtn.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the page is destroyed before processLogic has created the presenter.
        if (remittancePresenter != null) {
            remittancePresenter.recycleMessage();
        }
    }
}
