/*
 * Shows a pickup form as a PDF once it has been submitted. processLogic reads gcOrderNo from the
 * launching intent and asks a SubmitPickupPresenterImpl to download the PDF behind a progress
 * dialog. The presenter then hands back a file path through showPickupDetail, which loads it into
 * the PDFView. Of the ISubmitPickupView callbacks, only showPickupDetail and the two getters do
 * any work.
 */
package com.mivaro.proprietary.ui.pickup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.pickup.PickupDto;
import com.mivaro.proprietary.common.widget.pdfview.PDFView;
import com.mivaro.proprietary.common.widget.pdfview.scroll.DefaultScrollHandle;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.io.File;

/**
 * @desc:　自提单 提交后预览PDF
 */
public class PickupInfoPreviewActivity extends BaseAppcompatActivity implements ISubmitPickupView {

    /**
     * Created only when the activity has an intent.
     */
    private ISubmitPickupPresenter pickupPresenter;
    private PDFView pdfView;
    private String url;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pickup_preview);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_361));
        // 自提单申请 pdf预览页面
        initBase(getString(R.string.pickup_pdf_title), null, null, null, true, false);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // A missing extra gives null, which is passed on to the presenter as is.
            String gcOrderNo = mIntent.getStringExtra("gcOrderNo");
            pickupPresenter = new SubmitPickupPresenterImpl(this);
            // Only showPickupDetail closes this dialog, so the presenter must call it for the
            // dialog to go away.
            showProgressDialog("", false);
            pickupPresenter.downloadPdf(gcOrderNo);
        }
    }

    @Override
    protected void findViewById() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public Context getMyContext() {
        // Returns the application context; callers that need the activity use getMyActivity.
        return this.getApplicationContext();
    }

    @Override
    public void showPickupInfo(PickupDto pickupDto) {

    }

    @Override
    public void submitPickupInfo(boolean isSuccess) {

    }

    @Override
    public void showPickupDetail(String filePath) {
        closeProgressDialog();
        // An empty path closes the dialog and leaves the view blank.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Opens on the first page, draws annotations, adds a scroll handle and puts 10 units of
        // spacing between pages.
        pdfView.fromFile(new File(filePath))
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .load();
    }

    @Override
    public Activity getMyActivity() {
        return this;
    }

}
