/*
 * Shows the scan history that BarcodeActivity stores through BarCodeScanDao, with an empty-state
 * panel and a header action that deletes every record. processLogic gets the DAO and shows the
 * clear-all text only when rows exist. onResume reloads all rows each time the screen returns, so
 * new scans appear, and updataBarcodeHistoryData switches between the list and the empty panel.
 */
package com.mivaro.proprietary.ui.barcode;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.db.db.bean.BarCodeScan;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.greendao.gen.BarCodeScanDao;
import com.mivaro.proprietary.ui.adapter.barcode.BarcodeRecordAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.List;

/**
 * 描述：扫描二维码后的历史界面
 */

public class BarcodeRecordActivity extends BaseAppcompatActivity {

    private View recordView;
    private ListView recordLv;
    private BarCodeScanDao barCodeDao;
    private BarcodeRecordAdapter barcodeRecordAdapter;
    /**
     * Snapshot loaded in onResume; cleared together with the table when the user confirms
     * clearing.
     */
    private List<BarCodeScan> recordBeanList;
    private LinearLayout loadErrorLy;
    private TextView loadErrorTv;
    private Button loadDataErrorBtn;
    private ImageView loadDataErrorIcon;

    @Override
    protected void loadViewLayout() {
        LayoutInflater factory = LayoutInflater.from(this);
        recordView = factory.inflate(R.layout.activity_barcode_record, null);
        setContentView(recordView);
    }

    @Override
    protected void findViewById() {
        recordLv = (ListView) findViewById(R.id.barcode_record_lv);
        mRightTextV = (TextView) recordView.findViewById(R.id.headRightTv);
        loadErrorLy = (LinearLayout) findViewById(R.id.error_data_ly);
        loadErrorTv = (TextView) findViewById(R.id.load_error_tv);
        loadDataErrorBtn = (Button) findViewById(R.id.reload_btn);
        loadDataErrorIcon = (ImageView) findViewById(R.id.no_data_icon);
    }

    @Override
    protected void setListener() {
        // The header right text is the only clickable view handled; it opens the clear-all
        // confirmation.
        mRightTextV.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v == mRightTextV) {
            DialogManager.showYesOrNoDialog(this, getString(R.string.delete_all_barcode_history), R.string.pub_cancel, R.string.pub_confirm, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    CommonUtils.setCustomEvent(BarcodeRecordActivity.this, "210002001");
                    // The table is deleted first, then the in-memory list is emptied so the
                    // refresh below shows the empty state, and the header text is blanked so the
                    // clear action no longer shows.
                    barCodeDao.deleteAll();
                    recordBeanList.clear();
                    updataBarcodeHistoryData();
                    mRightTextV.setText("");
                }

                @Override
                public void selectNo() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on barCodeDao having been assigned in processLogic; reloading on every resume
        // picks up scans recorded since the last visit.
        recordBeanList = barCodeDao.loadAll();
        updataBarcodeHistoryData();
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_321));
        barCodeDao = ZSGlobleData.getInstance().getDaoSession().getBarCodeScanDao();
        // Decided once when the screen is set up: with no rows the header gets empty right text,
        // so clear-all is not offered.
        if (barCodeDao != null && barCodeDao.count() > 0) {
            initBase(getString(R.string.barcode_title), "", null, getString(R.string.clear_all), true, false);

        } else {
            initBase(getString(R.string.barcode_title), "", null, "", true, false);
        }

    }


    /**
     * 描述:更新二维码记录
     */


    private void updataBarcodeHistoryData() {
        // Null or empty list: the list is hidden and the error panel is reused as an empty state,
        // with its reload button hidden and the no-scan message and icon.
        if (recordBeanList == null || recordBeanList.isEmpty()) {
            recordLv.setVisibility(View.GONE);
            loadErrorLy.setVisibility(View.VISIBLE);
            loadDataErrorBtn.setVisibility(View.GONE);
            loadErrorTv.setText(R.string.no_scan_data);
            loadDataErrorIcon.setBackgroundResource(R.drawable.no_barcode_icon);
        } else {
            recordLv.setVisibility(View.VISIBLE);
            loadErrorLy.setVisibility(View.GONE);
            // A new adapter is built on each refresh instead of updating the existing one.
            barcodeRecordAdapter = new BarcodeRecordAdapter(this);
            barcodeRecordAdapter.setList(recordBeanList);
            recordLv.setAdapter(barcodeRecordAdapter);
        }

    }

}
