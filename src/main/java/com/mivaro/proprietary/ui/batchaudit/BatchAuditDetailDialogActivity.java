/*
 * Shows a list passed in the intent as a full-width panel anchored to the bottom of the screen and
 * 65% of the screen tall, with a bottom slide pair used on entry and exit. processLogic reads
 * state and the parcelable list and binds them to a RecyclerView, while the window sizing runs
 * from findViewById. The close icon records a tracking click chosen by state and finishes.
 */
package com.mivaro.proprietary.ui.batchaudit;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.adapter.batchaudit.BatchAuditDetailDialogAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;

public class BatchAuditDetailDialogActivity extends BaseAppcompatActivity {

    private ImageView mCancelIv;
    private RecyclerView mRecyclerView;
    private BatchAuditDetailDialogAdapter mAdapter;
    private int state;

    @Override
    protected void processLogic() {
        // Defaults to 0 when absent, which selects the first tracking branch on close.
        state = getIntent().getIntExtra("state", 0);
        // A raw list; if the extra is missing this is null, and the adapter receives null.
        ArrayList list = getIntent().getParcelableArrayListExtra("orderCommdtyInfoList");
        mAdapter = new BatchAuditDetailDialogAdapter(this, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_batch_audit_detail_dialog);
    }

    @Override
    protected void findViewById() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mCancelIv = (ImageView) findViewById(R.id.pop_list_cancel_iv);

        setWindowParams();
    }

    @Override
    protected void setListener() {
        mCancelIv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.pop_list_cancel_iv:
                // A state outside 0 to 2 records nothing, but the panel still closes.
                if (0 == state) {
                    CommonUtils.setComClick(this.getString(R.string.ssa_dkxd_pageid), this.getString(R.string.ssa_dkxd_daishenhe_modid), this.getString(R.string.ssa_dkxd_daishenhe_eleid_guanbi));
                } else if (1 == state) {
                    CommonUtils.setComClick(this.getString(R.string.ssa_dkxd_pageid), this.getString(R.string.ssa_dkxd_yitongguo_modid), this.getString(R.string.ssa_dkxd_yitongguo_eleid_guanbi));
                } else if (2 == state) {
                    CommonUtils.setComClick(this.getString(R.string.ssa_dkxd_pageid), this.getString(R.string.ssa_dkxd_yibohui_modid), this.getString(R.string.ssa_dkxd_yibohui_eleid_guanbi));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 进场动画
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // overridePendingTransition runs after super.finish so the slide pair replaces the default
        // exit transition.
        super.finish();
        // 退场动画
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }

    private void setWindowParams() {
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        //设置高度和宽度
        lp.height = (int) (Constants.screenHeight * 0.65f);// 设置高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // 透明背景
        win.setAttributes(lp);
        // With a transparent window background, only the layout's own drawing is visible inside
        // the panel.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
