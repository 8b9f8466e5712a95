/*
 * Confirmation screen shown after a pickup submission succeeds. It keeps the gcOrderNo from the
 * opening intent and, when its button is tapped, routes to the pickup info preview with that
 * number.
 */
package com.mivaro.proprietary.ui.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class SubmitPickupSuccessActivity extends BaseAppcompatActivity {
    private String gcOrderNo;
    private TextView lookTv;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_360));
        initBase("", "", "", "", true, false);
        Intent intent = getIntent();
        // gcOrderNo stays null when there is no intent, and the preview is then opened with a null
        // value.
        if (intent != null) {
            gcOrderNo = intent.getStringExtra("gcOrderNo");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_submit_pickup_success);
    }

    @Override
    protected void findViewById() {
        lookTv = (TextView) findViewById(R.id.submitSuccess_chakan);
        // With the zsThemType preference on, the button and the success image switch to their red
        // drawables.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)){
            lookTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
            ImageView imageView = (ImageView)findViewById(R.id.activity_submit_pic_success_image);
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.icon_success_red));
        }
    }

    @Override
    protected void setListener() {
        lookTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Only the preview button is handled, and its bundle carries gcOrderNo alone.
        switch (v.getId()) {
            case R.id.submitSuccess_chakan:
                Bundle bundle = new Bundle();
                bundle.putString("gcOrderNo", gcOrderNo);
                ARouterUtils.navigation("/activity/pickupInfoPreview", bundle);
                break;
        }
    }
}
