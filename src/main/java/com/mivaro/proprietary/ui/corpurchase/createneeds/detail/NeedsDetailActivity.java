/*
 * Shows one purchase-needs record, keyed by the assistNo intent extra. The presenter fetches the
 * record's detail and its tag counts and hands them back through showDetail and updateTagInfo,
 * which fill the views and cache both objects in fields. Clicks read those cached objects to open
 * the end-date picker, the submit-times dialog, the edit screen, the cart and product/person
 * routes, and the QR-code share screen. The activity listens on EventBus for person, product and
 * detail update events and re-queries when one arrives. If a reload happened while the screen was
 * open, it posts UpdateNeedsListEvent while finishing.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsDetailDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsTagDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model.UpdateNeedsListEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.create.NeedsDateSelectDialogFragment;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateNeedsDetailEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateNeedsPersonNumEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateProductListEvent;
import com.mivaro.proprietary.wxapi.WXEntryActivity_Corpuchase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NeedsDetailActivity extends BaseAppcompatActivity implements INeedsDetailView {

    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private LinearLayout editBottomLayout;
    private TextView titleTv;
    private TextView statusTv;
    private ImageView qrcodeImg;
    private TextView briefTv;
    private TextView submitTimesTv;
    private TextView daixiadanProTv;
    private TextView yixiadanProTv;
    private TextView yitibaoPerTv;
    private TextView yitibaoProTv;
    private TextView daitibaoPerTv;
    private TextView startDateTv;
    private TextView endDateTv;
    private TextView addressTypeTv;
    private TextView detailTv;
    private TextView totalPersonTv;
    private TextView totalProductTv;
    private TextView quxiadanBtn;
    private TextView recordBtn;
    private TextView modifyTotalProductTv;
    private TextView modifyTotalPersonTv;
    private TextView modifySubmitTimesTv;
    private TextView modifyEndDateTv;
    private TextView editBottomTv;
    private LinearLayout productNumLayout;
    private LinearLayout detailAddressLayout;
    private TextView productTypeTv;
    private ScrollView scrollView;
    private INeedsDetailPresenter presenter;
    /**
     * Record key read from the intent and passed to every presenter query and route bundle; it
     * stays null when the intent carries no such extra.
     */
    private String assistNo;
    /**
     * Last counts from updateTagInfo; null until the first tag query answers, and jumpToModifyInfo
     * then sends "0" in place of the counts.
     */
    private NeedsTagDto currentNeedsTagDto;

    /**
     * Set by updateInfo and by the person and product count events, but not by updateDetail or
     * onModifySucess; isFinishing reads it to decide whether the list screen is told to refresh.
     */
    private boolean hasReloadData;
    /**
     * Last detail passed to showDetail; null until the first detail query answers, and the click
     * handlers read address type, codes and submit limits from it.
     */
    private NeedsDetailDto currentDetailDto;

    @Override
    protected void processLogic() {
        // Paired with the unregister calls in isFinishing and onDestroy; both check isRegistered
        // first, so whichever runs first does the unregister and the other skips it.
        EventBus.getDefault().register(this);
        // Must run before the two queries below, which pass assistNo.
        getIntentData();
        setNewPageTitle(getString(R.string.ssa_cor_purchase_needs_detail));
        initBase(getString(R.string.corpurchase_needs_detail_title), "", "",
                 "", true, false);
        mHeadTitleTextV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_FFFFFF));
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.white_back);
        // setCompoundDrawables draws nothing for a drawable without bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are set to the intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mBackImgBtn.setCompoundDrawables(drawable, null, null, null);
        headLayout.setBackgroundColor(ZSThem.getThemColor());
        // All three card areas start hidden; showDetail later shows either the top and bottom
        // cards or the edit bar, depending on activity status.
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        editBottomLayout.setVisibility(View.GONE);
        showProgressDialog("", false);
        presenter = new NeedsDetailPresenterImpl(this);
        // The two queries run independently, and the screen does not depend on which answers
        // first: showDetail and updateTagInfo each touch only their own views and cached object.
        presenter.queryNeedsDetail(assistNo);
        presenter.queryTagInfo(assistNo);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // When there is no intent, assistNo keeps its default null.
        if (intent != null) {
            assistNo = intent.getStringExtra("assistNo");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_needs_detail);
    }

    @Override
    protected void findViewById() {
        // Colours the status bar with the same theme colour that processLogic later gives the
        // header.
        StatusBarCompat.setStatusBarColor(this, ZSThem.getThemColor());
        titleTv = (TextView) findViewById(R.id.needsDetail_titleTv);
        statusTv = (TextView) findViewById(R.id.needsDetail_statusTv);
        qrcodeImg = (ImageView) findViewById(R.id.needsDetail_qrImage);
        briefTv = (TextView) findViewById(R.id.needsDetail_brief);
        daixiadanProTv = (TextView) findViewById(R.id.needsDetail_daixiadanProTv);
        quxiadanBtn = (TextView) findViewById(R.id.needsDetail_daixiadanProBtn);
        yixiadanProTv = (TextView) findViewById(R.id.needsDetail_yixiadanProTv);
        recordBtn = (TextView) findViewById(R.id.needsDetail_yixiadanProBtn);
        yitibaoPerTv = (TextView) findViewById(R.id.needsDetail_yitibaoPerCntTv);
        yitibaoProTv = (TextView) findViewById(R.id.needsDetail_yitibaoProCntTv);
        daitibaoPerTv = (TextView) findViewById(R.id.needsDetail_daitibaoPerCntTv);
        startDateTv = (TextView) findViewById(R.id.needsDetail_startDateTv);
        endDateTv = (TextView) findViewById(R.id.needsDetail_endDateTv);
        modifyEndDateTv = (TextView) findViewById(R.id.needsDetail_endDateModifyTv);
        addressTypeTv = (TextView) findViewById(R.id.needsDetail_addressTv);
        detailTv = (TextView) findViewById(R.id.needsDetail_detailTv);
        totalPersonTv = (TextView) findViewById(R.id.needsDetail_canyurenshuTv);
        modifyTotalPersonTv = (TextView) findViewById(R.id.needsDetail_canyurenshuModifyTv);
        totalProductTv = (TextView) findViewById(R.id.needsDetail_yixuanshangpinTv);
        modifyTotalProductTv = (TextView) findViewById(R.id.needsDetail_yixuanshangpinModifyTv);
        topLayout = (LinearLayout) findViewById(R.id.needsDetail_cardTopLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.needsDetail_cardBottomLayout);
        editBottomLayout = (LinearLayout) findViewById(R.id.needsDetail_editBottomLayout);
        editBottomTv = (TextView) findViewById(R.id.needsDetail_editBtn);
        qrcodeImg = (ImageView) findViewById(R.id.needsDetail_qrImage);
        productNumLayout = (LinearLayout) findViewById(R.id.needsDetail_productCountLayout);
        productTypeTv = (TextView) findViewById(R.id.needsDetail_productTypeTv);
        detailAddressLayout = (LinearLayout) findViewById(R.id.needsDetail_detailAddressLayout);
        scrollView = (ScrollView) findViewById(R.id.needsDetail_scrollView);
        submitTimesTv = (TextView) findViewById(R.id.needsDetail_submittime);
        modifySubmitTimesTv = (TextView) findViewById(R.id.needsDetail_submittimeModifyTv);
        // When the zsThemType preference is true, the three action buttons get the red background;
        // otherwise they keep the one from the layout.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            editBottomTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
            quxiadanBtn.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
            recordBtn.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        // Every listener is this activity, so all these taps reach onClickEvent and are told apart
        // there by view id.
        modifyEndDateTv.setOnClickListener(this);
        modifyTotalProductTv.setOnClickListener(this);
        modifyTotalPersonTv.setOnClickListener(this);
        quxiadanBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        editBottomTv.setOnClickListener(this);
        qrcodeImg.setOnClickListener(this);
        modifySubmitTimesTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // A tap that CommonUtils.isFastClick reports as fast is dropped before any dialog, route
        // or query starts.
        if (CommonUtils.isFastClick()) {
            return;
        }
        Bundle bundle;
        FragmentTransaction fragmentTransaction;
        switch (v.getId()) {
            case R.id.needsDetail_endDateModifyTv: //修改预计结束时间
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                NeedsDateSelectDialogFragment dateSelectDialogFragment = new NeedsDateSelectDialogFragment();
                dateSelectDialogFragment.setListener(listener);
                bundle = new Bundle();
                String startStr = startDateTv.getText().toString();
                String endStr = endDateTv.getText().toString();
                bundle.putString("startDateStr", startStr);
                bundle.putString("endDateStr", endStr);
                // false marks the end date as the one being picked; the texts currently shown for
                // both dates go in, and the chosen date returns through listener.
                bundle.putBoolean("currentSelectStart", false);
                dateSelectDialogFragment.setArguments(bundle);
                fragmentTransaction.add(dateSelectDialogFragment, "dialogFragmentFragment");
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, instead of throwing; the cost is that such a dialog may not be
                // restored.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.needsDetail_yixuanshangpinModifyTv: //增加商品
                bundle = new Bundle();
                // Only for a unified address (type 1) are the receiving city, district and town
                // codes sent; for any other type, or when no detail has loaded yet, all three
                // codes are empty strings.
                if (currentDetailDto != null && currentDetailDto.getAddressType() == 1) {
                    bundle.putString("cityCode", currentDetailDto.getReceiveCityCode());
                    bundle.putString("distCode", currentDetailDto.getReceiveDistrictCode());
                    bundle.putString("townCode", currentDetailDto.getReceiveTownCode());
                } else {
                    bundle.putString("cityCode", "");
                    bundle.putString("distCode", "");
                    bundle.putString("townCode", "");
                }
                bundle.putBoolean("onlyAdd", true);
                bundle.putString("assistNo", assistNo);
                ARouterUtils.navigation("/activity/corpurchaseProductList", bundle);
                break;
            case R.id.needsDetail_canyurenshuModifyTv: //修改活动人员
                bundle = new Bundle();
                bundle.putString("assistNo", assistNo);
                ARouterUtils.navigation("/activity/corpurchasePersonList", bundle);
                break;
            case R.id.needsDetail_daixiadanProBtn: //去下单
                CommonUtils.setComClick(getString(R.string.ssa_corpurchase_detail_pageid),
                                getString(R.string.ssa_corpurchase_detail_modid), getString(R.string.ssa_corpurchase_detail_quxiadan));
                bundle = new Bundle();
                bundle.putString("assistNo", assistNo);
                // Both order buttons open the same cart route with the record key and address type
                // and differ only in orderStatus: "0" here, "2" for the placed-order record
                // button.
                bundle.putString("orderStatus", "0");
                bundle.putInt("addressType", currentDetailDto.getAddressType());
                ARouterUtils.navigation("/activity/corPurchaseCart", bundle);
                break;
            case R.id.needsDetail_yixiadanProBtn: //已下单记录
                CommonUtils.setComClick(getString(R.string.ssa_corpurchase_detail_pageid),
                                getString(R.string.ssa_corpurchase_detail_modid), getString(R.string.ssa_corpurchase_detail_yixiadan));
                bundle = new Bundle();
                bundle.putString("assistNo", assistNo);
                bundle.putString("orderStatus", "2");
                bundle.putInt("addressType", currentDetailDto.getAddressType());
                ARouterUtils.navigation("/activity/corPurchaseCart", bundle);
                break;
            case R.id.needsDetail_editBtn: //修改需求单
                jumpToModifyInfo();
                break;
            case R.id.needsDetail_qrImage://二维码
                // The progress dialog is non-cancelable; showQrDialog is the view callback that
                // opens the share screen once the QR data is back.
                showProgressDialog("", false);
                presenter.queryQrcodeInfo(assistNo);
                break;
            case R.id.needsDetail_submittimeModifyTv:
                showModifySubmitTimesDialog();
                break;

        }
    }

    /**
     * Kept in a field so onModifySucess can dismiss it; each tap on the submit-times link replaces
     * it with a fresh dialog.
     */
    ModifySubmitTimesDialog modifySubmitTimesDialog;

    private void showModifySubmitTimesDialog() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        modifySubmitTimesDialog = new ModifySubmitTimesDialog();
        modifySubmitTimesDialog.setDialogSubmitListener(new ModifySubmitTimesDialog.DialogSubmitListener() {
            @Override
            public void doUpdateSubmitTimes(String submitMaxTimes, String scmSubmitMaxTimes) {
                // Unlike the other progress dialogs here this one is cancelable; the dialog
                // supplies both limits, and the presenter receives them without the record key.
                showProgressDialog("", true);
                presenter.updateSubmitMaxTimes(submitMaxTimes, scmSubmitMaxTimes);
            }
        });
        Bundle bundle = new Bundle();
        // Only the current scmSubmitMaxTimes and the record key go to the dialog; it hands back
        // both limits through doUpdateSubmitTimes.
        bundle.putString("scmSubmitMaxTimes", currentDetailDto.getScmSubmitMaxTimes());
        bundle.putString("assistNo", assistNo);
        modifySubmitTimesDialog.setArguments(bundle);
        fragmentTransaction.add(modifySubmitTimesDialog, "modifySubmitTimesDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onModifySucess() {
        // The dialog exists only after the user has opened it, hence the null check before
        // dismissing.
        if (modifySubmitTimesDialog != null) {
            modifySubmitTimesDialog.dismissAllowingStateLoss();
        }
        // Reloads the detail so the submit-times text shows the new value; this path does not set
        // hasReloadData.
        presenter.queryNeedsDetail(assistNo);
    }

    /**
     * 跳转去修改需求单内容
     */
    private void jumpToModifyInfo() {
        // Does nothing until a detail has loaded, so an early tap on the edit bar is ignored.
        if (currentDetailDto != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", true);
            bundle.putString("assistNo", assistNo);
            bundle.putString("title", currentDetailDto.getActivityTitle());
            bundle.putString("brief", currentDetailDto.getActivityDesc());
            bundle.putInt("status", currentDetailDto.getActivityStatus());
            bundle.putString("startDate", currentDetailDto.getStartTime());
            bundle.putString("endDate", currentDetailDto.getEndTime());
            bundle.putInt("addressType", currentDetailDto.getAddressType());
            bundle.putInt("productType", currentDetailDto.getProductType());
            // Receiving address, contact and address id are only sent for a unified address (type
            // 1); for other types the edit screen gets no address keys at all.
            if (currentDetailDto.getAddressType() == 1) {
                bundle.putString("addressDetail", currentDetailDto.getReceiveAddressDetail());
                bundle.putString("province", currentDetailDto.getReceiveProvince());
                bundle.putString("provinceCode", currentDetailDto.getReceiveProvinceCode());
                bundle.putString("city", currentDetailDto.getReceiveCity());
                bundle.putString("cityCode", currentDetailDto.getReceiveCityCode());
                bundle.putString("district", currentDetailDto.getReceiveDistrict());
                bundle.putString("districtCode", currentDetailDto.getReceiveDistrictCode());
                bundle.putString("town", currentDetailDto.getReceiveTown());
                bundle.putString("townCode", currentDetailDto.getReceiveTownCode());
                bundle.putString("receiveName", currentDetailDto.getReceiveName());
                bundle.putString("receivePhone", currentDetailDto.getReceivePhone());
                bundle.putString("addressId", currentDetailDto.getAddressID());
            }
            // The tag counts are strings, so "0" stands in when the tag query has not answered
            // yet.
            bundle.putString("tibaoPerson", currentNeedsTagDto != null ? currentNeedsTagDto.getTotalPersonCount() : "0");
            if (currentDetailDto.getProductType() == 2) { //自选商品，则设置已选商品个数
                bundle.putString("tibaoProduct", currentNeedsTagDto != null ? currentNeedsTagDto.getTotalPoolCount() : "0");
            }
            bundle.putString("scmSubmitMaxTimes", currentDetailDto.getScmSubmitMaxTimes());
            bundle.putString("submitMaxTimes", currentDetailDto.getSubmitMaxTimes());
            ARouterUtils.navigation("/activity/createNeeds", bundle);
        }
    }

    /**
     * Callback handed to the end-date picker; it shows the chosen date and sends it to the
     * presenter with the record key.
     */
    private NeedsDateSelectDialogFragment.DateSelectListener listener = new NeedsDateSelectDialogFragment.DateSelectListener() {
        @Override
        public void selectDate(String date) {
            // Hyphens become dots for display only, while the presenter gets the date as picked;
            // the text changes before the request is sent, and nothing here changes it back.
            endDateTv.setText(date.replaceAll("\\-", "."));
            presenter.modifyNeedsInfo(date, assistNo);
        }
    };

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; callers that need the activity
        // itself use getActivity.
        return getApplicationContext();
    }

    @Override
    public void showDetail(NeedsDetailDto detailDto) {
        // Cached before any view is filled, so later clicks and the QR callback see the newest
        // detail.
        this.currentDetailDto = detailDto;
        titleTv.setText(detailDto.getActivityTitle());
        // An empty or null description shows the no-brief placeholder text instead of a blank
        // line.
        if (TextUtils.isEmpty(detailDto.getActivityDesc())) {
            briefTv.setText(R.string.corpurchase_needs_detail_no_brief);
        } else {
            briefTv.setText(detailDto.getActivityDesc());
        }
        // Status 0 shows only the edit bar. The modify links become INVISIBLE, so they keep their
        // space. The scroll view gets a bottom margin of 60 dp so the bar does not cover its end;
        // at a density of 3.0 that is 60 * 3 = 180 px, and the cast drops any fraction.
        if (detailDto.getActivityStatus() == 0) { //未开始
            statusTv.setText(R.string.unstart);
            statusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_A5D0FF));
            statusTv.setBackgroundResource(R.drawable.needs_white_stroke_corner);
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            modifyEndDateTv.setVisibility(View.INVISIBLE);
            modifyTotalProductTv.setVisibility(View.INVISIBLE);
            modifyTotalPersonTv.setVisibility(View.INVISIBLE);
            modifySubmitTimesTv.setVisibility(View.INVISIBLE);
            editBottomLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            lp.bottomMargin = (int) (60 * Constants.screenDensity);
            scrollView.setLayoutParams(lp);
        } else {
            // Status 1 shows the person, product and submit-times modify links. Any other non-zero
            // status removes them with GONE. In both cases the end-date link and both cards are
            // shown.
            if (1 == detailDto.getActivityStatus()) {
                statusTv.setText(R.string.collection);
                modifyTotalPersonTv.setVisibility(View.VISIBLE);
                modifyTotalProductTv.setVisibility(View.VISIBLE);
                modifySubmitTimesTv.setVisibility(View.VISIBLE);
            } else {
                statusTv.setText(R.string.closed);
                modifyTotalPersonTv.setVisibility(View.GONE);
                modifyTotalProductTv.setVisibility(View.GONE);
                modifySubmitTimesTv.setVisibility(View.GONE);
            }
            statusTv.setTextColor(ZSThem.getThemColor());
            statusTv.setBackgroundResource(R.drawable.needs_blue_corner);
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            modifyEndDateTv.setVisibility(View.VISIBLE);
            editBottomLayout.setVisibility(View.GONE);
            // The margin is reset because showDetail runs again on every reload, and an earlier
            // status-0 render may have left the 60 dp margin in place.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            lp.bottomMargin = 0;
            scrollView.setLayoutParams(lp);
        }
        startDateTv.setText(detailDto.getStartTime());
        endDateTv.setText(detailDto.getEndTime());
        submitTimesTv.setText(detailDto.getSubmitMaxTimes());
        // For a unified address the five parts are joined with no separators into one line; for
        // any other type the detail row is cleared and hidden.
        if (1 == detailDto.getAddressType()) { //统一送货地址
            addressTypeTv.setText(R.string.corpurchase_needs_tongyi_address);
            String province = detailDto.getReceiveProvince();
            String city = detailDto.getReceiveCity();
            String district = detailDto.getReceiveDistrict();
            String town = detailDto.getReceiveTown();
            String addressDetail = detailDto.getReceiveAddressDetail();
            detailTv.setText(province + city + district + town + addressDetail);
            detailAddressLayout.setVisibility(View.VISIBLE);
        } else { //多地址
            addressTypeTv.setText(R.string.corpurchase_needs_duodizhi_address);
            detailTv.setText("");
            detailAddressLayout.setVisibility(View.GONE);
        }

        // Product type 1 hides the selected-product count row; any other value shows it and labels
        // the type as partial.
        if (1 == detailDto.getProductType()) { //商城通选
            productNumLayout.setVisibility(View.GONE);
            productTypeTv.setText(R.string.corpurchase_needs_product_type_total);
        } else {
            productNumLayout.setVisibility(View.VISIBLE);
            productTypeTv.setText(R.string.corpurchase_needs_product_type_part);
        }
    }

    @Override
    public void updateTagInfo(NeedsTagDto detailDto) {

        // Cached first so jumpToModifyInfo can pass the person and product counts to the edit
        // screen.
        this.currentNeedsTagDto = detailDto;
        // Each count is shown as the string the DTO holds, with no formatting or defaulting here.
        totalProductTv.setText(detailDto.getTotalPoolCount());
        daixiadanProTv.setText(detailDto.getWaitSubmitProCount());
        yitibaoProTv.setText(detailDto.getReportedProCount());
        yixiadanProTv.setText(detailDto.getSubmitedProCount());

        yitibaoPerTv.setText(detailDto.getReportedMemberCount());
        totalPersonTv.setText(detailDto.getTotalPersonCount());
        daitibaoPerTv.setText(detailDto.getWaitReportMemberCount());
    }

    @Override
    public void showQrDialog(NeedsQrcodeDto dao) {
        // The share screen needs the title and dates from the detail, so without a loaded detail
        // only the failure toast is shown.
        if (currentDetailDto == null) {
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_get_qrcode_failure);
            return;
        }
        Intent intent = new Intent(this, WXEntryActivity_Corpuchase.class);
        // Passed as an intent extra, so NeedsQrcodeDto must be Serializable or Parcelable.
        intent.putExtra("qrcodeDto", dao);
        intent.putExtra("title", currentDetailDto.getActivityTitle());
        intent.putExtra("startTime", currentDetailDto.getStartTime());
        intent.putExtra("endTime", currentDetailDto.getEndTime());
        startActivity(intent);
        // The share screen slides in from the bottom.
        overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);
    }

    @Override
    public void updateInfo() {
        // presenter is null until processLogic runs, and an empty key leaves nothing to reload, so
        // either case is skipped.
        if (presenter != null && !TextUtils.isEmpty(assistNo)) {
            hasReloadData = true;
            presenter.queryNeedsDetail(assistNo);
        }
    }

    @Subscribe
    public void updatePersonCount(UpdateNeedsPersonNumEvent event) {
        if(event == null) {
            return;
        }
        // Person changes only affect the counts, so only the tag query reruns.
        if (presenter != null && !TextUtils.isEmpty(assistNo)) {
            presenter.queryTagInfo(assistNo);
            hasReloadData = true;
        }
    }

    @Subscribe
    public void updateProductCount(UpdateProductListEvent event) {
        if(event == null) {
            return;
        }
        // Product changes likewise only rerun the tag query and mark the data as reloaded.
        if (presenter != null && !TextUtils.isEmpty(assistNo)) {
            presenter.queryTagInfo(assistNo);
            hasReloadData = true;
        }
    }

    @Subscribe
    public void updateDetail(UpdateNeedsDetailEvent event) {
        if(event == null) {
            return;
        }
        // Reloads both detail and counts, does not check assistNo, and does not set hasReloadData.
        if (presenter != null) {
            presenter.queryNeedsDetail(assistNo);
            presenter.queryTagInfo(assistNo);
        }
    }

    /**
     * While finishing, this unregisters from EventBus and posts UpdateNeedsListEvent if anything
     * was reloaded while the screen was open. It runs only on the first finishing call that finds
     * the screen still registered.
     */
    @Override
    public boolean isFinishing() {
        boolean finishing = super.isFinishing();
        if (finishing && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // Posted only after a reload done through updateInfo or one of the two count events.
            if (hasReloadData) {
                EventBus.getDefault().post(new UpdateNeedsListEvent());
            }
        }
        return finishing;
    }

    @Override
    protected void onDestroy() {
        // Covers a destroy that no isFinishing call has handled, so the activity is never left
        // registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public NeedsDetailActivity getActivity() {
        return this;
    }
}
