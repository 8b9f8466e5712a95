/*
 * Lists the orders passed in through the intent and emails them to an address the user enters in a
 * dialog. toExportOrderDetailActivity packs the order list and export type into the intent;
 * processLogic reads them back and binds ExportOrderDetailAdapter. Tapping the send button opens
 * the email dialog, whose callback joins the order numbers, computes a status flag and picks one
 * of three request methods by export type. Each request's response object holds the base handler,
 * so results come back as messages to handleMessage, which closes the progress dialog and, on
 * success, finishes the screen.
 */
package com.mivaro.proprietary.ui.adapter.exportorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.response.order.ExportSignEmailResponse;
import com.mivaro.proprietary.response.order.OrderSendEmailResponse;
import com.mivaro.proprietary.response.order.SendContractEmailResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExportOrderDetailActivity extends BaseAppcompatActivity {


    /**
     * Intent extra keys shared by toExportOrderDetailActivity and processLogic; changing one side
     * alone loses the data.
     */
    public static final String EXPORT_ORDER = "exportOrder";
    public static final String EXPORT_TYPE = "exportType";
    private RecyclerView exportOrderRecycleView;
    private TextView sendOrderEmailTv;
    private ArrayList<OrderListPageItemDto> exportOrderList;
    private BaseHandler exportHandler;
    /**
     * Chooses the request: 1 sends the order email, 2 the contract email and 3 the export-sign
     * email; any other value sends nothing.
     */
    private int exportType;

    public static void toExportOrderDetailActivity(Activity context, ArrayList<OrderListPageItemDto> exportOrderList, int exportType) {
        Intent intent = new Intent(context, ExportOrderDetailActivity.class);
        intent.putParcelableArrayListExtra(EXPORT_ORDER, exportOrderList);
        intent.putExtra(EXPORT_TYPE, exportType);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_301));
        // Requests built later pass this handler to their response objects, so it has to be
        // assigned here before the user can send.
        exportHandler = getBaseHandler();
        Intent intent = getIntent();
        // Without an intent no adapter is set and exportOrderList stays null.
        if(null != intent){
            exportOrderList = intent.getParcelableArrayListExtra(EXPORT_ORDER);
            // A missing export type defaults to 1, the order email.
            exportType = intent.getIntExtra(EXPORT_TYPE, 1);
            ExportOrderDetailAdapter exportOrderDetailAdapter = new ExportOrderDetailAdapter(exportOrderList, this);
            exportOrderRecycleView.setAdapter(exportOrderDetailAdapter);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_export_order_detail);
    }

    @Override
    protected void findViewById() {
        sendOrderEmailTv = (TextView)findViewById(R.id.send_order_email_tv);
        //true为红包，false为蓝包；
        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        // Only when the flag is true does the send button get the other background; otherwise the
        // layout's own background stays.
        if (zsThemType) {
            sendOrderEmailTv.setBackgroundResource(R.drawable.blue_btn_corner_red);
        }
        exportOrderRecycleView = (RecyclerView)findViewById(R.id.export_order_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        exportOrderRecycleView.setLayoutManager(linearLayoutManager);

        // mBackImgBtn and mHeadTitleTextV are inherited fields; setListener relies on them being
        // found here first.
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
        mHeadTitleTextV.setText(getString(R.string.export_order_detail));
    }

    @Override
    protected void setListener() {
        // Both views route to onClickEvent, which tells them apart by view id.
        sendOrderEmailTv.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.backImageButton) {
            finish();
        } else if (id == R.id.send_order_email_tv) {
            showEMailDialog();
        }
    }

    private void showEMailDialog() {
        DialogManager.showOneBtnSendEmailDialog(this, getString(R.string.clear_invalid_product_confirm), new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle item) {
                // The dialog returns the entered address in the bundle under the key "e_mail".
                String email = item.getString("e_mail");
                StringBuilder gcOrderNosSb = new StringBuilder();
                // showFlag becomes "1" as soon as any order has page status "3" or "4" and then
                // stays "1" for the rest of the loop; statuses "2", "3", "1" give "1", while "1",
                // "2" give "0".
                String showFlag = "0";
                for( OrderListPageItemDto orderListPageItemDto:exportOrderList){
                    gcOrderNosSb.append(orderListPageItemDto.getGcOrderNo()).append(",");
                    String pageOrderStatus = orderListPageItemDto.getPageOrderStatus();
                    if(!(TextUtils.equals(showFlag, "1"))){
                        if(TextUtils.equals("3",pageOrderStatus)||TextUtils.equals("4",pageOrderStatus)){
                            showFlag = "1";
                        }
                    }
                }
                // Drops the trailing comma, so orders A and B give "A,B"; an empty list leaves the
                // string empty and the length check skips the delete.
                if(gcOrderNosSb.length()>1){
                    gcOrderNosSb.deleteCharAt(gcOrderNosSb.length()-1);
                }
                // The progress dialog is shown only for the three known export types, right after
                // the request is queued.
                if (exportType == 1) {
                    sendEmail(email, gcOrderNosSb.toString(), showFlag);
                    showProgressDialog(getString(R.string.loading), false);
                } else if (exportType == 3) {
                    sendExportSignEmail(email, gcOrderNosSb.toString(), showFlag);
                    showProgressDialog(getString(R.string.loading), false);
                } else if (exportType == 2) {
                    sendContractEmail(email, gcOrderNosSb.toString(), showFlag);
                    showProgressDialog(getString(R.string.loading), false);
                }
            }
        });
    }

    /**
     * Posts email, showFlag and the comma-joined order numbers to the order email URL under the
     * tag "save"; OrderSendEmailResponse reports back through exportHandler.
     */
    private void sendEmail(String email, String gcOrderNos, String orderStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("showFlag", orderStatus);
        params.put("gcOrderNos", gcOrderNos);
        BaseCookieRequestData requestData = new BaseCookieRequestData(
                ExportOrderDetailActivity.this,
                params,
                SuningUrl.getInstance().orderSendEmailUrl,
                0,
                JSONObject.class,
                ZSGlobleData.getInstance().mSharePref);
        OrderSendEmailResponse response = new OrderSendEmailResponse(exportHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "save");
    }

    /**
     * Same parameters as sendEmail, sent to the export-sign URL with its own response class and
     * the tag "ExportSign".
     */
    private void sendExportSignEmail(String email, String gcOrderNos, String orderStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("showFlag", orderStatus);
        params.put("gcOrderNos", gcOrderNos);
        BaseCookieRequestData requestData = new BaseCookieRequestData(
                ExportOrderDetailActivity.this,
                params,
                SuningUrl.getInstance().exportSignUrl,
                0,
                JSONObject.class,
                ZSGlobleData.getInstance().mSharePref);
        ExportSignEmailResponse response = new ExportSignEmailResponse(exportHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "ExportSign");
    }

    /**
     * Same parameters again, sent to the contract email URL with SendContractEmailResponse and the
     * tag "sendContractEmail".
     */
    private void sendContractEmail(String email, String gcOrderNos, String orderStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("showFlag", orderStatus);
        params.put("gcOrderNos", gcOrderNos);
        BaseCookieRequestData requestData = new BaseCookieRequestData(
                ExportOrderDetailActivity.this,
                params,
                SuningUrl.getInstance().mSendContractEmailUrl,
                0,
                JSONObject.class,
                ZSGlobleData.getInstance().mSharePref);
        SendContractEmailResponse response = new SendContractEmailResponse(exportHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "sendContractEmail");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        showProgressDialog(getString(R.string.loading), false);
        switch (msg.what) {
            // A successful order email closes the progress dialog and leaves the screen.
            case ZsHandleMessage.SEND_EMAIL_SUC:
                closeProgressDialog();
                finish();
                break;

            case ZsHandleMessage.SEND_CONTRACT_EMAIL_SUCCESS:
                closeProgressDialog();
                finish();
            case ZsHandleMessage.SEND_CONTRACT_EMAIL_FAILURE:
                closeProgressDialog();
                break;

            // A failed order email only closes the progress dialog, so the screen stays open.
            case ZsHandleMessage.SEND_EMAIL_SUC_FAIL:
                closeProgressDialog();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler's queue keeps a late network result from reaching handleMessage
        // after the activity is gone.
        if (exportHandler != null) {
            exportHandler.removeCallbacksAndMessages(null);
        }
    }
}
