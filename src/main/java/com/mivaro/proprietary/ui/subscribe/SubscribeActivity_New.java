/*
 * A smaller subscribe page with only a phone field, a submit button and a close icon. It uses the
 * same presenter flow as SubscribeActivity: attach the presenter's text watcher, look up the last
 * phone number, then validate and submit on tap. It always submits type "1" with null price
 * fields. changeSubmitAlpha and updateFavorLayout are empty, so presenter calls to them change
 * nothing here.
 */
package com.mivaro.proprietary.ui.subscribe;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.subscribe.presenter.SubscribePresenterImpl;
import com.mivaro.proprietary.ui.subscribe.presenter.SubscribePresenterInterface;
import com.mivaro.proprietary.ui.subscribe.view.SubscribeViewInterface;

public class SubscribeActivity_New extends BaseAppcompatActivity implements SubscribeViewInterface {
    private SubscribePresenterInterface presenterInterface;
    private Button submitText;
    private EditText phoneNumText;
    private String productName;
    private String productCode;
    private String promotionPrice;
    private String originalPrice;
    private String shopCode;
    private String invStatus;
    private ImageView closeIv;

    @Override
    protected void processLogic() {
        // The page title comes from a page-id string resource.
        setNewPageTitle(getString(R.string.ssa_pageid_342));
        initData();
    }

    private void initData() {
        // phoneNumText is used below, so findViewById must already have run.
        presenterInterface = new SubscribePresenterImpl(this, this);
        Intent intent = getIntent();
        productName = intent.getStringExtra("productName");
        productCode = intent.getStringExtra("productCode");
        promotionPrice = intent.getStringExtra("promotionPrice");
        originalPrice = intent.getStringExtra("originalPrice");
        shopCode = intent.getStringExtra("shopCode");
        invStatus = intent.getStringExtra("invStatus");

        phoneNumText.addTextChangedListener(presenterInterface.getTextWatcher());
        presenterInterface.searchLatestPhoneNum();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_subscribe_new);
    }

    @Override
    protected void findViewById() {
        phoneNumText = (EditText) findViewById(R.id.subscribe_phone_number);
        submitText = (Button) findViewById(R.id.subscribe_submit);
        closeIv = (ImageView) findViewById(R.id.iv_close_subscribe);
    }

    @Override
    protected void setListener() {
        submitText.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.subscribe_submit:
                // Checks run in order: a valid trimmed phone number, then the network, then the
                // progress dialog and the submit. Each failure shows a toast and submits nothing.
                if (presenterInterface.judgePhoneNum(phoneNumText.getText().toString().trim())) {
                    if (JudgeNetwork.isNetWorkAvailable(this)) {
                        showProgressDialog(null, false);
                        // Always type "1", with null inventory status and prices, and no favourite
                        // option.
                        presenterInterface.submitInfo("1", phoneNumText.getText().toString().trim(), productCode, null, null, null, productName, shopCode);

                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.network_message);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.subscribe_wrong_number);
                    //输入的电话号码不合法
                }

                break;
            case R.id.iv_close_subscribe:
                // The close icon ends the page without submitting.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if ((presenterInterface.getTextWatcher() != null) && (phoneNumText != null)) {
            phoneNumText.removeTextChangedListener(presenterInterface.getTextWatcher());
        }
        super.onDestroy();
    }

    @Override
    public void changeSubmitAlpha(boolean isEnable, float alpha) {

    }

    @Override
    public void showLatestPhonenum(String phoneNum) {
        phoneNumText.setText(phoneNum);
    }

    @Override
    public void subscribeOver(boolean isSuccess, int code) {
        closeProgressDialog();
        if (isSuccess) {
            if (code == -1) {
                code = R.string.subscribe_success_dialog;
            }
            ToastUtils.show(getApplicationContext(), code);
            finish();
        }

    }

    @Override
    public void updateFavorLayout() {

    }

}
