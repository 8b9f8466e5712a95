/*
 * Confirmation screen shown after a needs plan is saved. It shows the title and date range from
 * the intent, loads the plan's QR code through the presenter, and offers back, open-detail and
 * share actions. processLogic reads the extras first because the presenter query needs assistNo.
 * The QR result arrives later through showQrCode and is kept in needsQrcodeDto, which the share
 * action requires.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.wxapi.WXEntryActivity_Corpuchase;

public class SaveNeedsSuccessActivity extends BaseAppcompatActivity implements INeedsSuccessView {
    private SimpleDraweeView image;
    private TextView backBtn, detailBtn, titleTv, startDateTv, endDateTv;
    private INeedsSuccessPresenter presenter;
    private String title;
    private String endDate;
    private String startDate;
    private String assistNo;
    private ImageView shareImg;
    /**
     * Null until a successful QR lookup arrives, and set back to null on failure; sharing is
     * refused while it is null.
     */
    private NeedsQrcodeDto needsQrcodeDto;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_create_needs_success));
        // Must run before the query below so that assistNo is already set.
        getIntentData();
        presenter = new NeedsSuccessPresenterImpl(this);
        presenter.queryQrcodeInfo(assistNo);
        titleTv.setText(title);
        startDateTv.setText(startDate);
        endDateTv.setText(endDate);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            title = intent.getStringExtra("title");
            startDate = intent.getStringExtra("startDate");
            endDate = intent.getStringExtra("endDate");
            // Hyphens become dots for display and for the share screen, e.g. "a-b-c" becomes
            // "a.b.c".
            startDate = startDate.replaceAll("\\-", ".");
            endDate = endDate.replaceAll("\\-", ".");
            assistNo = intent.getStringExtra("assistNo");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_save_needs_success);
    }

    @Override
    protected void findViewById() {
        image = (SimpleDraweeView) findViewById(R.id.image);
        backBtn = (TextView) findViewById(R.id.saveNeeds_backToList);
        detailBtn = (TextView) findViewById(R.id.saveNeeds_detailBtn);
        endDateTv = (TextView) findViewById(R.id.end_date_tv);
        startDateTv = (TextView) findViewById(R.id.start_date_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        shareImg = (ImageView) findViewById(R.id.saveNeeds_iconShare);
    }

    @Override
    protected void setListener() {
        backBtn.setOnClickListener(this);
        detailBtn.setOnClickListener(this);
        shareImg.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.saveNeeds_backToList:
                finish();
                break;
            case R.id.saveNeeds_detailBtn:
                Bundle bundle = new Bundle();
                bundle.putString("assistNo", assistNo);
                // Opens the plan detail by route, then closes this screen so that back does not
                // return here.
                ARouterUtils.navigation("/activity/corpurchaseDetail", bundle);
                finish();
                break;
            case R.id.saveNeeds_iconShare:

                // Sharing needs the QR data, so a tap before the lookup succeeds, or after it
                // fails, only shows a toast.
                if (null == needsQrcodeDto) {
                    ToastUtils.show(getApplicationContext(), R.string.corpurchase_get_qrcode_failure);
                    return;
                }
                Intent intent = new Intent(this, WXEntryActivity_Corpuchase.class);
                intent.putExtra("qrcodeDto", this.needsQrcodeDto);
                intent.putExtra("title", title);
                intent.putExtra("startTime", startDate);
                intent.putExtra("endTime", endDate);
                // Tells the share screen it was opened from this save-success page.
                intent.putExtra("fromSaveSuccess", true);
                startActivity(intent);
                overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the model uses to build the request.
        return getApplicationContext();
    }

    @Override
    public void showQrCode(NeedsQrcodeDto qrCodeUrl) {
        this.needsQrcodeDto = qrCodeUrl;
        // 查询失败时为null，不加载图片
        if (qrCodeUrl == null) {
            return;
        }
        // Loads the image named by the DTO's qrCode value into the drawee view.
        ImageLoaderUtil.display(qrCodeUrl.getQrCode(), image, false);
    }

    @Override
    public SaveNeedsSuccessActivity getActivity() {
        return this;
    }
}
