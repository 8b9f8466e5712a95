/*
 * Confirmation screen shown after a purchase request is submitted. It reads a service-order number
 * from the launching intent and switches to red artwork when the stored theme flag is set. It then
 * offers two exits: the record page, which receives that number, or the purchase list, which also
 * closes this screen.
 */
package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class CorpurchaseOrderSuccessActivity extends BaseAppcompatActivity {
    private TextView recordTv;//申请记录入口
    private RelativeLayout backLayout;
    /**
     * Stays null when the intent carries no "assistNo" extra, and is then passed on as null to the
     * record page.
     */
    private String assistNo;//服务单编号

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_submit_success));
        initBase("", "", "", "", true, false);
        Intent intent = getIntent();
        if (null != intent) {
            assistNo = intent.getStringExtra("assistNo");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_corpurchase_order_success);
    }

    @Override
    protected void findViewById() {
        recordTv = findViewById(R.id.needsOrderSuccess_recordTv);
        backLayout = findViewById(R.id.needsOrderSuccess_backLayout);
        // The "zsThemType" preference defaults to false, so the standard button and icon stay
        // unless the flag was stored as true.
        boolean boolType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (boolType) {
            recordTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
            ((ImageView)findViewById(R.id.activity_corpurchase_order_success_image)).setImageDrawable(ContextCompat.getDrawable(getBaseContext(),R.drawable.icon_success_red));
        }
    }

    @Override
    protected void setListener() {
        recordTv.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.needsOrderSuccess_recordTv:
                //跳转至申请记录页
                Bundle bundle = new Bundle();
                // Forwards the number received at launch so the record page can use it; this
                // screen stays open underneath.
                bundle.putString("assistNo",assistNo);
                ARouterUtils.navigation("/activity/recordList",bundle);
                break;
            case R.id.needsOrderSuccess_backLayout:
                ARouterUtils.navigation("/activity/corpurchaseList");
                // Closes this screen after navigating so that back from the list does not return
                // to the confirmation.
                finish();
                break;
            default:
                break;
        }
    }
}
