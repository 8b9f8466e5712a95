/*
 * Collects pickup details for one order and submits them. processLogic reads gcOrderNo from the
 * intent and asks SubmitPickupPresenterImpl to load the pickup info. The presenter's handler later
 * calls showPickupInfo, which fills the form from the server data and from the stored idNumber and
 * carNumber preferences, then builds the item list adapter. Tapping submit validates the form and
 * each item's selected time, then hands everything to the presenter, whose handler answers through
 * submitPickupInfo. On success the entered ID and car number are saved for next time, the success
 * screen opens, an order update event is posted and this screen closes.
 */
package com.mivaro.proprietary.ui.pickup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.pickup.PickupDto;
import com.mivaro.proprietary.common.model.pickup.PickupItemDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitPickupInfoActivity extends BaseAppcompatActivity implements ISubmitPickupView {
    private String gcOrderNo;
    private TextView submitTv, addressTv;
    private EditText nameEdt, phoneEdt, idEdt, carEdt;
    /**
     * Set only by showPickupInfo when it gets a non-null result, so it stays null until the query
     * succeeds; the submit handler will not proceed while it is null.
     */
    private PickupDto currentPickupDto;
    private ZsRecyclerView recyclerView;
    /**
     * Holds the rows shown by the adapter; created in processLogic and filled in showPickupInfo,
     * and the same list, with each row's selected time, is what gets submitted.
     */
    private List<PickupItemDto> pickupItemDtoList;
    private SubmitPickupAdapter submitPickupAdapter;
    private ISubmitPickupPresenter submitPickupPresenter;
    private LimitSpecialClass limitSpecialClass;

    /**
     * Relies on findViewById having already run, because nameEdt and carEdt are used here.
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_359));
        // The dialog opened here is closed in showPickupInfo, which the presenter's handler calls
        // after both a successful and a failed query.
        showProgressDialog("",false);
        initBase(getString(R.string.submit_pickup_info_title), null, null, null, true, false);
        // gcOrderNo is only used to start the query; the submit call takes its order numbers from
        // currentPickupDto instead.
        gcOrderNo = getIntent().getStringExtra("gcOrderNo");
        submitPickupPresenter = new SubmitPickupPresenterImpl(this);
        submitPickupPresenter.queryPickupInfo(gcOrderNo,"1");
        pickupItemDtoList = new ArrayList<>();
        limitSpecialClass = new LimitSpecialClass();
        // The name and car number fields accept at most 20 characters and also pass through the
        // LimitSpecialClass filter.
        nameEdt.setFilters(new InputFilter[]{limitSpecialClass.getEmojiFilter(),new InputFilter.LengthFilter(20)});
        carEdt.setFilters(new InputFilter[]{limitSpecialClass.getEmojiFilter(),new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_submit_pickup_info);
    }

    @Override
    protected void findViewById() {
        submitTv = (TextView) findViewById(R.id.submitPickup_submitTv);
        recyclerView = (ZsRecyclerView) findViewById(R.id.submitPickup_recyclerView);
        // Vertical scrolling is turned off in the layout manager and nested scrolling is disabled
        // below, so the item list never scrolls on its own inside the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }};
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.needs_item_divider);
        // The drawable gets its intrinsic size as bounds before it becomes the divider between
        // rows.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        nameEdt = (EditText) findViewById(R.id.pickupInfoHeader_receiverName);
        phoneEdt = (EditText) findViewById(R.id.pickupInfoHeader_receiverMobile);
        idEdt = (EditText) findViewById(R.id.pickupInfoHeader_receiverID);
        carEdt = (EditText) findViewById(R.id.pickupInfoHeader_receiverCar);
        addressTv= (TextView) findViewById(R.id.pickupInfoHeader_address);
        // When the zsThemType preference is true, the submit button uses the red background.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)){
            submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        submitTv.setOnClickListener(this);
        // Only the ID field has a focus listener, which clears a masked value so a full number has
        // to be typed again.
        idEdt.setOnFocusChangeListener(onFocusChangeListener);
    }

    @Override
    protected void onClickEvent(View v) {
        // Clicks that CommonUtils.isFastClick reports are dropped, so a double tap does not send
        // two submissions.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.submitPickup_submitTv://提交
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                    return;
                }
                // Submit does nothing until showPickupInfo has delivered a non-null PickupDto with
                // a non-empty item list and built the adapter.
                if (submitPickupAdapter == null || pickupItemDtoList == null ||
                        pickupItemDtoList.isEmpty() || currentPickupDto == null) {
                    return;
                }
                String name = nameEdt.getText().toString();
                String phone = phoneEdt.getText().toString();
                String tempId = idEdt.getText().toString();
                String id;
                // A value containing '*' is the masked ID shown from preferences, so the stored
                // full idNumber is sent instead; any other text is sent as typed.
                if (!TextUtils.isEmpty(tempId) && tempId.contains("*")) {
                    id = ZSGlobleData.getInstance().getmSharePref().getString("idNumber", "");
                } else {
                    id = tempId;
                }
                String car = carEdt.getText().toString();
                // The checks run in order and stop at the first failure with its own toast: name
                // present, phone accepted by StringUtils.checkingPhone, ID present, ID length,
                // then a selected time on every item.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(getApplicationContext(), R.string.submit_pickup_info_name_tip);
                    return;
                }
                if (!StringUtils.checkingPhone(phone)) {
                    ToastUtils.show(getApplicationContext(), R.string.submit_pickup_info_phone_tip);
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.show(getApplicationContext(), R.string.submit_pickup_info_id_tip);
                    return;
                }
                // Only the length is checked: a 17-character ID is rejected, while one of 18 or
                // more characters passes.
                if (id.length() < 18) {
                    ToastUtils.show(getApplicationContext(), R.string.submit_pickup_info_id_error_tip);
                    return;
                }
                for (int i = 0; i < pickupItemDtoList.size(); i++) {
                    if (TextUtils.isEmpty(pickupItemDtoList.get(i).getItemShipDto().getSelectTime())) {
                        ToastUtils.show(getApplicationContext(), R.string.submit_pickup_info_time_tip);
                        return;
                    }
                }
                // Closed again in submitPickupInfo, which the presenter's handler calls for both
                // outcomes.
                showProgressDialog("",false);
                submitPickupPresenter.submitPickupInfo(currentPickupDto.getGcOrderNo(),
                        currentPickupDto.getOmsOrderNo(), name, phone, id, car,
                        currentPickupDto.getAddrDetail(), pickupItemDtoList);
                break;
            default:
                break;
        }
    }

    @Override
    public Context getMyContext() {
        // Returns the application context, which the model uses for its requests and the handler
        // uses for toasts.
        return this.getApplicationContext();
    }

    @Override
    public Activity getMyActivity() {
        // The handler checks isFinishing on this activity and ignores results that arrive while
        // the screen is closing.
        return SubmitPickupInfoActivity.this;
    }

    @Override
    public void showPickupInfo(PickupDto pickupDto) {
        closeProgressDialog();
        // The dialog is closed before the null check because a failed query also arrives here with
        // null; in that case the form stays empty.
        if (pickupDto == null) {
            return;
        }
        currentPickupDto = pickupDto;
        String tempName = pickupDto.getName();
        String tempPhone = pickupDto.getMobilePhoneNum();
        String preId = ZSGlobleData.getInstance().getmSharePref().getString("idNumber", "");
        String carId = ZSGlobleData.getInstance().getmSharePref().getString("carNumber", "");
        String tempAddress = pickupDto.getAddrDetail();
        nameEdt.setText(TextUtils.isEmpty(tempName) ? "" : tempName);
        phoneEdt.setText(TextUtils.isEmpty(tempPhone) ? "" : tempPhone);
        // The stored ID is shown only in the masked form from StringUtils.encryptStringByStar with
        // arguments 4 and 15; the '*' it contains is what onClickEvent and the focus listener look
        // for.
        idEdt.setText(!TextUtils.isEmpty(preId) ? StringUtils.encryptStringByStar(preId, 4, 15) : "");
        carEdt.setText(carId);
        addressTv.setText(tempAddress);
        // Rows are appended to the existing list, and the adapter is only created when the
        // response carries an item list.
        if (pickupItemDtoList != null && pickupDto.getPickupItemDtoList() != null) {
            pickupItemDtoList.addAll(pickupDto.getPickupItemDtoList());
            submitPickupAdapter = new SubmitPickupAdapter(pickupItemDtoList, SubmitPickupInfoActivity.this);
            recyclerView.setAdapter(submitPickupAdapter);
        }
    }

    @Override
    public void submitPickupInfo(boolean isSuccess) {
        closeProgressDialog();
        if (!isSuccess) {
            return;
        }
        // Only an ID typed in full is saved, since a still-masked value would overwrite the stored
        // idNumber with asterisks; the car number below is saved every time, even when empty.
        if (!TextUtils.isEmpty(idEdt.getText().toString()) && !idEdt.getText().toString().contains("*")) {
            ZSGlobleData.getInstance().getmSharePref().setString("idNumber", idEdt.getText().toString());
        }
        ZSGlobleData.getInstance().getmSharePref().setString("carNumber", carEdt.getText().toString());
        Bundle bundle = new Bundle();
        // The success screen receives both order numbers from the loaded PickupDto.
        bundle.putString("gcOrderNo", currentPickupDto.getGcOrderNo());
        bundle.putString("omsOrderNo", currentPickupDto.getOmsOrderNo());
        ARouterUtils.navigation("/activity/submitPickupSuccess", bundle);
        UpdateOrderMessageEvent updateOrderMessageEvent
                = new UpdateOrderMessageEvent(currentPickupDto.getGcOrderNo(), 9);
        // Subscribers on the default EventBus receive this order number together with the value 9.
        EventBus.getDefault().post(updateOrderMessageEvent);
        finish();
    }

    @Override
    public void showPickupDetail(String htmlStr) {
        //不显示pickup详情
    }

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focusing the field while it still shows the masked ID empties it, so the user types
            // a new full number rather than editing the masked one.
            if (hasFocus && idEdt.getText().toString().contains("*")) {
                idEdt.setText("");
            }
        }
    };
}
